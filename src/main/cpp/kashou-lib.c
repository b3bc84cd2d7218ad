/* kashou-lib: the native half of com.galrotia.cashou.common.utils.NativeHelper. */
#include <jni.h>

#ifndef APP_KEY
#define APP_KEY ""
#endif

/* The key that signs every request; given to the build as a setting, empty unless one is given. */
JNIEXPORT jstring JNICALL
Java_com_galrotia_cashou_common_utils_NativeHelper_getAppKey(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, APP_KEY);
}
