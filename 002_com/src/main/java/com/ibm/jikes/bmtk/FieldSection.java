package com.ibm.jikes.bmtk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * FieldSection
 * This class represents the fields section of a Java class file.
 */
public final class FieldSection extends Section {

	// Fields:
	//
	private FieldVector fields;

	// Methods:
	//
	FieldSection(int startingOffset, ClassInfo cls, DataInputStream in)
		throws ClassFileException {
		init(startingOffset, cls, in);
	}

	/**
	 * Creates a Field Section with an empty FieldVector.
	 */
	public FieldSection() {
		this.fields = new FieldVector(0);
	}

	/**
	 * Initialize the Field Section from the passed input stream.
	 */
	synchronized void init(int startingOffset, ClassInfo cls,
				DataInputStream in) throws ClassFileException {
		int offset;

		int fcount, j;

		this.startingOffset = startingOffset;
		this.cls = cls;
		offset = startingOffset;

		try {
			// Class file layout: a u2 count, then for each field u2 flags, u2 name index, u2
			// descriptor index, and the field's attribute table. offset tracks the byte position
			// for error reports.
			fcount = in.readUnsignedShort();
			offset += 2;
			fields = new FieldVector(fcount);

			for (j = 0; j < fcount; j++) {
				int fieldAccessFlags = in.readUnsignedShort();
				offset += 2;
				int nameIndex = in.readUnsignedShort();
				offset += 2;
				int descriptorIndex = in.readUnsignedShort();
				offset += 2;

				AttributeSection fas = new AttributeSection();
				fas.init(offset, cls, in, null);
				// fas.init consumes the attribute bytes from the stream, so offset is advanced by
				// the section's length to stay aligned.
				offset += fas.getCurrentLength();

				Field f = new Field(cls, fieldAccessFlags, nameIndex, descriptorIndex, fas);

				fields.addElement(f);
			}

			// empty is cleared only when at least one field was read.
			if (fcount > 0)
				empty = false;

		} catch (IOException e) {
			// The reported offset is the position after the last read that completed.
			throw new ClassFileException(
							Messages.msg("cff.IOERR",
								e.getMessage()),
							cls.filename, offset);
		}
	}

	public FieldVector getFields() {
		return fields;
	}

	public void setFields(FieldVector fields) {
		this.fields = fields;
	}

	// Figure out the current length dynamically
	//
	public int getCurrentLength() {
		// There are 2 bytes for the count, then 6 fixed bytes per field plus its attributes. For
		// example, two fields whose attribute sections are 8 bytes each give 2 + 14 + 14 = 30.
		int length = 2;
		int j;

		// An empty section is just its two-byte count.
		if (empty)
			return length;
		for (j = 0; j < fields.size(); j++) {
			length += 6 + fields.elementAt(j).attributeSection.getCurrentLength();
		}
		return length;
	}

	/**
	 * Resolves the field associated with name, searching through this
	 * section's fields.  The field's name is the first part of name;
	 * the rest is resolved by the field.  If no field is found,
	 * returns null.
	 */
	Item resolveItemByName(String name) {
		String fieldName = "";
		String rest = "";
		int index;
		int i;

		// The name is split at the first dot, so "count.x.y" gives field "count" and rest "x.y".
		// With no dot, rest stays empty and the field resolves to itself.
		index = name.indexOf('.');
		if (index >= 0) {
			fieldName = name.substring(0, index);
			rest = name.substring(index + 1);
		}
		else
			fieldName = name;

		if (fieldName == null || fieldName.equals(""))
			return null;

		for (i = 0; i < fields.size(); i++) {
			// The first field with a matching name wins.
			if (fieldName.equals(fields.elementAt(i).name)) {
				return fields.elementAt(i).resolveItemByName(rest);
			}
		}

		return null;
	}

	//
	// The constant pool for the class file must be
	// written separately.
	//
	public void write(DataOutputStream out) throws IOException {
		// The write order must match the order init reads in.
		out.writeShort(fields.size());
		for (int i = 0; i < fields.size(); i++) {
			Field theField = fields.elementAt(i);
			out.writeShort(theField.accessFlags);
			out.writeShort(theField.nameIndex);
			out.writeShort(theField.descriptorIndex);
			theField.attributeSection.write(out);
		}
	}

	public void dump(PrintStream fp, int nestlev) {
		int j;

		for (j = 0; j < fields.size(); j++) {
			fields.elementAt(j).dump(fp, nestlev);
		}

	}

}
