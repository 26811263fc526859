/*
 * Adds auto-disable commands to the applet base: each method builds one request message and
 * returns the AppletReturn from the inherited get or set command helper.
 */
package com.ibm.retail.saf.wata.host.w3pos;

import com.ibm.retail.saf.wata.agent.BaseAgentListener;

import msg.i.GetAutoDisable;
import msg.i.SetAutoDisable;

public class InputDeviceHostApplet extends DeviceHostApplet implements BaseAgentListener  {
    
    
    public InputDeviceHostApplet(){
        
        // The no-argument form passes its own class name as the applet name.
        this("InputDeviceHostApplet");
    }
 
    public InputDeviceHostApplet( String appName ){
        
        super( appName );
        
    }
    
    public AppletReturn getAutoDisable(){
        
      return sendGetCommandMessage(new GetAutoDisable());
  }
  
  public AppletReturn setAutoDisable(boolean autoDisable){
      
      return sendSetCommandMessage(new SetAutoDisable(autoDisable));
  }


}
