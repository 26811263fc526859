package com.ibm.retail.xml.xsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.retail.xml.XmlElement;

import java.io.InputStreamReader;

import org.junit.Before;
import org.junit.Test;

/**
 * The schema rules the configuration's forms rest on, read from the repository's device
 * characteristics schema: values outside an enumeration are refused with the enumeration as the
 * restriction, and a new element gets the schema's default values and its required children.
 */
public class SchemaTest {

    private Schema schema;

    /**
     * A fresh schema is read before each test from the class path copy of the device
     * characteristics schema.
     */
    @Before
    public void read() throws Exception {
        SchemaReader reader = new SchemaReader();
        reader.parse(new InputStreamReader(getClass().getClassLoader().getResourceAsStream(
                "com/ibm/retail/linux/pos/repository/schema/DeviceCharacteristics.xsd"), "UTF-8"));
        schema = reader.getSchema();
    }

    @Test
    public void enumerationRefusesOtherValues() throws Exception {
        // The type of the "default" attribute of POSKeyboard's complex type, which the schema
        // restricts to an enumeration.
        XsdAttribute attribute = schema.getComplexType(schema.findElement("POSKeyboard").getType()).getAttribute("default");
        SimpleType type = schema.getSimpleType(attribute.getType());
        assertTrue(type.isValid("1"));
        try {
            // A value outside the enumeration throws rather than returning false. The restriction
            // lists the allowed values joined with ", ".
            type.isValid("2");
            fail("2 is not one of the values of " + type.getName());
        } catch (InvalidValueException e) {
            assertEquals("xsd.enumeration", e.getReason());
            assertEquals("0, 1", e.getRestriction());
            assertEquals("2", e.getValue());
        }
        // an attribute of a type the schema does not restrict is not checked
        assertNull(schema.getSimpleType(schema.getComplexType("POSKeyboardType").getAttribute("logicalName").getType()));
    }

    @Test
    public void defaultElementHasDefaultsAndRequiredChildren() {
        // The record gets only its required Devices child, and that child is left without devices.
        XmlElement record = schema.buildDefaultElement("DeviceCharacteristics");
        assertEquals(1, record.getChildCount());
        assertEquals("Devices", record.getChild(0).getName());
        assertEquals(0, record.getChild(0).getChildCount());
        XmlElement keyboard = schema.buildDefaultElement("POSKeyboard", false);
        assertEquals("0", keyboard.getValue("default"));
        // logicalName has no schema default, so it stays unset.
        assertNull(keyboard.getValue("logicalName"));
        assertEquals("DeviceCharacteristicsFile", schema.getTopLevelElement().getName());
        // maxOccurs comes back as the schema's text, not a number.
        assertEquals("16", schema.findElement("POSKeyboard").getMaxOccurs());
    }
}
