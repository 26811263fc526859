package com.ibm.retail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.Date;

/**
 * Construct a file giving the versions information of various packages.
 *
 */
public final class Version {
    public static final String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2004,2008. All Rights Reserved.\n\n";

    public static final String FILE_NAME = "RSSVer.cur";
        
    /** No instances */
    private Version() {}
    
    /**
     * Report on versions information
     * @param args not used
     */
    public static void main(String[] args) {
        // The same version text is printed here and again written to the report file by report().
        System.out.println(getVersions());
        report();
        System.out.println("Please see " +Version.FILE_NAME +" for details" );
        
    }
    
    public static void report() {
        try {
            PrintWriter out = 
                new PrintWriter(new FileWriter(new File(FILE_NAME) ));
            
            out.print(getCurrentDate() + separator);
            out.print(getVersions() + separator);
            out.print(getSystemInfo() + separator);
            out.print(Version.getCopyRight());
            
            out.flush();
            out.close();
        } catch (IOException ix) {
            // Failures writing the report are ignored.
        } 
    }
    
    public static String getVersions() {
        // Despite its name this holds the method name looked up on each listed class, not a class
        // name.
        final String className = "getVersion";
        // Each class is optional: one that is absent or lacks a public getVersion() method is
        // simply left out of the result.
        String[] classNames = {
            "com.ibm.retail.si.common.Version",
            "com.ibm.retail.AEF.Version",
            "com.ibm.retail.saf.provider.Version",
            "com.ibm.retail.AEF.io.Version",
            "com.ibm.retail.si.mgmt.Version",
            "com.ibm.sureview.Version",
            "com.ibm.retail.di.Version",
            "com.ibm.retail.si.bc.Version",  
            "com.ibm.retail.si.bc.events.Version", 
            "com.ibm.retail.si.saf.Version",
            "com.ibm.retail.si.sicompat.Version"
        };
        
        StringBuffer msg = new StringBuffer();
        String ver = null;
        for (int i=0; i<classNames.length; i++) {
            ver = null;
            ver = getPackageVersion(classNames[i], className);
            // A null version means the class or method was unavailable; only non-null versions are
            // appended, each followed by a line separator.
            if (ver != null) {
                msg.append(ver);
                msg.append(separator);
            }
        }

        return msg.toString();
    }
    
    public static String getCurrentDate() {
        Date now = new Date();

        // Uses the default locale and time zone, so the date text varies between machines.
        DateFormat format = DateFormat.getDateTimeInstance();

        return format.format(now);
    }
    
    public static String getCopyRight()
    {
        return COPYRIGHT;
    }
    
    public static String getSystemInfo() {
        StringBuffer msg = new StringBuffer();
        msg.append("Current system information:" + separator);
        msg.append(System.getProperty("os.name") + ", version: ");
        msg.append(System.getProperty("os.version") + separator);
        msg.append("jvm verdor: " + System.getProperty("java.vendor") 
                + ", version: ");
        msg.append(System.getProperty("java.version"));

        return msg.toString();
    }

    /**
     * Use reflection to call the version method of the specified class.
     * Ignore any exceptions and return.
     * 
     * @param className the class that provides the version information
     * @param methodName the method that returns the version information
     * @return String The version information returned for the package, or
     * null if information is not available.
     */
    private static String getPackageVersion(String className, String methodName) {
        Class c = null;
        Method m = null;
        String version = null;
        
        try {
            c = Class.forName(className);
            // A null parameter-type array matches a public method taking no arguments.
            m = c.getMethod(methodName, (Class[]) null);
           
            // The method should be static
            version = (String)m.invoke(null, (Object[]) null);
        } catch (ClassNotFoundException x) {
            // Ignore
        } catch (NoSuchMethodException x) {
            // Ignore
        } catch (IllegalAccessException x) {
            // Ignore
        } catch (InvocationTargetException x) {
            // Ignore
        }

        // Null whenever any of the caught reflection failures occurred. A version method that is
        // not static throws an unchecked exception, as does a return value that is not a String.
        return version;
    }

    /**
     * Newline
     */
    public static final String separator = System.getProperty("line.separator");

}
