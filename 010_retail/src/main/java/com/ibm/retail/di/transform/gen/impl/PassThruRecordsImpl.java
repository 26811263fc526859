/*
 * Binds the PassThruRecords XML element, with no namespace, to a Java object. It extends the type
 * class that holds the RecordToPassThru list and adds the wrapping element around that list.
 * Reading goes through the nested Unmarshaller, which consumes the PassThruRecords start and end
 * tags itself, hands the inner RecordToPassThru children to the type class's Unmarshaller, and
 * gets control back through leaveChild. Writing goes the other way: serializeElements opens the
 * wrapper, lets the superclass write its attributes and children, then closes it.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.PassThruRecords;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

public class PassThruRecordsImpl extends com.ibm.retail.di.transform.gen.impl.PassThruRecordsTypeImpl implements com.ibm.retail.di.transform.gen.PassThruRecords, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS = PassThruRecords.class;

    /**
     * Walks states 0 to 3: 0 waits for the PassThruRecords start tag, 1 is inside it before any
     * child, 2 is after the children are read, and 3 is after the end tag, where every further
     * event goes back to the parent handler.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final com.ibm.retail.di.transform.gen.impl.PassThruRecordsImpl impl;

        public Unmarshaller(com.ibm.retail.di.transform.gen.impl.PassThruRecordsImpl impl, UnmarshallingContext context) {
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
                case  1 :
                    if (("RecordToPassThru".equals(___local))&&("".equals(___uri))) {
                        // The child handler is started on this same start tag, so it sees the
                        // first RecordToPassThru itself; the 2 is the state this handler resumes
                        // in once the child reverts, and leaveChild is what applies it.
                        spawnSuperClassFromEnterElement(new com.ibm.retail.di.transform.gen.impl.PassThruRecordsTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  0 :
                    if (("PassThruRecords".equals(___local))&&("".equals(___uri))) {
                        // Attributes pushed here stay on the context until the matching end tag
                        // pops them in leaveElement, so the push and the pop must stay paired.
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    // Only reached after the child has returned; for example
                    // <PassThruRecords><RecordToPassThru>x</RecordToPassThru></PassThruRecords>
                    // runs 0, 1, the child, 2, then 3 here.
                    if (("PassThruRecords".equals(___local))&&("".equals(___uri))) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            // An end tag in state 0 or 1, such as an empty PassThruRecords element with no
            // children, is not handled in this class and goes to the superclass.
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
            // Text only matters in state 3; in states 0, 1 and 2 the switch has no case, so
            // character data such as whitespace between tags is dropped without effect.
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // Any other return state is not one this handler spawned a child for, so it is left to
            // the superclass.
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

    }


    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.ibm.retail.di.transform.gen.impl.PassThruRecordsImpl.Unmarshaller(this, context);
    }

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "PassThruRecords";
    }

    public Class getPrimaryInterfaceClass() {
        return com.ibm.retail.di.transform.gen.impl.PassThruRecordsImpl.PRIMARY_INTERFACE_CLASS;
    }

    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Order matters: the serializer needs the start tag, then all attributes, then
        // endAttributes before any child element or text.
        context.startElement("", "PassThruRecords");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Nothing to write here, because the wrapper's attributes are already sent inside
     * serializeElements, between startElement and endAttributes.
     */
    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    private final static com.sun.msv.grammar.Grammar schemaFragment;

    static {
        schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    }

    public java.lang.Class getPrimaryInterface() {
        return PassThruRecords.class;
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

}
