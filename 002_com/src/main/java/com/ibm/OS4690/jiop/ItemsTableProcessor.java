/*
 * Declares an empty final class with no fields or methods.
 */
package com.ibm.OS4690.jiop;

public final class ItemsTableProcessor {
}
