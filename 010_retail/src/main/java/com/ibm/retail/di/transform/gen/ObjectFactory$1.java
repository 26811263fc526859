/*
 * Declares an empty package-private class with no members of its own.
 */
package com.ibm.retail.di.transform.gen;

class ObjectFactory$1 {}
