/*
 * Implements the Delimiter element on top of DelimiterTypeImpl by wrapping the inherited content
 * in a Delimiter tag for both reading and writing XML. Reading runs through the nested
 * Unmarshaller, a state machine that consumes the opening tag and hands the CheckingClass child to
 * a DelimiterTypeImpl.Unmarshaller. It then consumes the closing tag and passes any later event
 * back to its parent handler. Writing goes through serializeElements, which opens the tag, lets
 * the superclass emit attributes and then child content, and closes the tag. Both directions match
 * the same namespace and local-name literals that the ____jaxb_ri____ accessors return.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.Delimiter;
import com.sun.msv.grammar.Grammar;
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

public class DelimiterImpl
    extends DelimiterTypeImpl
    implements Delimiter, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Shared by every instance and set once in the static block; createRawValidator wraps it on
     * each call.
     */
    private final static Grammar schemaFragment;
    /**
     * Returned by getPrimaryInterfaceClass; getPrimaryInterface returns the same class literal
     * directly.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS = com.ibm.retail.di.transform.gen.Delimiter.class;

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public java.lang.String ____jaxb_ri____getLocalName() {
        return "Delimiter";
    }

    /**
     * Each call builds a fresh Unmarshaller bound to this object, so parsed content lands in this
     * instance rather than in a new one.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.ibm.retail.di.transform.gen.impl.DelimiterImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS;
    }

    /**
     * States: 0 before the Delimiter element, 1 inside it, 2 after the
     * inherited content, 3 after the closing tag.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        /**
         * Returned by owner() and handed to the superclass unmarshaller, so inherited fields are
         * filled on the same instance.
         */
        private final com.ibm.retail.di.transform.gen.impl.DelimiterImpl parent;

        public Unmarshaller(com.ibm.retail.di.transform.gen.impl.DelimiterImpl parent, UnmarshallingContext context) {
            super(context, "----");
            this.parent = parent;
        }

        protected UnmarshallableObject owner() {
            return parent;
        }

        /**
         * In state 0 a matching Delimiter start tag moves to 1. In state 1 a CheckingClass start
         * tag launches the superclass handler, which returns through leaveChild with 2. In state 3
         * the event belongs to an enclosing element and is handed back. Anything else falls
         * through to base-class handling.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if ("".equals(___uri)&&"Delimiter".equals(___local)) {
                        // Pushed here and popped by the closing tag in state 2, keeping the
                        // context's attribute stack balanced.
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  1 :
                    if ("".equals(___uri)&&"CheckingClass".equals(___local)) {
                        // The same start event is passed on so the child handler sees
                        // CheckingClass itself; 2 is the state this handler resumes in.
                        spawnSuperClassFromEnterElement(new com.ibm.retail.di.transform.gen.impl.DelimiterTypeImpl.Unmarshaller(parent, context), 2, ___uri, ___local, __atts);
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * Only state 2 accepts the closing Delimiter tag, so an end tag arriving in state 1,
         * before any CheckingClass child, is not matched here and goes to the base class.
         */
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  2 :
                    if ("".equals(___uri)&&"Delimiter".equals(___local)) {
                        // Balances the push made when the opening tag was accepted in state 0.
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * No state consumes attributes here; once the element is closed, they go to the enclosing
         * handler.
         */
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

        /**
         * Text in state 3 goes to the enclosing handler, and any other state ignores it. A
         * RuntimeException from the hand-back goes to handleUnexpectedTextException instead of
         * escaping.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when the spawned superclass handler finishes. A nextState of 2 matches the spawn
         * value, so this handler resumes ready for the closing tag; other values go to the base
         * class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
            }
            super.leaveChild(nextState);
        }

    }

    /**
     * Attributes must come after startElement and before endAttributes, and child content only
     * after endAttributes. The super calls are explicit because this class overrides
     * serializeAttributes with an empty body.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "Delimiter");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty because serializeElements already writes the inherited attributes inside the
     * Delimiter tag.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Returns the same class as getPrimaryInterfaceClass, without going through the static field.
     */
    public Class getPrimaryInterface() {
        return (com.ibm.retail.di.transform.gen.Delimiter.class);
    }

    static {
        schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    }

    /**
     * Builds a new declaration on every call from the shared schemaFragment.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

}
