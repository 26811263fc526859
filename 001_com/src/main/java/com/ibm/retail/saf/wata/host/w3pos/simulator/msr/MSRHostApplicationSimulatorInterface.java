/*
 * Extends the input-device simulator type with registration and removal of listeners that the MSR
 * simulator notifies whenever its parse-decode setting is set.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.msr;

import com.ibm.retail.saf.wata.host.w3pos.simulator.input.InputDeviceHostApplicationSimulatorInterface;
import com.ibm.retail.saf.wata.host.w3pos.simulator.msr.listener.ParseDecodeDataListener;

public interface MSRHostApplicationSimulatorInterface extends InputDeviceHostApplicationSimulatorInterface {
 
	public void registerParseDecodeDataListener(ParseDecodeDataListener parseDecodeDataListener);
	public void unRegisterParseDecodeDataListener(ParseDecodeDataListener parseDecodeDataListener);
}
