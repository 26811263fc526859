/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.ibm.retail.AEF.io;

class SerialPortEmulator$1
{
}
