/*
 * Wraps the key field content of KeyFieldTypeImpl in an element named KeyField in the empty
 * namespace. Serialization opens KeyField, writes the superclass's attributes and child elements
 * inside it, then closes it. Unmarshalling consumes the KeyField start tag and hands the inner
 * content, starting at the Name element, to the superclass's Unmarshaller. When that child handler
 * finishes, leaveChild resumes this one at state 2 to expect the closing tag.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.KeyField;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class KeyFieldImpl
    extends KeyFieldTypeImpl
    implements KeyField, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return KeyField.class;
    }
    private static final com.sun.msv.grammar.Grammar schemaFragment;

    static {
        schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    }

    /**
     * The empty namespace and the name KeyField match the strings checked in enterElement and
     * written in serializeElements.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "KeyField";
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new KeyFieldImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // The superclass attributes must be written after startElement and before endAttributes,
        // and the child elements only after that.
        context.startElement("", "KeyField");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty so that a caller asking for this object's attributes gets none, because the
     * KeyField element writes them itself in serializeElements.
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
        return PRIMARY_INTERFACE_CLASS();
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * There are no fields of its own, and the content state lives in KeyFieldTypeImpl.
     */
    public KeyFieldImpl() {
    }

    // State machine for the KeyField wrapper; the content is handed to the superclass unmarshaller.
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private KeyFieldImpl impl;

        public Unmarshaller(KeyFieldImpl impl, UnmarshallingContext context) {
            super(context, "----");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            // States: 0 waits for the KeyField start tag, 1 for the Name element that begins the
            // inner content, 2 for the KeyField end tag, and 3 means done.
            switch ( state ) {
            case 0 :
                if (("".equals(___uri)&&"KeyField".equals(___local))) {
                    context.pushAttributes(__atts);
                    state = 1;
                    return ;
                }
                break;
            case 1 :
                if (("".equals(___uri)&&"Name".equals(___local))) {
                    // Creates a superclass handler over the same impl and passes the Name start
                    // event to it. Control comes back through leaveChild with 2 as the next state.
                    spawnSuperClassFromEnterElement(new KeyFieldTypeImpl.Unmarshaller(impl, context), 2, ___uri, ___local, __atts);
                    return ;
                }
                break;
            case 3 :
                // Once KeyField has closed, any further element belongs to the parent.
                super.revertToParentFromEnterElement(___uri, ___local, __atts);
                return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch ( state ) {
            case 2 :
                if (("".equals(___uri)&&"KeyField".equals(___local))) {
                    // Balances the pushAttributes made at the KeyField start tag.
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
            case 3 :
                super.revertToParentFromLeaveElement(___uri, ___local);
                return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch ( state ) {
            case 3 :
                super.revertToParentFromEnterAttribute(___uri, ___local);
                return ;
            default:
                super.enterAttribute(___uri, ___local);
                break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch ( state ) {
            case 3 :
                super.revertToParentFromLeaveAttribute(___uri, ___local);
                return ;
            default:
                super.leaveAttribute(___uri, ___local);
                break;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try
            {
                // Text is handled only in state 3, where it goes to the parent. In other states it
                // is dropped.
                switch ( state ) {
                case 3 :
                    super.revertToParentFromText(value);
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // The value 2 is the return state given to spawnSuperClassFromEnterElement, so this
            // branch resumes after the inner content. Other values are left to the base class.
            switch ( nextState ) {
            case 2 :
                state = 2;
                return ;
            default:
                super.leaveChild(nextState);
                return ;
            }
        }

    }

}
