/*
 * Binds the unqualified <TLogField> element to an object whose content belongs to the superclass
 * TLogFieldTypeImpl. Serializing wraps the superclass's attributes and elements in a TLogField
 * tag. Unmarshalling claims the start tag, waits for the Name child, hands that child and what
 * follows to a TLogFieldTypeImpl.Unmarshaller on the same object, and then closes the element.
 * Unlike NameImpl, the primary interface class comes from a class literal, so no reflective lookup
 * or cache field is needed.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.TLogField;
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

public class TLogFieldImpl extends TLogFieldTypeImpl implements TLogField, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    private final static Class PRIMARY_INTERFACE_CLASS = TLogField.class;

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "TLogField";
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new TLogFieldImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS;
    }

    /**
     * The superclass attributes must be written before endAttributes closes the start tag; the
     * superclass elements then form the body between the TLogField tags.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "TLogField");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Empty, because TLogField adds no attributes or attribute text of its own to an enclosing
     * element.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return TLogField.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * The states run as follows: 0 is before the tag, 1 is inside it waiting for Name, 2 is after
     * the superclass handler has finished, and 3 means the element is closed and events go back to
     * the parent.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(TLogFieldImpl obj, UnmarshallingContext context) {
            super(context, "----");
            this.obj = obj;
        }

        protected UnmarshallableObject owner() {
            return obj;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            // The labelled loop runs at most once. Every branch either returns or breaks, so the
            // loop only gives the switch a place to break out to before the base-class call.
            outer: while (true) {
                switch (state) {
                    case  0 :
                        if ("".equals(___uri)&&"TLogField".equals(___local)) {
                            context.pushAttributes(__atts);
                            state = 1;
                            return ;
                        }
                        break;
                    case  1 :
                        // The Name start tag is replayed to the spawned superclass handler, which
                        // is told to resume this handler in state 2 when it finishes. A different
                        // first child in state 1 falls through to the base class.
                        if ("".equals(___uri)&&"Name".equals(___local)) {
                            spawnSuperClassFromEnterElement(new TLogFieldTypeImpl.Unmarshaller(obj, context), 2, ___uri, ___local, __atts);
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return ;
                }
                break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            outer: while (true) {
                switch (state) {
                    case  2 :
                        // The closing tag is accepted only in state 2. If the superclass handler
                        // never ran, as for a TLogField with no Name child, the end tag reaches
                        // the base class in state 1.
                        if ("".equals(___uri)&&"TLogField".equals(___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local);
                        return ;
                }
                break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            outer: while (true) {
                switch (state) {
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return ;
                }
                break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            outer: while (true) {
                switch (state) {
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        return ;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Only state 3 handles text; text in states 0, 1 and 2 matches no case and is dropped
         * without error.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                outer: while (true) {
                    switch (state) {
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * nextState 2 is the resume state passed when the superclass handler was spawned; any
         * other value is left to the base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            outer: while (true) {
                switch (nextState) {
                    case  2 :
                        state = 2;
                        return ;
                }
                break;
            }
            super.leaveChild(nextState);
        }
        private final TLogFieldImpl obj;
    }

    /**
     * Declared after the Unmarshaller but set once, in the static block, before any instance can
     * call createRawValidator.
     */
    private static final Grammar schemaFragment;

    static {
        schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    }

}
