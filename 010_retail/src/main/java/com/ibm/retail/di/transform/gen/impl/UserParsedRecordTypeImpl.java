/*
 * Holds a record's text value and its optional UserClassName attribute, and maps them to and from
 * XML. Serializing writes the attribute only when the class name is non-null, and writes the value
 * as text. The nested handler reads from an element that its enclosing handler has already opened.
 * In state 0 it first asks the context for a UserClassName attribute, consumes it, then handles
 * the current event again. The attribute arrives as enterAttribute (state 2), then text, which
 * stores the class name (state 3), then leaveAttribute, which returns to 0. Text in state 0 is
 * whitespace-collapsed into the value and moves to state 1, after which events go back to the
 * parent handler.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.UserParsedRecordType;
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

public class UserParsedRecordTypeImpl implements UserParsedRecordType, UnmarshallableObject, XMLSerializable, ValidatableObject
{
    /**
     * Collapsed element text, set in state 0 of the handler's text method; serializeElements and
     * serializeAttributeBodies both write it as text.
     */
    protected String _Value;
    /**
     * Attribute text stored as received, without collapsing; when null, serializeAttributes leaves
     * the attribute out.
     */
    protected String _UserClassName;
    /**
     * Set in the static block from the cached lookup in userParsedRecordTypeClass.
     */
    private final static Class PRIMARY_INTERFACE_CLASS;
    private final static Grammar schemaFragment;
    // Lazily loaded Class of the UserParsedRecordType interface
    static Class userParsedRecordTypeClass;

    public String getValue() {
        return this._Value;
    }

    public void setValue(final String value) {
        this._Value = value;
    }

    public String getUserClassName() {
        return this._UserClassName;
    }

    public void setUserClassName(final String value) {
        this._UserClassName = value;
    }

    public ContentHandlerEx getUnmarshaller(final UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return UserParsedRecordTypeImpl.PRIMARY_INTERFACE_CLASS;
    }

    /**
     * Writes only the value text. The enclosing tag and its attributes come from the caller, as in
     * UserParsedRecordImpl.serializeElements.
     */
    public void serializeElements(final XMLSerializer context) throws SAXException {
        context.text(this._Value);
    }

    /**
     * The null check means a record that has only a value is written with no UserClassName
     * attribute.
     */
    public void serializeAttributes(final XMLSerializer context) throws SAXException {
        if (this._UserClassName != null) {
            context.startAttribute("", "UserClassName");
            context.text(this._UserClassName);
            context.endAttribute();
        }
    }

    /**
     * Writes the same value text when this type is serialized as an attribute body.
     */
    public void serializeAttributeBodies(final XMLSerializer context) throws SAXException {
        context.text(this._Value);
    }

    /**
     * The first call loads the interface by name and caches it; the static block has already
     * filled the cache before any instance exists.
     */
    public Class getPrimaryInterface() {
        return (UserParsedRecordTypeImpl.userParsedRecordTypeClass == null) ? (UserParsedRecordTypeImpl.userParsedRecordTypeClass = loadClass("com.ibm.retail.di.transform.gen.UserParsedRecordType")) : UserParsedRecordTypeImpl.userParsedRecordTypeClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(UserParsedRecordTypeImpl.schemaFragment);
    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError with the same message, so the
     * static block can call it without a try block.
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
        PRIMARY_INTERFACE_CLASS = ((UserParsedRecordTypeImpl.userParsedRecordTypeClass == null) ? (UserParsedRecordTypeImpl.userParsedRecordTypeClass = loadClass("com.ibm.retail.di.transform.gen.UserParsedRecordType")) : UserParsedRecordTypeImpl.userParsedRecordTypeClass);
        schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    }

    /**
     * State 0 means before any content. State 2 means inside the UserClassName attribute. State 3
     * means after the attribute text. State 1 means after the element text.
     */
    public static class Unmarshaller extends ContentHandlerEx
    {
        private final UserParsedRecordTypeImpl userParsedRecordTypeImpl;

        public Unmarshaller(final UserParsedRecordTypeImpl userParsedRecordTypeImpl, final UnmarshallingContext context) {
            super(context, "----");
            this.userParsedRecordTypeImpl = userParsedRecordTypeImpl;
        }

        protected UnmarshallableObject owner() {
            return this.userParsedRecordTypeImpl;
        }

        /**
         * Only state 1 handles a start tag, by passing it back to the parent; in other states a
         * child element goes to super.enterElement.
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

        public void leaveElement(final String ___uri, final String ___local) throws UnreportedException {
            // In state 0, any UserClassName still on the context is consumed first, and the same
            // end tag is then handled again from the updated state. The recursion stops once
            // getAttribute reports no attribute or the state is no longer 0.
            if (this.consumeUserClassName()) {
                this.leaveElement(___uri, ___local);
                return;
            }
            switch (this.state) {
                case 1: {
                    // An end tag after the value belongs to the enclosing element, so it goes back
                    // to the parent handler.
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
                case 0: {
                    // Entering UserClassName in state 0 moves to 2, where the next text event is
                    // the class name.
                    if ("".equals(___uri) && "UserClassName".equals(___local)) {
                        this.state = 2;
                        return;
                    }
                    break;
                }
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
                case 3: {
                    // Leaving the attribute after its text returns to state 0, so the element text
                    // can still be read as the value.
                    if ("".equals(___uri) && "UserClassName".equals(___local)) {
                        this.state = 0;
                        return;
                    }
                    break;
                }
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
         * The runtime hands over an attribute only when asked: in state 0 the UserClassName
         * attribute of the element is taken before its text.
         */
        private boolean consumeUserClassName() throws UnreportedException {
            if (this.state == 0) {
                // A negative index means no UserClassName attribute is left to consume.
                int idx = this.context.getAttribute("", "UserClassName");
                if (idx >= 0) {
                    this.context.consumeAttribute(idx);
                    return true;
                }
            }
            return false;
        }

        public void text(final String value) throws UnreportedException {
            try {
                // Same pattern as leaveElement: take UserClassName first, then handle this text
                // again from the updated state.
                if (this.consumeUserClassName()) {
                    this.text(value);
                    return;
                }
                switch (this.state) {
                    case 2: {
                        // Attribute text is stored without whitespace processing.
                        this.userParsedRecordTypeImpl._UserClassName = value;
                        this.state = 3;
                        return;
                    }
                    case 0: {
                        // Element text is whitespace-collapsed before it is stored; for example, a
                        // value with leading, trailing and doubled spaces around a and b is stored
                        // as a single space between a and b.
                        this.userParsedRecordTypeImpl._Value = WhiteSpaceProcessor.collapse(value);
                        this.state = 1;
                        return;
                    }
                    case 1: {
                        // A further text event after the value is passed back to the parent.
                        this.revertToParentFromText(value);
                        return;
                    }
                }
            }
             catch (RuntimeException e) {
                // A RuntimeException raised while handling the text is reported through
                // handleUnexpectedTextException along with that text.
                this.handleUnexpectedTextException(value, e);
            }
        }
    }
}
