/*
 * Builds a JmsInterface for a JMS profile by reading that profile's "uri" value under the "jms"
 * context prefix. A "local:" uri names a class built reflectively through its (ContextEnvelope,
 * String) constructor, "mq" and "mqe" select the built-in implementations, and any other value
 * raises a RetailException. The profile id and an envelope over the caller's context with prefix
 * "jms" go to the chosen constructor.
 */
package com.ibm.retail.di.service.mom.jms;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.util.ObjectTools;

public class JmsInterfaceFactory {

	static String COPYRIGHT = "\n\n"
		+ "(C) Copyright Acme Retail Systems 2002." + "\n\n";

	public static JmsInterface createJmsInterface(Context aContext, 
			String jmsProfileId) throws Exception {
	
		JmsInterface jmsI = null;

		ContextEnvelope jmsContextEnvelope = new ContextEnvelope(aContext,
				"jms");
	
		String jmsInterfaceUri = NamingTools.lookupByProfile(aContext,
				"jms",
				"uri", jmsProfileId,
				Context.REQUIRED);
	
		// Trimming lets surrounding whitespace in the configured value still match the keywords
		// below.
		jmsInterfaceUri = jmsInterfaceUri.trim();
	
		if (jmsInterfaceUri.toLowerCase().startsWith("local:")) {
	
			// The prefix test ignores case but the class name keeps its own; "LOCAL:pkg.MyJms"
			// yields "pkg.MyJms", since "local:" is six characters.
			String jmsInterfaceClassName = jmsInterfaceUri.substring(6);
	
			Object obj = ObjectTools
					.newInstance(jmsInterfaceClassName,
							new Class[] {
									(contextEnvelopeClass == null
											? (contextEnvelopeClass = classForName(
													"com.ibm.retail.di.service.util.ContextEnvelope"))
											: contextEnvelopeClass),
									(stringClass == null
											? (stringClass = classForName(
													"java.lang.String"))
											: stringClass) 
									},
							new Object[] {
									jmsContextEnvelope,
									jmsProfileId });
	
			// Checked before the cast so a wrongly typed class fails with both class names rather
			// than a ClassCastException.
			if (!(obj instanceof JmsInterface)) {
				throw new RetailException(
						"Uri ["
								+ jmsInterfaceUri
								+ "] must specify instance of "
								+ (jmsInterfaceClass == null
										? (jmsInterfaceClass = classForName(
												"com.ibm.retail.di.service.mom.jms.JmsInterface"))
										: jmsInterfaceClass).getName()
								+ "; instead, " + obj.getClass().getName()
								+ " was given"
				);
			} //if
	
			jmsI = (JmsInterface)obj;
		} // if
		else if (jmsInterfaceUri.equalsIgnoreCase("mq")) {
			jmsI = new JmsMqInterface(jmsContextEnvelope,
					jmsProfileId);
		} // else if
		else if (jmsInterfaceUri.equalsIgnoreCase("mqe")) {
			jmsI = new  JmsMqeInterface(jmsContextEnvelope,
					jmsProfileId);
		} // else if
		else {
			throw new RetailException("Unrecognized JMS-Interface-Uri ["
					+ jmsInterfaceUri + "]");
		} // else

		return jmsI;
	
	} // createJmsInterface

	
	static Class contextEnvelopeClass;
	
	static Class stringClass;
	
	static Class jmsInterfaceClass;

	/**
	 * Wraps ClassNotFoundException in an unchecked error, so callers need no checked handling.
	 */
	static Class classForName(String className) {
	
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException t) {
			throw new NoClassDefFoundError(t.getMessage());
		} // catch
	
	}

}
