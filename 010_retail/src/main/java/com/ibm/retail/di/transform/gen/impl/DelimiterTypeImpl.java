/*
 * Binds a delimiter definition, made of one CheckingClass string and an ordered list of
 * AllowableValue strings, to and from XML. serializeElements writes CheckingClass first and then
 * one AllowableValue element per list entry. The nested Unmarshaller fills the same two fields
 * from parse events, using its numeric state to require CheckingClass before any AllowableValue.
 * Both paths share the list created in the constructor, and getAllowableValue hands callers that
 * same list.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.DelimiterType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DelimiterTypeImpl implements DelimiterType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return DelimiterType.class;
    }
    /**
     * Holds String entries in document order. The unmarshaller appends to it, callers change it
     * through getAllowableValue, and serializeElements casts each entry to String.
     */
    protected ArrayList _AllowableValue;
    protected String _CheckingClass;
    private static final com.sun.msv.grammar.Grammar schemaFragment;

    static {
        schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    }

    /**
     * Returns the field itself, not a copy, so additions made by a caller appear in the next
     * serialization. There is no setter for the list.
     */
    public java.util.List getAllowableValue() {
        return _AllowableValue;
    }

    public String getCheckingClass() {
        return _CheckingClass;
    }

    public void setCheckingClass(String value) {
        _CheckingClass = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * For a list of "A" then "B", this emits CheckingClass, then AllowableValue A, then
     * AllowableValue B. All of them are in the empty namespace and carry no attributes.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        final int len = _AllowableValue.size();
        context.startElement("", "CheckingClass");
        context.endAttributes();
        context.text(_CheckingClass);
        context.endElement();
        // The loop bound is the size taken before the loop. An entry that is not a String makes
        // the cast below throw ClassCastException.
        for (int i = 0; i != len; ++i) {
            context.startElement("", "AllowableValue");
            context.endAttributes();
            context.text(((String) _AllowableValue.get(i)));
            context.endElement();
        }

    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        final int len = _AllowableValue.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        final int len = _AllowableValue.size();
    }

    public Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Creating the list here lets serializeElements call size() and the unmarshaller call add()
     * without a null check.
     */
    public DelimiterTypeImpl() {
        _AllowableValue = new ArrayList();
    }

    // State machine reading CheckingClass followed by any number of AllowableValue elements.
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private DelimiterTypeImpl impl;

        public Unmarshaller(DelimiterTypeImpl impl, UnmarshallingContext context) {
            super(context, "------");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * States: 0 waits for the CheckingClass start tag, 1 for its text and 2 for its end tag.
         * State 3 sits between values, 4 waits for AllowableValue text and 5 for its end tag,
         * which returns to 3.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch ( state ) {
            case 0 :
                if (("".equals(___uri)&&"CheckingClass".equals(___local))) {
                    context.pushAttributes(__atts);
                    state = 1;
                    return ;
                }
                break;
            case 3 :
                if (("".equals(___uri)&&"AllowableValue".equals(___local))) {
                    context.pushAttributes(__atts);
                    state = 4;
                    return ;
                }
                // In state 3 any element other than AllowableValue means this content is finished,
                // so the event is handed back to the parent handler.
                super.revertToParentFromEnterElement(___uri, ___local, __atts);
                return ;
            }
            // A start tag that matches nothing in the current state goes to the base class
            // handling.
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch ( state ) {
            case 2 :
                if (("".equals(___uri)&&"CheckingClass".equals(___local))) {
                    // Balances the pushAttributes made when CheckingClass started.
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
            case 3 :
                // In state 3 an end tag belongs to the enclosing element, so control returns to
                // the parent.
                super.revertToParentFromLeaveElement(___uri, ___local);
                return ;
            case 5 :
                if (("".equals(___uri)&&"AllowableValue".equals(___local))) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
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
                // Text arriving in states 0, 2 or 5 matches no case and is dropped without effect.
                switch ( state ) {
                case 1 :
                    impl._CheckingClass = value;
                    state = 2;
                    break;
                case 3 :
                    super.revertToParentFromText(value);
                    break;
                case 4 :
                    // Each value is appended even if it repeats an earlier one.
                    impl._AllowableValue.add(value);
                    state = 5;
                    break;
                }
            } catch (RuntimeException e) {
                // A RuntimeException raised while storing the text goes to
                // handleUnexpectedTextException instead of propagating.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
