package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for descriptor lookups.
 */
public abstract class DescriptorsImpl implements Descriptors {

	private static Log log = LogFactory.getLog(DescriptorsImpl.class);
	
	/**
	 * Shared, lazily created singleton; it remains null if creation fails.
	 */
	protected static Descriptors instance = null;

	/**
	 * Returns the copyright statement.
	 */
	static String copyright() {
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}

	/**
	 * DescriptorsImpl constructor.
	 */
	public DescriptorsImpl() {
		super();

		// Called from the constructor, so subclass fields are not yet initialised when the
		// subclass's readDescriptors runs.
		readDescriptors();

	}
	/**
	 * Reads the descriptors.
	 */
	public abstract void readDescriptors();

	/**
	 *	Returns a singleton instance of the defaulted Descriptors implementation.
	 */
	public static Descriptors getInstance() {

		// No synchronisation, so concurrent first calls may each create an instance.
		if ( instance == null ) {

			try {

				// The concrete class comes from the factory under the key "DescriptorsImpl"; it
				// must be a DescriptorsImpl subclass or the cast fails.
				instance = (DescriptorsImpl)FactoryImpl.createObject("DescriptorsImpl");

			} catch(AEFException ex) {

				log.error("Error: Unable to create DescriptorsImpl instance.",ex);
			}
		}

		// Returns null if the factory failed; the error is logged and creation is retried on the
		// next call.
		return instance;
	}
	/**
	 * Returns the descriptor with the corresponding action key.
	 * @param actionKey The key for which to find the descriptor.
	 * @param parameterNumber The parameter number.
	 * @return java.lang.String The descriptor found.
	 */
	public abstract String getDescriptor(String actionKey, int parameterNumber);
	
	/**
	 * Returns the descriptor Key.
	 * @param actionKey The key for which to get the descriptor key.
	 * @return java.lang.String The descriptor key found.
	 */
	public abstract String getDescriptorKey(String actionKey);
}
