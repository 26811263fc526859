/*
 * Contract for an indicator that shows a light in a given color and turns it off.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.util;

import java.awt.Color;

public interface LightsInterface {
	public void showLight(Color c);
	public void stopLight();
}
