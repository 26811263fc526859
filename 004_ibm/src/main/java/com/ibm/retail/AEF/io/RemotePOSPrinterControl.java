package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.services.POSPrinterService12;
import jpos.services.POSPrinterService13;

/**
 * Remote POSPrinterControl server object. Each method delegates to the real
 * device service object held by the device server. All RemoteXControl objects,
 * such as this one, should extend RemoteDeviceControlImpl.
 */
class RemotePOSPrinterControl extends RemoteDeviceControlImpl implements RemotePOSPrinterControl14 {
	/**
	 * No method in this class reads this. As a public static final String it is a compile-time
	 * constant, so any class that references it keeps its own copy of the text until that class is
	 * recompiled.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5639-P49 \n(C) Copyright IBM Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/** Constructor
	 * @param ds		Device server instance
	 */
	RemotePOSPrinterControl(final DeviceServer ds) throws RemoteException {
		// The device server goes to the superclass. This class declares no fields of its own and
		// fetches the service through getDeviceService() on every call, so nothing is captured at
		// construction.
		super(ds);
	}
	
	/**
	 * This method retrieves the character set capability of the printer.
	 * @return The character set capability code reported by the device service.
	 */
	public int getCapCharacterSet() throws JposException, RemoteException {
		// Every method in this class has the same shape: cast the current service to the interface
		// level that defines the call, delegate to it, then map any failure. Callers depend on the
		// order of the catch clauses below, so keep that order when adding methods.
		try {
			// A null service gets past this cast, because casting null never throws. It fails on
			// the call itself with NullPointerException, and the last handler sorts that case out.
			return ((POSPrinterService12)getDeviceService()).getCapCharacterSet();
		} catch (JposException jx) {
			// Rethrown untouched so the caller gets the service's own error code and extended
			// code. Without this clause the broad handler below would wrap it again as
			// JPOS_E_FAILURE.
			throw jx;
		} catch (ClassCastException ccx) {
			// This means the service object does not implement POSPrinterService12. The clause
			// must stay ahead of the Exception clause, and Java enforces that for a subclass. A
			// ClassCastException thrown from inside the service call also lands here and is
			// reported the same way.
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); 
		} catch (Exception x) {
			// This test runs before the null test. A control for which isZombie() is true
			// therefore always reports RemoteException, even when its service is also null.
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			// Any other exception, runtime ones included, becomes JPOS_E_FAILURE. Its toString()
			// is the message and the exception itself is kept as the origin, so the caller can
			// still see the cause.
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/** This method determines if concurrent journal station output and operation 
	 * with another POSPrinter station can be accomplished.  If so,
	 * {@link com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printNormal} allows printing
	 * of the String while continuing normal processing.
	 * @return <code>true</code> if the POSPrinter can   
	 * print to the Journal station when performing another POSPrinter operation; <br>
	 * <code>false</code> if the POSPrinter cannot perform journal printing concurrently.
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printNormal
	 */
	public boolean getCapConcurrentJrnRec() throws JposException, RemoteException {
		// The boolean is returned exactly as the service reports it. Nothing is cached, so each
		// call reaches the service again.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapConcurrentJrnRec();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/** This method determines if concurrent journal station output and operation 
	 * with another POSPrinter station can be accomplished.  If so,
	 * {@link com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printNormal} allows printing
	 * to the journal station of the String while continuing normal processing.
	 * @return <code>true</code> if <code>printNormal</code> 
	 * will not wait for completion of journal printing to return control; <br> 
	 * <code>false</code> otherwise.
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printNormal
	 */
	public boolean getCapConcurrentJrnSlp() throws JposException, RemoteException {
		// A false answer comes from the device. A service without the 1.2 interface gives
		// JPOS_E_ILLEGAL instead, so callers can tell the two cases apart.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapConcurrentJrnSlp();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/** This method determines if concurrent receipt station output and operation 
	 * with another POSPrinter station can be accomplished.
	 * @return <code>true</code> if the POSPrinter can   
	 * print to the Receipt station when performing another POSPrinter operation;
	 *  <code>false</code> if the POSPrinter cannot perform receipt printing concurrently.
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printNormal
	 */
	public boolean getCapConcurrentRecSlp() throws JposException, RemoteException {
		// This side does not check or adjust the capability value; the failure mapping is the same
		// as in getCapCharacterSet.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapConcurrentRecSlp();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method reports whether the printer as a cover sensor that detects 
	 * if the printer cover is open.  
	 * @return <code>true</code> if the cover sensor exists; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapCoverSensor() throws JposException, RemoteException {
		// If the service has been cleared, this reports JPOS_E_CLOSED rather than returning false.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapCoverSensor();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method reports whether the journal station supports 
	 * multiple print colors.  
	 * @return 	<code>true</code> if the device has multiple print colors; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapJrn2Color() throws JposException, RemoteException {
		// Only the journal station's answer is forwarded. The receipt and slip stations have their
		// own getters further down.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapJrn2Color();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if bold print is supported on the journal station. 
	 * @return <code>true</code> if the device can do bold printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapJrnBold() throws JposException, RemoteException {
		// There is no state check of its own here. Whether the call is allowed before the device
		// is opened or enabled is for the service to decide and report.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapJrnBold();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if double high character printing is supported on the journal station.
	 * @return <code>true</code> if the device can do Dhigh printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapJrnDhigh() throws JposException, RemoteException {
		// A JposException from the service passes through with its original code and message.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapJrnDhigh();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if double wide character printing is supported on the
	 * journal station.
	 * @return <code>true</code> if the device can do Dwide printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapJrnDwide() throws JposException, RemoteException {
		// The value is not combined with getCapJrnDhigh. Each capability is asked of the service
		// separately.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapJrnDwide();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if simultaneous double wide character and double high
	 * printing is supported on the journal station.
	 * @return <code>true</code> if the device can do Dwide/Dhigh printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapJrnDwideDhigh() throws JposException, RemoteException {
		// The combined capability is read directly from the service, not derived from the Dwide
		// and Dhigh answers.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapJrnDwideDhigh();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method returns whether a journal paper empty sensor exists
	 * @return <code>true</code> if the Journal sensor exists; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapJrnEmptySensor() throws JposException, RemoteException {
		// The sensor capability is forwarded as is. getJrnEmpty reports the current paper state
		// separately.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapJrnEmptySensor();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if italic print is supported on the 
	 * journal station.
	 * @return <code>true</code> if the device can do italic printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapJrnItalic() throws JposException, RemoteException {
		// A RemoteException from this method comes only from the zombie branch; the service call
		// itself raises no RemoteException.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapJrnItalic();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method reports whether the journal station has
	 * a near-end sensor
	 * @return <code>true</code> if the Journal sensor exists; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapJrnNearEndSensor() throws JposException, RemoteException {
		// This is the capability only. The near-end state itself comes from getJrnNearEnd.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapJrnNearEndSensor();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * This method reports whether the journal station is present.
	 */
	public boolean getCapJrnPresent() throws JposException, RemoteException {
		// If the journal station is absent, the answer is false; it is not an exception.
		// Exceptions here mean the call could not be made at all.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapJrnPresent();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if underline print is supported on the journal station.
	 * @return <code>true</code> if the device can do underline printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapJrnUnderline() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapJrnUnderline();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method reports whether the receipt station supports multiple 
	 * print colors.  
	 * @return 	<code>true</code> if the device can do multiple color printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapRec2Color() throws JposException, RemoteException {
		// This is the receipt-station counterpart of getCapJrn2Color and follows the same mapping.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapRec2Color();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/** 
	 * This method determines if 1D bar code printing is supported 
	 * on the receipt station.
	 * @return <code>true</code> if the device can do 1D bar code printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapRecBarCode() throws JposException, RemoteException {
		// A service that implements POSPrinterService12 but fails internally with a runtime
		// exception is reported as JPOS_E_FAILURE, not JPOS_E_ILLEGAL.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapRecBarCode();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if bit map printing is supported on the
	 * receipt station
	 * @return <code>true</code> if the device can do bit map printing; <br>
	 * <code>false</code> otherwise.
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printBitmap
	 */
	public boolean getCapRecBitmap() throws JposException, RemoteException {
		// The answer comes straight from the service. printBitmap does not consult it before
		// delegating.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapRecBitmap();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if bold print is supported on the
	 * receipt station.
	 * @return <code>true</code> if the device can do bold printing; <br>
	 * <code>false</code> otherwise. 
	 */
	public boolean getCapRecBold() throws JposException, RemoteException {
		// The value is forwarded unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapRecBold();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if double high character printing is supported on the
	 * receipt station.
	 * @return <code>true</code> if the device can do Dhigh printing; <br>
	 * <code>false</code> otherwise. 
	 */
	public boolean getCapRecDhigh() throws JposException, RemoteException {
		// Dhigh, Dwide and their combination are three separate queries to the service.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapRecDhigh();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if double wide character printing is supported on the
	 * receipt station
	 * @return <code>true</code> if the device can do Dwide printing; <br>
	 * <code>false</code> otherwise. 
	 */
	public boolean getCapRecDwide() throws JposException, RemoteException {
		// The value is returned as the service reports it.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapRecDwide();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if simultaneous double wide character and double high
	 * printing is supported on the receipt station.
	 * @return <code>true</code> if the device can do Dwide/Dhigh printing; <br>
	 * <code>false</code> otherwise. 
	 */
	public boolean getCapRecDwideDhigh() throws JposException, RemoteException {
		// The combined capability is not computed from the two single ones here.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapRecDwideDhigh();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method returns whether the paper empty sensor exists
	 * on the receipt station.
	 * @return <code>true</code> if the Receipt sensor exists; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapRecEmptySensor() throws JposException, RemoteException {
		// The capability is forwarded. getRecEmpty reports whether paper is actually out.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapRecEmptySensor();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if italic print is supported on the
	 * receipt station.
	 * @return <code>true</code> if the device can do italic printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapRecItalic() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapRecItalic();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if bit map rotate printing by 90 degrees is
	 * supported on the receipt station.
	 * @return <code>true</code> if the device can do rotate 90 degree printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapRecLeft90() throws JposException, RemoteException {
		// Each rotation direction has its own capability getter. This one is not derived from
		// getCapRecRight90 or getCapRecRotate180.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapRecLeft90();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method returns whether the receipt station has
	 * a near-end sensor.
	 * @return <code>true</code> if the Receipt sensor exists; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapRecNearEndSensor() throws JposException, RemoteException {
		// This reports the sensor's presence, not its current state; getRecNearEnd reports the
		// state.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapRecNearEndSensor();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method reports the existence of a knife or other 
	 * cutting device in the receipt station.
	 */
	public boolean getCapRecPapercut() throws JposException, RemoteException {
		// cutPaper does not consult this before delegating, so an unsupported cut is reported by
		// the service itself.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapRecPapercut();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method reports whether the receipt station is present.
	 */
	public boolean getCapRecPresent() throws JposException, RemoteException {
		// The answer is returned as the service gives it.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapRecPresent();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if bit map rotate printing by 270 degrees is
	 * supported on the receipt station.
	 * @return <code>true</code> if the device can do rotate 270 degree printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapRecRight90() throws JposException, RemoteException {
		// This is the opposite rotation to getCapRecLeft90 and is queried independently.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapRecRight90();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if bit map rotate printing by 180 degrees is
	 * supported on the receipt station.
	 * @return <code>true</code> if the device can do rotate 180 degree printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapRecRotate180() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapRecRotate180();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if stamp printing is supported on the receipt station.
	 * @return <code>true</code> if the device can do stamp printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapRecStamp() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapRecStamp();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if underline print is supported on the receipt station.
	 * @return <code>true</code> if the device can do underline printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapRecUnderline() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapRecUnderline();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method reports whether the slip station supports multiple 
	 * print colors.  
	 * @return 	<code>true</code> if the device can do multiple color printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapSlp2Color() throws JposException, RemoteException {
		// This is the slip-station counterpart of getCapRec2Color.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapSlp2Color();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/** 
	 * This method determines if 1D bar code printing is supported 
	 * on the slip station.
	 * @return <code>true</code> if the device can do 1D bar code printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapSlpBarCode() throws JposException, RemoteException {
		// printBarCode does not check this before delegating.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapSlpBarCode();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if bit map printing is supported on the slip station.
	 * @return <code>true</code> if the device can do bit map printing; <br>
	 * <code>false</code> otherwise.
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printBitmap
	 */ 
	public boolean getCapSlpBitmap() throws JposException, RemoteException {
		// printBitmap does not check this before delegating.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapSlpBitmap();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if bold print is supported on the slip station.
	 * @return <code>true</code> if the device can do bold printing; <br>
	 * <code>false</code> otherwise. 
	 */
	public boolean getCapSlpBold() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapSlpBold();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/** 
	 * This method determines if double high character printing is supported on the
	 * slip station.
	 * @return <code>true</code> if the device can do Dhigh printing; <br>
	 * <code>false</code> otherwise. 
	 */
	public boolean getCapSlpDhigh() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapSlpDhigh();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if double wide character printing is supported on the
	 * slip station.
	 * @return <code>true</code> if the device can do Dwide printing; <br>
	 * <code>false</code> otherwise. 
	 */
	public boolean getCapSlpDwide() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapSlpDwide();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if simultaneous double wide character and double high
	 * printing is supported on the slip station.
	 * @return <code>true</code> if the device can do Dwide/Dhigh printing; <br>
	 * <code>false</code> otherwise. 
	 */
	public boolean getCapSlpDwideDhigh() throws JposException, RemoteException {
		// This is read directly and not derived from the slip Dwide and Dhigh answers.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapSlpDwideDhigh();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method returns whether a slip paper empty sensor exists
	 * on the slip station.
	 * @return <code>true</code> if the slip sensor exists; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapSlpEmptySensor() throws JposException, RemoteException {
		// The capability is forwarded. getSlpEmpty gives the current state.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapSlpEmptySensor();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if slip paper occupies the full vertical print area.
	 * @return <code>true</code> if the area between the slip insertion slot and the start of the print area
     * can be fully occupied by the slip paper: this results in <code>FlagWhenIdle</code> being reported
     * regardless of whether paper is present in the slip station. <br>
	 * <code>false</code> otherwise. 
	 */
	public boolean getCapSlpFullslip() throws JposException, RemoteException {
		// The value is returned unchanged. This class does not use it to adjust what
		// getFlagWhenIdle reports.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapSlpFullslip();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if italic print is supported on the slip station.
	 * @return <code>true</code> if the device can do italic printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapSlpItalic() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapSlpItalic();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if bit map rotate printing by 90 degrees is
	 * supported on the slip station.
	 * @return <code>true</code> if the device can do rotate 90 degree printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapSlpLeft90() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapSlpLeft90();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method returns whether the slip station has
	 * a near-end sensor
	 * @return <code>true</code> if the slip sensor exists; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapSlpNearEndSensor() throws JposException, RemoteException {
		// This is the capability only. The state comes from getSlpNearEnd.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapSlpNearEndSensor();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method reports whether the slip station is present.
	 */
	public boolean getCapSlpPresent() throws JposException, RemoteException {
		// If the slip station is absent, the answer is false; it is not an exception.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapSlpPresent();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if bit map rotate printing by 270 degrees is
	 * supported on the slip station.
	 * @return <code>true</code> if the device can do rotate 270 degree printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapSlpRight90() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapSlpRight90();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if bit map rotate printing by 180 degrees is
	 * supported on the slip station.
	 * @return <code>true</code> if the device can do rotate 180 degree printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapSlpRotate180() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapSlpRotate180();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines if underline print is supported on the slip station.
	 * @return <code>true</code> if the device can do underline printing; <br>
	 * <code>false</code> otherwise.
	 */
	public boolean getCapSlpUnderline() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapSlpUnderline();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method determines whether the printer supports transaction mode printing.  
	 * @return <code>true</code> if the printer supports transaction-mode printing; <br>
	 * <code>false</code> otherwise.
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printNormal
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#transactionPrint
	 */
	public boolean getCapTransaction() throws JposException, RemoteException {
		// transactionPrint does not consult this before delegating.
		try {
			return ((POSPrinterService12)getDeviceService()).getCapTransaction();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method returns the current setting for the asynchronous property.  This property 
	 * determines if the methods perform synchronously or asynchronously.  During 
	 * synchronous operation, control is not returned until the operation has 
	 * completed.  During asynchronous operation, only basic parameter checking 
	 * is performed before the method returns; the operation is performed in 
	 * background and the registered listener is notified of the progress and/or 
	 * completion of the operation.
	 * @return <code>true</code> for asynchronous operation; <br> 
	 * <code>false</code> for synchronous operation.
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printBitmap
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printBarCode
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printNormal
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printImmediate
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printTwoNormal
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#validateData
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#cutPaper
	 */
	public boolean getAsyncMode() throws JposException, RemoteException {
		// The mode is read back from the service each time. This class keeps no copy of it.
		try {
			return ((POSPrinterService12)getDeviceService()).getAsyncMode();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method sets the asynchronous mode.
	 * @param asyncmode	<code>true</code> for asynchronous operation;
	 * <code>false</code> for synchronous operation.
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printBitmap
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printBarCode
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printNormal
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printImmediate
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printTwoNormal
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#validateData
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#cutPaper
	 */
	public void setAsyncMode(final boolean asyncmode) throws JposException, RemoteException {
		// The flag is forwarded unchanged. Because no copy is kept here, getAsyncMode reads back
		// whatever the service now holds.
		try {
			((POSPrinterService12)getDeviceService()).setAsyncMode(asyncmode);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method returns the current character set used for printing.   
	 * Refer to the CapCharacterSet for a description of the values.  
	 * @return Current character set.  
	 */
	public int getCharacterSet() throws JposException, RemoteException {
		// The integer code is returned as the service reports it, without translation.
		try {
			return ((POSPrinterService12)getDeviceService()).getCharacterSet();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method sets the current character set used for printing.   
	 * Refer to the CapCharacterSet for a description of the values. 
	 * @param charset 	Current character set.  
	 */
	public void setCharacterSet(final int charset) throws JposException, RemoteException {
		// There is no range check on charset here. If the service rejects a value, its
		// JposException comes back unchanged.
		try {
			((POSPrinterService12)getDeviceService()).setCharacterSet(charset);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method returns a comma delimited String containing a list of character sets 
	 * supported by the device.
	 */
	public String getCharacterSetList() throws JposException, RemoteException {
		// The list string is returned as produced. Splitting it on commas is left to the caller,
		// and a null from the service is returned as null.
		try {
			return ((POSPrinterService12)getDeviceService()).getCharacterSetList();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * (Device Event) This method returns an indication of whether the printer cover is currently open.
	 */
	public boolean getCoverOpen() throws JposException, RemoteException {
		// This is the current cover state, read fresh on every call.
		try {
			return ((POSPrinterService12)getDeviceService()).getCoverOpen();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * (Device Event) This method returns the current error level of the POSPrinter.   
	 * Refer to <code>ErrorLevel</code> for a list of the possible values.
	 */
	public int getErrorLevel() throws JposException, RemoteException {
		// The error level is returned as the service holds it at the moment of the call.
		try {
			return ((POSPrinterService12)getDeviceService()).getErrorLevel();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * (Device Event) This method returns the station where the error occurred if 
	 * the ErrorLevel property is ErrorLevel.Fail, or the recovery station if 
	 * the ErrorLevel.Recoverable.  
	 */
	public int getErrorStation() throws JposException, RemoteException {
		// The meaning of the value depends on getErrorLevel. This class reads the two separately,
		// so a caller reads two moments.
		try {
			return ((POSPrinterService12)getDeviceService()).getErrorStation();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * (Device Event) This method returns the error string. This property is used to assist applications 
	 * during development and testing: it is not intended for use in a 
	 * production environment.
	 */
	public String getErrorString() throws JposException, RemoteException {
		// The string is returned unchanged and may be null if the service returns null.
		try {
			return ((POSPrinterService12)getDeviceService()).getErrorString();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method returns whether the POSPrinter Event based busy 
	 * signalling mechanism is enabled.
	 * @return 	<code>true</code> if busy signalling is enabled 
	 * 		<code>false</code> if busy signalling is not enabled.
	 */ 
	public boolean getFlagWhenIdle() throws JposException, RemoteException {
		// The flag is read from the service, not tracked here.
		try {
			return ((POSPrinterService12)getDeviceService()).getFlagWhenIdle();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method enables or disables the POSPrinter Event based busy
	 * signalling mechanism.
	 * @param flag	<code>true</code> to enable busy signalling,
	 * <code>false</code> to disable busy signalling.
	 */
	public void setFlagWhenIdle(final boolean flag) throws JposException, RemoteException {
		// The flag is forwarded unchanged. Any event that setting it causes comes from the
		// service.
		try {
			((POSPrinterService12)getDeviceService()).setFlagWhenIdle(flag);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method returns a String containing a list of font typeface names for graphic 
	 * based printers.
	 */
	public String getFontTypefaceList() throws JposException, RemoteException {
 		// The list string is returned unchanged. It is not parsed or validated on this side.
 		try {
			return ((POSPrinterService12)getDeviceService()).getFontTypefaceList();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * (Device Event) This method returns an indication of whether the journal 
	 * station paper supply is empty.
	 */
	public boolean getJrnEmpty() throws JposException, RemoteException {
		// This is the current journal paper state, read fresh on every call.
		try {
			return ((POSPrinterService12)getDeviceService()).getJrnEmpty();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method returns a boolean value indicating whether the POSPrinter 
	 * is set to "letter quality" journal printing.
	 * @return 	<code>true</code> if the POSPrinter is in letter quality journal printing mode,
	 * <code>false</code> if user is in draft quality journal printing mode.
	 */
	public boolean getJrnLetterQuality() throws JposException, RemoteException {
		// The mode is read back from the service.
		try {
			return ((POSPrinterService12)getDeviceService()).getJrnLetterQuality();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This allows the POSPrinter "letter quality" journal printing mode to be queried and modified.
	 * @param lq <code>true</code> to set the POSPrinter to letter quality journal printing mode,
	 * <code>false</code> to set the POSPrinter to draft quality printing mode.
	 */
	public void setJrnLetterQuality(final boolean lq) throws JposException, RemoteException {
		// The flag is forwarded unchanged.
		try {
			((POSPrinterService12)getDeviceService()).setJrnLetterQuality(lq);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This allows the journal station print line width to be queried and modified.
	 * @return 	The number of print columns for the journal station.
	 */
	public int getJrnLineChars() throws JposException, RemoteException {
		// The column count is returned as the service reports it.
		try {
			return ((POSPrinterService12)getDeviceService()).getJrnLineChars();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This allows the journal station print line width to be queried and modified.
	 * @param lineChars The number of print columns for the journal station.
	 */
	public void setJrnLineChars(final int lineChars) throws JposException, RemoteException {
		// Zero, negative or unlisted values are passed on as given. Any rejection is the service's
		// JposException.
		try {
			((POSPrinterService12)getDeviceService()).setJrnLineChars(lineChars);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This returns a list of the possible values for the number of columns for the Journal station.
	 */
	public String getJrnLineCharsList() throws JposException, RemoteException {
		// The list string is returned unparsed.
		try {
			return ((POSPrinterService12)getDeviceService()).getJrnLineCharsList();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This allows the vertical line height of journal station to be queried and modified.
	 */
	public int getJrnLineHeight() throws JposException, RemoteException {
		// The value is returned unchanged, in the service's current units.
		try {
			return ((POSPrinterService12)getDeviceService()).getJrnLineHeight();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This allows the vertical line height of journal station to be queried and modified.
	 * @param lineHeight the height, in vertical dots, of the character cell of the journal station.
	 */
	public void setJrnLineHeight(final int lineHeight) throws JposException, RemoteException {
		// The height is forwarded as given. It is not converted to other units or range-checked.
		try {
			((POSPrinterService12)getDeviceService()).setJrnLineHeight(lineHeight);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This allows the journal station line spacing to be queried and modified.
	 * @return 	The number of vertical dots between consecutive lines on the journal station.
	 */
	public int getJrnLineSpacing() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getJrnLineSpacing();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This allows the journal station line spacing to be queried and modified.
	 * @param lineSpacing 	The number of vertical dots between consecutive lines on the journal station.
	 */
	public void setJrnLineSpacing(final int lineSpacing) throws JposException, RemoteException {
		// The spacing is forwarded as given.
		try {
			((POSPrinterService12)getDeviceService()).setJrnLineSpacing(lineSpacing);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This allows the journal station line width to be queried.
	 * @return 	The number of horizontal dots per line for the journal station.
	 */
	public int getJrnLineWidth() throws JposException, RemoteException {
		// The width is returned as reported. There is no setter for it in this class.
		try {
			return ((POSPrinterService12)getDeviceService()).getJrnLineWidth();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * (Device Event) This method returns an indication of whether the journal station 
	 * is near end of paper.
	 */
	public boolean getJrnNearEnd() throws JposException, RemoteException {
		// This is the current near-end state, read fresh on every call.
		try {
			return ((POSPrinterService12)getDeviceService()).getJrnNearEnd();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		} 
	}
	
	/**
	 * This method retrieves the current setting of the units of measure of the POSPrinter.
	 */
	public int getMapMode() throws JposException, RemoteException {
		// The mode value is returned unchanged. The dimension getters here do not convert anything
		// between units.
		try {
			return ((POSPrinterService12)getDeviceService()).getMapMode();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method sets the units of measure for the POSPrinter.
	 * @param file	The units of measure to use.
	 */
	public void setMapMode(final int file) throws JposException, RemoteException {
		// The parameter named file carries the map mode value and is forwarded unchanged.
		try {
			((POSPrinterService12)getDeviceService()).setMapMode(file);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * (Device Event) After an output request is made, this property returns an ID that 
	 * associates the event back to the original request.
	 */
	public int getOutputID() throws JposException, RemoteException {
		// The ID is read at the time of the call. A later output request may replace it before the
		// caller reads it.
		try {
			return ((POSPrinterService12)getDeviceService()).getOutputID();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method returns a comma delimited String of the bar code rotations supported by the bar code printer
	 * on the Receipt station.
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printBarCode
	 */
	public String getRecBarCodeRotationList() throws JposException, RemoteException {
		// The list string is returned unparsed.
		try {
			return ((POSPrinterService12)getDeviceService()).getRecBarCodeRotationList();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); 
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * (Device Event) This method returns an indication of whether the receipt paper supply is empty.  
	 */
	public boolean getRecEmpty() throws JposException, RemoteException {
		// This is the current receipt paper state.
		try {
			return ((POSPrinterService12)getDeviceService()).getRecEmpty();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method returns a boolean value indicating whether the POSPrinter 
	 * is set to "letter quality" receipt printing.
	 * @return 	<code>true</code> if the POSPrinter is in letter quality receipt printing mode,
	 * <code>false</code> if user is in draft quality receipt printing mode.
	 */
	public boolean getRecLetterQuality() throws JposException, RemoteException {
		// The mode is read back from the service.
		try {
			return ((POSPrinterService12)getDeviceService()).getRecLetterQuality();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This allows the POSPrinter "letter quality" receipt printing mode to be queried and modified.
	 * @param lq <code>true</code> to set the POSPrinter to letter quality receipt printing mode,
	 * <code>false</code> to set the POSPrinter to draft quality printing mode.
	 */
	public void setRecLetterQuality(final boolean lq) throws JposException, RemoteException {
		// The flag is forwarded unchanged.
		try {
			((POSPrinterService12)getDeviceService()).setRecLetterQuality(lq);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This allows the receipt station print line width to be queried and modified.
	 * @return 	The number of print columns for the receipt station.
	 */
	public int getRecLineChars() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getRecLineChars();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This allows the receipt station print line width to be queried and modified.
	 * @param lineChars The number of print columns for the receipt station.
	 */
	public void setRecLineChars(final int lineChars) throws JposException, RemoteException {
		// The value is forwarded as given. Any rejection is the service's JposException.
		try {
			((POSPrinterService12)getDeviceService()).setRecLineChars(lineChars);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This returns a list of the possible values for the number of columns for the receipt station.
	 */
	public String getRecLineCharsList() throws JposException, RemoteException {
		// The list string is returned unparsed.
		try {
			return ((POSPrinterService12)getDeviceService()).getRecLineCharsList();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This allows the vertical line height of receipt station to be queried and modified.
	 */
	public int getRecLineHeight() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getRecLineHeight();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This allows the vertical line height of receipt station to be queried and modified.
	 * @param lineHeight the height, in vertical dots, of the character cell of the receipt station.
	 */
	public void setRecLineHeight(final int lineHeight) throws JposException, RemoteException {
		// The height is forwarded as given.
		try {
			((POSPrinterService12)getDeviceService()).setRecLineHeight(lineHeight);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This allows the receipt station line spacing to be queried and modified.
	 * @return 	The number of vertical dots between consecutive lines on the receipt station.
	 */
	public int getRecLineSpacing() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getRecLineSpacing();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This allows the receipt station line spacing to be queried and modified.
	 * @param lineSpacing 	The number of vertical dots between consecutive lines on the receipt station.
	 */
	public void setRecLineSpacing(final int lineSpacing) throws JposException, RemoteException {
		// The spacing is forwarded as given.
		try {
			((POSPrinterService12)getDeviceService()).setRecLineSpacing(lineSpacing);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This returns the number of lines on receipt stations machines which need to be advanced
	 * in order to move a printed receipt to a position where it can be retrieved and torn off.
	 */
	public int getRecLinesToPaperCut() throws JposException, RemoteException {
		// The count is returned as the service reports it. cutPaper does not use it.
		try {
			return ((POSPrinterService12)getDeviceService()).getRecLinesToPaperCut();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This allows the receipt station print line width to be queried.
	 * @return 	The number of horizontal dots per line for the receipt station.
	 */
	public int getRecLineWidth() throws JposException, RemoteException {
		// The width is returned as reported. There is no setter for it in this class.
		try {
			return ((POSPrinterService12)getDeviceService()).getRecLineWidth();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * (Device Event) This method returns an indication of whether the receipt station 
	 * is near the end of paper.
	 */
	public boolean getRecNearEnd() throws JposException, RemoteException {
		// This is the current state, read fresh on every call.
		try {
			return ((POSPrinterService12)getDeviceService()).getRecNearEnd();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method returns the character width of the receipt station when using sideways printing mode.
	 */
	public int getRecSidewaysMaxChars() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getRecSidewaysMaxChars();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method returns the maximum number of lines on the receipt station when using sideways printing mode.
	 */
	public int getRecSidewaysMaxLines() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getRecSidewaysMaxLines();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This allows the setting of the rotation when printing double high or wide characters on the receipt station.
	 */
	public int getRotateSpecial() throws JposException, RemoteException {
		// The integer is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getRotateSpecial();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * This allows the setting of the rotation when printing double high or wide characters on the receipt station.
	 */
	public void setRotateSpecial(final int rs) throws JposException, RemoteException {
		// The rs value is forwarded without a check.
		try {
			((POSPrinterService12)getDeviceService()).setRotateSpecial(rs);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * This method returns a comma delimited string of the bar code rotations supported by the bar code printer on the Slip station.
	 * (Each value is delimited with a ',' character.)
	 */
	public String getSlpBarCodeRotationList() throws JposException, RemoteException {
		// The list string is returned unparsed.
		try {
			return ((POSPrinterService12)getDeviceService()).getSlpBarCodeRotationList();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * (Device Event) This method returns an indication of whether the slip station paper supply is empty.
	 */
	public boolean getSlpEmpty() throws JposException, RemoteException {
		// This is the current slip paper state.
		try {
			return ((POSPrinterService12)getDeviceService()).getSlpEmpty();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * This method returns a boolean value indicating whether the POSPrinter 
	 * is set to "letter quality" slip printing.
	 * @return 	<code>true</code> if the POSPrinter is in letter quality slip printing mode,
	 * <code>false</code> if user is in draft quality slip printing mode.
	 */
	public boolean getSlpLetterQuality() throws JposException, RemoteException {
		// The mode is read back from the service.
		try {
			return ((POSPrinterService12)getDeviceService()).getSlpLetterQuality();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * This allows the POSPrinter "letter quality" slip printing mode to be queried and modified.
	 * @param lq <code>true</code> to set the POSPrinter to letter quality slip printing mode,
	 * <code>false</code> to set the POSPrinter to draft quality printing mode.
	 */
	public void setSlpLetterQuality(final boolean lq) throws JposException, RemoteException {
		// The flag is forwarded unchanged.
		try {
			((POSPrinterService12)getDeviceService()).setSlpLetterQuality(lq);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * This allows the slip station print line width to be queried and modified.
	 */
	public int getSlpLineChars() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getSlpLineChars();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * This allows the slip station print line width to be queried and modified.
	 */
	public void setSlpLineChars(final int lc) throws JposException, RemoteException {
		// The lc value is forwarded as given.
		try {
			((POSPrinterService12)getDeviceService()).setSlpLineChars(lc);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * This returns a list of the possible values for the number of columns for the slip station.
	 */
	public String getSlpLineCharsList() throws JposException, RemoteException {
		// The list string is returned unparsed.
		try {
			return ((POSPrinterService12)getDeviceService()).getSlpLineCharsList();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * This allows the vertical line height of slip station to be queried and modified.
	 */
	public int getSlpLineHeight() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getSlpLineHeight();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * This allows the vertical line height of slip station to be queried and modified.
	 */
	public void setSlpLineHeight(final int lineHeight) throws JposException, RemoteException {
		// The height is forwarded as given.
		try {
			((POSPrinterService12)getDeviceService()).setSlpLineHeight(lineHeight);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * This returns the number of lines on slip stations machines which need to be advanced
	 * in order to move a printed slip from the point at which the "end" of paper is reported to the
	 * point at which it can be removed.
	 */
	public int getSlpLinesNearEndToEnd() throws JposException, RemoteException {
		// The count is returned as the service reports it.
		try {
			return ((POSPrinterService12)getDeviceService()).getSlpLinesNearEndToEnd();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * This allows the slip station line spacing to be queried and modified.
	 */
	public int getSlpLineSpacing() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getSlpLineSpacing();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); 
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * This allows the slip station line spacing to be queried and modified.
	 */
	public void setSlpLineSpacing(final int lineSpacing) throws JposException, RemoteException {
		// The spacing is forwarded as given.
		try {
			((POSPrinterService12)getDeviceService()).setSlpLineSpacing(lineSpacing);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * This allows the slip station print line width to be queried.
	 */
	public int getSlpLineWidth() throws JposException, RemoteException {
		// The width is returned as reported. There is no setter for it in this class.
		try {
			return ((POSPrinterService12)getDeviceService()).getSlpLineWidth();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * This method returns the maximum number of lines printable on the slip.
	 */
	public int getSlpMaxLines() throws JposException, RemoteException {
		// The limit is returned as reported. The print methods here do not enforce it.
		try {
			return ((POSPrinterService12)getDeviceService()).getSlpMaxLines();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * (Device Event) This method returns an indication of whether the slip station 
	 * is near the end of paper.
	 */
	public boolean getSlpNearEnd() throws JposException, RemoteException {
		// This is the current state, read fresh on every call.
		try {
			return ((POSPrinterService12)getDeviceService()).getSlpNearEnd();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * This method returns the character width of the slip station 
	 * when in sideways printing mode.
	 */
	public int getSlpSidewaysMaxChars() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getSlpSidewaysMaxChars();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * This method returns the maximum number of lines on the slip station 
	 * when using sideways printing mode.
	 */
	public int getSlpSidewaysMaxLines() throws JposException, RemoteException {
		// The value is returned unchanged.
		try {
			return ((POSPrinterService12)getDeviceService()).getSlpSidewaysMaxLines();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method notifies the POSPrinter that a document is to be inserted into the slip stations machines.
	 */
	public void beginInsertion(final int timeout) throws JposException, RemoteException {
		// The timeout is forwarded unchanged, including zero or negative values. Any waiting
		// happens in the service, and this call blocks for as long as the service does.
		try {
			((POSPrinterService12)getDeviceService()).beginInsertion(timeout);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method notifies the POSPrinter that a document is to be removed from the slip stations.  
	 * @param timeout the time-out (milliseconds) the slip stations should wait for removal of the document.  
	 * If the time-out expires, a Jpos Exception (Timeout) occurs.   
	 */
	public void beginRemoval(final int timeout) throws JposException, RemoteException {
		// Any waiting happens in the service. A timeout reported by the service is a JposException
		// and passes through with its own code.
		try {
			((POSPrinterService12)getDeviceService()).beginRemoval(timeout);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This allows all output data queued for printing to be discarded.
	 */
	public void clearOutput() throws JposException, RemoteException {
		// This takes no arguments, but a cleared or missing service is still reported as
		// JPOS_E_CLOSED.
		try {
			((POSPrinterService12)getDeviceService()).clearOutput();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method cuts the receipt paper.
	 * @param percentage The percentage of the paper to cut.
	 */
	public void cutPaper(final int percentage) throws JposException, RemoteException {
		// The percentage is not clamped here. A value outside what the device accepts is left for
		// the service to reject.
		try {
			((POSPrinterService12)getDeviceService()).cutPaper(percentage);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method notifies the POSPrinter that the document has been inserted
	 * into the Slip station and ends insertion mode.
	 */
	public void endInsertion() throws JposException, RemoteException {
		// This only forwards. Pairing it with beginInsertion is not checked on this side.
		try {
			((POSPrinterService12)getDeviceService()).endInsertion();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}		
	}
	
	/**
	 * This method notifies the POSPrinter that a slip has been removed.
	 */
	public void endRemoval() throws JposException, RemoteException {
		// This only forwards. Pairing it with beginRemoval is not checked on this side.
		try {
			((POSPrinterService12)getDeviceService()).endRemoval();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
		
	/**
	 * This method prints a bar code on a line by itself.
	 * @param station The station to print the bar code to.
	 * @param data This is the data to encode in the bar code.
	 * @param symbology This is an integer indicating the bar code symbology.
	 * @param height This is the height of the bar code to print.
	 * @param width This is the width of the bar code to print.
	 * @param alignment This is the horizontal alignment of the bar code to print.
	 * Jpos defines integers to be used in this operation, or alternatively, positive
	 * integers may be given to specify the number of horizontal dots before
	 * the start of the bar code.   This is similar to the way the horizontal
	 * tab stop is specified using Jpos methods.
	 * @param textPosition This is an integer indicating the position of the data in relation to the bar code.
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printBitmap
	 */
	public void printBarCode(final int station, final String data, final int symbology, final int height, 
			final int width, final int alignment, final int textPosition) throws JposException, RemoteException {
		// All seven arguments are forwarded in the same order. The data string is not checked, so
		// an empty or null value reaches the service as is.
		try {
			((POSPrinterService12)getDeviceService()).printBarCode(station, data, symbology, height, width,
				alignment, textPosition);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method prints a file as a bit image. The file name is first resolved
	 * through <code>getFile</code> before being handed to the device service.
	 * @param file This is the name of the file containing the bit image to print.  
	 * @param station This is the printer station on which to print the bit image.
	 * @param width This is the integer width of the bit image to print.  Jpos defines constant integers to be used 
	 * in this operation, or alternatively, positive integers may be given to specify the number of pixels to print.  
	 * @param alignment This is an integer horizontal alignment for the logo to be printed.
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printBarCode
	 */
	public void printBitmap(final int station, String file, final int width, final int alignment)
			throws JposException, RemoteException {
		// This is the only method in this class that changes an argument before delegating.
		try {
			// The name is resolved inside the try, so a failure in getFile goes through the same
			// mapping as a failure in the service. The service only ever sees the resolved name,
			// never the name the caller passed.
			file = getFile(file);
			((POSPrinterService12)getDeviceService()).printBitmap(station, file, width, alignment);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method instructs the printer to print the specified data immediately.
	 * @param station This is the integer defining which of the printer stations to send the data to be printed.
	 * @param data This is the String to be printed.
	 */
	public void printImmediate(final int station, final String data)
			throws JposException, RemoteException {
		// The station and data are passed as given. A null data string that makes the service
		// throw NullPointerException is reported as JPOS_E_FAILURE.
		try {
			((POSPrinterService12)getDeviceService()).printImmediate(station, data);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method is used to send data to one or more printer stations on the POSPrinter.
	 * @param station This is the integer defining which of the printer stations to send the data to be printed.
	 * @param data This is the String to be printed.
	 */
	public void printNormal(final int station, final String data) 
			throws JposException, RemoteException {
		// The data is forwarded without escape processing or length checks.
		try {
			((POSPrinterService12)getDeviceService()).printNormal(station, data);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); 
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method allows two receipt or slip lines to be printed side by side.
	 * @param station This is the integer defining which of the printer stations to send the data to be printed.
	 * @param twoStrLeft This is the String to print on the left side.
	 * @param twoStrRight This is the String to print on the right side.
	 */
	public void printTwoNormal(final int station, final String twoStrLeft, final String twoStrRight)
			throws JposException, RemoteException {
		// Either side may be empty or null; both are passed through as given.
		try {
			((POSPrinterService12)getDeviceService()).printTwoNormal(station, twoStrLeft, twoStrRight);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This rotates all of the printed output.
	 * @param station This is the integer defining which of the printer stations to send the data to be printed.
	 * @param rotation This is the integer defining how or if the data should be rotated from the default.
	 */
	public void rotatePrint(final int station, final int rotation) 
			throws JposException, RemoteException {
		// The station and rotation values are forwarded unchecked.
		try {
			((POSPrinterService12)getDeviceService()).rotatePrint(station, rotation);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method associates a bit map file to a user defined bit map number.
	 * @param bitmapNumber This is the bitmap index to associate bitmap file to.
	 * @param station The station(s) on which the bitmap should be printed.
	 * @param file This is the name of the file that contains the data that represents the bit map.  
	 * @param width This is the integer width of the bit image to print.  Jpos defines 
	 * constant integers to be used in this operation, or alternatively, 
	 * positive integers may be given to specify the number of pixels to print.  
	 * @param alignment This is an integer horizontal alignment for the bit image to be printed.  
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printBarCode
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printBitmap
	 */
	public void setBitmap(final int bitmapNumber, final int station, final String file, final int width, 
			final int alignment) throws JposException, RemoteException {
		// The file name is passed to the service exactly as the caller gave it.
		try {
			((POSPrinterService12)getDeviceService()).setBitmap(bitmapNumber, station, file, width, alignment);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method stores the data to be used as a logo.
	 * @param location This is an integer indicating where logo should be printed.
	 * @param logo This is the String to store and print as a logo.
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printNormal
	 */
	public void setLogo(final int location, final String logo) throws JposException, RemoteException {
		// The logo text is forwarded as given and is not stored by this class.
		try {
			((POSPrinterService12)getDeviceService()).setLogo(location, logo);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method allows a transaction of data to be queued and/or sent to the printer.
	 * @param station This is the integer defining which of the printer stations to control.  
	 * @param control This is the integer defining the action to take with the POSPrinter station.
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printNormal
	 */
	public void transactionPrint(final int station, final int control) throws JposException, RemoteException {
		// The control value is forwarded unchecked. Any ordering between transaction calls is
		// enforced, if at all, by the service.
		try {
			((POSPrinterService12)getDeviceService()).transactionPrint(station, control);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This method allows a String to be validated prior to using PrintNormal for the same data.  
	 * @param station The integer defining which of the printer stations to control.  
	 * @param data This is the String to be validated.
	 * @see com.ibm.retail.AEF.io.BasicPOSPrinterControlImpl#printNormal
 	 */
	public void validateData(final int station, final String data) throws JposException, RemoteException {
		// A rejection comes back as the service's JposException and keeps its code, so callers can
		// inspect it.
		try {
			((POSPrinterService12)getDeviceService()).validateData(station, data);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	//  Methods defined in JavaPOS 1.3
	
	public int getCapPowerReporting() throws JposException, RemoteException {
		// This is the first method that needs the 1.3 interface.
		try {
			// The 1.3 methods cast to POSPrinterService13 instead. A service that implements only
			// the 1.2 interface answers these with JPOS_E_ILLEGAL, while the 1.2 methods above
			// keep working against it.
			return ((POSPrinterService13)getDeviceService()).getCapPowerReporting();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This reads the power notification setting through the 1.3 interface.
	 */
	public int getPowerNotify() throws JposException, RemoteException {
		try {
			return ((POSPrinterService13)getDeviceService()).getPowerNotify();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * The value is forwarded unchanged through the 1.3 interface. A service limited to 1.2 rejects
	 * it with JPOS_E_ILLEGAL.
	 */
	public void setPowerNotify(final int value) throws JposException, RemoteException {
		try {
			((POSPrinterService13)getDeviceService()).setPowerNotify(value);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
	
	/**
	 * This reads the power state through the 1.3 interface. The failure mapping is the same as for
	 * the 1.2 getters.
	 */
	public int getPowerState() throws JposException, RemoteException {
		try {
			return ((POSPrinterService13)getDeviceService()).getPowerState();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}
}
