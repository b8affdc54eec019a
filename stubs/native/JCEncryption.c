/* Stand-in for the vendor's native library JCEncryption (not available): the packet cipher cannot be had,
 * so each call leaves the buffer as it is and answers 0. It is reached only behind the UDP signature check. */
#include <jni.h>

JNIEXPORT jint JNICALL
Java_cc_norrano_jcencryption_JCEncryption_jniEncryptPacket(JNIEnv *env, jobject obj, jbyteArray buff) {
    return 0;
}

JNIEXPORT jint JNICALL
Java_cc_norrano_jcencryption_JCEncryption_jniDecryptPacket(JNIEnv *env, jobject obj, jbyteArray buff) {
    return 0;
}

JNIEXPORT jint JNICALL
Java_cc_norrano_jcencryption_JCEncryption_jniEncryptBin(JNIEnv *env, jobject obj, jbyteArray buff) {
    return 0;
}

JNIEXPORT jint JNICALL
Java_cc_norrano_jcencryption_JCEncryption_jniDecryptBin(JNIEnv *env, jobject obj, jbyteArray buff) {
    return 0;
}
