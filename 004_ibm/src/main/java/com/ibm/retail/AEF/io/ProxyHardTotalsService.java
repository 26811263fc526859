/*
 * Exposes a hard-totals device to JavaPOS callers by forwarding every property and method of the
 * 1.4 service interface to the remote device control returned by the inherited
 * getRemoteDeviceControl(). Each forwarding method casts that object to the 1.2 or 1.3 remote
 * interface the call belongs to and invokes the same-named method with the arguments unchanged.
 * Failures are mapped onto JposException codes: a failed cast becomes JPOS_E_ILLEGAL, a
 * RemoteException becomes JPOS_E_OFFLINE, and anything else becomes JPOS_E_CLOSED or
 * JPOS_E_FAILURE depending on whether a remote control is present. The remote control class is
 * looked up by name once and cached in a static field.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.HardTotalsService14;

/**
 * Keeps no instance fields of its own; each call goes to whatever getRemoteDeviceControl() returns
 * at that moment, so every result comes from the remote side and nothing is cached locally.
 */
class ProxyHardTotalsService extends ProxyDeviceService implements HardTotalsService14 {

    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n" +
        "5639-P49 \n" +
        "(C) Copyright IBM Corp. 2004. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /**
     * Shared by all instances and filled lazily by getRemoteDeviceControlClass, so it stays null
     * until the first call; there is no synchronization, and concurrent first calls may each run
     * the lookup and store its result.
     */
    static Class remoteHardTotalsControlClass;

    /**
     * Factory used in place of the private constructor; a JposException raised while the
     * superclass initialises the service propagates to the caller unchanged.
     */
    static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry)
        throws JposException {
        return new ProxyHardTotalsService(logicalDeviceName, jposEntry);
    }

    /**
     * Private so that instances come only from newInstance; all set-up is delegated to the
     * superclass with the logical name and configuration entry.
     */
    private ProxyHardTotalsService(String logicalDeviceName, JposEntry jposEntry)
        throws JposException {
        super(logicalDeviceName, jposEntry);
    }

    /**
     * Resolves the remote control class by name on the first call and returns the cached Class
     * afterwards; a missing class makes classForName throw NoClassDefFoundError instead of
     * returning null, so the cache never holds a failed lookup.
     */
    protected Class getRemoteDeviceControlClass() {
        return remoteHardTotalsControlClass == null ?
            (remoteHardTotalsControlClass = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl")) :
            remoteHardTotalsControlClass;
    }

    /**
     * Uses the JavaPOS encoding major * 1000000 + minor * 1000 + build, so 1004000 reads as 1.4.0,
     * matching the 1.4 service interface this class implements.
     */
    protected int getProxyDeviceServiceVersion() {
        return 1004000;
    }
    
	/**
	 * Reads the capability through the 1.2 remote interface. JposException is caught first so that
	 * errors already coded by the remote side pass through unchanged instead of being rewrapped by
	 * the final catch. If the remote object does not implement RemoteHardTotalsControl12, the cast
	 * fails and the caller gets JPOS_E_ILLEGAL. If no remote control is set, casting null
	 * succeeds, but the call throws NullPointerException; the final catch then sees null and
	 * reports JPOS_E_CLOSED.
	 */
	public boolean getCapErrorDetection()
		throws JposException {
		try {
        	return ((RemoteHardTotalsControl12)getRemoteDeviceControl()).getCapErrorDetection();
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			// getRemoteDeviceControl() is queried again after the failure, so the choice between
			// CLOSED and FAILURE reflects its value at that point; FAILURE keeps x as the cause
			// and uses x.toString() as the message.
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	/**
	 * Same forwarding and error mapping as getCapErrorDetection; when the remote call fails there
	 * is no local default value, only the mapped exception.
	 */
	public boolean getCapSingleFile()
		throws JposException {
		try {
        	return ((RemoteHardTotalsControl12)getRemoteDeviceControl()).getCapSingleFile();
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	/**
	 * The transaction methods beginTrans, commitTrans and rollback below forward even when this
	 * reports false; any refusal has to come back from the remote side as a JposException, which
	 * reaches the caller unchanged.
	 */
	public boolean getCapTransactions()
		throws JposException {
		try {
        	return ((RemoteHardTotalsControl12)getRemoteDeviceControl()).getCapTransactions();
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	/**
	 * Returns the remote value as is; nothing here compares it with getTotalsSize or
	 * getNumberOfFiles.
	 */
	public int getFreeData()
		throws JposException {
		try {
        	return ((RemoteHardTotalsControl12)getRemoteDeviceControl()).getFreeData();
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	/**
	 * Valid fileIndex arguments for the methods below are not checked against this count here;
	 * out-of-range indexes are left for the remote control to reject.
	 */
	public int getNumberOfFiles()
		throws JposException {
		try {
        	return ((RemoteHardTotalsControl12)getRemoteDeviceControl()).getNumberOfFiles();
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	public int getTotalsSize()
		throws JposException {
		try {
        	return ((RemoteHardTotalsControl12)getRemoteDeviceControl()).getTotalsSize();
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	/**
	 * No local flag backs this property; every read is a remote call and can fail with
	 * JPOS_E_OFFLINE like any other.
	 */
	public boolean getTransactionInProgress()
		throws JposException {
		try {
        	return ((RemoteHardTotalsControl12)getRemoteDeviceControl()).getTransactionInProgress();
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	/**
	 * Void methods follow the same pattern: success is signalled only by returning without an
	 * exception, and the remote interface has no return value to inspect.
	 */
	public void beginTrans()
		throws JposException {
		try {
        	((RemoteHardTotalsControl12)getRemoteDeviceControl()).beginTrans();
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	/**
	 * fileIndex and timeout are forwarded untouched; any waiting for the claim happens inside the
	 * remote call, so the calling thread is held until that call returns or throws.
	 */
	public void claimFile(int fileIndex, int timeout)
		throws JposException {
		try {
        	((RemoteHardTotalsControl12)getRemoteDeviceControl()).claimFile(fileIndex, timeout);
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	public void commitTrans()
		throws JposException {
		try {
        	((RemoteHardTotalsControl12)getRemoteDeviceControl()).commitTrans();
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	/**
	 * Under the JavaPOS convention, the new file's handle comes back in hTotalsFile[0]; the array
	 * is handed to the remote control as given, and its length and the size value are not checked
	 * here.
	 */
	public void create(String fileName, int[] hTotalsFile, int size, boolean errorDetection)
		throws JposException {
		try {
        	((RemoteHardTotalsControl12)getRemoteDeviceControl()).create(fileName, hTotalsFile, size, errorDetection);
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	public void delete(String fileName)
		throws JposException {
		try {
        	((RemoteHardTotalsControl12)getRemoteDeviceControl()).delete(fileName);
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	/**
	 * Both hTotalsFile and size are JavaPOS-style output arrays whose results are read from
	 * element 0; they are passed to the remote control as given, so a null or empty array reaches
	 * the remote side unchecked.
	 */
	public void find(String fileName, int[] hTotalsFile, int[] size)
		throws JposException {
		try {
        	((RemoteHardTotalsControl12)getRemoteDeviceControl()).find(fileName, hTotalsFile, size);
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	/**
	 * fileName is an output array; the name found for fileIndex is returned in its first element.
	 */
	public void findByIndex(int fileIndex, String[] fileName)
		throws JposException {
		try {
        	((RemoteHardTotalsControl12)getRemoteDeviceControl()).findByIndex(fileIndex, fileName);
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	/**
	 * data, offset and count go to the remote control unchanged, with no check against data.length
	 * here. A bounds problem therefore surfaces from the remote side, either as its own
	 * JposException or, if it throws anything else, as JPOS_E_FAILURE.
	 */
	public void read(int fileIndex, byte[] data, int offset, int count)
		throws JposException {
		try {
        	((RemoteHardTotalsControl12)getRemoteDeviceControl()).read(fileIndex, data, offset, count);
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	public void recalculateValidationData(int fileIndex)
		throws JposException {
		try {
        	((RemoteHardTotalsControl12)getRemoteDeviceControl()).recalculateValidationData(fileIndex);
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	/**
	 * Forwarded whether or not this proxy saw a matching claimFile; whether releasing an unclaimed
	 * file is an error is decided by the remote control.
	 */
	public void releaseFile(int fileIndex)
		throws JposException {
		try {
        	((RemoteHardTotalsControl12)getRemoteDeviceControl()).releaseFile(fileIndex);
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	public void rename(int fileIndex, String newName)
		throws JposException {
		try {
        	((RemoteHardTotalsControl12)getRemoteDeviceControl()).rename(fileIndex, newName);
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	/**
	 * Like beginTrans and commitTrans, this keeps no record of whether a transaction is open, so
	 * calling it outside one is judged only by the remote side.
	 */
	public void rollback()
		throws JposException {
		try {
        	((RemoteHardTotalsControl12)getRemoteDeviceControl()).rollback();
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	/**
	 * The single byte value and the fileIndex are passed through unchanged; no claim or
	 * transaction state is checked here before forwarding.
	 */
	public void setAll(int fileIndex, byte value)
		throws JposException {
		try {
        	((RemoteHardTotalsControl12)getRemoteDeviceControl()).setAll(fileIndex, value);
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	public void validateData(int fileIndex)
		throws JposException {
		try {
        	((RemoteHardTotalsControl12)getRemoteDeviceControl()).validateData(fileIndex);
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


	/**
	 * Mirrors read: offset and count are forwarded without a range check, and remote-side errors
	 * are mapped the same way.
	 */
	public void write(int fileIndex, byte[] data, int offset, int count)
		throws JposException {
		try {
        	((RemoteHardTotalsControl12)getRemoteDeviceControl()).write(fileIndex, data, offset, count);
		}
		catch (JposException jx) {
			throw jx;
		}
		catch (ClassCastException ccx) {
			throw new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch (RemoteException rx) {
			throw new JposException(JPOS_E_OFFLINE);
		}
		catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JPOS_E_CLOSED);
			else
				throw new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}

    /**
     * From here on the casts use the 1.3 interface. If the remote control implements only the 1.2
     * one, these calls fail with JPOS_E_ILLEGAL and the message "illegal method", while the 1.2
     * methods above keep working.
     */
    public int getCapPowerReporting() throws JposException {

        // HardTotals 1.3 methods

        try {
            return ((RemoteHardTotalsControl13) getRemoteDeviceControl()).getCapPowerReporting();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    public int getPowerNotify() throws JposException {

        // HardTotals 1.3 methods

        try {
            return ((RemoteHardTotalsControl13) getRemoteDeviceControl()).getPowerNotify();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * The value is forwarded without checking it against getCapPowerReporting; any rejection has
     * to come from the remote control.
     */
    public void setPowerNotify(final int powerNotify) throws JposException {

        // HardTotals 1.3 methods

        try {
            ((RemoteHardTotalsControl13) getRemoteDeviceControl()).setPowerNotify(powerNotify);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    public int getPowerState() throws JposException {

        // HardTotals 1.3 methods

        try {
            return ((RemoteHardTotalsControl13) getRemoteDeviceControl()).getPowerState();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, which is an Error, so
     * getRemoteDeviceControlClass needs no throws clause and catch (Exception) blocks such as
     * those above do not catch it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfx) {
            throw new NoClassDefFoundError(cnfx.getMessage());
        }
    }

}
