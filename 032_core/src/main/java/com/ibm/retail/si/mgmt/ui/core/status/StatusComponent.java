package com.ibm.retail.si.mgmt.ui.core.status;

import com.ibm.retail.si.mgmt.ui.core.MasterAgentConnection;
import com.ibm.retail.si.mgmt.ui.core.MasterAgentConnector;
import com.ibm.retail.si.mgmt.ui.core.error.MgmtProxyException;

import java.io.IOException;

import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Components start disabled and are enabled only by a successful refresh.
 */
public abstract class StatusComponent {

  private boolean enabled=false;
  private static Log log = LogFactory.getLog(StatusComponent.class);

  //
  // Implemented by derived classes to set up their properties
  //
  protected abstract void initProperties() throws MalformedObjectNameException;

  protected abstract void finalizeProperties();

  //
  // Implemented by derived classes to update the contents of their
  // controls; called through updateConnAndProps() with the mbsc and
  // mascon objects passed through.
  //
  protected abstract void refreshProperties( MBeanServerConnection mbsc, 
                                             MasterAgentConnection mascon, 
                                             MasterAgentConnector mascompmponent )
      throws MalformedObjectNameException, IOException, MgmtProxyException;

  // initialization failures are logged, not thrown
  void initJmxProperties() {
    try {
      initProperties();
    } catch( MalformedObjectNameException mne) {
      if(log.isErrorEnabled() ) { 
        log.error( "Status Initialization." + 
               "failed", mne);
      }
    }
  }

  void enable(){
    enabled = true;
  } 
  void disable(){
    enabled = false;
  }

  public boolean isEnabled() {return enabled;}
}
