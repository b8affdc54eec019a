/*
 * Uploads a local file to an FTP server through Apache Commons Net, reporting read progress via a
 * ProgressInputStream wrapped around the file stream. The two-argument upLoading fills in the
 * fixed folder and remote name, the four-argument one opens the file, and uploadFile does connect,
 * login, directory change, passive-mode store and logout. The FTPClient is kept in a field so that
 * cancelUpload, called from another thread, can disconnect it mid-transfer. The upload runs on the
 * thread that calls upLoading, because Observable.just receives an already computed result and
 * only replays it to subscribers.
 */
package com.alroza.newcontrol.udp;

import com.alroza.newcontrol.utils.ProgressInputStream;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/** FTP客户端 */
public class FtpClient {

    private static final int UP_PORT = 2121;
    /**
     * Default server host; upLoading passes it through UdpClient.deviceHost, so the system
     * property property.device.host replaces it when set.
     */
    private static final String ADRESS = "192.168.43.1";// 192.168.43.1
    private static final String FOLDER = "/FaceApk";
    static final String USERNAME = "XMTFC";// XMTFC
    static final String PASSWORD = "FTP_PASSWORD_PLACEHOLDER";
    static final String FILENAME = "face.apk";

    /**
     * Replaced by each uploadFile call; cancelUpload disconnects whichever instance is current,
     * which ends the transfer with a false result.
     */
    private FTPClient ftp;

    /**
     * 上传文件到FTPServer上
     * @param uploadAddress FTPServer IP地址
     * @param port FTPServer 端口
     * @param username FTP 登录用户名
     * @param password FTP 登录密码
     * @param ftpDirPath FTP空目录 必须以"/"开头,表示ftp根目录下的目录.(默认登录后就是在ftp根目录下)
     * @param inputStream 上传文件流
     * @return 是否成功
     */
    private boolean uploadFile(String uploadAddress, int port, String username, String password, String ftpDirPath, String ftpName,
                               InputStream inputStream) {

        ftp = new FTPClient();
        boolean bo = false;
        try {
            ftp.connect(uploadAddress, port);// 连接
            ftp.login(username, password);// 登录
            // This is the reply to the last command, the login, so a refused login as well as a
            // failed greeting ends here with a disconnect and false.
            int reply = ftp.getReplyCode();// 是否连接成功
            if (!FTPReply.isPositiveCompletion(reply)) {
                ftp.disconnect();
                return false;
            }
            ftp.setFileType(FTPClient.BINARY_FILE_TYPE); // 设置传输文件类型为二进制文件,避免上传下载过程中乱码
            // A missing directory returns false directly; the finally block still closes the
            // stream and disconnects.
            if (!ftp.changeWorkingDirectory(ftpDirPath)) { // 进入ftp的一个目录,表示在此目录下开始上传文件
                return false;
            }
            // Passive mode makes the client open the data connection itself, and it must be set
            // before storeFile opens that connection.
            ftp.enterLocalPassiveMode();
            boolean stored = ftp.storeFile(ftpName, inputStream);
            inputStream.close();
            ftp.logout();
            bo = stored;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing again covers the early returns and exceptions that skip the close above.
                inputStream.close();
            } catch (IOException e) {
                // Nothing to do
            }
            if (ftp.isConnected()) {
                try {
                    ftp.disconnect();
                } catch (IOException e) {
                    // Nothing to do
                }
            }
        }
        return bo;
    }

    /**
     * FTP上传工具类
     * @param absoluteFileName 完整本地路径+文件名称
     * @param ftpDirPath FTP空目录 必须以"/"开头,表示ftp根目录下的目录.(默认登录后就是在ftp根目录下)
     * @param ftpName 在FTP上的文件名称
     */
    public Observable<Boolean> upLoading(String absoluteFileName, String ftpDirPath, String ftpName,
                                         UploadProgressListener uploadProgressListener) {
        try {
            File file = new File(absoluteFileName);
            FileInputStream inputStream = new FileInputStream(file);
            // 添加监听
            ProgressInputStream pis = new ProgressInputStream(inputStream, uploadProgressListener, file);
            // uploadFile runs here, before the Observable exists, so subscribers only receive a
            // finished true or false.
            return Observable.just(uploadFile(UdpClient.deviceHost(ADRESS), UP_PORT, USERNAME, PASSWORD, ftpDirPath, ftpName, pis));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the file cannot be opened.
        return Observable.just(false);
    }

    /** 上传listener */
    public interface UploadProgressListener {
        /** 上传进度 */
        void onUploadProgress(long currentStep, File uploadFile);
    }

    /**
     * 路径目录固定，以及文件名称固定
     * @param absoluteFileName 文件绝对路径
     */
    public Observable<Boolean> upLoading(String absoluteFileName, UploadProgressListener uploadProgressListener) {
        return upLoading(absoluteFileName, FOLDER, FILENAME, uploadProgressListener);
    }

    /**
     * 取消升级
     */
    public void cancelUpload() {
        if (null != ftp && ftp.isConnected()) {
            try {
                ftp.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
