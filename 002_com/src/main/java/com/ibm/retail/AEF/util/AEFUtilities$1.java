/*
 * Empty package-private class with no fields, constructors or methods.
 */
package com.ibm.retail.AEF.util;

class AEFUtilities$1
{
}
