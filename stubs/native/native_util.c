/*
 * Stand-in for libNativeUtil.so (com.tordemex.jiasuqi.util.NativeUtil), which isn't in the tree.
 * It returns this stand-in's own values: the signing salt, the install key, the IV and the cipher
 * names. The backend stand-in calls the same natives, so both sides agree.
 */
#include <jni.h>

static jstring str(JNIEnv *env, const char *s) { return (*env)->NewStringUTF(env, s); }

JNIEXPORT jstring JNICALL Java_com_tordemex_jiasuqi_util_NativeUtil_getJNIParam(JNIEnv *env, jclass c) {
    return str(env, "standin-aes-key!");
}

JNIEXPORT jstring JNICALL Java_com_tordemex_jiasuqi_util_NativeUtil_getJNIParamA(JNIEnv *env, jclass c) {
    return str(env, "standin-sign-salt");
}

JNIEXPORT jstring JNICALL Java_com_tordemex_jiasuqi_util_NativeUtil_getJNIParamB(JNIEnv *env, jclass c) {
    return str(env, "standin-param-b");
}

JNIEXPORT jbyteArray JNICALL Java_com_tordemex_jiasuqi_util_NativeUtil_getJNIIV(JNIEnv *env, jclass c) {
    static const jbyte iv[16] = {'s', 't', 'a', 'n', 'd', 'i', 'n', '-', 'i', 'v', '-', '0', '0', '0', '0', '1'};
    jbyteArray array = (*env)->NewByteArray(env, 16);
    (*env)->SetByteArrayRegion(env, array, 0, 16, iv);
    return array;
}

JNIEXPORT jstring JNICALL Java_com_tordemex_jiasuqi_util_NativeUtil_getJNIAES(JNIEnv *env, jclass c) {
    return str(env, "AES");
}

JNIEXPORT jstring JNICALL Java_com_tordemex_jiasuqi_util_NativeUtil_getJNIAESP(JNIEnv *env, jclass c) {
    return str(env, "AES/CBC/PKCS5Padding");
}
