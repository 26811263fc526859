package com.ibm.javastruct;

import com.ibm.javastruct.populator.Populator;
import com.ibm.javastruct.populator.PopulatorAddress;

import java.lang.reflect.Field;
import java.util.Vector;

/**
 * JavaStruct is an Abstract Class that all user defined JavaStruct objects extend.
 */
public abstract class JavaStruct implements JavaStructObject {

	/**
	 * Filled by createFields() in the order getFields() reports the public fields; reading,
	 * writing and value comparison all walk this order.
	 */
	protected JavaStructObject[] fields;
	protected PopulatorAddress address;
	/**
	 * Zero means not yet computed, so sizeof() sums the fields on first call and caches the
	 * result.
	 */
	protected int sizeof;
	private String name;

	public static final int COMPARE_BY_ADDRESS = 0;
	public static final int COMPARE_BY_VALUE = 1;
	/**
	 * Static, so the compare method applies to every JavaStruct at once, not per instance.
	 */
	private static int compareType = COMPARE_BY_ADDRESS;
	private static boolean isSwapped = true;

	public static void setEqualsCompareMethod(int type) {
		if (type == COMPARE_BY_ADDRESS || type == COMPARE_BY_VALUE) {
			compareType = type;
		} else {
			// Any unknown type falls back to comparing by address.
			compareType = COMPARE_BY_ADDRESS;
		}
	}
  
  public static int getEqualsCompareMethod() {
    return compareType;
  }
		
	public static void setSwapped(boolean swapped) {
		isSwapped = swapped;
	}
		
	public static boolean isSwapped() {
		return isSwapped;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * creates the <code>JavaStructObject[] fields</code> array by retriving the fields that
	 * implement the JavaStructObject interface of the subclass and assigning them
	 * to the array
	 */
	protected void createFields() throws Exception {
		Field[] f = getJavaStructFields();
		fields = new JavaStructObject[f.length];
		for (int i = 0; i < f.length; i++) {
			String fname = f[i].getName();
			// A public field still null here makes setName throw a NullPointerException, so
			// subclasses must assign every struct field before calling this.
			fields[i] = (JavaStructObject) f[i].get(this);
			fields[i].setName(fname);
		}
		// Caches the total size, e.g. an int and a short give 4 + 2 = 6.
		sizeof = sizeof();
	}
	
	/**
	 * returns an array of the public Fields whose type is a JavaStructObject
	 * @return field[] an array of Field
	 */
	private Field[] getJavaStructFields() throws Exception {
		Class jso = Class.forName("com.ibm.javastruct.JavaStructObject");
		Field[] field_array = getClass().getFields();
		Vector v = new Vector();
		for (int i = 0; i < field_array.length; i++) {
			Class c = field_array[i].getType();
			// Keeps only public fields whose type is JavaStructObject or a subtype; other public
			// fields are ignored.
			if (jso.isAssignableFrom(c)) {
				v.addElement(field_array[i]);
			}
		}

		field_array = new Field[v.size()];
		v.copyInto(field_array);
		return field_array;
	}

	/**
	 * compares two JavaStructs either by their populator addresses
	 * (using {@link PopulatorAddress#equals(Object)}) or field by field,
	 * depending on the current compare method.
	 * 
	 * @param o the object to test
	 * @return boolean true if the object equals this object fales otherwise
	 */
	public boolean equals(Object o) {
		try {
			if (o == null) { return false; }
		
			if (this == o) { return true; }
		
			// Accepts o only if it is an instance of this object's class, so the test is not
			// symmetric between a class and its subclass.
			if (!this.getClass().isInstance(o)) { return false; }

			// so at this point we know we have two JavaStruct objects
			JavaStruct other = (JavaStruct)o;

			switch (compareType) {
				case COMPARE_BY_ADDRESS:
					// Throws if address is null, for example before any read, and the catch turns
					// that into false.
					return address.equals(other.address);
				case COMPARE_BY_VALUE:
					int len = fields.length;
					// Assumes other has at least as many fields; a shorter array throws and yields
					// false.
					for (int i = 0; i < len; i++) {
						if (!fields[i].equals(other.fields[i])) {
							return false;
						}
					}
					return true;
				default:
					System.err.println("JavaStruct.equals() fell through!!!");
					return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * retrurns the fields field this is an array of all fields
	 * int the extending class that are JavaStructObjects
	 * @return JavaStructObject[] the fields field
	 */
	public JavaStructObject[] getFields() {
	    return fields;
	}

	public PopulatorAddress getAddress() {
		return address;
	}

	/**
	 * returns the sizeof the dirived JavaStruct
	 * @return int sizeof
	 */
	public int sizeof() {
		// A struct whose fields all have size zero recomputes every call and still returns zero.
		if (sizeof == 0) {
			for (int i = 0; i < fields.length; i++) {
				sizeof += fields[i].sizeof();
			}
		}
		return sizeof;
	}

	public void readValueFromPopulator(Populator p) throws Exception {
		// set the top level populator address
		PopulatorAddress top = p.getAddress();
		// Keeps a copy of the starting address, then restores the populator's address so field
		// population starts from the top.
		address = p.getAddress().getAddressClone(0);
		p.setAddress(top);

		for (int i = 0; i < fields.length; i++) {
			p.populate(fields[i]);
		}
	}

	public void writeValueToPopulator(Populator p) throws Exception {

		for (int i = 0; i < fields.length; i++) {
			p.writeValueFrom(fields[i]);
		}
	}

	/**
	 * returns the simple name of the extending class and the address
	 * @return the name of the extended class
	 */
	public String toString() {
		String name = getClass().getName();
		if (name.indexOf('.') >= 0) {
			name = name.substring(name.lastIndexOf('.') + 1, name.length());
		}
		return name + " @ " + address;
	}
}
