/* kashou-lib: the native half of com.galrotia.cashou.common.utils.NativeHelper. */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#ifndef APP_KEY
#define APP_KEY ""
#endif

/* The key that signs every request; given to the build as a setting, empty unless one is given. */
JNIEXPORT jstring JNICALL
Java_com_galrotia_cashou_common_utils_NativeHelper_getAppKey(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, APP_KEY);
}

JNIEXPORT void JNICALL
Java_com_galrotia_cashou_common_utils_NativeHelper_printLog(JNIEnv *env, jclass clazz, jstring str) {
    if (str == NULL) return;
    const char *text = (*env)->GetStringUTFChars(env, str, NULL);
    fprintf(stderr, "kashou-lib: %s\n", text);
    fflush(stderr);
    (*env)->ReleaseStringUTFChars(env, str, text);
}

JNIEXPORT jstring JNICALL
Java_com_galrotia_cashou_common_utils_NativeHelper_hexEncode(JNIEnv *env, jclass clazz, jbyteArray bytes) {
    static const char digits[] = "0123456789abcdef";
    if (bytes == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, bytes);
    jbyte *in = (*env)->GetByteArrayElements(env, bytes, NULL);
    char out[2 * n + 1];
    for (jsize i = 0; i < n; i++) {
        out[2 * i] = digits[(in[i] >> 4) & 0xf];
        out[2 * i + 1] = digits[in[i] & 0xf];
    }
    out[2 * n] = '\0';
    (*env)->ReleaseByteArrayElements(env, bytes, in, JNI_ABORT);
    return (*env)->NewStringUTF(env, out);
}

static int nibble(char c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    return -1;
}

/* Answers null for text that is not whole hex pairs. */
JNIEXPORT jbyteArray JNICALL
Java_com_galrotia_cashou_common_utils_NativeHelper_hexDecode(JNIEnv *env, jclass clazz, jstring str) {
    if (str == NULL) return NULL;
    const char *text = (*env)->GetStringUTFChars(env, str, NULL);
    size_t len = strlen(text);
    jbyteArray result = NULL;
    if (len % 2 == 0) {
        jbyte out[len / 2 + 1];
        size_t i;
        for (i = 0; i < len / 2; i++) {
            int hi = nibble(text[2 * i]), lo = nibble(text[2 * i + 1]);
            if (hi < 0 || lo < 0) break;
            out[i] = (jbyte) (hi << 4 | lo);
        }
        if (i == len / 2) {
            result = (*env)->NewByteArray(env, (jsize) i);
            (*env)->SetByteArrayRegion(env, result, 0, (jsize) i, out);
        }
    }
    (*env)->ReleaseStringUTFChars(env, str, text);
    return result;
}
