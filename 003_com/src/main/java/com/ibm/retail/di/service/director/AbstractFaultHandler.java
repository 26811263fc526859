/*
 * Base for named fault handlers that hold a naming Context and decide what to do with a faulted
 * request. The constructor stores the name and context before calling the init hook, so subclass
 * setup in init can read both. Subclasses supply onFault and shouldIgnoreFaults.
 */
package com.ibm.retail.di.service.director;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.net.protocol.MessageHeaders;

public abstract class AbstractFaultHandler {
	static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor Inc. 2002.\n\n";

	private String name;
	private Context context;

	public AbstractFaultHandler(String aName, Context aContext) throws Exception {
		super();

		name = aName;
		context = aContext;

		init();
	}

	public String getName() {
		return name;
	}

	public Context getContext() {
		return context;
	}

	public abstract Object onFault(String aProfileId, MessageHeaders theRequestHeaders, Object theRequest,
			MessageHeaders theResponseHeaders) throws Exception;

	public abstract boolean shouldIgnoreFaults();

	protected void init() throws Exception {
	}
}
