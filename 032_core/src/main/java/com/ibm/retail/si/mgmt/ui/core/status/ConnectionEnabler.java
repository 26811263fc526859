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
 * Base for status components that depend on a live MasterAgent connection before their properties
 * can be refreshed.
 */
public abstract class ConnectionEnabler extends StatusComponent {

  private static Log log = LogFactory.getLog(ConnectionEnabler.class);

  //
  // This method
  // (a) calls the virtual methods exposed by derived
  // classes to update the actual contents of the
  // associated controls
  // (b) enables or disables the component
  // (c) requests a reconnection if the connection fails
  //
  
  protected void updateConnAndProps( MBeanServerConnection mbsc,
                                     MasterAgentConnection mascon, 
                                     MasterAgentConnector mascompmponent )
  throws MalformedObjectNameException, MgmtProxyException {
    //
    // Note that a non-null mascon does not mean a live
    // connection. If the MasterAgent is up (a live
    // connection), then even a new mascon _is_ connected, but if
    // MA is down, an old mascon is _not_ connected.
    //
    if( mascon == null  
     || mbsc == null 
    || mascon.isConnected() == false) {
      // The component is switched off before the early return, so the status bar never shows stale
      // values while the MasterAgent is unreachable.
      disable();
      if (log.isWarnEnabled() ) { 
        log.warn("STATUS_BAR: ConnectionTracker: " +
        "MA down, component properties not updated");
      }
    } else {
      try {
        //
        //  Any "problem" will result in the status component 
        //  being disabled and a reconnection request. Updates
        //  will resume after reconnection.
        //
        disable();
        refreshProperties( mbsc, mascon, mascompmponent);
        enable();
        if( log.isTraceEnabled() ) { 
          log.trace("STATUS_BAR: ConnectionTracker: " +
                    " mbsc/maconn good" );
        }  
      } catch( IOException ioe ) {
        if( log.isInfoEnabled() ) { 
          log.info("STATUS_BAR: ConnectionTracker: mbsc/maconn BAD", 
                   ioe );
        }
        // Only IOException triggers a reconnect; MalformedObjectNameException and
        // MgmtProxyException propagate to the caller with the component still disabled.
        mascompmponent.reconnect();
      }
 
    } 
  }


}
