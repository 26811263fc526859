/*
 * Marks input-device simulators as a kind of host application simulator, adding no methods.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.input;

import com.ibm.retail.saf.wata.host.w3pos.simulator.HostApplicationSimulatorInterface;

public interface InputDeviceHostApplicationSimulatorInterface extends HostApplicationSimulatorInterface {
}
