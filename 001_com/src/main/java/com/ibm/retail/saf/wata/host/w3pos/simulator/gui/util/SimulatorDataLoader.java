/*
 * Reads simulator data from two properties resources on the system classpath and turns numbered
 * key groups into arrays of scanner, MSR and symbology objects. The load methods must run first.
 * loadProperties fills the entries used by getScannerData and getMSRData, and loadSymbologies
 * fills the separate set used by getSymbologies. Each getter builds its array once and then
 * returns the cached array. If nothing matched, the result stays null and the scan repeats on the
 * next call. A malformed key with a recognised prefix ends the whole process with exit status 1.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui.util;

import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.AccountNumber;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.ExpirationDate;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.FirstName;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.MSRData;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.MiddleInitial;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.ServiceCode;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.Suffix;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.Surname;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.Title;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.Track1Data;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.Track1DiscretionaryData;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.Track2Data;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.Track2DiscretionaryData;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.Track3Data;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.Track4Data;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.scanner.data.ScanData;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.scanner.data.ScanLabel;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.scanner.data.ScannerData;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.scanner.data.Symbology;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

public class SimulatorDataLoader {

    /**
     * Entries from propertiesFile; null until loadProperties finds the resource.
     */
    Properties props = null;
    /**
     * Entries from symbologiesPropertiesFile, filled only by loadSymbologies.
     */
    Properties props1 = null;
    String propertiesFile = "simulator.data";
    String symbologiesPropertiesFile = "symbologies.data";
    /**
     * Cached results of the three getters. Null means the array has not been built yet or no key
     * matched.
     */
    Object[] scannerData = null;
    Object[] msrData = null;
    Object[] symbologiesData = null;

    /**
     * Replaces only the main data resource name; the symbologies resource stays
     * "symbologies.data".
     */
    public SimulatorDataLoader(String dataFileName) {
        this.propertiesFile = dataFileName;
    }

    public SimulatorDataLoader() {
    }

    /**
     * Resolves the name through the system class loader, so it is looked up on the classpath
     * rather than in the working directory. When the resource is missing, props keeps its earlier
     * value and only a message is printed. Read errors are printed, not thrown.
     */
    public void loadProperties() {
        try {
            InputStream is = null;
            is = ClassLoader.getSystemResourceAsStream(this.propertiesFile);
            if (is != null) {
                props = new Properties();
                props.load(is);
                is.close();
            } else {
                System.out.println("Could not find " + this.propertiesFile + " in the classpath.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same lookup and error handling as loadProperties, but for the symbologies resource,
     * and stores the result in props1.
     */
    public void loadSymbologies() {
        try {
            InputStream is = null;
            is = ClassLoader.getSystemResourceAsStream(this.symbologiesPropertiesFile );
            if (is != null) {
                props1 = new Properties();
                props1.load(is);
                is.close();
            } else {
                System.out.println("Could not find " + this.symbologiesPropertiesFile + " in the classpath.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects one Symbology per key of the form Symbology-N, each parsed from that key's value;
     * other keys are skipped. The order follows the Properties enumeration, which is hash order
     * rather than file order. Returns null when props1 was never filled or no key matches.
     */
    public Object[] getSymbologies() {
        if (symbologiesData == null) {
            ArrayList al = null;

            if (props1 != null) {
                Enumeration enumeration = props1.propertyNames();

                while (enumeration.hasMoreElements()) {
                    Object object = enumeration.nextElement();

                    if (object != null) {
                        String key = (String)object;

                        if (key.startsWith("Symbology-")) {
                            String[] splitKeys = null;
                            // Splitting on a hyphen must give exactly two parts. "Symbology-3"
                            // gives 3, while "Symbology-3-a" exits the program.
                            splitKeys = key.split("-");

                            if (splitKeys.length != 2) {
                                System.out.println("Error Reading Properties File. UnSupported Data Format " + key);
                                System.exit(1);
                            }
                            String stringInt = splitKeys[1];
                            if (al == null) {
                                al = new ArrayList();
                            }
                            // Rebuilding the key from its suffix gives back the same key, so this
                            // reads the value of the entry just enumerated.
                            al.add(new Symbology(props1.getProperty("Symbology-" + stringInt)));
                        }
                    }
                }
            }

            if (al != null) {
                symbologiesData = al.toArray();
            }
        }
        return symbologiesData;
    }

    /**
     * Builds one ScannerData per Scanner_Name_N key and fills it from Scanner_ScanData_N,
     * Scanner_ScanLabel_N and Scanner_Symbology_N. A missing companion key gives a wrapper that
     * holds null. A missing symbology gives a null name and code 0.
     */
    public Object[] getScannerData() {
        if (scannerData == null) {
            ArrayList al = null;

            if (props != null) {
                Enumeration enumeration = props.propertyNames();

                while (enumeration.hasMoreElements()) {
                    Object obj = enumeration.nextElement();
                    if (obj != null) {
                        String key = (String)obj;
                        if (key.startsWith("Scanner_Name_")) {
                            String splitKeys[] = null;
                            // Splitting on underscores must give exactly three parts, so N itself
                            // may not contain an underscore. "Scanner_Name_12" gives 12, while
                            // "Scanner_Name_1_b" exits.
                            splitKeys = key.split("_");
                            if (splitKeys.length != 3) {
                                System.out.println("Error Reading Properties File. UnSupported Data Format " + key);
                                System.exit(1);
                            }
                            String dataInt = splitKeys[2];
                            String dataName = props.getProperty("Scanner_Name_" + dataInt);
                            // The list is created as soon as a name key is seen, so once any such
                            // key exists the result is an array, possibly empty, rather than null.
                            if (al == null) {
                                al = new ArrayList();
                            }
                            if (dataName != null) {
                                ScannerData sd = new ScannerData(dataName);
                                sd.setScanData(new ScanData(props.getProperty("Scanner_ScanData_" + dataInt)));
                                sd.setScanLabel(new ScanLabel(props.getProperty("Scanner_ScanLabel_" + dataInt)));
                                sd.setSymbology(new Symbology(props.getProperty("Scanner_Symbology_" + dataInt)));
                                al.add(sd);
                            }
                        }
                    }
                }
            }
            if (al != null) {
                scannerData = al.toArray();
            }
        }
        return scannerData;
    }

    /**
     * Uses the same scheme as getScannerData, but for MSR_Name_N keys. Each entry gets fourteen
     * fields from MSR_<Field>_N keys, and missing keys are passed to the field constructors as
     * null.
     */
    public Object[] getMSRData() {
        if (msrData == null) {
            ArrayList al = null;
            if (props != null) {
                Enumeration enumeration = props.propertyNames();
                while (enumeration.hasMoreElements()) {
                    Object obj = enumeration.nextElement();
                    if (obj != null) {
                        String key = (String)obj;
                        if (key.startsWith("MSR_Name_")) {
                            String splitKeys[] = null;
                            splitKeys = key.split("_");
                            if (splitKeys.length != 3) {
                                System.out.println("Error Reading Properties File. UnSupported Data Format " + key);
                                System.exit(1);
                            }
                            String dataInt = splitKeys[2];
                            
                            // For example, "MSR_Name_4" leads to MSR_AccountNumber_4,
                            // MSR_Track2Data_4 and the other fields with the same suffix.
                            String dataName = props.getProperty("MSR_Name_" + dataInt);
                            
                            if (al == null) {
                                al = new ArrayList();
                            }
                            if (dataName != null) {
                                MSRData md = new MSRData(dataName);
                                md.setAccountNumber(new AccountNumber(props.getProperty("MSR_AccountNumber_" + dataInt)));
                                md.setExpirationDate(new ExpirationDate(props.getProperty("MSR_ExpirationDate_" + dataInt)));
                                md.setFirstName(new FirstName(props.getProperty("MSR_FirstName_" + dataInt)));
                                md.setSurname(new Surname(props.getProperty("MSR_Surname_" + dataInt)));
                                md.setMiddleInitial(new MiddleInitial(props.getProperty("MSR_MiddleInitial_" + dataInt)));
                                md.setTitle(new Title(props.getProperty("MSR_Title_" + dataInt)));
                                md.setServiceCode(new ServiceCode(props.getProperty("MSR_ServiceCode_" + dataInt)));
                                md.setSuffix(new Suffix(props.getProperty("MSR_Suffix_" + dataInt)));
                                md.setTrack1Data(new Track1Data(props.getProperty("MSR_Track1Data_" + dataInt)));
                                md.setTrack2Data(new Track2Data(props.getProperty("MSR_Track2Data_" + dataInt)));
                                md.setTrack3Data(new Track3Data(props.getProperty("MSR_Track3Data_" + dataInt)));
                                md.setTrack4Data(new Track4Data(props.getProperty("MSR_Track4Data_" + dataInt)));
                                md.setTrack1DiscretionaryData(new Track1DiscretionaryData(props.getProperty("MSR_Track1DiscretionaryData_" + dataInt)));
                                md.setTrack2DiscretionaryData(new Track2DiscretionaryData(props.getProperty("MSR_Track2DiscretionaryData_" + dataInt)));
                                al.add(md);
                            }
                        }
                    }
                }
            }
            if (al != null) {
                msrData = al.toArray();
            }
        }
        return msrData;
    }

    /**
     * Only loads the default simulator.data resource. It reports a missing resource but builds no
     * data arrays.
     */
    public static void main(String[] args) {
        SimulatorDataLoader sdl = new SimulatorDataLoader();
        sdl.loadProperties();
    }

}
