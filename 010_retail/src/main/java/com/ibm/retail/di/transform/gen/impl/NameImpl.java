/*
 * Binds the unqualified XML element <Name> to an object whose string value lives in the
 * NameTypeImpl superclass. Serialization wraps the superclass output in a Name start and end tag.
 * Unmarshalling runs the nested state machine: it claims the start tag, hands the text content to
 * a NameTypeImpl.Unmarshaller working on this same object, then closes the element and returns
 * control to its parent. The namespace "" and local name "Name" reported by the two accessor
 * methods are the same pair the state machine matches.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.Name;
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

public class NameImpl extends NameTypeImpl implements Name, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{
    /**
     * Filled in the static block from the nameClass cache, so getPrimaryInterfaceClass and
     * getPrimaryInterface return the same Class object.
     */
    private final static Class PRIMARY_INTERFACE_CLASS;
    private final static Grammar schemaFragment;
    // Lazily loaded Class of the Name interface
    static Class nameClass;

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "Name";
    }

    public ContentHandlerEx getUnmarshaller(final UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return NameImpl.PRIMARY_INTERFACE_CLASS;
    }

    /**
     * Order matters here. The superclass attributes, of which NameTypeImpl writes none, must go
     * out before endAttributes closes the start tag. The value text then becomes the element body,
     * so a value "abc" yields <Name>abc</Name>.
     */
    public void serializeElements(final XMLSerializer context) throws SAXException {
        context.startElement("", "Name");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Empty because the element contributes nothing to an enclosing element's attribute list; all
     * of its output is written by serializeElements.
     */
    public void serializeAttributes(final XMLSerializer context) throws SAXException {
    }

    public void serializeAttributeBodies(final XMLSerializer context) throws SAXException {
    }

    public Class getPrimaryInterface() {
        return (NameImpl.nameClass == null) ? (NameImpl.nameClass = loadClass("com.ibm.retail.di.transform.gen.Name")) : NameImpl.nameClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(NameImpl.schemaFragment);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an Error. Static initializers that call it
     * therefore need no checked-exception handling, which they could not have.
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
        PRIMARY_INTERFACE_CLASS = ((NameImpl.nameClass == null) ? (NameImpl.nameClass = loadClass("com.ibm.retail.di.transform.gen.Name")) : NameImpl.nameClass);
        schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    }

    public static class Unmarshaller extends ContentHandlerEx
    {
        private final NameImpl nameImpl;

        public Unmarshaller(final NameImpl nameImpl, final UnmarshallingContext context) {
            super(context, "----");
            this.nameImpl = nameImpl;
        }

        protected UnmarshallableObject owner() {
            return this.nameImpl;
        }

        /**
         * State 0 accepts only the Name start tag, saving its attributes and moving to state 1. In
         * state 3 the element is finished, and any further start tag is handed back to the parent
         * handler. Every other combination goes to the base class.
         */
        public void enterElement(final String ___uri, final String ___local, final Attributes __atts) throws UnreportedException {
            switch (this.state) {
                case 0: {
                    if ("".equals(___uri) && "Name".equals(___local)) {
                        this.context.pushAttributes(__atts);
                        this.state = 1;
                        return;
                    }
                    break;
                }
                case 3: {
                    this.revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                }
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(final String ___uri, final String ___local) throws UnreportedException {
            switch (this.state) {
                case 2: {
                    // A closing Name is accepted only in state 2, after the value text has been
                    // read. An empty <Name/> arrives here still in state 1 and falls through to
                    // the base class.
                    if ("".equals(___uri) && "Name".equals(___local)) {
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

        /**
         * Text in state 1 starts a NameTypeImpl.Unmarshaller on this same object, passes the text
         * along, and asks to resume in state 2. Text in states 0 and 2 matches no case and is
         * dropped without error.
         */
        public void text(final String value) throws UnreportedException {
            try {
                switch (this.state) {
                    case 1: {
                        this.spawnSuperClassFromText(new NameTypeImpl.Unmarshaller(this.nameImpl, this.context), 2, value);
                        return;
                    }
                    case 3: {
                        this.revertToParentFromText(value);
                        return;
                    }
                }
            }
             catch (RuntimeException e) {
                this.handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when the spawned superclass handler finishes. nextState 2 is the resume state
         * given at spawn time, which lets leaveElement match the end tag afterwards.
         */
        public void leaveChild(final int nextState) throws UnreportedException {
            switch (nextState) {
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
