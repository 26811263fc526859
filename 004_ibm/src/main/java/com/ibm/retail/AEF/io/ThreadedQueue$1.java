/*
 * Declares an empty package-private class that has no fields, constructors or methods.
 */
package com.ibm.retail.AEF.io;

class ThreadedQueue$1 {
}
