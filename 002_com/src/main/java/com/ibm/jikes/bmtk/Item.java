package com.ibm.jikes.bmtk;

import java.io.PrintStream;

/**
 * Base class which is used by all entities which contain
 * symbolic information from the class file.
 */
public class Item implements ClassConstants {

    /**
     * Shared by every item and created on the first mapping, so a lookup before any mapping
     * returns null.
     */
    protected static java.util.Hashtable typeMapper;

    /**
     * Maps the name of a property to the type of that property.
     */
    public static void mapPropertyToType(String name, Class type) {
	if (typeMapper == null) typeMapper = new java.util.Hashtable();
	typeMapper.put(name, type);
    }

    /**
     * Accesses a mapping between names of properties and types.
     */
    public static Class getPropertyType(String name) {
	if (typeMapper == null) return null;
	return (Class)typeMapper.get(name);
    }

    /**
     * The set of properties which have been associated with
     * this entity.
     */
    public java.util.Hashtable properties;

    // If this item has a name.
    public String name;
    public int nameIndex;

    // The class which contains this item.
    public ClassInfo cls;

    public void removeProperty(String name) {
	if (properties == null) return;
	properties.remove(name);
    }

    public void putProperty(String name, Object property) {
	// The table is created on the first put, so get and remove treat a missing table as empty.
	if (properties == null) properties = new java.util.Hashtable();
	properties.put(name, property);
    }

    public Object getProperty(String name) {
	if (properties == null) return null;
	return properties.get(name);
    }

    public String getName() {
	return name;
    }

    public void setName(String name, int nameIndex) {
	this.name = name;
	this.nameIndex = nameIndex;
    }

    public ClassInfo getClassInfo() {
	return cls;
    }

    public String getAttributeValue(String attrname){
	Item attr = resolveItemByName(attrname);
	if (attr == null) return null;
	// Only an Attribute yields a value; any other item found under that name gives null.
	if (!(attr instanceof Attribute)) return null; 	
	return attr.toString();
    }

    /**
     * The base version finds nothing, so getAttributeValue returns null unless a subclass
     * overrides this.
     */
    Item resolveItemByName(String name) {
	return null;
    }

    /**
     * Converts the access flags so that they make this item
     * public.
     * @param flags the old access flags.
     * @return the new access flags.
     */
    public static int makePublic(int flags) {
	// Other bits are kept: ACC_PRIVATE|ACC_STATIC becomes ACC_PUBLIC|ACC_STATIC.
	return (flags & ~ACC_PRIVATE & ~ACC_PROTECTED) | ACC_PUBLIC;
    }

    public void dump(PrintStream out, int indentSize) {
    }
}
