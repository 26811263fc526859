/*
 * Holds one transaction record definition and converts it to and from XML through the
 * com.sun.xml.bind runtime. The definition has a name, an optional description, an optional
 * sub-type delimiter, and lists of TLog fields and key fields. Serialization runs in three passes:
 * elements, attributes and attribute bodies. Each pass picks the same one of two content shapes:
 * TLog fields with an optional delimiter, or key fields followed by a required delimiter. The
 * nested Unmarshaller is a state machine driven by parse events. It writes parsed values straight
 * into the owning instance's fields, spawns a child handler for each field element, and resumes at
 * the state that child reports back.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.TransactionRecordType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TransactionRecordTypeImpl implements TransactionRecordType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected String _Description;
    /**
     * Key fields are stored as KeyFieldImpl objects by the unmarshaller, and the serializers cast
     * each entry to XMLSerializable.
     */
    protected ArrayList _KeyField = new ArrayList();
    protected String _SubTypeDelimiter;
    protected String _Name;
    /**
     * TLog fields are stored as TLogFieldImpl objects by the unmarshaller and are cast the same
     * way when serialized.
     */
    protected ArrayList _TLogField = new ArrayList();
    private final static Grammar schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    /**
     * These Class values are filled lazily through class$ and then reused, so each name is
     * normally looked up only once.
     */
    static Class transactionRecordTypeClass;
    static Class tLogFieldImplClass;
    static Class keyFieldImplClass;

    public String getDescription() {
        return _Description;
    }

    public void setDescription(String value) {
        _Description = value;
    }

    /**
     * Returns the backing list itself, so entries added or removed by a caller are exactly what
     * serialization later writes.
     */
    public List getKeyField() {
        return _KeyField;
    }

    public String getSubTypeDelimiter() {
        return _SubTypeDelimiter;
    }

    public void setSubTypeDelimiter(String value) {
        _SubTypeDelimiter = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public List getTLogField() {
        return _TLogField;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new TransactionRecordTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return com.ibm.retail.di.transform.gen.TransactionRecordType.class;
    }

    /**
     * Writes child content only when the lists and delimiter fit one of the two allowed shapes.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _KeyField.size();
        int idx0 = 0;
        int len0 = _TLogField.size();
        // Shape one is at least one TLog field and no key fields. For example, three TLog fields,
        // no key fields and delimiter "|" write three child elements and then
        // <SubTypeDelimiter>|</SubTypeDelimiter>; with a null delimiter only the three children
        // are written.
        if ((_TLogField.size()>= 1)&&(_KeyField.size() == 0)) {
            while (idx0!= len0) {
                context.childAsElements(((XMLSerializable) _TLogField.get(idx0++)));
            }
            if ((_SubTypeDelimiter!= null)) {
                context.startElement("", "SubTypeDelimiter");
                context.endAttributes();
                context.text(_SubTypeDelimiter);
                context.endElement();
            }
        } else {
            // Shape two needs a delimiter, no TLog fields and at least one key field. If neither
            // shape holds, nothing is written here; examples are both lists non-empty, key fields
            // present with a null delimiter, or both lists empty.
            if ((((_SubTypeDelimiter!= null)&&(_TLogField.size() == 0))&&(_KeyField.size()>= 1))) {
                while (idx!= len) {
                    context.childAsElements(((XMLSerializable) _KeyField.get(idx++)));
                }
                context.startElement("", "SubTypeDelimiter");
                context.endAttributes();
                context.text(_SubTypeDelimiter);
                context.endElement();
            }
        }
    }

    /**
     * Uses the same branch choice as serializeElements, so children contribute attributes only
     * under the shape that also writes their elements.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _KeyField.size();
        int idx0 = 0;
        int len0 = _TLogField.size();
        if ((_TLogField.size()>= 1)&&(_KeyField.size() == 0)) {
            while (idx0!= len0) {
                context.childAsAttributes(((XMLSerializable) _TLogField.get(idx0++)));
            }
        } else {
            if ((((_SubTypeDelimiter!= null)&&(_TLogField.size() == 0))&&(_KeyField.size()>= 1))) {
                while (idx!= len) {
                    context.childAsAttributes(((XMLSerializable) _KeyField.get(idx++)));
                }
            }
        }
        // Name has no null check, unlike Description, so it is started on every call whatever
        // _Name holds.
        context.startAttribute("", "Name");
        context.text(_Name);
        context.endAttribute();
        if ((_Description!= null)) {
            context.startAttribute("", "Description");
            context.text(_Description);
            context.endAttribute();
        }
    }

    /**
     * This third pass repeats the same shape selection so that attribute bodies line up with the
     * attributes announced in serializeAttributes.
     */
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _KeyField.size();
        int idx0 = 0;
        int len0 = _TLogField.size();
        if ((_TLogField.size()>= 1)&&(_KeyField.size() == 0)) {
            while (idx0!= len0) {
                context.childAsAttributeBodies(((XMLSerializable) _TLogField.get(idx0++)));
            }
        } else {
            if ((((_SubTypeDelimiter!= null)&&(_TLogField.size() == 0))&&(_KeyField.size()>= 1))) {
                while (idx!= len) {
                    context.childAsAttributeBodies(((XMLSerializable) _KeyField.get(idx++)));
                }
            }
        }
    }

    public Class getPrimaryInterface() {
        // The first call resolves the interface by name and stores it in the static cache; later
        // calls return the cached Class.
        return (transactionRecordTypeClass == null)?(transactionRecordTypeClass = class$("com.ibm.retail.di.transform.gen.TransactionRecordType")):transactionRecordTypeClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so lookups can sit inside expressions.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * In the state machine, 0 is the start and 1 follows a key field. States 2 and 3 read a
     * delimiter that follows key fields. State 4 is the hub after TLog fields or any finished
     * value. States 7 and 8 read a delimiter that follows TLog fields. States 9 and 10 read Name,
     * and 5 and 6 read Description.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final TransactionRecordTypeImpl impl;

        public Unmarshaller(TransactionRecordTypeImpl impl, UnmarshallingContext context) {
            super(context, "-----------");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                // The first child element decides the shape: a TLogField child resumes at state 4,
                // and a KeyField child resumes at state 1.
                case  0:
                    if (("".equals(___uri)&&"TLogField".equals(___local))) {
                        impl._TLogField.add(((TLogFieldImpl) spawnChildFromEnterElement(((tLogFieldImplClass == null)?(tLogFieldImplClass = class$("com.ibm.retail.di.transform.gen.impl.TLogFieldImpl")):tLogFieldImplClass), 4, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("".equals(___uri)&&"KeyField".equals(___local))) {
                        impl._KeyField.add(((KeyFieldImpl) spawnChildFromEnterElement(((keyFieldImplClass == null)?(keyFieldImplClass = class$("com.ibm.retail.di.transform.gen.impl.KeyFieldImpl")):keyFieldImplClass), 1, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                // State 4 accepts more TLog fields or the delimiter; any other element goes back
                // to the parent handler, which ends this record.
                case  4:
                    if (("".equals(___uri)&&"TLogField".equals(___local))) {
                        impl._TLogField.add(((TLogFieldImpl) spawnChildFromEnterElement(((tLogFieldImplClass == null)?(tLogFieldImplClass = class$("com.ibm.retail.di.transform.gen.impl.TLogFieldImpl")):tLogFieldImplClass), 4, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("".equals(___uri)&&"SubTypeDelimiter".equals(___local))) {
                        // The delimiter's attributes are pushed so that the matching popAttributes
                        // in leaveElement keeps the context's attribute stack balanced.
                        context.pushAttributes(__atts);
                        state = 7;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                // After key fields the delimiter is required before state 4 can be reached, and
                // each further KeyField loops back to state 1.
                case  1:
                    if (("".equals(___uri)&&"SubTypeDelimiter".equals(___local))) {
                        context.pushAttributes(__atts);
                        state = 2;
                        return ;
                    }
                    if (("".equals(___uri)&&"KeyField".equals(___local))) {
                        impl._KeyField.add(((KeyFieldImpl) spawnChildFromEnterElement(((keyFieldImplClass == null)?(keyFieldImplClass = class$("com.ibm.retail.di.transform.gen.impl.KeyFieldImpl")):keyFieldImplClass), 1, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                // In the hub state an end tag belongs to the enclosing element, so control returns
                // to the parent.
                case  4:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                // States 3 and 8 both close the delimiter element; goto4 then lets any pending
                // Name or Description attribute be read.
                case  3:
                    if (("".equals(___uri)&&"SubTypeDelimiter".equals(___local))) {
                        context.popAttributes();
                        goto4();
                        return ;
                    }
                    break;
                case  8:
                    if (("".equals(___uri)&&"SubTypeDelimiter".equals(___local))) {
                        context.popAttributes();
                        goto4();
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  4:
                    // Name and Description each move into a state that waits for the attribute's
                    // text.
                    if (("".equals(___uri)&&"Name".equals(___local))) {
                        state = 9;
                        return ;
                    }
                    if (("".equals(___uri)&&"Description".equals(___local))) {
                        state = 5;
                        return ;
                    }
                    // Any other attribute in the hub state is handed to the parent handler.
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  4:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                // States 10 and 6 close Name and Description and call goto4 again, which consumes
                // the next pending attribute, if any.
                case  10:
                    if (("".equals(___uri)&&"Name".equals(___local))) {
                        goto4();
                        return ;
                    }
                    break;
                case  6:
                    if (("".equals(___uri)&&"Description".equals(___local))) {
                        goto4();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text is stored only in the value-reading states 2, 5, 7 and 9, and each of those moves
         * on to its after-value state. In state 4 text goes to the parent, and in every other
         * state it is dropped with no effect.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  2:
                        impl._SubTypeDelimiter = value;
                        state = 3;
                        return ;
                    case  4:
                        revertToParentFromText(value);
                        return ;
                    case  5:
                        impl._Description = value;
                        state = 6;
                        return ;
                    case  7:
                        impl._SubTypeDelimiter = value;
                        state = 8;
                        return ;
                    case  9:
                        impl._Name = value;
                        state = 10;
                        return ;
                }
            } catch (RuntimeException e) {
                // A RuntimeException raised while storing is passed to
                // handleUnexpectedTextException along with the text instead of propagating.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * A child handler reports its resume state here. State 4 goes through goto4 so that
         * attributes still pending are read, while state 1 simply resumes key-field parsing.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  4:
                    goto4();
                    return ;
                case  1:
                    state = 1;
                    return ;
            }
            super.leaveChild(nextState);
        }

        /**
         * Sets the hub state and consumes at most one pending attribute per call, Name before
         * Description; a negative index from getAttribute means the attribute is absent. Because
         * leaveAttribute calls goto4 after each value, both attributes get read in turn.
         */
        private void goto4()
            throws UnreportedException
        {
            state = 4;
            int attIdx;
            if ((attIdx = this.context.getAttribute("", "Name"))>= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
            if ((attIdx = this.context.getAttribute("", "Description"))>= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
        }

    }

}
