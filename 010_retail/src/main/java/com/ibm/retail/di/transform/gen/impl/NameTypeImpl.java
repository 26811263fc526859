/*
 * Holds the single string value of a Name-typed item and reads or writes it as character data. Its
 * unmarshaller is a two-state machine. State 0 waits for text, stores it after collapsing
 * whitespace, and moves to state 1; in state 1 every further event is handed back to the parent
 * handler. NameImpl reuses this machine for the body of its element by spawning it on the same
 * object.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.NameType;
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

public class NameTypeImpl implements NameType, UnmarshallableObject, XMLSerializable, ValidatableObject
{
    /**
     * Set directly by the unmarshaller as well as through setValue; it stays null until text is
     * read or a value is set.
     */
    protected String _Value;
    private final static Class PRIMARY_INTERFACE_CLASS;
    private final static Grammar schemaFragment;
    // Lazily loaded Class of the NameType interface
    static Class nameTypeClass;

    public String getValue() {
        return this._Value;
    }

    public void setValue(final String value) {
        this._Value = value;
    }

    public ContentHandlerEx getUnmarshaller(final UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return NameTypeImpl.PRIMARY_INTERFACE_CLASS;
    }

    /**
     * Writes the value as element content; NameImpl calls this between its own start and end tags.
     */
    public void serializeElements(final XMLSerializer context) throws SAXException {
        context.text(this._Value);
    }

    public void serializeAttributes(final XMLSerializer context) throws SAXException {
    }

    /**
     * Writes the same text when the value is emitted as an attribute body, while
     * serializeAttributes adds no attributes of its own.
     */
    public void serializeAttributeBodies(final XMLSerializer context) throws SAXException {
        context.text(this._Value);
    }

    public Class getPrimaryInterface() {
        return (NameTypeImpl.nameTypeClass == null) ? (NameTypeImpl.nameTypeClass = loadClass("com.ibm.retail.di.transform.gen.NameType")) : NameTypeImpl.nameTypeClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(NameTypeImpl.schemaFragment);
    }

    /**
     * A missing class surfaces as NoClassDefFoundError, so the static block needs no
     * checked-exception handling.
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
        PRIMARY_INTERFACE_CLASS = ((NameTypeImpl.nameTypeClass == null) ? (NameTypeImpl.nameTypeClass = loadClass("com.ibm.retail.di.transform.gen.NameType")) : NameTypeImpl.nameTypeClass);
        schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    }

    public static class Unmarshaller extends ContentHandlerEx
    {
        private final NameTypeImpl nameTypeImpl;

        public Unmarshaller(final NameTypeImpl nameTypeImpl, final UnmarshallingContext context) {
            super(context, "--");
            this.nameTypeImpl = nameTypeImpl;
        }

        protected UnmarshallableObject owner() {
            return this.nameTypeImpl;
        }

        /**
         * Only state 1 has work to do here: the value has already been read, so a start tag
         * belongs to the parent. In state 0 a start tag is left to the base class.
         */
        public void enterElement(final String ___uri, final String ___local, final Attributes __atts) throws UnreportedException {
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

        /**
         * When the enclosing closing tag arrives in state 1, it is passed back to the parent
         * handler. For NameImpl, that parent then resumes in state 2 and matches the tag there.
         */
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

        /**
         * Collapsing trims both ends and shrinks each inner run of whitespace to one space, so "
         * Store  \n 12 " is stored as "Store 12". Only the first text event is kept; a second one
         * arrives in state 1 and is passed back to the parent.
         */
        public void text(final String value) throws UnreportedException {
            try {
                switch (this.state) {
                    case 0: {
                        this.nameTypeImpl._Value = WhiteSpaceProcessor.collapse(value);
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
                // A RuntimeException raised while handling the text goes, together with the
                // offending text, to handleUnexpectedTextException instead of propagating directly
                // from here.
                this.handleUnexpectedTextException(value, e);
            }
        }
    }
}
