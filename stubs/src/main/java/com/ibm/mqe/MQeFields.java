/*
 * Stand-in for the com.ibm.mqe kit: a typed, ordered name/value container (the MQe message and
 * configuration format), with a binary dump/restore and the text form of .ini files
 * ("[Section]" lines and "(type)name=value" lines).
 */
package com.ibm.mqe;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public class MQeFields {

    private static final byte T_ASCII = 1, T_INT = 2, T_LONG = 3, T_BOOLEAN = 4, T_BYTE = 5,
        T_ARRAYOFBYTE = 6, T_FIELDS = 7;
    private static final String[] TYPE_NAMES =
        {"", "ascii", "int", "long", "boolean", "byte", "arrayofbyte", "fields"};

    private LinkedHashMap values = new LinkedHashMap();

    public MQeFields() {
    }

    public synchronized boolean contains(String name) {
        return values.containsKey(name);
    }

    /** Returns the names of the fields in the order they were first put. */
    public synchronized Enumeration fields() {
        return new Vector(values.keySet()).elements();
    }

    public synchronized void delete(String name) {
        values.remove(name);
    }

    private synchronized Object get(String name, Class type) throws MQeException {
        Object v = values.get(name);
        if (v == null) {
            throw new MQeException(6, "Field not found: " + name);
        }
        if (!type.isInstance(v)) {
            throw new MQeException(7, "Field " + name + " is not of type " + type.getName());
        }
        return v;
    }

    private synchronized void put(String name, Object value) {
        values.put(name, value);
    }

    public void putAscii(String name, String value) { put(name, value); }
    public String getAscii(String name) throws MQeException { return (String) get(name, String.class); }
    public void putInt(String name, int value) { put(name, Integer.valueOf(value)); }
    public int getInt(String name) throws MQeException { return ((Integer) get(name, Integer.class)).intValue(); }
    public void putLong(String name, long value) { put(name, Long.valueOf(value)); }
    public long getLong(String name) throws MQeException { return ((Long) get(name, Long.class)).longValue(); }
    public void putBoolean(String name, boolean value) { put(name, Boolean.valueOf(value)); }
    public boolean getBoolean(String name) throws MQeException { return ((Boolean) get(name, Boolean.class)).booleanValue(); }
    public void putByte(String name, byte value) { put(name, Byte.valueOf(value)); }
    public byte getByte(String name) throws MQeException { return ((Byte) get(name, Byte.class)).byteValue(); }
    public void putArrayOfByte(String name, byte[] value) { put(name, value); }
    public byte[] getArrayOfByte(String name) throws MQeException { return (byte[]) get(name, byte[].class); }
    public void putFields(String name, MQeFields value) { put(name, value); }
    public MQeFields getFields(String name) throws MQeException { return (MQeFields) get(name, MQeFields.class); }

    /** True if every field of the filter is present here with an equal value. */
    public synchronized boolean matches(MQeFields filter) {
        if (filter == null) {
            return true;
        }
        for (Enumeration e = filter.fields(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            Object mine = values.get(name);
            Object theirs = filter.values.get(name);
            if (mine == null) {
                return false;
            }
            if (mine instanceof byte[] && theirs instanceof byte[]) {
                if (!java.util.Arrays.equals((byte[]) mine, (byte[]) theirs)) return false;
            } else if (mine instanceof MQeFields && theirs instanceof MQeFields) {
                if (!((MQeFields) mine).matches((MQeFields) theirs)) return false;
            } else if (!mine.equals(theirs)) {
                return false;
            }
        }
        return true;
    }

    private static byte typeOf(Object v) {
        if (v instanceof String) return T_ASCII;
        if (v instanceof Integer) return T_INT;
        if (v instanceof Long) return T_LONG;
        if (v instanceof Boolean) return T_BOOLEAN;
        if (v instanceof Byte) return T_BYTE;
        if (v instanceof byte[]) return T_ARRAYOFBYTE;
        return T_FIELDS;
    }

    // ---- binary form ------------------------------------------------------------------------

    /** Returns the fields (and the class to remake them as) in binary form. */
    public synchronized byte[] dump() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(getClass().getName());
        writeValues(out);
        out.flush();
        return bytes.toByteArray();
    }

    private void writeValues(DataOutputStream out) throws Exception {
        out.writeInt(values.size());
        for (Object o : values.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            Object v = e.getValue();
            byte t = typeOf(v);
            out.writeUTF((String) e.getKey());
            out.writeByte(t);
            switch (t) {
                case T_ASCII: out.writeUTF((String) v); break;
                case T_INT: out.writeInt(((Integer) v).intValue()); break;
                case T_LONG: out.writeLong(((Long) v).longValue()); break;
                case T_BOOLEAN: out.writeBoolean(((Boolean) v).booleanValue()); break;
                case T_BYTE: out.writeByte(((Byte) v).byteValue()); break;
                case T_ARRAYOFBYTE: out.writeInt(((byte[]) v).length); out.write((byte[]) v); break;
                default: byte[] d = ((MQeFields) v).dump(); out.writeInt(d.length); out.write(d);
            }
        }
    }

    /** Replaces the fields with those of a dump. */
    public synchronized void restore(byte[] dump) throws Exception {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(dump));
        in.readUTF();
        values.clear();
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            String name = in.readUTF();
            byte t = in.readByte();
            Object v;
            switch (t) {
                case T_ASCII: v = in.readUTF(); break;
                case T_INT: v = Integer.valueOf(in.readInt()); break;
                case T_LONG: v = Long.valueOf(in.readLong()); break;
                case T_BOOLEAN: v = Boolean.valueOf(in.readBoolean()); break;
                case T_BYTE: v = Byte.valueOf(in.readByte()); break;
                case T_ARRAYOFBYTE: { byte[] b = new byte[in.readInt()]; in.readFully(b); v = b; break; }
                case T_FIELDS: { byte[] b = new byte[in.readInt()]; in.readFully(b); v = reMake(b, null); break; }
                default: throw new MQeException(8, "Corrupt dump: type " + t);
            }
            values.put(name, v);
        }
    }

    /** Recreates the object a dump was made from, first decoding it with the attribute. */
    public static MQeFields reMake(byte[] dump, MQeAttribute attribute) throws Exception {
        if (attribute != null) {
            dump = attribute.decodeData(dump);
        }
        String className = new DataInputStream(new ByteArrayInputStream(dump)).readUTF();
        MQeFields fields = (MQeFields) Class.forName(className).getDeclaredConstructor().newInstance();
        fields.restore(dump);
        return fields;
    }

    // ---- text form --------------------------------------------------------------------------

    private static String valueText(Object v) {
        if (v instanceof byte[]) {
            StringBuffer sb = new StringBuffer();
            byte[] b = (byte[]) v;
            for (int i = 0; i < b.length; i++) {
                sb.append(Character.forDigit((b[i] >> 4) & 0xf, 16)).append(Character.forDigit(b[i] & 0xf, 16));
            }
            return sb.toString();
        }
        return String.valueOf(v);
    }

    private static Object parseValue(String type, String text) {
        type = type.trim().toLowerCase();
        if (type.equals("int")) return Integer.valueOf(text.trim());
        if (type.equals("long")) return Long.valueOf(text.trim());
        if (type.equals("boolean")) return Boolean.valueOf(text.trim());
        if (type.equals("byte")) return Byte.valueOf(text.trim());
        if (type.equals("arrayofbyte")) {
            String s = text.trim();
            byte[] b = new byte[s.length() / 2];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
            }
            return b;
        }
        return text;
    }

    /**
     * Returns each field as the template with #0 replaced by the type, #1 by the name and #2 by
     * the value; nested fields are given in braces.
     */
    public synchronized String dumpToString(String template) {
        StringBuffer sb = new StringBuffer();
        for (Object o : values.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            Object v = e.getValue();
            String text = (v instanceof MQeFields) ? "{" + ((MQeFields) v).dumpToString(template) + "}" : valueText(v);
            String line = template;
            line = replace(line, "#0", TYPE_NAMES[typeOf(v)]);
            line = replace(line, "#1", (String) e.getKey());
            line = replace(line, "#2", text);
            sb.append(line);
        }
        return sb.toString();
    }

    private static String replace(String s, String what, String with) {
        int i = s.indexOf(what);
        return (i < 0) ? s : s.substring(0, i) + with + s.substring(i + what.length());
    }

    public String toString() {
        return dumpToString("#1=#2 ");
    }

    /**
     * Parses text of lines separated by lineSeparator: a line of the section template ("[#0]")
     * starts a nested MQeFields named #0, a line of the item template ("(#0)#1=#2") puts a
     * field of type #0 named #1 with value #2 into the current section. Other lines are skipped.
     */
    public static MQeFields restoreFromString(String lineSeparator, String sectionTemplate,
            String itemTemplate, String text) throws Exception {
        MQeFields result = new MQeFields();
        MQeFields section = result;
        String[] sect = split(sectionTemplate, "#0");
        int a = itemTemplate.indexOf("#0"), b = itemTemplate.indexOf("#1"), c = itemTemplate.indexOf("#2");
        String p0 = itemTemplate.substring(0, a);
        String p1 = itemTemplate.substring(a + 2, b);
        String p2 = itemTemplate.substring(b + 2, c);
        String p3 = itemTemplate.substring(c + 2);
        StringTokenizer lines = new StringTokenizer(text, lineSeparator);
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken().trim();
            if (line.length() == 0) continue;
            if (line.startsWith(sect[0]) && line.endsWith(sect[1]) && line.length() >= sect[0].length() + sect[1].length()) {
                String name = line.substring(sect[0].length(), line.length() - sect[1].length()).trim();
                section = new MQeFields();
                result.putFields(name, section);
                continue;
            }
            if (!line.startsWith(p0)) continue;
            int i1 = line.indexOf(p1, p0.length());
            if (i1 < 0) continue;
            int i2 = line.indexOf(p2, i1 + p1.length());
            if (i2 < 0 || !line.endsWith(p3)) continue;
            String type = line.substring(p0.length(), i1);
            String name = line.substring(i1 + p1.length(), i2).trim();
            String value = line.substring(i2 + p2.length(), line.length() - p3.length());
            section.put(name, parseValue(type, value));
        }
        return result;
    }

    private static String[] split(String template, String marker) {
        int i = template.indexOf(marker);
        return new String[]{template.substring(0, i), template.substring(i + marker.length())};
    }
}
