package com.alroza.newcontrol.utils;

import com.alroza.newcontrol.udp.FtpClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps the stream of a file being uploaded and tells the listener, after every read, how many
 * bytes have been read so far. FtpClient hands it to the FTP upload, so the count is the number of
 * bytes sent.
 */
public class ProgressInputStream extends InputStream {

    private final InputStream mInputStream;
    private final FtpClient.UploadProgressListener mListener;
    private final File mFile;
    private long mProgress;

    /**
     * @param inputStream the file's stream
     * @param listener    told the running byte count and the file after each read
     * @param file        the file being uploaded, passed back to the listener
     */
    public ProgressInputStream(InputStream inputStream, FtpClient.UploadProgressListener listener, File file) {
        mInputStream = inputStream;
        mListener = listener;
        mFile = file;
    }

    @Override
    public int read() throws IOException {
        int b = mInputStream.read();
        if (b != -1) {
            onRead(1);
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int count = mInputStream.read(b, off, len);
        if (count > 0) {
            onRead(count);
        }
        return count;
    }

    @Override
    public void close() throws IOException {
        mInputStream.close();
    }

    private void onRead(int count) {
        mProgress += count;
        mListener.onUploadProgress(mProgress, mFile);
    }
}
