/*
 * Wraps a JMX MBeanOperationInfo for display and invocation, building a parameter descriptor and a
 * readable type name for each signature position once, in the constructor. The operation counts as
 * invokable only when every parameter type passes MBeanUtils.isSimpleType, meaning its text can be
 * converted to a value. The getters return the arrays built there.
 */
package com.ibm.retail.si.mgmt.ui.core.mbean;

import java.io.Serializable;

import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;

/**
 * Representation of an MBean Operation.
 */
public class MBeanOperation extends MBeanFeature implements Serializable{

    /** Texual impacts **/
  private static final String[] IMPACTS = {
    "INFO", "ACTION", "ACTION_INFO", "UNKNOWN"
  };

  private MBeanOperationInfo info;
  private MBeanOperationParameter[] parameters;
  private String[] parameterTypes;
  private boolean invokable;

  public MBeanOperation(MBeanWrapper parent,
      MBeanOperationInfo info) {

	 super(parent);

     this.info = info;
     this.description = info.getDescription();
     this.name = info.getName();

     // Assume invokable until we encounter a param of non-simple type
     this.invokable = true;

     // Both arrays get one slot per signature entry, in signature order, so index i matches the
     // form key used when validating the invocation.
     MBeanParameterInfo[] params = info.getSignature();
     this.parameters = new MBeanOperationParameter[params.length];
     this.parameterTypes = new String[params.length];
     String type;
     for (int i=0; i < params.length; i++) {
    		type = params[i].getType();
            if (!MBeanUtils.isSimpleType(type)) {
              invokable = false;
            }
            
            // Object-array signatures are rewritten for display, e.g. "[Ljava.lang.String;"
            // becomes "java.lang.String[]"; other types are kept as given.
            if (MBeanUtils.isArray(type))
            	 type = new StringBuffer().
                    append(MBeanUtils.getArrayType(type)).append("[]").toString();
            	
            this.parameterTypes[i] = type;
            parameters[i] = new MBeanOperationParameter(parent, params[i]);
     }
  }

  public boolean isInvokable() {
	     return invokable;
	  }

  public String getImpact() {
    // JMX impact codes are INFO=0, ACTION=1, ACTION_INFO=2 and UNKNOWN=3, matching the order of
    // IMPACTS.
    return IMPACTS[info.getImpact()];
  }

  public String getReturnType() {
    // For an object-array return type this yields the element class name, e.g.
    // "[Ljava.lang.String;" gives "java.lang.String"; other types pass through.
    return MBeanUtils.getArrayType(info.getReturnType());
  }

  public String[] getParameterTypes() {
    return parameterTypes;
  }

  public String getParameterTypes(int index) {
     return parameterTypes[index];
  }
  
  public MBeanOperationParameter[] getSignature() {
	  return parameters;
  }
}
