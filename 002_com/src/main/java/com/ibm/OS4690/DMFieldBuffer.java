/*
 * Binds one DMBuffer so callers can set and read values by passing DMField descriptors. Each call
 * hands the buffer to the field, which applies its own offset and encoding. Overloads that take no
 * base use BASE_DEC.
 */
package com.ibm.OS4690;

public class DMFieldBuffer {

    private DMBuffer buf;

    public DMFieldBuffer(DMBuffer buf) {
        this.buf = buf;
    }

    public int getDataLength() {
        return buf.getDataLength();
    }
    
    public void resetDataLength() {
        buf.resetDataLength();
    }
    
    public void set(DMField fld, int val) {
        fld.set(buf, val);
    }

    public void set(DMField fld, String val) {
        set(fld, val, DMField.BASE_DEC);
    }

    public void set(DMField fld, String val, int base) {
        fld.set(buf, val, base);
    }

    public void set(DMField fld, boolean val) {
        fld.set(buf, val);
    }

    public int get(DMField fld) {
        return fld.getScalar(buf);
    }

    public String getString(DMField fld) {
        return getString(fld, DMField.BASE_DEC);
    }

    public String getString(DMField fld, int base) {
        return fld.getString(buf, base);
    }

    /**
     * Writes this DMBuffer into the target's DMBuffer starting at offset 0, so fields line up only
     * when both buffers use the same field layout.
     */
    public void copyInto(DMFieldBuffer target) {
        target.buf.putDMBuffer(0, this.buf);
    }
    
    /*{{{  java.lang.Object methods*/

    public String toString() {
        return new StringBuffer().append(getClass().getName())
            .append("{buf=").append(buf).append("}").toString();
    }

    /*}}}*/

}
