package com.ibm.retail.AEF.io;

import com.ibm.jpos.config.OS4690.IBMJposRegPopulator;
import com.ibm.jpos.config.OS4690.PropertiesFileParser;
import com.ibm.retail.AEF.io.mgmt.ConfigurationChangeFailedNotification;
import com.ibm.retail.AEF.io.mgmt.ConfigurationChangedNotification;
import com.ibm.retail.AEF.io.mgmt.MgmtInterface;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import jpos.config.JposEntry;
import jpos.config.JposEntryRegistry;
import jpos.loader.JposServiceLoader;

import org.apache.commons.logging.Log;

/**
  * This class acts as a registry for the JavaPOS and JavaComm devices
  * configured on a terminal. Such devices are organized into named domains.
  * <p>
  * Every terminal has a "Default" domain. Those devices which are not
  * logically part of any other named domain are part of the
  * "Default" domain.
  * <p>
  * Devices in a given domain must be uniquely named, but devices in different
  * domains may have the same names. The underlying JavaPOS entry of a device
  * outside the "Default" domain is represented by a different logical name.
  * <p>
  * E.g. there might be a CashDrawer1 in the "Default" domain,
  * and another CashDrawer1 in the Store 14242 domain. The domain name
  * is appended to the device name with an @ symbol. The latter CashDrawer1
  * is therefore addressed by the logical name "CashDrawer1@Store 14242".
  * <p>
  * For JavaPOS devices, there will be one entry in the registry for each unique
  * domain the device is to be used in. For JavaComm SerialPorts, the same
  * information is artificially generated for this registry.
  * <p>
  * The current device (and domain) configuration may be saved to a persistent
  * location by invoking save().
  */
public class DeviceAccessorManager implements SystemsManagementInterface, DeviceAccessorManagerMBean
{
  /**
    * constructor
    * @exception IOException if the device and domain configuration stored
    * in preferences cannot be read
    */
  public DeviceAccessorManager() throws IOException
  {
    synchronized (COPYRIGHT)
    {
      if (systemsManager == null)
      {
        systemsManager = new SystemsManager();

        initManagement();
      }
    } // synchronized (COPYRIGHT)
  }
  
  /**
   * Initialize the DeviceAccessorManager MBean
   */
  protected void initManagement(){
    // Management is optional. Any failure to obtain or register the MBean is logged and does not
    // stop construction.
    if(MgmtInterface.isEnabled()){
      try{
        AEFIO_MGMT_INTERFACE = MgmtInterface.getInstance();
        // The MBean is registered under the simple class name, for example
        // "DeviceAccessorManager", after everything up to the last '.' is stripped.
        String className = ((deviceAccessorManagerClass == null) ? (deviceAccessorManagerClass = classForName("com.ibm.retail.AEF.io.DeviceAccessorManager")) : deviceAccessorManagerClass).getName();
        int dot = className.lastIndexOf('.');
        if (dot > -1)
          className = className.substring(dot + 1);
        AEFIO_MGMT_INTERFACE.registerMBean(className, this);
      }catch(Exception e){
        log.warn("Failed to initialize management extensions", e);
      }
    }
  }

  /**
    * addDevice
    */
  public void addDevice(String domain, String device, String category, String type)
    throws IllegalArgumentException
  {
    // The device is added before the "port" property, because addProperty needs the device to
    // exist. An invalid domain or category throws IllegalArgumentException before any port is set.
    systemsManager.addDevice(domain, device, category, type);

   /*
    * give a new serial port a "port" property
    */
    if (category.equals("SerialPort"))
      if (device.startsWith("SerialPort"))
      {
        String portName;
        
       /*
        * if name begins with "SerialPortN" use "COMN"
        */
        try
        {
          // The digits after "SerialPort" become the COM number. For example, "SerialPort3" gives
          // "COM3".
          String portString = device.substring("SerialPort".length());
          Integer.decode(portString); // throws if portString non-numeric
          portName = new StringBuffer("COM").append(portString).toString();
        }
        catch (Exception x)
        {
          // A bare "SerialPort", or a non-numeric suffix, makes Integer.decode throw, and the port
          // falls back to "COM1".
          portName = "COM1";
        }
        
        systemsManager.addProperty(domain, device, "port", "String", portName);
      }
  }

  /**
    * addDomain
    */
  public void addDomain(String domain)
  {
    systemsManager.addDomain(domain);
  }

  /**
    * addProperty
    */
  public void addProperty(String domain, String device, String property, String type, String value)
    throws IllegalArgumentException
  {
    systemsManager.addProperty(domain, device, property, type, value);
  }

  /**
    * getDevices
    */
   public String[] getDevices(String domain)
   {
     return systemsManager.getDevices(domain);
   }
   
  /**
    * getDeviceCategories
    */
  public String[] getDeviceCategories()
  {
    return systemsManager.getDeviceCategories();
  }

  /**
    * getDeviceCategory
    */
  public String getDeviceCategory(String domain, String device)
    throws IllegalArgumentException
  {
    return systemsManager.getDeviceCategory(domain, device);
  }

  /**
    * getDeviceType
    */
  public String getDeviceType(String domain, String device)
    throws IllegalArgumentException
  {
    return systemsManager.getDeviceType(domain, device);
  }

  /**
    * getDeviceTypes
    */
  public String[] getDeviceTypes()
  {
    return systemsManager.getDeviceTypes();
  }

  /**
    * getDomains
    */
  public String[] getDomains()
  {
    return systemsManager.getDomains();
  }

  /**
    * getProperties
    */
  public String[] getProperties(String domain, String device)
  {
    return systemsManager.getProperties(domain, device);
  }

  /**
    * getPropertyType
    */
  public String getPropertyType(String domain, String device, String property)
    throws IllegalArgumentException
  {
    return systemsManager.getPropertyType(domain, device, property);
  }

  /**
    * getPropertyTypes
    */
  public String[] getPropertyTypes()
  {
    return systemsManager.getPropertyTypes();
  }

  /**
    * getPropertyValue
    */
  public String getPropertyValue(String domain, String device, String property)
    throws IllegalArgumentException
  {
    return systemsManager.getPropertyValue(domain, device, property);
  }
  
  /**
    * modifyProperty
    */
  public void modifyProperty(String domain, String device, String property, String value)
    throws IllegalArgumentException
  {
    systemsManager.modifyProperty(domain, device, property, value);
  }

  /**
    * removeDevice
    */
  public void removeDevice(String domain, String device)
  {
    systemsManager.removeDevice(domain, device);
  }

  /**
    * removeDomain
    */
  public void removeDomain(String domain)
  {
    systemsManager.removeDomain(domain);
  }

  /**
    * removeProperty
    */
  public void removeProperty(String domain, String device, String property)
  {
    systemsManager.removeProperty(domain, device, property);
  }

  /**
    * renameDevice
    */
  public void renameDevice(String domain, String device, String newName)
    throws IllegalArgumentException
  {
    systemsManager.renameDevice(domain, device, newName);
  }
  
  /**
    * renameDomain
    */
  public void renameDomain(String domain, String newName)
  {
    systemsManager.renameDomain(domain, newName);
  }

  /**
    * renameProperty
    */
  public void renameProperty(String domain, String device, String oldProperty, String newProperty)
    throws IllegalArgumentException
  {
    systemsManager.renameProperty(domain, device, oldProperty, newProperty);
  }

  /**
    * save
    *
    * Save the published configuration.
    */
  public void save() throws Exception
  {
    // Listeners are notified of success only after the underlying save returns. On failure they
    // get the failure notification, and the original exception is rethrown to the caller.
    try{
      systemsManager.save();
      if (AEFIO_MGMT_INTERFACE != null)
        AEFIO_MGMT_INTERFACE.sendNotification(new ConfigurationChangedNotification(this));
    }catch(Exception e){
      if (AEFIO_MGMT_INTERFACE != null)
        AEFIO_MGMT_INTERFACE.sendNotification(new ConfigurationChangeFailedNotification(this));
      throw e;
    }
  }

   private static String toString(String[] stringArray)
   {
     StringBuffer sb = new StringBuffer();
     
     for (int i = 0; i < stringArray.length; ++i)
       sb.append(stringArray[i]).append('\n');
     return sb.toString();
   }
   
   /*
    * This method should throw IllegalArgumentException
    * if the specified string is not a valid device name.
    */
   private static void validateDeviceArg(String device)
     throws IllegalArgumentException
   {
     if ((device == null) ||
         (device.trim().length() == 0))
       throw new IllegalArgumentException(device);
   }
   
   /*
    * This method throws if the arg is not in the categories list.
    */
   private static void validateCategoryArg(String category)
     throws IllegalArgumentException
   {
     if (!deviceCategoriesList.contains(category))
       throw new IllegalArgumentException(category);
   }
   
   private static void validateDeviceTypeArg(String type)
     throws IllegalArgumentException
   {
     if (!deviceTypesList.contains(type))
       throw new IllegalArgumentException(type);
   }
   
  /**
    * Holds the domain and device registry that
    * DeviceAccessorManager delegates to.
    */
  private static class SystemsManager implements SystemsManagementInterface
  {
    SystemsManager() throws IOException
    {
      JposEntryRegistry jposEntryRegistry =
        JposServiceLoader.getManager().getEntryRegistry();

      PrefsRegPopulator prefsRegPopulator = new PrefsRegPopulator();

      prefsRegPopulator.load();

      try
      {
        Enumeration e = prefsRegPopulator.getEntries();
        
        // The loop ends when nextElement throws NoSuchElementException, which the empty catch
        // below absorbs. An empty enumeration therefore fails on the first nextElement and loads
        // nothing.
        do
        {
          JposEntry jposEntry = (JposEntry)e.nextElement();
          
          String logicalName =
            jposEntry.getPropertyValue("logicalName").toString();
          // The domain is the text after the first '@' in the logical name, or "Default" when
          // there is none. For example, "CashDrawer1@Store 14242" gives "Store 14242".
          String domainName = getJposDomainName(logicalName);
          // addDomain returns any existing domain, so many entries with the same suffix share one
          // Domain.
          Domain domain = domainMap.addDomain(domainName);
          Device device = new JposDevice(jposEntry);
          
          domain.addDevice(device);
          // The JavaPOS registry is keyed by the full logical name, including any "@domain"
          // suffix. Only suffix-free names match the hasJposEntry checks below.
          jposEntryRegistry.addJposEntry(logicalName, jposEntry);
        } while (e.hasMoreElements());
        
      } // try
      catch (NoSuchElementException nsex) {}

     /*
      * On an IBM 4690 OS terminal, each required logical device
      * is mapped to a discovered physical device of its category,
      * or to an emulator if none was found. A few devices
      * (CashDrawer2, Scale1, MICR1) are only configured when a
      * physical device exists.
      * 
      * A generic terminal is auto-configured with emulators for
      * the required devices.
      */
      if (Util.isOS4690Terminal())
      {
        log.info("performing JavaPOS auto-config for a 4690 OS terminal");
        JposEntry jposEntry;

        /*
         * Category names for devices. Used while we
         * associate physical devices to logical devices.
         */
        String category;
        
        /*
         * These lists will contain all physical devices of a certain
         * type.
         */
        ArrayList cashDrawerList = new ArrayList();
        ArrayList hardTotalsList = new ArrayList();
        ArrayList keylockList = new ArrayList();
        ArrayList lineDisplayList = new ArrayList();
        ArrayList micrList = new ArrayList();
        ArrayList msrList = new ArrayList();
        ArrayList posKeyboardList = new ArrayList();
        ArrayList posPrinterList = new ArrayList();
        ArrayList scaleList = new ArrayList();
        ArrayList scannerList = new ArrayList();
        ArrayList toneIndicatorList = new ArrayList();

        IBMJposRegPopulator ibmJposRegPopulator = new IBMJposRegPopulator();
        try
        {
          ibmJposRegPopulator.setParser(new PropertiesFileParser());

          ibmJposRegPopulator.load();
          
          log.info("determining installed devices");
          try
          {
            Enumeration e = ibmJposRegPopulator.getEntries();
            
            // Entries are sorted into per-category lists in enumeration order. Index 0 of a list
            // is "the first physical device" for the assignments below.
            do
            {
              jposEntry = (JposEntry)e.nextElement();

              try
              {
                // An entry whose category lookup throws, for example because the property is
                // missing, is skipped by the continue. The do-while condition is still evaluated
                // afterwards.
                category = jposEntry.getPropertyValue("deviceCategory").toString();
              }
              catch (Exception discard)
              {
                // ignore entries with no category

                continue;
              }
              
              // log name of entry and its category

              log.info(jposEntry.getPropertyValue("logicalName").toString() +
                                " is a " + category);
                                
              if (category.equals("CashDrawer"))
              {
                cashDrawerList.add(jposEntry);
              }
              else if (category.equals("HardTotals"))
              {
                hardTotalsList.add(jposEntry);
              }
              else if (category.equals("Keylock"))
              {
                keylockList.add(jposEntry);
              }
              else if (category.equals("LineDisplay"))
              {
                lineDisplayList.add(jposEntry);

                if (jposEntry.hasPropertyWithName("displayID"))
                {
                  String displayID = jposEntry.getPropertyValue("displayID").toString();

                  log.info("  displayID is " + displayID);
                }
                else // no displayID property
                {
                  log.info("  displayID is not set");
                }
              }
              else if (category.equals("MICR"))
              {
                micrList.add(jposEntry);
              }
              else if (category.equals("MSR"))
              {
                msrList.add(jposEntry);
              }
              else if (category.equals("POSKeyboard"))
              {
                posKeyboardList.add(jposEntry);
              }
              else if (category.equals("POSPrinter"))
              {
                posPrinterList.add(jposEntry);
              }
              else if (category.equals("Scale"))
              {
                scaleList.add(jposEntry);
              }
              else if (category.equals("Scanner"))
              {
                scannerList.add(jposEntry);

                if (jposEntry.hasPropertyWithName("scannerType"))
                {
                  String scannerType = jposEntry.getPropertyValue("scannerType").toString();

                  log.info("  scannerType is " + scannerType);
                }
                else // no scannerType property
                {
                  log.info("  scannerType is not set");
                }
              }
              else if (category.equals("ToneIndicator"))
              {
                toneIndicatorList.add(jposEntry);
              }
            } while (e.hasMoreElements());
          } // try
          catch (NoSuchElementException nsex) {}
        }
        catch (Exception x1)
        {
          log.warn("can't get entries from IBMJposRegPopulator", x1);
        }

        log.info("verifying all required devices are configured");
        
        /*
         * For each logical device, look
         * for a matching entry in the registry.
         * If none can be found, create a logical
         * entry and associate any physical device
         * of the needed type. If none available,
         * configure an emulator for the logical device
         * (or leave it unconfigured for some devices).
         */
         if (!jposEntryRegistry.hasJposEntry("CashDrawer1"))
         {
           try
           {
             jposEntry =
               JposEntryFactory.copyJposEntry(
                 (JposEntry)cashDrawerList.get(0), "CashDrawer1");
             log.info("configuring physical CashDrawer1");
           }
           catch (IndexOutOfBoundsException ioobx)
           {
             jposEntry =
               JposEntryFactory.newEmulatorEntry(
                 "CashDrawer", "CashDrawer1");
             log.info("configuring virtual CashDrawer1");
           }
           jposEntryRegistry.addJposEntry("CashDrawer1", jposEntry);
         }
         else
         {
           log.info("CashDrawer1 is already configured");
         }

         // CashDrawer2 takes the second physical drawer (index 1). No emulator is created when
         // only one drawer, or none, exists.
         if (!jposEntryRegistry.hasJposEntry("CashDrawer2"))
         {
           try
           {
             jposEntry =
               JposEntryFactory.copyJposEntry(
                 (JposEntry)cashDrawerList.get(1), "CashDrawer2");
             jposEntryRegistry.addJposEntry("CashDrawer2", jposEntry);
             log.info("configuring physical CashDrawer2");
           }
           catch (IndexOutOfBoundsException ioobx)
           {
             log.info("CashDrawer2 not discovered nor configured");
           }
         }
         else
         {
           log.info("CashDrawer2 is already configured");
         }

         if (!jposEntryRegistry.hasJposEntry("HardTotals1"))
         {
           try
           {
             jposEntry =
               JposEntryFactory.copyJposEntry(
                 (JposEntry)hardTotalsList.get(0), "HardTotals1");
             log.info("configuring physical HardTotals1");
           }
           catch (IndexOutOfBoundsException ioobx)
           {
             jposEntry =
               JposEntryFactory.newEmulatorEntry(
                 "HardTotals", "HardTotals1");
             log.info("configuring virtual HardTotals1");
           }
           jposEntryRegistry.addJposEntry("HardTotals1", jposEntry);
         }
         else
         {
           log.info("HardTotals1 is already configured");
         }

         if (!jposEntryRegistry.hasJposEntry("Keylock1"))
         {
           try
           {
             jposEntry =
               JposEntryFactory.copyJposEntry(
                 (JposEntry)keylockList.get(0), "Keylock1");
             log.info("configuring physical Keylock1");
           }
           catch (IndexOutOfBoundsException ioobx)
           {
             jposEntry =
               JposEntryFactory.newEmulatorEntry(
                 "Keylock", "Keylock1");
             log.info("configuring virtual Keylock1");
           }
           jposEntryRegistry.addJposEntry("Keylock1", jposEntry);
         }
         else
         {
           log.info("Keylock1 is already configured");
         }
         
         // LineDisplay1..3 are each matched to the physical display whose displayID is "ANDisplay"
         // + i. For example, LineDisplay2 takes the entry with displayID "ANDisplay2".
         for ( int i = 1; i <= 3; ++i)
         {
           try
           {
             if (!jposEntryRegistry.hasJposEntry("LineDisplay" + i))
             {
               try
               {
                 Iterator iterator = lineDisplayList.iterator();

                 // The search stops at the first match. Running off the end of the list makes
                 // next() throw NoSuchElementException, and that selects the emulator.
                 do
                 {
                   jposEntry = (JposEntry) iterator.next();
                 } while (!(
                   jposEntry.hasPropertyWithName("displayID") &&
                   jposEntry.getPropertyValue("displayID").toString().
                     equals("ANDisplay" + i)));
                   
                 // The copy is given the name "ANDisplay" + i, but it is registered in the
                 // registry under "LineDisplay" + i.
                 jposEntry =
                   JposEntryFactory.copyJposEntry(jposEntry,
                     "ANDisplay" + i);
                 log.info(
                   "configuring physical LineDisplay" + i);
               }
               catch (NoSuchElementException nsex1)
               {
                 jposEntry =
                   JposEntryFactory.newEmulatorEntry(
                     "LineDisplay",
                     "LineDisplay" + i);
                 log.info(
                   "configuring virtual LineDisplay" + i);
               }
               jposEntryRegistry.addJposEntry("LineDisplay" + i, jposEntry);
             }
             else
             {
               log.info("LineDisplay" + i + " is already configured");
             }
           }
           catch (NoSuchElementException nsex1) {}
         }

         if (!jposEntryRegistry.hasJposEntry("MICR1"))
         {
           try
           {
             jposEntryRegistry.addJposEntry("MICR1",
               JposEntryFactory.copyJposEntry(
                 (JposEntry)micrList.get(0), "MICR1"));
             log.info("configuring physical MICR1");
           }
           catch (IndexOutOfBoundsException ioobx)
           {
             jposEntry =
               JposEntryFactory.newEmulatorEntry("MICR", "MICR1");
             log.info("Configuring virtual MICR1");
           }
         }
         else
         {
           log.info("MICR1 is already configured");
         }

         if (!jposEntryRegistry.hasJposEntry("MSR1"))
         {
           try
           {
             jposEntry =
               JposEntryFactory.copyJposEntry(
                 (JposEntry)msrList.get(0), "MSR1");
             log.info("configuring physical MSR1");
           }
           catch (IndexOutOfBoundsException ioobx)
           {
             jposEntry =
               JposEntryFactory.newEmulatorEntry("MSR", "MSR1");
             log.info("configuring virtual MSR1");
           }
           jposEntryRegistry.addJposEntry("MSR1", jposEntry);
         }
         else
         {
           log.info("MSR1 is already configured");
         }

         if (!jposEntryRegistry.hasJposEntry("POSKeyboard1"))
         {
           try
           {
             jposEntry =
               JposEntryFactory.copyJposEntry(
                 (JposEntry)posKeyboardList.get(0), "POSKeyboard1");
             log.info("configuring physical POSKeyboard1");
           }
           catch (IndexOutOfBoundsException ioobx)
           {
             jposEntry =
               JposEntryFactory.newEmulatorEntry(
                 "POSKeyboard", "POSKeyboard1");
             log.info("configuring virtual POSKeyboard1");
           }
           jposEntryRegistry.addJposEntry(
             "POSKeyboard1", jposEntry);
         }
         else
         {
           log.info("POSKeyboard1 is already configured");
         }

         if (!jposEntryRegistry.hasJposEntry("POSPrinter1"))
         {
           try
           {
             jposEntry =
               JposEntryFactory.copyJposEntry(
                 (JposEntry)posPrinterList.get(0), "POSPrinter1");
             log.info("configuring physical POSPrinter1");
           }
           catch (IndexOutOfBoundsException ioobx)
           {
             jposEntry =
               JposEntryFactory.newEmulatorEntry(
                 "POSPrinter", "POSPrinter1");
             log.info("configuring virtual POSPrinter1");
           }
           jposEntryRegistry.addJposEntry("POSPrinter1", jposEntry);
         }
         else
         {
           log.info("POSPrinter1 is already configured");
         }
         
         // Scale1 is only registered when a physical scale exists; otherwise no emulator is added.
         if (!jposEntryRegistry.hasJposEntry("Scale1"))
         {
           try
           {
             jposEntryRegistry.addJposEntry("Scale1",
               JposEntryFactory.copyJposEntry(
                 (JposEntry)scaleList.get(0), "Scale1"));
             log.info("configuring physical Scale1");
           }
           catch (IndexOutOfBoundsException ioobx)
           {
             log.info("Scale1 not discovered nor configured");
           }
         }
         else
         {
           log.info("Scale1 is already configured");
         }

         // Scanner1 prefers the first scanner whose scannerType is "HandHeld". Failing that it
         // takes the first scanner of any type, and failing that an emulator.
         if (!jposEntryRegistry.hasJposEntry("Scanner1"))
         {
           try
           {
             Iterator iterator = scannerList.iterator();

             do
             {
               jposEntry = (JposEntry) iterator.next();
             } while (!(
               jposEntry.hasPropertyWithName("scannerType") &&
               jposEntry.getPropertyValue("scannerType").toString().
                 equals("HandHeld")));
                   
             jposEntry =
               JposEntryFactory.copyJposEntry(
                 jposEntry, "Scanner1");
             log.info("configuring physical Scanner1");
           }
           catch (NoSuchElementException nsex1)
           {
             try
             {
               jposEntry =
                 JposEntryFactory.copyJposEntry(
                   (JposEntry)scannerList.get(0), "Scanner1");
               log.info("configuring physical Scanner1");
             }
             catch (IndexOutOfBoundsException ioobx1)
             {
               jposEntry =
                 JposEntryFactory.newEmulatorEntry(
                   "Scanner", "Scanner1");
               log.info("configuring virtual Scanner1");
             }
           }

           jposEntryRegistry.addJposEntry("Scanner1", jposEntry);

           if (jposEntry.hasPropertyWithName("scannerType"))
           {
             String scannerType = jposEntry.getPropertyValue("scannerType").toString();

             log.info("  scannerType is " + scannerType);
           }
           else // no scannerType property
           {
             log.info("  scannerType is not set");
           }
         }
         else
         {
           log.info("Scanner1 is already configured");
         }

         // Scanner2 prefers the first "FlatBed" scanner. Failing that it takes the second scanner
         // in the list (index 1), and failing that an emulator. Scanner1 and Scanner2 can
         // therefore end up as copies of the same physical entry.
         if (!jposEntryRegistry.hasJposEntry("Scanner2"))
         {
           try
           {
             Iterator iterator = scannerList.iterator();

             do
             {
               jposEntry = (JposEntry) iterator.next();
             } while (!(
               jposEntry.hasPropertyWithName("scannerType") &&
               jposEntry.getPropertyValue("scannerType").toString().
                 equals("FlatBed")));
                   
             jposEntry =
               JposEntryFactory.copyJposEntry(
                 jposEntry, "Scanner2");
             log.info("configuring physical Scanner2");
           }
           catch (NoSuchElementException nsex1)
           {
             try
             {
               jposEntry =
                 JposEntryFactory.copyJposEntry(
                   (JposEntry)scannerList.get(1), "Scanner2");
               log.info("configuring physical Scanner2");
             }
             catch (IndexOutOfBoundsException ioobx1)
             {
               jposEntry =
                 JposEntryFactory.newEmulatorEntry(
                   "Scanner", "Scanner2");
               log.info("configuring virtual Scanner2");
             }
           }
           jposEntryRegistry.addJposEntry("Scanner2", jposEntry);

           if (jposEntry.hasPropertyWithName("scannerType"))
           {
             String scannerType = jposEntry.getPropertyValue("scannerType").toString();

             log.info("  scannerType is " + scannerType);
           }
           else // no scannerType property
           {
             log.info("  scannerType is not set");
           }
         }
         else
         {
           log.info("Scanner2 is already configured");
         }
         
         // HandHeldScanner only accepts a scanner typed "HandHeld", with no fallback to other
         // scanners. The same physical scanner may also back Scanner1.
         if (!jposEntryRegistry.hasJposEntry("HandHeldScanner"))
         {
           try
           {
             Iterator iterator = scannerList.iterator();

             do
             {
               jposEntry = (JposEntry) iterator.next();
             } while (!(
               jposEntry.hasPropertyWithName("scannerType") &&
               jposEntry.getPropertyValue("scannerType").toString().
                 equals("HandHeld")));
                   
             jposEntry =
               JposEntryFactory.copyJposEntry(
                 jposEntry, "HandHeldScanner");
             log.info(
               "configuring physical HandHeldScanner");
           }
           catch (NoSuchElementException nsex1)
           {
             jposEntry =
               JposEntryFactory.newEmulatorEntry(
                 "Scanner", "HandHeldScanner");
             log.info(
               "configuring virtual HandHeldScanner");
           }
           jposEntryRegistry.addJposEntry("HandHeldScanner", jposEntry);
         }
         else
         {
           log.info("HandHeldScanner is already configured");
         }

         // FlatBedScanner only accepts a scanner typed "FlatBed". It may share its physical
         // scanner with Scanner2.
         if (!jposEntryRegistry.hasJposEntry("FlatBedScanner"))
         {
           try
           {
             Iterator iterator = scannerList.iterator();

             do
             {
               jposEntry = (JposEntry) iterator.next();
             } while (!(
               jposEntry.hasPropertyWithName("scannerType") &&
               jposEntry.getPropertyValue("scannerType").toString().
                 equals("FlatBed")));
                   
             jposEntry =
               JposEntryFactory.copyJposEntry(
                 jposEntry, "FlatBedScanner");
             log.info("configuring physical FlatBedScanner");
           }
           catch (NoSuchElementException nsex1)
           {
             jposEntry =
               JposEntryFactory.newEmulatorEntry(
                 "Scanner", "FlatBedScanner");
             log.info("configuring virtual FlatBedScanner");
           }
           jposEntryRegistry.addJposEntry("FlatBedScanner", jposEntry);
         }
         else
         {
           log.info("FlatBedScanner is already configured");
         }

         if (!jposEntryRegistry.hasJposEntry("ToneIndicator1"))
         {
           try
           {
             jposEntry =
               JposEntryFactory.copyJposEntry(
                 (JposEntry)toneIndicatorList.get(0), "ToneIndicator1");
             log.info("configuring physical ToneIndicator1");
           }
           catch (IndexOutOfBoundsException ioobx)
           {
             jposEntry =
               JposEntryFactory.newEmulatorEntry(
                 "ToneIndicator", "ToneIndicator1");
             log.info("configuring virtual ToneIndicator1");
           }
           jposEntryRegistry.addJposEntry("ToneIndicator1", jposEntry);
         }
         else
         {
           log.info("ToneIndicator1 is already configured");
         }
      }
      /*
       * Provide minimal JavaPOS auto-discovery support
       * for a non-4690 hosted terminal.
       * Only Emulated devices are created.
       */
      else
      {
        // Only emulators are created here. Entries already loaded from preferences are never
        // replaced.
        log.info("performing JavaPOS auto-config for a generic terminal");
        log.info("verifying all required devices are configured");

         if (!jposEntryRegistry.hasJposEntry("CashDrawer1"))
         {
           log.info("configuring virtual CashDrawer1");
           jposEntryRegistry.addJposEntry("CashDrawer1",
             JposEntryFactory.newEmulatorEntry("CashDrawer",
               "CashDrawer1"));
         }
         else
         {
           log.info("CashDrawer1 is already configured");
         }

         if (!jposEntryRegistry.hasJposEntry("HardTotals1"))
         {
           log.info("configuring virtual HardTotals1");
           jposEntryRegistry.addJposEntry("HardTotals1",
             JposEntryFactory.newEmulatorEntry("HardTotals",
               "HardTotals1"));
         }
         else
         {
           log.info("HardTotals1 is already configured");
         }

         if (!jposEntryRegistry.hasJposEntry("Keylock1"))
         {
           log.info("configuring virtual Keylock1");
           jposEntryRegistry.addJposEntry("Keylock1",
             JposEntryFactory.newEmulatorEntry("Keylock",
               "Keylock1"));
         }
         else
         {
           log.info("Keylock1 is already configured");
         }

         for ( int i = 1; i <= 3; ++i)
         {
           String deviceName = "LineDisplay" + i;

           if (!jposEntryRegistry.hasJposEntry(deviceName))
           {
             log.info(
               "configuring virtual " + deviceName);
             jposEntryRegistry.addJposEntry(
               deviceName,
                 JposEntryFactory.newEmulatorEntry(
                   "LineDisplay", deviceName));
           }
           else
           {
             log.info(
               deviceName + " is already configured");
           }
         }

         if (!jposEntryRegistry.hasJposEntry("MICR1"))
         {
           log.info("MICR1 not discovered nor configured");
           jposEntryRegistry.addJposEntry("MICR1",
             JposEntryFactory.newEmulatorEntry("MICR", "MICR1"));
         }
         else
         {
           log.info("MICR1 is already configured");
         }

         if (!jposEntryRegistry.hasJposEntry("MSR1"))
         {
           log.info("configuring virtual MSR");
           jposEntryRegistry.addJposEntry("MSR1",
             JposEntryFactory.newEmulatorEntry("MSR", "MSR1"));
         }
         else
         {
           log.info("MSR1 is already configured");
         }

         if (!jposEntryRegistry.hasJposEntry("POSKeyboard1"))
         {
           log.info("configuring virtual POSKeyboard1");
           jposEntryRegistry.addJposEntry(
             "POSKeyboard1",
             JposEntryFactory.newEmulatorEntry(
               "POSKeyboard", "POSKeyboard1"));
         }
         else
         {
           log.info("POSKeyboard1 is already configured");
         }

         if (!jposEntryRegistry.hasJposEntry("POSPrinter1"))
         {
           log.info("configuring virtual POSPrinter1");
           jposEntryRegistry.addJposEntry(
             "POSPrinter1",
             JposEntryFactory.newEmulatorEntry(
               "POSPrinter", "POSPrinter1"));
         }
         else
         {
           log.info("POSPrinter1 is already configured");
         }
         
         // Scale1 gets no emulator on a generic terminal.
         if (!jposEntryRegistry.hasJposEntry("Scale1"))
         {
           log.info("Scale1 not discovered nor configured");
         }
         else
         {
           log.info("Scale1 is already configured");
         }

         if (!jposEntryRegistry.hasJposEntry("Scanner1"))
         {
           log.info("configuring virtual Scanner1");
           jposEntryRegistry.addJposEntry("Scanner1",
             JposEntryFactory.newEmulatorEntry("Scanner",
               "Scanner1"));
         }
         else
         {
           log.info("Scanner1 is already configured");
         }

         if (!jposEntryRegistry.hasJposEntry("Scanner2"))
         {
           log.info("configuring virtual Scanner2");
           jposEntryRegistry.addJposEntry("Scanner2",
             JposEntryFactory.newEmulatorEntry("Scanner",
               "Scanner2"));
         }
         else
         {
           log.info("Scanner2 is already configured");
         }
         
         if (!jposEntryRegistry.hasJposEntry("HandHeldScanner"))
         {
           log.info(
             "configuring virtual HandHeldScanner");
           jposEntryRegistry.addJposEntry("HandHeldScanner",
             JposEntryFactory.newEmulatorEntry(
               "Scanner", "HandHeldScanner"));
         }
         else
         {
           log.info("HandHeldScanner is already configured");
         }

         if (!jposEntryRegistry.hasJposEntry("FlatBedScanner"))
         {
           log.info(
             "configuring virtual FlatBedScanner");
           jposEntryRegistry.addJposEntry("FlatBedScanner",
             JposEntryFactory.newEmulatorEntry(
               "Scanner", "FlatBedScanner"));
         }
         else
         {
           log.info("FlatBedScanner is already configured");
         }

         if (!jposEntryRegistry.hasJposEntry("ToneIndicator1"))
         {
           log.info("configuring virtual ToneIndicator1");
           jposEntryRegistry.addJposEntry("ToneIndicator1",
             JposEntryFactory.newEmulatorEntry("ToneIndicator",
               "ToneIndicator1"));
         }
         else
         {
           log.info("ToneIndicator1 is already configured");
         }
      }

     /*
      * JavaPOS auto-detect done.
      */
      log.info("JavaPOS auto-config complete. SerialPort auto-config occurs on demand.");
      
      // The type, property-type and category lists must be filled before the restore below. That
      // is because addDevice and addProperty validate against them through isJcommCategory and
      // propertyConstructorsMap.
      packagePrefs = Util.getPrefs();

      deviceTypesList.add("Local");
      deviceTypesList.add("Remote");
      deviceTypesList.add("Virtual");
      
      // Every property type is built reflectively from its String form through a
      // one-String-argument constructor. For example, "Integer" with "9600" gives new
      // Integer("9600").
      Class[] primitiveTypeArgs =
      {
        // each property type is built from its String form
        (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass
      };

      try
      {      
        // The insertion order of propertyTypesList is the order that getPropertyTypes reports.
        propertyTypesList.add("Boolean");
        propertyConstructorsMap.put(
          "Boolean",
          ((booleanClass == null) ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass).getConstructor(primitiveTypeArgs));
        propertyTypesList.add("Byte");
        propertyConstructorsMap.put(
          "Byte",
          ((byteClass == null) ? (byteClass = classForName("java.lang.Byte")) : byteClass).getConstructor(primitiveTypeArgs));
        propertyTypesList.add("String");
        propertyConstructorsMap.put(
          "String",
          ((stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass).getConstructor(primitiveTypeArgs));
        propertyTypesList.add("Short");
        propertyConstructorsMap.put(
          "Short",
          ((shortClass == null) ? (shortClass = classForName("java.lang.Short")) : shortClass).getConstructor(primitiveTypeArgs));
        propertyTypesList.add("Integer");
        propertyConstructorsMap.put(
          "Integer",
          ((integerClass == null) ? (integerClass = classForName("java.lang.Integer")) : integerClass).getConstructor(primitiveTypeArgs));
        propertyTypesList.add("Long");
        propertyConstructorsMap.put(
          "Long",
          ((longClass == null) ? (longClass = classForName("java.lang.Long")) : longClass).getConstructor(primitiveTypeArgs));
        propertyTypesList.add("Float");
        propertyConstructorsMap.put(
          "Float",
          ((floatClass == null) ? (floatClass = classForName("java.lang.Float")) : floatClass).getConstructor(primitiveTypeArgs));
        propertyTypesList.add("Double");
        propertyConstructorsMap.put(
          "Double",
          ((doubleClass == null) ? (doubleClass = classForName("java.lang.Double")) : doubleClass).getConstructor(primitiveTypeArgs));
      }
      catch (NoSuchMethodException nsmx)
      {
        nsmx.printStackTrace();
        throw new RuntimeException(nsmx.getMessage());
      }

      // A TreeMap is used only to sort the category names alphabetically before they are copied
      // into deviceCategoriesList.
      TreeMap categoryMap = new TreeMap();
      
      categoryMap.put("CashDrawer", null);
      categoryMap.put("HardTotals", null);
      categoryMap.put("Keylock", null);
      categoryMap.put("LineDisplay", null);
      categoryMap.put("MICR", null);
      categoryMap.put("MSR", null);
      categoryMap.put("POSKeyboard", null);
      categoryMap.put("POSPrinter", null);
      categoryMap.put("Scale", null);
      categoryMap.put("Scanner", null);
      categoryMap.put("ToneIndicator", null);
      categoryMap.put("SerialPort", null);
      
      deviceCategoriesList.addAll(categoryMap.keySet());
      
      // "Default" always exists, even when the preferences hold no domains.
      addDomain("Default");
      
      /*
       * Restore any device configuration
       * persisted by an earlier save().
       */
      try
      {
        // Stored layout is Domains/<domain>/<device>/properties/<property>. The device node holds
        // category and type, and each property node holds type and value.
        String[] domainNames = packagePrefs.node(DOMAINS).childrenNames();
        try
        {
          // These open-ended loops end when the index runs past the array, through
          // IndexOutOfBoundsException. An empty array ends the loop at once.
          for (int i = 0; ; ++i)
          {
            addDomain(domainNames[i]);
            Preferences domainPrefs = packagePrefs.node(DOMAINS + "/" + domainNames[i]);
            String[] deviceNames = domainPrefs.childrenNames();
            try
            {
              for (int j = 0; ; ++j)
              {
                Preferences devicePrefs = domainPrefs.node(deviceNames[j]);
                // Missing keys default to category "SerialPort" and type "Local", and property
                // type "String" with value VALUE_NOT_SET.
                String category = devicePrefs.get(CATEGORY, "SerialPort");
                String type = devicePrefs.get(TYPE, "Local");
                // Inside SystemsManager this call resolves to SystemsManager.addDevice. So a
                // restored SerialPort gets only its stored properties, not the default "port" that
                // DeviceAccessorManager.addDevice adds.
                addDevice(
                  domainNames[i], deviceNames[j], category, type);
                Preferences propertiesPrefs =
                  devicePrefs.node(PROPERTIES);
                String[] propertyNames =
                  propertiesPrefs.childrenNames();
                try
                {
                  for (int k = 0; ; ++k)
                  {
                    Preferences preferences =
                      propertiesPrefs.node(propertyNames[k]);
                    String propertyType =
                      preferences.get(TYPE, "String");
                    String propertyValue =
                      preferences.get(VALUE, VALUE_NOT_SET);
                    addProperty(domainNames[i], deviceNames[j],
                      propertyNames[k], propertyType, propertyValue);
                  } // inner for
                }
                catch (IndexOutOfBoundsException ioobx) {}
              } // middle for
            }
            catch (IndexOutOfBoundsException ioobx) {}
          } // outer for
        }
        catch (IndexOutOfBoundsException ioobx) {}
      }
      /*
       * The preferences backing store
       * could not be read.
       */
      catch (BackingStoreException bsx)
      {
        // The BackingStoreException is replaced by an IOException that carries neither its message
        // nor its cause.
        throw new IOException();
      }
    }

    public synchronized String[] getDevices(String domain)
    {
      try
      {
        // Any failure, including an unknown domain (null Domain), yields an empty array instead of
        // an exception.
        return domainMap.getDomain(domain).getDeviceNames();
      }
      catch (Exception x)
      {
        return EMPTY_STRING_ARRAY;
      }
    }
    
    public synchronized String[] getDeviceCategories()
    {
      return
        (String[])deviceCategoriesList.toArray(EMPTY_STRING_ARRAY);
    }
    
    public synchronized String getDeviceCategory(String domain, String device)
      throws IllegalArgumentException
    {
      try
      {
        // An unknown domain gives a NullPointerException, which is turned into
        // IllegalArgumentException. An unknown device already throws IllegalArgumentException from
        // Domain.getDevice.
        return domainMap.getDomain(domain).getDevice(device).getCategory();
      }
      catch (NullPointerException npx)
      {
        throw new IllegalArgumentException();
      }
    }
    
    public synchronized String getDeviceType(String domain, String device)
      throws IllegalArgumentException
    {
      try
      {
        return domainMap.getDomain(domain).getDevice(device).getType();
      }
      catch (NullPointerException npx)
      {
        throw new IllegalArgumentException();
      }
    }
    
    public synchronized  String[] getDeviceTypes()
    {
      return (String[])deviceTypesList.toArray(EMPTY_STRING_ARRAY);
    }
    
    public synchronized  String[] getDomains()
    {
      // DomainMap is a TreeMap, so the names come back sorted.
      return (String[])domainMap.keySet().toArray(new String[domainMap.size()]);
    }
    
    public synchronized String[] getProperties(String domain, String device)
    {
      try
      {
        // Only a missing domain is mapped to an empty array here. An unknown device still throws
        // IllegalArgumentException from Domain.getDevice.
        return domainMap.getDomain(domain).getDevice(device).getProperties();
      }
      catch (NullPointerException npx)
      {
        return EMPTY_STRING_ARRAY;
      }
    }
    
    public synchronized String[] getPropertyTypes()
    {
      return (String[])propertyTypesList.toArray(EMPTY_STRING_ARRAY);
    }
    
    public synchronized void addDomain(String domain)
    {
      domainMap.addDomain(domain);
    }
    
    public synchronized void removeDomain(String domain)
    {
      domainMap.removeDomain(domain);
    }
    
    public synchronized void renameDomain(
      String oldName, String newName)
    {
      try
      {
        // Renaming a missing domain is silently ignored, unlike the device and property
        // operations, which throw.
        domainMap.getDomain(oldName).rename(newName);
      }
      catch (NullPointerException npx)
      {
        /*
         * If oldName doesn't map to a domain,
         * just ignore the call, don't throw.
         */
      }
    }
    
    public synchronized void addDevice(
      String domain, String device, String category, String type)
      throws IllegalArgumentException
    {
      try
      {
        // An unknown domain becomes IllegalArgumentException. An invalid category also throws
        // IllegalArgumentException, from validateCategoryArg.
        domainMap.getDomain(domain).addDevice(
          device, category, type);
      }
      catch (NullPointerException npx)
      {
        throw new IllegalArgumentException();
      }
    }
    
    public synchronized void removeDevice(String domain, String device)
    {
      try
      {
        // Removing from a missing domain is silently ignored. Domain.removeDevice also ignores
        // unknown device names.
        domainMap.getDomain(domain).removeDevice(device);
      }
      catch (NullPointerException npx)
      {
        /*
         * If domain doesn't map to an existing
         * domain, we don't care.
         */
      }
    }
    
    public synchronized void renameDevice(
      String domain, String oldDevice, String newDevice)
      throws IllegalArgumentException
    {
      try
      {
        domainMap.getDomain(domain).getDevice(oldDevice).rename(newDevice);
      }
      catch (NullPointerException npx)
      {
        throw new IllegalArgumentException();
      }
    }
    
    public synchronized void addProperty(
      String domain, String device, String property, String type, String value)
      throws IllegalArgumentException
    {
      try
      {
        domainMap.getDomain(domain).getDevice(device).addProperty(
          property, type, value);
      }
      catch (NullPointerException npx)
      {
        throw new IllegalArgumentException();
      }
    }
    
    public synchronized void modifyProperty(
      String domain, String device, String property, String value)
      throws IllegalArgumentException
    {
      try
      {
        domainMap.getDomain(domain).getDevice(device).modifyProperty(property, value);
      }
      catch (NullPointerException npx)
      {
        throw new IllegalArgumentException();
      }
    }

    public synchronized void removeProperty(
      String domain, String device, String property)
    {
      try
      {
        // A missing domain is ignored here, but an unknown device still throws
        // IllegalArgumentException from Domain.getDevice.
        domainMap.getDomain(domain).getDevice(device).removeProperty(property);
      }
      catch (NullPointerException npx)
      {
        /*
         * If domain doesn't map
         * to an existing domain, that's
         * just fine, don't throw.
         */
      }
    }

    /*
     * If one of the parameters is invalid, throw.
     */
    public synchronized void renameProperty(
      String domain, String device, String oldProperty, String newProperty)
      throws IllegalArgumentException
    {
      try
      {
        domainMap.getDomain(domain).getDevice(device).renameProperty(oldProperty, newProperty);
      }
      catch (NullPointerException npx)
      {
        throw new IllegalArgumentException();
      }
    }
    
    public synchronized String getPropertyType(
      String domain, String device, String property)
      throws IllegalArgumentException
    {
      try
      {
        return domainMap.getDomain(domain).getDevice(device).getPropertyType(property);
      }
      catch (NullPointerException npx)
      {
        throw new IllegalArgumentException();
      }
    }

    public synchronized String getPropertyValue(
      String domain, String device, String property)
      throws IllegalArgumentException
    {
      try
      {
        return domainMap.getDomain(domain).getDevice(device).getPropertyValue(property);
      }
      catch (NullPointerException npx)
      {
        throw new IllegalArgumentException();
      }
    }
        
    /**
      * save
      * Save the domain and device configuration: SerialPorts
      * to preferences, JposEntries through PrefsRegPopulator.
      */
    public synchronized void save() throws Exception
    {
     /*
      * Get rid of all the device properties nodes
      * currently registered. Then, walk the domains and
      * create new properties nodes for SerialPorts. Finally,
      * save each JposEntry.
      */
 
     /* 
      * start 'afresh' by deletion of domains node and children
      */
      packagePrefs.node(DOMAINS).removeNode();
      // The Domains node is deleted and recreated, so the stored SerialPort configuration always
      // mirrors the current registry exactly. Domains and devices that were removed disappear from
      // storage.
      packagePrefs.node(DOMAINS);
      
      String domainNames[] = getDomains();
      
      try
      {
        for (int i = 0; ; ++i)
        {
          // A node is created for every domain, even one with no SerialPorts, so empty domains
          // survive a save/restore cycle.
          packagePrefs.node(DOMAINS + "/" + domainNames[i]);
          String[] deviceNames = getDevices(domainNames[i]);
          if (log.isDebugEnabled())
          {
            log.debug("looking for SerialPorts in domain \"" + domainNames[i] + "\"");
          }
          try
          {
            // Only SerialPort devices are written to this tree. JavaPOS devices are saved
            // separately through PrefsRegPopulator below.
            for (int j = 0; ; ++j)
              if (getDeviceCategory(domainNames[i], deviceNames[j]) == "SerialPort")
              {
                if (log.isDebugEnabled())
                {
                  log.debug("saving SerialPort named \"" + deviceNames[j] + "\"");
                }
                else
                {
                  log.info("saving SerialPort named \"" + deviceNames[j] + "\"");
                }
                
                Preferences devicePrefs = packagePrefs.node(DOMAINS + "/" + domainNames[i] + "/" + deviceNames[j]);
                
                devicePrefs.put(TYPE, getDeviceType(domainNames[i], deviceNames[j]));
                devicePrefs.put(CATEGORY, getDeviceCategory(domainNames[i], deviceNames[j]));
                
                String[] propertyNames = getProperties(domainNames[i], deviceNames[j]);

                // From here on devicePrefs refers to the properties child node, not the device
                // node itself.
                devicePrefs = devicePrefs.node(PROPERTIES);

                try
                {
                  for (int k = 0; ; ++k)
                  {
                    devicePrefs.node(propertyNames[k]).put(TYPE,
                      getPropertyType(domainNames[i], deviceNames[j], propertyNames[k]));
                    devicePrefs.node(propertyNames[k]).put(VALUE,
                      getPropertyValue(domainNames[i], deviceNames[j], propertyNames[k]));
                  } // inner for
                }
                catch (IndexOutOfBoundsException ioobx) {}
              }
          } // middle for
          catch (IndexOutOfBoundsException ioobx) {}
        } // outer for
      }
      catch (IndexOutOfBoundsException ioobx) {}
      
      // Every tracked JposEntry is saved, whatever its domain, because jposEntriesMap is keyed by
      // full logical name. The Enumeration reads the live map, so the map must not change while
      // the save runs. This method is synchronized for that reason.
      new PrefsRegPopulator().save(
        new Enumeration()
        {
          private Iterator iterator = jposEntriesMap.keySet().iterator();

          public boolean hasMoreElements()
          {
            return iterator.hasNext();
          }
          
          public Object nextElement() throws NoSuchElementException
          {
            String logicalName = (String)iterator.next();
            
            if (log.isDebugEnabled())
            {
              log.debug("saving JposEntry named \"" + logicalName + "\"");
            }
            else
            {
              log.info("saving JposEntry named \"" + logicalName + "\"");
            }
              
            return jposEntriesMap.get(logicalName);
          }
        }
      );
    }

    private Preferences packagePrefs;
    private static final String SAVE_PATH_PREFSKEY = "savePath";
    private String DEFAULT_SAVE_PATH;
    private static final String BACKUP_PATH_PREFSKEY = "backupPath";
    private String DEFAULT_BACKUP_PATH;
  }
  
  /**
    * The JavaPOS API uses JposEntry objects to describe
    * JavaPOS devices and to expose their properties.
    * This class keeps the properties in insertion order.
    * Keys are Strings; any object is legal as a value.
    */
  private static class JposEntryImpl implements JposEntry
  {
   /**
     * The only constructor. Every entry is created
     * with some basic JavaPOS properties.
     */
    JposEntryImpl(String domain, String device, String category,
      String type)
    {
      String logicalName = null;
      
      // A null, blank or "Default" domain gives a suffix-free logical name. Otherwise the name is
      // device@domain, for example "CashDrawer1@Store 14242".
      if ((domain == null) || (domain.trim().length() == 0) ||
          (domain.equals("Default")))
        logicalName = device;
      else
        logicalName = device + '@' + domain;
      
      properties.put("logicalName", logicalName);
      properties.put("deviceCategory", category);
      properties.put("jposVersion", "1.4");
      properties.put("serviceInstanceFactoryClass",
        "com.ibm.retail.AEF.io.ServiceInstanceFactory");
      properties.put("vendorName", "Example Corporation");
      properties.put("vendorURL", "http://vendor.example/");
      properties.put("productName",
        "Example Point of Sale API, JavaPOS(TM) Technology Edition");
      properties.put("productDescription",
        category + " Device Service");
      properties.put("productURL",
        "http://vendor.example/solutions/retail/store/");
      
      // "Emulated" and "Virtual" select the <category>Emulator service class, and "Remote" selects
      // Proxy<category>Service. Any other type stores VALUE_NOT_SET as the service class. getType
      // reverses this mapping.
      if ((type.equals("Emulated")) ||
          (type.equals("Virtual")))
        properties.put("serviceClass",
          "com.ibm.retail.AEF.io." + category + "Emulator");
      else if (type.equals("Remote"))
        properties.put("serviceClass",
          "com.ibm.retail.AEF.io.Proxy" + category + "Service");
      else
        properties.put("serviceClass", VALUE_NOT_SET);
    }

   /**
     *
     * Returns the number of entries in
     * the JposEntry.
     *
     * @return The number of entries
     *         in the JposEntry.
     */
    public int getPropertyCount()
    {
      return properties.size();
    }
    
   /**
     * Gets the names of properties
     * available within the entry.
     *
     * @return An Enumeration<String>
     *         of the property names.
     */
    public Enumeration getPropertyNames()
    {
      return new Enumeration()
      {
        private Iterator iterator = properties.keySet().iterator();
        public boolean hasMoreElements()
        {
          return iterator.hasNext();
        }
        public Object nextElement() throws NoSuchElementException
        {
          return iterator.next();
        }
      };
    }
    
   /**
     *
     * Tests whether a property with
     * the specified name exists in the
     * JposEntry.
     *
     * @param name The name to be tested.
     * @return <code>true</code> if the
     *         property exists.
     */
    public boolean hasPropertyWithName(String name)
    {
      return properties.containsKey(name);
    }
    
   /**
     *
     * Tests whether a property
     * with the specified value
     * exists in the table.
     *
     * @param value The value
     *              to be tested.
     * @return <code>true</code>
     *         if the property
     *         exists.
     *
     */
    public boolean hasPropertyWithValue(Object value)
    {
      return properties.containsValue(value);
    }
    
   /**
     *
     * Returns the value to which
     * the specified name appears
     * within this JposEntry.
     *
     * @param name The property name.
     * @return The value associated
     *         with the property name.
     *         Returns null if name isn't
     *         contained in the JposEntry.
     */
    public Object getPropertyValue(String name)
    {
      return properties.get(name);
    }
    
   /**
     *
     * Adds a property, replacing any
     * property of the same name.
     *
     * @param name The name of the property to insert.
     * @param value The value associated with the object.
     * @return The value of the property
     */
    public Object addProperty(String name, Object value)
    {
      properties.put(name, value);
      
      return value;
    }

   /**
     *
     * This method provides a way for applications to remove
     * properties from their JposEntries.
     *
     * @param name The name of the property to remove.
     * @return The value associated with the property
     *         before it was removed, or null if the
     *         property wasn't found.
     *
     */
    public Object removeProperty(String name)
    {
      return properties.remove(name);
    }
    
   /**
     *
     * Compares entries to see if they are
     * equal.  Two entries are equal if they
     * have the same names and values for all
     * of their properties.
     *
     * @param entry The entry object to compare.
     * @return true if equal, false otherwise.
     *
     */
    public boolean equals(JposEntry entry)
    {
      // Differing property counts short-circuit to false before any values are compared.
      if (properties.size() !=
          entry.getPropertyCount()) return false;
          
      try
      {
        Enumeration e = getPropertyNames();
        // Reaching the end of the names (NoSuchElementException) means every value matched, so the
        // entries are equal. A null value on this side gives a NullPointerException and counts as
        // not equal.
        do
        {
          String propertyName = (String)e.nextElement();
          if (getPropertyValue(propertyName).equals(
                entry.getPropertyValue(propertyName)))
            continue;
          else
            return false;
        } while (true);
      }
      catch (NoSuchElementException nsex)
      {
        return true;
      }
      catch (NullPointerException npx)
      {
        return false;
      }
    }

    /**
     * A LinkedHashMap keeps the properties in insertion order. Re-adding a property after removing
     * it moves it to the end.
     */
    LinkedHashMap properties = new LinkedHashMap();
  }
  
  private interface Device
  {
    void addProperty(String property, String type, String value)
      throws IllegalArgumentException;
    void destroy();
    String getCategory();
    String getDomain();
    String getName();
    String[] getProperties();
    String getPropertyType(String property)
      throws IllegalArgumentException;
    String getPropertyValue(String property)
      throws IllegalArgumentException;
    String getType();
    void modifyProperty(String property, String value) throws IllegalArgumentException;
    void removeProperty(String property);
    void renameProperty(String oldProperty, String newProperty);
    void rename(String device) throws IllegalArgumentException;
    void setDomain(String member) throws IllegalArgumentException;
  }
    
  private static class JposDevice implements Device
  {
    /*
     * All constructor invocations are ultimately delegated to this one.
     * Wraps the given JposEntry and tracks it in jposEntriesMap
     * under its logical name.
     *
     * @param jposEntry  the JposEntry to wrap
     */
    public JposDevice(JposEntry jposEntry)
      throws IllegalArgumentException
    {
      try
      {
        this.jposEntry = jposEntry;
        // The entry is tracked under its logical name at construction. Every rename path must
        // remove and re-put it here so that save() sees the current name.
        jposEntriesMap.put(
          jposEntry.getPropertyValue("logicalName"), jposEntry);
      }
      catch (IllegalArgumentException iax)
      {
        throw iax;
      }
      catch (Exception x)
      {
        // Any other failure is reported as IllegalArgumentException, including a missing
        // logicalName property.
        throw new IllegalArgumentException(x.toString());
      }
    }

    /*
     * Construct a JavaPOS device.
     *
     * @param device  name of the device (unique within the domain)
     * @param category  device category
     * @param type  "Local" for normal, "Remote" for proxied, "Virtual" for emulated
     */
    JposDevice(String domain, String device, String category,
      String type) throws IllegalArgumentException
    {
      this(new JposEntryImpl(domain, device, category, type));
    }
        
    /*
     * Add a property and its value to the map.
     *
     * @param property  name of the property
     * @param type  "Boolean", "Byte", "String", "Short", "Integer", "Long", "Float", "Double"
     * @param value  value of the property as a String
     */
    public void addProperty(String property, String type, String value)
      throws IllegalArgumentException
    {
      // A new deviceCategory value must be a known non-SerialPort category. Otherwise
      // IllegalArgumentException is thrown, from the check or from validateCategoryArg.
      if (property.equals("deviceCategory"))
        if (!isJposCategory(value))
          throw new IllegalArgumentException(value);
      try
      {
        // An unknown type finds no constructor, and an unparsable value makes the constructor
        // throw. Both surface as IllegalArgumentException.
        jposEntry.addProperty(property,
          ((Constructor)propertyConstructorsMap.get(type)).
            newInstance(new String[] {value}));
      }
      catch (Exception x)
      {
        throw new IllegalArgumentException();
      }
    }
    
    public void destroy()
    {
      jposEntriesMap.remove(jposEntry.getPropertyValue("logicalName").toString());
    }

    /*
     * Fetch a JavaPOS device's category.
     *
     * @return JavaPOS device category
     */
    public String getCategory()
    {
      return jposEntry.getPropertyValue("deviceCategory").toString();
    }

    public String getDomain()
    {
      String logicalName = jposEntry.getPropertyValue("logicalName").toString();
      // The first '@' splits the name from the domain, so a device name must not itself contain
      // '@'.
      int index = logicalName.indexOf('@');
      
      if (index == -1) return "Default";
      
      return logicalName.substring(index + 1);
    }

    /*
     * Fetch the device's name.
     *
     * @return device name
     */
    public String getName()
    {
      String logicalName = jposEntry.getPropertyValue("logicalName").toString();
      int index = logicalName.indexOf('@');
      
      if (index == -1) return logicalName;
      
      return logicalName.substring(0, index);
    }
    
    /*
     * return the names of properties associated
     * with the device.
     *
     * @return the property names
     */
    public String[] getProperties()
    {
      // The array is sized from the count before enumerating. The loop fills it until nextElement
      // throws NoSuchElementException.
      String[] properties = new String[jposEntry.getPropertyCount()];
      try
      {
        Enumeration e = jposEntry.getPropertyNames();
        
        for (int i = 0; ; ++i)
          properties[i] = (String)e.nextElement();
      }
      catch (NoSuchElementException nsex) {}
      
      return properties;
    }

    /*
     * Get the type of the property value. The class name of the
     * value is trimmed to the part after its last '.'.
     * If the trimmed type string isn't in the property types list,
     * a String type is returned instead. A good example is a
     * JavaPOS property entry "propertyNames" whose value is a
     * Vector of Strings.
     *
     * @param property  name of the property
     * @return type of the property value
     */
    public String getPropertyType(String property)
      throws IllegalArgumentException
    {
      // A missing property gives a NullPointerException, which is reported as
      // IllegalArgumentException.
      try
      {
        String propertyType =
          jposEntry.getPropertyValue(property).getClass().
            getName();
        // Only the simple class name is kept. For example, java.lang.Integer gives "Integer",
        // while java.util.Vector gives "Vector", which is not listed and so is reported as
        // "String".
        propertyType =
          propertyType.substring(propertyType.lastIndexOf('.') + 1);
        if (!propertyTypesList.contains(propertyType))
          propertyType = "String";
          
        return propertyType;
      }
      catch (Exception x)
      {
        throw new IllegalArgumentException();
      }
    }
    
    /*
     * Read a property value.
     *
     * @param property  name of the property
     * @return value of the property
     */
    public String getPropertyValue(String property)
      throws IllegalArgumentException
    {
      try
      {
        String propertyValue =
          jposEntry.getPropertyValue(property).toString();
          
         return propertyValue;
      }
      catch (IllegalArgumentException iax)
      {
        throw iax;
      }
      catch (Exception x)
      {
        throw new IllegalArgumentException();
      }
    }
    
    /*
     * Query the device's type.
     * JavaPOS devices are "Local" unless their service class
     * starts with com.ibm.retail.AEF.io. If the class name contains
     * "Emulator", the type is "Virtual". If it contains "Proxy",
     * the type is "Remote".
     *
     * @return local/remote/virtual
     */
    public String getType()
    {
      // For example, "com.ibm.retail.AEF.io.MSREmulator" gives "Virtual",
      // "com.ibm.retail.AEF.io.ProxyMSRService" gives "Remote", and a class outside that package
      // gives "Local".
      String type = "Local";
      String deviceServiceClassName =
        jposEntry.getPropertyValue("serviceClass").toString();
      if (deviceServiceClassName.startsWith("com.ibm.retail.AEF.io."))
      {
        if (deviceServiceClassName.indexOf("Emulator") != -1)
          type = "Virtual";
        else if (deviceServiceClassName.indexOf("Proxy") != -1)
          type = "Remote";
      }
        
      return type;
    }
        
    /*
     * Modify a property's value.
     *
     * @param property  name of the property
     * @param newValue  new value of the property
     */
    public void modifyProperty(String property, String newValue) throws IllegalArgumentException
    {
      // The new value keeps the property's current type. For example, an Integer property rejects
      // "abc" with IllegalArgumentException and leaves the old value in place.
      String type = getPropertyType(property);
      Constructor constructor = (Constructor)propertyConstructorsMap.get(type);
      Object typedValue = null;
      
      try
      {
        typedValue = constructor.newInstance(newValue);
      }
      catch (Exception x)
      {
        throw new IllegalArgumentException(newValue);
      }
      
      // The value is replaced only after it has parsed. The remove-then-add step moves the
      // property to the end of a JposEntryImpl's order.
      jposEntry.removeProperty(property);
      jposEntry.addProperty(property, typedValue);
    }
    
    /*
     * Remove a property from the map.
     *
     * @param property  name of the property
     */
    public void removeProperty(String property)
    {
      jposEntry.removeProperty(property);
    }
    
    /*
     * Rename a property.
     *
     * @param oldProperty  name of the old property
     * @param newProperty  name of the new property
     */
    public void renameProperty(String oldProperty, String newProperty)
      throws IllegalArgumentException
    {
      // An unknown old name throws. An existing newProperty is silently overwritten.
      if (!jposEntry.hasPropertyWithName(oldProperty))
        throw new IllegalArgumentException(oldProperty);

      Object value = jposEntry.getPropertyValue(oldProperty);
      jposEntry.removeProperty(oldProperty);
      jposEntry.addProperty(newProperty, value);
    }
    
    /*
     * Change the name of a JPOS device. JPOS logical device names
     * must be unique within a domain.
     *
     * @param name  new device name
     */
    public void rename(String name) throws IllegalArgumentException
    {
      if ((name == null) || (name.trim().length() == 0))
        throw new IllegalArgumentException(name);

      // The new logical name keeps the current domain suffix.
      String logicalName =
        (getDomain().equals("Default")) ? name.trim() :
          name.trim() + '@' + getDomain();

      // Order matters. getName and getDomain read the logicalName property, so the domain entry
      // must be removed before it changes and re-put after it changes.
      domainMap.getDomain(getDomain()).remove(getName());
      jposEntriesMap.remove(jposEntry.getPropertyValue("logicalName").toString());
      jposEntry.removeProperty("logicalName");
      jposEntry.addProperty("logicalName", logicalName);
      jposEntriesMap.put(logicalName, jposEntry);
      domainMap.getDomain(getDomain()).put(getName(), this);
    }

    /*
     * Set this device's domain. Method is called
     * by the referencing domain. It's not intended
     * for this call to result in a device
     * being moved from one domain to another.
     *
     */
    public void setDomain(String domain)
    {
      // Only the logicalName and the jposEntriesMap key are updated here. The owning Domain
      // re-keys or re-inserts the device itself.
      String logicalName = null;

      if ((domain == null) || (domain.trim().length() == 0) ||
          (domain.equals("Default")))
      {
        logicalName = getName();
      }
      else
        logicalName = getName() + '@' + domain.trim();
        
      jposEntriesMap.remove(jposEntry.getPropertyValue("logicalName").toString());
      jposEntry.removeProperty("logicalName");
      jposEntry.addProperty("logicalName", logicalName);
      jposEntriesMap.put(logicalName, jposEntry);
    }

    private JposEntry jposEntry;
  }

  private static class JcommDevice implements Device
  {
    /*
     * Construct a SerialPort.
     *
     * @param domain  name of the domain (unique within SystemManager)
     * @param device  name of the device (unique within the domain)
     * @param category  name of the category (unique within SystemManager)
     * @param type  "Local" for normal, "Remote" for proxied.
     */
    JcommDevice(String domain, String device, String category, String type)
    {
      this.domain = domain;
      this.name   = device;
      this.category = category;
      this.type   = type;
    }
    
    /*
     * Add a property and its value to the map.
     *
     * @param property  name of the property
     * @param type  "Boolean", "Byte", "String", "Short", "Integer", "Long", "Float", "Double"
     * @param value  value of the property
     */
    public void addProperty(String property, String type, String value)
      throws IllegalArgumentException
    {
      try
      {
        // The value is converted to the requested type. Any failure, such as an unknown type or a
        // bad value, becomes IllegalArgumentException after a stack trace is printed.
        propertiesMap.put(property,
          ((Constructor)propertyConstructorsMap.get(type)).
          newInstance(value));
      }
      catch (Exception x)
      {
        x.printStackTrace();
        
        throw new IllegalArgumentException();
      }
    }
    
    /*
     * Nothing to release.
     */
    public void destroy()
    {
    }
    
    /*
     * Fetch the device's category.
     *
     * @return always "SerialPort"
     */
    public String getCategory()
    {
      return "SerialPort";
    }
    
    /*
     * return the device's domain.
     *
     * @return the name of the domain which
     * this device is definitively associated
     * with.
     */
    public String getDomain()
    {
      return domain;
    }
    
    /*
     * Fetch the device's name.
     *
     * @return device name
     */
    public String getName()
    {
      return name;
    }
    
    /*
     * return the property
     * names
     *
     * @return the property names
     */
    public String[] getProperties()
    {
      return (String[])propertiesMap.keySet().toArray(new String[propertiesMap.size()]);
    }

    /*
     * Get the type of a property's value.
     *
     * @param property  name of the property
     * @return the type of the value of the property
     */
    public String getPropertyType(String property)
     throws IllegalArgumentException
    {
      try
      {
       /*
        * Strip the java.lang. prefix off the name
        * of the property's value class.
        */
        return propertiesMap.get(property).getClass().getName().substring(10);
      }
      catch (Exception x)
      {
        throw new IllegalArgumentException();
      }
    }

    /*
     * Fetch a property's value.
     *
     * @param property  name of the property
     * @return value of the property
     */
    public String getPropertyValue(String property)
      throws IllegalArgumentException
    {
      try
      {
        return propertiesMap.get(property).toString();
      }
      catch (Exception x)
      {
        throw new IllegalArgumentException();
      }
    }
    
    /*
     * Query the device's type.
     *
     * @return local/remote/virtual
     */
    public String getType()
    {
      return type;
    }
        
    /*
     * Modify a property's value.
     *
     * @param property  name of the property
     * @param newValue  new value of the property
     */
    public void modifyProperty(String property, String newValue)
      throws IllegalArgumentException
    {
      String type = getPropertyType(property);
      Constructor constructor = (Constructor)propertyConstructorsMap.get(type);
      Object typedValue = null;
      
      try
      {
        typedValue = constructor.newInstance(newValue);
      }
      catch (Exception x)
      {
        throw new IllegalArgumentException(newValue);
      }
      
      propertiesMap.put(property, typedValue);
    }
    
    /*
     * Remove a property from the map.
     *
     * @param property  name of the property
     */
    public void removeProperty(String property)
    {
      propertiesMap.remove(property);
    }
    
    /*
     * Rename a property.
     *
     * @param oldProperty  name of the old property
     * @param newProperty  name of the new property
     */
    public void renameProperty(String oldProperty, String newProperty)
      throws IllegalArgumentException
    {
      // The remove returns null for an unknown name, and that is reported as
      // IllegalArgumentException. Property values are never null here, because they come from
      // wrapper constructors.
      Object value = propertiesMap.remove(oldProperty);

      if (value == null)
        throw new IllegalArgumentException(oldProperty);

      propertiesMap.put(newProperty, value);
    }
    
    /*
     * Rename the device.
     *
     * @param name  new device name
     */
    public void rename(String name) throws IllegalArgumentException
    {
      if ((name == null) || (name.trim().length() == 0))
        throw new IllegalArgumentException();
        
      // The device is re-keyed in its domain under the trimmed name. Any existing device with that
      // name is replaced.
      domainMap.getDomain(domain).remove(this.name);
      this.name = name.trim();
      domainMap.getDomain(domain).put(name.trim(), this);
    }

    /*
     * Called by the owning domain when it is renamed.
     * It's not intended for this call to result in a
     * device being moved from one domain to another.
     *
     */
    public void setDomain(String domain)
    {
      this.domain = domain;
    }

    private String domain;
    private String name;
    private String category;
    private String type;
    private TreeMap propertiesMap = new TreeMap();
  }

    /*
     * A named group of devices, keyed by device name.
     * JavaPOS entries without a domain suffix in their
     * logical name belong to the Default domain.
     * <p>
     * The caller can create additional named domains. When
     * a domain is created, it is initially empty. Devices
     * must be explicitly added to become part of the domain.
     * <p>
     * When a domain is renamed to an empty name, its devices
     * are added to the Default domain, unless the Default
     * domain already contains devices of the same name.
     */
   private static class Domain extends TreeMap
   {
     /*
      * @param name  name of domain (must be unique within SystemManager)
      */
     Domain(String name)
     {
       this.name = name;
     }
     
     /*
      * create a device of the given category
      * and add it to the domain
      */
     public void addDevice(String device, String category, String type)
       throws IllegalArgumentException
     {
      // The category decides the implementation: SerialPort gives a JcommDevice, and every other
      // valid category gives a JposDevice. An invalid category throws IllegalArgumentException.
      Device newDevice;
      
      if (isJposCategory(category))
        newDevice = new JposDevice(name, device, category, type);
      else
        newDevice = new JcommDevice(name, device, category, type);

       // put replaces any device with the same name in this domain. The replaced device is not
       // destroyed.
       put(newDevice.getName(), newDevice);
     }
     
      /*
       * add a device to the domain
       *
       * @param device  device to add
       */
      public void addDevice(Device device)
      {
        // The domain is set first, so the JavaPOS logical name and its jposEntriesMap key carry
        // this domain before the device is stored.
        device.setDomain(getName());
        put(device.getName(), device);
      }
  
      /*
       * find a device in the domain
       *
       * @param device  name of device
       */
      public Device getDevice(String device) throws IllegalArgumentException
      {
        Device deviceEntry = (Device)get(device);
        
        if (deviceEntry == null)
        {
          if (log.isDebugEnabled()) log.debug("no such device: " + device);
  
          throw new IllegalArgumentException();
        }
  
        return deviceEntry;
    }

      /*
       * return the device names
       */
      public String[] getDeviceNames()
      {
        return (String[])keySet().toArray(new String[size()]);
      }
  
      /*
       * get the domain name
       *
       * @return domain name
       */
      String getName()
      {
        return name;
      }

       /*
        * Delete domain and all associated devices.
        */
      public void remove()
      {
        try
        {
          // The iterator's remove is used so the map can be emptied while it is being iterated.
          // The loop ends on NoSuchElementException, and each device is destroyed so its entry
          // leaves jposEntriesMap.
          for (Iterator iterator = keySet().iterator(); ;)
          {
            String deviceName = (String)iterator.next();
            Device device = getDevice(deviceName);
  
            iterator.remove();
            device.destroy();
          }
        }
        catch (NoSuchElementException e)
        {
          if (name != "Default")
              domainMap.remove(name);
        }
      }

      /**
       * Remove a device from the domain; unknown
       * names are ignored.
       *
       * @param deviceName  name of device
       */
      public void removeDevice(String deviceName)
      {
        // Removing an unknown name returns null. The NullPointerException that follows is
        // swallowed, so unknown devices are ignored.
        try
        {
          ((Device)remove(deviceName)).destroy();
        }
        catch (NullPointerException npx) {}
      }
       
      /*
       * rename the Domain
       *
       * @param name  new name
       */
      void rename(String name)
      {
        /*
         * remove from the domainMap
         */
        domainMap.remove(this.name);

        // The domain is unregistered first. An empty or null name then merges its devices into
        // "Default", which is created if absent. Names already present in "Default" are skipped,
        // and the skipped devices stay only in this unregistered domain object.
        if ((name == null) || (name.length() == 0))
        {
          // move our devices into the "Default" domain
          
          Domain domain = domainMap.addDomain("Default");
          
          try
          {
            for (Iterator iterator = keySet().iterator(); ;)
            {
              Device device = getDevice((String)iterator.next());

              // skip devices whose names are already taken in "Default"
              
              if (!domain.containsKey(device.getName()))
               domain.addDevice(device);
            }
          }
          catch (NoSuchElementException e) {}
        }
        else
        {
          // assign new name and re-register again
          
          this.name = name;
          // The domain is re-registered under its new name. Each member then updates its logical
          // name so that JavaPOS entries carry the new suffix.
          domainMap.put(this.name, this);
          
          // tell the member devices the domain name has changed
          
          try
          {
            for (Iterator iterator = keySet().iterator(); ;)
            {
              String deviceName = (String)iterator.next();
              Device device = getDevice(deviceName);
        
              device.setDomain(name);
            }
          }
          catch (NoSuchElementException e) {}
        }
      }
    
      private String name;
    }
  
    private static class DomainMap extends TreeMap
    {
      synchronized
      Domain getDomain(String name)
      {
        return (Domain)get(name);
      }
      
      synchronized
      Domain addDomain(String name)
      {
        // Adding is idempotent: an existing Domain is returned unchanged.
        Domain domain = getDomain(name);
        
        if (domain == null)
        {
          domain = new Domain(name);
          put(name, domain);
        }
        
        return domain;
      }
      
      synchronized
      void removeDomain(String name)
      {
        Domain domain = getDomain(name);
        
        if (domain != null)
          domain.remove();
        remove(name);
      }
  
      /*
       * check to see if a domain exists
       *
       * @return true for exists, false for not
       */
      boolean containsDomain(String name)
      {
        return containsKey(name);
      }
  
      /*
       * return the domain names
       *
       */
      String[] getDomainNames()
      {
        return (String[])keySet().toArray(new String[size()]);
      }
    }
    

  private static boolean isJposCategory(String deviceCategory)
    throws IllegalArgumentException
  {
    return !isJcommCategory(deviceCategory);
  }
    
  private static boolean isJcommCategory(String deviceCategory)
    throws IllegalArgumentException
  {
    // Every category check goes through validateCategoryArg, so an unknown category throws
    // IllegalArgumentException instead of returning false.
    validateCategoryArg(deviceCategory);
    
    return deviceCategory.equals("SerialPort");
  }

  private static String getJposDeviceName(String logicalName)
  {
    String domainName = "Default";
    int index = logicalName.indexOf('@');
    
    if (index == -1) return logicalName;
    
    return logicalName.substring(0, index);
  }

  private static String getJposDomainName(String logicalName)
  {
    String domainName = "Default";
    // Adding 1 makes 0 mean "no '@'". For example, "Scale1@Lane 2" has '@' at index 6, so index is
    // 7 and the domain is "Lane 2".
    int index = logicalName.indexOf('@') + 1;
    
    if (index != 0)
      domainName = logicalName.substring(logicalName.indexOf('@') + 1);
    
    return domainName;
  }
  
  private static String getJposLogicalName(
    String domainName, String deviceName)
  {
    // A null, empty or "Default" domain gives the bare device name. For example, ("Lane 2",
    // "Scale1") gives "Scale1@Lane 2".
    if ((domainName == null) || (domainName.length() == 0) ||
        domainName.equals("Default"))
      return deviceName;
    
    return deviceName + '@' + domainName;
  }
  
  static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch(ClassNotFoundException e)
    {
      // A missing core class is treated as fatal and rethrown as an Error.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Example Corp\n" +
    "5639-P49 \n" +
    "(C) Copyright Example Corp. 2004. All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

  private static final boolean ENABLE_ALL_JPOS_CATEGORIES = false;
  private static final boolean UNITTEST_4960 = true;
  private static final boolean UNIT_TEST = false;
  private static final boolean XUNIT_TEST = false;
  
  private static final String[] EMPTY_STRING_ARRAY = {};
 /*
  * Shared by all instances; created by the
  * first constructor call.
  */
  private static SystemsManagementInterface systemsManager = null;
  private static MgmtInterface AEFIO_MGMT_INTERFACE = null;

  private static final String CATEGORY = "category";
  private static final String DEVICE_SERVER_HOST = "deviceServerHost";
  private static final String DOMAINS = "Domains";
  private static final String LAST_MODIFIED = "lastModified";
  private static final String PORT = "port";
  private static final String PROPERTIES = "properties";
  private static final String TYPE = "type";
  private static final String VALUE = "value";
  private static final String VALUE_NOT_SET = "<value not set>";

  private static final HashMap propertyConstructorsMap = new HashMap();
  private static final ArrayList deviceTypesList = new ArrayList();
  private static final ArrayList deviceCategoriesList = new ArrayList();
  private static final ArrayList propertyTypesList = new ArrayList();

  /**
   * The domain registry, category and type lists, and constructor map are static, so all
   * DeviceAccessorManager instances share one configuration.
   */
  private static final DomainMap domainMap = new DomainMap();
  
 /*
  * Tracks the JposEntry of every JposDevice
  * by its logical name.
  */
  private static final TreeMap jposEntriesMap = new TreeMap();

  // construct a logger for diagnostic messages

  private static final Log log = LogManager.getLog();
  
 /*
  * Cached Class objects for the reflective lookups.
  */
  static Class deviceAccessorManagerClass = null;
  static Class stringClass = null;
  static Class booleanClass = null;
  static Class byteClass = null;
  static Class shortClass = null;
  static Class integerClass = null;
  static Class longClass = null;
  static Class floatClass = null;
  static Class doubleClass = null;
}
