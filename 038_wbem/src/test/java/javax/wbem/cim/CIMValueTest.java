package javax.wbem.cim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.junit.Test;

/**
 * The CIM value model the CIM bridge (F8) rests on: the data type found for a value, arrays,
 * references and the values a type refuses.
 */
public class CIMValueTest {

    @Test
    public void typesOfScalarsArraysAndReferences() {
        CIMValue v = new CIMValue(new UnsignedInt16(7), CIMDataType.getPredefinedType(CIMDataType.UINT16));
        assertEquals(CIMDataType.UINT16, v.getType().getType());

        Vector list = new Vector();
        list.add("a");
        list.add("b");
        CIMValue array = new CIMValue(list, CIMDataType.getPredefinedType(CIMDataType.STRING_ARRAY));
        assertEquals(2, array.size());
        assertTrue(array.getValue() instanceof String[]);

        CIMObjectPath path = new CIMObjectPath("Linux_ComputerSystem");
        CIMValue ref = new CIMValue(path, new CIMDataType("Linux_ComputerSystem"));
        assertTrue(ref.getType().isReferenceType());
    }

    @Test
    public void refusesValuesOfAnotherType() {
        try {
            new CIMValue(new Integer(1), CIMDataType.getPredefinedType(CIMDataType.STRING));
            fail("an Integer is no string");
        } catch (IllegalArgumentException expected) {
        }
    }
}
