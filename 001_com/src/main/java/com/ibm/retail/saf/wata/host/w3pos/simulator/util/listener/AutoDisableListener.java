/*
 * Callback interface that receives a boolean auto-disable flag through its single method.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.util.listener;

public interface AutoDisableListener {
	void notifyAutoDisable(boolean isAutoDisable);
}
