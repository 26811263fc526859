/*
 * Records that a data capture policy, named by an MBean id with an optional list of capture
 * parameters, applies to one device. It adds these two values to the device id held by
 * DevicePolicyApplication. The parameter array is copied both when set and when read, so callers
 * never share it. Equality, hashing, XML output and deep copying are each extended to cover the
 * two values.
 */
package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.policies.DevicePolicyApplication;
import com.ibm.retail.si.mgmt.policies.PolicyApplication;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;

import java.util.Arrays;

/**
 * Data capture policy applied to a device
 */
public class DeviceCapturePolicyApplication extends DevicePolicyApplication {
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  static final long serialVersionUID = 1103152639812699032L;
  
  private String mbeanId = null;
  /**
   * May be null. toXML treats null and a zero-length array alike, but equals does not, because
   * Arrays.equals reports null and an empty array as different.
   */
  private String[] captureParams = null;
  
  public DeviceCapturePolicyApplication(String deviceId, String mbeanId, String[] captureParams) {
    super(deviceId);
    setMbeanId(mbeanId);
    setCaptureParams(captureParams);
  }
  
  public DeviceCapturePolicyApplication(String deviceId, String mbeanId) {
    this(deviceId, mbeanId, null);
  }

  public String getMBeanId() { return mbeanId; }
  /**
   * The constructor routes through this setter, so mbeanId is non-null once an instance exists,
   * and the null branches in equals and hashCode do not arise.
   */
  public void setMbeanId(String mbeanId) {
    if (mbeanId == null) {
      throw new IllegalArgumentException("mbeanId cannot be null");
    } else {
      this.mbeanId = mbeanId;
    }
  }
  
  public String[] getCaptureParams() { 
    if (captureParams == null) return null;
    String[] retVal = new String[captureParams.length];
    System.arraycopy(captureParams, 0, retVal, 0, captureParams.length);
    return retVal; 
  }
  public void setCaptureParams(String[] params) {
    if (params == null) captureParams = null;
    else {
      captureParams = new String[params.length];
      System.arraycopy(params, 0, captureParams, 0, params.length);
    }
  }
  
  
  /**
   * With no parameters the element closes itself. For example, numberOfTabs 1 with params
   * {"a","b"} gives the open tag at one tab, then CaptureParams at two tabs holding two
   * CaptureParam lines at three tabs, then the closing tag back at one tab.
   */
  public String toXML(int numberOfTabs, String namespace) {
    StringBuffer buf = new StringBuffer();
    StringUtils.appendChar(numberOfTabs, '\t', buf);
    buf.append("<DeviceCapturePolicyApplication");
    buf.append(" mbeanId=\"").append(StringUtils.escapeXml(mbeanId)).append("\"");
    buf.append(" deviceId=\"").append(StringUtils.escapeXml(deviceId)).append("\"");
    if (captureParams == null || captureParams.length == 0) {
      buf.append("/>");
    } else {
      buf.append(">\n");
      StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
      buf.append("<CaptureParams>\n");
      for (int i=0; i<captureParams.length; i++) {
        StringUtils.appendChar(numberOfTabs + 2, '\t', buf);
        // Values are appended with XML special characters escaped.
        buf.append("<CaptureParam>").append(StringUtils.escapeXml(captureParams[i])).append("</CaptureParam>\n");
      }
      StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
      buf.append("</CaptureParams>\n");
      StringUtils.appendChar(numberOfTabs, '\t', buf);
      buf.append("</DeviceCapturePolicyApplication>");
    }
    
    return buf.toString();
  }
  
  public boolean equals(Object o) {
    if (!super.equals(o)) return false;
    if (o == null || !(o instanceof DeviceCapturePolicyApplication)) {
      return false;
    }
    DeviceCapturePolicyApplication other = (DeviceCapturePolicyApplication)o;
    return ((mbeanId == null) ? (other.getMBeanId() == null) : mbeanId.equals(other.getMBeanId()))
            && Arrays.equals(captureParams, other.getCaptureParams());
  }

  /**
   * Starts from the superclass hash and folds in mbeanId and then each parameter as hash*23 +
   * part, so the order of the parameters changes the result.
   */
  public int hashCode() {
    int hash = super.hashCode();
    hash = hash * 23 + ((getMBeanId() == null) ? 0 : getMBeanId().hashCode());
    if (captureParams != null) {
      for (int i=0; i<captureParams.length; i++) {
        hash = hash * 23 + captureParams[i].hashCode();
      }
    }
    return hash;
  }

  /**
   * The constructor copies captureParams, so the copy shares no array with this instance.
   */
  public PolicyApplication deepCopy() {
    return new DeviceCapturePolicyApplication(deviceId, mbeanId, captureParams);
  }
}
