/*
 * Binds the top-level StringTypes element, which has no namespace, to an object that inherits its
 * TransactionRecord list and content serialization from StringTypesTypeImpl. Serializing wraps the
 * inherited attribute and element output in a StringTypes start and end tag. Unmarshalling runs
 * the nested Unmarshaller: it matches the opening tag, hands the first TransactionRecord to the
 * parent type's handler on the same target, resumes in state 2 through leaveChild, and after the
 * closing tag passes every later event outward.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.StringTypes;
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

public class StringTypesImpl extends com.ibm.retail.di.transform.gen.impl.StringTypesTypeImpl implements StringTypes, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Fills the lazy cache stringTypesClass while the class initializes; that field is declared
     * later with no initializer, so the value stored here is not reset to null afterwards.
     */
    private final static Class PRIMARY_INTERFACE_CLASS = ((StringTypesImpl.stringTypesClass == null)?(StringTypesImpl.stringTypesClass = loadClass("com.ibm.retail.di.transform.gen.StringTypes")):StringTypesImpl.stringTypesClass);

    private static final Grammar schemaFragment;

    static {
        schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    }

    /**
     * Together with the local name below, names the element this object stands for; the empty
     * string means no namespace, the same value the unmarshaller and serializeElements check and
     * write.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "StringTypes";
    }

    /**
     * Each call builds a fresh state machine that starts at state 0 and fills this object.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new StringTypesImpl.Unmarshaller(this, context);
    }

    @Override
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS;
    }

    /**
     * Order matters: inherited attributes must be written between startElement and endAttributes,
     * and child elements only after endAttributes, or they would land in the wrong part of the
     * StringTypes tag.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "StringTypes");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Left empty so that, when this object is serialized as a child of another element, it adds no
     * attributes to the enclosing tag; its own attributes are written inside serializeElements
     * instead.
     */
    @Override
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    @Override
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Returns the same Class as getPrimaryInterfaceClass, but reads or fills the shared cache on
     * each call rather than using the constant.
     */
    public Class getPrimaryInterface() {
        return ((StringTypesImpl.stringTypesClass == null)?(StringTypesImpl.stringTypesClass = loadClass("com.ibm.retail.di.transform.gen.StringTypes")):StringTypesImpl.stringTypesClass);
    }

    @Override
    public DocumentDeclaration createRawValidator() {
        // schemaFragment is null here, so the declaration is built over no grammar.
        return new REDocumentDeclaration(schemaFragment);
    }

    // Cached on first lookup.
    static Class stringTypesClass;

    /**
     * Turns the checked ClassNotFoundException into an Error, so the lookup can sit inside static
     * field initializers and expressions without a try block; a missing class then makes the first
     * use of this class fail.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * State machine over parse events: 0 before the StringTypes start tag, 1 inside it awaiting a
     * TransactionRecord, 2 once the inherited content is read, 3 after the end tag.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(StringTypesImpl target, UnmarshallingContext context) {
            super(context, "----");
            this.target = target;
        }

        protected UnmarshallableObject owner() {
            return target;
        }

        public void enterElement(String ___uri, String ___local, Attributes ___atts)
            throws UnreportedException
        {
            // Only a TransactionRecord start tag in state 1 begins the content; the inherited
            // handler is pushed on the same target with return state 2, so the records land in
            // this object's list. An unmatched element falls through to the base handler.
            switch (state) {
                case  0 :
                    if (("".equals(___uri))&&("StringTypes".equals(___local))) {
                        // The attributes stay pushed until the matching end tag pops them in
                        // leaveElement, which keeps pushes and pops balanced.
                        context.pushAttributes(___atts);
                        state = 1;
                        return;
                    }
                    break;
                case  1 :
                    if (("".equals(___uri))&&("TransactionRecord".equals(___local))) {
                        spawnSuperClassFromEnterElement(new StringTypesTypeImpl.Unmarshaller(target, context), 2, ___uri, ___local, ___atts);
                        return;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, ___atts);
                    return;
            }
            super.enterElement(___uri, ___local, ___atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            // In state 2 only the closing StringTypes tag is accepted; in state 3 an end tag
            // belongs to an enclosing element and is passed outward.
            switch (state) {
                case  2 :
                    if (("".equals(___uri))&&("StringTypes".equals(___local))) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                default:
                    super.enterAttribute(___uri, ___local);
                    return;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            // Text is acted on only in state 3; in states 0 to 2 it returns with no effect.
            // Runtime failures while passing it outward go to handleUnexpectedTextException
            // instead of escaping.
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // 2 is the return state given to the inherited handler when it was spawned, so its
            // completion arrives here; other values go to the base class.
            switch (nextState) {
                case  2 :
                    state = 2;
                    return;
                default:
                    super.leaveChild(nextState);
                    return;
            }
        }

        private final StringTypesImpl target;
    }

}
