package com.ibm.retail.di.service.util;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.util.PersistentStoreFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class to encapsulate functions for the naming framework.
 * <P>
 * This class also handles the message profile Id carried in the
 * message headers, which can be used to select profile specific
 * properties.
 * </P>
 */
public class NamingTools {
    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

    static Log logger = LogFactory.getLog(
        NamingTools.namingToolsClass == null
            ? (NamingTools.namingToolsClass = classForName("com.ibm.retail.di.service.util.NamingTools"))
            : NamingTools.namingToolsClass);


    /**
     * Gets message profile Id from provided set of message headers.
     * Throws RetailException if the profileId header cannot be determined.
     *
     * @param theHeaders being the set of message headers from which to get
     *				  a profile name
     *
     * @return message profile id from the set of supplied headers.
     */
    static public String getMessageProfileId(MessageHeaders theHeaders) throws RetailException {
        // A null theHeaders throws NullPointerException here instead of a RetailException.
        String profileId = theHeaders.getHeaderField(MessageHeaders.getMessageProfileIdFieldName());

        // Only a missing header is rejected; an empty profile id is returned as is.
        if (profileId == null)
            throw new RetailException("Request does not define a message profile Id in its request properties; property "
                + MessageHeaders.getMessageProfileIdFieldName() + " is not set");

        return profileId;
    }  // getMessageProfileId


    /**
     * Set a message profile Id in the provided set of headers, replacing
     * any profile Id already present.
     *
     * @param theHeaders being the set of headers into which to set a
     *							profile's Id
     * @param aProfileId	being the profile Id to set in the message headers
     */
    static public void setMessageProfileId(MessageHeaders theHeaders, String aProfileId) {
        // The old entry is removed first so the header ends up holding only the new id, not both.
        theHeaders.removeElement(MessageHeaders.getMessageProfileIdFieldName());
        theHeaders.addHeader(MessageHeaders.getMessageProfileIdFieldName(), aProfileId);
    }  // setMessageProfileId


    /**
     * Lookup a value for the provided key in the given context.
     *
     * @param aContext     the context to lookup in
     * @param thePropertyKey the key to lookup (fully qualified)
     * @param isRequired   if true, then an exception if thrown if the key
     *                     cannot be found
     *
     * @return the value associated with the key, or null
     *         if no value was found
     *
     * @throws RetailException key not found, or invalid value found
     */
    static public String lookup(Context aContext, String thePropertyKey, boolean isRequired) throws RetailException {
        // A null context returns null even when isRequired is true, so required keys are not
        // enforced without a context.
        if (null == aContext) return null;
        if (isRequired)
            return (String)aContext.lookupRequired(thePropertyKey);
        else
            return (String)aContext.lookup(thePropertyKey);
    }  // lookup

    /**
     * Lookup a value for the provided key in the given context as optional
     *
     * @param aContext     the context to lookup in
     * @param thePropertyKey the key to lookup (fully qualified)
     *
     * @return the value associated with the key, or null
     *         if no value was found
     *
     */
    static public String lookup(Context aContext, String thePropertyKey) {
        // Every exception is swallowed, including a ClassCastException from a non-String value, so
        // callers cannot tell "absent" from "failed".
        String value = null;
        try {
            value = lookup(aContext, thePropertyKey, Context.OPTIONAL);
        } catch (Exception e) {
        }
        return value;
    }  // lookup


    /**
     * Lookup a value for the provided key in the given context by prefixing
     * the thePropertyKey with the provided context prefix string.  The
     * key lookup is the resultant <hybridPrefix>.<property>
     *
     * @param aContext	   the context to lookup in
     * @param theKeyPrefix the prefix to use to form the complete key.  If
     *                     null, then the base lookup(...) method is used
     * @param thePropertyKey the key to lookup (fully qualified)
     * @param isRequired   if true, then an exception if thrown if the key
     *                     cannot be found
     *
     * @return the value associated with the key, or null
     *         if no value was found
     *
     * @throws RetailException key not found, or invalid value found
     */
    static public String lookupByPrefix(Context aContext, String theKeyPrefix, String thePropertyKey, boolean isRequired) throws RetailException {
        // The prefix is joined with a dot: prefix "pos" and key "timeout" give "pos.timeout". An
        // empty prefix still adds the dot and gives ".timeout".
        if (null != theKeyPrefix)
            return lookup(aContext, theKeyPrefix + "." + thePropertyKey, isRequired);
        else
            return lookup(aContext, thePropertyKey, isRequired);
    }  // lookupByPrefix


    /**
     * Get and return the value of a property, optionally prefixed by prefixes defined
     * as {theContextPrefix}.<aProfileId>.<thePropertyKey>.  If the provided profile name is
     * null then the property key is looked up without the profile name.
     *
     * @param aContext		 being a non-null context to search
     * @param theContextPrefix being a context prefix to prepend to an otherwise relative property
     * @param thePropertyKey   being the name of a property to be looked up; this does not need
     *						   to be fully qualified
     * @param aProfileId	   being a profile identifier, may be null
     * @param isRequired	   indicating whether or not the config property whose name is the
     *						   compound key name must exist and be non-null
     *
     * @return the property whose name is
     *		   aProfileId.thePropertyKey, or null if the property is not defined.
     */
    static public String lookupByProfile(Context aContext,
                                        String theContextPrefix,
                                        String thePropertyKey,
                                        String aProfileId,
                                        boolean isRequired) throws RetailException {
        // The profile goes between the prefix and the key: prefix "pos", profile "p1" and key
        // "timeout" give "pos.p1.timeout".
        String compoundProperty = thePropertyKey;
        if (null != aProfileId)
            compoundProperty = aProfileId + '.' + compoundProperty;

        return lookupByPrefix(aContext, theContextPrefix, compoundProperty, isRequired);
    } // lookupByProfile


    /**
     * Returns the value of thePropertyKey that is set in theHeaders, or else
     * looks up the property defined as
     * {theContextPrefix}.<aProfileId>.<thePropertyKey>.
     * If the provided profile name is null then the property key is
     * looked up without the profile name.
     *
     * @param aContext		  being a non-null context to search
     * @param theHeaders	  being the request headers to consult
     * @param theContextPrefix being a context prefix to prepend to an otherwise relative property
     * @param thePropertyKey  being the name of a property to be looked up; this does not need
     *						  to be fully qualified
     * @param aProfileId	  being a profile identifier, may be null
     * @param isRequired	  indicating whether or not the config property whose name is the
     *						  compound key name must exist and be non-null
     *
     * @return the header or property value, or null if neither is defined.
     */
    static public String lookupByProfileWithHeaders(Context aContext,
                                                    MessageHeaders theHeaders,
                                                    String theContextPrefix,
                                                    String thePropertyKey,
                                                    String aProfileId,
                                                    boolean isRequired) throws RetailException {
        String value = null;

        // A header value, even an empty one, takes priority over configuration, and the header is
        // read under the bare key with no prefix or profile.
        if (theHeaders != null)
            value = theHeaders.getHeaderField(thePropertyKey);

        if (value != null)
            return value;

        // If the header is missing, isRequired applies only to this configuration lookup.
        return lookupByProfile(aContext,
                               theContextPrefix,
                               thePropertyKey,
                               aProfileId,
                               isRequired);
    } // lookupByProfileWithHeaders


    /**
     * Returns the value of the thePropertyKey that is set in theHeaders, or uses
     * the naming framework to lookup the property optional
     *
     * @param aContext		  being a non-null context to search
     * @param theHeaders	  being the request headers to consult
     * @param theContextPrefix being a context prefix to prepend to an otherwise relative property
     * @param thePropertyKey  being the name of a property to be looked up; this does not need
     *						  to be fully qualified
     *
     * @return the header or property value, or null if none is found
     */
    static public String lookupWithHeaders(Context aContext,
                                           MessageHeaders theHeaders,
                                           String theContextPrefix,
                                           String thePropertyKey) {
        String value = null;
        try {
            // Calls the optional variant with no profile; any failure, including a cast error, is
            // swallowed and gives null.
            value = lookupWithHeaders(aContext, theHeaders, theContextPrefix, thePropertyKey, false);
        } catch (Exception e) {
        }
        return value;
    } // lookupWithHeaders


    /**
     * Returns the value of the thePropertyKey that is set in theHeaders, or uses
     * the naming framework to lookup the property
     *
     * @param aContext		  being a non-null context to search
     * @param theHeaders	  being the request headers to consult
     * @param theContextPrefix being a context prefix to prepend to an otherwise relative property
     * @param thePropertyKey  being the name of a property to be looked up; this does not need
     *						  to be fully qualified
     * @param isRequired	  configuration key must be present and valid
     *
     * @return the header or property value, or null if none is found
     */
    static public String lookupWithHeaders(Context aContext,
                                           MessageHeaders theHeaders,
                                           String theContextPrefix,
                                           String thePropertyKey,
                                           boolean isRequired) throws RetailException {
        String value = null;

        // The header is read under the bare key while configuration uses the prefixed key, so
        // prefix "pos" and key "timeout" check header "timeout", then property "pos.timeout".
        if (theHeaders != null)
            value = theHeaders.getHeaderField(thePropertyKey);

        if (value != null)
            return value;

        return lookupByPrefix(aContext, theContextPrefix, thePropertyKey, isRequired);
    } // lookupWithHeaders


    /**
     * Lookup a value for the provided key (propertyKey) in the given
     * context, and convert the result to an int.
     *
     * @param theDefault   the default value used if a property is not
     *                     found
     * @param aContext     the context to lookup the property in
     * @param theContextPrefix the prefix to use while finding the correct
     *                     key.  May be null
     * @param thePropertyKey the key to use for searching the context.
     *                       This will be prefixed by the prefix string
     * @param isRequired   if true, then a property must be found
     *
     * @return the property value, or theDefault if the property was not
     *         found
     *
     * @throws RetailException property value not found or invalid value
     */
    static public int lookupInt(int theDefault,
                               Context aContext,
                               String theContextPrefix,
                               String thePropertyKey,
                               boolean isRequired) throws RetailException {
        // theDefault is used only when the lookup gives null; a required key that is missing
        // throws instead.
        String intAsStr = lookupByPrefix(aContext, theContextPrefix, thePropertyKey, isRequired);
        if (intAsStr != null) {
            try {
                // The string is not trimmed, so " 5" fails to parse and is reported as a
                // RetailException holding the raw value.
                return Integer.parseInt(intAsStr);
            } catch (NumberFormatException nfE) {
                throw new RetailException("Integer value expected for key [" + thePropertyKey + "=" + intAsStr + "]", nfE);
            }
        } else {
            return theDefault;
        }
    }  // lookupInt


    /**
     * Lookup a value for the provided key (propertyKey) in the given
     * context, and convert the result to an long.
     *
     * @param theDefault   the default value used if a property is not
     *                     found
     * @param aContext     the context to lookup the property in
     * @param theContextPrefix the prefix to use while finding the correct
     *                     key.  May be null
     * @param thePropertyKey the key to use for searching the context.
     *                       This will be prefixed by the prefix string
     * @param isRequired   if true, then a property must be found
     *
     * @return the property value, or theDefault if the property was not
     *         found
     *
     * @throws RetailException property value not found or invalid value
     */
    static public long lookupLong(long theDefault,
                              Context aContext,
                              String theContextPrefix,
                              String thePropertyKey,
                              boolean isRequired) throws RetailException {
        String longAsStr = lookupByPrefix(aContext, theContextPrefix, thePropertyKey, isRequired);
        if (longAsStr != null) {
            try {
                // The string is not trimmed, so " 5" fails to parse and is reported as a
                // RetailException holding the raw value.
                return Long.parseLong(longAsStr);
            } catch (NumberFormatException nfE) {
                throw new RetailException("Long integer value expected for key [" + thePropertyKey + "=" + longAsStr + "]", nfE);
            }
        } else {
            return theDefault;
        }
    }  // lookupLong


    /**
     * Lookup a value for the provided key (propertyKey) in the given
     * context, and convert the result to a String.
     *
     * @param theDefault   the default value used if a property is not
     *                     found
     * @param aContext     the context to lookup the property in
     * @param theContextPrefix the prefix to use while finding the correct
     *                     key.  May be null
     * @param thePropertyKey the key to use for searching the context.
     *                       This will be prefixed by the prefix string
     *
     * @return the property value, or theDefault if the property was not
     *         found
     */
    static public String lookupString(String theDefault,
                                      Context aContext,
                                      String theContextPrefix,
                                      String thePropertyKey) {
        String value = theDefault;
        try {
            // A lookup failure is logged as a warning and theDefault is kept; the value is never
            // forced to be non-null.
            value = lookupByPrefix(aContext, theContextPrefix, thePropertyKey, Context.OPTIONAL);
            if (value == null)
                value = theDefault;
        } catch (RetailException rE) {
            logger.warn(rE);
        }
        return value;
    }  // lookupString


    /**
     * Lookup a value for the provided key (propertyKey) in the given
     * context, and convert the result to a boolean.
     *
     * @param theDefault   the default value used if a property is not
     *                     found
     * @param aContext     the context to lookup the property in
     * @param theContextPrefix the prefix to use while finding the correct
     *                     key.  May be null
     * @param thePropertyKey the key to use for searching the context.
     *                       This will be prefixed by the prefix string
     * @param isRequired   if true, then a property must be found
     *
     * @return the property value, or theDefault if the property was not
     *         found
     *
     * @throws RetailException property value not found or invalid value
     */
    static public boolean lookupBoolean(boolean theDefault,
                                  Context aContext,
                                  String theContextPrefix,
                                  String thePropertyKey,
                                  boolean isRequired) throws RetailException {
        String boolAsStr = lookupByPrefix(aContext, theContextPrefix, thePropertyKey, isRequired);
        if (boolAsStr != null) {
            // Any text other than "true" (case-insensitive) gives false, so a mistyped value
            // quietly gives false rather than theDefault.
            return Boolean.valueOf(boolAsStr).booleanValue();
        } else {
            return theDefault;
        }
    }  // lookupBoolean


    /**
     * Lookup a persistent store URI for the provided profile id in the given
     * context.  If a property is not found then the default is used.
     *
     * @param aProfileId   Profile id to lookup, may be null
     * @param aContextEnvelope
     *            A context and its key prefix.
     *
     * @return the property value, or the default persistent store URI if
     *         the property was not found
     *
     * @throws RetailException invalid value found
     */
    static public String lookupPersistentStoreUri(String aProfileId, ContextEnvelope aContextEnvelope)
    		throws RetailException {
        // A null aContextEnvelope throws NullPointerException here; a null context inside it just
        // falls through to the default URI.
        String pStoreURI = lookupByProfile(aContextEnvelope.context,
                                           aContextEnvelope.contextPrefix,
                                           PersistentStoreFactory.getPersistentStoreURIKey(),
        		                           aProfileId,
        		                           Context.OPTIONAL);
        // An empty configured URI is kept as is; only an absent one is replaced by the factory
        // default.
        if (pStoreURI == null) {
            pStoreURI = PersistentStoreFactory.getPersistentStoreURIDefault();
        }

        return pStoreURI;
    }  // lookupPersistentStoreURI



    // ---------------------- Static -----------------------

    static Class namingToolsClass;

    /**
     * A missing class is rethrown as NoClassDefFoundError, an unchecked error, so it can be called
     * from a static field initialiser.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    } // classForName()

}  // NamingTools class
