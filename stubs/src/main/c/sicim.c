/*
 * Stand-in for the native CIM client library sicim behind javax.wbem.client.CIMImpl, which talks
 * to the CIM server (CIMOM) of the terminal OS; neither can be had here. Each native method of
 * CIMImpl is handed to the static method of the same name of the Java stand-in CIM server,
 * sicim.standin.CIMServer (stubs/src/main/java), with the calling CIMImpl as first argument for
 * the instance methods. The server keeps a few CIM classes and instances in memory and sends
 * indications back through CIMImpl.forwardIndication.
 */
#include <jni.h>

#define SERVER "sicim/standin/CIMServer"

static jclass server(JNIEnv *env)
{
    static jclass cls = NULL;
    if (cls == NULL) {
        jclass local = (*env)->FindClass(env, SERVER);
        if (local == NULL)
            return NULL;
        cls = (jclass)(*env)->NewGlobalRef(env, local);
    }
    return cls;
}

/* Looks up the static server method; NULL (with a pending Java exception) if it is missing. */
static jmethodID method(JNIEnv *env, const char *name, const char *sig)
{
    jclass cls = server(env);
    return cls == NULL ? NULL : (*env)->GetStaticMethodID(env, cls, name, sig);
}

JNIEXPORT jstring JNICALL Java_javax_wbem_client_CIMImpl_getVersion(JNIEnv *env, jclass c)
{
    jmethodID mid = method(env, "getVersion", "()Ljava/lang/String;");
    if (mid == NULL)
        return NULL;
    return (jstring)(*env)->CallStaticObjectMethod(env, server(env), mid);
}

JNIEXPORT jstring JNICALL Java_javax_wbem_client_CIMImpl_getImplName(JNIEnv *env, jclass c)
{
    jmethodID mid = method(env, "getImplName", "()Ljava/lang/String;");
    if (mid == NULL)
        return NULL;
    return (jstring)(*env)->CallStaticObjectMethod(env, server(env), mid);
}

JNIEXPORT void JNICALL Java_javax_wbem_client_CIMImpl_toggleNativeTrace(JNIEnv *env, jclass c, jboolean a0)
{
    jmethodID mid = method(env, "toggleNativeTrace", "(Z)V");
    if (mid == NULL)
        return;
    (*env)->CallStaticVoidMethod(env, server(env), mid, a0);
}

JNIEXPORT jstring JNICALL Java_javax_wbem_client_CIMImpl_getLastError(JNIEnv *env, jobject self)
{
    jmethodID mid = method(env, "getLastError", "(Ljavax/wbem/client/CIMImpl;)Ljava/lang/String;");
    if (mid == NULL)
        return NULL;
    return (jstring)(*env)->CallStaticObjectMethod(env, server(env), mid, self);
}

JNIEXPORT jint JNICALL Java_javax_wbem_client_CIMImpl_setup(JNIEnv *env, jobject self, jobject a0, jstring a1, jstring a2)
{
    jmethodID mid = method(env, "setup", "(Ljavax/wbem/client/CIMImpl;Ljavax/wbem/cim/CIMNameSpace;Ljava/lang/String;Ljava/lang/String;)I");
    if (mid == NULL)
        return (jint)0x10000000;
    return (*env)->CallStaticIntMethod(env, server(env), mid, self, a0, a1, a2);
}

JNIEXPORT jint JNICALL Java_javax_wbem_client_CIMImpl_tearDown(JNIEnv *env, jobject self, jint a0)
{
    jmethodID mid = method(env, "tearDown", "(Ljavax/wbem/client/CIMImpl;I)I");
    if (mid == NULL)
        return (jint)0x10000000;
    return (*env)->CallStaticIntMethod(env, server(env), mid, self, a0);
}

JNIEXPORT jint JNICALL Java_javax_wbem_client_CIMImpl_enumerateClassNames(JNIEnv *env, jobject self, jint a0, jobject a1, jobject a2, jboolean a3)
{
    jmethodID mid = method(env, "enumerateClassNames", "(Ljavax/wbem/client/CIMImpl;ILjava/util/Vector;Ljavax/wbem/cim/CIMObjectPath;Z)I");
    if (mid == NULL)
        return (jint)0x10000000;
    return (*env)->CallStaticIntMethod(env, server(env), mid, self, a0, a1, a2, a3);
}

JNIEXPORT jint JNICALL Java_javax_wbem_client_CIMImpl_enumerateInstanceNames(JNIEnv *env, jobject self, jint a0, jobject a1, jobject a2)
{
    jmethodID mid = method(env, "enumerateInstanceNames", "(Ljavax/wbem/client/CIMImpl;ILjava/util/Vector;Ljavax/wbem/cim/CIMObjectPath;)I");
    if (mid == NULL)
        return (jint)0x10000000;
    return (*env)->CallStaticIntMethod(env, server(env), mid, self, a0, a1, a2);
}

JNIEXPORT jint JNICALL Java_javax_wbem_client_CIMImpl_getInstance(JNIEnv *env, jobject self, jint a0, jobject a1, jobject a2)
{
    jmethodID mid = method(env, "getInstance", "(Ljavax/wbem/client/CIMImpl;ILjavax/wbem/cim/CIMInstance;Ljavax/wbem/cim/CIMObjectPath;)I");
    if (mid == NULL)
        return (jint)0x10000000;
    return (*env)->CallStaticIntMethod(env, server(env), mid, self, a0, a1, a2);
}

JNIEXPORT jint JNICALL Java_javax_wbem_client_CIMImpl_getProperty(JNIEnv *env, jobject self, jint a0, jobject a1, jobject a2, jstring a3)
{
    jmethodID mid = method(env, "getProperty", "(Ljavax/wbem/client/CIMImpl;ILjavax/wbem/cim/CIMValue;Ljavax/wbem/cim/CIMObjectPath;Ljava/lang/String;)I");
    if (mid == NULL)
        return (jint)0x10000000;
    return (*env)->CallStaticIntMethod(env, server(env), mid, self, a0, a1, a2, a3);
}

JNIEXPORT jint JNICALL Java_javax_wbem_client_CIMImpl_getProperties(JNIEnv *env, jobject self, jint a0, jobject a1, jobject a2, jobjectArray a3)
{
    jmethodID mid = method(env, "getProperties", "(Ljavax/wbem/client/CIMImpl;ILjava/util/Vector;Ljavax/wbem/cim/CIMObjectPath;[Ljava/lang/String;)I");
    if (mid == NULL)
        return (jint)0x10000000;
    return (*env)->CallStaticIntMethod(env, server(env), mid, self, a0, a1, a2, a3);
}

JNIEXPORT jint JNICALL Java_javax_wbem_client_CIMImpl_setProperty(JNIEnv *env, jobject self, jint a0, jobject a1, jstring a2, jobject a3)
{
    jmethodID mid = method(env, "setProperty", "(Ljavax/wbem/client/CIMImpl;ILjavax/wbem/cim/CIMObjectPath;Ljava/lang/String;Ljavax/wbem/cim/CIMValue;)I");
    if (mid == NULL)
        return (jint)0x10000000;
    return (*env)->CallStaticIntMethod(env, server(env), mid, self, a0, a1, a2, a3);
}

JNIEXPORT jint JNICALL Java_javax_wbem_client_CIMImpl_invokeMethod(JNIEnv *env, jobject self, jint a0, jobject a1, jstring a2, jobjectArray a3, jobject a4)
{
    jmethodID mid = method(env, "invokeMethod", "(Ljavax/wbem/client/CIMImpl;ILjavax/wbem/cim/CIMObjectPath;Ljava/lang/String;[Ljavax/wbem/cim/CIMArgument;Ljavax/wbem/client/CIMMethodCallback;)I");
    if (mid == NULL)
        return (jint)0x10000000;
    return (*env)->CallStaticIntMethod(env, server(env), mid, self, a0, a1, a2, a3, a4);
}

JNIEXPORT jint JNICALL Java_javax_wbem_client_CIMImpl_createInstance(JNIEnv *env, jobject self, jint a0, jobject a1, jobject a2, jobject a3)
{
    jmethodID mid = method(env, "createInstance", "(Ljavax/wbem/client/CIMImpl;ILjavax/wbem/cim/CIMObjectPath;Ljavax/wbem/cim/CIMObjectPath;Ljavax/wbem/cim/CIMInstance;)I");
    if (mid == NULL)
        return (jint)0x10000000;
    return (*env)->CallStaticIntMethod(env, server(env), mid, self, a0, a1, a2, a3);
}

JNIEXPORT jint JNICALL Java_javax_wbem_client_CIMImpl_getClass(JNIEnv *env, jobject self, jint a0, jobject a1, jobject a2, jboolean a3, jboolean a4, jboolean a5, jobjectArray a6)
{
    jmethodID mid = method(env, "getClass", "(Ljavax/wbem/client/CIMImpl;ILjavax/wbem/cim/CIMClass;Ljavax/wbem/cim/CIMObjectPath;ZZZ[Ljava/lang/String;)I");
    if (mid == NULL)
        return (jint)0x10000000;
    return (*env)->CallStaticIntMethod(env, server(env), mid, self, a0, a1, a2, a3, a4, a5, a6);
}

JNIEXPORT jint JNICALL Java_javax_wbem_client_CIMImpl_deleteInstance(JNIEnv *env, jobject self, jint a0, jobject a1)
{
    jmethodID mid = method(env, "deleteInstance", "(Ljavax/wbem/client/CIMImpl;ILjavax/wbem/cim/CIMObjectPath;)I");
    if (mid == NULL)
        return (jint)0x10000000;
    return (*env)->CallStaticIntMethod(env, server(env), mid, self, a0, a1);
}

JNIEXPORT jint JNICALL Java_javax_wbem_client_CIMImpl_addLifecycleIndicationClass(JNIEnv *env, jobject self, jint a0, jstring a1, jint a2)
{
    jmethodID mid = method(env, "addLifecycleIndicationClass", "(Ljavax/wbem/client/CIMImpl;ILjava/lang/String;I)I");
    if (mid == NULL)
        return (jint)0x10000000;
    return (*env)->CallStaticIntMethod(env, server(env), mid, self, a0, a1, a2);
}

JNIEXPORT jint JNICALL Java_javax_wbem_client_CIMImpl_addExtrinsicIndicationClass(JNIEnv *env, jobject self, jint a0, jstring a1, jint a2)
{
    jmethodID mid = method(env, "addExtrinsicIndicationClass", "(Ljavax/wbem/client/CIMImpl;ILjava/lang/String;I)I");
    if (mid == NULL)
        return (jint)0x10000000;
    return (*env)->CallStaticIntMethod(env, server(env), mid, self, a0, a1, a2);
}

JNIEXPORT jint JNICALL Java_javax_wbem_client_CIMImpl_removeIndicationClass(JNIEnv *env, jobject self, jint a0, jstring a1)
{
    jmethodID mid = method(env, "removeIndicationClass", "(Ljavax/wbem/client/CIMImpl;ILjava/lang/String;)I");
    if (mid == NULL)
        return (jint)0x10000000;
    return (*env)->CallStaticIntMethod(env, server(env), mid, self, a0, a1);
}
