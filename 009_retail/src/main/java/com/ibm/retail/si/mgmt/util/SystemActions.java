package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.Version;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SystemActions {

    /**
     * toolkit version and copyright message
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Shared by the static initializer, the lookups and the test routines; every message except
     * the "Test FAILED" lines and the info messages in the test routines is guarded by a level
     * check.
     */
    private static Log log = LogFactory.getLog(SystemActions.class);

    /**
     * Set to true by whichever library loads successfully, so it stays false only when both loads
     * fail and does not tell which library is present.
     */
    public static boolean libLoaded = false;

    static {
        // Catches Throwable because a missing library raises UnsatisfiedLinkError, an Error.
        // Without this, class initialization would fail and every later use of SystemActions would
        // throw.
        try {
            if (log.isDebugEnabled()) {
                log.debug("Loading shared library: sireboot");
            }
            System.loadLibrary("sireboot");
            libLoaded = true;
            if (log.isInfoEnabled()) {
                log.info("Loaded shared library: sireboot");
            }
        } catch (Throwable t) {
            if (log.isWarnEnabled()) {
                log.warn("Unable to load native system control library: sireboot");
            }
            if (log.isDebugEnabled()) {
                log.debug("Unable to load native system control library: sireboot", t);
            }
        }
        // Kept in its own try so a failure to load sireboot does not stop sinetwork from loading,
        // and the reverse.
        try {
            if (log.isDebugEnabled()) {
                log.debug("Loading shared library: sinetwork");
            }
            System.loadLibrary("sinetwork");
            libLoaded = true;
            if (log.isInfoEnabled()) {
                log.info("Loaded shared library: sinetwork");
            }
        } catch (Throwable t) {
            if (log.isWarnEnabled()) {
                log.warn("Unable to load native system control library: sinetwork");
            }
            if (log.isDebugEnabled()) {
                log.debug("Unable to load native system control library: sinetwork", t);
            }
        }
    }

    /**
     * Restart the system.
     */
    public static native void reboot();

    /**
     * Restart the system.
     * @param forceCloseClient flag passed to the native implementation
     */
    public static native void reboot(int forceCloseClient);
    

    /**
     * Shutdown the system.
     */
    public static native void shutdown();

    /**
     * Retrieves the MACAddress associated with the IP address
     * Note: This is an operating system specific call
     * @param ip, represents the ip address as a string
     * @return byte[], an empty array if the lookup failed
     */
    public static byte[] lookupMACAddress(String ip) {
    	if (log.isDebugEnabled()) {
			log.debug("Looking up MAC Address for Interface with IP - " + ip);
		}
    	// Stays zero-length when the native call throws, for example with UnsatisfiedLinkError if
    	// the native library holding getMACAddress was never loaded. Whatever the native call
    	// returns otherwise is passed back unchanged.
    	byte[] bIP = new byte[0];
    	try {
    		bIP = getMACAddress(ip);
    	} catch (Throwable t) {
    		if(log.isWarnEnabled()) {
    			log.warn("Unable to lookup MAC Address for Interface with IP - " + ip);
    		}
    	}
        return bIP;        
    }

    /**
     * Resolved through JNI from a library loaded in the static initializer. If neither library
     * provides it, the call throws, and lookupMACAddress absorbs that.
     */
    private static native byte[] getMACAddress(String ip);

    /*
     * Retrieves the NetworkMask for the IPAddress
     * Note: This is an operating system specific call
     * @param ip, represents the ip address as a string
     * @return String, in the form a.b.c.d, an empty string if the lookup failed
     */
    public static String lookupNetworkMask(String ip) {
    	if (log.isDebugEnabled()) {
			log.debug("Looking up Network Mask for Interface with IP - " + ip);
		}
    	// Same fallback pattern as lookupMACAddress: an empty string is returned if getNetworkMask
    	// throws, otherwise the native result is passed through.
    	String mask = "";
    	try {
    		mask = getNetworkMask(ip);
    	} catch (Throwable t) {
    		if(log.isWarnEnabled()) {
    			log.warn("Unable to lookup Network Mask for Interface with IP - " + ip);
    		}    		
    	}
    	return mask;    	
    }
    
    private static native String getNetworkMask(String ip);
    
    
	/**
	 * Runs the single-call checks first, then the two 10000-pass loops. Each check only logs its
	 * inputs and results, so the outcome has to be read from the log.
	 */
	public static void main(String[] args) {
		testlookupMACAddress();
		testlookupMACAddressLoopbackIP();
		testlookupMACAddressNonExistentIP();
		testlookupMACAddressInvalidIP();
		testlookupNetworkMask();
		testlookupNetworkMaskLoopbackIP();
		testlookupNetworkMaskNonExistentIP();
		testlookupNetworkMaskInvalidIP();
		testMACMemLeak();
		testNetworkMaskMemLeak();

		// Exits with status 0 whatever the checks logged, including "Test FAILED" lines.
		System.exit(0);
	}

	private static void testlookupMACAddress() {

		try {
			// getLocalHost throws UnknownHostException when the local host name cannot be
			// resolved. The catch below then logs the failure and skips the lookup.
			String ip = InetAddress.getLocalHost().getHostAddress();
			log.info("testlookupMACAddress(): Local IP: " + ip);
			byte[] MAC = lookupMACAddress(ip);
			// A failed lookup shows up here as the hex form of a zero-length array, not as an
			// exception.
			log.info("testlookupMACAddress(): Local MAC: " + StringUtils.bytesToHexString(MAC));			

		} catch (UnknownHostException e) {
			if (log.isWarnEnabled()) {
				log.warn("testlookupMACAddress(): Caught UnknownHostException");
				e.printStackTrace();
			}
			log.warn("Test FAILED");
		}
	}

	private static void testlookupMACAddressLoopbackIP() {
		String ip = "127.0.0.1";
		log.info("testlookupMACAddressLoopbackIP(): Local IP: " + ip);
		byte[] MAC = lookupMACAddress(ip);
		log.info("testlookupMACAddressLoopbackIP(): Local MAC: " + StringUtils.bytesToHexString(MAC));			
	}

	private static void testlookupMACAddressNonExistentIP() {
		String ip = "142.142.142.142";
		log.info("testlookupMACAddressNonExistentIP(): Local IP: " + ip);
		byte[] MAC = lookupMACAddress(ip);
		log.info("testlookupMACAddressNonExistentIP(): Local MAC: " + StringUtils.bytesToHexString(MAC));			
	}

	private static void testlookupMACAddressInvalidIP() {
		// The malformed input goes straight to the native call. Any Throwable it raises is caught
		// in lookupMACAddress, so this routine only logs.
		String ip = "ThisIsNotAnIP";
		log.info("testlookupMACAddressInvalidIP(): Local IP: " + ip);
		byte[] MAC = lookupMACAddress(ip);
		log.info("testlookupMACAddressInvalidIP(): Local MAC: " + StringUtils.bytesToHexString(MAC));			
	}

	private static void testlookupNetworkMask() {			
		try {
			String ip = InetAddress.getLocalHost().getHostAddress();
			log.info("testlookupNetworkMask(): Local IP: " + ip);
			String mask = lookupNetworkMask(ip);
			log.info("testlookupNetworkMask(): Local Netmask: " + mask);
		} catch (UnknownHostException e) {
			if (log.isWarnEnabled()) {
				log.warn("testlookupNetworkMask(): Caught UnknownHostException");
				e.printStackTrace();
			}
			log.warn("testlookupNetworkMask(): Test FAILED");
		}
	}

	private static void testlookupNetworkMaskLoopbackIP() {		
		String ip = "127.0.0.1";
		log.info("testlookupNetworkMaskLoopbackIP(): Local IP: " + ip);
		String mask = lookupNetworkMask(ip);
		log.info("testlookupNetworkMaskLoopbackIP(): Local Netmask: " + mask);
	}

	private static void testlookupNetworkMaskNonExistentIP() {		
		String ip = "142.142.142.142";
		log.info("testlookupNetworkMaskNonExistentIP(): Local IP: " + ip);
		String mask = lookupNetworkMask(ip);
		log.info("testlookupNetworkMaskNonExistentIP(): Local Netmask: " + mask);
	}

	private static void testlookupNetworkMaskInvalidIP() {		
		String ip = "ThisIsNotAnIP";
		log.info("testlookupNetworkMaskInvalidIP(): Local IP: " + ip);
		String mask = lookupNetworkMask(ip);
		log.info("testlookupNetworkMaskInvalidIP(): Local Netmask: " + mask);
	}

	/**
	 * Resolves the local address once and returns early if that fails, so the loop always has a
	 * real address to use.
	 */
	private static void testMACMemLeak() {		
		String ip = null;
		try {
			ip = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			if (log.isWarnEnabled()) {
				log.warn("testMACMemLeak(): Caught UnknownHostException");
				e.printStackTrace();
			}
			log.warn("testMACMemLeak(): Test FAILED");
			return;
		}
		// Each pass makes four lookups, so 10000 passes give 40000 native calls. Repeating them
		// this many times lets memory growth in the native code show up over the run.
		for (int i = 0; i < 10000; i++) {
			log.info("testMACMemLeak(): Local IP [" + i + "-Good] :" + ip);
			byte[] MAC = lookupMACAddress(ip);
			log.info("testMACMemLeak(): Local MAC [" + i + "-Good] :" + StringUtils.bytesToHexString(MAC));			
			log.info("testMACMemLeak(): Local IP [" + i + "-Loopback] :" + "127.0.0.1");
			MAC = lookupMACAddress("127.0.0.1");
			log.info("testMACMemLeak(): Local MAC [" + i + "]-NonExist :" + StringUtils.bytesToHexString(MAC));	
			log.info("testMACMemLeak(): Local IP [" + i + "-NonExist] :" + "142.142.142.142");
			MAC = lookupMACAddress("142.142.142.142");
			log.info("testMACMemLeak(): Local MAC [" + i + "]-NonExist :" + StringUtils.bytesToHexString(MAC));			
			log.info("testMACMemLeak(): Local IP [" + i + "]-Invalid :" + "ThisIsNotAnIP");
			MAC = lookupMACAddress("ThisIsNotAnIP");
			log.info("testMACMemLeak(): Local MAC [" + i + "]-Invalid :" + StringUtils.bytesToHexString(MAC));						
		}
	}

	/**
	 * Mirrors testMACMemLeak for network masks, returning early if the local address cannot be
	 * resolved.
	 */
	private static void testNetworkMaskMemLeak() {		
		String ip = null;
		try {
			ip = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			if (log.isWarnEnabled()) {
				log.warn("testNetworkMaskMemLeak(): Caught UnknownHostException");
				e.printStackTrace();
			}
			log.warn("testNetworkMaskMemLeak(): Test FAILED");
			return;
		}
		// Makes four lookups per pass, 40000 getNetworkMask calls in total, with the same four
		// inputs as the MAC loop.
		for (int i = 0; i < 10000; i++) {
			log.info("testNetworkMaskMemLeak(): Local IP [" + i + "-Good] :" + ip);
			String mask = lookupNetworkMask(ip);
			log.info("testNetworkMaskMemLeak(): Local Netmask [" + i + "-Good] :" + mask);	
			log.info("testNetworkMaskMemLeak(): Local IP [" + i + "-Loopback] :" + "127.0.0.1");
			mask = lookupNetworkMask("127.0.0.1");
			log.info("testNetworkMaskMemLeak(): Local Netmask [" + i + "]-NonExist :" + mask);	
			log.info("testNetworkMaskMemLeak(): Local IP [" + i + "-NonExist] :" + "142.142.142.142");
			mask = lookupNetworkMask("142.142.142.142");
			log.info("testNetworkMaskMemLeak(): Local Netmask [" + i + "]-NonExist :" + mask);			
			log.info("testNetworkMaskMemLeak(): Local IP [" + i + "]-Invalid :" + "ThisIsNotAnIP");
			mask = lookupNetworkMask("ThisIsNotAnIP");
			log.info("testNetworkMaskMemLeak(): Local Netmask [" + i + "]-Invalid :" + mask);						
		}
	}	
}
