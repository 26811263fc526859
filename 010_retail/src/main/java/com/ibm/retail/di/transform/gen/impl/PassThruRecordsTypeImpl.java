/*
 * Holds a sequence of RecordToPassThru text values as Strings and converts it to and from XML. The
 * nested Unmarshaller reads repeated RecordToPassThru elements and appends each one's text to the
 * shared list in document order. Once at least one element has been read, it hands any other event
 * back to its parent. serializeElements writes the list back out as one RecordToPassThru element
 * per entry, in list order, and the same list is returned by getRecordToPassThru, so changes made
 * through it show up in the next serialization.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.PassThruRecordsType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

public class PassThruRecordsTypeImpl implements com.ibm.retail.di.transform.gen.PassThruRecordsType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Raw list of String values; the nested Unmarshaller adds to it directly and serializeElements
     * casts each entry to String, so any other object added through the getter fails with
     * ClassCastException on writing.
     */
    protected java.util.ArrayList _RecordToPassThru;
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS = PassThruRecordsType.class;

    public PassThruRecordsTypeImpl() {
        _RecordToPassThru = new java.util.ArrayList();
    }

    /**
     * Returns the live list rather than a copy, so callers read and change the object's data
     * through it.
     */
    public java.util.List getRecordToPassThru() {
        return _RecordToPassThru;
    }

    /**
     * States: 0 before the first element, 1 inside a RecordToPassThru start tag, 2 after its text,
     * and 3 after its end tag, where either another RecordToPassThru starts or control returns to
     * the parent.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final com.ibm.retail.di.transform.gen.impl.PassThruRecordsTypeImpl impl;

        public Unmarshaller(com.ibm.retail.di.transform.gen.impl.PassThruRecordsTypeImpl impl, UnmarshallingContext context) {
            super(context, "----");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("RecordToPassThru".equals(___local))&&("".equals(___uri))) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  3 :
                    // The loop back to state 1 is what allows any number of repeats; for example,
                    // three elements a, b and c run 0,1,2,3,1,2,3,1,2,3 and leave the list [a, b,
                    // c].
                    if (("RecordToPassThru".equals(___local))&&("".equals(___uri))) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    // Any other start tag ends the sequence, and the parent handler receives this
                    // same event.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("RecordToPassThru".equals(___local))&&("".equals(___uri))) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local);
                    return ;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return ;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    // Only the first text call inside an element is stored; if text is delivered
                    // in more than one call, the later calls come in state 2, which has no case,
                    // and are dropped. An element with no text never reaches here, so its end tag
                    // arrives in state 1 and goes to the superclass.
                    case  1 :
                        impl._RecordToPassThru.add(value);
                        state = 2;
                        return ;
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                // A runtime error while handling text is passed, together with the offending
                // value, to the base class's handler rather than thrown from here.
                handleUnexpectedTextException(value, e);
            }
        }

    }


    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.ibm.retail.di.transform.gen.impl.PassThruRecordsTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return com.ibm.retail.di.transform.gen.impl.PassThruRecordsTypeImpl.PRIMARY_INTERFACE_CLASS;
    }

    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Uses idx != len with len fixed before the loop; an empty list writes nothing, and each
        // entry gets no attributes, just its text.
        for (int idx = 0, len = _RecordToPassThru.size(); idx!= len; ++idx) {
            context.startElement("", "RecordToPassThru");
            context.endAttributes();
            context.text(((String) _RecordToPassThru.get(idx)));
            context.endElement();
        }
    }

    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        for (int idx = 0, len = _RecordToPassThru.size(); idx!= len; ++idx);
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        for (int idx = 0, len = _RecordToPassThru.size(); idx!= len; ++idx);
    }

    private final static com.sun.msv.grammar.Grammar schemaFragment;

    static {
        schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    }

    public java.lang.Class getPrimaryInterface() {
        return PassThruRecordsType.class;
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

}
