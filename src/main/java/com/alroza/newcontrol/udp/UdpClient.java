/*
 * Exchanges encrypted UDP datagrams with a controller and a face terminal over one static socket.
 * run creates the socket on ReceiverPort if absent and loops on receive, decrypting each datagram
 * in place and passing its hex form to UdpHelp.receiveUdpData; the send methods use that same
 * socket, so run has to have created it first. Each send encrypts the caller's array in place,
 * sends it, and schedules one resend three seconds later. The resend is dropped when isRetry is
 * cleared, which happens on any received datagram, on setNoRetry, or when a newer send disposes
 * the pending timer.
 */
package com.alroza.newcontrol.udp;

import android.text.TextUtils;

import cc.norrano.jcencryption.JCEncryption;
import com.selnedex.wan.demo.common.Constant;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

/** udp客户端 */
public class UdpClient implements Runnable {

    static final int FaceFTPPort = 2121;
    static int ReceiverPort = 51011;
    private static final String NEW_CONTROL_IP = "192.168.2.1";
    private static final String FACE_IP = "192.168.1.80";
    private static final int FacePort = 8787;
    private static final String TAG = "UdpClient";
    private boolean udpLife = true;
    /**
     * Receive buffer reused for every datagram; bytes beyond 1041 in a longer datagram are dropped
     * by receive.
     */
    private byte[] msgRcv = new byte[1041];
    /**
     * Volatile because it is written by the receive loop and by callers and read on the RxJava
     * thread that performs the resend.
     */
    private volatile boolean isRetry = true;
    /**
     * The single pending resend; each send and each received datagram disposes it before anything
     * else.
     */
    private Disposable disposable;
    private static DatagramSocket socket;
    /**
     * Static and shared: the resend sends whatever packet this holds, which is the packet of the
     * same call because a newer send first disposes the older timer.
     */
    private static DatagramPacket packetSend;

    private String faceIp = deviceHost(FACE_IP);
    private JCEncryption jcEncryption = new JCEncryption();

    UdpClient() {
    }

    /**
     * The address to use for one of the devices' fixed addresses (controller, face terminal, face
     * FTP): the setting property.device.host (a Java system property, e.g. 127.0.0.1 for a stand-in
     * device on this machine) when it is set, the fixed address otherwise.
     */
    static String deviceHost(String fixed) {
        return System.getProperty("property.device.host", fixed);
    }

    /** 取设置设备IP地址 */
    void setFaceIp(String faceIp) {
        this.faceIp = faceIp;
        // Null or empty input falls back to the default face address.
        if (TextUtils.isEmpty(faceIp)) {
            this.faceIp = deviceHost(FACE_IP);
        }
    }

    boolean isUdpLife() {
        return udpLife;
    }

    void setUdpLife(boolean udpLife) {
        this.udpLife = udpLife;
    }

    /** 发送数据给新控制器 */
    void sendToNewControl(final byte[] msg) {
        if (null != disposable) {
            disposable.dispose();
        }
        InetAddress ia = null;
        try {
            ia = InetAddress.getByName(deviceHost(NEW_CONTROL_IP));
        } catch (UnknownHostException e1) {
            log("sendToNewControl  未找到服务器");
            e1.printStackTrace();
        }
        String str = UdpSendUtils.byteToHexStringBySB(msg);
        log(" UDP sendMsg msg = " + str + " \n已发送到.. ip = " + "192.168.2.1");
        // After this the caller's msg array holds encrypted bytes, which both the first send and
        // the resend use.
        if (null != jcEncryption) {
            // 原地加密
            jcEncryption.encryptJcPacket(msg);
        }
        // The port comes from a string constant, so parseInt throws if it is not a decimal number.
        packetSend = new DatagramPacket(msg, msg.length, ia, Integer.parseInt(Constant.NewControlWifiPort));
        try {
            // Set before sending so the timer below resends unless a reply or setNoRetry clears it
            // first.
            isRetry = true;
            socket.send(packetSend);
        } catch (IOException e) {
            e.printStackTrace();
            log("sendToNewControl  发送失败");
        }

        // delay emits on an RxJava background thread after three seconds; clearing isRetry before
        // the resend limits it to one.
        disposable = Observable.just(msg).delay(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe(
                new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        if (isRetry) {
                            log("sendToNewControl  在重发..");
                            isRetry = false;
                            socket.send(packetSend);
                            String s = UdpSendUtils.byteToHexStringBySB(msg);
                            log(" UDP sendMsg disposable  = " + s + " \n已发送到.. ip = " + NEW_CONTROL_IP);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        log("sendToNewControl  重发送失败");
                        throwable.printStackTrace();
                    }
                });
    }

    /** 设置不允许重发 */
    void setNoRetry() {
        // Clearing the flag alone already suppresses the resend; disposing also cancels the timer.
        this.isRetry = false;
        if (null != disposable) {
            disposable.dispose();
        }
    }

    /** 发送数据给人脸 */
    void sendToFace(final byte[] msg) {
        if (null != disposable) {
            disposable.dispose();
        }
        InetAddress ia = null;
        try {
            ia = InetAddress.getByName(faceIp);
        } catch (UnknownHostException e1) {
            log("sendToFace  未找到服务器");
            e1.printStackTrace();
        }
        String str = UdpSendUtils.byteToHexStringBySB(msg);
        log(" UDP sendMsg msg = " + str + " \n已发送到.. ip = " + faceIp);
        // sendBuf is the same array as msg, so the caller's array is encrypted in place here too.
        byte[] sendBuf = msg;
        if (null != jcEncryption) {
            // 原地加密
            jcEncryption.encryptJcPacket(sendBuf);
        }
        packetSend = new DatagramPacket(sendBuf, sendBuf.length, ia, FacePort);
        try {
            isRetry = true;
            socket.send(packetSend);
        } catch (Exception e) {
            e.printStackTrace();
            log("sendToFace  发送失败");
        }

        disposable = Observable.just(sendBuf).delay(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe(
                new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        if (isRetry) {
                            log("sendToFace  在重发..");
                            isRetry = false;
                            socket.send(packetSend);
                            String s = UdpSendUtils.byteToHexStringBySB(msg);
                            log(" UDP sendMsg disposable  = " + s + " \n已发送到.. ip = " + faceIp);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        log("sendToFace  重发送失败");
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void run() {
        //构建接受数据报
        DatagramPacket packet = null;
        //udp服务一直开着
        try {
            // Reuses a socket from an earlier run; it is null on first start and after a previous
            // loop closed it.
            if (socket == null) {
                socket = new DatagramSocket(ReceiverPort);
            }
            log("udpClient  建立接收数据成功");
        } catch (SocketException e) {
            log("udpClient  建立接收数据报失败");
            // Creation failure skips the loop and goes straight to cleanup.
            udpLife = false;
            e.printStackTrace();
        }
        packet = new DatagramPacket(msgRcv, msgRcv.length);
        while (udpLife) {
            try {
                log("udpClient  UDP监听");
                // Blocks until a datagram arrives; clearing udpLife through setUdpLife ends the
                // loop only after this returns.
                socket.receive(packet);
                // Any incoming datagram counts as the answer to the last send and cancels its
                // resend.
                if (null != disposable) {
                    disposable.dispose();
                }
                isRetry = false;
                // Copies only the received length, since the shared buffer can still hold bytes of
                // an earlier, longer datagram.
                byte[] bytes = new byte[packet.getLength()];
                System.arraycopy(packet.getData(), packet.getOffset(), bytes, 0, packet.getLength());
                if (null != jcEncryption) {
                    // 原地解密
                    jcEncryption.decryptJcPacket(bytes);
                }
                String str = UdpSendUtils.byteToHexStringBySB(bytes);
                UdpHelp.receiveUdpData(str);
            } catch (Exception e) {
                log("udpClient  监听失败");
                // Any failure, including the socket being closed, ends listening; run must be
                // started again to resume.
                udpLife = false;
                e.printStackTrace();
            }
        }
        log("udpClient  UDP监听关闭");
        if (null != socket) {
            socket.close();
            // Nulling the static lets the next run create a fresh socket.
            socket = null;
        }
    }

    /**
     * Discards every message, so the log calls produce no output.
     */
    private void log(String log) {
    }

}
