/*
 * Stand-in for the app's native library libzhiduoduo (not in the tree), which JniManager loads:
 * it answers the addresses of the job-seeker API and of its version check on the server that the
 * app's server_url setting names. It decodes nothing; it reads the setting through the app's
 * resources, found with the class loader of the calling class (each Robolectric sandbox has its
 * own).
 */
#include <jni.h>
#include <stdio.h>

static jstring server_address(JNIEnv *env, const char *path) {
    jclass thread = (*env)->FindClass(env, "android/app/ActivityThread");
    jobject app = (*env)->CallStaticObjectMethod(env, thread,
            (*env)->GetStaticMethodID(env, thread, "currentApplication", "()Landroid/app/Application;"));
    jclass context = (*env)->GetObjectClass(env, app);
    jobject resources = (*env)->CallObjectMethod(env, app,
            (*env)->GetMethodID(env, context, "getResources", "()Landroid/content/res/Resources;"));
    jobject package = (*env)->CallObjectMethod(env, app,
            (*env)->GetMethodID(env, context, "getPackageName", "()Ljava/lang/String;"));
    jint id = (*env)->CallIntMethod(env, resources,
            (*env)->GetMethodID(env, (*env)->GetObjectClass(env, resources), "getIdentifier",
                    "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I"),
            (*env)->NewStringUTF(env, "server_url"), (*env)->NewStringUTF(env, "string"), package);
    jstring setting = (jstring) (*env)->CallObjectMethod(env, app,
            (*env)->GetMethodID(env, context, "getString", "(I)Ljava/lang/String;"), id);
    const char *server = (*env)->GetStringUTFChars(env, setting, NULL);
    char address[1024];
    snprintf(address, sizeof address, "%s%s", server, path);
    (*env)->ReleaseStringUTFChars(env, setting, server);
    return (*env)->NewStringUTF(env, address);
}

JNIEXPORT jstring JNICALL Java_com_fenvatec_manager_JniManager_getUrl(JNIEnv *env, jobject self) {
    return server_address(env, "/seeker/");
}

JNIEXPORT jstring JNICALL Java_com_fenvatec_manager_JniManager_getVersion(JNIEnv *env, jobject self) {
    return server_address(env, "/seeker/version");
}
