/*
 * Host stand-in for Fresco's libimagepipeline.so, whose builds in its AAR are for Android only:
 * the natives of NativeMemoryChunk, the native memory that Fresco keeps fetched images in.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define CHUNK(name) JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_##name
#define AT(address) ((jbyte *) (intptr_t) (address))

JNIEXPORT jlong CHUNK(nativeAllocate)(JNIEnv *env, jclass c, jint size) {
    return (jlong) (intptr_t) malloc(size);
}

JNIEXPORT void CHUNK(nativeFree)(JNIEnv *env, jclass c, jlong address) {
    free(AT(address));
}

JNIEXPORT void CHUNK(nativeCopyToByteArray)(JNIEnv *env, jclass c, jlong address, jbyteArray array, jint offset, jint count) {
    (*env)->SetByteArrayRegion(env, array, offset, count, AT(address));
}

JNIEXPORT void CHUNK(nativeCopyFromByteArray)(JNIEnv *env, jclass c, jlong address, jbyteArray array, jint offset, jint count) {
    (*env)->GetByteArrayRegion(env, array, offset, count, AT(address));
}

JNIEXPORT void CHUNK(nativeMemcpy)(JNIEnv *env, jclass c, jlong destination, jlong source, jint count) {
    memcpy(AT(destination), AT(source), count);
}

JNIEXPORT jbyte CHUNK(nativeReadByte)(JNIEnv *env, jclass c, jlong address) {
    return *AT(address);
}
