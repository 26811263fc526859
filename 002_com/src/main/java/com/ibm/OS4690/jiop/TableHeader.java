/*
 * Pairs a table's file header with its count of definitions.
 */
package com.ibm.OS4690.jiop;

final class TableHeader
{
	com.ibm.OS4690.jiop.FileHeader fileHeader;
	// table header
	short NumDefs;
}
