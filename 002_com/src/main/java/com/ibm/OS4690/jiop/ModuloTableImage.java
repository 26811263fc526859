/*
 * A loaded modulo table: its header and its definitions, indexed from zero.
 */
package com.ibm.OS4690.jiop;

final class ModuloTableImage {
		ModuloCheckTableHeader 		moduloCheckTableHeader;
		ModuloCheckDefinition[] 	moduloCheckDefinitions;
}
