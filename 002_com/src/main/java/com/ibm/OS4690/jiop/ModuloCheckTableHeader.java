/*
 * Table header followed by one padding byte, read after the definition count.
 */
package com.ibm.OS4690.jiop;

final class ModuloCheckTableHeader {
	TableHeader header=new TableHeader();
	byte pad;
}
