/*
 * Holds one TLog field definition read from XML and writes it back out. The definition has three
 * child elements in a fixed order (Name, Type, Length), an optional Delimiter element, and six
 * optional attributes. The nested Unmarshaller is a state machine driven by element, attribute and
 * text callbacks from an UnmarshallingContext, and it stores each parsed value straight into the
 * owning object's fields. The three serialize methods walk the same fields for the serializer's
 * element, attribute and attribute-body passes. Unset values are marked by a null reference or a
 * cleared has_ flag, so getters can return defaults while serialization leaves those values out.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.Delimiter;
import com.ibm.retail.di.transform.gen.Length;
import com.ibm.retail.di.transform.gen.Name;
import com.ibm.retail.di.transform.gen.TLogFieldType;
import com.ibm.retail.di.transform.gen.Type;
import com.sun.msv.datatype.xsd.BooleanType;
import com.sun.msv.datatype.xsd.IntegerType;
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

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each optional field has two views: its getter substitutes a default when the value is unset,
 * while serializeAttributes writes only values that were set by a setter or parsed from input.
 */
public class TLogFieldTypeImpl implements TLogFieldType, UnmarshallableObject, XMLSerializable, ValidatableObject 
{
    private final static Class PRIMARY_INTERFACE_CLASS = TLogFieldType.class;
    protected Type _Type;
    protected BigInteger _BitFieldSize;
    protected Delimiter _Delimiter;
    protected String _BitFieldNamingConvention;
    protected String _CloneDelimiter;
    protected Length _Length;
    /**
     * A primitive boolean cannot be null, so each has_ flag records whether its paired value was
     * ever assigned. Only the setters and the Unmarshaller's text handler set a flag, and nothing
     * in the class clears one.
     */
    protected boolean has_Repeats;
    protected boolean _Repeats;
    protected boolean has_Optional;
    protected boolean _Optional;
    protected boolean has_VariableLength;
    protected boolean _VariableLength;
    protected Name _Name;
    private static final Grammar schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation

    public Type getType() {
        return _Type;
    }

    public void setType(Type value) {
        _Type = value;
    }

    public BigInteger getBitFieldSize() {
        // An absent size reads as zero, built through the same whitespace-collapse and
        // integer-parse path used for parsed attribute text. The field itself stays null, so
        // serialization still omits the attribute.
        if (_BitFieldSize == null) {
            return IntegerType.load(WhiteSpaceProcessor.collapse("0"));
        }
        return _BitFieldSize;
    }

    public void setBitFieldSize(BigInteger value) {
        _BitFieldSize = value;
    }

    public Delimiter getDelimiter() {
        return _Delimiter;
    }

    public void setDelimiter(Delimiter value) {
        _Delimiter = value;
    }

    public String getBitFieldNamingConvention() {
        // An absent naming convention reads as "Default", but the field stays null so no attribute
        // is written.
        if (_BitFieldNamingConvention == null) {
            return "Default";
        }
        return _BitFieldNamingConvention;
    }

    public void setBitFieldNamingConvention(String value) {
        _BitFieldNamingConvention = value;
    }

    public String getCloneDelimiter() {
        return _CloneDelimiter;
    }

    public void setCloneDelimiter(String value) {
        _CloneDelimiter = value;
    }

    public Length getLength() {
        return _Length;
    }

    public void setLength(Length value) {
        _Length = value;
    }

    public boolean isRepeats() {
        // The value reads as false until setRepeats or a parsed Repeats attribute sets
        // has_Repeats. isOptional and isVariableLength follow the same rule with their own flags.
        if (!has_Repeats) {
            return BooleanType.load(WhiteSpaceProcessor.collapse("false"));
        }
        return _Repeats;
    }

    public void setRepeats(boolean value) {
        // Setting the flag makes the attribute appear on serialization, even when the value
        // written equals the false default.
        _Repeats = value;
        has_Repeats = true;
    }

    public boolean isOptional() {
        if (!has_Optional) {
            return BooleanType.load(WhiteSpaceProcessor.collapse("false"));
        }
        return _Optional;
    }

    public void setOptional(boolean value) {
        _Optional = value;
        has_Optional = true;
    }

    public boolean isVariableLength() {
        if (!has_VariableLength) {
            return BooleanType.load(WhiteSpaceProcessor.collapse("false"));
        }
        return _VariableLength;
    }

    public void setVariableLength(boolean value) {
        _VariableLength = value;
        has_VariableLength = true;
    }

    public Name getName() {
        return _Name;
    }

    public void setName(Name value) {
        _Name = value;
    }

    /**
     * Each call returns a new Unmarshaller bound to this object, so parsing fills this instance in
     * place.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new TLogFieldTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS;
    }

    /**
     * Children are written in the order the Unmarshaller expects them (Name, Type, Length, then
     * Delimiter). Delimiter is skipped when it is null.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.childAsElements(((XMLSerializable) _Name));
        context.childAsElements(((XMLSerializable) _Type));
        context.childAsElements(((XMLSerializable) _Length));
        if (_Delimiter!= null) {
            context.childAsElements(((XMLSerializable) _Delimiter));
        }
    }

    /**
     * Attributes of the child objects are written first, followed by this object's own attributes.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.childAsAttributes(((XMLSerializable) _Name));
        context.childAsAttributes(((XMLSerializable) _Type));
        context.childAsAttributes(((XMLSerializable) _Length));
        if (_Delimiter!= null) {
            context.childAsAttributes(((XMLSerializable) _Delimiter));
        }
        // Each attribute below is written only when it was set. A getter default such as "Default"
        // or 0 is never output.
        if (_BitFieldNamingConvention!= null) {
            context.startAttribute("", "BitFieldNamingConvention");
            context.text(_BitFieldNamingConvention);
            context.endAttribute();
        }
        if (has_Optional) {
            context.startAttribute("", "Optional");
            // A boolean is converted to its XML text form with the same datatype class that parses
            // it in text().
            context.text(BooleanType.save(new Boolean(_Optional)));
            context.endAttribute();
        }
        if (_CloneDelimiter!= null) {
            context.startAttribute("", "CloneDelimiter");
            context.text(_CloneDelimiter);
            context.endAttribute();
        }
        if (has_VariableLength) {
            context.startAttribute("", "VariableLength");
            context.text(BooleanType.save(new Boolean(_VariableLength)));
            context.endAttribute();
        }
        if (has_Repeats) {
            context.startAttribute("", "Repeats");
            context.text(BooleanType.save(new Boolean(_Repeats)));
            context.endAttribute();
        }
        // BitFieldSize is tested with null rather than a flag because BigInteger is a reference
        // type.
        if (_BitFieldSize!= null) {
            context.startAttribute("", "BitFieldSize");
            context.text(IntegerType.save(_BitFieldSize));
            context.endAttribute();
        }
    }

    /**
     * Same child order and same null check on Delimiter as serializeElements.
     */
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        context.childAsAttributeBodies(((XMLSerializable) _Name));
        context.childAsAttributeBodies(((XMLSerializable) _Type));
        context.childAsAttributeBodies(((XMLSerializable) _Length));
        if (_Delimiter!= null) {
            context.childAsAttributeBodies(((XMLSerializable) _Delimiter));
        }
    }

    public Class getPrimaryInterface() {
        return TLogFieldType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * The state numbers work as follows. States 0, 1 and 2 wait for the Name, Type and Length
     * elements. State 3 is the resting state after Length, where Delimiter elements and the six
     * attributes are accepted. Each attribute uses an even state to read its text and the next odd
     * state to wait for its end. For example, Repeats moves 3 to 6, then to 7 after its text, then
     * back to 3.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        /**
         * The object being filled. All parsed values are written directly into its fields.
         */
        private final TLogFieldTypeImpl impl;

        public Unmarshaller(TLogFieldTypeImpl impl, UnmarshallingContext context) {
            super(context, "----------------");
            this.impl = impl;
        }

        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * In states 0 to 2, a name other than the expected one leaves the switch and goes to the
         * base class handler.
         */
        public void enterElement(String ___uri, String ___local, Attributes ___atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("".equals(___uri))&&("Name".equals(___local))) {
                        // The child unmarshaller gets the state to resume in once the child
                        // element ends, and leaveChild applies that state.
                        impl._Name = ((NameImpl) spawnChildFromEnterElement((NameImpl.class), 1, ___uri, ___local, ___atts));
                        return;
                    }
                    break;
                case  1 :
                    if (("".equals(___uri))&&("Type".equals(___local))) {
                        impl._Type = ((TypeImpl) spawnChildFromEnterElement((TypeImpl.class), 2, ___uri, ___local, ___atts));
                        return;
                    }
                    break;
                case  2 :
                    if (("".equals(___uri))&&("Length".equals(___local))) {
                        impl._Length = ((LengthImpl) spawnChildFromEnterElement((LengthImpl.class), 3, ___uri, ___local, ___atts));
                        return;
                    }
                    break;
                case  3 :
                    if (("".equals(___uri))&&("Delimiter".equals(___local))) {
                        // Delimiter resumes in state 3, so more than one Delimiter element is
                        // accepted. Each one replaces the previous value.
                        impl._Delimiter = ((DelimiterImpl) spawnChildFromEnterElement((DelimiterImpl.class), 3, ___uri, ___local, ___atts));
                        return;
                    }
                    // From state 3, any other element ends this object's content and is passed
                    // back to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, ___atts);
                    return;
            }
            super.enterElement(___uri, ___local, ___atts);
        }

        /**
         * Only state 3 can finish this object. An end tag in states 0 to 2 (for example, after
         * only Name and Type were read) goes to the base class.
         */
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
            }
            super.leaveElement(___uri, ___local);
        }

        /**
         * Attributes are recognised only in state 3, that is, after Name, Type and Length have all
         * been read.
         */
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    if (("".equals(___uri))&&("Optional".equals(___local))) {
                        state = 12;
                        return;
                    }
                    if (("".equals(___uri))&&("CloneDelimiter".equals(___local))) {
                        state = 4;
                        return;
                    }
                    if (("".equals(___uri))&&("BitFieldNamingConvention".equals(___local))) {
                        state = 10;
                        return;
                    }
                    if (("".equals(___uri))&&("VariableLength".equals(___local))) {
                        state = 14;
                        return;
                    }
                    if (("".equals(___uri))&&("Repeats".equals(___local))) {
                        state = 6;
                        return;
                    }
                    if (("".equals(___uri))&&("BitFieldSize".equals(___local))) {
                        state = 8;
                        return;
                    }
                    // An attribute name this type does not know hands control back to the parent.
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
            }
            super.enterAttribute(___uri, ___local);
        }

        /**
         * Each odd state checks that the attribute now ending is the one whose text was just read,
         * then returns through goto3 so the next pending attribute can be taken.
         */
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                case  5 :
                    if (("".equals(___uri))&&("CloneDelimiter".equals(___local))) {
                        goto3();
                        return;
                    }
                    break;
                case  7 :
                    if (("".equals(___uri))&&("Repeats".equals(___local))) {
                        goto3();
                        return;
                    }
                    break;
                case  9 :
                    if (("".equals(___uri))&&("BitFieldSize".equals(___local))) {
                        goto3();
                        return;
                    }
                    break;
                case  11 :
                    if (("".equals(___uri))&&("BitFieldNamingConvention".equals(___local))) {
                        goto3();
                        return;
                    }
                    break;
                case  13 :
                    if (("".equals(___uri))&&("Optional".equals(___local))) {
                        goto3();
                        return;
                    }
                    break;
                case  15 :
                    if (("".equals(___uri))&&("VariableLength".equals(___local))) {
                        goto3();
                        return;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Each even state parses one attribute's text into impl and moves to the odd state that
         * waits for that attribute's end. In state 3, text is not part of this object and is
         * passed to the parent.
         */
        public void text(String $value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText($value);
                        return;
                    case  4 :
                        // CloneDelimiter is stored verbatim with no whitespace collapse, unlike
                        // BitFieldNamingConvention below.
                        impl._CloneDelimiter = $value;
                        state = 5;
                        break;
                    case  6 :
                        // Whitespace is collapsed before parsing, so " true " is read as true.
                        impl._Repeats = BooleanType.load(WhiteSpaceProcessor.collapse($value));
                        impl.has_Repeats = true;
                        state = 7;
                        return;
                    case  8 :
                        // No has_ flag is needed here because a non-null BigInteger already marks
                        // the size as set.
                        impl._BitFieldSize = IntegerType.load(WhiteSpaceProcessor.collapse($value));
                        state = 9;
                        return;
                    case  10 :
                        impl._BitFieldNamingConvention = WhiteSpaceProcessor.collapse($value);
                        state = 11;
                        return;
                    case  12 :
                        impl._Optional = BooleanType.load(WhiteSpaceProcessor.collapse($value));
                        impl.has_Optional = true;
                        state = 13;
                        return;
                    case  14 :
                        impl._VariableLength = BooleanType.load(WhiteSpaceProcessor.collapse($value));
                        impl.has_VariableLength = true;
                        state = 15;
                        return;
                }
            } catch (RuntimeException e) {
                // A runtime failure while parsing, such as non-numeric BitFieldSize text, is
                // routed to the context's error handling instead of escaping the callback.
                handleUnexpectedTextException($value, e);
            }
        }

        /**
         * A finished child reports the state it was given at spawn time. After Length (3) or
         * Delimiter (3), goto3 also starts consuming attributes.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  1 :
                    state = 1;
                    return;
                case  2 :
                    state = 2;
                    return;
                case  3 :
                    goto3();
                    return;
            }
            super.leaveChild(nextState);
        }

        // Returns to the attribute state and consumes the next pending attribute, if any.
        private void goto3()
            throws UnreportedException
        {
            // Attributes are looked up in a fixed order: BitFieldNamingConvention, Optional,
            // CloneDelimiter, VariableLength, Repeats, BitFieldSize. Only the first one found is
            // consumed on each call. Every name checked here has a matching branch in
            // enterAttribute's state 3. Each of those attribute paths ends back in goto3, so the
            // remaining attributes are taken one per pass until none is found and the state stays
            // 3.
            state = 3;
            int idx = context.getAttribute("", "BitFieldNamingConvention");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "Optional");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "CloneDelimiter");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "VariableLength");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "Repeats");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "BitFieldSize");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

    }

}
