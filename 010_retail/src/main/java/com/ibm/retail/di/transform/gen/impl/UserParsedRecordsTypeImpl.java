/*
 * Holds an ordered list of user parsed records and maps it to and from XML content. Each
 * serializer method walks the list in order and passes every entry to the matching XMLSerializer
 * child call, so each entry must implement XMLSerializable. Unmarshalling starts the nested
 * handler in state 0. For each UserParsedRecord start tag it spawns a UserParsedRecordImpl child
 * handler and appends the object that call returns; the child hands back control with
 * leaveChild(1). In state 1, any other event goes back to the parent handler, which ends the list.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.UserParsedRecordsType;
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

public class UserParsedRecordsTypeImpl implements UserParsedRecordsType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Static initialisers run in text order, so this performs the first lookup. The cache field
     * declared below has no initialiser, so the class stored here stays set.
     */
    private final static Class PRIMARY_INTERFACE_CLASS = ((UserParsedRecordsTypeImpl.userParsedRecordsTypeClass == null)?(UserParsedRecordsTypeImpl.userParsedRecordsTypeClass = loadClass("com.ibm.retail.di.transform.gen.UserParsedRecordsType")):UserParsedRecordsTypeImpl.userParsedRecordsTypeClass);

    @SuppressWarnings("unchecked")
    protected java.util.ArrayList _UserParsedRecord;

    @SuppressWarnings("unchecked")
    public UserParsedRecordsTypeImpl() {
        super();
        // With an empty list, each serializer loop runs zero times and writes nothing.
        this._UserParsedRecord = new ArrayList();
    }

    @SuppressWarnings("unchecked")
    public List getUserParsedRecord() {
        return this._UserParsedRecord;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new UserParsedRecordsTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS;
    }

    private static final Grammar schemaFragment;

    static {
        schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // The size is read once before the loop. With two entries, idx takes 0 and then 1, and the
        // loop stops at 2; an entry that is not XMLSerializable fails the cast with
        // ClassCastException.
        int idx = 0;
        int len = this._UserParsedRecord.size();
        while (idx!= len) {
            XMLSerializable child = ((XMLSerializable) this._UserParsedRecord.get(idx++));
            context.childAsElements(child);
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        // Same index walk as serializeElements, handing each record to childAsAttributes in list
        // order.
        int len = this._UserParsedRecord.size();
        while (idx!= len) {
            XMLSerializable child = ((XMLSerializable) this._UserParsedRecord.get(idx++));
            context.childAsAttributes(child);
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        // Same index walk again, handing each record to childAsAttributeBodies in list order.
        int len = this._UserParsedRecord.size();
        while (idx!= len) {
            XMLSerializable child = ((XMLSerializable) this._UserParsedRecord.get(idx++));
            context.childAsAttributeBodies(child);
        }
    }

    public Class getPrimaryInterface() {
        return ((UserParsedRecordsTypeImpl.userParsedRecordsTypeClass == null)?(UserParsedRecordsTypeImpl.userParsedRecordsTypeClass = loadClass("com.ibm.retail.di.transform.gen.UserParsedRecordsType")):UserParsedRecordsTypeImpl.userParsedRecordsTypeClass);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    // Cached on first lookup.
    static Class userParsedRecordsTypeClass;
    /**
     * Class passed to spawnChildFromEnterElement, loaded by name at the first UserParsedRecord
     * start tag and reused after that.
     */
    static Class userParsedRecordImplClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * State 0 means no record has been read yet. State 1 means at least one record was read;
     * there, a further UserParsedRecord continues the list and anything else ends it.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(UserParsedRecordsTypeImpl target, UnmarshallingContext context) {
            super(context, "--");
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
                    if (("".equals(___uri))&&("UserParsedRecord".equals(___local))) {
                        // The child handler receives this start event, and the object it returns
                        // is appended, so list order follows document order; three records in a
                        // row give three appends. The child comes back with next state 1.
                        target._UserParsedRecord.add(((UserParsedRecordImpl) spawnChildFromEnterElement((((userParsedRecordImplClass == null)?(userParsedRecordImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.UserParsedRecordImpl")):userParsedRecordImplClass)), 1, ___uri, ___local, ___atts)));
                        return;
                    }
                    break;
                case  1 :
                    if (("".equals(___uri))&&("UserParsedRecord".equals(___local))) {
                        target._UserParsedRecord.add(((UserParsedRecordImpl) spawnChildFromEnterElement((((userParsedRecordImplClass == null)?(userParsedRecordImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.UserParsedRecordImpl")):userParsedRecordImplClass)), 1, ___uri, ___local, ___atts)));
                        return;
                    }
                    // Any other start tag after a record ends the list and goes to the parent
                    // handler.
                    revertToParentFromEnterElement(___uri, ___local, ___atts);
                    return;
            }
            super.enterElement(___uri, ___local, ___atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    // In state 1 the end tag belongs to the enclosing element; in state 0 it goes
                    // to super.leaveElement.
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
                default:
                    super.leaveElement(___uri, ___local);
                    return;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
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
                case  1 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return;
            }
        }

        /**
         * Text is passed back to the parent only in state 1; in state 0 it falls out of the switch
         * with no further call.
         */
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  1 :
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
            switch (nextState) {
                // Both spawn calls pass 1, so after each record the handler is ready for another
                // record or for the end of the list.
                case  1 :
                    state = 1;
                    return;
                default:
                    super.leaveChild(nextState);
                    return;
            }
        }

        /**
         * The object whose _UserParsedRecord list receives each unmarshalled record.
         */
        private final UserParsedRecordsTypeImpl target;
    }

}
