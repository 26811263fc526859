/*
 * Declares an abstract agent listener that has no members of its own.
 */
package com.ibm.retail.saf.wata.host.objective;

import com.ibm.retail.saf.wata.agent.BaseAgentListener;

public abstract class ObjectiveHostApplication
	implements BaseAgentListener {
}
