/*
 * Defines integer error codes whose top hex digit gives the category (0x1 general, 0x2 COM/WMI,
 * 0x3 Pegasus) and whose lower digits number the errors within it. The static mapErrorCodeToStr
 * turns any such code back into a readable label. The class holds no other state, and all its
 * members are static, so callers only read the constants and call that method.
 */
package javax.wbem.client;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Defines constants for error codes used in CIMImpl
 */
public final class CIMErrorConst {

	/** Copyright Notification */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/**
	 * A base value with all low digits zero names only its category, so 0x30000000 is the bare
	 * Pegasus error and 0x30000008 is Pegasus entry 8.
	 */
	public static final int CIM_NO_ERROR = 0x00000000;
	public static final int CIM_GENERAL_ERROR = 0x10000000;
	public static final int CIM_COM_ERROR = 0x20000000;
	public static final int CIM_PEGASUS_ERROR = 0x30000000;

	/* General error codes */
	public static final int CIM_ERROR_INVALID_HANDLE = 0x10000001;
	/**
	 * A new code must not reuse a value already present here, because mapErrorCodeToStr switches
	 * on these values and Java rejects duplicate case labels.
	 */
	public static final int CIM_OBJECT_ALLOCATION = 0x10000002;
	public static final int CIM_INVALID_CLASS = 0x10000003;
	public static final int CIM_E_INVALID_NAMESPACE = 0x10000004;
	public static final int CIM_E_INSUFFICIENT_ARG_SPACE = 0x10000005; 
	public static final int CIM_E_METHOD_NOT_FOUND = 0x10000006;

	/* Codes for Pegasus Specific errors */
	public static final int CIM_UNABLE_TO_MAP_CIMOBJECT = 0x30000001;
	public static final int CIM_CIMINSTANCE_ERROR = 0x30000002;
	public static final int CIM_CIMCLASS_ERROR = 0x30000003;	
		
	/**
	 * The numbered Pegasus failures continue the same 0x3 sequence after the three mapping errors
	 * above. They run from 0x30000004 to 0x30000014.
	 */
	public static final int CIM_E_PEG_FAILED = 0x30000004;
	public static final int CIM_E_PEG_ACCESS_DENIED = 0x30000005;
	public static final int CIM_E_PEG_INVALID_NAMESPACE = 0x30000006;
	public static final int CIM_E_PEG_INVALID_PARAMETER = 0x30000007;
	public static final int CIM_E_PEG_INVALID_CLASS = 0x30000008;
	public static final int CIM_E_PEG_NOT_FOUND = 0x30000009;
	public static final int CIM_E_PEG_NOT_SUPPORTED = 0x3000000A;
	public static final int CIM_E_PEG_CLASS_HAS_CHILDREN = 0x3000000B;
	public static final int CIM_E_PEG_CLASS_HAS_INSTANCES = 0x3000000C;
	public static final int CIM_E_PEG_INVALID_SUPERCLASS = 0x3000000D;
	public static final int CIM_E_PEG_ALREADY_EXISTS = 0x3000000E;
	public static final int CIM_E_PEG_NO_SUCH_PROPERTY = 0x3000000F;
	public static final int CIM_E_PEG_TYPE_MISMATCH = 0x30000010;
	public static final int CIM_E_PEG_QUERY_LANGUAGE_NOT_SUPPORTED = 0x30000011;
	public static final int CIM_E_PEG_INVALID_QUERY = 0x30000012;
	public static final int CIM_E_PEG_METHOD_NOT_AVAILABLE = 0x30000013;
	public static final int CIM_E_PEG_METHOD_NOT_FOUND = 0x30000014;
	

	/* Codes for COM/WMI specific errors */
	public static final int CIM_E_COM_GENERAL_FAULT = 0x20000001;
	public static final int CIM_E_COM_INVALID_PARAMETER = 0x20000002;
	public static final int CIM_E_COM_OUT_OF_MEMORY = 0x20000003;
	public static final int CIM_E_COM_ENUMERATION_INVALIDATED = 0x20000004;
	public static final int CIM_E_COM_RPC_TRANSPORT_FAILURE = 0x20000005;
	public static final int CIM_E_COM_ACCESS_DENIED = 0x20000006;  
	/**
	 * This value lies in the general 0x1 range rather than the 0x2 COM range, and it equals
	 * CIM_INVALID_CLASS. As a result the COM sequence goes from ACCESS_DENIED at 0x20000006 to
	 * WMI_SHUTDOWN at 0x20000008 with no 0x20000007.
	 */
	public static final int CIM_E_COM_INVALID_CLASS = 0x10000003;
	public static final int CIM_E_COM_WMI_SHUTDOWN = 0x20000008;
	public static final int CIM_E_COM_NOT_FOUND = 0x20000009;
	public static final int CIM_E_COM_INVALID_OBJECT_PATH = 0x2000000A;
	public static final int CIM_E_COM_TYPE_MISMATCH = 0x2000000B;
	public static final int CIM_E_COM_INVALID_PROPERTY_TYPE = 0x2000000C;
	public static final int CIM_E_COM_INCOMPLETE_CLASS = 0x2000000D;
	public static final int CIM_E_COM_METHOD_DISABLED = 0x2000000E;
	public static final int CIM_E_COM_METHOD_NOT_IMPLEMENTED = 0x2000000F;
	public static final int CIM_E_COM_PROVIDER_NOT_CAPABLE = 0x20000010;
	public static final int CIM_E_COM_INVALID_METHOD = 0x20000011;
	public static final int CIM_E_COM_INVALID_METHOD_PARAMETERS = 0x20000012;
	public static final int CIM_E_COM_INVALID_OBJECT = 0x20000013;
	public static final int CIM_E_COM_ILLEGAL_NULL = 0x20000014;
	public static final int CIM_E_COM_ALREADY_EXISTS = 0x20000015;
	public static final int CIM_E_COM_INVALID_OPERATION = 0x20000016;

	
	/**
	 * Instances carry no state, since every member is static and callers use the class name
	 * directly.
	 */
	public CIMErrorConst(){
		/* no need to create */
	}

	/**
	 * Returns the label for a given code, or "UNKNOWN" when the code equals none of the constants.
	 * For example, 0x3000000A yields "CIM_E_PEG_NOT_SUPPORTED", while 0x20000007 and 0x40000000
	 * both yield "UNKNOWN".
	 */
	public static String mapErrorCodeToStr(int errCode){
		
		// Each case label is a static final int from above, which Java accepts as a compile-time
		// constant. Every matching case returns at once, so no case falls through to the next.
		switch (errCode){
			case CIM_NO_ERROR:
				return "CIM_NO_ERROR";
			case CIM_GENERAL_ERROR:	
				return "CIM_GENERAL_ERROR";
			case CIM_COM_ERROR:
				return "CIM_COM_ERROR";
			case CIM_PEGASUS_ERROR:
				return "CIM_PEGASUS_ERROR";
			case CIM_ERROR_INVALID_HANDLE:
				return "CIM_ERROR_INVALID_HANDLE";
			case CIM_OBJECT_ALLOCATION:	
				return "CIM_OBJECT_ALLOCATION";
			// CIM_E_COM_INVALID_CLASS has this same value, so this single case serves both
			// constants and returns the COM label. A second case for that constant cannot appear
			// in this switch.
			case CIM_INVALID_CLASS:	
				return "CIM_E_COM_INVALID_CLASS";
			case CIM_E_INVALID_NAMESPACE:
				return "CIM_E_INVALID_NAMESPACE";
			case CIM_E_INSUFFICIENT_ARG_SPACE:
				return "CIM_E_INSUFFICIENT_ARG_SPACE";
			case CIM_E_METHOD_NOT_FOUND:	
				return "CIM_E_METHOD_NOT_FOUND";
			case CIM_UNABLE_TO_MAP_CIMOBJECT:	
				return "CIM_UNABLE_TO_MAP_CIMOBJECT";
			case CIM_CIMINSTANCE_ERROR:
				return "CIM_CIMINSTANCE_ERROR";
			case CIM_CIMCLASS_ERROR:
				return "CIM_CIMCLASS_ERROR";		
			case CIM_E_PEG_FAILED:
				return "CIM_E_PEG_FAILED";
			case CIM_E_PEG_ACCESS_DENIED:
				return "CIM_E_PEG_ACCESS_DENIED";
			case CIM_E_PEG_INVALID_NAMESPACE:
				return "CIM_E_PEG_INVALID_NAMESPACE";
			case CIM_E_PEG_INVALID_PARAMETER:
				return "CIM_E_PEG_INVALID_PARAMETER";
			case CIM_E_PEG_INVALID_CLASS:
				return "CIM_E_PEG_INVALID_CLASS";
			case CIM_E_PEG_NOT_FOUND:
				return "CIM_E_PEG_NOT_FOUND";
			case CIM_E_PEG_NOT_SUPPORTED:
				return "CIM_E_PEG_NOT_SUPPORTED";
			case CIM_E_PEG_CLASS_HAS_CHILDREN:
				return "CIM_E_PEG_CLASS_HAS_CHILDRE";
			case CIM_E_PEG_CLASS_HAS_INSTANCES:
				return "CIM_E_PEG_CLASS_HAS_INSTANCES";
			case CIM_E_PEG_INVALID_SUPERCLASS:
				return "CIM_E_PEG_INVALID_SUPERCLASS";
			case CIM_E_PEG_ALREADY_EXISTS:
				return "CIM_E_PEG_ALREADY_EXISTS";
			case CIM_E_PEG_NO_SUCH_PROPERTY:
				return "CIM_E_PEG_NO_SUCH_PROPERTY";
			case CIM_E_PEG_TYPE_MISMATCH:
				return "CIM_E_PEG_TYPE_MISMATCH";
			case CIM_E_PEG_QUERY_LANGUAGE_NOT_SUPPORTED:
				return "CIM_E_PEG_QUERY_LANGUAGE_NOT_SUPPORTED";
			case CIM_E_PEG_INVALID_QUERY:
				return "CIM_E_PEG_INVALID_QUERY";
			case CIM_E_PEG_METHOD_NOT_AVAILABLE:
				return "CIM_E_PEG_METHOD_NOT_AVAILABLE";
			case CIM_E_PEG_METHOD_NOT_FOUND:
				return "CIM_E_PEG_METHOD_NOT_FOUND";
			case CIM_E_COM_GENERAL_FAULT:
				return "CIM_E_COM_GENERAL_FAULT";		
			case CIM_E_COM_INVALID_PARAMETER:
				return "CIM_E_COM_INVALID_PARAMETER";		
			case CIM_E_COM_OUT_OF_MEMORY:
				return "CIM_E_COM_OUT_OF_MEMORY";		
			case CIM_E_COM_ENUMERATION_INVALIDATED:
				return "CIM_E_COM_ENUMERATION_INVALIDATED";		
			case CIM_E_COM_RPC_TRANSPORT_FAILURE:
				return "CIM_E_COM_RPC_TRANSPORT_FAILURE";		
			case CIM_E_COM_ACCESS_DENIED:
				return "CIM_E_COM_ACCESS_DENIED";		
			case CIM_E_COM_WMI_SHUTDOWN:
				return "CIM_E_COM_WMI_SHUTDOWN";		
			case CIM_E_COM_NOT_FOUND:
				return "CIM_E_COM_NOT_FOUND";		
			case CIM_E_COM_INVALID_OBJECT_PATH:
				return "CIM_E_COM_INVALID_OBJECT_PATH:";		
			case CIM_E_COM_TYPE_MISMATCH:
				return "CIM_E_COM_TYPE_MISMATCH";		
			case CIM_E_COM_INVALID_PROPERTY_TYPE:
				return "CIM_E_COM_INVALID_PROPERTY_TYPE";		
			case CIM_E_COM_INCOMPLETE_CLASS:
				return "CIM_E_COM_INCOMPLETE_CLASS";
			case CIM_E_COM_METHOD_DISABLED:
				return "CIM_E_COM_METHOD_DISABLED";
			case CIM_E_COM_METHOD_NOT_IMPLEMENTED:
				return "CIM_E_COM_METHOD_NOT_IMPLEMENTED";
			case CIM_E_COM_PROVIDER_NOT_CAPABLE:
				return "CIM_E_COM_PROVIDER_NOT_CAPABLE";
			case CIM_E_COM_INVALID_METHOD:
				return "CIM_E_COM_INVALID_METHOD";
			case CIM_E_COM_INVALID_METHOD_PARAMETERS:
				return "CIM_E_COM_INVALID_METHOD_PARAMETERS";
			case CIM_E_COM_INVALID_OBJECT:
				return "CIM_E_COM_INVALID_OBJECT";
			case CIM_E_COM_ILLEGAL_NULL:
				return "CIM_E_COM_ILLEGAL_NULL";
			case CIM_E_COM_ALREADY_EXISTS:
				return "CIM_E_COM_ALREADY_EXISTS";
			case CIM_E_COM_INVALID_OPERATION:
				return "CIM_E_COM_INVALID_OPERATION";
			// The empty default leaves the switch without returning, so any unmatched code,
			// including negative values, reaches the UNKNOWN return below.
			default:
		}
		return "UNKNOWN";
		}
}
