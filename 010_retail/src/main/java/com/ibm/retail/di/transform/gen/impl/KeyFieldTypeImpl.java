/*
 * Holds a key field made of a Name, a Type and a Length child and binds it to and from XML.
 * Reading is driven by a state machine in the nested Unmarshaller: state 0 waits for Name, 1 for
 * Type, 2 for Length, and 3 hands every later event back to the enclosing handler. Each child
 * element is parsed by a spawned child handler, and leaveChild moves the state forward when that
 * child finishes. Serialization writes the children in the same Name, Type, Length order. Class
 * objects are loaded on first use through loadClass and cached in static fields.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.KeyFieldType;
import com.ibm.retail.di.transform.gen.Length;
import com.ibm.retail.di.transform.gen.Name;
import com.ibm.retail.di.transform.gen.Type;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class KeyFieldTypeImpl implements KeyFieldType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Runs during class initialization and fills the keyFieldTypeClass cache; because that field
     * has no initializer of its own, the value assigned here is kept.
     */
    private static final Class PRIMARY_INTERFACE_CLASS = (KeyFieldTypeImpl.keyFieldTypeClass == null)?(KeyFieldTypeImpl.keyFieldTypeClass = loadClass("com.ibm.retail.di.transform.gen.KeyFieldType")):KeyFieldTypeImpl.keyFieldTypeClass;
    protected Type _Type;
    protected Length _Length;
    protected Name _Name;
    /**
     * createRawValidator builds its validator from this grammar.
     */
    private final static Grammar schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    static Class keyFieldTypeClass;
    static Class nameImplClass;
    static Class lengthImplClass;
    static Class typeImplClass;

    public Type getType() {
        return _Type;
    }

    public void setType(Type value) {
        _Type = value;
    }

    public Length getLength() {
        return _Length;
    }

    public void setLength(Length value) {
        _Length = value;
    }

    public Name getName() {
        return _Name;
    }

    public void setName(Name value) {
        _Name = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new KeyFieldTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS;
    }

    /**
     * Name, Type and Length are written in the same order the Unmarshaller accepts them, so output
     * can be read back in sequence.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // Each child must implement XMLSerializable, or the cast throws ClassCastException.
        context.childAsElements(((XMLSerializable) _Name));
        context.childAsElements(((XMLSerializable) _Type));
        context.childAsElements(((XMLSerializable) _Length));
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.childAsAttributes(((XMLSerializable) _Name));
        context.childAsAttributes(((XMLSerializable) _Type));
        context.childAsAttributes(((XMLSerializable) _Length));
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        context.childAsAttributeBodies(((XMLSerializable) _Name));
        context.childAsAttributeBodies(((XMLSerializable) _Type));
        context.childAsAttributeBodies(((XMLSerializable) _Length));
    }

    public Class getPrimaryInterface() {
        // Uses the same lazy cache as PRIMARY_INTERFACE_CLASS, so after class initialization this
        // just returns the stored Class.
        return (keyFieldTypeClass == null)?(keyFieldTypeClass = loadClass("com.ibm.retail.di.transform.gen.KeyFieldType")):keyFieldTypeClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * static initializer and the inline cache expressions need no try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final KeyFieldTypeImpl keyFieldType;

        public Unmarshaller(KeyFieldTypeImpl keyFieldType, UnmarshallingContext context) {
            super(context, "----");
            this.keyFieldType = keyFieldType;
        }

        protected UnmarshallableObject owner() {
            return keyFieldType;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            // Each state accepts only the next expected child; a child with any other name, or
            // with a non-empty namespace, breaks out to the base handler below.
            switch (state) {
                case  0 :
                    if ("".equals(___uri)&&"Name".equals(___local))
                    {
                        // The 1 passed here is the state to resume in; leaveChild receives it once
                        // the Name child is done, so the next element must be Type.
                        keyFieldType._Name = ((NameImpl) spawnChildFromEnterElement((nameImplClass == null)?(nameImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.NameImpl")):nameImplClass, 1, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  1 :
                    if ("".equals(___uri)&&"Type".equals(___local))
                    {
                        // Resumes in state 2 after Type, which makes Length the only element
                        // accepted next.
                        keyFieldType._Type = ((TypeImpl) spawnChildFromEnterElement((typeImplClass == null)?(typeImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.TypeImpl")):typeImplClass, 2, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  2 :
                    if ("".equals(___uri)&&"Length".equals(___local))
                    {
                        // Resumes in state 3, after which the key field is complete.
                        keyFieldType._Length = ((LengthImpl) spawnChildFromEnterElement((lengthImplClass == null)?(lengthImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.LengthImpl")):lengthImplClass, 3, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  3 :
                    // In state 3 this element belongs to the enclosing content, so it is handed
                    // back to the parent handler instead of being parsed here.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            // Only in the completed state is the closing tag passed back to the parent; in states
            // 0 to 2 it goes to the base class.
            switch (state) {
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            // Attributes are not handled by this type; in state 3 they return to the parent like
            // elements do.
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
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
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * In states 0 to 2 the text is not passed on and changes nothing here; only in state 3 is
         * it returned to the parent.
         */
        public void text(String __cdata)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(__cdata);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(__cdata, e);
            }
        }

        /**
         * Called with the state that was passed to spawnChildFromEnterElement; for example,
         * finishing Name gives nextState 1, so Type is expected next.
         */
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  1 :
                    state = 1;
                    return ;
                case  2 :
                    state = 2;
                    return ;
                case  3 :
                    state = 3;
                    return ;
            }
            // Any value other than 1, 2 or 3 is left to the base class.
            super.leaveChild(nextState);
        }

    }

}
