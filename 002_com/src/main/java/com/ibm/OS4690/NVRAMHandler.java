/*
 * Contract for an NVRAM device: get and set exchange one int, and readDirect and writeDirect
 * transfer bytes at an offset.
 */
package com.ibm.OS4690;

public interface NVRAMHandler extends DMHandler {

	public int get() throws NVRAMHandlerException;

	public void set(int setData) throws NVRAMHandlerException;

	public int readDirect(byte ivalue[], int offset) throws NVRAMHandlerException;
	
	public int writeDirect(byte ivalue[], int offset) throws NVRAMHandlerException;
	
}
