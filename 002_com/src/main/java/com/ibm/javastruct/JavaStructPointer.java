package com.ibm.javastruct;

import com.ibm.javastruct.populator.Populator;

/**
 * <p>An implementor of JavaStructObject.</p>
 * 
 * <p>JavaStructPointer holds a 4 byte unsigned word together with the
 * name of the datatype it points to.</p>
 */
public class JavaStructPointer extends JavaStructNumber {

	/**
	 * Kept as a short name; getDatatype() adds the package prefix.
	 */
	protected String datatype;// name of the pointed-to type
	private boolean nearObject;
	private boolean nearPointer;
	private int pointerLevel;
	
public JavaStructPointer( String datatype, boolean nearObject, boolean nearPointer, int pointerLevel ){
	this.datatype = datatype;
	this.nearObject = nearObject;

	this.nearPointer = nearPointer;
	this.pointerLevel = pointerLevel;
}

	public long getValue() {
		// Masks to the low 32 bits so the address reads as unsigned.
		return (value & 0x00000000ffffffffL);
	}
	
	
	
	
	public int sizeof(){
		// Fixed width, the same in JavaStructArray, which sizes pointer arrays as 4 per element.
		return 4;// pointers are four bytes wide
	}

	public boolean isSigned() {
		return false;
	}

	public void readValueFromPopulator(Populator p) throws Exception {
		p.populate(this);
	}

	public void writeValueToPopulator(Populator p) throws Exception {
		p.writeValueFrom(this);
	}

	public String getDatatype() {
		// Yields a fully qualified class name, e.g. "Node" becomes "com.ibm.javastruct.Node".
		return "com.ibm.javastruct." + datatype;
	}
}
