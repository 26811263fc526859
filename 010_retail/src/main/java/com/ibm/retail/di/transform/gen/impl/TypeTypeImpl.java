/*
 * Holds one string, the text content of a simple type, and converts it to and from XML.
 * Serialization writes the string as plain text, whether it is used as element content or as an
 * attribute body, and adds no attributes. The nested Unmarshaller has two states. In state 0 the
 * first text chunk is whitespace-collapsed into _Value and the state moves to 1. In state 1 every
 * event is passed back to the parent handler, which is how TypeImpl's handler regains control. The
 * interface Class is loaded once at class initialization.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.TypeType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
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

public class TypeTypeImpl implements TypeType, UnmarshallableObject, XMLSerializable, ValidatableObject
{
    /**
     * Null until setValue is called or text is unmarshalled. The Unmarshaller assigns this field
     * directly rather than through setValue, so an override of setValue does not see unmarshalled
     * values.
     */
    protected String _Value;
    /**
     * Filled by the static block from the typeTypeClass cache, and matches what
     * getPrimaryInterface returns.
     */
    private final static Class PRIMARY_INTERFACE_CLASS;
    private final static Grammar schemaFragment;
    // Lazily loaded Class of the TypeType interface
    static Class typeTypeClass;

    public String getValue() {
        return this._Value;
    }

    /**
     * Stored as given, including null, with no whitespace processing. Only unmarshalled text is
     * collapsed.
     */
    public void setValue(final String value) {
        this._Value = value;
    }

    public ContentHandlerEx getUnmarshaller(final UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return TypeTypeImpl.PRIMARY_INTERFACE_CLASS;
    }

    /**
     * The same text is written here and in serializeAttributeBodies, so the value can appear
     * either as element content or as an attribute value.
     */
    public void serializeElements(final XMLSerializer context) throws SAXException {
        context.text(this._Value);
    }

    /**
     * A simple value has no attributes of its own.
     */
    public void serializeAttributes(final XMLSerializer context) throws SAXException {
    }

    public void serializeAttributeBodies(final XMLSerializer context) throws SAXException {
        context.text(this._Value);
    }

    /**
     * The cache is already filled by the static block, so normally no class loading happens here.
     */
    public Class getPrimaryInterface() {
        return (TypeTypeImpl.typeTypeClass == null) ? (TypeTypeImpl.typeTypeClass = loadClass("com.ibm.retail.di.transform.gen.TypeType")) : TypeTypeImpl.typeTypeClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(TypeTypeImpl.schemaFragment);
    }

    /**
     * A ClassNotFoundException becomes an unchecked NoClassDefFoundError, which makes class
     * initialization fail when it happens in the static block.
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
        PRIMARY_INTERFACE_CLASS = ((TypeTypeImpl.typeTypeClass == null) ? (TypeTypeImpl.typeTypeClass = loadClass("com.ibm.retail.di.transform.gen.TypeType")) : TypeTypeImpl.typeTypeClass);
        schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    }

    /**
     * State 0 expects the text. State 1 means the value is set and any further event ends this
     * handler.
     */
    public static class Unmarshaller extends ContentHandlerEx
    {
        private final TypeTypeImpl typeTypeImpl;

        public Unmarshaller(final TypeTypeImpl typeTypeImpl, final UnmarshallingContext context) {
            super(context, "--");
            this.typeTypeImpl = typeTypeImpl;
        }

        protected UnmarshallableObject owner() {
            return this.typeTypeImpl;
        }

        public void enterElement(final String ___uri, final String ___local, final Attributes __atts) throws UnreportedException {
            // Element events are not expected in state 0 and go to the base class. In state 1 they
            // belong to the parent, for example the Type end tag in TypeImpl's handler.
            switch (this.state) {
                case 1: {
                    this.revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                }
                default: {
                    super.enterElement(___uri, ___local, __atts);
                    return;
                }
            }
        }

        public void leaveElement(final String ___uri, final String ___local) throws UnreportedException {
            switch (this.state) {
                case 1: {
                    this.revertToParentFromLeaveElement(___uri, ___local);
                    return;
                }
                default: {
                    super.leaveElement(___uri, ___local);
                    return;
                }
            }
        }

        /**
         * No attributes are read. In state 1 attribute events are returned to the parent like all
         * other events.
         */
        public void enterAttribute(final String ___uri, final String ___local) throws UnreportedException {
            switch (this.state) {
                case 1: {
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
                case 1: {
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
                    case 0: {
                        // Collapsing trims leading and trailing whitespace and turns each inner
                        // run into a single space, so "  12   ab " becomes "12 ab". Only the first
                        // chunk is stored, because the state change sends a second chunk to the
                        // parent.
                        this.typeTypeImpl._Value = WhiteSpaceProcessor.collapse(value);
                        this.state = 1;
                        return;
                    }
                    case 1: {
                        this.revertToParentFromText(value);
                        return;
                    }
                }
            }
             catch (RuntimeException e) {
                // A RuntimeException from collapsing or from handing control to the parent is
                // reported together with the text that caused it.
                this.handleUnexpectedTextException(value, e);
            }
        }
    }
}
