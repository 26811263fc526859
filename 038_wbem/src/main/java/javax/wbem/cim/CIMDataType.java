package javax.wbem.cim;

import java.io.Serializable;
import java.util.Vector;

/**
 * The data type of a CIM value, property, parameter or method: one of the
 * intrinsic CIM types, an array of one of them, or a reference to a CIM class.
 */
public class CIMDataType implements Serializable {

    /** Copyright notice */
    public static final String COPYRIGHT = com.ibm.retail.si.mgmt.svc.Version.IBM_COPYRIGHT_SHORT;

    static final long serialVersionUID = 2214765308135128542L;

    /**
     * The codes double as array indexes. Scalars 0 to 13 index CLASSES and NAMES, and each array
     * code is its scalar code plus 14; for example STRING 8 becomes STRING_ARRAY 22.
     */
    public static final int UINT8 = 0;
    public static final int SINT8 = 1;
    public static final int UINT16 = 2;
    public static final int SINT16 = 3;
    public static final int UINT32 = 4;
    public static final int SINT32 = 5;
    public static final int UINT64 = 6;
    public static final int SINT64 = 7;
    public static final int STRING = 8;
    public static final int BOOLEAN = 9;
    public static final int REAL32 = 10;
    public static final int REAL64 = 11;
    public static final int DATETIME = 12;
    public static final int CHAR16 = 13;
    public static final int UINT8_ARRAY = 14;
    public static final int SINT8_ARRAY = 15;
    public static final int UINT16_ARRAY = 16;
    public static final int SINT16_ARRAY = 17;
    public static final int UINT32_ARRAY = 18;
    public static final int SINT32_ARRAY = 19;
    public static final int UINT64_ARRAY = 20;
    public static final int SINT64_ARRAY = 21;
    public static final int STRING_ARRAY = 22;
    public static final int BOOLEAN_ARRAY = 23;
    public static final int REAL32_ARRAY = 24;
    public static final int REAL64_ARRAY = 25;
    public static final int DATETIME_ARRAY = 26;
    public static final int CHAR16_ARRAY = 27;
    public static final int REFERENCE = 28;
    public static final int NULL = 29;

    /** Size of a scalar type */
    public static final int SIZE_SINGLE = -1;
    /** Size of an array type of no fixed length */
    public static final int SIZE_UNLIMITED = 0;

    /** Java classes of the scalar types, by type code */
    private static final Class[] CLASSES = {
        UnsignedInt8.class, Byte.class, UnsignedInt16.class, Short.class,
        UnsignedInt32.class, Integer.class, UnsignedInt64.class, Long.class,
        String.class, Boolean.class, Float.class, Double.class,
        CIMDateTime.class, Character.class };

    /**
     * Same order as CLASSES and the scalar type codes.
     */
    private static final String[] NAMES = {
        "uint8", "sint8", "uint16", "sint16", "uint32", "sint32", "uint64", "sint64",
        "string", "boolean", "real32", "real64", "datetime", "char16" };

    /**
     * One shared instance per code from 0 to 29. REFERENCE and NULL here have no class name.
     */
    private static final CIMDataType[] PREDEFINED = new CIMDataType[NULL + 1];
    static {
        for (int i = 0; i < PREDEFINED.length; i++) {
            PREDEFINED[i] = new CIMDataType(i);
        }
    }

    private int type;
    private int size;
    private String refClassName;

    /**
     * A data type of the given type code.
     * @param type the type code
     */
    public CIMDataType(int type) {
        // Array codes default to SIZE_UNLIMITED, all other codes to SIZE_SINGLE.
        this(type, (type >= UINT8_ARRAY && type <= CHAR16_ARRAY) ? SIZE_UNLIMITED : SIZE_SINGLE);
    }

    /**
     * An array data type of the given type code and number of elements.
     * @param type the type code
     * @param size the number of elements
     */
    public CIMDataType(int type, int size) {
        // Only the code is checked; the size is stored as given.
        if (type < UINT8 || type > NULL) {
            throw new IllegalArgumentException("Invalid CIM data type: " + type);
        }
        this.type = type;
        this.size = size;
    }

    /**
     * A reference to the named CIM class.
     * @param refClassName the class name
     */
    public CIMDataType(String refClassName) {
        this.type = REFERENCE;
        this.size = SIZE_SINGLE;
        this.refClassName = refClassName;
    }

    /** @return the shared data type of a type code */
    public static CIMDataType getPredefinedType(int type) {
        // Codes outside 0 to 29 throw ArrayIndexOutOfBoundsException.
        return PREDEFINED[type];
    }

    /**
     * Finds the type code of a Java value; a Vector gives the array type of its
     * elements.
     * @return the type code, or -1 if the object has no CIM type
     */
    public static int findType(Object obj) {
        if (obj instanceof Vector) {
            Vector v = (Vector) obj;
            int found = -1;
            for (int i = 0; i < v.size(); i++) {
                int t = findType(v.elementAt(i));
                // Every element must be a scalar of the same type. A mixed or nested Vector gives
                // -1.
                if (t < UINT8 || t > CHAR16 || (found != -1 && t != found)) {
                    return -1;
                }
                found = t;
            }
            // An empty Vector gives -1. Two Strings give 8 + 14 = 22, STRING_ARRAY.
            return (found == -1) ? -1 : found + UINT8_ARRAY;
        }
        if (obj instanceof CIMObjectPath) {
            return REFERENCE;
        }
        // The index order matches the type codes, so the index is the code.
        for (int i = 0; i < CLASSES.length; i++) {
            if (CLASSES[i].isInstance(obj)) {
                return i;
            }
        }
        return -1;
    }

    /** @return the Java class of the elements of an array type */
    public static Class getObjectArrayType(CIMDataType arrayType) {
        if (!arrayType.isArrayType()) {
            return null;
        }
        // For example STRING_ARRAY 22 - 14 = 8 gives String.class.
        return CLASSES[arrayType.getType() - UINT8_ARRAY];
    }

    public int getType() {
        return type;
    }

    public int getSize() {
        return size;
    }

    public boolean isArrayType() {
        return type >= UINT8_ARRAY && type <= CHAR16_ARRAY;
    }

    public boolean isReferenceType() {
        return type == REFERENCE;
    }

    public boolean equals(Object o) {
        if (!(o instanceof CIMDataType)) {
            return false;
        }
        CIMDataType dt = (CIMDataType) o;
        // Size is not compared, and reference class names compare ignoring case.
        return dt.type == type
            && (refClassName == null ? dt.refClassName == null : refClassName.equalsIgnoreCase(dt.refClassName));
    }

    public int hashCode() {
        // Consistent with equals, which always compares the type code.
        return type;
    }

    public String toString() {
        if (type == REFERENCE) {
            return refClassName + " REF";
        }
        if (type == NULL) {
            return "null";
        }
        // An array name is the scalar name with [] added; STRING_ARRAY prints string[].
        return isArrayType() ? NAMES[type - UINT8_ARRAY] + "[]" : NAMES[type];
    }
}
