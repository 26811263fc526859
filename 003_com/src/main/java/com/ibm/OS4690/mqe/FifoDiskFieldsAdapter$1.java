/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.ibm.OS4690.mqe;

 class FifoDiskFieldsAdapter$1
{
}
