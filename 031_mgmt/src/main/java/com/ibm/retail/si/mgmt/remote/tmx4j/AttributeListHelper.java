package com.ibm.retail.si.mgmt.remote.tmx4j;

import javax.management.Attribute;
import javax.management.AttributeList;

/**
 * Converts an AttributeList to and from an Object[] holding one Object[] {name, value} per
 * attribute, in list order.
 */
public class AttributeListHelper {

	/**
	 * Construct from AttributeList
	 * 
	 * @param attrList
	 */
	public AttributeListHelper(AttributeList attrList) {
		setAttributeList(attrList);
	}
	/**
	 * Construct from Object[]
	 * 
	 * @param values
	 */
	public AttributeListHelper(Object[] values) {
		attrList = new AttributeList();
		for (int i=0; i<values.length; i++) {
			// Each element must be an Object[] with a String name at [0] and the value at [1]. Any
			// other shape fails with a ClassCastException or an ArrayIndexOutOfBoundsException.
			Object[] attr = (Object[]) values[i];
			attrList.add(new Attribute((String) attr[0], attr[1]));
		}
	}

	public void setAttributeList(AttributeList attrList) {
		// The list is kept as given, not copied, so later changes to it show through
		// getAttributeList and getValues.
		this.attrList = attrList;
	}
	public AttributeList getAttributeList() {
		return this.attrList;
	}
	public Object[] getValues() {
		Object[] values = new Object[attrList.size()];
		for (int i=0; i<values.length; i++) {
			// The list may hold only Attribute elements. Anything else fails the cast.
			Attribute attr = (Attribute) attrList.get(i);
			values[i] = new Object[] { attr.getName(), attr.getValue() };
		}
		return values;
	}
	private AttributeList attrList = null;
}
