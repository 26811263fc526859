/*
 * Holds the MetaData and StringTypes children of a TlogInfo-typed item and moves them to and from
 * XML. Each serialize method forwards to the two children in the same order, MetaData first, after
 * casting them to XMLSerializable. The unmarshaller requires that order too. State 0 accepts only
 * a MetaData start tag and state 1 only StringTypes; each spawns a child handler for the concrete
 * Impl class and resumes in the next state. State 2 hands everything back to the parent.
 */
package com.ibm.retail.di.transform.gen.impl;

import com.ibm.retail.di.transform.gen.MetaData;
import com.ibm.retail.di.transform.gen.StringTypes;
import com.ibm.retail.di.transform.gen.TlogInfoType;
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

public class TlogInfoTypeImpl implements TlogInfoType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * This runs before the fields declared below it. tlogInfoTypeClass still holds its default
     * null, loadClass fills it, and because that field has no initializer of its own it is not
     * reset afterwards. Reading the field through the class name is what lets this initializer
     * refer to a field declared later.
     */
    private static final Class PRIMARY_INTERFACE_CLASS = (TlogInfoTypeImpl.tlogInfoTypeClass == null)?(TlogInfoTypeImpl.tlogInfoTypeClass = loadClass("com.ibm.retail.di.transform.gen.TlogInfoType")):TlogInfoTypeImpl.tlogInfoTypeClass;
    protected MetaData _MetaData;
    protected StringTypes _StringTypes;
    private final static Grammar schemaFragment = null; // the serialized schema fragment is absent (empty), so there is no on-demand validation
    static Class tlogInfoTypeClass;
    /**
     * Lazy caches of the concrete child classes, filled on the first MetaData or StringTypes start
     * tag.
     */
    static Class metaDataImplClass;
    static Class stringTypesImplClass;

    public MetaData getMetaData() {
        return _MetaData;
    }

    public void setMetaData(MetaData value) {
        _MetaData = value;
    }

    public StringTypes getStringTypes() {
        return _StringTypes;
    }

    public void setStringTypes(StringTypes value) {
        _StringTypes = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new TlogInfoTypeImpl.Unmarshaller(this, context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS;
    }

    /**
     * Children are written in declaration order, matching the order the unmarshaller demands. Each
     * child must implement XMLSerializable, or the cast throws ClassCastException.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.childAsElements(((XMLSerializable) _MetaData));
        context.childAsElements(((XMLSerializable) _StringTypes));
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.childAsAttributes(((XMLSerializable) _MetaData));
        context.childAsAttributes(((XMLSerializable) _StringTypes));
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        context.childAsAttributeBodies(((XMLSerializable) _MetaData));
        context.childAsAttributeBodies(((XMLSerializable) _StringTypes));
    }

    public Class getPrimaryInterface() {
        return (tlogInfoTypeClass == null)?(tlogInfoTypeClass = loadClass("com.ibm.retail.di.transform.gen.TlogInfoType")):tlogInfoTypeClass;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Reports a missing class as NoClassDefFoundError so it can be called from field initializers,
     * which cannot throw checked exceptions.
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

        private final TlogInfoTypeImpl tlogInfoType;

        public Unmarshaller(TlogInfoTypeImpl tlogInfoType, UnmarshallingContext context) {
            super(context, "---");
            this.tlogInfoType = tlogInfoType;
        }

        protected UnmarshallableObject owner() {
            return tlogInfoType;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if ("".equals(___uri)&&"MetaData".equals(___local))
                    {
                        // The child handler is created for MetaDataImpl and resumes this handler
                        // in state 1. The returned object is stored at once, before its content
                        // has been read.
                        tlogInfoType._MetaData = ((MetaDataImpl) spawnChildFromEnterElement((metaDataImplClass == null)?(metaDataImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.MetaDataImpl")):metaDataImplClass, 1, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  1 :
                    // StringTypes is matched only after MetaData. If it comes first, state 0 finds
                    // no match and the tag goes to the base class.
                    if ("".equals(___uri)&&"StringTypes".equals(___local))
                    {
                        tlogInfoType._StringTypes = ((StringTypesImpl) spawnChildFromEnterElement((stringTypesImplClass == null)?(stringTypesImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.StringTypesImpl")):stringTypesImplClass, 2, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  2 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            // Only state 2 is handled here, so an end tag arriving before both children were read,
            // in state 0 or 1, goes to the base class.
            switch (state) {
                case  2 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String __cdata)
            throws UnreportedException
        {
            try {
                // Text arriving before both children are read matches no case and is dropped
                // without error.
                switch (state) {
                    case  2 :
                        revertToParentFromText(__cdata);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(__cdata, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // Each child handler reports back the resume state given at spawn time: 1 after
            // MetaData and 2 after StringTypes.
            switch (nextState) {
                case  1 :
                    state = 1;
                    return ;
                case  2 :
                    state = 2;
                    return ;
            }
            super.leaveChild(nextState);
        }

    }

}
