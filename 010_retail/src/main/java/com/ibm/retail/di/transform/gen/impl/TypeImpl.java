/*
 * Binds the XML element named Type, in the empty namespace, to the single string value held by
 * TypeTypeImpl. Serialization wraps the inherited text between a Type start tag and end tag.
 * Unmarshalling is a state machine in the nested Unmarshaller. It accepts the start tag, hands the
 * text to a TypeTypeImpl.Unmarshaller that fills the same object, takes control back through
 * leaveChild, accepts the end tag, and then passes every later event to its parent handler. The
 * interface Class is loaded once at class initialization and cached in typeClass.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.Type;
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

public class TypeImpl extends TypeTypeImpl implements Type, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{
    /**
     * Set by the static block from the typeClass cache, so it and getPrimaryInterface give the
     * same Class unless typeClass is reassigned.
     */
    private final static Class PRIMARY_INTERFACE_CLASS;
    private final static Grammar schemaFragment;
    // Lazily loaded Class of the Type interface
    static Class typeClass;

    /**
     * Together with the local name below, this is the element name the runtime sees: empty
     * namespace and "Type", the same pair enterElement tests and serializeElements writes.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "Type";
    }

    /**
     * Each call returns a new handler that writes into this object.
     */
    public ContentHandlerEx getUnmarshaller(final UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return TypeImpl.PRIMARY_INTERFACE_CLASS;
    }

    /**
     * The order is required: attributes must come between startElement and endAttributes, and
     * content must come before endElement. The inherited serializeAttributes writes nothing and
     * serializeElements writes _Value, so a value of "A" gives <Type>A</Type>.
     */
    public void serializeElements(final XMLSerializer context) throws SAXException {
        context.startElement("", "Type");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Empty because serializeElements writes the whole Type element, including its tags, so it
     * adds no attributes to an enclosing element.
     */
    public void serializeAttributes(final XMLSerializer context) throws SAXException {
    }

    public void serializeAttributeBodies(final XMLSerializer context) throws SAXException {
    }

    public Class getPrimaryInterface() {
        // The first call loads the class through loadClass and stores it, and later calls reuse
        // it. The static block has already filled the cache, so normally the stored value is
        // returned.
        return (TypeImpl.typeClass == null) ? (TypeImpl.typeClass = loadClass("com.ibm.retail.di.transform.gen.Type")) : TypeImpl.typeClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(TypeImpl.schemaFragment);
    }

    /**
     * A missing class is rethrown as NoClassDefFoundError, an unchecked Error, so callers need no
     * try block and a failure in the static block stops class initialization.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        }
         catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        PRIMARY_INTERFACE_CLASS = ((TypeImpl.typeClass == null) ? (TypeImpl.typeClass = loadClass("com.ibm.retail.di.transform.gen.Type")) : TypeImpl.typeClass);
        schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    }

    /**
     * The states are 0, waiting for the Type start tag; 1, start tag seen and waiting for text; 2,
     * text read by the child handler and waiting for the end tag; and 3, element finished.
     */
    public static class Unmarshaller extends ContentHandlerEx
    {
        private final TypeImpl typeImpl;

        public Unmarshaller(final TypeImpl typeImpl, final UnmarshallingContext context) {
            super(context, "----");
            this.typeImpl = typeImpl;
        }

        protected UnmarshallableObject owner() {
            return this.typeImpl;
        }

        public void enterElement(final String ___uri, final String ___local, final Attributes __atts) throws UnreportedException {
            switch (this.state) {
                case 0: {
                    // Only an empty-namespace Type tag is accepted here. Its attributes are pushed
                    // so that popAttributes in leaveElement has a matching entry, and any other
                    // tag goes to super.enterElement.
                    if ("".equals(___uri) && "Type".equals(___local)) {
                        this.context.pushAttributes(__atts);
                        this.state = 1;
                        return;
                    }
                    break;
                }
                case 3: {
                    // In state 3 this element is complete, so the event belongs to the enclosing
                    // handler.
                    this.revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                }
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(final String ___uri, final String ___local) throws UnreportedException {
            switch (this.state) {
                case 2: {
                    // State 2 is reached only after the child handler returns. The matching end
                    // tag pops the attributes pushed in state 0.
                    if ("".equals(___uri) && "Type".equals(___local)) {
                        this.context.popAttributes();
                        this.state = 3;
                        return;
                    }
                    break;
                }
                case 3: {
                    this.revertToParentFromLeaveElement(___uri, ___local);
                    return;
                }
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * This element handles no attributes of its own, so only the finished state 3 needs
         * special routing.
         */
        public void enterAttribute(final String ___uri, final String ___local) throws UnreportedException {
            switch (this.state) {
                case 3: {
                    this.revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                }
                default: {
                    super.enterAttribute(___uri, ___local);
                    return;
                }
            }
        }

        public void leaveAttribute(final String ___uri, final String ___local) throws UnreportedException {
            switch (this.state) {
                case 3: {
                    this.revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                }
                default: {
                    super.leaveAttribute(___uri, ___local);
                    return;
                }
            }
        }

        public void text(final String value) throws UnreportedException {
            try {
                switch (this.state) {
                    case 1: {
                        // The child handler works on this same object and collapses whitespace
                        // into _Value. The 2 is the state that leaveChild receives when that
                        // handler hands control back.
                        this.spawnSuperClassFromText(new TypeTypeImpl.Unmarshaller(this.typeImpl, this.context), 2, value);
                        return;
                    }
                    case 3: {
                        this.revertToParentFromText(value);
                        return;
                    }
                }
            }
             catch (RuntimeException e) {
                // A RuntimeException raised while handling text, including one from the child
                // handler, is reported together with the offending text.
                this.handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(final int nextState) throws UnreportedException {
            switch (nextState) {
                // Only the child started from text in state 1 returns with 2. Any other value is
                // left to the base class.
                case 2: {
                    this.state = 2;
                    return;
                }
                default:
                    break;
            }
            super.leaveChild(nextState);
        }
    }
}
