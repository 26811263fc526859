/*
 * Stand-in for the native library sinetwork behind
 * com.ibm.retail.si.mgmt.util.SystemActions: the MAC address and the network
 * mask of the interface that has a given IPv4 address, read from this
 * machine's interfaces (getifaddrs, SIOCGIFHWADDR). A failed lookup throws
 * java.io.IOException.
 */
#include <jni.h>
#include <string.h>
#include <stdio.h>
#include <unistd.h>
#include <ifaddrs.h>
#include <arpa/inet.h>
#include <net/if.h>
#include <netinet/in.h>
#include <sys/ioctl.h>
#include <sys/socket.h>

/* Finds the interface with the address; fills its name and mask. 0 if found. */
static int find(const char *ip, char *name, struct in_addr *mask)
{
    struct ifaddrs *list, *i;
    struct in_addr want;
    int rc = -1;
    if (inet_pton(AF_INET, ip, &want) != 1 || getifaddrs(&list) != 0)
        return -1;
    for (i = list; i != NULL; i = i->ifa_next) {
        if (i->ifa_addr != NULL && i->ifa_addr->sa_family == AF_INET
                && ((struct sockaddr_in *)i->ifa_addr)->sin_addr.s_addr == want.s_addr) {
            strncpy(name, i->ifa_name, IFNAMSIZ - 1);
            name[IFNAMSIZ - 1] = 0;
            if (i->ifa_netmask != NULL)
                *mask = ((struct sockaddr_in *)i->ifa_netmask)->sin_addr;
            rc = 0;
            break;
        }
    }
    freeifaddrs(list);
    return rc;
}

static void fail(JNIEnv *env, const char *what, const char *ip)
{
    char msg[128];
    snprintf(msg, sizeof msg, "%s: no interface with address %s", what, ip);
    jclass ex = (*env)->FindClass(env, "java/io/IOException");
    if (ex != NULL)
        (*env)->ThrowNew(env, ex, msg);
}

JNIEXPORT jbyteArray JNICALL Java_com_ibm_retail_si_mgmt_util_SystemActions_getMACAddress(JNIEnv *env,
        jclass c, jstring jip)
{
    char name[IFNAMSIZ];
    struct in_addr mask;
    struct ifreq req;
    jbyteArray result = NULL;
    const char *ip = (*env)->GetStringUTFChars(env, jip, NULL);
    int s = socket(AF_INET, SOCK_DGRAM, 0);
    memset(&req, 0, sizeof req);
    if (ip != NULL && s >= 0 && find(ip, name, &mask) == 0) {
        strncpy(req.ifr_name, name, IFNAMSIZ - 1);
        if (ioctl(s, SIOCGIFHWADDR, &req) == 0) {
            result = (*env)->NewByteArray(env, 6);
            (*env)->SetByteArrayRegion(env, result, 0, 6, (const jbyte *)req.ifr_hwaddr.sa_data);
        }
    }
    if (s >= 0)
        close(s);
    if (result == NULL)
        fail(env, "getMACAddress", ip == NULL ? "" : ip);
    if (ip != NULL)
        (*env)->ReleaseStringUTFChars(env, jip, ip);
    return result;
}

JNIEXPORT jstring JNICALL Java_com_ibm_retail_si_mgmt_util_SystemActions_getNetworkMask(JNIEnv *env,
        jclass c, jstring jip)
{
    char name[IFNAMSIZ];
    char text[INET_ADDRSTRLEN];
    struct in_addr mask;
    jstring result = NULL;
    const char *ip = (*env)->GetStringUTFChars(env, jip, NULL);
    mask.s_addr = 0;
    if (ip != NULL && find(ip, name, &mask) == 0 && inet_ntop(AF_INET, &mask, text, sizeof text) != NULL)
        result = (*env)->NewStringUTF(env, text);
    else
        fail(env, "getNetworkMask", ip == NULL ? "" : ip);
    if (ip != NULL)
        (*env)->ReleaseStringUTFChars(env, jip, ip);
    return result;
}
