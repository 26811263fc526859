/*
 * Flattens an MBeanInfo into nested Object arrays of Strings, Booleans and further arrays, and
 * rebuilds an MBeanInfo from that form. The MBeanInfo constructor converts at once and keeps only
 * the array. getMBeanInfo decodes that array again on every call, so a helper built either way can
 * give both forms. Constructor parameters and operations are handed to MBeanParameterInfoHelper
 * and MBeanOperationInfoHelper, whose value arrays are nested here without being looked into.
 */
package com.ibm.retail.si.mgmt.remote.tmx4j;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanConstructorInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;

/**
 * Converts an MBeanInfo to and from a positional Object[]: 0 class name, 1 description,
 * 2 attributes (each {name, type, description, readable, writable, is}), 3 constructors (each
 * {name, description, parameter values}), 4 operations (MBeanOperationInfoHelper values),
 * 5 notifications (each {name, description, types}).
 */
public class MBeanInfoHelper {

	/**
	 * Construct from MBeanInfo
	 * 
	 * @param info
	 */
	public MBeanInfoHelper(MBeanInfo info) {
		MBeanAttributeInfo[] attrs = info.getAttributes();
		Object[] attrValues = new Object[attrs.length];
		for (int i=0; i<attrs.length; i++) {
			// The three flags are boxed as Booleans so the entry holds only objects; getMBeanInfo
			// unboxes them at indexes 3 to 5.
			attrValues[i] = new Object[] { attrs[i].getName(), attrs[i].getType(), attrs[i].getDescription(),
					Boolean.valueOf(attrs[i].isReadable()), Boolean.valueOf(attrs[i].isWritable()),
					Boolean.valueOf(attrs[i].isIs()) };
		}
		MBeanConstructorInfo[] ctors = info.getConstructors();
		Object[] ctorValues = new Object[ctors.length];
		for (int i=0; i<ctors.length; i++) {
			// Each constructor's signature becomes an array of parameter value arrays, nested at
			// index 2 of that constructor's entry.
			MBeanParameterInfo[] sig = ctors[i].getSignature();
			Object[] sigValues = new Object[sig.length];
			for (int j=0; j<sig.length; j++) {
				sigValues[j] = new MBeanParameterInfoHelper(sig[j]).getValues();
			}
			ctorValues[i] = new Object[] { ctors[i].getName(), ctors[i].getDescription(), sigValues };
		}
		MBeanOperationInfo[] ops = info.getOperations();
		Object[] opValues = new Object[ops.length];
		for (int i=0; i<ops.length; i++) {
			opValues[i] = new MBeanOperationInfoHelper(ops[i]).getValues();
		}
		MBeanNotificationInfo[] notifs = info.getNotifications();
		Object[] notifValues = new Object[notifs.length];
		for (int i=0; i<notifs.length; i++) {
			// The notification types are stored as the String[] itself, at index 2 after the name
			// and description.
			notifValues[i] = new Object[] { notifs[i].getName(), notifs[i].getDescription(), notifs[i].getNotifTypes() };
		}
		// The positions set here are the indexes getMBeanInfo casts back, so the two must change
		// together.
		values = new Object[] { info.getClassName(), info.getDescription(), attrValues, ctorValues, opValues, notifValues };
	}
	/**
	 * Construct from Object[]
	 * 
	 * @param values
	 */
	public MBeanInfoHelper(Object[] values) {
		// The array reference is kept as given. Its layout is only checked when getMBeanInfo casts
		// its parts, and a wrong shape fails there with a ClassCastException or an index error.
		this.values = values;
	}

	public Object[] getValues() {
		return this.values;
	}
	public MBeanInfo getMBeanInfo() {
		Object[] attrValues = (Object[]) values[2];
		MBeanAttributeInfo[] attrs = new MBeanAttributeInfo[attrValues.length];
		for (int i=0; i<attrs.length; i++) {
			Object[] a = (Object[]) attrValues[i];
			// A null flag in positions 3 to 5 would throw a NullPointerException when unboxed.
			attrs[i] = new MBeanAttributeInfo((String) a[0], (String) a[1], (String) a[2],
					((Boolean) a[3]).booleanValue(), ((Boolean) a[4]).booleanValue(), ((Boolean) a[5]).booleanValue());
		}
		Object[] ctorValues = (Object[]) values[3];
		MBeanConstructorInfo[] ctors = new MBeanConstructorInfo[ctorValues.length];
		for (int i=0; i<ctors.length; i++) {
			Object[] c = (Object[]) ctorValues[i];
			Object[] sigValues = (Object[]) c[2];
			MBeanParameterInfo[] sig = new MBeanParameterInfo[sigValues.length];
			for (int j=0; j<sig.length; j++) {
				sig[j] = new MBeanParameterInfoHelper((Object[]) sigValues[j]).getMBeanParameterInfo();
			}
			ctors[i] = new MBeanConstructorInfo((String) c[0], (String) c[1], sig);
		}
		Object[] opValues = (Object[]) values[4];
		MBeanOperationInfo[] ops = new MBeanOperationInfo[opValues.length];
		for (int i=0; i<ops.length; i++) {
			ops[i] = new MBeanOperationInfoHelper((Object[]) opValues[i]).getMBeanOperationInfo();
		}
		Object[] notifValues = (Object[]) values[5];
		MBeanNotificationInfo[] notifs = new MBeanNotificationInfo[notifValues.length];
		for (int i=0; i<notifs.length; i++) {
			Object[] n = (Object[]) notifValues[i];
			// MBeanNotificationInfo takes the types first, while the array keeps them last, so the
			// indexes are used out of order on purpose.
			notifs[i] = new MBeanNotificationInfo((String[]) n[2], (String) n[0], (String) n[1]);
		}
		// Class name and description come from positions 0 and 1, matching the order of the
		// constructor above.
		return new MBeanInfo((String) values[0], (String) values[1], attrs, ctors, ops, notifs);
	}
	private Object[] values = null;
}
