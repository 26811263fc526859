/*
 * Bridges a JavaPOS fiscal printer service to a control object held on a remote services manager.
 * Each fiscal printer property getter, setter and method casts the inherited
 * getRemoteDeviceControl() result to RemoteFiscalPrinterControl13, calls the method of the same
 * name with the same arguments, and returns its result unchanged. Failures become JposException
 * codes in one fixed order: a JposException passes through as is, a failed cast becomes
 * JPOS_E_ILLEGAL, and a RemoteException becomes JPOS_E_OFFLINE. Anything else becomes
 * JPOS_E_CLOSED when no remote control is held, or JPOS_E_FAILURE otherwise. Instances come from
 * the newInstance factory through the private constructor. getRemoteDeviceControlClass supplies
 * the remote class, whose Class object is loaded once and then cached in a static field shared by
 * all instances.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.FiscalPrinterService14;

/**
 * The <code>ProxyFiscalPrinterService</code> class is the
 * &quot;FiscalPrinterService&quot; class which communicates with the
 * &quot;RemoteFiscalPrinterControl&quot; class
 * on the remote services manager.
 * <P>
 * All the fiscal printer jpos.service methods are implmented to call
 * the same methods on the remote
 * RemoteFiscalPrinterControl. For each
 * <CODE>FiscalPrinterService</CODE> method and property there is a
 * <CODE>RemoteFiscalPrinterControl</CODE> method of the
 * same name. </P>
 */

class ProxyFiscalPrinterService extends ProxyDeviceService
   implements FiscalPrinterService14 {

    //------------------------------------------------------------------------
    // Class-wide Data:
    //------------------------------------------------------------------------

    /**
     * Copyright notice
     */
    public static final String COPYRIGHT = "\n\n"+
        "Licensed Materials - Property of Examplesoft\n" +
        "5639-P49 \n" +
        "(C) Copyright Examplesoft Inc. 2004. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n\n";

    // Cached remote control class, loaded on first use.
    static Class remoteFiscalPrinterControlClass = null;

    
    //------------------------------------------------------------------------
    // Static Methods:
    //------------------------------------------------------------------------

    /**
     * Instantiate a new instance of the
     * <code>ProxyFiscalPrinterService</code> class
     */
    
    static JposServiceInstance newInstance(String logicalDeviceName,
                                           JposEntry jposEntry)
        throws
        JposException {

        // Factory for the loader; it adds nothing to the private constructor, so any JposException
        // raised during superclass setup reaches the caller unchanged. The declared return type is
        // the JposServiceInstance interface, so callers get no fiscal printer type from here.
        return new ProxyFiscalPrinterService(logicalDeviceName, jposEntry);

    } // end newInstance(JposEntry)

    //------------------------------------------------------------------------
    // Constructors:
    //------------------------------------------------------------------------

    /**
     * Private constructor.
     *
     */
    private ProxyFiscalPrinterService(String logicalDeviceName,
                                      JposEntry jposEntry)
        throws JposException {
        
        // All setup is left to ProxyDeviceService, which receives the logical device name and
        // registry entry exactly as given. This class declares no instance fields of its own, so
        // there is nothing further to initialize.
        super(logicalDeviceName, jposEntry);

    } // end constructor

 
    //------------------------------------------------------------------------
    // Methods:
    //------------------------------------------------------------------------

    /**
     * <P>
     * Return the class for the corresponding FiscalPrinterControl.
     * </P>
     *
     * @return the class for the class
     * <code>RemoteFiscalPrinterControl</code>.
     */
    protected Class getRemoteDeviceControlClass() {
        
        // Lazy cache. On the first call the static field is null, so classForName loads
        // RemoteFiscalPrinterControl by its fully qualified name, and the assignment inside the
        // conditional stores it. Later calls return the stored Class without another lookup.
        // Because the field is static, one load serves all instances. If loading fails,
        // classForName throws NoClassDefFoundError before the assignment happens, so the field
        // stays null and the next call tries again.
        return remoteFiscalPrinterControlClass == null?
            (remoteFiscalPrinterControlClass  = classForName("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl")) :
            remoteFiscalPrinterControlClass;
        
    } // end getRemoteDeviceControlClass()

    
    /**
     * Version 1.4.0
     *
     */
    protected int getProxyDeviceServiceVersion() {

        // JavaPOS encodes a version as major * 1000000 + minor * 1000 + build. For 1.4.0 that is 1
        // * 1000000 + 4 * 1000 + 0 = 1004000. To report a different interface level, change this
        // literal using the same formula.
        return 1004000;

    } // end getProxyDeviceServiceVersion()

    //------------------------------------------------------------------------
    // FiscalPrinterInterface implemented methods:
    //------------------------------------------------------------------------

    /**
     * Returns the capability to print texts that go over the printer-fixed Journal width
     */
    public boolean getCapAdditionalLines()
	throws JposException {

	// Every forwarding method below follows this pattern: fetch the remote control, cast it to
	// RemoteFiscalPrinterControl13, and hand back the value exactly as the remote side reports it.
	// The proxy computes nothing and caches nothing, so each call is a fresh remote invocation.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapAdditionalLines();
	} catch (JposException jx) {
	    // A JposException raised by the remote control is rethrown so it keeps its own error code.
	    // Without this branch, the generic Exception handler below would catch it and replace it
	    // with JPOS_E_FAILURE or JPOS_E_CLOSED.
	    throw jx;
	} catch (ClassCastException ccx) {
	    // Reached when the object from getRemoteDeviceControl() does not implement
	    // RemoteFiscalPrinterControl13, so the bound control does not offer this method. The
	    // caller gets JPOS_E_ILLEGAL with the text "illegal method". A null control does not land
	    // here, because casting null succeeds in Java.
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	// A RemoteException means the remote invocation itself failed, so the device is reported
    	// as JPOS_E_OFFLINE. No cause is attached to the new exception, so the remote detail does
    	// not reach the caller.
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        // Catches whatever the earlier branches did not, most notably the NullPointerException
        // raised when the control is null and the method call is attempted on it. The control is
        // fetched a second time here to tell those two cases apart.
        if (getRemoteDeviceControl() == null) {
    	    // No remote control is held, which the caller sees as the device being closed.
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            // A control exists, but something unexpected failed. The exception's toString()
            // becomes the message and the exception itself is attached as the cause, so its stack
            // trace is kept.
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapAdditionalLines()
   

    /**
     * Returns the capability of making amount adjustments to a
     * transaction.
     */
    public boolean getCapAmountAdjustment()
	throws JposException {

	// The boolean comes straight from the remote control. If the control lacks this method, the
	// ClassCastException branch answers with JPOS_E_ILLEGAL instead of false, so callers cannot
	// treat a failed query as "not supported".
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapAmountAdjustment();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapAmountAdjustment()
   

    /**
     * Returns the capability of printing amounts not paid.
     */
    public boolean getCapAmountNotPaid()
	throws JposException {

	// This method adds no check of its own on whether the device is open or claimed. Whatever the
	// remote control decides, whether a value or a JposException, is passed back to the caller.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapAmountNotPaid();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapAmountNotPaid()
   

    /**
     * Returns the capability of supporting totals for a transaction.
     */
    public boolean getCapCheckTotal()
	throws JposException {

	// Reports support for the CheckTotal property, which getCheckTotal and setCheckTotal further
	// down read and write. The answer is not stored, so each read of this capability queries the
	// remote side again.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapCheckTotal();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapCheckTotal()
   

    /**
     * Returns the capability of supporting cover sensor
     */
    public boolean getCapCoverSensor()
	throws JposException {

	// Reports only whether a cover sensor exists. The cover state itself is a separate remote
	// query made by getCoverOpen.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapCoverSensor();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapCoverSensor()
   

    /**
     * Returns the capability of printing double-wide characters in fiscal receipt printing
     */
    public boolean getCapDoubleWidth()
	throws JposException {

	// Relevant to setHeaderLine and setTrailerLine, whose doubleWidth argument is forwarded as
	// given. This result does not influence those calls inside the proxy; any refusal of double
	// width comes from the remote side.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapDoubleWidth();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapDoubleWidth()
   

    /**
     * Returns the capability of printing duplicate transactions.
     */
    public boolean getCapDuplicateReceipt()
	throws JposException {

	// Reports support for duplicates only. The DuplicateReceipt property and printDuplicateReceipt
	// are separate forwards, and nothing here stops a caller from using them when this returns
	// false.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapDuplicateReceipt();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapDuplicateReceipt()
   

    /**
     * Indicates wether a duplicate receipt must be printed.
     */
    public void setDuplicateReceipt(boolean duplicateReceipt)
	throws JposException {

	// Setter form of the pattern: no value comes back, the boolean is passed through untouched,
	// and success is signalled only by the absence of an exception. Whether the change is accepted
	// is decided by the remote control.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).setDuplicateReceipt(duplicateReceipt);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            // Unlike the closed case, this message carries the original exception's toString(),
            // which helps tell a local fault apart from a remote refusal.
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end setDuplicateReceipt()
   

    /**
     * Returns the capability of properly printing a full substrat to its fixed, predefined specifications
     */
    public boolean getCapFixedOutput()
	throws JposException {

	// Relates to the fixed output sequence of beginFixedOutput, printFixedOutput and
	// endFixedOutput. The proxy forwards those calls whatever this returns, so any enforcement
	// happens remotely.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapFixedOutput();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapFixedOutput()
   

    /**
     * Returns the capability of storing VAT values in printer memory
     */
    public boolean getCapHasVatTable()
	throws JposException {

	// Related to setVatValue, setVatTable and getVatEntry below. Each of those is an independent
	// remote call, and no VAT data is held in this proxy.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapHasVatTable();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapHasVatTable()
   

    /**
     * Returns the capability of independently selecting the header printed at the beginning of the receipt
     */
    public boolean getCapIndependentHeader()
	throws JposException {

	// Plain capability read with no local state. A cast failure, a remote failure and a closed
	// device each give a different JposException code rather than a default value.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapIndependentHeader();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapIndependentHeader()
   

    /**
     * Returns the capability to print related lists of items
     */
    public boolean getCapItemList()
	throws JposException {

	// Item list support covers beginItemList, verifyItem and endItemList. The proxy does not track
	// whether an item list is open, so any ordering between those calls is checked, if at all, by
	// the remote control.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapItemList();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapItemList()
   

    /**
     * Returns the capability of detecting an empty journal paper roll condition
     */
    public boolean getCapJrnEmptySensor()
	throws JposException {

	// Reports the capability only; the live journal state comes from getJrnEmpty. A
	// RemoteException while asking yields JPOS_E_OFFLINE, not false.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapJrnEmptySensor();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapJrnEmptySensor()
   

    /**
     * Returns the capability of detecting a near empty journal paper roll condition
     */
    public boolean getCapJrnNearEndSensor()
	throws JposException {

	// Pairs with getJrnNearEnd, which reads the actual near-end state. This result tells a caller
	// whether that state can be trusted to change at all.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapJrnNearEndSensor();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapJrnNearEndSensor()
   

    /**
     * Returns the capability of presence detection for the journal paper roll
     */
    public boolean getCapJrnPresent()
	throws JposException {

	// Capability answer for journal presence detection, forwarded as a single remote call with
	// nothing cached between calls.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapJrnPresent();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapJrnPresent()
   

    /**
     * Returns the capability of printing non fiscal documents
     */
    public boolean getCapNonFiscalMode()
	throws JposException {

	// Governs the non-fiscal sequence of beginNonFiscal, then printNormal, then endNonFiscal
	// further down. Those forwards run regardless of this value.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapNonFiscalMode();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapNonFiscalMode()
   

    /**
     * Returns the capability of always placing all adjustment lines before item lines within a fiscal receipt
     */
    public boolean getCapOrderAdjustmentFirst()
	throws JposException {

	// The remote control alone decides the answer. If it does not implement
	// RemoteFiscalPrinterControl13, the cast fails before any call is made and JPOS_E_ILLEGAL
	// results.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapOrderAdjustmentFirst();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapOrderAdjustmentFirst()
   

    /**
     * Returns the capability of adjusting fees or discounts with percentages to a transaction
     */
    public boolean getCapPercentAdjustment()
	throws JposException {

	// Capability for the percentage form of the adjustmentType argument later passed to
	// printRecItemAdjustment and printRecSubtotalAdjustment. The proxy forwards whatever type
	// value it is given.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapPercentAdjustment();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapPercentAdjustment()
   

    /**
     * Returns the capability of increasing the value of an item line with an adjustment
     */
    public boolean getCapPositiveAdjustment()
	throws JposException {

	// Forwarded capability read. Like every forwarding method below, it catches the broad
	// Exception last, so any failure reaches the caller as a JposException unless it is an Error.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapPositiveAdjustment();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapPositiveAdjustment()
   

    /**
     * Returns the capability of printing a report after a power supply failure.
     */
    public boolean getCapPowerLossReport()
	throws JposException {

	// Tells whether printPowerLossReport further down can be expected to succeed on the remote
	// device. The proxy itself does not consult this value.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapPowerLossReport();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapPowerLossReport()
   

    /**
     * Returns the capability of power supply notification features.
     */
    public int getCapPowerReporting()
	throws JposException {

	// One of the int-returning forwards. The enumerated level is returned exactly as the remote
	// control reports it, and it describes which PowerNotify settings the remote side supports.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapPowerReporting();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapPowerReporting()
   

    /**
     * Returns the capability of printing predefined payment lines
     */
    public boolean getCapPredefinedPaymentLines()
	throws JposException {

	// Boolean counterpart of getPredefinedPaymentLines, which returns the actual lines as a
	// String.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapPredefinedPaymentLines();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapPredefinedPaymentLines()
   

    /**
     * Returns the capability of printing a receipt not paid.
     */
    public boolean getCapReceiptNotPaid()
	throws JposException {

	// Capability behind printRecNotPaid. The proxy keeps no record of it and forwards that print
	// call whatever this returns.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapReceiptNotPaid();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapReceiptNotPaid()
   

    /**
     * Returns the capability of detecting an empty receipt paper roll
     */
    public boolean getCapRecEmptySensor()
	throws JposException {

	// Receipt-station capability read. The empty-paper state itself is read separately by
	// getRecEmpty.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapRecEmptySensor();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapRecEmptySensor()
   

    /**
     * Returns the capability of detecting a near empty receipt paper roll
     */
    public boolean getCapRecNearEndSensor()
	throws JposException {

	// Capability for near-end detection on the receipt station, paired with getRecNearEnd.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapRecNearEndSensor();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapRecNearEndSensor()
   

    /**
     * Returns the capability of presence detection for the receipt paper roll
     */
    public boolean getCapRecPresent()
	throws JposException {

	// Receipt presence capability, returned exactly as the remote control reports it.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapRecPresent();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapRecPresent()
   

    /**
     * Returns the capability of reporting the remaining fiscal memory available for
     * fiscal records.
     */
    public boolean getCapRemainingFiscalMemory()
	throws JposException {

	// Reports whether getRemainingFiscalMemory further down yields meaningful values. Both are
	// independent remote reads.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapRemainingFiscalMemory();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapRemainingFiscalMemory()
   

    /**
     * Returns the capability of printing a reserved word.
     */
    public boolean getCapReservedWord()
	throws JposException {

	// Capability behind getReservedWord. A missing method on the remote control surfaces as
	// JPOS_E_ILLEGAL rather than false.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapReservedWord();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapReservedWord()
   

    /**
     * Returns the capability of adding and deleting a user defined receipt header
     */
    public boolean getCapSetHeader()
	throws JposException {

	// Covers setHeaderLine. getNumHeaderLines gives the count of header lines, and neither that
	// count nor this flag is checked locally before forwarding.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapSetHeader();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapSetHeader()
   

    /**
     * Returns the capability of setting a POS identifier to be printed as part of the receipt data
     */
    public boolean getCapSetPOSID()
	throws JposException {

	// Capability for setPOSID. The proxy forwards the POS and cashier identifiers regardless of
	// this answer.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapSetPOSID();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapSetPOSID()
   

    /**
     * Returns the capability of setting a store identifier to be printed as part of the receipt data
     */
    public boolean getCapSetStoreFiscalID()
	throws JposException {

	// Capability for setStoreFiscalID, read fresh from the remote control on every call.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapSetStoreFiscalID();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapSetStoreFiscalID()
   

    /**
     * Returns the capability of adding and deleting a user defined receipt trailer
     */
    public boolean getCapSetTrailer()
	throws JposException {

	// Trailer counterpart of getCapSetHeader, used with setTrailerLine and getNumTrailerLines.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapSetTrailer();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapSetTrailer()
   

    /**
     * Returns the capability of adding and deleting a VAT table
     */
    public boolean getCapSetVatTable()
	throws JposException {

	// Capability for setVatTable and setVatValue. Nothing here prevents those calls when the
	// answer is false.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapSetVatTable();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapSetVatTable()
   

    /**
     * Returns the capability of detecting an empty validation slip
     */
    public boolean getCapSlpEmptySensor()
	throws JposException {

	// Slip-station sensor capability. The actual state comes from getSlpEmpty, a separate remote
	// read.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapSlpEmptySensor();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapSlpEmptySensor()
   

    /**
     * Returns the capability of printing a fiscal document on the validation slip
     */
    public boolean getCapSlpFiscalDocument()
	throws JposException {

	// Reports whether fiscal documents (beginFiscalDocument, printFiscalDocumentLine,
	// endFiscalDocument) can go to the slip station.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapSlpFiscalDocument();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            // The JPOS_E_FAILURE path wraps the cause, so a maintainer tracing a slip problem can
            // inspect the original exception through the JposException.
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapSlpFiscalDocument()
   

    /**
     * Returns the capability of printing on full-length validation slips
     */
    public boolean getCapSlpFullSlip()
	throws JposException {

	// Full-length slip capability. It relates to the slip selection that getSlipSelection and
	// setSlipSelection forward, but this proxy does not connect the two.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapSlpFullSlip();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapSlpFullSlip()
   

    /**
     * Returns the capability of detecting a near empty validation slip 
     */
    public boolean getCapSlpNearEndSensor()
	throws JposException {

	// Near-end capability for the slip station, paired with getSlpNearEnd.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapSlpNearEndSensor();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapSlpNearEndSensor()
   

    /**
     * Returns the capability of presence detection for the validation slips
     */
    public boolean getCapSlpPresent()
	throws JposException {

	// Slip presence capability, returned as reported by the remote control.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapSlpPresent();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapSlpPresent()
   

    /**
     * Returns the capability of printing validations on the slip
     */
    public boolean getCapSlpValidation()
	throws JposException {

	// Validation capability. The proxy does not react to it, and the insertion and removal
	// sequences below are forwarded as they come.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapSlpValidation();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapSlpValidation()
   

    /**
     * Returns the capability to print subamount adjustments within the subtotal
     */
    public boolean getCapSubAmountAdjustment()
	throws JposException {

	// Capability for amount-based adjustments inside the subtotal, which concerns
	// printRecSubtotalAdjustment further down.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapSubAmountAdjustment();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapSubAmountAdjustment()
   

    /**
     * Returns the capability to print subpercent adjustments within the subtotal
     */
    public boolean getCapSubPercentAdjustment()
	throws JposException {

	// Percentage form of the subtotal adjustment capability. As with the amount form, the
	// adjustment type is not validated locally.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapSubPercentAdjustment();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapSubPercentAdjustment()
   

    /**
     * Returns the capability to print a subtotal
     */
    public boolean getCapSubtotal()
	throws JposException {

	// Capability behind printRecSubtotal. The answer is taken from the remote control on each
	// call.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapSubtotal();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapSubtotal()
   

    /**
     * Returns the capability in the fiscal printing logic of beginning a training mode.
     */
    public boolean getCapTrainingMode()
	throws JposException {

	// Capability for beginTraining and endTraining. getTrainingModeActive reports the current
	// state separately.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapTrainingMode();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapTrainingMode()
   

    /**
     * Returns the capability of printing journal validation
     */
    public boolean getCapValidateJournal()
	throws JposException {

	// Journal validation capability, a plain forwarded boolean.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapValidateJournal();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapValidateJournal()
   

    /**
     * Returns the capability of printing X reports
     */
    public boolean getCapXReport()
	throws JposException {

	// Capability behind printXReport. A false answer does not block that forward in this class.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCapXReport();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCapXReport()
   

    /**
     * ID from fixed output definition
     */
    public int getOutputID()
	throws JposException {

	// Returns the output identifier as the remote control currently holds it. The proxy keeps no
	// copy, so two reads can differ if other output calls ran in between.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getOutputID();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            // The message comes from the caught exception's toString(), so it names the exception
            // class as well as its message.
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getOutputID()
   

    /**
     * Indicates the reporting method for a power failure
     */
    public int getPowerNotify()
	throws JposException {

	// Reads the current power notification setting from the remote side. The value set by
	// setPowerNotify is not stored locally, so this always asks the remote control.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getPowerNotify();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getPowerNotify()
   

    /**
     * Indicates the reporting method for a power failure
     */
    public void setPowerNotify(int powerNotify)
	throws JposException {

	// The int is forwarded without a range check. Any invalid value, or a change made while not
	// allowed, is rejected remotely and comes back as the JposException passed through by the
	// first catch.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).setPowerNotify(powerNotify);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end setPowerNotify()
   

    /**
     * Returns the current power state of the device.
     */
    public int getPowerState()
	throws JposException {

	// Current power state as an int code from the remote control. It is meaningful only to the
	// extent the power reporting capability allows.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getPowerState();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getPowerState()
   

    /**
     * Indicates the number of decimal places for amounts
     */
    public int getAmountDecimalPlace()
	throws JposException {

	// Decimal places used for amounts, reported by the remote control. The long amounts passed to
	// the print methods below are forwarded without any scaling by this proxy.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getAmountDecimalPlace();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getAmountDecimalPlace()
   

    /**
     * Indicates the asynchronous nature of the fiscal printer
     */
    public boolean getAsyncMode()
	throws JposException {

	// Reads the asynchronous flag from the remote control on each call; nothing is cached here.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getAsyncMode();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getAsyncMode()
   

    /**
     * Indicates the asynchronous nature of the fiscal printer
     */
    public void setAsyncMode(boolean asyncMode)
	throws JposException {

	// The flag is passed on to the remote control. The proxy itself does not change how it issues
	// later calls: each forward below is the same direct remote call whatever this is set to.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).setAsyncMode(asyncMode);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end setAsyncMode()
   

    /**
     * Indicates wether a valid total must be supplied in order to close the payment phase of a fiscal receipt. Totals
     * are supplied in the printRecTotal method
     */
    public boolean getCheckTotal()
	throws JposException {

	// Reads whether a valid total is required before payment can close. The value comes from the
	// remote side every time.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCheckTotal();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCheckTotal()
   

    /**
     * Indicates wether a valid total must be supplied in order to close the payment phase of a fiscal receipt. Totals
     * are supplied in the printRecTotal method
     */
    public void setCheckTotal(boolean checkTotal)
	throws JposException {

	// Sets the remote total-checking flag. The proxy does not compare totals itself; printRecTotal
	// forwards its arguments unchanged whatever this flag holds.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).setCheckTotal(checkTotal);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end setCheckTotal()
   

    /**
     * Identifies the printers country code
     */
    public int getCountryCode()
	throws JposException {

	// Country code int, as the remote control reports it, returned unchanged.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCountryCode();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCountryCode()
   

    /**
     * Determines wether the printer cover is open (TRUE) or closed (FALSE)
     */
    public boolean getCoverOpen()
	throws JposException {

	// Live cover state. Reading it without cover sensor support gives whatever the remote control
	// decides, either a value or a JposException.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getCoverOpen();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getCoverOpen()
   

    /**
     * Indicates wether a day has been opened (TRUE) or closed (FALSE).
     */
    public boolean getDayOpened()
	throws JposException {

	// Whether a fiscal day is open, read remotely. The proxy does not track day boundaries across
	// printZReport or other calls.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getDayOpened();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getDayOpened()
   

    /**
     * Returns the maximum length of item descriptions
     */
    public int getDescriptionLength()
	throws JposException {

	// Reports the limit only. Description strings passed to printRecItem and similar methods are
	// neither trimmed nor checked against it here.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getDescriptionLength();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getDescriptionLength()
   

    /**
     * Indicates wether a duplicate receipt must be printed.
     */
    public boolean getDuplicateReceipt()
	throws JposException {

	// Reads the remote DuplicateReceipt property. It is the getter partner of setDuplicateReceipt
	// above, and neither side stores the value locally.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getDuplicateReceipt();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getDuplicateReceipt()
   

    /**
     * Returns the severity of the current error
     */
    public int getErrorLevel()
	throws JposException {

	// Severity of the current error, read from the remote control. It is only meaningful while an
	// error is present, and clearError further down resets it remotely.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getErrorLevel();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getErrorLevel()
   

    /**
     * Represents the output ID of the current error
     */
    public int getErrorOutID()
	throws JposException {

	// Output identifier tied to the current error, returned as the remote side reports it.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getErrorOutID();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getErrorOutID()
   

    /**
     * Indicates the State of the printer when the error occurred
     */
    public int getErrorState()
	throws JposException {

	// Printer state at the moment the error occurred. It is an int code, separate from the live
	// value of getPrinterState.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getErrorState();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getErrorState()
   

    /**
     * Represents the station (e.g., Journal, receipt) of the current error
     */
    public int getErrorStation()
	throws JposException {

	// Station code for the current error. The proxy does not decode the int; it is returned
	// exactly as received.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getErrorStation();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getErrorStation()
   

    /**
     * Represents the text of the current error.
     */
    public String getErrorString()
	throws JposException {

	// String result returned exactly as the remote control gives it, null included; nothing here
	// substitutes a default.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getErrorString();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getErrorString()
   

    /**
     * Flag used to recognize when the printer is in idle state.
     */
    public boolean getFlagWhenIdle()
	throws JposException {

	// Reads the remote flag that controls idle notification. Any resulting event delivery is
	// outside this forwarding method.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getFlagWhenIdle();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getFlagWhenIdle()
   

    /**
     * Flag used to recognize when the printer is in idle state.
     */
    public void setFlagWhenIdle(boolean flagWhenIdle)
	throws JposException {

	// Forwards the idle flag as given. If the remote control rejects the value in its current
	// state, that JposException keeps its own code.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).setFlagWhenIdle(flagWhenIdle);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end setFlagWhenIdle()
   

    /**
     * Returns the state of the Journal paper roll (TRUE=Empty; FALSE=Not Empty)
     */
    public boolean getJrnEmpty()
	throws JposException {

	// Live journal-empty state from the remote control. It is meaningful when getCapJrnEmptySensor
	// reports support.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getJrnEmpty();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getJrnEmpty()
   

    /**
     * Returns the state of the Journal paper roll (TRUE=Near End; FALSE=Not Near End)
     */
    public boolean getJrnNearEnd()
	throws JposException {

	// Live journal near-end state, returned unchanged.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getJrnNearEnd();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getJrnNearEnd()
   

    /**
     * Returns the maximum length of a receipt message.
     */
    public int getMessageLength()
	throws JposException {

	// Maximum receipt message length. printRecMessage forwards its text without checking it
	// against this value.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getMessageLength();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getMessageLength()
   

    /**
     * Returns the number of receipt header lines
     */
    public int getNumHeaderLines()
	throws JposException {

	// Header line count. setHeaderLine forwards its lineNumber without comparing it against this
	// count.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getNumHeaderLines();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getNumHeaderLines()
   

    /**
     * Returns the number of receipt trailer lines
     */
    public int getNumTrailerLines()
	throws JposException {

	// Trailer line count, the bound for the lineNumber that setTrailerLine forwards. That bound is
	// enforced, if at all, remotely.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getNumTrailerLines();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getNumTrailerLines()
   

    /**
     * Returns the number of VAT rates
     */
    public int getNumVatRates()
	throws JposException {

	// Count of VAT rates. vatId arguments to setVatValue, getVatEntry and beginItemList are not
	// checked against it in this proxy.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getNumVatRates();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getNumVatRates()
   

    /**
     * Returns the predefined payment lines
     */
    public String getPredefinedPaymentLines()
	throws JposException {

	// Predefined payment lines as one String from the remote control. The proxy does not split or
	// interpret it.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getPredefinedPaymentLines();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getPredefinedPaymentLines()
   

    /**
     * Represents the current printer state.
     */
    public int getPrinterState()
	throws JposException {

	// Current printer state as an int, so callers can check what the remote device expects next
	// before issuing a begin or end call.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getPrinterState();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getPrinterState()
   

    /**
     * Indicates the number of decimal places for quantities.
     */
    public int getQuantityDecimalPlaces()
	throws JposException {

	// Decimal places for quantities. The int quantities forwarded by printRecItem and
	// printRecVoidItem are not scaled here.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getQuantityDecimalPlaces();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            // When this branch fires, the remote control is still held, so the device is not
            // treated as closed even though the call failed.
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getQuantityDecimalPlaces()
   

    /**
     * Returns the maximum length of quantities
     */
    public int getQuantityLength()
	throws JposException {

	// Maximum quantity length as the remote side reports it, returned unchanged.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getQuantityLength();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getQuantityLength()
   

    /**
     * Returns the state of the receipt paper roll (TRUE=Empty; FALSE=Not Empty)
     */
    public boolean getRecEmpty()
	throws JposException {

	// Receipt-empty state, read live from the remote control.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getRecEmpty();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getRecEmpty()
   

    /**
     * Returns the state of the receipt paper roll (TRUE=Near End; FALSE=Not Near End)
     */
    public boolean getRecNearEnd()
	throws JposException {

	// Receipt near-end state, read live from the remote control.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getRecNearEnd();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getRecNearEnd()
   

    /**
     * Represents the remaining fiscal memory available for fiscal records
     */
    public int getRemainingFiscalMemory()
	throws JposException {

	// Remaining fiscal memory as an int. It is meaningful when getCapRemainingFiscalMemory is
	// true, and it is not cached.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getRemainingFiscalMemory();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getRemainingFiscalMemory()
   

    /**
     * Returns the reserved word.
     */
    public String getReservedWord()
	throws JposException {

	// Reserved word String, returned as received, including null.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getReservedWord();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getReservedWord()
   

    /**
     * Returns the state of the Validation slip (TRUE=Empty; FALSE=Not Empty)
     */
    public boolean getSlpEmpty()
	throws JposException {

	// Slip-empty state from the remote control.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getSlpEmpty();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getSlpEmpty()
   

    /**
     * Returns the state of the Validation slip (TRUE=Near End; FALSE=Not Near End)
     */
    public boolean getSlpNearEnd()
	throws JposException {

	// Slip near-end state from the remote control.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getSlpNearEnd();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getSlpNearEnd()
   

    /**
     * Returns the slip selection
     */
    public int getSlipSelection()
	throws JposException {

	// Current slip selection code, read remotely on each call.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getSlipSelection();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getSlipSelection()
   

    /**
     * Sets the slip selection
     */
    public void setSlipSelection(int slipSelection)
	throws JposException {

	// Forwards the new slip selection unchanged. Range checking and any state restriction belong
	// to the remote control, and a rejection keeps its original JposException code.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).setSlipSelection(slipSelection);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end setSlipSelection()
   

    /**
     * Returns the status of the training mode withn the fiscal printing logic.
     */
    public boolean getTrainingModeActive()
	throws JposException {

	// Whether training mode is active on the remote device. The proxy keeps no flag between
	// beginTraining and endTraining.
	try {
	    return ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getTrainingModeActive();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getTrainingModeActive()
   

    /**
     * Begin fiscal document
     */
    public void beginFiscalDocument(int documentAmount)
	throws JposException {

	// Opens a fiscal document on the remote side with the given amount, passed unchanged. If a
	// RemoteException occurs after the remote side has acted, the caller sees JPOS_E_OFFLINE even
	// though the document may already be open there.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).beginFiscalDocument(documentAmount);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end beginFiscalDocument()
   

    /**
     * Begin the minimum set of operations necessary for the fiscalization of an individual POS transaction.
     */
    public void beginFiscalReceipt(boolean printHeader)
	throws JposException {

	// Starts a fiscal receipt remotely. The proxy records no receipt-open state, so the order of
	// the receipt calls that follow (items, subtotal, total, end) is checked only by the remote
	// control.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).beginFiscalReceipt(printHeader);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            // Unexpected failures here keep their cause, which matters because a half-started
            // receipt can leave the remote printer in a state that later calls will reject.
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end beginFiscalReceipt()
   

    /**
     * Begin the minimum set of operations necessary for the automatic printing of a fixed output substrat.
     */
    public void beginFixedOutput(int station, int documentType)
	throws JposException {

	// Both int codes, station and document type, are forwarded untouched. The matching
	// printFixedOutput and endFixedOutput calls must follow on the same remote control, which
	// getRemoteDeviceControl supplies on each call.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).beginFixedOutput(station, documentType);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end beginFixedOutput()
   

    /**
     * Begin the minimum set of operations necessary for the insertion of a substrat in the printer of the appropriate
     * station.
     */
    public void beginInsertion(int timeout)
	throws JposException {

	// The timeout int is handed to the remote control as is. Any waiting happens there, so this
	// call can block for as long as the remote side waits.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).beginInsertion(timeout);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end beginInsertion()
   

    /**
     * Begin the minimum set of operations necessary for the printing of a list of related items.
     */
    public void beginItemList(int vatId)
	throws JposException {

	// Opens an item list under the given VAT identifier. verifyItem and endItemList below complete
	// the sequence, each as its own remote call.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).beginItemList(vatId);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end beginItemList()
   

    /**
     * Begin the minimum sequence of operations to print a non fiscal document.
     */
    public void beginNonFiscal()
	throws JposException {

	// Begins non-fiscal output remotely. Subsequent printNormal calls and endNonFiscal are
	// separate forwards, with no local tracking of this mode.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).beginNonFiscal();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end beginNonFiscal()
   

    /**
     * Begin the removal of the substrat from the printer.
     */
    public void beginRemoval(int timeout)
	throws JposException {

	// Removal counterpart of beginInsertion. The timeout is forwarded as given, and endRemoval
	// completes the sequence.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).beginRemoval(timeout);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end beginRemoval()
   

    /**
     * Start a training mode in the fiscal printing logic.
     */
    public void beginTraining()
	throws JposException {

	// Enters training mode on the remote side. getTrainingModeActive can confirm the result, since
	// the proxy stores nothing.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).beginTraining();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end beginTraining()
   

    /**
     * Clears the current printer error.
     */
    public void clearError()
	throws JposException {

	// Clears the error on the remote control. The getErrorLevel, getErrorState and related getters
	// read the result afterwards, again remotely.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).clearError();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end clearError()
   

    /**
     * Clears all buffered output.
     */
    public void clearOutput()
	throws JposException {

	// Asks the remote control to discard its buffered output. This proxy buffers nothing itself,
	// so there is nothing to clear locally.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).clearOutput();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end clearOutput()
   

    /**
     * End fiscal document.
     */
    public void endFiscalDocument()
	throws JposException {

	// Closes the fiscal document opened by beginFiscalDocument. A remote failure here reports
	// JPOS_E_OFFLINE without saying whether the document was closed.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).endFiscalDocument();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end endFiscalDocument()
   

    /**
     * Conclude the set of operations necessary for the fiscalization of an individual POS transaction.
     */
    public void endFiscalReceipt(boolean printHeader)
	throws JposException {

	// Ends the current fiscal receipt, forwarding the boolean under the name it has here. If the
	// receipt was not in a state the remote control accepts, its JposException comes back with the
	// original code.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).endFiscalReceipt(printHeader);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end endFiscalReceipt()
   

    /**
     * Conclude the set of operations necessary for the automatic printing of a fixed output substrat.
     */
    public void endFixedOutput()
	throws JposException {

	// Closes the fixed output sequence started by beginFixedOutput.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).endFixedOutput();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end endFixedOutput()
   

    /**
     * End the insertion of the substrat into the printer.
     */
    public void endInsertion()
	throws JposException {

	// Ends the insertion started by beginInsertion. The station and document state live on the
	// remote side.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).endInsertion();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end endInsertion()
   

    /**
     * Conclude the set of operations necessary for the printing of a list of related items.
     */
    public void endItemList()
	throws JposException {

	// Ends the item list opened by beginItemList.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).endItemList();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end endItemList()
   

    /**
     * Conclude the set of operations necessary to print a non fiscal document.
     */
    public void endNonFiscal()
	throws JposException {

	// Ends the non-fiscal output started by beginNonFiscal.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).endNonFiscal();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end endNonFiscal()
   

    /**
     * End the removal of the substrat from the printer.
     */
    public void endRemoval()
	throws JposException {

	// Completes the removal started by beginRemoval.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).endRemoval();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end endRemoval()
   

    /**
     * End a training mode in the fiscal printing logic.
     */
    public void endTraining()
	throws JposException {

	// Leaves training mode on the remote side. A closed device surfaces as JPOS_E_CLOSED through
	// the null check in the last catch.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).endTraining();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end endTraining()
   

    /**
     * Return the specified information.
     */
    public void getData(
                        int dataItem,
                        int[] optArgs,
                        String[] data)
	throws JposException {

	// The caller's arrays are handed to the remote call as they are. This method writes nothing
	// into optArgs or data itself, so whatever the caller finds in them afterwards depends only on
	// the remote call.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getData(dataItem, optArgs, data);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getData()
   

    /**
     * Returns the date of the printer.
     */
    public void getDate(String[] date)
	throws JposException {

	// The output array is passed straight to the remote call. This method does not allocate it or
	// fill it.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getDate(date);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getDate()
   

    /**
     * Return the specified totalizer.
     */
    public void getTotalizer(
                             int vatID,
                             int optArgs,
                             String[] data)
	throws JposException {

	// Forwards the VAT identifier, the option int and the caller's String array to the remote
	// control. No array element is written by this method.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getTotalizer(vatID, optArgs, data);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getTotalizer()
   

    /**
     * Returns the VatValue of the specified VatID.
     */
    public void getVatEntry(
                            int vatID,
                            int optArgs,
                            int[] vatRate)
	throws JposException {

	// Like getTotalizer, but the result array is an int[] named vatRate. The proxy neither reads
	// it nor writes it.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).getVatEntry(vatID, optArgs, vatRate);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end getVatEntry()
   

    /**
     * Print a duplicate receipt of the last one that was printed.
     */
    public void printDuplicateReceipt()
	throws JposException {

	// Asks the remote control to reprint the last receipt. The proxy keeps no copy of earlier
	// output to reprint from.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printDuplicateReceipt();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printDuplicateReceipt()
   

    /**
     * Prints a line of a fiscal document.
     */
    public void printFiscalDocumentLine(String documentLine)
	throws JposException {

	// Forwards one document line as the given String. No length or content check is made here.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printFiscalDocumentLine(documentLine);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printFiscalDocumentLine()
   

    /**
     * Print a fixed output.
     */
    public void printFixedOutput(
                                 int documentType,
                                 int lineChars,
                                 String lineData)
	throws JposException {

	// The document type, the lineChars int and the line data are forwarded exactly as given,
	// inside the sequence opened by beginFixedOutput.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printFixedOutput(documentType, lineChars, lineData);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            // An unexpected failure during fixed output keeps its cause, so the exact exception
            // can be inspected through the JposException.
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printFixedOutput()
   

    /**
     * Print non fiscal text.
     */
    public void printNormal(
                            int station,
                            String data)
	throws JposException {

	// Forwards the station code and text for non-fiscal printing. Neither is validated locally.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printNormal(station, data);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printNormal()
   

    /**
     * Prints the periodic totals report.
     */
    public void printPeriodicTotalsReport(
                                          String date1,
                                          String date2)
	throws JposException {

	// The two date strings are forwarded without parsing, so the remote control alone decides
	// which format it accepts.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printPeriodicTotalsReport(date1, date2);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printPeriodicTotalsReport()
   

    /**
     * Prints the power loss report.
     */
    public void printPowerLossReport()
	throws JposException {

	// Triggers the power loss report on the remote side.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printPowerLossReport();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printPowerLossReport()
   

    /**
     * Prints a sales item inside a fiscal receipt.
     */
    public void printRecItem(
                             String description,
                             long price,
                             int quantity,
                             int vatInfo,
                             long unitPrice,
                             String unitName)
	throws JposException {

	// All six sales item arguments go to the remote control unchanged and in the same order. The
	// long price and unit price are not rescaled and the description is not trimmed, so every
	// limit is enforced remotely.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printRecItem(description, price, quantity, vatInfo, unitPrice, unitName);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            // Any RuntimeException other than a ClassCastException, for example one raised while
            // passing the arguments, lands here and becomes JPOS_E_FAILURE when a control exists.
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printRecItem()
   

    /**
     * Prints the adjustment for a previous sales item
     */
    public void printRecItemAdjustment(
                                       int adjustmentType,
                                       String description,
                                       long amount,
                                       int vatInfo)
	throws JposException {

	// Forwards the adjustment type code, description, long amount and VAT info unchanged. Whether
	// the type is allowed depends on the capabilities the remote control reports above.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printRecItemAdjustment(adjustmentType, description, amount, vatInfo);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printRecItemAdjustment()
   

    /**
     * Prints a message inside a receipt.
     */
    public void printRecMessage(String message)
	throws JposException {

	// Message text is forwarded as given. getMessageLength reports the limit, but this method does
	// not apply it.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printRecMessage(message);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printRecMessage()
   

    /**
     * Prints an amount receipt not paid.
     */
    public void printRecNotPaid(
                                String description,
                                long amount)
	throws JposException {

	// Forwards a not-paid line with its description and long amount, with no local change to
	// either.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printRecNotPaid(description, amount);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printRecNotPaid()
   

    /**
     * Prints a refund line inside a fiscal receipt.
     */
    public void printRecRefund(
                               String description,
                               long amount,
                               int vatInfo)
	throws JposException {

	// Refund line: description, long amount and VAT info pass through unchanged to the remote
	// control.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printRecRefund(description, amount, vatInfo);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printRecRefund()
   

    /**
     * Prints a certain subtotal.
     */
    public void printRecSubtotal(long amount)
	throws JposException {

	// Forwards the subtotal amount without comparing it to anything. The proxy keeps no running
	// total of the items sent earlier.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printRecSubtotal(amount);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printRecSubtotal()
   

    /**
     * Prints the adjustment for a subtotal
     */
    public void printRecSubtotalAdjustment(
                                           int adjustmentType,
                                           String description,
                                           long amount)
	throws JposException {

	// Subtotal adjustment, with the type code, description and long amount forwarded as given.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printRecSubtotalAdjustment(adjustmentType, description, amount);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printRecSubtotalAdjustment()
   

    /**
     * Prints a receipt total and payment.
     */
    public void printRecTotal(
                              long total,
                              long payment,
                              String description)
	throws JposException {

	// Total and payment are forwarded as two separate long values. The proxy does not compare
	// them, and any check against CheckTotal is left to the remote control. If the remote
	// connection fails after the printer accepted the payment, the caller still receives
	// JPOS_E_OFFLINE.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printRecTotal(total, payment, description);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            // A failure here keeps its cause, because a payment line that was half processed may
            // need inspecting before the receipt is retried or voided.
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printRecTotal()
   

    /**
     * Cancels the current fiscal receipt.
     */
    public void printRecVoid(String description)
	throws JposException {

	// Voids the current receipt on the remote side with the given description. The proxy has no
	// receipt state of its own to roll back.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printRecVoid(description);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printRecVoid()
   

    /**
     * Prints a voided sales item within a fiscal receipt.
     */
    public void printRecVoidItem(
                                 String description,
                                 long amount,
                                 int quantity,
                                 int adjustmentType,
                                 long adjustment,
                                 int vatInfo)
	throws JposException {

	// Forwards all six arguments of the voided item in their original order. The long amount and
	// adjustment are passed without rescaling.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printRecVoidItem(description, amount, quantity, adjustmentType, adjustment, vatInfo);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printRecVoidItem()
   

    /**
     * Prints a report of the given type for the given range.
     */
    public void printReport(
                            int reportType,
                            String startNum,
                            String endNum)
	throws JposException {

	// Report type code plus start and end values as Strings, forwarded unparsed. The remote
	// control interprets the range.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printReport(reportType, startNum, endNum);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printReport()
   

    /**
     * Prints the X report.
     */
    public void printXReport()
	throws JposException {

	// Prints the X report remotely. Nothing local changes, so the call can be repeated as far as
	// the remote side allows.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printXReport();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printXReport()
   

    /**
     * Prints the Z report.
     */
    public void printZReport()
	throws JposException {

	// Prints the Z report remotely. The day state that getDayOpened reads is maintained on the
	// remote side, not in this proxy.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).printZReport();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end printZReport()
   

    /**
     * Resets the printer.
     */
    public void resetPrinter()
	throws JposException {

	// Resets the remote printer. Because the proxy caches no state, nothing local needs to be
	// reset alongside it.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).resetPrinter();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end resetPrinter()
   

    /**
     * Sets the date of the printer.
     */
    public void setDate(String date)
	throws JposException {

	// The date String is forwarded unparsed. A bad format comes back as the remote control's own
	// JposException.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).setDate(date);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end setDate()
   

    /**
     * Sets a line in the receipt header
     */
    public void setHeaderLine(
                              int lineNumber,
                              String text,
                              boolean doubleWidth)
	throws JposException {

	// Forwards the header line number, text and double-width flag as given. getNumHeaderLines and
	// getCapDoubleWidth are not consulted first.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).setHeaderLine(lineNumber, text, doubleWidth);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end setHeaderLine()
   

    /**
     * Sets the POS ID data.
     */
    public void setPOSID(
                         String posId,
                         String cashierId)
	throws JposException {

	// Both identifiers go to the remote control unchanged, in the order posId then cashierId.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).setPOSID(posId, cashierId);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end setPOSID()
   

    /**
     * Sets the store ID data.
     */
    public void setStoreFiscalID(String fiscalId)
	throws JposException {

	// Forwards the store fiscal identifier String untouched.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).setStoreFiscalID(fiscalId);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end setStoreFiscalID()
   

    /**
     * Sets a line in the receipt trailer
     */
    public void setTrailerLine(
                               int lineNumber,
                               String text,
                               boolean doubleWidth)
	throws JposException {

	// Trailer counterpart of setHeaderLine, with the same unchecked forwarding of the line number,
	// text and flag.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).setTrailerLine(lineNumber, text, doubleWidth);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end setTrailerLine()
   

    /**
     * Sets the entire VAT table in a fiscal printer.
     */
    public void setVatTable()
	throws JposException {

	// Commits the VAT table on the remote side. The values set through setVatValue live there, not
	// in this proxy, so the order of those calls matters only to the remote control.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).setVatTable();
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end setVatTable()
   

    /**
     * Sets the value of a single VAT entry.
     */
    public void setVatValue(
                            int vatId,
                            String vatValue)
	throws JposException {

	// Forwards the VAT identifier and the value as a String. No numeric parsing happens here, so
	// the remote side decides what a valid value is.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).setVatValue(vatId, vatValue);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end setVatValue()
   

    /**
     * Verifies an item against the item list previously defined.
     */
    public void verifyItem(
                           String itemName,
                           int vatId)
	throws JposException {

	// Checks an item against the list begun by beginItemList, forwarding the name and VAT
	// identifier unchanged. A mismatch reported remotely comes back with its own JposException
	// code.
	try {
	    ((RemoteFiscalPrinterControl13)
            getRemoteDeviceControl()).verifyItem(itemName, vatId);
	} catch (JposException jx) {
	    throw jx;
	} catch (ClassCastException ccx) {
	    throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	} catch (RemoteException rx) {
    	throw new JposException(JPOS_E_OFFLINE);
	} catch (Exception x) {
        if (getRemoteDeviceControl() == null) {
    	    throw new JposException(JPOS_E_CLOSED);
        } else {
            throw new JposException(JPOS_E_FAILURE,
                                    x.toString(),
                                    x);
        }
	}
    } // end verifyItem()
   


    //------------------------------------------------------------------------
    // Helper methods:
    //------------------------------------------------------------------------

    static Class classForName(String className) {

        // Shared loader used by getRemoteDeviceControlClass.
        try {
        
            // Loads through Class.forName, so the class is found and initialized using this
            // class's own loader.
            return Class.forName(className);
            
        } catch (ClassNotFoundException cnfx) {

            // ClassNotFoundException is checked, but NoClassDefFoundError is an Error. Converting
            // it lets getRemoteDeviceControlClass stay free of a throws clause. A missing class
            // therefore escapes every forwarding method's catch of Exception and reaches the
            // caller as an Error, not as a JposException.
            throw new NoClassDefFoundError(cnfx.getMessage());

        }

    } // end classForName(String)

} // end class ProxyFiscalPrinterService
