/*
 * Lays out fixed-size fields back to back in a DMBuffer and encodes values into them. A caller
 * gets a key from createFieldCollectionKey and builds fields with it. Each field's constructor
 * calls init, which asks that key's FieldCollection for the next free offset and advances it by
 * the field's sizeof, so offsets follow construction order. Scalar stores integers of 1, 2 or 4
 * bytes, signed or unsigned. _String and its CharString and ScalarString subclasses store text one
 * byte per character, with optional padding.
 */
package com.ibm.OS4690;

import java.util.Vector;

public abstract class DMFieldImpl implements DMField {

    /**
     * Leaks memory -- everytime createFieldCollectionKey is called, a
     * new element is added to fieldCollections that is never
     * removed.
     */
    private static int fieldCollectionKey = 0;
    private static Vector fieldCollections = new Vector();

    /**
     * The key equals the index of the new collection because both start at 0 and advance together
     * under the class lock. The first call adds element 0 and returns 0; the next adds element 1
     * and returns 1.
     */
    public static synchronized int createFieldCollectionKey() {
        fieldCollections.addElement(new FieldCollection());
        return fieldCollectionKey++;
    }
    
    private static synchronized FieldCollection
      getFieldCollection(int key) {
        // A key never returned by createFieldCollectionKey makes Vector.elementAt throw
        // ArrayIndexOutOfBoundsException.
        return (FieldCollection)fieldCollections.elementAt(key);
    }
    

    /**
     * Type codes index DATATYPE_SIZEOF and DATATYPE_SIGNED; for example, UWORD (3) means 2 bytes,
     * unsigned.
     */
    public static final int BYTE = 0;
    public static final int UBYTE = 1;
    public static final int WORD = 2;
    public static final int UWORD = 3;
    public static final int LONG = 4;
    public static final int ULONG = 5;
    
    public static final int PAD_LEADING = -1;
    public static final int PAD_NONE = 0;
    public static final int PAD_TRAILING = 1;

    public static final boolean PAD = true;
    
    public static final boolean NULL_TERMINATED = true;

    /**
     * sizeof must already be valid here, which is why Scalar sets datatype and _String sets len
     * before calling init.
     */
    protected void init(int key) {
        this.offset = getFieldCollection(key).addField(this);
    }

    /**
     * Byte position of this field from the start of the buffer, fixed once by init.
     */
    int offset;

    /**
     * @return the size of this field, in bytes
     */
    abstract int sizeof();

    /*{{{  java.lang.Object methods*/

    public String toString() {
        String s = getClass().getName();
        // Keeps the text after the first '$', so com.ibm.OS4690.DMFieldImpl$Scalar becomes Scalar.
        // With no '$', indexOf gives -1 and the whole name is kept.
        s = s.substring(s.indexOf('$')+1);
        return new StringBuffer().append(s)
            .append("{").append(parmString()).append("}").toString();
    }

    String parmString() {
        return new StringBuffer()
            .append("offset=").append(offset)
            .toString();
    }
    
    /*}}}*/
    
    /*{{{  set*/
    
    public abstract void set(DMBuffer buf, int val);
    public abstract void set(DMBuffer buf, String val, int base);
    public abstract void set(DMBuffer buf, boolean val);
    
    /*}}}*/

    /*{{{  get*/
    
    public abstract int getScalar(DMBuffer buf);
    public abstract String getString(DMBuffer buf, int base);
    
    /*}}}*/

    /*{{{  Scalar*/

    private static final int[] DATATYPE_SIZEOF = { 1, 1, 2, 2, 4, 4 };
    private static final boolean[] DATATYPE_SIGNED =
        { true, false, true, false, true, false };

    public static class Scalar extends DMFieldImpl {
        private int datatype;

        /**
         * @param datatype Must be one of BYTE, UBYTE, WORD, UWORD,
         * LONG, or ULONG
         */
        public Scalar(int fieldCollectionKey, int datatype) {
            this.datatype = datatype;
            init(fieldCollectionKey);
        }

        public int sizeof() {
            return DATATYPE_SIZEOF[datatype];
        }

        /*{{{  set*/

        /**
         * @throws ArrayIndexOutOfBoundsException
         */
        public void set(DMBuffer buf, int val) {
            buf.putScalar(offset, DATATYPE_SIZEOF[datatype], val);
        }

        /**
         * Text is parsed in the given base, so "ff" with BASE_HEX stores 255. Bad text throws
         * NumberFormatException.
         */
        public void set(DMBuffer buf, String val, int base) {
            set(buf, Integer.parseInt(val, base));
        }

        public void set(DMBuffer buf, boolean val) {
            set(buf, val ? 1 : 0);
        }

        /*}}}*/

        /*{{{  get*/
        
        public int getScalar(DMBuffer buf) {
            return buf.getScalar(offset, DATATYPE_SIZEOF[datatype],
                                 DATATYPE_SIGNED[datatype]);
        }

        public String getString(DMBuffer buf, int base) {
            // Only BASE_HEX gives hex; any other base, BASE_NONE included, gives decimal. Hex of a
            // negative value is its 32-bit form, so -1 becomes ffffffff.
            return base == BASE_HEX ?
                Integer.toHexString(getScalar(buf)) :
                String.valueOf(getScalar(buf));
        }
        
        /*}}}*/
        
        /*{{{  java.lang.Object methods*/

        String parmString() {
            return new StringBuffer()
                .append(super.parmString())
                .append(", datatype=")
                .append(datatype)
                .toString();
        }

        /*}}}*/

    }

    /*}}}*/

    /*{{{  _String*/

    /**
     * Represents a string field.  This allows you to, for instance,
     * left pad a numeric field with zeroes.
     */
    private static class _String extends DMFieldImpl {

        private int len;
        private int pad;
        private char padChar;

        private boolean nullTerminated;

        /**
         * @param pad PAD_LEADING, PAD_TRAILING, or PAD_NONE
         * @param padChar A character for PAD_LEADING or PAD_TRAILING
         * to use as padding
         */
        public _String(int fieldCollectionKey, int len, int pad,
                       char padChar, boolean nullTerminated) {
            this.len = len;

            this.pad = pad;
            this.padChar = padChar;
            
            this.nullTerminated = nullTerminated;

            init(fieldCollectionKey);
        }

        public _String(int fieldCollectionKey, int len, boolean nullTerminated) {
            this(fieldCollectionKey, len, PAD_NONE, '\0', nullTerminated);
        }

        public int sizeof() {
            return len;
        }

        /**
         * The number is first turned into text in this field's own base, so a ScalarString with
         * base 16 stores 255 as ff.
         */
        public void set(DMBuffer buf, int val) {
            set(buf, getBase() == BASE_HEX ? Integer.toHexString(val) :
                String.valueOf(val), getBase());
        }

        /**
         * @throws ArrayIndexOutOfBoundsException
         */
        public void set(DMBuffer buf, String val, int base) {
            int valLen = val.length();
            // Room left for padding after the text and, when null terminated, one byte for the
            // terminator. For example, len 6, null terminated, with "42" gives 6 - 2 - 1 = 3.
            int padAmount = len - valLen - (nullTerminated ? 1 : 0);
            if (padAmount < 0) {
                throw new ArrayIndexOutOfBoundsException("field="+this+",val="+val);
            }
            // The new array is zero-filled, so any byte not written below stays 0. With
            // nullTerminated, the last byte is never written and acts as the terminator.
            byte[] data = new byte[len];
            int i = 0;
            if (pad == PAD_LEADING) {
                for (; i<padAmount; i++) {
                    data[i] = (byte)padChar;
                }
            }
            for (int j=0; j<valLen; j++, i++) {
                // Each char is cast to a byte, keeping only its low 8 bits.
                data[i] = (byte)val.charAt(j);
            }
            if (pad == PAD_TRAILING) {
                for (int j=0; j<padAmount; j++, i++) {
                    data[i] = (byte)padChar;
                }
            }
            // Note that we are intentionally not setting the null
            // terminator
            buf.putArray(offset, data);
        }

        public void set(DMBuffer buf, boolean val) {
            set(buf, val ? "1" : "0", BASE_DEC);
        }
        
        /**
         * @throws NumberFormatException
         */
        public int getScalar(DMBuffer buf) {
            // Parses the text read back, padding included, in this field's base. An empty PAD_NONE
            // field reads as "" and throws NumberFormatException.
            return Integer.parseInt(getString(buf, getBase()), getBase());
        }
        
        public String getString(DMBuffer buf, int base) {
            StringBuffer sb = new StringBuffer();
            byte[] data = new byte[len];
            buf.getArray(offset, data);
            int j;
            // j ends at the first zero byte, or at len when there is none.
            for (j = 0; j < data.length; j++) {
                if (data[j] == 0) {
                    break;
                }
            }
            // Padding is re-added only for text shorter than the field allows. With len 6, null
            // terminated and stored "42", j is 2 and padAmount is 3. A null-terminated field with
            // no zero byte gives -1 and throws.
            int padAmount = len - j - (nullTerminated ? 1 : 0);
            if (padAmount < 0) {
                throw new ArrayIndexOutOfBoundsException("field="+this+",data="+new String(data, 0, j));
            }
            if (pad == PAD_LEADING) {
                for (int k = 0; k < padAmount; k++) {
                    sb.append(padChar);
                }
            }
            sb.append(new String(data, 0, j));
            if (pad == PAD_TRAILING) {
                for (int k = 0; k < padAmount; k++) {
                    sb.append(padChar);
                }
            }
            return sb.toString();
        }
        
        /**
         * Decimal for _String and CharString; ScalarString returns its own base.
         */
        int getBase() { return BASE_DEC; }
        
        /*{{{  java.lang.Object methods*/
        
        String parmString() {
            return new StringBuffer()
                .append(super.parmString())
                .append(", len=")
                .append(len)
                .append(", pad=")
                .append(pad)
                .append(", padChar=")
                .append(padChar)
                .append(", nullTerminated=")
                .append(nullTerminated)
                .append(", base=")
                .append(getBase())
                .toString();
        }

        /*}}}*/

    }

    /*}}}*/

    /*{{{  CharString*/

    /**
     * Represents a character string field.
     */
    public static class CharString extends _String {

        /**
         * @param len The number of characters in this string,
         * including the null terminator
         */
        public CharString(int fieldCollectionKey, int len) {
            // Null terminated by default, so at most len - 1 characters fit.
            this(fieldCollectionKey, len, true);
        }

        public CharString(int fieldCollectionKey, int len, boolean nullTerminator) {
            super(fieldCollectionKey, len, nullTerminator);
        }

    }

    /*}}}*/

    /*{{{  ScalarString*/

    /**
     * Represents a scalar field in string form.  This is useful over
     * representing the scalar as just a Scalar if you want to
     * directly set it in String form.  Note that this field does not
     * use a '\0' terminating character.
     */
    public static class ScalarString extends _String {

        private int base;

        public ScalarString(int fieldCollectionKey, int len, boolean
                            zeroPad, int base) {
            // Zero padding means leading '0's and no terminator, so all len bytes can hold digits:
            // len 4, base 10, set to 7 stores "0007".
            super(fieldCollectionKey, len,
                  zeroPad ? PAD_LEADING : PAD_NONE,
                  zeroPad ? '0' : '\0',
                  false);
            this.base = base;
        }

        int getBase() { return base; }

    }

    /*}}}*/

    /*{{{  FieldCollection*/

    private static class FieldCollection {
        /**
         * Next free offset. For example, a WORD Scalar, an 8-byte CharString and a LONG Scalar get
         * offsets 0, 2 and 10, leaving 14.
         */
        private int offset;
        public int addField(DMFieldImpl fld) {
            int newOffset = this.offset;
            this.offset += fld.sizeof();
            return newOffset;
        }
    }

    /*}}}*/

}
