/*
 * Records that a data capture policy, named by an MBean id with optional capture parameters,
 * applies to the devices matching the device type, role and model number held by
 * DeviceTypePolicyApplication. The parameter array is copied on the way in and on the way out, so
 * callers cannot change the stored state. equals, hashCode, toXML and deepCopy each extend the
 * superclass handling to cover these two fields.
 */
package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.policies.DeviceTypePolicyApplication;
import com.ibm.retail.si.mgmt.policies.PolicyApplication;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.util.StringUtils;

import java.util.Arrays;

/**
 * Data capture policy applied to a type of device.
 */
public class DeviceTypeCapturePolicyApplication extends DeviceTypePolicyApplication {
  
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  static final long serialVersionUID = -1990347102863912406L;
  
  private String mbeanId = null;
  private String[] captureParams = null;
  
  public DeviceTypeCapturePolicyApplication(int deviceType, String role, String modelNumber, String mbeanId, String[] captureParams) {
    super(deviceType, role, modelNumber);
    setMBeanId(mbeanId);
    setCaptureParams(captureParams);
  }
  
  public DeviceTypeCapturePolicyApplication(int deviceType, String role, String modelNumber, String mbeanId) {
    this(deviceType, role, modelNumber, mbeanId, null);
  }

  public String getMBeanId() { return mbeanId; }
  /**
   * The constructor routes through this setter, so rejecting null here keeps mbeanId non-null
   * after construction.
   */
  public void setMBeanId(String mbeanId) {
    if (mbeanId == null) throw new IllegalArgumentException("MbeanId cannot be null");
    this.mbeanId = mbeanId;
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
   * The superclass comparison runs first, so device type, role and model number must match before
   * mbeanId and the parameter arrays are compared. A null array and an empty one are not equal.
   */
  public boolean equals(Object other) {
    if (! super.equals(other)) return false;
    if (other == null || !(other instanceof DeviceTypeCapturePolicyApplication)) return false;
    DeviceTypeCapturePolicyApplication p = (DeviceTypeCapturePolicyApplication)other;
    return ((mbeanId == null) ? (p.getMBeanId() == null) : mbeanId.equals(p.getMBeanId()))
           && Arrays.equals(captureParams, p.getCaptureParams());
  }
  
  public int hashCode() {
    int hash = super.hashCode();
    // Uses the same fold as the device-level class but with multiplier 19: hash = 19*hash + part,
    // for mbeanId first and then for each parameter in order.
    hash = 19*hash + ((getMBeanId() == null) ? 0 : getMBeanId().hashCode());
    if (captureParams != null) {
      for (int i=0; i<captureParams.length; i++) {
        hash = 19*hash + captureParams[i].hashCode();
      }
    }
    return hash;
  }
  
  public String toXML(int numberOfTabs, String namespace) {
    StringBuffer buf = new StringBuffer();
    StringUtils.appendChar(numberOfTabs, '\t', buf);
    buf.append("<DeviceTypeCapturePolicyApplication");
    // Only the capture parameters pass through escapeXml; mbeanId, role and modelNumber are
    // written as they stand. deviceType is written as the name returned by
    // MgmtUtils.getDeviceTypeName, not as its number.
    buf.append(" mbeanId=\"").append(mbeanId).append("\"");
    buf.append(" deviceType=\"").append(MgmtUtils.getDeviceTypeName(deviceType)).append("\"");
    buf.append(" role=\"").append(role).append("\"");
    buf.append(" modelNumber=\"").append(modelNumber).append("\"");
    // An absent parameter list and an empty one both produce the same self-closing element.
    if (captureParams == null || captureParams.length == 0) {
      buf.append("/>");
    } else {
      buf.append(">\n");
      StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
      buf.append("<CaptureParams>\n");
      for (int i=0; i<captureParams.length; i++) {
        StringUtils.appendChar(numberOfTabs + 2, '\t', buf);
        buf.append("<CaptureParam>").append(StringUtils.escapeXml(captureParams[i])).append("</CaptureParam>\n");
      }
      StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
      buf.append("</CaptureParams>\n");
      StringUtils.appendChar(numberOfTabs, '\t', buf);
      buf.append("</DeviceTypeCapturePolicyApplication>");
    }
    
    return buf.toString();
  }
  
  public PolicyApplication deepCopy() {
    // Passing captureParams through the constructor gives the copy its own array.
    return new DeviceTypeCapturePolicyApplication(deviceType, role, modelNumber, mbeanId, captureParams);
  }
}
