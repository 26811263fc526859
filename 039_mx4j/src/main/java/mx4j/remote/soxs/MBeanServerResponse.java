/*
 * Wraps the outcome of an MBean server call in one serializable object: a return value, a thrown
 * exception, or the shared VOID marker. Each constructor sets exactly one of the three flags, and
 * readers test those flags to know how to interpret getValue.
 */
package mx4j.remote.soxs;

import com.ibm.retail.si.mgmt.Version;

import java.io.Serializable;

public class MBeanServerResponse implements Serializable {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  //************************************************************************** 

  public final static MBeanServerResponse VOID = new MBeanServerResponse();

  // type of the response
  private boolean exceptionp = false;
  private boolean valuep = false;
  private boolean voidp = false;

  // value associated with response
  private Object value;

  /**
   * A null value still counts as a value result, so isValue is true and getValue returns null.
   */
  public MBeanServerResponse(Object value) {
    this.value = value;
    valuep = true;
  }

  public MBeanServerResponse(Exception exception) {
    this.value = exception;
    exceptionp = true;
  }

  public Object getValue() {
    return(value);
  }

  public boolean isException() {
    return(exceptionp);
  }

  public boolean isValue() {
    return(valuep);
  }

  public boolean isVoid() {
    return(voidp);
  }

  /**
   * Any response that is neither void nor value is printed as an exception, with its message taken
   * from the wrapped Exception.
   */
  public String toString() {
    StringBuffer  sb = new StringBuffer();
	sb.append("[MBeanServerResponse:");
	sb.append("type=");
	if (voidp) {
      sb.append("void");
	}
	else if (valuep) {
      sb.append("value,");
      sb.append(" value=");
	  sb.append(value == null ? null : value.toString());
	}	
	else {
      sb.append("exception,");
      sb.append(" message=");
	  sb.append(((Exception)value).getMessage());
	}	
	sb.append("]");
    return(sb.toString());
  }

  /**
   * Private so that VOID is the only void instance; its value is the Void class rather than null.
   */
  private MBeanServerResponse() {
    this.value = java.lang.Void.class;
    voidp = true;
  }
}
////////////////////////////////////////////////////////////////////////////////
// End of Class MBeanServerResponse
