package com.ibm.retail.rpsvc;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.Vector;

class CharsetUtils {

	public static void main(String[] args) {
		System.out.println("Usable char sets:");
		System.out.println(getUsableCodePages());
	}

	/**
	 * @return List <String> of useful code pages
	 */
	public static Vector getUsableCodePages() {

		SortedMap csm = Charset.availableCharsets();
		Iterator it = csm.entrySet().iterator();
		Vector vJVM = new Vector();

		while (it.hasNext()) {
			java.util.Map.Entry me = (java.util.Map.Entry) it.next();
			String key = me.getKey().toString();
			// Charsets that cannot encode (decode-only ones) are dropped here, since each kept
			// name later gets an encoder.
			if (Charset.forName(key).canEncode()) {
				vJVM.add(key);
				// POS names such as "IBM-850" are JVM aliases ("ibm-850" of "IBM850")
				Iterator al = Charset.forName(key).aliases().iterator();
				while (al.hasNext())
					vJVM.add(((String) al.next()).toUpperCase());
			}
		}

		//
		// Intersection of JVM supported code pages and POS code pages
		//

		return vIntersection(vJVM, getVPOS());
	}

	
	// Full list of POS code pages, kept for future use.
	public static Vector getVPOS_future() {
		Vector vPOS = new Vector();
		vPOS.add("IBM-850");
		vPOS.add("IBM-301");
		vPOS.add("IBM-437");
		vPOS.add("IBM-819");
		vPOS.add("IBM-852");
		vPOS.add("IBM-855");
		vPOS.add("IBM-857");
		vPOS.add("IBM-858");
		vPOS.add("IBM-860");
		vPOS.add("IBM-861");
		vPOS.add("IBM-862");
		vPOS.add("IBM-863");
		vPOS.add("IBM-864");
		vPOS.add("IBM-865");
		vPOS.add("IBM-866");
		vPOS.add("IBM-869");
		vPOS.add("IBM-897");
		vPOS.add("IBM-932");
		vPOS.add("IBM-949");
		vPOS.add("IBM-950");
		vPOS.add("IBM-1088");
		vPOS.add("IBM-1116");
		vPOS.add("IBM-1117");
		vPOS.add("IBM-1118");
		vPOS.add("IBM-1119");
		vPOS.add("IBM-1250");
		vPOS.add("IBM-1251");
		vPOS.add("IBM-1252");
		vPOS.add("IBM-1253");
		vPOS.add("IBM-1254");
		vPOS.add("IBM-1257");
		vPOS.add("IBM-1381");
		return vPOS;
	}

	/**
	 * Only this one code page is offered, so the usable list holds at most "IBM-850", and it is
	 * empty if the JVM has no charset by that name or alias.
	 */
	public static Vector getVPOS() {
		// For now we force just code page 850
		Vector vPOS = new Vector();
		vPOS.add("IBM-850");
		return vPOS;
	}

	/**
	 * An intersection: it keeps the elements of v2 that v1 also contains,
	 * in v2's order, so duplicates in v2 stay duplicated.
	 */
	public static Vector vIntersection(Vector v1, Vector v2) {
		Iterator it = v2.iterator();
		Vector retVec = new Vector();
		while (it.hasNext()) {
			Object obj = it.next();
			if (v1.contains(obj))
				retVec.add(obj);
		}
		return retVec;
	}

	
	/**
	 * One encoder per usable code page, in the order of getUsableCodePages(); the list is empty if
	 * none is usable.
	 */
	public static Vector getEncoders() {

		Vector eVector = new Vector();
		
		Vector usableCharsets = getUsableCodePages();

		
		Iterator it = usableCharsets.iterator();
		while (it.hasNext()) {
			// The names come from Charset.availableCharsets() or their aliases, so forName resolves
			// them here.
			Charset eCharset = Charset.forName((String) it.next() );
			CharsetEncoder encoder = eCharset.newEncoder();
			eVector.add(encoder);
		}

		return eVector;
	}

}
