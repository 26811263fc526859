/*
 * Holds one metadata record: a TLogType, field and record delimiters, start and end transaction
 * strings, a key field and optional SkipRecords, PassThruRecords and UserParsedRecords groups. It
 * converts that record to and from XML through the JAXB runtime. The getters and setters only read
 * and write the protected fields, and the nested Unmarshaller also assigns those fields directly
 * while parsing. serializeElements writes the string values as child elements in a fixed order and
 * then hands the nested objects to the serializer. serializeAttributes and
 * serializeAttributeBodies only forward to those nested objects, while the Unmarshaller is a state
 * machine that accepts the children in any order.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.KeyField;
import com.ibm.retail.di.transform.gen.MetaDataType;
import com.ibm.retail.di.transform.gen.PassThruRecords;
import com.ibm.retail.di.transform.gen.SkipRecords;
import com.ibm.retail.di.transform.gen.UserParsedRecords;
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

/**
 * Takes part in three runtime contracts: unmarshalling through getUnmarshaller, serialization
 * through the three serialize methods, and validation through createRawValidator.
 */
public class MetaDataTypeImpl implements MetaDataType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Assigned once in the static block from the same lazy cache that getPrimaryInterface uses, so
     * both methods return the same Class object.
     */
    private static final Class PRIMARY_INTERFACE_CLASS;

    /**
     * The nested objects are typed by interface, but the serialize methods cast each one to
     * XMLSerializable, so a value set through a setter that lacks that interface throws
     * ClassCastException during serialization.
     */
    protected UserParsedRecords _UserParsedRecords;
    protected PassThruRecords _PassThruRecords;
    protected String _EndTransaction;
    protected KeyField _KeyField;
    protected String _StartTransaction;
    /**
     * Parsed TLogType text is whitespace-collapsed, while the delimiter and transaction strings
     * keep their text exactly, including any spaces or tabs.
     */
    protected String _TLogType;
    protected SkipRecords _SkipRecords;
    protected String _RecordDelim;
    protected String _FieldDelim;
    private static final Grammar schemaFragment;
    /**
     * Lazily filled Class caches shared by every instance and by the Unmarshaller; a null entry is
     * loaded through classForName on first use and reused afterwards.
     */
    static Class metaDataTypeClass;
    static Class skipRecordsImplClass;
    static Class passThruRecordsImplClass;
    static Class keyFieldImplClass;
    static Class userParsedRecordsImplClass;

    public UserParsedRecords getUserParsedRecords() {
        return this._UserParsedRecords;
    }

    public void setUserParsedRecords(UserParsedRecords value) {
        this._UserParsedRecords = value;
    }

    public PassThruRecords getPassThruRecords() {
        return this._PassThruRecords;
    }

    public void setPassThruRecords(PassThruRecords value) {
        this._PassThruRecords = value;
    }

    public String getEndTransaction() {
        return this._EndTransaction;
    }

    public void setEndTransaction(String value) {
        this._EndTransaction = value;
    }

    public KeyField getKeyField() {
        return this._KeyField;
    }

    public void setKeyField(KeyField value) {
        this._KeyField = value;
    }

    public String getStartTransaction() {
        return this._StartTransaction;
    }

    public void setStartTransaction(String value) {
        this._StartTransaction = value;
    }

    public String getTLogType() {
        return this._TLogType;
    }

    public void setTLogType(String value) {
        this._TLogType = value;
    }

    public SkipRecords getSkipRecords() {
        return this._SkipRecords;
    }

    public void setSkipRecords(SkipRecords value) {
        this._SkipRecords = value;
    }

    public String getRecordDelim() {
        return this._RecordDelim;
    }

    public void setRecordDelim(String value) {
        this._RecordDelim = value;
    }

    public String getFieldDelim() {
        return this._FieldDelim;
    }

    public void setFieldDelim(String value) {
        this._FieldDelim = value;
    }

    /**
     * Each call returns a fresh handler bound to this instance, so parsed values land directly in
     * this object's fields rather than in a copy.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS;
    }

    /**
     * TLogType, EndTransaction and KeyField are written with no null check, and the other five
     * only when non-null; the output order stays fixed whatever order the input used, e.g.
     * TLogType, then FieldDelim, RecordDelim and StartTransaction if set, then EndTransaction.
     */
    public void serializeElements(XMLSerializer context) throws SAXException {
        context.startElement("", "TLogType");
        context.endAttributes();
        context.text(this._TLogType);
        context.endElement();
        if (this._FieldDelim != null) {
            context.startElement("", "FieldDelim");
            context.endAttributes();
            context.text(this._FieldDelim);
            context.endElement();
        }
        if (this._RecordDelim != null) {
            context.startElement("", "RecordDelim");
            context.endAttributes();
            context.text(this._RecordDelim);
            context.endElement();
        }
        if (this._StartTransaction != null) {
            context.startElement("", "StartTransaction");
            context.endAttributes();
            context.text(this._StartTransaction);
            context.endElement();
        }
        context.startElement("", "EndTransaction");
        context.endAttributes();
        context.text(this._EndTransaction);
        context.endElement();
        // The nested objects follow the string elements in a fixed order, KeyField first, then
        // SkipRecords, PassThruRecords and UserParsedRecords.
        context.childAsElements((XMLSerializable) this._KeyField);
        if (this._SkipRecords != null) {
            context.childAsElements((XMLSerializable) this._SkipRecords);
        }
        if (this._PassThruRecords != null) {
            context.childAsElements((XMLSerializable) this._PassThruRecords);
        }
        if (this._UserParsedRecords != null) {
            context.childAsElements((XMLSerializable) this._UserParsedRecords);
        }
    }

    /**
     * Contributes no attributes of its own; it only lets the nested objects add theirs, in the
     * same order and with the same null checks as serializeElements.
     */
    public void serializeAttributes(XMLSerializer context) throws SAXException {
        context.childAsAttributes((XMLSerializable) this._KeyField);
        if (this._SkipRecords != null) {
            context.childAsAttributes((XMLSerializable) this._SkipRecords);
        }
        if (this._PassThruRecords != null) {
            context.childAsAttributes((XMLSerializable) this._PassThruRecords);
        }
        if (this._UserParsedRecords != null) {
            context.childAsAttributes((XMLSerializable) this._UserParsedRecords);
        }
    }

    public void serializeAttributeBodies(XMLSerializer context) throws SAXException {
        context.childAsAttributeBodies((XMLSerializable) this._KeyField);
        if (this._SkipRecords != null) {
            context.childAsAttributeBodies((XMLSerializable) this._SkipRecords);
        }
        if (this._PassThruRecords != null) {
            context.childAsAttributeBodies((XMLSerializable) this._PassThruRecords);
        }
        if (this._UserParsedRecords != null) {
            context.childAsAttributeBodies((XMLSerializable) this._UserParsedRecords);
        }
    }

    public Class getPrimaryInterface() {
        // Uses the shared metaDataTypeClass cache, loading the interface by name only if the
        // static block has not already filled it.
        return metaDataTypeClass == null ? (metaDataTypeClass = classForName("com.ibm.retail.di.transform.gen.MetaDataType")) : metaDataTypeClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    static {
        // Fills the shared cache during class initialization, so a failed lookup here makes
        // loading this class fail.
        PRIMARY_INTERFACE_CLASS = metaDataTypeClass == null ? (metaDataTypeClass = classForName("com.ibm.retail.di.transform.gen.MetaDataType")) : metaDataTypeClass;
        schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    }


    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
     * the lookup can sit inside field initializers and conditional expressions without a try
     * block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * States: 0 waits between children; odd states (1 RecordDelim, 3 TLogType, 5 StartTransaction,
     * 7 FieldDelim, 9 EndTransaction) wait for text; the next even state waits for the matching
     * end tag. For example, <RecordDelim>|</RecordDelim> goes 0 to 1 on the start tag, stores "|"
     * and moves to 2 on the text, then returns to 0 on the end tag.
     */
    public static class Unmarshaller
            extends ContentHandlerEx {

        private final MetaDataTypeImpl impl;

        public Unmarshaller(MetaDataTypeImpl impl, UnmarshallingContext context) {
            super(context, "-----------");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return this.impl;
        }

        /**
         * Only state 0 recognises child elements. A repeated child overwrites the earlier value,
         * and an unknown element is handed back to the parent handler through
         * revertToParentFromEnterElement.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            switch (this.state) {
                case 0:
                    if (("".equals(___uri)) && ("SkipRecords".equals(___local))) {
                        // The child handler is spawned with 0 as its return state, which comes
                        // back through leaveChild once the SkipRecords element ends.
                        this.impl._SkipRecords = ((SkipRecordsImpl) spawnChildFromEnterElement((this.impl.skipRecordsImplClass == null) ? (this.impl.skipRecordsImplClass = this.impl.classForName("com.ibm.retail.di.transform.gen.impl.SkipRecordsImpl")) : this.impl.skipRecordsImplClass, 0, ___uri, ___local, __atts));
                        return;
                    }
                    if (("".equals(___uri)) && ("PassThruRecords".equals(___local))) {
                        this.impl._PassThruRecords = ((PassThruRecordsImpl) spawnChildFromEnterElement((this.impl.passThruRecordsImplClass == null) ? (this.impl.passThruRecordsImplClass = this.impl.classForName("com.ibm.retail.di.transform.gen.impl.PassThruRecordsImpl")) : this.impl.passThruRecordsImplClass, 0, ___uri, ___local, __atts));

                        return;
                    }
                    if (("".equals(___uri)) && ("EndTransaction".equals(___local))) {
                        // The attributes pushed here are popped when the matching end tag arrives
                        // in the paired even state, keeping the context's attribute stack
                        // balanced.
                        this.context.pushAttributes(__atts);
                        this.state = 9;

                        return;
                    }
                    if (("".equals(___uri)) && ("RecordDelim".equals(___local))) {
                        this.context.pushAttributes(__atts);
                        this.state = 1;

                        return;
                    }
                    if (("".equals(___uri)) && ("FieldDelim".equals(___local))) {
                        this.context.pushAttributes(__atts);
                        this.state = 7;

                        return;
                    }
                    if (("".equals(___uri)) && ("StartTransaction".equals(___local))) {
                        this.context.pushAttributes(__atts);
                        this.state = 5;

                        return;
                    }
                    if (("".equals(___uri)) && ("KeyField".equals(___local))) {
                        this.impl._KeyField = ((KeyFieldImpl) spawnChildFromEnterElement((this.impl.keyFieldImplClass == null) ? (this.impl.keyFieldImplClass = this.impl.classForName("com.ibm.retail.di.transform.gen.impl.KeyFieldImpl")) : this.impl.keyFieldImplClass, 0, ___uri, ___local, __atts));

                        return;
                    }
                    if (("".equals(___uri)) && ("UserParsedRecords".equals(___local))) {
                        this.impl._UserParsedRecords = ((UserParsedRecordsImpl) spawnChildFromEnterElement((this.impl.userParsedRecordsImplClass == null) ? (this.impl.userParsedRecordsImplClass = this.impl.classForName("com.ibm.retail.di.transform.gen.impl.UserParsedRecordsImpl")) : this.impl.userParsedRecordsImplClass, 0, ___uri, ___local, __atts));

                        return;
                    }
                    if (("".equals(___uri)) && ("TLogType".equals(___local))) {
                        this.context.pushAttributes(__atts);
                        this.state = 3;

                        return;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);

                    return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            // In state 0 an end tag closes this object's own element and goes back to the parent.
            // The even states accept only their own element name. An odd state, reached when an
            // element produced no text event, has no case here and falls through to
            // super.leaveElement.
            switch (this.state) {
                case 0:
                    revertToParentFromLeaveElement(___uri, ___local);

                    return;
                case 2:
                    if (("".equals(___uri)) && ("RecordDelim".equals(___local))) {
                        this.context.popAttributes();
                        this.state = 0;

                        return;
                    }
                    break;
                case 4:
                    if (("".equals(___uri)) && ("TLogType".equals(___local))) {
                        this.context.popAttributes();
                        this.state = 0;

                        return;
                    }
                    break;
                case 6:
                    if (("".equals(___uri)) && ("StartTransaction".equals(___local))) {
                        this.context.popAttributes();
                        this.state = 0;

                        return;
                    }
                    break;
                case 8:
                    if (("".equals(___uri)) && ("FieldDelim".equals(___local))) {
                        this.context.popAttributes();
                        this.state = 0;

                        return;
                    }
                    break;
                case 10:
                    if (("".equals(___uri)) && ("EndTransaction".equals(___local))) {
                        this.context.popAttributes();
                        this.state = 0;

                        return;
                    }
                    break;

            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * No attributes belong to this type, so in state 0 an attribute is handed to the parent
         * handler.
         */
        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (this.state) {
                case 0:
                    revertToParentFromEnterAttribute(___uri, ___local);

                    return;
            }
            super.enterAttribute(___uri, ___local);
        }

        /**
         * Mirrors enterAttribute: in state 0 the attribute end goes to the parent, and any other
         * state defers to the superclass.
         */
        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (this.state) {
                case 0:
                    revertToParentFromLeaveAttribute(___uri, ___local);

                    return;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text in an odd state is stored and advances to the paired even state. Text in any even
         * state matches no case and is ignored, and text in state 0 goes to the parent.
         */
        public void text(String value)
                throws UnreportedException {
            try {
                switch (this.state) {
                    case 0:
                        revertToParentFromText(value);

                        return;
                    case 1:
                        this.impl._RecordDelim = value;
                        this.state = 2;

                        return;
                    case 3:
                        // collapse trims the ends and folds internal whitespace runs to one space,
                        // so "  A   B " is stored as "A B".
                        this.impl._TLogType = WhiteSpaceProcessor.collapse(value);
                        this.state = 4;

                        return;
                    case 5:
                        this.impl._StartTransaction = value;
                        this.state = 6;

                        return;
                    case 7:
                        this.impl._FieldDelim = value;
                        this.state = 8;

                        return;
                    case 9:
                        this.impl._EndTransaction = value;
                        this.state = 10;

                        return;
                }
            } catch (RuntimeException e) {
                // A RuntimeException raised while storing the value, including one from collapse,
                // is passed to handleUnexpectedTextException together with the offending text.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Return state 0 is the only value the spawn calls in this class pass, so it resets the
         * state to wait for the next child; any other value is left to the superclass.
         */
        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                case 0:
                    this.state = 0;

                    return;
            }
            super.leaveChild(nextState);
        }
    }
}
