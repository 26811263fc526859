/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.ibm.retail.AEF.io;

class POSPrinter1Handler$1 {
}
