/*
 * Loads a native library once per class load and forwards packet and bin buffers to four native
 * encrypt and decrypt routines, returning their int result unchanged.
 */
package cc.norrano.jcencryption;

public class JCEncryption {

    static {
        // Runs at class initialization; if the library cannot be found, an UnsatisfiedLinkError
        // stops the class from loading.
        System.loadLibrary("JCEncryption");
    }

    public int
    encryptJcPacket(byte[] buff){
        return jniEncryptPacket(buff);
    }

    public int
    decryptJcPacket(byte[] buff){
        return jniDecryptPacket(buff);
    }

    public int
    encryptJcBin(byte[] buff){
        return jniEncryptBin(buff);
    }

    public int
    decryptJcBin(byte[] buff){
        return jniDecryptBin(buff);
    }

    private native int jniEncryptPacket(byte[] buff);
    private native int jniDecryptPacket(byte[] buff);
    private native int jniEncryptBin(byte[] buff);
    private native int jniDecryptBin(byte[] buff);
}
