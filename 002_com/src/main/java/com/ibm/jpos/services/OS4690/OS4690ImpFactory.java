/*
 * Builds the device service implementation named by a JPOS entry and registers it. createImp loads
 * the class named by the entry's impl class name and picks its constructor that takes one
 * DeviceServiceAbstraction. It calls that constructor with the abstraction. It then derives a
 * service key from the entry's port, slot and device number properties, stores it in the service
 * state, and records an OS4690ServiceInfo for it in the ServiceRegistry. Each failure along the
 * way becomes a JposException with JPOS_E_NOSERVICE.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.services.DeviceServiceImp;
import com.ibm.jpos.services.DeviceServiceImpMsg;
import com.ibm.jpos.services.ImpFactory;
import com.ibm.jpos.services.ServiceInstanceImp;
import com.ibm.jpos.services.ServiceRegistry;
import com.ibm.jpos.util.JposEntryInfo;

import java.lang.reflect.Constructor;

import jpos.JposException;

/**
 * this class will load the *PeripheralImp which implement the device specific jpos code.
 *
 */
public class OS4690ImpFactory extends ImpFactory{
    
    public static final String PORT_NUMBER_PROP_NAME = "posNportNumber";
    public static final String SLOT_NUMBER_PROP_NAME = "posNslotNumber";
    public static final String DEVICE_NUMBER_PROP_NAME = "posNdeviceNumber";
 
    public static ServiceInstanceImp createImp(DeviceServiceAbstraction serviceAbstraction)throws JposException{
        JposEntryInfo jei = serviceAbstraction.getDeviceServiceState().getJposEntryInfo();
        String implClassName = jei.getImpClassName();
        Class implClass = null;
        try{
            // A null class name leaves implClass null; the constructor lookup then returns null
            // and the call fails with the not-compliant message.
            if(implClassName != null){
                implClass = Class.forName(implClassName);
            }
        }
        catch(ClassNotFoundException ex){
            throw new jpos.JposException(jpos.JposConst.JPOS_E_NOSERVICE,
                DeviceServiceImpMsg.IMPCLASS_NOT_FOUND_MSG, ex);
       }

       Constructor constructor = lookForValidImpConstructor(implClass);
       if(constructor == null){
            throw new jpos.JposException(jpos.JposConst.JPOS_E_NOSERVICE,
            DeviceServiceImpMsg.IMPCLASS_NOT_COMPLIANT_MSG);
       }
        
       DeviceServiceImp impObject = null;
       Object[] initargs = {serviceAbstraction};
       try{
           impObject = (DeviceServiceImp)constructor.newInstance(initargs);
       }
       catch(Exception ex){
           throw new jpos.JposException(jpos.JposConst.JPOS_E_NOSERVICE,                
               DeviceServiceImpMsg.IMPCLASS_INSTANTIATION_ERROR_MSG, ex);
       }
       
       try{
           // Runs only after the instance exists; a bad property value that throws here is still
           // reported with the instantiation error message.
           OS4690ServiceKey serviceKey = createServiceKey(jei, serviceAbstraction.getDeviceCategory()) ;
           serviceAbstraction.getDeviceServiceState().setServiceKey(serviceKey);
           
           OS4690ServiceInfo serviceInfo = new OS4690ServiceInfo(serviceKey);
           ServiceRegistry.getInstance().setServiceInfo(serviceKey, serviceInfo);
       }
       catch(Exception ex){
           throw new jpos.JposException(jpos.JposConst.JPOS_E_NOSERVICE,                
           DeviceServiceImpMsg.IMPCLASS_INSTANTIATION_ERROR_MSG, ex);

       }
       return impObject;
    }
    
    private static OS4690ServiceKey createServiceKey(JposEntryInfo jei, String deviceCategory){
        // Absent properties count as 0, so an entry with port 3, no slot and device 1 yields the
        // key (3, 0, 1, category); a value that is not an Integer throws ClassCastException.
        int portNumber = 0;
        int slotNumber = 0;
        int deviceNumber = 0;
        Object obj = jei.getPropertyValue(PORT_NUMBER_PROP_NAME);
        if(obj != null){
            portNumber = ((Integer)obj).intValue();
        }
        obj = jei.getPropertyValue(SLOT_NUMBER_PROP_NAME);
        if(obj != null){
            slotNumber = ((Integer)obj).intValue();
        }
        obj = jei.getPropertyValue(DEVICE_NUMBER_PROP_NAME);
        if(obj != null){
            deviceNumber = ((Integer)obj).intValue();
        }
        return new OS4690ServiceKey(portNumber, slotNumber, deviceNumber, deviceCategory);
        
    }
    
    private static Constructor lookForValidImpConstructor(Class implClass) {
        Constructor[] constructors=null;
        try{
            // Declared constructors include non-public ones; a null class makes this throw, which
            // is swallowed so that null is returned below.
            constructors= implClass.getDeclaredConstructors ();
        }
        catch(Exception ex){  }  //if constructors==null we return null below
        
        if((constructors == null) || (constructors.length ==0)) {
            return null;
        }
        else{
            Constructor validConstructor = null;
            for(int i =0; i< constructors.length; i++)
            {
                Class[] parmTypes = constructors[i].getParameterTypes();
                if(parmTypes.length != 1){ continue; }
                // Matches on the single parameter's exact class name, so a constructor taking a
                // subtype or supertype does not qualify; the first match found is returned.
                if(parmTypes[0].getName().equals("com.ibm.jpos.services.DeviceServiceAbstraction")){
                    validConstructor = constructors[i];
                    break;
                }
            }
            return validConstructor;
        }
    }
}
