package com.ibm.jikes.bmtk;

import java.io.PrintStream;
import java.util.Enumeration;

/**
 * Field
 * This class represents a Java class field item.
 */
public class Field extends Item implements Cloneable {

	// Fields:
	//
	public int accessFlags;

	/**
	 * The parsed data for the field's type.
	 * DO NOT change this unless you also change {@link #descriptorIndex}!
	 */
	public Descriptor descriptor;

	/** The attributes for this field. */
	public AttributeSection attributeSection;

	/**
	 * The constant pool index of the field's type descriptor.
	 */
	public int descriptorIndex;

	public int getAccessFlags() {
		return accessFlags;
	}

	public void setAccessFlags(int accessFlags) {
		this.accessFlags = accessFlags;
	}

	/**
	 * Change the type of the field, and adjust the constant pool as
	 * appropriate.
	 */
	public void setType(String typeName) {
		// The name is added to the constant pool first, so setDescription receives an index that
		// already exists.
		setDescription(typeName, cls.constantPool.addName(typeName));
	}

	/**
	 * Get the source form of this field's type descriptor.
	 */
	public String getType() {
		return descriptor.toString();
	}

	/**
	 * Return the string form of the field type descriptor.
	 */
	public String getDescription() {
		return descriptor.toString();
	}

	/**
	 * Set a new field type. Used by {@link #setType(String)}.
	 * @param desc The string form of the field type to set
	 * @param descIndex The constant pool index for the given type
	 */
	public void setDescription(String desc, int descIndex){
		// The descriptor and descriptorIndex must always change together. Both are written here so
		// the emitted index matches the parsed type.
		descriptor.set(desc, descIndex);
		descriptorIndex = descIndex;
	}


	/**
	 * indicates if this field is hidden or not
	 */
	private boolean hidden = false;


	protected Field() {
	}

	/**
	 * Constructs a Field with the specified parameters which arise
	 * from the parsing of a class file.
	 */
	public Field(ClassInfo cls, int accessFlags, int nameIndex,
		int descriptorIndex, AttributeSection as) {
		// nameIndex and descriptorIndex must refer to Utf8Info entries; any other entry type fails
		// the cast with ClassCastException.
		name = ((Utf8Info)cls.constantPool.cp[nameIndex]).getValue();
		this.nameIndex = nameIndex;
		this.cls = cls;
		this.accessFlags = accessFlags;
		this.descriptor = new Descriptor(cls,
			((Utf8Info)cls.constantPool.cp[descriptorIndex]).getValue(),
			descriptorIndex, name);
		this.descriptorIndex = descriptorIndex;
		this.attributeSection = as;
		// Every attribute records this field as its container, so an attribute can reach its
		// owner.
		for (int i = 0; i < attributeSection.attributes.size(); i++) {
			attributeSection.attributes.elementAt(i).setContainedIn(this);
		}
	}

	/**
	 * Constructs a Field with the specified parameters created by
	 * the user and from a source-form type name (e.g. String).
	 * @param classSourceName     The field's type, in source form.
	 * @param fieldName           The field's name.
	 */
	public Field(ClassInfo cls, int accessFlags, String classSourceName,
					String fieldName) {
		this(cls, accessFlags, classSourceName, fieldName, new AttributeSection());
	}

	/**
	 * Constructs a Field with the specified parameters which arise
	 * from the parsing of a class file.
	 */
	public Field(ClassInfo cls, int accessFlags, int nameIndex,
				int descriptorIndex) {
		this(cls, accessFlags, nameIndex, descriptorIndex, new AttributeSection());
	}

	/**
	 * Constructs a Field with the specified parameters created by
	 * the user and from a source-form type name (e.g. String).
	 * @param classSourceName     The field's type, in source form.
	 * @param fieldName           The field's name.
	 */
	public Field(ClassInfo cls, int accessFlags, String classSourceName,
			String fieldName, AttributeSection as) {
		// The field name and the descriptor-form type are both added as Utf8 entries before
		// delegating, because the index-based constructor reads them back from the pool.
		this(cls, accessFlags, cls.constantPool.addUtf8(fieldName),
			cls.constantPool.addUtf8(Descriptor.mapFromJavaNameToDescriptorName(
									classSourceName)), as);
	}


	/**
	 * Make a shallow copy.
	 */
	public Field shallowCopy() {
		// This returns null if clone throws. The descriptor, attribute section and properties are
		// shared with the original, not duplicated.
		Field field = null;
		try {
			field = (Field) clone();
		} catch (CloneNotSupportedException cnse){
		}

		return field;
	}

	/**
	 * Set this field's name.
	 */
	public void setName(String name) {
		setName(name, this.cls.getConstantPool().addName(name));
	}


	/**
	 * Copy this field to another class.
	 */
	public Field copyToOtherClass(ClassInfo cls) {
		this.cls.getConstantPool();
		ConstantPool newCP = cls.getConstantPool();

		// The copy is always made public. Its name and type indices are entries in the target
		// class's pool, not this one.
		Field newMember = new Field(cls,
			Item.makePublic(this.getAccessFlags()),
			newCP.addName(this.getName()),
			newCP.addName(this.getType()));

		if (this.properties != null) {
			// Keys and values are walked in lockstep, which assumes both enumerations visit the
			// entries in the same order.
			Enumeration keys = this.properties.keys();
			Enumeration elements = this.properties.elements();

			while (keys.hasMoreElements()) {
				newMember.putProperty((String)keys.nextElement(),
					elements.nextElement());
			}
		}

		// The copy is already appended to the target class's fields, so callers must not add it
		// again.
		cls.getFields().addElement(newMember);

		return newMember;
	}


	public boolean isTransient() {
		// The masks are JVM access flag bits. isConstant and isFinal test the same 0x10 bit.
		if ((accessFlags & ACC_TRANSIENT) > 0)
			return true;
		else
			return false;
	}

	public boolean isVolatile() {
		if ((accessFlags & ACC_VOLATILE) > 0)
			return true;
		else
			return false;
	}

	public boolean isConstant() {
		if ((accessFlags & ACC_FINAL) > 0)
			return true;
		else
			return false;
	}

	public boolean isStatic() {
		if ((accessFlags & ACC_STATIC) > 0)
			return true;
		else
			return false;
	}

	public boolean isPrivate() {
		if ((accessFlags & ACC_PRIVATE) == 0)
			return false;
		else
			return true;
	}

	public boolean isFinal() {
		if ((accessFlags & ACC_FINAL) == 0)
			return false;
		else
			return true;
	}

	public boolean isProtected() {
		if ((accessFlags & ACC_PROTECTED) == 0)
			return false;
		else
			return true;
	}

	public boolean isNative() {
		if ((accessFlags & ACC_NATIVE) == 0)
			return false;
		else
			return true;
	}

	public boolean isAbstract() {
		if ((accessFlags & ACC_ABSTRACT) == 0)
			return false;
		else
			return true;
	}

	public boolean isPublic() {
		if ((accessFlags & ACC_PUBLIC) > 0)
			return true;
		else
			return false;
	}


	/**
	 * Clearing the other two visibility bits leaves exactly one of public, private and protected
	 * set. becomePrivate, becomeProtected and becomePublic follow this rule; the remaining become
	 * methods only set bits and never clear any.
	 */
	public void becomePrivate() {
		accessFlags &= ~ACC_PROTECTED;
		accessFlags &= ~ACC_PUBLIC;
		accessFlags |= ACC_PRIVATE;
	}

	public void becomeFinal() {
		accessFlags |= ACC_FINAL;
	}

	public void becomeProtected() {
		accessFlags &= ~ACC_PRIVATE;
		accessFlags &= ~ACC_PUBLIC;
		accessFlags |= ACC_PROTECTED;
	}

	public void becomeNative() {
		accessFlags |= ACC_NATIVE;
	}

	public void becomeStatic() {
		accessFlags |= ACC_STATIC;
	}

	public void becomeAbstract() {
		accessFlags |= ACC_ABSTRACT;
	}

	public void becomePublic() {
		accessFlags &= ~ACC_PRIVATE;
		accessFlags &= ~ACC_PROTECTED;
		accessFlags |= ACC_PUBLIC;
	}


	public String getAccessKeywords() {
		return getAccessKeywords(accessFlags);
	}

	/**
	 * Returns the modifier keywords for the given access flags,
	 * each followed by a space.
	 */
	public String getAccessKeywords(int fv) {
		String accessKeywords = "";
		if ((fv & ACC_PUBLIC) > 0){

			// Inside an interface, public, static and final are implicit, so they are left out of
			// the keyword string.
			if (!cls.isInterface())
				accessKeywords += "public ";
		}
		if ((fv & ACC_PRIVATE) > 0) accessKeywords += "private ";
		if ((fv & ACC_PROTECTED) > 0) accessKeywords += "protected ";
		if ((fv & ACC_STATIC) > 0){

			if (!cls.isInterface())
				accessKeywords += "static ";
		}

		if ((fv & ACC_FINAL) > 0){

			if (!cls.isInterface())
				accessKeywords += "final ";
		}

		if ((fv & ACC_VOLATILE) > 0) accessKeywords += "volatile ";
		if ((fv & ACC_TRANSIENT) > 0) accessKeywords += "transient ";

		int akl = accessKeywords.length();
		if (akl > 1)
			return accessKeywords.substring(0, akl);
		else
			return accessKeywords;
	}

	/**
	 * Returns true if this field is hidden.
	 * @return whether this field is hidden
	 */
	public boolean isHidden() {
		return hidden;
	}

	/**
	 * Set the hidden status of this field.
	 */
	void setHidden() {
		hidden = true;
	}

	/**
	 * Returns true if this field has the default access level (package) access.
	 */
	public boolean hasDefaultAccess() {
		// private | protected | public
		return ((accessFlags & 0x07) == 0);
	}

	/**
	 * Returns true if this field has the private access, and not protected.
	 */
	public boolean hasPrivateButNotProtectedAccess() {
		// This is true only when bit 0x02 is set and 0x04 is clear.
		return (((accessFlags & ACC_PRIVATE) > 0)
			&& ((accessFlags & ACC_PROTECTED) == 0));
	}

	/**
	 * Returns true if this field has both private and protected access.
	 */
	public boolean hasPrivateProtectedAccess() {
		return (((accessFlags & ACC_PRIVATE) > 0)
			&& ((accessFlags & ACC_PROTECTED) > 0));
	}

	/**
	 * Returns true if this field has private access.
	 */
	public boolean hasPrivateAccess() {
		return ((accessFlags & ACC_PRIVATE) > 0);
	}

	/**
	 * Returns true if this field has public access.
	 */
	public boolean hasPublicAccess() {
		return ((accessFlags & ACC_PUBLIC) > 0);
	}

	/**
	 * Returns true if this field has protected access.
	 */
	public boolean hasProtectedAccess() {
		return ((accessFlags & ACC_PROTECTED) > 0);
	}

	/**
	 * If this field's value is set explicitly with a ConstantAttribute,
	 * return the String value.  Otherwise, return null.
	 */
	public String getValue() {
		int acount;
		Attribute a;
		int i;

		// An empty section counts as having no attributes, whatever its vector holds.
		acount = (attributeSection.empty) ? 0
											: attributeSection.attributes.size();
		for (i = 0; i < acount; i++)
			if (attributeSection.attributes.elementAt(i).tag == ATTRIBUTE_ConstantValue) {
				a = attributeSection.attributes.elementAt(i);
					return a.toString();

			}

		return null;
	}

	public void dump(PrintStream fp, int nestlev) {
		String nest = "";
		for (int i = 0; i < nestlev; i++)
			nest += "  ";

		fp.println();
		fp.println(nest + Messages.msg("cff.FIELMSG", name));

		fp.println(nest + "  " +
			Messages.msg("cff.FINXMSG", nameIndex));
		fp.println(nest + "  " +
			Messages.msg("cff.TYPEMSG", descriptor.toString()));
		fp.println(nest + "  " +
			Messages.msg("cff.DIX2MSG", descriptorIndex));
		fp.println(nest + "  " + Messages.msg("cff.ACF2MSG",
			accessFlags == 0 ?
				Messages.msg("cff.NONEMSG") :
				getAccessKeywords()));

		int acount = (attributeSection.empty) ? 0 : attributeSection.attributes.size();
		for (int i = 0; i < acount; i++)
			attributeSection.attributes.elementAt(i).dump(fp, nestlev + 1);

	}

	public String toString() {
		String s = "";

		if (accessFlags != 0)
			s = s + getAccessKeywords();

		s += descriptor.toJavaSourceForm(true, false, true);

		s += " " + this.name;

		int acount = (attributeSection.empty) ? 0 : attributeSection.attributes.size();
		for (int i = 0; i < acount; i++) {
			if (this.attributeSection.attributes.elementAt(i).tag == ATTRIBUTE_ConstantValue) {
				String temp = this.attributeSection.attributes.elementAt(i).toString();
				// A constant value that renders as an empty string adds no initializer. The search
				// stops at the first tag-4 attribute either way.
				if (temp.length() > 0)
					s += " = " + temp;
				break;
			}
		}
		return s;
	}


	/**
	 * Returns the item contained in the Field that has the specified
	 * name.  This is implemented by resolving the call in the Field's
	 * contained Attributes.
     * @param  name               The name of the item to return.
     * @return                    The item with the specified name,
     *                            or null if none is found.
     */
	Item resolveItemByName(String name) {
		// An empty remaining path means the lookup ended at this field itself.
		if (name.equals(""))
			return this;
		else
			return attributeSection.resolveItemByName(name);
	}

}
