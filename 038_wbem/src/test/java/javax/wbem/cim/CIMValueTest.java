/*
 * The tests build CIM values, date-times, object paths, classes and instances directly and check
 * what each reports back. Covered are the data type stored with a value, array and reference
 * values, rejection of a value of the wrong type, date-time parsing and formatting with offsets,
 * object path parsing and round trips, and property and method lookup by plain or class-qualified
 * name.
 */
package javax.wbem.cim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import org.junit.Test;

/**
 * The CIM value model the CIM bridge rests on: the data type found for a value, arrays,
 * references and the values a type refuses.
 */
public class CIMValueTest {

    @Test
    public void typesOfScalarsArraysAndReferences() {
        CIMValue v = new CIMValue(new UnsignedInt16(7), CIMDataType.getPredefinedType(CIMDataType.UINT16));
        // getType() gives the CIMDataType; its getType() gives the int code compared with the
        // constant.
        assertEquals(CIMDataType.UINT16, v.getType().getType());

        Vector list = new Vector();
        list.add("a");
        list.add("b");
        CIMValue array = new CIMValue(list, CIMDataType.getPredefinedType(CIMDataType.STRING_ARRAY));
        assertEquals(2, array.size());
        // The Vector passed in comes back as a String[].
        assertTrue(array.getValue() instanceof String[]);

        CIMObjectPath path = new CIMObjectPath("Linux_ComputerSystem");
        // A data type built from a class name is a reference type.
        CIMValue ref = new CIMValue(path, new CIMDataType("Linux_ComputerSystem"));
        assertTrue(ref.getType().isReferenceType());
    }

    @Test
    public void refusesValuesOfAnotherType() {
        try {
            // The constructor throws IllegalArgumentException here; fail runs only if it does not.
            new CIMValue(new Integer(1), CIMDataType.getPredefinedType(CIMDataType.STRING));
            fail("an Integer is no string");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void dateTimeReadsMicrosecondsAndOffset() {
        // The trailing offset is in minutes: 07:00 at -300 is 12:00 at +000, and .500000
        // microseconds gives 500 ms.
        CIMDateTime est = new CIMDateTime("20240115070000.500000-300");
        CIMDateTime utc = new CIMDateTime("20240115120000.500000+000");
        assertEquals(1705320000500L, est.getCalendar().getTimeInMillis());
        assertEquals(utc.getCalendar().getTimeInMillis(), est.getCalendar().getTimeInMillis());
        // toString output parses back to a value with the same hash code.
        assertEquals(utc.hashCode(), new CIMDateTime(utc.toString()).hashCode());

        // The default zone is saved and restored in finally so other tests are not affected.
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
            // The instant 09:46:40.456 UTC is written in the default zone's +120 offset as
            // 11:46:40.456000+120.
            assertEquals("20240703114640.456000+120", new CIMDateTime(new Date(1720000000456L)).toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void objectPathWithDottedHost() {
        CIMObjectPath path = new CIMObjectPath("//store1.example.com/root/cimv2:Linux_ComputerSystem.Name=\"a\"");
        // A dotted host is read whole, and the namespace keeps its leading slash.
        assertEquals("store1.example.com", path.getHost());
        assertEquals("/root/cimv2", path.getNameSpace());
        assertEquals("Linux_ComputerSystem", path.getObjectName());
        assertEquals("a", path.getKey("Name").getValue().getValue());
    }

    @Test
    public void objectPathKeyWithQuotesAndBackslashReadsBack() {
        CIMObjectPath path = new CIMObjectPath("Linux_ComputerSystem", "/root/cimv2");
        // The key holds a quote, a comma and a backslash, which toString must escape for parsing
        // to recover them.
        path.addKey("Name", new CIMValue("one \" wide, C:\\dir"));
        CIMObjectPath read = new CIMObjectPath(path.toString());
        assertEquals("one \" wide, C:\\dir", read.getKey("Name").getValue().getValue());
        assertEquals(path, read);
    }

    @Test
    public void newInstanceOfAClassHasItsNameAndProperties() {
        CIMClass clazz = new CIMClass("Linux_ComputerSystem");
        clazz.addProperty(new CIMProperty("Name", new CIMValue("a", CIMDataType.getPredefinedType(CIMDataType.STRING))));
        // The instance takes the class name and the class's properties.
        CIMInstance instance = clazz.newInstance();
        assertEquals("Linux_ComputerSystem", instance.getClassName());
        assertEquals("a", instance.getProperty("Name").getValue().getValue());
    }

    @Test
    public void classAndInstanceFindPropertiesAndMethodsByName() {
        CIMClass clazz = new CIMClass("Linux_ComputerSystem");
        CIMProperty name = new CIMProperty("Name", new CIMValue("a", CIMDataType.getPredefinedType(CIMDataType.STRING)));
        name.setKey(true);
        clazz.addProperty(name);
        clazz.addMethod(new CIMMethod("Reset"));
        assertSame(name, clazz.getProperty("Name"));
        // A property is found both by its plain name and by "name.className".
        assertSame(name, clazz.getProperty("Name.Linux_ComputerSystem"));
        // Only properties marked with setKey(true) count as keys.
        assertEquals(1, clazz.getKeys().size());
        assertEquals("Reset", clazz.getMethod("Reset.Linux_ComputerSystem").getName());
        CIMInstance instance = new CIMInstance();
        instance.setProperty(name);
        // An instance also resolves the class-qualified property name.
        assertSame(name, instance.getProperty("Name.Linux_ComputerSystem"));
    }
}
