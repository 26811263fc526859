/*
 * Maps an XML element named Length, in the empty namespace, whose text content is an integer held
 * as a BigInteger. Writing goes through serializeElements, which emits the start tag, ends the
 * attribute list, writes the number as text and closes the tag. Reading goes through the nested
 * Unmarshaller, a state machine driven by parser callbacks. Its states are 0 (awaiting the start
 * tag), 1 (awaiting text), 2 (awaiting the end tag) and 3 (finished, handing events back to the
 * parent). The parsed value is stored straight into the owning LengthImpl's _Value field.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.Length;
import com.sun.msv.datatype.xsd.IntegerType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LengthImpl implements Length, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Stays null after the no-argument constructor until setValue or the Unmarshaller's text()
     * assigns it.
     */
    protected BigInteger _Value;

    public LengthImpl() {
    }

    public LengthImpl(BigInteger _Value) {
        this._Value = _Value;
    }

    /**
     * This empty namespace and the local name "Length" form the same pair that serializeElements
     * writes and enterElement and leaveElement match against.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "Length";
    }

    public BigInteger getValue() {
        return _Value;
    }

    public void setValue(BigInteger value) {
        this._Value = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS;
    }

    /**
     * endAttributes must come before text, because it closes the start tag so content can follow.
     * IntegerType.save turns the BigInteger into its lexical form, so 42 becomes "42".
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "Length");
        context.endAttributes();
        context.text(IntegerType.save(_Value));
        context.endElement();
    }

    /**
     * Length declares no attributes, so both attribute hooks write nothing and all output comes
     * from serializeElements.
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
        return (Length.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    private final static Class PRIMARY_INTERFACE_CLASS = (Length.class);
    private final static Grammar schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation

    /**
     * Callbacks that are not handled for the current state fall through to ContentHandlerEx.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final LengthImpl impl;

        public Unmarshaller(LengthImpl impl, UnmarshallingContext context) {
            super(context, "----");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            // The start tag is accepted only in state 0 and only with a matching name. Anything
            // else in states 0 through 2 goes to the superclass.
            switch (state) {
                case  0 :
                    if (("").equals(___uri)&&("Length").equals(___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  2 :
                    break;
                case  3 :
                    // Once the element is complete, the event belongs to the enclosing content, so
                    // control returns to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                default:
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    break;
                case  2 :
                    // Popping here balances the pushAttributes in enterElement, which keeps the
                    // context's attribute stack aligned with nesting.
                    if (("").equals(___uri)&&("Length").equals(___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                default:
                    break;
            }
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
                    break;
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
                default:
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  1 :
                        // Whitespace is collapsed before parsing, so "  12 \n" becomes "12" and
                        // then BigInteger 12. If load throws, the assignment and the move to state
                        // 2 are both skipped.
                        impl._Value = IntegerType.load(WhiteSpaceProcessor.collapse(value));
                        state = 2;
                        break;
                    case  3 :
                        revertToParentFromText(value);
                        break;
                    // Text after the value is dropped. States with no case, such as 0, drop text
                    // as well.
                    case  2 :
                        break;
                }
            } catch (RuntimeException e) {
                // Unparseable text such as "abc" is reported here, and the state stays at 1.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
