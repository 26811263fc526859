/*
 * Maps the SkipRecords element (empty namespace) to and from objects, reusing the RecordToSkip
 * list inherited from SkipRecordsTypeImpl. serializeElements wraps the inherited list output in a
 * SkipRecords start and end tag. The nested Unmarshaller is a state machine that accepts the
 * SkipRecords start tag and hands the RecordToSkip children to the superclass handler, which fills
 * the same object's list. When that handler returns, it waits for the closing tag and then passes
 * every later event back to the parent handler.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.SkipRecords;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SkipRecordsImpl extends com.ibm.retail.di.transform.gen.impl.SkipRecordsTypeImpl implements com.ibm.retail.di.transform.gen.SkipRecords, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    private final static Class PRIMARY_INTERFACE_CLASS = SkipRecords.class;

    /**
     * The empty namespace URI and local name SkipRecords match what serializeElements writes and
     * what the Unmarshaller accepts.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "SkipRecords";
    }

    /**
     * Each call builds a fresh handler bound to this object, so the records it reads land in this
     * instance's inherited list.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new SkipRecordsImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS;
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // The order matters: start tag, then the inherited attributes (none for this type), then
        // endAttributes, and only then the RecordToSkip children.
        context.startElement("", "SkipRecords");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        // The interface is loaded by name on the first call and kept in the static field; if the
        // class is missing, loadClass throws NoClassDefFoundError.
        return (skipRecordsClass == null)?(skipRecordsClass = loadClass("com.ibm.retail.di.transform.gen.SkipRecords")):skipRecordsClass;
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
    static Class skipRecordsClass;

    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final SkipRecordsImpl impl;

        public Unmarshaller(SkipRecordsImpl impl, UnmarshallingContext context) {
            super(context, "----");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * States: 0 before the SkipRecords start tag, 1 inside it awaiting the first RecordToSkip,
         * 2 after the child handler returns, 3 after the closing tag.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("".equals(___uri) &&"SkipRecords".equals(___local))) {
                        // Pushed here and popped at the matching end tag, which keeps the
                        // context's attribute stack balanced.
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if (("".equals(___uri) &&"RecordToSkip".equals(___local))) {
                        // The superclass handler gets this same start tag and the same impl, so it
                        // fills this object's list and reads the following RecordToSkip siblings;
                        // 2 is the state this handler resumes in through leaveChild.
                        spawnSuperClassFromEnterElement(new com.ibm.retail.di.transform.gen.impl.SkipRecordsTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    break;
                case  3 :
                    // Once in state 3 this element is complete, so each further event goes back to
                    // the parent handler.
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
                    if (("".equals(___uri) &&"SkipRecords".equals(___local))) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            // A closing SkipRecords in state 1, reached when no RecordToSkip came first, has no
            // case and goes to ContentHandlerEx's default handling.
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
                // Only state 3 reacts to text; in states 0 to 2 the text is dropped without
                // reaching the superclass.
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // Called when the spawned superclass handler finishes; only nextState 2 is handled
            // here, and leaveElement then waits for the closing SkipRecords.
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
            }
            super.leaveChild(nextState);
        }

    }

}
