/*
 * Management interface of the gauge monitor: threshold getters and setters, the accumulator switch
 * and copy, and sample statistics, on top of inherited recording operations; in RMAGaugeMonitor
 * each threshold setter also turns that threshold on.
 */
package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.Version;

public interface RMAGaugeMonitorMBean extends RMARecordableMonitorMBean {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

// MODEL MBean methods ("public methods" for MBean)
	public void setHighError(double value);
	public double getHighError();
	public void setHighWarning(double value);
	public double getHighWarning();
	public void setLowError(double value);
	public double getLowError();
	public void setLowWarning(double value);
	public double getLowWarning();
	public void setAccumulator(boolean enb);
	public boolean isAccumulatorEnabled();
	public double[][] getAccumulatorValues();
	public double getCurrentValue();
	public double getAverageValue();
	public double getHighValue();
	public double getLowValue();
	
}
