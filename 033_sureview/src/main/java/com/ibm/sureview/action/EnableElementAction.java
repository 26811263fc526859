/*
 * Applies enable, disable or toggle operations to configured elements and groups when the action
 * fires. startElement turns each parsed "enable-element" or "enable-group" element into an
 * ElementFunction or GroupFunction and queues it in one of two vectors. actionPerformed then runs
 * all element operations, then all group operations, in parse order. For each target it looks up
 * the cached objects through a factory and changes their enabled state. For each group it also
 * stores the group's function in the application's user data and passes it to TractionManager.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.application.EnablableElement;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TractionManager;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ElementEvent;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Does nothing on its own; its behaviour comes entirely from the operations queued while its
 * configuration element is parsed.
 */
public class EnableElementAction extends SureviewAction{
    private static final String copyrightNotice
    = "Licensed Materials - Property of Sample Vendor " +
    "Restricted Materials of Sample Vendor " +
    "5799-RQQ, 5639-N74 " + 
    "(c) Copyright Sample Vendor 2002, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Construct an object from a Hashtable of parameter name String, value Object pairs.
     *
     * @param aID        String representing the componentID
     * @param attributes Hashtable with Strings representing parameter name 
     *                   mapped to their values represented by 
     *                   Objects.
     */  
    public EnableElementAction(String aID, Hashtable attributes) {
        super(aID, attributes);
    }
    
    // Function to start an element
    public void startElement (ElementEvent e) {
        // The base class sees every sub-element first; only the two names checked below add
        // operations here.
        super.startElement(e);
        String nname = e.getElementType();
        e.getElementValue();
        Hashtable attrs = null;
        if(nname.equals("enable-element")){
            attrs = e.getAttributes();
            // Attributes are stored as read, so a missing element-type, element-id or function
            // attribute becomes a null field.
            elementOperations.addElement(new ElementFunction((String)attrs.get("element-type"), (String)attrs.get("element-id"), (String)attrs.get("function")));
        }
        else if(nname.equals("enable-group")){
            attrs = e.getAttributes();
            // GroupFunction copies both strings with new String, so a missing group-id or function
            // attribute throws NullPointerException here, at parse time.
            groupOperations.addElement(new GroupFunction((String)attrs.get("group-id"), (String)attrs.get("function")));
        }
            
    }
      
        
    /**
     * Action done by Element Enable/Disable
     */
    public void actionPerformed( ActionEvent e ) {
        ElementFunction function;
        GroupFunction groupFunction;
        Enumeration objs = null;
        Enumeration elemOps = elementOperations.elements();
        while(elemOps.hasMoreElements()){
            function = (ElementFunction)elemOps.nextElement();
            objs = null;
            // The type chooses the cache: "traction" uses the application factory, "action" uses
            // the action factory, and any other type uses the GUI component factory.
            if(function.type.equals("traction")) {
                objs = FactoryTable.getApplicationFactory().
                       retrieveCacheObjects(function.type, function.id, false);
            } else if(function.type.equals("action")) {
                objs = FactoryTable.getActionFactory().
                       retrieveCacheObjects(function.type, function.id, false);
            }else {
                objs = FactoryTable.getGUIComponentFactory(). 
                       retrieveCacheObjects(function.type, function.id, false);
            }
            // A null enumeration, meaning no matching cache entries, skips this operation without
            // error.
            while((objs!=null)&&(objs.hasMoreElements())){
                Object obj = objs.nextElement();
                // The order of the checks matters: an object that is both an EnablableElement and
                // a Component is treated only as an EnablableElement. Function names other than
                // enable, disable or toggle leave the object unchanged.
                if(obj instanceof EnablableElement){
                    if(function.function.equals("enable")){
                        ((EnablableElement)obj).setEnabled(true);
                    } else if(function.function.equals("disable")){
                        ((EnablableElement)obj).setEnabled(false);
                    } else if(function.function.equals("toggle")){
                        ((EnablableElement)obj).setEnabled(!((EnablableElement)obj).isEnabled());
                    }
                } else if(obj instanceof java.awt.Component){
                    java.awt.Component comp = (java.awt.Component)obj;
                    if(function.function.equals("enable")){
                        comp.setEnabled(true);
                    } else if(function.function.equals("disable")){
                        comp.setEnabled(false);
                    } else if(function.function.equals("toggle")){
                        comp.setEnabled(!comp.isEnabled());
                    }
                } else if(obj instanceof SureviewAction){
                    // For SureviewAction targets, only enable and disable apply, and only when the
                    // operation's type is "action"; these set whether enabling is allowed rather
                    // than the enabled state, and toggle has no effect.
                    if(function.function.equals("enable")){
                        if(function.type.equals("action")){
                            ((SureviewAction)obj).setEnableAllowed(true);
                        }
                    } else if(function.function.equals("disable")){
                        if(function.type.equals("action")){
                            ((SureviewAction)obj).setEnableAllowed(false);
                        }
                        
                    }
                }
            }
        }
        Enumeration groupOps = groupOperations.elements();
        while((groupOps!=null)&&(groupOps.hasMoreElements())){
            groupFunction = (GroupFunction)groupOps.nextElement();
            // The raw function string is stored under "enableableGroup" plus the group id; for
            // example, group "7" with "disable" is stored as "disable" under "enableableGroup7".
            SureviewApplication.getInstance().getUserData().put(
              "enableableGroup"+groupFunction.id, groupFunction.function);
            // Group members come only from the GUI component factory, and only EnablableElement
            // and Component members are changed.
            objs = FactoryTable.getGUIComponentFactory().getObjectsInGroup(groupFunction.id);
            if(objs!=null){
                while(objs.hasMoreElements()){
                    Object obj = objs.nextElement();
                    if(obj instanceof EnablableElement){
                        if(groupFunction.function.equals("enable")){
                            ((EnablableElement)obj).setEnabled(true);
                        } else if(groupFunction.function.equals("disable")){
                            ((EnablableElement)obj).setEnabled(false);
                        } else if(groupFunction.function.equals("toggle")){
                            ((EnablableElement)obj).setEnabled(!((EnablableElement)obj).isEnabled());
                        }
                    } else if(obj instanceof java.awt.Component){
                        java.awt.Component comp = (java.awt.Component)obj;
                        if(groupFunction.function.equals("enable")){
                            comp.setEnabled(true);
                        } else if(groupFunction.function.equals("disable")){
                            comp.setEnabled(false);
                        } else if(groupFunction.function.equals("toggle")){
                            comp.setEnabled(!comp.isEnabled());
                        }
                    }
                }
            }
            // Runs after the group's components have been updated and receives the function string
            // unchanged, even one the loops above ignore.
            TractionManager.getInstance().setTractionGroupEnabled( groupFunction.id, groupFunction.function );   
        }
    }
    /**
     * Filled by startElement; each actionPerformed call replays every operation stored in these
     * vectors.
     */
    public  Vector elementOperations = new Vector();//the element operations
    public  Vector groupOperations =new Vector(); //the group operations
    /**
     * One enable-element entry: the cache type, the cache id and the function name applied to each
     * matching object.
     */
    class ElementFunction{
        public  String type;
        public  String id;
        public  String function;
        ElementFunction(String type,String id,String function){
            this.type=type;
            this.id=id;
            this.function=function;
        }
    }
    /**
     * One enable-group entry: the group id and the function name applied to every member of the
     * group.
     */
    class GroupFunction{
        public  String id;
        public  String function;
        GroupFunction(String id,String function){
            this.id = new String (id);
            this.function = new String(function);
        }
    }
}
