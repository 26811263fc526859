/*
 * Exposes a hard-totals device service to remote callers. Each public method casts the object from
 * the inherited getDeviceService() to HardTotalsService12, or to HardTotalsService13 for the power
 * members, forwards its arguments unchanged and returns the result. Every method maps failures the
 * same way. A JposException passes through as is and a failed cast becomes JPOS_E_ILLEGAL. Any
 * other exception becomes a RemoteException when isZombie() is true, JPOS_E_CLOSED when no service
 * is present, or JPOS_E_FAILURE wrapping the cause. No instance fields are declared here; the
 * service and the zombie test come from RemoteDeviceControlImpl.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.services.HardTotalsService12;
import jpos.services.HardTotalsService13;

/**
 * Package-private, so only code in com.ibm.retail.AEF.io can create it. It keeps no hard-totals
 * data of its own and delegates each call to the current device service.
 */
class RemoteHardTotalsControl extends RemoteDeviceControlImpl implements RemoteHardTotalsControl14 {

    /**
     * Compile-time constant holding a license notice. Because it is static final String, any class
     * that reads it gets the text inlined at compile time.
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n5639-P49 \n(C) Copyright Example Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /**
     * The DeviceServer is only passed upward. Every method below reaches the device through the
     * inherited getDeviceService() and isZombie().
     */
    RemoteHardTotalsControl(DeviceServer deviceServer) throws RemoteException {
        super(deviceServer);
    }

    // ----------------------------------------------------------------
    // Hardtotals120-specific methods
    // ----------------------------------------------------------------

    public boolean getCapErrorDetection() throws JposException, RemoteException {
        // The cast sits inside the try together with the call, so a wrong service type and a
        // missing service are both reported as JposException or RemoteException rather than
        // escaping as unchecked exceptions.
        try {
            // If getDeviceService() returns null, the cast of null still succeeds and the call
            // throws NullPointerException. The generic catch below then reports that as
            // JPOS_E_CLOSED, unless the control is a zombie.
            return ((HardTotalsService12)getDeviceService()).getCapErrorDetection();
        } catch (JposException jx) {
            // The same exception object is rethrown, so the service's error code reaches the
            // caller intact. Without this clause, catch (Exception) would rewrap it as
            // JPOS_E_FAILURE.
            throw jx;
        } catch (ClassCastException ccx) {
            // Reached when the service object does not implement HardTotalsService12; a
            // ClassCastException raised inside the service call is reported the same way. This
            // clause has to come before catch (Exception), otherwise the compiler rejects it as
            // unreachable.
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            // Tested before the null check, so a zombie control gets a RemoteException even when
            // its service is also null.
            if (isZombie()) {
                // Reported with the RMI exception type rather than JposException, so the caller's
                // device-error handling does not receive it.
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                // Example: getDeviceService() returns null, the null cast passes, the call throws
                // NullPointerException, isZombie() is false, and the caller gets JPOS_E_CLOSED
                // built from the code alone.
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                // Covers any remaining failure, such as a RuntimeException from the service.
                // x.toString() supplies the class name and message as the description, and x is
                // kept as the origin exception.
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * Same forwarding and mapping as getCapErrorDetection. Nothing is cached, so each call goes to
     * the service again.
     */
    public boolean  getCapSingleFile() throws JposException, RemoteException {
        try {
            return ((HardTotalsService12)getDeviceService()).getCapSingleFile();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * The value is only forwarded. beginTrans, commitTrans and rollback below never consult it, so
     * they reach the service whatever it reports.
     */
    public boolean  getCapTransactions() throws JposException, RemoteException {
        try {
            return ((HardTotalsService12)getDeviceService()).getCapTransactions();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * The service's int is returned as is. No range check is made, so any value, negative
     * included, reaches the caller unchanged.
     */
    public int  getFreeData() throws JposException, RemoteException {
        try {
            return ((HardTotalsService12)getDeviceService()).getFreeData();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * The count is not stored here, so findByIndex below makes no bounds check of its own against
     * it.
     */
    public int  getNumberOfFiles() throws JposException, RemoteException {
        try {
            return ((HardTotalsService12)getDeviceService()).getNumberOfFiles();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * Forwarded without scaling or checking, like the other int getters in this class.
     */
    public int  getTotalsSize() throws JposException, RemoteException {
        try {
            return ((HardTotalsService12)getDeviceService()).getTotalsSize();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * Read from the service on every call. Nothing in this class records whether beginTrans,
     * commitTrans or rollback ran.
     */
    public boolean  getTransactionInProgress() throws JposException, RemoteException {
        try {
            return ((HardTotalsService12)getDeviceService()).getTransactionInProgress();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * The void wrappers share the same catch chain. A normal return means only that the service
     * call returned without throwing.
     */
    public void  beginTrans() throws JposException, RemoteException {
        try {
            ((HardTotalsService12)getDeviceService()).beginTrans();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * fileID and timeout are forwarded unmodified. Checking the file handle and the timeout value
     * is left entirely to the service.
     */
    public void  claimFile(int fileID, int timeout) throws JposException, RemoteException {
        try {
            ((HardTotalsService12)getDeviceService()).claimFile(fileID, timeout);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * No local flag is changed here or in rollback, so getTransactionInProgress still depends only
     * on what the service reports.
     */
    public void  commitTrans() throws JposException, RemoteException {
        try {
            ((HardTotalsService12)getDeviceService()).commitTrans();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * totalRecordSizes is handed on without a null or length check, and numberOfRecords and
     * validate are passed exactly as received.
     */
    public void  create(String fileName, int[] totalRecordSizes, int numberOfRecords, boolean validate) throws JposException, RemoteException {
        try {
            ((HardTotalsService12)getDeviceService()).create(fileName, totalRecordSizes, numberOfRecords, validate);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * Takes a file name rather than a fileID, unlike the claim, release, read and write members.
     */
    public void  delete(String fileName) throws JposException, RemoteException {
        try {
            ((HardTotalsService12)getDeviceService()).delete(fileName);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * fileID and fileAttr are result arrays passed straight to the service. This wrapper neither
     * allocates nor inspects them, so a null or zero-length array reaches the service as given.
     */
    public void  find(String fileName, int[] fileID, int[] fileAttr) throws JposException, RemoteException {
        try {
            ((HardTotalsService12)getDeviceService()).find(fileName, fileID, fileAttr);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * fileName is a result array forwarded like those of find. fileIndex is not checked against
     * getNumberOfFiles here.
     */
    public void  findByIndex(int fileIndex, String[] fileName) throws JposException, RemoteException {
        try {
            ((HardTotalsService12)getDeviceService()).findByIndex(fileIndex, fileName);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * data, countInChars and countInStatus are forwarded in this order; any bounds check against
     * the buffer length is left to the service.
     */
    public void  read(int fileID, byte[] data, int countInChars, int countInStatus) throws JposException, RemoteException {
        try {
            ((HardTotalsService12)getDeviceService()).read(fileID, data, countInChars, countInStatus);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * Takes only a fileID, with the same forwarding and error mapping as validateData below.
     */
    public void  recalculateValidationData(int fileID) throws JposException, RemoteException {
        try {
            ((HardTotalsService12)getDeviceService()).recalculateValidationData(fileID);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * Counterpart of claimFile. Nothing here tracks which files are claimed, so releasing a file
     * that was never claimed is decided by the service.
     */
    public void  releaseFile(int fileID) throws JposException, RemoteException {
        try {
            ((HardTotalsService12)getDeviceService()).releaseFile(fileID);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * Identifies the file by fileID, not by its current name. The new name is passed unchecked.
     */
    public void  rename(int fileID, String fileName) throws JposException, RemoteException {
        try {
            ((HardTotalsService12)getDeviceService()).rename(fileID, fileName);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * Uses the HardTotalsService12 cast like beginTrans and commitTrans, so all three fail the
     * same way on a service of another type.
     */
    public void  rollback() throws JposException, RemoteException {
        try {
            ((HardTotalsService12)getDeviceService()).rollback();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * Takes a single byte rather than an array, together with the fileID; both are forwarded as
     * given.
     */
    public void  setAll(int fileID, byte data) throws JposException, RemoteException {
        try {
            ((HardTotalsService12)getDeviceService()).setAll(fileID, data);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * Shares its parameter shape with recalculateValidationData above; the service decides the
     * outcome.
     */
    public void  validateData(int fileID) throws JposException, RemoteException {
        try {
            ((HardTotalsService12)getDeviceService()).validateData(fileID);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * Mirrors read: the same four parameters in the same order, forwarded without checks.
     */
    public void  write(int fileID, byte[] data, int countInChars, int countInStatus) throws JposException, RemoteException {
        try {
            ((HardTotalsService12)getDeviceService()).write(fileID, data, countInChars, countInStatus);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }
    // ----------------------------------------------------------------
    // Hardtotals130-specific methods
    // ----------------------------------------------------------------
	public int getCapPowerReporting()
		throws JposException, RemoteException {
        // From here on the cast is to HardTotalsService13. A service that implements only
        // HardTotalsService12 therefore gets JPOS_E_ILLEGAL for these power members while the
        // members above keep working.
        try {
            // The int is returned without translation into any local constant.
            return ((HardTotalsService13)getDeviceService()).getCapPowerReporting();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }

    /**
     * Uses the same HardTotalsService13 cast, so it fails in the same way as getCapPowerReporting
     * on a service of the older type.
     */
    public int  getPowerNotify() throws JposException, RemoteException {
        try {
            return ((HardTotalsService13)getDeviceService()).getPowerNotify();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * notify is forwarded unchanged. Any rejection of an unsupported value comes back from the
     * service as a JposException through the first catch.
     */
    public void  setPowerNotify(int notify) throws JposException, RemoteException {
        try {
            ((HardTotalsService13)getDeviceService()).setPowerNotify(notify);
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }


    /**
     * Read-only in this class: there is no setter, and each call asks the service afresh.
     */
    public int  getPowerState() throws JposException, RemoteException {
        try {
            return ((HardTotalsService13)getDeviceService()).getPowerState();
        } catch (JposException jx) {
            throw jx;
        } catch (ClassCastException ccx) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
        } catch (Exception x) {
            if (isZombie()) {
                throw new RemoteException("zombie");
            } else if (getDeviceService() == null) {
                throw new JposException(JposConst.JPOS_E_CLOSED);
            } else {
                throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
            }
        }
    }
}
