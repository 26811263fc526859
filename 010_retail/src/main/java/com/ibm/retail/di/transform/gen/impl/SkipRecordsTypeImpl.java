/*
 * Holds a list of RecordToSkip strings and converts it to and from a run of RecordToSkip elements
 * with no namespace. The constructor creates the list empty, the nested Unmarshaller appends to it
 * as elements are read, and serializeElements writes it back in list order. The Unmarshaller loops
 * through the states: a start tag, then its text, then the end tag. After each end tag it accepts
 * another RecordToSkip or returns control to the parent handler. SkipRecordsImpl reuses both the
 * list and this Unmarshaller for its own element.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.SkipRecordsType;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SkipRecordsTypeImpl implements com.ibm.retail.di.transform.gen.SkipRecordsType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Holds the text values as Strings in document order; any Unmarshaller built on this impl,
     * including one spawned by SkipRecordsImpl, appends to it.
     */
    protected ArrayList _RecordToSkip;
    private final static Class PRIMARY_INTERFACE_CLASS = SkipRecordsType.class;

    /**
     * Returns the live list, not a copy, so additions made through it are what serializeElements
     * writes; each entry must be a String or the cast there fails.
     */
    public List getRecordToSkip() {
        return _RecordToSkip;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new SkipRecordsTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS;
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        {
            // Writes one RecordToSkip element per entry, in list order, each with no attributes
            // and the entry as its text; for example, [A, B] gives two elements, and an empty list
            // writes nothing.
            int idx = 0;
            int len = _RecordToSkip.size();
            while (idx!= len) {
                context.startElement("", "RecordToSkip");
                context.endAttributes();
                context.text(((String) _RecordToSkip.get(idx++)));
                context.endElement();
            }

        }
    }

    /**
     * The list maps only to child elements, so no attributes are written here.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        {
            int idx = 0;
            int len = _RecordToSkip.size();
        }

    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        {
            int idx = 0;
            int len = _RecordToSkip.size();
        }

    }

    public Class getPrimaryInterface() {
        return (skipRecordsTypeClass == null)?(skipRecordsTypeClass = loadClass("com.ibm.retail.di.transform.gen.SkipRecordsType")):skipRecordsTypeClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    private final static com.sun.msv.grammar.Grammar schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    static Class skipRecordsTypeClass;

    public SkipRecordsTypeImpl() {
        // Starting with an empty list means getRecordToSkip and serializeElements never meet null
        // before any element has been read.
        this._RecordToSkip = new ArrayList();
    }

    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final SkipRecordsTypeImpl impl;

        public Unmarshaller(SkipRecordsTypeImpl impl, UnmarshallingContext context) {
            super(context, "----");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * States: 0 before the first RecordToSkip, 1 inside one awaiting text, 2 after its text, 3
         * after its end tag, where another RecordToSkip may start.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("".equals(___uri) &&"RecordToSkip".equals(___local))) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  3 :
                    if (("".equals(___uri) &&"RecordToSkip".equals(___local))) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    // Any other element in state 3 ends the list, and control goes back to the
                    // parent handler.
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
                    if (("".equals(___uri) &&"RecordToSkip".equals(___local))) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    // For example, A, then B, then a closing SkipRecords runs through states
                    // 0,1,2,3,1,2,3 and then reverts to the parent.
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            // A RecordToSkip closed in state 1, before any text arrives, has no case here; it goes
            // to ContentHandlerEx's default handling, and this handler adds nothing to the list.
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  1 :
                        {
                            String v;
                            v = value;
                            // The value is stored as it arrives, with no conversion; only the
                            // first text call in state 1 is kept, because text in state 2 has no
                            // case and is dropped.
                            impl._RecordToSkip.add(v);
                        }
                        state = 2;
                        return ;
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
