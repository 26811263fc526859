package com.ibm.retail.si.mgmt.ui.core;

/**
 * Resource bundle location and message keys. Each key is KEY_BASE_NAME plus a suffix, for example
 * "si.mgmt.ui.core.mbean.attribute.unreadable". The keys must match entries in the
 * ApplicationResources bundle.
 */
public interface MessageConstants {
	/** Resource package for this suite */
	String RESOURCE_PACKAGE = "com.ibm.retail.si.mgmt.ui.core.resources";

	/** Base bundle name to construct labels for this suite */
	String BASE_BUNDLE_NAME = "com.ibm.retail.si.mgmt.ui.core.resources.ApplicationResources";
	
	/** Base key for this suite */
	String KEY_BASE_NAME = "si.mgmt.ui.core";
	
	/** Key for an unreadable attribute message. */
	String KEY_ATTR_UNREADABLE = KEY_BASE_NAME + ".mbean.attribute.unreadable";

    /** Key for an empty array message. */
    String KEY_ATTR_EMPTYARRAY = KEY_BASE_NAME + ".mbean.attribute.emptyarray";

    /** Key for an invalid array type message. */
    String KEY_ATTR_INVALID_ARRAY_TYPE = KEY_BASE_NAME + ".mbean.attribute.invalidarraytype";
    
    /** Key for a general error message. */
    String KEY_ATTR_ERR_GENERAL = KEY_BASE_NAME + ".mbean.attribute.error.general";
    
    /** Key for an unmarshal error message. */
    String KEY_ATTR_ERR_UNMARSHAL = KEY_BASE_NAME + ".mbean.attribute.error.unmarshal";
    
    /** Key for an instance not found message. */
    String KEY_ATTR_ERR_INST_NOT_FOUND = KEY_BASE_NAME + ".mbean.attribute.error.instancenotfound";
    
    /** Key for an attribute not found message. */
    String KEY_ATTR_ERR_ATTR_NOT_FOUND = KEY_BASE_NAME + ".mbean.attribute.error.attrnotfound";
    
    /** Key for an master agent communication message. */
    String KEY_ATTR_ERR_MACOMM = KEY_BASE_NAME + ".mbean.attribute.error.macommunication";

    /** Key for an array add button label. */
    String KEY_ATTR_ARRAY_BUTTON_ADD = KEY_BASE_NAME + ".mbean.attribute.array.add";

    /** Key for an array remove button label. */
    String KEY_ATTR_ARRAY_BUTTON_REMOVE = KEY_BASE_NAME + ".mbean.attribute.array.remove";
}
