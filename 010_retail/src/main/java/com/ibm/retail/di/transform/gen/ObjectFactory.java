/*
 * Maps each content interface of this package to its implementation class, and gives JAXB a
 * grammar description so it can create instances and bind root elements. A static initializer
 * resolves every interface and implementation class by name through loadClass, caches each Class
 * in a static field, and records 27 interface-to-implementation pairs in a shared registry. The
 * nested grammar object answers the superclass's lookups in three ways: implementation by
 * interface from the registry, implementation by root element name from a fixed table of 14
 * unqualified names, and those same names as probe points. Each static create method builds a
 * fresh factory, asks it for a new instance of one interface and casts the result back. One Length
 * overload instead constructs the implementation directly from a value.
 */
package com.ibm.retail.di.transform.gen;

import com.ibm.retail.di.transform.gen.impl.LengthImpl;
import com.sun.xml.bind.DefaultJAXBContextImpl;
import com.sun.xml.bind.GrammarInfo;

import java.math.BigInteger;
import java.util.HashMap;

import javax.xml.bind.JAXBException;

/**
 * Subclasses the JAXB reference implementation's default context; everything specific to this
 * package reaches the superclass only through the GrammarInfoImpl passed in the constructor.
 */
public class ObjectFactory
    extends DefaultJAXBContextImpl
{

    // Lazily resolved interface / implementation classes
    static Class delimiterTypeClass;
    /**
     * Each interface field is paired with an Impl field. The static initializer below assigns
     * every one of these 54 fields, so after class initialization the null checks in the create
     * methods and in getRootElement find a cached Class. The fields stay non-final because they
     * are assigned inside those conditional expressions.
     */
    static Class delimiterTypeImplClass;
    static Class userParsedRecordsTypeClass;
    static Class userParsedRecordsTypeImplClass;
    static Class tlogInfoTypeClass;
    static Class tlogInfoTypeImplClass;
    static Class tLogFieldClass;
    static Class tLogFieldImplClass;
    static Class userParsedRecordClass;
    static Class userParsedRecordImplClass;
    static Class skipRecordsClass;
    static Class skipRecordsImplClass;
    static Class userParsedRecordTypeClass;
    static Class userParsedRecordTypeImplClass;
    static Class transactionRecordClass;
    static Class transactionRecordImplClass;
    static Class passThruRecordsTypeClass;
    static Class passThruRecordsTypeImplClass;
    static Class skipRecordsTypeClass;
    static Class skipRecordsTypeImplClass;
    static Class delimiterClass;
    static Class delimiterImplClass;
    static Class tLogFieldTypeClass;
    static Class tLogFieldTypeImplClass;
    static Class keyFieldClass;
    static Class keyFieldImplClass;
    static Class tlogInfoClass;
    static Class tlogInfoImplClass;
    static Class metaDataTypeClass;
    static Class metaDataTypeImplClass;
    static Class stringTypesTypeClass;
    static Class stringTypesTypeImplClass;
    static Class userParsedRecordsClass;
    static Class userParsedRecordsImplClass;
    static Class metaDataClass;
    static Class metaDataImplClass;
    static Class nameClass;
    static Class nameImplClass;
    static Class keyFieldTypeClass;
    static Class keyFieldTypeImplClass;
    static Class transactionRecordTypeClass;
    static Class transactionRecordTypeImplClass;
    static Class typeTypeClass;
    static Class typeTypeImplClass;
    static Class passThruRecordsClass;
    static Class passThruRecordsImplClass;
    /**
     * Every name except Length comes as a plain interface and a Type-suffixed interface, each with
     * its own field pair, registry entry and create method. lengthImplClass names the same class
     * that createLength(BigInteger) instantiates through the imported LengthImpl, so both paths to
     * a Length yield that implementation type.
     */
    static Class lengthClass;
    static Class lengthImplClass;
    static Class nameTypeClass;
    static Class nameTypeImplClass;
    static Class stringTypesClass;
    static Class stringTypesImplClass;
    static Class typeClass;
    static Class typeImplClass;

    // The default implementation class of each content interface
    private static final HashMap registry = new HashMap();

    static {
        // Runs once, during class initialization, before any constructor or static method can read
        // registry. If any name fails to resolve, loadClass throws NoClassDefFoundError. That
        // Error propagates out of class initialization as is, and later uses of ObjectFactory in
        // the same class loader fail with NoClassDefFoundError.
        registry.put(((delimiterTypeClass == null)?(delimiterTypeClass = loadClass("com.ibm.retail.di.transform.gen.DelimiterType")):delimiterTypeClass), ((delimiterTypeImplClass == null)?(delimiterTypeImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.DelimiterTypeImpl")):delimiterTypeImplClass));
        // Keys are interface Class objects. Class does not override equals, so they are compared
        // by identity, and a lookup succeeds only with the Class loaded through the same loader
        // that loadClass used here. The interface is always the key and the Impl class the value;
        // putting an existing key again would silently replace its implementation.
        registry.put(((userParsedRecordsTypeClass == null)?(userParsedRecordsTypeClass = loadClass("com.ibm.retail.di.transform.gen.UserParsedRecordsType")):userParsedRecordsTypeClass), ((userParsedRecordsTypeImplClass == null)?(userParsedRecordsTypeImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.UserParsedRecordsTypeImpl")):userParsedRecordsTypeImplClass));
        registry.put(((tlogInfoTypeClass == null)?(tlogInfoTypeClass = loadClass("com.ibm.retail.di.transform.gen.TlogInfoType")):tlogInfoTypeClass), ((tlogInfoTypeImplClass == null)?(tlogInfoTypeImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.TlogInfoTypeImpl")):tlogInfoTypeImplClass));
        registry.put(((tLogFieldClass == null)?(tLogFieldClass = loadClass("com.ibm.retail.di.transform.gen.TLogField")):tLogFieldClass), ((tLogFieldImplClass == null)?(tLogFieldImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.TLogFieldImpl")):tLogFieldImplClass));
        registry.put(((userParsedRecordClass == null)?(userParsedRecordClass = loadClass("com.ibm.retail.di.transform.gen.UserParsedRecord")):userParsedRecordClass), ((userParsedRecordImplClass == null)?(userParsedRecordImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.UserParsedRecordImpl")):userParsedRecordImplClass));
        registry.put(((skipRecordsClass == null)?(skipRecordsClass = loadClass("com.ibm.retail.di.transform.gen.SkipRecords")):skipRecordsClass), ((skipRecordsImplClass == null)?(skipRecordsImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.SkipRecordsImpl")):skipRecordsImplClass));
        registry.put(((userParsedRecordTypeClass == null)?(userParsedRecordTypeClass = loadClass("com.ibm.retail.di.transform.gen.UserParsedRecordType")):userParsedRecordTypeClass), ((userParsedRecordTypeImplClass == null)?(userParsedRecordTypeImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.UserParsedRecordTypeImpl")):userParsedRecordTypeImplClass));
        registry.put(((transactionRecordClass == null)?(transactionRecordClass = loadClass("com.ibm.retail.di.transform.gen.TransactionRecord")):transactionRecordClass), ((transactionRecordImplClass == null)?(transactionRecordImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.TransactionRecordImpl")):transactionRecordImplClass));
        registry.put(((passThruRecordsTypeClass == null)?(passThruRecordsTypeClass = loadClass("com.ibm.retail.di.transform.gen.PassThruRecordsType")):passThruRecordsTypeClass), ((passThruRecordsTypeImplClass == null)?(passThruRecordsTypeImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.PassThruRecordsTypeImpl")):passThruRecordsTypeImplClass));
        registry.put(((skipRecordsTypeClass == null)?(skipRecordsTypeClass = loadClass("com.ibm.retail.di.transform.gen.SkipRecordsType")):skipRecordsTypeClass), ((skipRecordsTypeImplClass == null)?(skipRecordsTypeImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.SkipRecordsTypeImpl")):skipRecordsTypeImplClass));
        registry.put(((delimiterClass == null)?(delimiterClass = loadClass("com.ibm.retail.di.transform.gen.Delimiter")):delimiterClass), ((delimiterImplClass == null)?(delimiterImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.DelimiterImpl")):delimiterImplClass));
        registry.put(((tLogFieldTypeClass == null)?(tLogFieldTypeClass = loadClass("com.ibm.retail.di.transform.gen.TLogFieldType")):tLogFieldTypeClass), ((tLogFieldTypeImplClass == null)?(tLogFieldTypeImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.TLogFieldTypeImpl")):tLogFieldTypeImplClass));
        registry.put(((keyFieldClass == null)?(keyFieldClass = loadClass("com.ibm.retail.di.transform.gen.KeyField")):keyFieldClass), ((keyFieldImplClass == null)?(keyFieldImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.KeyFieldImpl")):keyFieldImplClass));
        registry.put(((tlogInfoClass == null)?(tlogInfoClass = loadClass("com.ibm.retail.di.transform.gen.TlogInfo")):tlogInfoClass), ((tlogInfoImplClass == null)?(tlogInfoImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.TlogInfoImpl")):tlogInfoImplClass));
        registry.put(((metaDataTypeClass == null)?(metaDataTypeClass = loadClass("com.ibm.retail.di.transform.gen.MetaDataType")):metaDataTypeClass), ((metaDataTypeImplClass == null)?(metaDataTypeImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.MetaDataTypeImpl")):metaDataTypeImplClass));
        registry.put(((stringTypesTypeClass == null)?(stringTypesTypeClass = loadClass("com.ibm.retail.di.transform.gen.StringTypesType")):stringTypesTypeClass), ((stringTypesTypeImplClass == null)?(stringTypesTypeImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.StringTypesTypeImpl")):stringTypesTypeImplClass));
        registry.put(((userParsedRecordsClass == null)?(userParsedRecordsClass = loadClass("com.ibm.retail.di.transform.gen.UserParsedRecords")):userParsedRecordsClass), ((userParsedRecordsImplClass == null)?(userParsedRecordsImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.UserParsedRecordsImpl")):userParsedRecordsImplClass));
        registry.put(((metaDataClass == null)?(metaDataClass = loadClass("com.ibm.retail.di.transform.gen.MetaData")):metaDataClass), ((metaDataImplClass == null)?(metaDataImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.MetaDataImpl")):metaDataImplClass));
        registry.put(((nameClass == null)?(nameClass = loadClass("com.ibm.retail.di.transform.gen.Name")):nameClass), ((nameImplClass == null)?(nameImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.NameImpl")):nameImplClass));
        registry.put(((keyFieldTypeClass == null)?(keyFieldTypeClass = loadClass("com.ibm.retail.di.transform.gen.KeyFieldType")):keyFieldTypeClass), ((keyFieldTypeImplClass == null)?(keyFieldTypeImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.KeyFieldTypeImpl")):keyFieldTypeImplClass));
        registry.put(((transactionRecordTypeClass == null)?(transactionRecordTypeClass = loadClass("com.ibm.retail.di.transform.gen.TransactionRecordType")):transactionRecordTypeClass), ((transactionRecordTypeImplClass == null)?(transactionRecordTypeImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.TransactionRecordTypeImpl")):transactionRecordTypeImplClass));
        registry.put(((typeTypeClass == null)?(typeTypeClass = loadClass("com.ibm.retail.di.transform.gen.TypeType")):typeTypeClass), ((typeTypeImplClass == null)?(typeTypeImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.TypeTypeImpl")):typeTypeImplClass));
        registry.put(((passThruRecordsClass == null)?(passThruRecordsClass = loadClass("com.ibm.retail.di.transform.gen.PassThruRecords")):passThruRecordsClass), ((passThruRecordsImplClass == null)?(passThruRecordsImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.PassThruRecordsImpl")):passThruRecordsImplClass));
        // The no-argument createLength resolves through this entry, while createLength(BigInteger)
        // ignores it and names LengthImpl directly.
        registry.put(((lengthClass == null)?(lengthClass = loadClass("com.ibm.retail.di.transform.gen.Length")):lengthClass), ((lengthImplClass == null)?(lengthImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.LengthImpl")):lengthImplClass));
        registry.put(((nameTypeClass == null)?(nameTypeClass = loadClass("com.ibm.retail.di.transform.gen.NameType")):nameTypeClass), ((nameTypeImplClass == null)?(nameTypeImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.NameTypeImpl")):nameTypeImplClass));
        registry.put(((stringTypesClass == null)?(stringTypesClass = loadClass("com.ibm.retail.di.transform.gen.StringTypes")):stringTypesClass), ((stringTypesImplClass == null)?(stringTypesImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.StringTypesImpl")):stringTypesImplClass));
        // After this last entry the map holds 27 pairs and nothing writes to it again; later calls
        // only read it through getDefaultImplementation.
        registry.put(((typeClass == null)?(typeClass = loadClass("com.ibm.retail.di.transform.gen.Type")):typeClass), ((typeImplClass == null)?(typeImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.TypeImpl")):typeImplClass));
    }

    /**
     * Each instance gets its own GrammarInfoImpl, but that object keeps no state and reads only
     * the static registry and class fields, so every ObjectFactory answers lookups identically.
     */
    public ObjectFactory() {
        super(new GrammarInfoImpl());
    }

    /**
     * Builds a new ObjectFactory on every call and delegates to the inherited newInstance, passing
     * the interface Class rather than an implementation. The registry, read through
     * GrammarInfoImpl.getDefaultImplementation, is what links the interface to a class that can be
     * instantiated. Any JAXBException from the superclass passes straight to the caller.
     */
    public static Object newContentInstance(Class javaContentInterface)
        throws JAXBException
    {
        // A context is constructed per call, so creating many objects runs the superclass
        // constructor each time. The result is typed Object, and each create method below casts it
        // to its interface.
        return new ObjectFactory().newInstance(javaContentInterface);
    }

    /**
     * Create an instance of DelimiterType
     * 
     */
    public static DelimiterType createDelimiterType()
        throws JAXBException
    {
        // Passing the interface Class routes through the registry, which for DelimiterType yields
        // DelimiterTypeImpl. The cast back to DelimiterType holds only if that implementation
        // implements it; otherwise a ClassCastException escapes rather than a JAXBException.
        return ((DelimiterType) newContentInstance(((delimiterTypeClass == null)?(delimiterTypeClass = loadClass("com.ibm.retail.di.transform.gen.DelimiterType")):delimiterTypeClass)));
    }

    /**
     * Create an instance of UserParsedRecordsType
     * 
     */
    public static UserParsedRecordsType createUserParsedRecordsType()
        throws JAXBException
    {
        // The static initializer already set userParsedRecordsTypeClass, so this conditional only
        // reads the cached field; the loadClass branch would run only if the field held null.
        return ((UserParsedRecordsType) newContentInstance(((userParsedRecordsTypeClass == null)?(userParsedRecordsTypeClass = loadClass("com.ibm.retail.di.transform.gen.UserParsedRecordsType")):userParsedRecordsTypeClass)));
    }

    /**
     * Create an instance of TlogInfoType
     * 
     */
    public static TlogInfoType createTlogInfoType()
        throws JAXBException
    {
        return ((TlogInfoType) newContentInstance(((tlogInfoTypeClass == null)?(tlogInfoTypeClass = loadClass("com.ibm.retail.di.transform.gen.TlogInfoType")):tlogInfoTypeClass)));
    }

    /**
     * Create an instance of TLogField
     * 
     */
    public static TLogField createTLogField()
        throws JAXBException
    {
        // TLogField is also one of the 14 root names, so TLogFieldImpl is reachable both here
        // through the registry and through the root-element table in getRootElement.
        return ((TLogField) newContentInstance(((tLogFieldClass == null)?(tLogFieldClass = loadClass("com.ibm.retail.di.transform.gen.TLogField")):tLogFieldClass)));
    }

    /**
     * Create an instance of UserParsedRecord
     * 
     */
    public static UserParsedRecord createUserParsedRecord()
        throws JAXBException
    {
        return ((UserParsedRecord) newContentInstance(((userParsedRecordClass == null)?(userParsedRecordClass = loadClass("com.ibm.retail.di.transform.gen.UserParsedRecord")):userParsedRecordClass)));
    }

    /**
     * Create an instance of SkipRecords
     * 
     */
    public static SkipRecords createSkipRecords()
        throws JAXBException
    {
        return ((SkipRecords) newContentInstance(((skipRecordsClass == null)?(skipRecordsClass = loadClass("com.ibm.retail.di.transform.gen.SkipRecords")):skipRecordsClass)));
    }

    /**
     * Create an instance of UserParsedRecordType
     * 
     */
    public static UserParsedRecordType createUserParsedRecordType()
        throws JAXBException
    {
        // UserParsedRecordType is a registry key but not a root name: getRootElement never returns
        // its implementation, so this method reaches it only through the interface lookup.
        return ((UserParsedRecordType) newContentInstance(((userParsedRecordTypeClass == null)?(userParsedRecordTypeClass = loadClass("com.ibm.retail.di.transform.gen.UserParsedRecordType")):userParsedRecordTypeClass)));
    }

    /**
     * Create an instance of TransactionRecord
     * 
     */
    public static TransactionRecord createTransactionRecord()
        throws JAXBException
    {
        return ((TransactionRecord) newContentInstance(((transactionRecordClass == null)?(transactionRecordClass = loadClass("com.ibm.retail.di.transform.gen.TransactionRecord")):transactionRecordClass)));
    }

    /**
     * Create an instance of PassThruRecordsType
     * 
     */
    public static PassThruRecordsType createPassThruRecordsType()
        throws JAXBException
    {
        return ((PassThruRecordsType) newContentInstance(((passThruRecordsTypeClass == null)?(passThruRecordsTypeClass = loadClass("com.ibm.retail.di.transform.gen.PassThruRecordsType")):passThruRecordsTypeClass)));
    }

    /**
     * Create an instance of SkipRecordsType
     * 
     */
    public static SkipRecordsType createSkipRecordsType()
        throws JAXBException
    {
        return ((SkipRecordsType) newContentInstance(((skipRecordsTypeClass == null)?(skipRecordsTypeClass = loadClass("com.ibm.retail.di.transform.gen.SkipRecordsType")):skipRecordsTypeClass)));
    }

    /**
     * Create an instance of Delimiter
     * 
     */
    public static Delimiter createDelimiter()
        throws JAXBException
    {
        // Example: createDelimiter() finds delimiterClass already set, so no loadClass runs.
        // newContentInstance then maps Delimiter to DelimiterImpl through the registry, and the
        // new object is cast back to Delimiter.
        return ((Delimiter) newContentInstance(((delimiterClass == null)?(delimiterClass = loadClass("com.ibm.retail.di.transform.gen.Delimiter")):delimiterClass)));
    }

    /**
     * Create an instance of TLogFieldType
     * 
     */
    public static TLogFieldType createTLogFieldType()
        throws JAXBException
    {
        return ((TLogFieldType) newContentInstance(((tLogFieldTypeClass == null)?(tLogFieldTypeClass = loadClass("com.ibm.retail.di.transform.gen.TLogFieldType")):tLogFieldTypeClass)));
    }

    /**
     * Create an instance of KeyField
     * 
     */
    public static KeyField createKeyField()
        throws JAXBException
    {
        return ((KeyField) newContentInstance(((keyFieldClass == null)?(keyFieldClass = loadClass("com.ibm.retail.di.transform.gen.KeyField")):keyFieldClass)));
    }

    /**
     * Create an instance of TlogInfo
     * 
     */
    public static TlogInfo createTlogInfo()
        throws JAXBException
    {
        // TlogInfo, with a lowercase l, is a different interface from TLogField. Spelling and case
        // must match exactly in class names, registry entries and root element names, because
        // every comparison here is case-sensitive.
        return ((TlogInfo) newContentInstance(((tlogInfoClass == null)?(tlogInfoClass = loadClass("com.ibm.retail.di.transform.gen.TlogInfo")):tlogInfoClass)));
    }

    /**
     * Create an instance of MetaDataType
     * 
     */
    public static MetaDataType createMetaDataType()
        throws JAXBException
    {
        return ((MetaDataType) newContentInstance(((metaDataTypeClass == null)?(metaDataTypeClass = loadClass("com.ibm.retail.di.transform.gen.MetaDataType")):metaDataTypeClass)));
    }

    /**
     * Create an instance of StringTypesType
     * 
     */
    public static StringTypesType createStringTypesType()
        throws JAXBException
    {
        return ((StringTypesType) newContentInstance(((stringTypesTypeClass == null)?(stringTypesTypeClass = loadClass("com.ibm.retail.di.transform.gen.StringTypesType")):stringTypesTypeClass)));
    }

    /**
     * Create an instance of UserParsedRecords
     * 
     */
    public static UserParsedRecords createUserParsedRecords()
        throws JAXBException
    {
        return ((UserParsedRecords) newContentInstance(((userParsedRecordsClass == null)?(userParsedRecordsClass = loadClass("com.ibm.retail.di.transform.gen.UserParsedRecords")):userParsedRecordsClass)));
    }

    /**
     * Create an instance of MetaData
     * 
     */
    public static MetaData createMetaData()
        throws JAXBException
    {
        // MetaData and MetaDataType are separate registry keys with separate implementations, and
        // only MetaData is listed among the root element names.
        return ((MetaData) newContentInstance(((metaDataClass == null)?(metaDataClass = loadClass("com.ibm.retail.di.transform.gen.MetaData")):metaDataClass)));
    }

    /**
     * Create an instance of Name
     * 
     */
    public static Name createName()
        throws JAXBException
    {
        return ((Name) newContentInstance(((nameClass == null)?(nameClass = loadClass("com.ibm.retail.di.transform.gen.Name")):nameClass)));
    }

    /**
     * Create an instance of KeyFieldType
     * 
     */
    public static KeyFieldType createKeyFieldType()
        throws JAXBException
    {
        return ((KeyFieldType) newContentInstance(((keyFieldTypeClass == null)?(keyFieldTypeClass = loadClass("com.ibm.retail.di.transform.gen.KeyFieldType")):keyFieldTypeClass)));
    }

    /**
     * Create an instance of TransactionRecordType
     * 
     */
    public static TransactionRecordType createTransactionRecordType()
        throws JAXBException
    {
        return ((TransactionRecordType) newContentInstance(((transactionRecordTypeClass == null)?(transactionRecordTypeClass = loadClass("com.ibm.retail.di.transform.gen.TransactionRecordType")):transactionRecordTypeClass)));
    }

    /**
     * Create an instance of TypeType
     * 
     */
    public static TypeType createTypeType()
        throws JAXBException
    {
        return ((TypeType) newContentInstance(((typeTypeClass == null)?(typeTypeClass = loadClass("com.ibm.retail.di.transform.gen.TypeType")):typeTypeClass)));
    }

    /**
     * Create an instance of PassThruRecords
     * 
     */
    public static PassThruRecords createPassThruRecords()
        throws JAXBException
    {
        return ((PassThruRecords) newContentInstance(((passThruRecordsClass == null)?(passThruRecordsClass = loadClass("com.ibm.retail.di.transform.gen.PassThruRecords")):passThruRecordsClass)));
    }

    /**
     * Create an instance of Length
     * 
     */
    public static Length createLength()
        throws JAXBException
    {
        // This form goes through newContentInstance and the registry like the other create
        // methods; the overload below takes a value and skips both.
        return ((Length) newContentInstance(((lengthClass == null)?(lengthClass = loadClass("com.ibm.retail.di.transform.gen.Length")):lengthClass)));
    }

    /**
     * Create an instance of Length
     * 
     */
    public static Length createLength(BigInteger value)
        throws JAXBException
    {
        // Constructs LengthImpl directly with the given value, skipping newContentInstance, the
        // registry lookup and the cast. The value, null included, is handed to the constructor
        // unchanged, and changing the Length registry entry would not affect this overload.
        return new LengthImpl(value);
    }

    /**
     * Create an instance of NameType
     * 
     */
    public static NameType createNameType()
        throws JAXBException
    {
        return ((NameType) newContentInstance(((nameTypeClass == null)?(nameTypeClass = loadClass("com.ibm.retail.di.transform.gen.NameType")):nameTypeClass)));
    }

    /**
     * Create an instance of StringTypes
     * 
     */
    public static StringTypes createStringTypes()
        throws JAXBException
    {
        return ((StringTypes) newContentInstance(((stringTypesClass == null)?(stringTypesClass = loadClass("com.ibm.retail.di.transform.gen.StringTypes")):stringTypesClass)));
    }

    /**
     * Create an instance of Type
     * 
     */
    public static Type createType()
        throws JAXBException
    {
        // Adding a content interface follows this same pattern: a pair of static fields, a
        // registry entry and a create method. If it can be a document root, it also needs matching
        // entries in both getRootElement and getProbePoints.
        return ((Type) newContentInstance(((typeClass == null)?(typeClass = loadClass("com.ibm.retail.di.transform.gen.Type")):typeClass)));
    }

    /**
     * Resolves a class by fully qualified name through Class.forName, which uses the loader that
     * defined ObjectFactory and initializes the class it loads. The checked ClassNotFoundException
     * becomes the unchecked NoClassDefFoundError, so the static initializer and the many inline
     * conditional expressions can call this without try blocks or throws clauses.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Only the message of the ClassNotFoundException carries over into the error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Grammar description handed to the superclass. All three of its methods read static data of
     * the enclosing class, so a static nested class can reach the registry and cached fields
     * without an ObjectFactory instance.
     */
    private static class GrammarInfoImpl
        extends GrammarInfo
    {

        /**
         * Returns the registered implementation, or null when the argument is not one of the 27
         * registered interfaces. That includes an implementation class passed by mistake, or null
         * itself, since a HashMap lookup of a null key simply finds nothing here.
         */
        public Class getDefaultImplementation(Class javaContentInterface) {
            return (Class) registry.get(javaContentInterface);
        }


        /**
         * Maps an unqualified root element name to its implementation class by testing names in a
         * fixed order. Only an empty-string namespace matches, and because the literal is the
         * receiver of equals, a null namespace or local name falls through to null instead of
         * throwing. Example: ("", "Delimiter") fails the first 11 tests and returns DelimiterImpl
         * at the twelfth, while ("", "delimiter") matches nothing and returns null.
         */
        public Class getRootElement(String userNamespace, String userLocalName) {
            // Each branch repeats the namespace test, so a non-empty namespace is rejected by all
            // 14 tests before the final null.
            if (("".equals(userNamespace)&&"Name".equals(userLocalName))) {
                // These branches return the Impl fields directly rather than consulting the
                // registry, so a root name yields an implementation class and never an interface.
                return ((nameImplClass == null)?(nameImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.NameImpl")):nameImplClass);
            } else {
                if (("".equals(userNamespace)&&"Length".equals(userLocalName))) {
                    return ((lengthImplClass == null)?(lengthImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.LengthImpl")):lengthImplClass);
                } else {
                    if (("".equals(userNamespace)&&"Type".equals(userLocalName))) {
                        return ((typeImplClass == null)?(typeImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.TypeImpl")):typeImplClass);
                    } else {
                        if (("".equals(userNamespace)&&"SkipRecords".equals(userLocalName))) {
                            return ((skipRecordsImplClass == null)?(skipRecordsImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.SkipRecordsImpl")):skipRecordsImplClass);
                        } else {
                            if (("".equals(userNamespace)&&"KeyField".equals(userLocalName))) {
                                return ((keyFieldImplClass == null)?(keyFieldImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.KeyFieldImpl")):keyFieldImplClass);
                            } else {
                                if (("".equals(userNamespace)&&"MetaData".equals(userLocalName))) {
                                    return ((metaDataImplClass == null)?(metaDataImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.MetaDataImpl")):metaDataImplClass);
                                } else {
                                    if (("".equals(userNamespace)&&"UserParsedRecords".equals(userLocalName))) {
                                        return ((userParsedRecordsImplClass == null)?(userParsedRecordsImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.UserParsedRecordsImpl")):userParsedRecordsImplClass);
                                    } else {
                                        if (("".equals(userNamespace)&&"PassThruRecords".equals(userLocalName))) {
                                            return ((passThruRecordsImplClass == null)?(passThruRecordsImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.PassThruRecordsImpl")):passThruRecordsImplClass);
                                        } else {
                                            if (("".equals(userNamespace)&&"TlogInfo".equals(userLocalName))) {
                                                return ((tlogInfoImplClass == null)?(tlogInfoImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.TlogInfoImpl")):tlogInfoImplClass);
                                            } else {
                                                if (("".equals(userNamespace)&&"UserParsedRecord".equals(userLocalName))) {
                                                    return ((userParsedRecordImplClass == null)?(userParsedRecordImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.UserParsedRecordImpl")):userParsedRecordImplClass);
                                                } else {
                                                    if (("".equals(userNamespace)&&"StringTypes".equals(userLocalName))) {
                                                        return ((stringTypesImplClass == null)?(stringTypesImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.StringTypesImpl")):stringTypesImplClass);
                                                    } else {
                                                        if (("".equals(userNamespace)&&"Delimiter".equals(userLocalName))) {
                                                            return ((delimiterImplClass == null)?(delimiterImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.DelimiterImpl")):delimiterImplClass);
                                                        } else {
                                                            if (("".equals(userNamespace)&&"TLogField".equals(userLocalName))) {
                                                                return ((tLogFieldImplClass == null)?(tLogFieldImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.TLogFieldImpl")):tLogFieldImplClass);
                                                            } else {
                                                                if (("".equals(userNamespace)&&"TransactionRecord".equals(userLocalName))) {
                                                                    return ((transactionRecordImplClass == null)?(transactionRecordImplClass = loadClass("com.ibm.retail.di.transform.gen.impl.TransactionRecordImpl")):transactionRecordImplClass);
                                                                } else {
                                                                    // Any other name, including registry interfaces such
                                                                    // as DelimiterType or UserParsedRecordType, has no
                                                                    // root binding and yields null.
                                                                    return null;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }   }   }   }   }   }   }   }   }   }
        }

        /**
         * Returns a newly allocated array on each call, so a caller changing it does not affect
         * later calls. Entries come in pairs of namespace then local name: 28 strings for the same
         * 14 names, in the same order that getRootElement tests them. The two lists must be
         * changed together, or a probed name would have no implementation to return.
         */
        public String[] getProbePoints() {
            return (new String[] {
                "", "Name" , 
                "", "Length" , 
                "", "Type" , 
                "", "SkipRecords" , 
                "", "KeyField" , 
                "", "MetaData" , 
                "", "UserParsedRecords" , 
                "", "PassThruRecords" , 
                "", "TlogInfo" , 
                "", "UserParsedRecord" , 
                "", "StringTypes" , 
                "", "Delimiter" , 
                "", "TLogField" , 
                "", "TransactionRecord" 
            }
            );
        }

    }

}
