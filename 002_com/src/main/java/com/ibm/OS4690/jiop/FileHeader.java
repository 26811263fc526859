/*
 * Holds a file header's checksum, two-part identifier and size as plain fields.
 */
package com.ibm.OS4690.jiop;

final class FileHeader {
	int checksum;
	/**
	 * Both identifier entries start at zero until assigned.
	 */
	short identifier[]={0,0};
	int size;

	public String toString() {
		return new String("Checksum: "+checksum+", Identifier: "+identifier[0]+", "+identifier[1]+" Size: "+size);
	}	
}
