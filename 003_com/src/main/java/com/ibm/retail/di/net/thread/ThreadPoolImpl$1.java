/*
 * Declares an empty package-private class with no members.
 */
package com.ibm.retail.di.net.thread;

class ThreadPoolImpl$1
{
}
