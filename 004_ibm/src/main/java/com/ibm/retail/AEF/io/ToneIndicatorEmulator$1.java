/*
 * Empty package-private class with no members, fields or behavior.
 */
package com.ibm.retail.AEF.io;

class ToneIndicatorEmulator$1
{
}
