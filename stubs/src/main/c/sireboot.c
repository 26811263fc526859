/*
 * Stand-in for the native library sireboot behind
 * com.ibm.retail.si.mgmt.util.SystemActions (reboot and shutdown of the machine).
 * It does not reboot or shut down this machine: each request is appended as a
 * line ("reboot", "reboot <forceCloseClient>", "shutdown") to the file named by
 * the system property sireboot.log (default: sireboot.log in the working
 * directory) and written to standard error.
 */
#include <jni.h>
#include <stdio.h>

static void record(JNIEnv *env, const char *request)
{
    const char *path = "sireboot.log";
    jstring prop = NULL;
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = sys == NULL ? NULL : (*env)->GetStaticMethodID(env, sys, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    if (get != NULL)
        prop = (jstring)(*env)->CallStaticObjectMethod(env, sys, get,
                (*env)->NewStringUTF(env, "sireboot.log"));
    const char *p = prop == NULL ? NULL : (*env)->GetStringUTFChars(env, prop, NULL);
    FILE *f = fopen(p != NULL ? p : path, "a");
    if (f != NULL) {
        fprintf(f, "%s\n", request);
        fclose(f);
    }
    if (p != NULL)
        (*env)->ReleaseStringUTFChars(env, prop, p);
    fprintf(stderr, "sireboot stand-in: %s requested\n", request);
}

JNIEXPORT void JNICALL Java_com_ibm_retail_si_mgmt_util_SystemActions_reboot__(JNIEnv *env, jclass c)
{
    record(env, "reboot");
}

JNIEXPORT void JNICALL Java_com_ibm_retail_si_mgmt_util_SystemActions_reboot__I(JNIEnv *env, jclass c,
        jint forceCloseClient)
{
    char buf[32];
    snprintf(buf, sizeof buf, "reboot %d", (int)forceCloseClient);
    record(env, buf);
}

JNIEXPORT void JNICALL Java_com_ibm_retail_si_mgmt_util_SystemActions_shutdown(JNIEnv *env, jclass c)
{
    record(env, "shutdown");
}
