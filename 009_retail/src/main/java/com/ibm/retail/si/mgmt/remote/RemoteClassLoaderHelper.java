/*
 * Serves class bytecode from the local class path to remote callers through an MBean. findClass
 * turns a class name into a path pattern and asks ClassFinder for a matching entry. It hands that
 * entry to readClass, which opens it as a file or jar URL and copies every byte into an array.
 * Both a missing entry and a read error reach the caller as ClassNotFoundException.
 */
package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.ClassFinder;
import com.ibm.retail.si.util.SIUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MBean that returns the bytecode of a class found on the local class path.
 *
 */
public class RemoteClassLoaderHelper implements RemoteClassLoaderHelperMBean {


	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    static Class classFinderClass;

    /**
     * The logger is keyed to the ClassFinder class, which is resolved once and cached in
     * classFinderClass.
     */
    private static final Log LOG = LogFactory.getLog(classFinderClass != null ? classFinderClass : (classFinderClass = classForName("com.ibm.retail.si.mgmt.util.ClassFinder")));

    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.remote.RemoteClassLoaderHelperMBean#findClass(java.lang.String)
     */
    public byte[] findClass(String className) throws ClassNotFoundException {

        try {
            // Dots become slashes and the pattern may match anywhere in an entry: a.b.C gives
            // .*a/b/C.class.
            String regex = ".*".concat(className.replace('.', '/')).concat(".class");
            String entry = null;
            if(SIUtil.isJVM14OrBetter()) {
                entry = ClassFinder.findClass(regex);
            } else {
                ClassFinder.findClass(regex);
            }
            if(entry != null) {
                return readClass(entry);
            } else {
                throw new ClassNotFoundException(className);
            }
        } catch(IOException ioe) {
            // The I/O failure is logged with its cause, but the thrown ClassNotFoundException
            // carries only the class name.
            if(LOG.isWarnEnabled()) {
                LOG.warn(new StringBuffer().append("Error loading class: ").append(className).toString(), ioe);
            }
            throw new ClassNotFoundException(className);
        }
    }


    private static byte[] readClass(String entry) throws IOException {

        String proto = "file";

        // An entry containing .jar!/ points inside an archive and is opened with the jar protocol,
        // e.g. lib/x.jar!/a/b/C.class; anything else is opened as a file.
        if(entry.indexOf(".jar!/") > -1) {
            proto = "jar";
        }
        URL url = new URL(proto, "", 1, entry);

        InputStream is = url.openStream();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int theByte = 0;
        // Copies one byte per read call until the stream reports its end with -1.
        while((theByte = is.read()) != -1) {
            baos.write(theByte);
        }
        is.close();
        baos.close();
        return baos.toByteArray();
    }

    /**
     * Resolves a class by name; a ClassNotFoundException is rethrown as a NoClassDefFoundError
     * with it as the cause.
     */
    static Class classForName(String s) {
        Class cls;
        try {
            cls = Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception) {
        	throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
        return cls;
    }
    
}
