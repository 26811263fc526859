/*
 * Binds the UserParsedRecords element, in the empty namespace, onto the list type it extends.
 * Serializing places the inherited attributes and the child records between a UserParsedRecords
 * start and end tag, with endAttributes in between. Unmarshalling moves the nested handler from
 * state 0 to 1 on the start tag, pushing its attributes. The first UserParsedRecord child spawns
 * the superclass list handler, and control resumes in state 2 through leaveChild(2). The matching
 * end tag moves it to 3, after which events return to the parent.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.UserParsedRecords;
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

public class UserParsedRecordsImpl extends com.ibm.retail.di.transform.gen.impl.UserParsedRecordsTypeImpl implements UserParsedRecords, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Static initialisers run in text order, so this line performs the first lookup and fills
     * userParsedRecordsClass. That field, declared further down, has no initialiser of its own, so
     * the stored class is not overwritten afterwards.
     */
    private final static Class PRIMARY_INTERFACE_CLASS = ((UserParsedRecordsImpl.userParsedRecordsClass == null)?(UserParsedRecordsImpl.userParsedRecordsClass = loadClass("com.ibm.retail.di.transform.gen.UserParsedRecords")):UserParsedRecordsImpl.userParsedRecordsClass);

    private static final Grammar schemaFragment;

    static {
        schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    }

    /**
     * The empty namespace URI and the local name below match the empty-URI tests the Unmarshaller
     * applies to the start and end tags.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "UserParsedRecords";
    }

    /**
     * Returns a new handler bound to this object; the records it reads are added to this
     * instance's inherited list.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new UserParsedRecordsImpl.Unmarshaller(this, context);
    }

    @Override
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS;
    }

    /**
     * The order is required: start tag, inherited attributes, endAttributes, then each child
     * record as an element, then the end tag.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "UserParsedRecords");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    /**
     * Empty because the attributes are written inside serializeElements after this element's own
     * startElement.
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
     * Returns the class cached during static initialisation, and loads it by name only if that
     * cache is null.
     */
    public Class getPrimaryInterface() {
        return ((UserParsedRecordsImpl.userParsedRecordsClass == null)?(UserParsedRecordsImpl.userParsedRecordsClass = loadClass("com.ibm.retail.di.transform.gen.UserParsedRecords")):UserParsedRecordsImpl.userParsedRecordsClass);
    }

    @Override
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    // Cached on first lookup.
    static Class userParsedRecordsClass;

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError with the same message, so the
     * field initialiser needs no try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * State 0 means the start tag is not yet seen. State 1 means the start tag was read and its
     * attributes pushed. State 2 means the list handler has returned. State 3 means the end tag
     * was read.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(UserParsedRecordsImpl target, UnmarshallingContext context) {
            super(context, "----");
            this.target = target;
        }

        protected UnmarshallableObject owner() {
            return target;
        }

        public void enterElement(String ___uri, String ___local, Attributes ___atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    // Attributes pushed here stay on the context until the matching end tag pops
                    // them in state 2.
                    if (("".equals(___uri))&&("UserParsedRecords".equals(___local))) {
                        context.pushAttributes(___atts);
                        state = 1;
                        return;
                    }
                    break;
                case  1 :
                    // The first UserParsedRecord child begins the inherited list. The superclass
                    // handler receives this start event and reads every following record before
                    // returning with next state 2.
                    if (("".equals(___uri))&&("UserParsedRecord".equals(___local))) {
                        spawnSuperClassFromEnterElement(new UserParsedRecordsTypeImpl.Unmarshaller(target, context), 2, ___uri, ___local, ___atts);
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
            switch (state) {
                case  2 :
                    // An end tag in state 1, for a list with no children, does not match here,
                    // because only state 2 handles the close.
                    if (("".equals(___uri))&&("UserParsedRecords".equals(___local))) {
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

        /**
         * Attributes are passed back to the parent only after the end tag; in other states they go
         * to super.enterAttribute.
         */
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

        /**
         * Text is handled only in state 3; in other states it falls out of the switch with no
         * further call.
         */
        public void text(String value)
            throws UnreportedException
        {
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

        /**
         * Both spawn calls use 2, so a returning list handler leaves this one waiting for the end
         * tag.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    state = 2;
                    return;
                default:
                    super.leaveChild(nextState);
                    return;
            }
        }

        /**
         * The object whose inherited record list the spawned handler fills.
         */
        private final UserParsedRecordsImpl target;
    }

}
