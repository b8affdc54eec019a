/* Stand-in for the vendor's native library xmtClient (not available): its key derivation cannot be had,
 * so test.getInfoMD5 always refuses by answering null, and XMTClientSDK's key check says no. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_example_administrator_myapplicationmd5_test_getInfoMD5(JNIEnv *env, jclass cls, jstring info) {
    return NULL;
}
