/*
 * Converts values and type descriptions between the CIM (WBEM) type system and plain Java, in both
 * directions. CIM type codes become Java class names, and Java objects become CIM types. Generic
 * Object[] arrays are retyped to the element class a CIM array type names, and CIMValue contents
 * are unwrapped into ordinary Java objects. Date-times are turned into java.util.Date along the
 * way, and a Windows file-time count is converted as well. Every method is static and keeps no
 * state apart from a shared logger for unrecognised types, so calls need no particular order.
 */
package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Date;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.cim.UnsignedInt8;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CIMUtil {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Shared by every method; only used to warn when a CIM type falls outside the handled cases.
	 */
	private static Log log = LogFactory.getLog(CIMUtil.class);
	
	/**
	 * Builds the name as Class.getName() would spell it, for use where a type is named as text
	 * rather than as a Class object.
	 */
	public static String mapCIMDataType(CIMDataType dtype)
	{
		String result = null;

		// A missing type is treated as a plain String, the same fallback the default case uses.
		if (dtype == null) {
			return String.class.getName();
		}

		switch (dtype.getType()) {
		case CIMDataType.UINT8: // array def is [LUnsignedInt8;
			result = UnsignedInt8.class.getName();			
			break;

		case CIMDataType.SINT8:
			result = Byte.class.getName();			
			break;

		case CIMDataType.UINT16: // array def is [LUnsignedInt16;
			result = UnsignedInt16.class.getName();
			break;

		case CIMDataType.SINT16:
			result = Short.class.getName();			
			break;

		case CIMDataType.UINT32: // array def is [LUnsignedInt32;
			result = UnsignedInt32.class.getName();
			break;

		case CIMDataType.SINT32:
			result = Integer.class.getName();			
			break;

		case CIMDataType.UINT64: // array def is [LUnsignedInt64;
			result = UnsignedInt64.class.getName();
			break;

		case CIMDataType.SINT64:
			result = Long.class.getName();			
			break;

		case CIMDataType.STRING:
			result = String.class.getName();			
			break;

		case CIMDataType.BOOLEAN:
			// Scalar boolean and char16 map to the primitive names "boolean" and "char", while the
			// other scalars map to wrapper classes.
			result = boolean.class.getName();
			break;

		case CIMDataType.REAL32:
			result = Float.class.getName();			
			break;

		case CIMDataType.REAL64:
			result = Double.class.getName();			
			break;

		case CIMDataType.DATETIME:
			result = CIMDateTime.class.getName();			
			break;

		case CIMDataType.CHAR16:
			result = Character.TYPE.getName();			
			break;

		case CIMDataType.UINT8_ARRAY: // array def is [LUnsignedInt8;
			// Object array names are "[L" followed by the element class name, so SINT8_ARRAY gives
			// "[Ljava.lang.Byte".
			result = "[L" + UnsignedInt8.class.getName();
			break;

		case CIMDataType.SINT8_ARRAY:
			result = "[L" + Byte.class.getName();
			break;

		case CIMDataType.UINT16_ARRAY: // array def is [LUnsignedInt16;
			result = "[L" + UnsignedInt16.class.getName();
			break;

		case CIMDataType.SINT16_ARRAY:
			result = "[L" + Short.class.getName();
			break;

		case CIMDataType.UINT32_ARRAY: // array def is [LUnsignedInt32;
			result = "[L" + UnsignedInt32.class.getName();
			break;

		case CIMDataType.SINT32_ARRAY:
			result = "[L" + Integer.class.getName();
			break;

		case CIMDataType.UINT64_ARRAY: // array def is [LUnsignedInt64;
			result = "[L" + UnsignedInt64.class.getName();
			break;

		case CIMDataType.SINT64_ARRAY:
			result = "[L" + Long.class.getName();
			break;

		case CIMDataType.STRING_ARRAY:
			result = "[L" + String.class.getName();
			break;

		case CIMDataType.BOOLEAN_ARRAY:
			// Boolean and char16 arrays use the primitive array names "[Z" and "[C", matching
			// their primitive scalar names.
			result = "[Z";
			break;

		case CIMDataType.REAL32_ARRAY:
			result = "[L" + Float.class.getName();
			break;

		case CIMDataType.REAL64_ARRAY:
			result = "[L" + Double.class.getName();
			break;

		case CIMDataType.DATETIME_ARRAY:
			result = "[L" + CIMDateTime.class.getName();
			break;

		case CIMDataType.CHAR16_ARRAY:
			result = "[C";
			break;
			
		case CIMDataType.REFERENCE :
			// A reference is represented by the object path class rather than by the referenced
			// instance.
			result = CIMObjectPath.class.getName();
			break;

		// cases that are unexpected
		default :
			// Checking the level first avoids building the message string when warnings are off.
			if (log.isWarnEnabled()) {
				log.warn("Unknown CIM Data type: " + dtype.toString());
			}
			// best guess is to set the type to a String or String[].
			if (dtype.isArrayType()) {
				// array def is [Ljava.lang.String;
				result = "[Ljava." + String.class.getName().substring(5);
			}
			else {
				// Worked value for the array branch above: "java.lang.String".substring(5) is
				// "lang.String", so result is "[Ljava.lang.String", the same form the STRING_ARRAY
				// case yields.
				result = String.class.getName();
			}
		
			break;
			
		}

		return result;
	}


	/**
	 * Tests the object's runtime class against each supported wrapper, CIM class and array in turn
	 * and returns the matching predefined CIMDataType.
	 */
	public static CIMDataType getCIMDataType(Object obj) {
		CIMDataType result = null;


		if (obj instanceof Boolean) {
			result = CIMDataType.getPredefinedType(CIMDataType.BOOLEAN);
		}
		else if (obj instanceof Boolean[]) {
			// Only object arrays match these checks; a primitive array such as int[] or boolean[]
			// is not an instance of Integer[] or Boolean[] and ends in the NULL type.
			result = CIMDataType.getPredefinedType(CIMDataType.BOOLEAN_ARRAY);
		}
		else if (obj instanceof Character) {
			result = CIMDataType.getPredefinedType(CIMDataType.CHAR16);
		}
		else if (obj instanceof Character[]) {
			result = CIMDataType.getPredefinedType(CIMDataType.CHAR16_ARRAY);
		}
		else if (obj instanceof CIMDateTime) {
			result = CIMDataType.getPredefinedType(CIMDataType.DATETIME);
		}
		else if (obj instanceof CIMDateTime[]) {
			result = CIMDataType.getPredefinedType(CIMDataType.DATETIME_ARRAY);
		}
		else if (obj instanceof Float) {
			result = CIMDataType.getPredefinedType(CIMDataType.REAL32);
		}
		else if (obj instanceof Float[]) {
			result = CIMDataType.getPredefinedType(CIMDataType.REAL32_ARRAY);
		}
		else if (obj instanceof Double) {
			result = CIMDataType.getPredefinedType(CIMDataType.REAL64);
		}
		else if (obj instanceof Double[]) {
			result = CIMDataType.getPredefinedType(CIMDataType.REAL64_ARRAY);
		}
		else if (obj instanceof CIMObjectPath) {
			result = CIMDataType.getPredefinedType(CIMDataType.REFERENCE);
		}
		else if (obj instanceof Byte) {
			result = CIMDataType.getPredefinedType(CIMDataType.SINT8);
		}
		else if (obj instanceof Byte[]) {
			result = CIMDataType.getPredefinedType(CIMDataType.SINT8_ARRAY);
		}
		else if (obj instanceof Short) {
			result = CIMDataType.getPredefinedType(CIMDataType.SINT16);
		}
		else if (obj instanceof Short[]) {
			result = CIMDataType.getPredefinedType(CIMDataType.SINT16_ARRAY);
		}
		else if (obj instanceof Integer) {
			result = CIMDataType.getPredefinedType(CIMDataType.SINT32);
		}
		else if (obj instanceof Integer[]) {
			result = CIMDataType.getPredefinedType(CIMDataType.SINT32_ARRAY);
		}
		else if (obj instanceof Long) {
			result = CIMDataType.getPredefinedType(CIMDataType.SINT64);
		}
		else if (obj instanceof Long[]) {
			result = CIMDataType.getPredefinedType(CIMDataType.SINT64_ARRAY);
		}
		else if (obj instanceof String) {
			result = CIMDataType.getPredefinedType(CIMDataType.STRING);
		}
		else if (obj instanceof String[]) {
			result = CIMDataType.getPredefinedType(CIMDataType.STRING_ARRAY);
		}
		else if (obj instanceof UnsignedInt8) {
			result = CIMDataType.getPredefinedType(CIMDataType.UINT8);
		}
		else if (obj instanceof UnsignedInt8[]) {
			result = CIMDataType.getPredefinedType(CIMDataType.UINT8_ARRAY);
		}
		else if (obj instanceof UnsignedInt16) {
			result = CIMDataType.getPredefinedType(CIMDataType.UINT16);
		}
		else if (obj instanceof UnsignedInt16[]) {
			result = CIMDataType.getPredefinedType(CIMDataType.UINT16_ARRAY);
		}
		else if (obj instanceof UnsignedInt32) {
			result = CIMDataType.getPredefinedType(CIMDataType.UINT32);
		}
		else if (obj instanceof UnsignedInt32[]) {
			result = CIMDataType.getPredefinedType(CIMDataType.UINT32_ARRAY);
		}
		else if (obj instanceof UnsignedInt64) {
			result = CIMDataType.getPredefinedType(CIMDataType.UINT64);
		}
		else if (obj instanceof UnsignedInt64[]) {
			result = CIMDataType.getPredefinedType(CIMDataType.UINT64_ARRAY);
		}
		else {
			// Reached for null input too, since instanceof is false for null, and for any
			// unsupported class such as java.util.Date or a List.
			result = CIMDataType.getPredefinedType(CIMDataType.NULL);
		}
		

		return result;
	}


	/**
	 * Needed when array data arrives as a generic Object[] but the CIM type calls for a specific
	 * element class. Each element is cast into a new array of that class, so a String[] for
	 * STRING_ARRAY is copied into a fresh String[]. Non-array types, null targets and primitive
	 * arrays are returned as passed, and dtype must not be null since it is dereferenced first.
	 */
	public static Object convertTargetArrayFromCIMType(Object target, CIMDataType dtype) {
		Object result = target;

		// locate array types
		if (dtype.isArrayType()) {
			// change form an obj[] to the correct type
			if (target != null && target instanceof Object[]) {
				Object[] oarray = (Object[]) target;

				// make array by type
				switch(dtype.getType()) {
				
				case CIMDataType.BOOLEAN_ARRAY: {
					// The new array has the same length, so an empty input gives an empty typed
					// array. Null elements pass through the cast unchanged, while an element of
					// another class throws ClassCastException.
					Boolean[] newarray = new Boolean[oarray.length];
					for (int i=0;i < oarray.length;i++) {
						newarray[i] = (Boolean) oarray[i];
					}
					result = newarray;
					break;
				}
				case CIMDataType.CHAR16_ARRAY: {
					Character[] newarray = new Character[oarray.length];
					for (int i=0;i < oarray.length;i++) {
						newarray[i] = (Character) oarray[i];
					}
					result = newarray;
					break;
				}
				case CIMDataType.DATETIME_ARRAY: {
					CIMDateTime[] newarray = new CIMDateTime[oarray.length];
					for (int i=0;i < oarray.length;i++) {
						newarray[i] = (CIMDateTime) oarray[i];
					}
					result = newarray;
					break;
				}
				case CIMDataType.REAL32_ARRAY: {
					Float[] newarray = new Float[oarray.length];
					for (int i=0;i < oarray.length;i++) {
						newarray[i] = (Float) oarray[i];
					}
					result = newarray;
					break;
				}
				case CIMDataType.REAL64_ARRAY: {
					Double[] newarray = new Double[oarray.length];
					for (int i=0;i < oarray.length;i++) {
						newarray[i] = (Double) oarray[i];
					}
					result = newarray;
					break;
				}
				case CIMDataType.SINT8_ARRAY: {
					Byte[] newarray = new Byte[oarray.length];
					for (int i=0;i < oarray.length;i++) {
						newarray[i] = (Byte) oarray[i];
					}
					result = newarray;
					break;
				}
				case CIMDataType.SINT16_ARRAY: {
					Short[] newarray = new Short[oarray.length];
					for (int i=0;i < oarray.length;i++) {
						newarray[i] = (Short) oarray[i];
					}
					result = newarray;
					break;
				}
				case CIMDataType.SINT32_ARRAY: {
					Integer[] newarray = new Integer[oarray.length];
					for (int i=0;i < oarray.length;i++) {
						newarray[i] = (Integer) oarray[i];
					}
					result = newarray;
					break;
				}
				case CIMDataType.SINT64_ARRAY: {
					Long[] newarray = new Long[oarray.length];
					for (int i=0;i < oarray.length;i++) {
						newarray[i] = (Long) oarray[i];
					}
					result = newarray;
					break;
				}
				case CIMDataType.STRING_ARRAY: {
					String[] newarray = new String[oarray.length];
					for (int i=0;i < oarray.length;i++) {
						newarray[i] = (String) oarray[i];
					}
					result = newarray;
					break;
				}
				case CIMDataType.UINT8_ARRAY: {
					UnsignedInt8[] newarray = new UnsignedInt8[oarray.length];
					for (int i=0;i < oarray.length;i++) {
						newarray[i] = (UnsignedInt8) oarray[i];
					}
					result = newarray;
					break;
				}
				case CIMDataType.UINT16_ARRAY: {
					UnsignedInt16[] newarray = new UnsignedInt16[oarray.length];
					for (int i=0;i < oarray.length;i++) {
						newarray[i] = (UnsignedInt16) oarray[i];
					}
					result = newarray;
					break;
				}
				case CIMDataType.UINT32_ARRAY: {
					UnsignedInt32[] newarray = new UnsignedInt32[oarray.length];
					for (int i=0;i < oarray.length;i++) {
						newarray[i] = (UnsignedInt32) oarray[i];
					}
					result = newarray;
					break;
				}
				case CIMDataType.UINT64_ARRAY: {
					UnsignedInt64[] newarray = new UnsignedInt64[oarray.length];
					for (int i=0;i < oarray.length;i++) {
						newarray[i] = (UnsignedInt64) oarray[i];
					}
					result = newarray;
					break;
				}

				// other array types are returned unchanged
				default: {
					// Array types not listed above, such as reference arrays, keep the original
					// Object[] untouched.
					break;
				}
				
				}
			}
		}
		
		return result;
	}


	/**
	 * Unwraps the value held by a CIMValue according to its declared CIM type. Most types come
	 * back as the held object or array itself. Date-times become java.util.Date and references
	 * become their string form, so callers receive no CIM date or path objects. An unrecognised
	 * type is logged and yields null.
	 */
	public static Object mapCIMValueToPrimitive(CIMValue cvalue) {
		Object result = null;
		
		if (cvalue == null) {
			// Fails fast on null input, unlike the type mapper above, which falls back to String
			// for a null type.
			throw new IllegalArgumentException("Null value");
		}
		
		switch(cvalue.getType().getType()){
		case CIMDataType.BOOLEAN:
			// The cast checks that the held object matches the declared type and throws
			// ClassCastException if it does not. A null held value passes the scalar casts and is
			// returned as null.
			result = (Boolean) cvalue.getValue();
			break;
		case CIMDataType.BOOLEAN_ARRAY:
			result = (Boolean[]) cvalue.getValue();
			break;
		case CIMDataType.CHAR16:
			result = (Character) cvalue.getValue();
			break;
		case CIMDataType.CHAR16_ARRAY:
			result = (Character[]) cvalue.getValue();
			break;
		case CIMDataType.DATETIME: {
			CIMDateTime cd = (CIMDateTime) cvalue.getValue();
			// Goes through the Calendar to get a Date; a null held value here throws
			// NullPointerException instead of returning null.
			result = cd.getCalendar().getTime();
			break;
		}
		case CIMDataType.REAL32:
			result = (Float) cvalue.getValue();
			break;
		case CIMDataType.REAL32_ARRAY:
			result = (Float[]) cvalue.getValue();
			break;
		case CIMDataType.REAL64:
			result = (Double) cvalue.getValue();
			break;
		case CIMDataType.REAL64_ARRAY:
			result = (Double[]) cvalue.getValue();
			break;
		case CIMDataType.REFERENCE:
			// References are flattened with toString, so callers get the path as text and cannot
			// navigate it as an object.
			result = cvalue.getValue().toString();
			break;
		case CIMDataType.SINT8:
			result = (Byte) cvalue.getValue();
			break;
		case CIMDataType.SINT8_ARRAY:
			result = (Byte[]) cvalue.getValue();
			break;
		case CIMDataType.SINT16:
			result = (Short) cvalue.getValue();
			break;
		case CIMDataType.SINT16_ARRAY:
			result = (Short[]) cvalue.getValue();
			break;
		case CIMDataType.SINT32:
			result = (Integer) cvalue.getValue();
			break;
		case CIMDataType.SINT32_ARRAY:
			result = (Integer[]) cvalue.getValue();
			break;
		case CIMDataType.SINT64:
			result = (Long) cvalue.getValue();
			break;
		case CIMDataType.SINT64_ARRAY:
			result = (Long[]) cvalue.getValue();
			break;
		case CIMDataType.STRING:
			result = (String) cvalue.getValue();
			break;
		case CIMDataType.STRING_ARRAY:
			result = (String[]) cvalue.getValue();
			break;
		case CIMDataType.UINT8:
			result = (UnsignedInt8) cvalue.getValue();
			break;
		case CIMDataType.UINT8_ARRAY:
			result = (UnsignedInt8[]) cvalue.getValue();
			break;
		case CIMDataType.UINT16:
			result = (UnsignedInt16) cvalue.getValue();
			break;
		case CIMDataType.UINT16_ARRAY:
			result = (UnsignedInt16[]) cvalue.getValue();
			break;
		case CIMDataType.UINT32:
			result = (UnsignedInt32) cvalue.getValue();
			break;
		case CIMDataType.UINT32_ARRAY:
			result = (UnsignedInt32[]) cvalue.getValue();
			break;
		case CIMDataType.UINT64:
			result = (UnsignedInt64) cvalue.getValue();
			break;
		case CIMDataType.UINT64_ARRAY:
			result = (UnsignedInt64[]) cvalue.getValue();
			break;
		case CIMDataType.DATETIME_ARRAY: {
			// Each element is converted the same way as a single DATETIME, giving a Date[] of
			// equal length; a null element or a null array throws NullPointerException.
			CIMDateTime[] cal = (CIMDateTime[]) cvalue.getValue();
			Date[] dates = new Date[cal.length];
			for (int i=0;i<cal.length;i++) {
				CIMDateTime cd = cal[i];
				dates[i] = cd.getCalendar().getTime();
			}
			result = dates;
			break;
		}

			// unhandled types
		default:
			if (log.isWarnEnabled()) {
				log.warn("Unknown type for CIM value mapping: " + cvalue.getType());
			}
		}

		return result;
	}


	/**
	 * Windows file times count 100-nanosecond ticks from 1 Jan 1601, and Date counts milliseconds
	 * from 1 Jan 1970.
	 */
	public static Date formatWindowsTimeStamp(long timeStamp)
	{
		// convert time from 100 nanoseconds since 1/1/1601 to ms since 1/1/70.
		long diff = 11644473600000l * 10000;
		// The offset is the millisecond gap between the two epochs times 10000 ticks per
		// millisecond. A file time of 116444736000000000 therefore becomes 0, the 1970 epoch, and
		// subtracting before dividing keeps the arithmetic within long range.
		timeStamp -= diff;
		// Integer division turns ticks into milliseconds and drops the sub-millisecond part,
		// rounding toward zero. For example, 116444736000019999 gives 19999 / 10000 = 1 ms after
		// the epoch.
		timeStamp = timeStamp / 10000;
		return new Date(timeStamp);
	}


}
