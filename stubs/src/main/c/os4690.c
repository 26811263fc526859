/*
 * Stand-in for the terminal operating system's Java native library (os4690j2 / os4690), which
 * cannot be had off the terminal. It implements the natives of com.ibm.OS4690.Native4690 and
 * com.ibm.OS4690.CRuntimes by handing each call to the Java stand-in of the OS,
 * os4690.standin.OS4690 (stubs/src/main/java), which keeps files, keyed files, pipes and devices
 * on this machine. The same source is built under both library names.
 */
#include <jni.h>

#define KERNEL "os4690/standin/OS4690"

static jclass kernel(JNIEnv *env)
{
    static jclass cls = NULL;
    if (cls == NULL) {
        jclass local = (*env)->FindClass(env, KERNEL);
        if (local == NULL)
            return NULL;
        cls = (jclass)(*env)->NewGlobalRef(env, local);
    }
    return cls;
}

static jmethodID method(JNIEnv *env, jclass cls, const char *name, const char *sig)
{
    return cls == NULL ? NULL : (*env)->GetStaticMethodID(env, cls, name, sig);
}

/* Calls the static kernel method of the same name; -1 (0x80000007 style failure) if it is missing. */
#define CALL_INT(name, sig, ...) \
    jclass cls = kernel(env); \
    jmethodID mid = method(env, cls, name, sig); \
    if (mid == NULL) return (jint)0x80000007; \
    return (*env)->CallStaticIntMethod(env, cls, mid, __VA_ARGS__)

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nopen(JNIEnv *env, jclass c,
        jstring fileName, jint access, jshort disk)
{ CALL_INT("Nopen", "(Ljava/lang/String;IS)I", fileName, access, disk); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nread(JNIEnv *env, jclass c,
        jint access, jint handle, jbyteArray target, jint offset, jint length, jshort timeout,
        jboolean copyToConsole, jint pmHandle)
{ CALL_INT("Nread", "(II[BIISZI)I", access, handle, target, offset, length, timeout, copyToConsole, pmHandle); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nwrite(JNIEnv *env, jclass c,
        jint access, jint handle, jbyteArray source, jint offset, jint length, jshort timeout,
        jboolean copyToConsole, jint pmHandle)
{ CALL_INT("Nwrite", "(II[BIISZI)I", access, handle, source, offset, length, timeout, copyToConsole, pmHandle); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nspecial0(JNIEnv *env, jclass c,
        jshort option, jint handle, jint access, jbyteArray outBuffer, jint offset,
        jbyteArray inBuffer, jint inLength, jboolean copyToConsole, jint pmHandle)
{ CALL_INT("Nspecial0", "(SII[BI[BIZI)I", option, handle, access, outBuffer, offset, inBuffer, inLength, copyToConsole, pmHandle); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nspecial1(JNIEnv *env, jclass c,
        jshort option, jint handle, jint access, jint modifier, jint extent,
        jbyteArray inBuffer, jint inLength, jboolean copyToConsole, jint pmHandle)
{ CALL_INT("Nspecial1", "(SIIII[BIZI)I", option, handle, access, modifier, extent, inBuffer, inLength, copyToConsole, pmHandle); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nspecial2(JNIEnv *env, jclass c,
        jshort option, jint handle, jint access, jbyteArray buffer, jint offset, jint modifier,
        jint extent, jboolean copyToConsole, jint pmHandle)
{ CALL_INT("Nspecial2", "(SII[BIIIZI)I", option, handle, access, buffer, offset, modifier, extent, copyToConsole, pmHandle); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nspecial3(JNIEnv *env, jclass c,
        jshort option, jint handle, jint access, jint modifier, jint extent, jint address,
        jint displacement, jboolean copyToConsole, jint pmHandle)
{ CALL_INT("Nspecial3", "(SIIIIIIZI)I", option, handle, access, modifier, extent, address, displacement, copyToConsole, pmHandle); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nget(JNIEnv *env, jclass c,
        jshort option, jint handle, jbyteArray buffer, jint len, jint pmHandle)
{ CALL_INT("Nget", "(SI[BII)I", option, handle, buffer, len, pmHandle); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nset(JNIEnv *env, jclass c,
        jshort option, jint handle, jbyteArray buffer, jint len, jint pmHandle)
{ CALL_INT("Nset", "(SI[BII)I", option, handle, buffer, len, pmHandle); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nclose(JNIEnv *env, jclass c,
        jint handle, jboolean disassociate)
{ CALL_INT("Nclose", "(IZ)I", handle, disassociate); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Ncreate(JNIEnv *env, jclass c,
        jstring pathname, jshort disk, jint creationMask, jint protectionMask, jint fillSize,
        jint exposureMask)
{ CALL_INT("Ncreate", "(Ljava/lang/String;SIIII)I", pathname, disk, creationMask, protectionMask, fillSize, exposureMask); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Ndelete(JNIEnv *env, jclass c,
        jstring pathname, jint exposureMask)
{ CALL_INT("Ndelete", "(Ljava/lang/String;I)I", pathname, exposureMask); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nrename(JNIEnv *env, jclass c,
        jstring oldpathname, jstring newpathname, jint exposureMask)
{ CALL_INT("Nrename", "(Ljava/lang/String;Ljava/lang/String;I)I", oldpathname, newpathname, exposureMask); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Ndefine(JNIEnv *env, jclass c,
        jstring name, jbyteArray buffer, jint offset, jint len)
{ CALL_INT("Ndefine", "(Ljava/lang/String;[BII)I", name, buffer, offset, len); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Ntimer(JNIEnv *env, jclass c,
        jint timeUnused, jint eventMask, jboolean copyCons, jint pmHandle)
{ CALL_INT("Ntimer", "(IIZI)I", timeUnused, eventMask, copyCons, pmHandle); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nwait(JNIEnv *env, jclass c, jint command)
{ CALL_INT("Nwait", "(I)I", command); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Ncancel(JNIEnv *env, jclass c, jint command)
{ CALL_INT("Ncancel", "(I)I", command); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nreturn(JNIEnv *env, jclass c, jint command)
{ CALL_INT("Nreturn", "(I)I", command); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nstatus(JNIEnv *env, jclass c)
{
    jclass cls = kernel(env);
    jmethodID mid = method(env, cls, "Nstatus", "()I");
    if (mid == NULL) return (jint)0x80000007;
    return (*env)->CallStaticIntMethod(env, cls, mid);
}

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nlock(JNIEnv *env, jclass c,
        jint access, jint handle, jint offset, jint length)
{ CALL_INT("Nlock", "(IIII)I", access, handle, offset, length); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nseek(JNIEnv *env, jclass c,
        jint origin, jint handle, jint offset)
{ CALL_INT("Nseek", "(III)I", origin, handle, offset); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_NadxservSpecial(JNIEnv *env, jclass c,
        jint channel, jshort opcode, jbyteArray parms, jint length, jshort type, jbyteArray cwa,
        jint cwaLength)
{ CALL_INT("NadxservSpecial", "(IS[BIS[BI)I", channel, opcode, parms, length, type, cwa, cwaLength); }

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_NadxservPstart(JNIEnv *env, jclass c,
        jint channel, jbyteArray programName, jbyteArray command, jbyteArray ppc, jshort type)
{ CALL_INT("NadxservPstart", "(I[B[B[BS)I", channel, programName, command, ppc, type); }

JNIEXPORT jlong JNICALL Java_com_ibm_OS4690_Native4690_Ncommand(JNIEnv *env, jclass c,
        jint step, jstring procName, jstring prog, jstring cmd)
{
    jclass cls = kernel(env);
    jmethodID mid = method(env, cls, "Ncommand", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;)J");
    if (mid == NULL) return (jlong)0xFFFFFFFF00000000LL;
    return (*env)->CallStaticLongMethod(env, cls, mid, step, procName, prog, cmd);
}

JNIEXPORT jint JNICALL Java_com_ibm_OS4690_Native4690_Nabort(JNIEnv *env, jclass c, jint pmHandle)
{ CALL_INT("Nabort", "(I)I", pmHandle); }

/* CRuntimes: instance natives, handed to the kernel's static CR* methods. */
JNIEXPORT jstring JNICALL Java_com_ibm_OS4690_CRuntimes_getenv(JNIEnv *env, jobject self, jstring name)
{
    jclass cls = kernel(env);
    jmethodID mid = method(env, cls, "CRgetenv", "(Ljava/lang/String;)Ljava/lang/String;");
    if (mid == NULL) return NULL;
    return (jstring)(*env)->CallStaticObjectMethod(env, cls, mid, name);
}

JNIEXPORT void JNICALL Java_com_ibm_OS4690_CRuntimes_putenv(JNIEnv *env, jobject self, jstring newval)
{
    jclass cls = kernel(env);
    jmethodID mid = method(env, cls, "CRputenv", "(Ljava/lang/String;)V");
    if (mid != NULL)
        (*env)->CallStaticVoidMethod(env, cls, mid, newval);
}

JNIEXPORT void JNICALL Java_com_ibm_OS4690_CRuntimes_raise(JNIEnv *env, jobject self, jint sig)
{
    jclass cls = kernel(env);
    jmethodID mid = method(env, cls, "CRraise", "(I)V");
    if (mid != NULL)
        (*env)->CallStaticVoidMethod(env, cls, mid, sig);
}
