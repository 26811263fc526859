package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * ExceptionsAttribute
 * This class represents a Java class attribute for indicating the exception
 * classes that should be thrown by the method with which it is associated.
 */
public class ExceptionsAttribute extends Attribute {

	// Public constants:
	//
	// names (fully qualified form)
	//
	public int[] nameIndices;

	// Methods:
	//
	synchronized void init(ClassInfo cls, int startingOffset,
		int length, byte[] value) throws ClassFileException {
		super.init(cls, startingOffset, length, value);
		// Each entry is a constant pool index read as an unsigned two-byte value, starting at byte
		// 0 of the attribute value.
		nameIndices = getU2ArrayValue(0);
	}

	//
	// Returns a String containing a list of exception names comma delimited
	// for use in tabular reporting
	//
	public String toString() {
		String s = "";
		if (nameIndices.length > 0) {
			for (int i = 0; i < nameIndices.length; i++) {
				String tempName = "";

				//
				// Treat index 0 as though it were the <finally> keyword
				//
				if (nameIndices[i] == 0)
					tempName = s + "<finally>";
				else
					tempName = s + ClassInfo.getSimpleName(
						((ClassOrStringInfo)cp[nameIndices[i]]).getValue());

				// The separator goes only between entries, so three names give "A, B, C" with no
				// trailing comma.
				s = tempName + (i == nameIndices.length - 1 ? "" : ", ");
			}
			return s;
		}
		else
			return s;   // return an empty string
	}

	//
	// Returns a String array containing the exception names of this attribute.
	//
	public String[] getExceptionNames(boolean simple) {
			String[] names = new String[nameIndices.length];
			for (int j = 0; j < nameIndices.length; j++) {
				names[j] = simple ? ClassInfo.getSimpleName(
						((ClassOrStringInfo)cp[nameIndices[j]]).getValue()) :
							((ClassOrStringInfo)cp[nameIndices[j]]).getValue();
			}
			return names;
	}

	//
	// Returns the Method that contains this attribute.
	//
	public Method getMethod() {
			return (Method) getContainingItem();
	}

	public void dump(PrintStream fp, int nestlev) {
		String nest = "";
		int i;
		for (i = 0; i < nestlev; i++)
			nest += "  ";

		super.dump(fp, nestlev);
		if (nameIndices.length > 0) {

			fp.print(nest + "  "
				+ Messages.msg("cff.VALUMSG"));
			for (i = 0; i < nameIndices.length; i++) {
				fp.print(((ClassOrStringInfo)cp[nameIndices[i]]).getValue()
						+ " ");
			}
			fp.println();
		}

	}

	public void write(DataOutputStream out) throws IOException {
		// The attribute length is the 2-byte count plus 2 bytes per index, so 3 exceptions give 8.
		// The count and indices follow in the same order init reads them.
		out.writeInt(2 + nameIndices.length * 2);
		out.writeShort(nameIndices.length);
		for (int i = 0; i < nameIndices.length; i++)
			out.writeShort(nameIndices[i]);
	}

}
