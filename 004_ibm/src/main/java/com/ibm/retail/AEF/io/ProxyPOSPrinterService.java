/*
 * Exposes a point-of-sale printer service by forwarding each POSPrinter property read, property
 * write and method call defined here to a remote control object obtained from the inherited
 * getRemoteDeviceControl(). Each forwarding method casts that object to RemotePOSPrinterControl12,
 * or to RemotePOSPrinterControl13 for the power members, calls the same-named method with the same
 * arguments, and returns the result untouched. Failures are translated by one fixed ladder: a
 * JposException passes through, a ClassCastException becomes JPOS_E_ILLEGAL, a RemoteException
 * becomes JPOS_E_OFFLINE, and anything else becomes JPOS_E_CLOSED if the control object is null at
 * that moment, or JPOS_E_FAILURE otherwise. Instances come from the static newInstance factory,
 * and the remote interface class is loaded by name on first request and cached in a static field
 * shared by all instances.
 */
package com.ibm.retail.AEF.io;

import static jpos.JposConst.JPOS_E_CLOSED;
import static jpos.JposConst.JPOS_E_FAILURE;
import static jpos.JposConst.JPOS_E_ILLEGAL;
import static jpos.JposConst.JPOS_E_OFFLINE;

import java.rmi.RemoteException;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.POSPrinterService14;

/**
 * POSPrinter Proxy Service.
 */

class
    ProxyPOSPrinterService

extends
    ProxyDeviceService

implements
    POSPrinterService14
{
    /**
     * Legal notice held as a String constant; because it is public static final with an
     * initializer built only from literals, it is a compile-time constant, and any class that
     * references it gets the text copied in when it is compiled rather than reading it from this
     * class at run time.
     */
    public static final String
        COPYRIGHT =
        "\n\nLicensed Materials - Property of Northwind Labs\n5639-P49 \n" +
        "(C) Copyright Northwind Labs 2004. All Rights Reserved.\nUS Government Users Restricted Rights -" +
        " Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Labs.\n\n";

    /**
     * Static factory and the only way code outside this class can obtain an instance, since the
     * constructor is private. Both arguments go straight to the constructor, so a JposException
     * raised while the superclass initializes reaches the caller and no partly built object is
     * returned.
     */
    static
    JposServiceInstance
    newInstance( String logicalDeviceName, JposEntry jposEntry )
    throws
    JposException
    {
        return new ProxyPOSPrinterService( logicalDeviceName, jposEntry );
    }

    /**
     * Private so that instances are created only through newInstance. All setup with the logical
     * device name and the configuration entry happens in the superclass constructor; this class
     * adds no instance fields, only the static class cache below.
     */
    private
    ProxyPOSPrinterService( String logicalDeviceName, JposEntry jposEntry )
    throws
    JposException
    {
        super( logicalDeviceName, jposEntry );
    }

    /**
     * Cache for the Class object of the remote control interface, shared by every instance because
     * it is static. It starts null and is filled by the first successful call to
     * getRemoteDeviceControlClass; with package-private access, other classes in this package can
     * also read or reset it.
     */
    static Class  remotePOSPrinterControlClass;

    /**
     * Returns the remote control interface class, looking it up by name only while the cache is
     * null. The assignment inside the conditional both stores and yields the loaded class, so
     * later calls return the cached value without a lookup. If the class cannot be found,
     * classForName throws NoClassDefFoundError before the assignment completes, the field stays
     * null, and the next call tries the lookup again.
     */
    protected
    Class
    getRemoteDeviceControlClass()
    {
        return (
            remotePOSPrinterControlClass == null ?
            (remotePOSPrinterControlClass = classForName( "com.ibm.retail.AEF.io.RemotePOSPrinterControl" )) :
            remotePOSPrinterControlClass
        );
    }

    // Version 1.4.0 in JavaPOS version number encoding
    protected
    int
    getProxyDeviceServiceVersion()
    {
        // Worked through the encoding named above: major 1 times 1,000,000 plus minor 4 times
        // 1,000 plus build 0 gives 1,004,000.
        return 1004000;
    }

    /**
     * Reads CapCharacterSet from the remote control and returns the int unchanged. Like every
     * forwarding method in this class, it fetches the control object afresh on each call and keeps
     * nothing locally, so the value is whatever the remote side reports at that moment.
     */
    public
    int
    getCapCharacterSet()
    throws
    JposException
    {
        try {
            // The cast runs before the call, so an object that is not a RemotePOSPrinterControl12
            // fails right here with ClassCastException. A null control object passes the cast,
            // because casting null always succeeds in Java, and the method invocation then throws
            // NullPointerException instead.
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapCharacterSet();
        } catch ( JposException   jx ) {
            // A JposException from the remote side keeps its own error code and message; it is
            // caught first so the catch-all below never rewraps it as JPOS_E_FAILURE.
            throw jx;
        } catch ( ClassCastException   ccx ) {
            // Any ClassCastException inside the try, whether from the cast above or thrown from
            // inside the remote method itself, is reported as JPOS_E_ILLEGAL with the text illegal
            // method.
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            // A RemoteException signals a communication problem with the remote object; only the
            // JPOS_E_OFFLINE code survives, with no description and no nested exception, so the
            // caller cannot see the original cause.
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            // Catch-all for everything else, including the NullPointerException raised when the
            // control object is null. The control object is fetched a second time here to pick the
            // code, so the choice reflects its state when the failure is handled, not when the
            // call began.
            if ( getRemoteDeviceControl() == null ) {
                // Example: getRemoteDeviceControl() returns null, the cast succeeds, the
                // invocation throws NullPointerException, neither of the specific catches matches,
                // and this branch reports JPOS_E_CLOSED.
                throw new JposException( JPOS_E_CLOSED );
            } else {
                // Any other exception becomes JPOS_E_FAILURE, with its toString() as the
                // description and the exception itself attached so the original cause stays
                // available for diagnosis.
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards the CapConcurrentJrnRec read. The boolean result has no fallback: if the remote
     * call fails, the caller gets a JposException, never a default false.
     */
    public
    boolean
    getCapConcurrentJrnRec()
    throws
    JposException
    {
        try {
            // The primitive boolean travels straight from the remote return to this return; there
            // is no local variable or post-processing between them.
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapConcurrentJrnRec();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads CapConcurrentJrnSlp through the version-12 remote interface. The getter holds no state
     * and no lock, so concurrent callers each make their own remote read and may see different
     * answers if the remote value changes between them.
     */
    public
    boolean
    getCapConcurrentJrnSlp()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapConcurrentJrnSlp();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns CapConcurrentRecSlp from the remote control. A remote object that does not implement
     * RemotePOSPrinterControl12 fails the cast and yields JPOS_E_ILLEGAL rather than a value.
     */
    public
    boolean
    getCapConcurrentRecSlp()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapConcurrentRecSlp();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards CapCoverSensor. It pairs by name with getCoverOpen further down, which takes the
     * same cast and error ladder; the proxy does not check one against the other or skip the
     * CoverOpen read when this returns false.
     */
    public
    boolean
    getCapCoverSensor()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapCoverSensor();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards CapJrn2Color as a boolean. Nothing in this proxy relates it to the Rec and Slp
     * counterparts further down; each of the three is an independent remote read with its own
     * chance to fail.
     */
    public
    boolean
    getCapJrn2Color()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapJrn2Color();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads CapJrnBold from the version-12 remote interface. When the remote side raises a
     * JposException, that exception reaches the caller with its original code instead of being
     * converted here.
     */
    public
    boolean
    getCapJrnBold()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapJrnBold();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns CapJrnDhigh. The getter blocks until the remote call returns or throws, so the
     * calling thread waits for the whole round trip.
     */
    public
    boolean
    getCapJrnDhigh()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapJrnDhigh();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns CapJrnDwide unchanged. A caller that needs CapJrnDhigh, CapJrnDwide and
     * CapJrnDwideDhigh together makes three separate remote calls, since this class reads each one
     * on its own.
     */
    public
    boolean
    getCapJrnDwide()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapJrnDwide();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards CapJrnDwideDhigh. It is its own remote property, not computed here from the Dwide
     * and Dhigh reads above.
     */
    public
    boolean
    getCapJrnDwideDhigh()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapJrnDwideDhigh();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads CapJrnEmptySensor. The JrnEmpty state is a separate remote read, getJrnEmpty further
     * down; this proxy forwards both and never checks one against the other.
     */
    public
    boolean
    getCapJrnEmptySensor()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapJrnEmptySensor();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards CapJrnItalic. If the control object is null, the call fails with
     * NullPointerException inside the try and the caller receives JPOS_E_CLOSED, not
     * JPOS_E_ILLEGAL, because a null reference passes the cast.
     */
    public
    boolean
    getCapJrnItalic()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapJrnItalic();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads CapJrnNearEndSensor; the matching state read is getJrnNearEnd, which is forwarded
     * independently along the same route.
     */
    public
    boolean
    getCapJrnNearEndSensor()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapJrnNearEndSensor();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns CapJrnPresent. No other method here consults it before forwarding, so Jrn setters
     * and reads are sent to the remote side whatever this reports.
     */
    public
    boolean
    getCapJrnPresent()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapJrnPresent();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards CapJrnUnderline. Any ClassCastException in the try block, including one that
     * originates inside the remote implementation rather than from the cast, is reported as
     * JPOS_E_ILLEGAL.
     */
    public
    boolean
    getCapJrnUnderline()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapJrnUnderline();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards CapRec2Color through the same cast to RemotePOSPrinterControl12 as its Jrn and Slp
     * namesakes, returning the boolean exactly as received.
     */
    public
    boolean
    getCapRec2Color()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapRec2Color();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads CapRecBarCode. printBarCode further down is forwarded regardless of this value, so any
     * rejection of a bar-code request must come from the remote side as a JposException.
     */
    public
    boolean
    getCapRecBarCode()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapRecBarCode();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns CapRecBitmap. printBitmap and setBitmap do not consult it before forwarding their
     * arguments.
     */
    public
    boolean
    getCapRecBitmap()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapRecBitmap();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards CapRecBold. JposException, ClassCastException and RemoteException are all
     * subclasses of Exception, so Java requires their catch blocks to come before catch
     * (Exception); placing any of them after it would not compile.
     */
    public
    boolean
    getCapRecBold()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapRecBold();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads CapRecDhigh as a boolean. A failed read never turns into false; it raises a
     * JposException whose code depends on which branch of the ladder catches the failure.
     */
    public
    boolean
    getCapRecDhigh()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapRecDhigh();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns CapRecDwide without modification. The value is fetched fresh on each call, so
     * calling it twice costs two remote round trips.
     */
    public
    boolean
    getCapRecDwide()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapRecDwide();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards CapRecDwideDhigh, a separate remote property that this class does not derive from
     * CapRecDwide and CapRecDhigh.
     */
    public
    boolean
    getCapRecDwideDhigh()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapRecDwideDhigh();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads CapRecEmptySensor; getRecEmpty is the matching state read and is forwarded on its own,
     * with no cross-check in this proxy.
     */
    public
    boolean
    getCapRecEmptySensor()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapRecEmptySensor();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards CapRecItalic. A RemoteException raised during the call is reduced to a bare
     * JPOS_E_OFFLINE code, so its message does not reach the caller.
     */
    public
    boolean
    getCapRecItalic()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapRecItalic();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns CapRecLeft90. rotatePrint, further down, passes its rotation argument to the remote
     * side without checking this or any other rotation capability.
     */
    public
    boolean
    getCapRecLeft90()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapRecLeft90();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads CapRecNearEndSensor; its state counterpart getRecNearEnd is a separate remote read.
     */
    public
    boolean
    getCapRecNearEndSensor()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapRecNearEndSensor();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards CapRecPapercut. cutPaper is sent to the remote side whatever this returns, so the
     * proxy does not block a cut request on this value.
     */
    public
    boolean
    getCapRecPapercut()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapRecPapercut();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns CapRecPresent straight from the remote control; nothing else in the proxy reads it
     * or acts on it.
     */
    public
    boolean
    getCapRecPresent()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapRecPresent();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads CapRecRight90 through the version-12 interface; CapRecLeft90 and CapRecRotate180 are
     * separate reads with identical handling.
     */
    public
    boolean
    getCapRecRight90()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapRecRight90();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards CapRecRotate180. On failure the catch-all fetches the control object a second time,
     * so a control object that became null between the call and the catch yields JPOS_E_CLOSED.
     */
    public
    boolean
    getCapRecRotate180()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapRecRotate180();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads CapRecStamp. Like every capability getter here, it takes no arguments and changes no
     * state on the proxy.
     */
    public
    boolean
    getCapRecStamp()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapRecStamp();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards CapRecUnderline; the Jrn and Slp variants are separate remote reads with the same
     * error translation.
     */
    public
    boolean
    getCapRecUnderline()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapRecUnderline();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads CapSlp2Color, completing the 2Color set alongside the Jrn and Rec versions; each one
     * is fetched independently from the remote control.
     */
    public
    boolean
    getCapSlp2Color()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapSlp2Color();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns CapSlpBarCode. printBarCode takes its station as an argument and forwards it
     * untouched, so this proxy never chooses or rejects a station based on this value.
     */
    public
    boolean
    getCapSlpBarCode()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapSlpBarCode();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards CapSlpBitmap, read fresh from the remote control on every call with nothing cached
     * between calls.
     */
    public
    boolean
    getCapSlpBitmap()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapSlpBitmap();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads CapSlpBold. A JposException from the remote call passes through first; only exceptions
     * of other types are translated by the later branches.
     */
    public
    boolean
    getCapSlpBold()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapSlpBold();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns CapSlpDhigh. The method is not synchronized, so calls from several threads run their
     * remote reads independently of one another.
     */
    public
    boolean
    getCapSlpDhigh()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapSlpDhigh();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards CapSlpDwide. If the remote control object does not implement
     * RemotePOSPrinterControl12, this read fails with JPOS_E_ILLEGAL and the text illegal method.
     */
    public
    boolean
    getCapSlpDwide()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapSlpDwide();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads CapSlpDwideDhigh; the proxy does not combine CapSlpDwide and CapSlpDhigh to produce
     * it.
     */
    public
    boolean
    getCapSlpDwideDhigh()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapSlpDwideDhigh();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns CapSlpEmptySensor; getSlpEmpty is the related state read further down and is
     * forwarded separately.
     */
    public
    boolean
    getCapSlpEmptySensor()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapSlpEmptySensor();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards CapSlpFullslip, a Slp capability with no Jrn or Rec counterpart among the getters
     * in this class.
     */
    public
    boolean
    getCapSlpFullslip()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapSlpFullslip();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads CapSlpItalic from the remote side, returning the boolean as received.
     */
    public
    boolean
    getCapSlpItalic()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapSlpItalic();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards CapSlpLeft90. rotatePrint does not consult it before sending a rotation to the
     * remote side.
     */
    public
    boolean
    getCapSlpLeft90()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapSlpLeft90();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads CapSlpNearEndSensor; getSlpNearEnd is its state counterpart and travels the same
     * route.
     */
    public
    boolean
    getCapSlpNearEndSensor()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapSlpNearEndSensor();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns CapSlpPresent. Slp operations such as beginInsertion and setSlpLineChars are
     * forwarded whether or not this is true.
     */
    public
    boolean
    getCapSlpPresent()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapSlpPresent();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards CapSlpRight90. An unexpected runtime exception from the remote side, with a
     * non-null control object, ends as JPOS_E_FAILURE carrying that exception.
     */
    public
    boolean
    getCapSlpRight90()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapSlpRight90();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads CapSlpRotate180 through the cast to RemotePOSPrinterControl12, returning the remote
     * boolean unchanged.
     */
    public
    boolean
    getCapSlpRotate180()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapSlpRotate180();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns CapSlpUnderline, the last of the per-station capability reads, with the same cast
     * and error ladder as the others.
     */
    public
    boolean
    getCapSlpUnderline()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapSlpUnderline();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards CapTransaction. transactionPrint further down is forwarded regardless of this
     * value.
     */
    public
    boolean
    getCapTransaction()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCapTransaction();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads AsyncMode. The proxy keeps no copy, so a value written through setAsyncMode is seen
     * here only if the remote side stores and reports it.
     */
    public
    boolean
    getAsyncMode()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getAsyncMode();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Writes AsyncMode on the remote control, passing the boolean through unchanged. The method is
     * void, so success is simply the absence of an exception.
     */
    public
    void
    setAsyncMode( boolean   asyncMode )
    throws
    JposException
    {
        // Since the proxy has no state, a failed write leaves nothing half-updated on this side;
        // calling again resends the same value.
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setAsyncMode( asyncMode );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads CharacterSet as an int from the remote control, with no translation of the number.
     */
    public
    int
    getCharacterSet()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCharacterSet();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Writes CharacterSet. The int is not checked against getCharacterSetList, so a value the
     * remote side rejects comes back as that side's JposException, or as JPOS_E_FAILURE if it
     * throws an exception of some other type.
     */
    public
    void
    setCharacterSet( int   characterSet )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setCharacterSet( characterSet );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns CharacterSetList as the remote side formats it. This proxy neither parses nor splits
     * the string, and a null from the remote side is returned as null.
     */
    public
    String
    getCharacterSetList()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCharacterSetList();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads CoverOpen; the proxy forwards the read even when CapCoverSensor is false.
     */
    public
    boolean
    getCoverOpen()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getCoverOpen();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns ErrorLevel from the remote control. ErrorLevel, ErrorStation and ErrorString are
     * three separate remote reads, so a caller reading all three gets no consistent snapshot if
     * the remote state changes between them.
     */
    public
    int
    getErrorLevel()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getErrorLevel();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads ErrorStation as an int; the value is whatever the remote side holds at the moment of
     * the call.
     */
    public
    int
    getErrorStation()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getErrorStation();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns ErrorString from the remote side. It is unrelated to the description this proxy
     * attaches to JPOS_E_FAILURE, which comes from the caught exception's toString().
     */
    public
    String
    getErrorString()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getErrorString();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads FlagWhenIdle from the remote control, returning the boolean as received.
     */
    public
    boolean
    getFlagWhenIdle()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getFlagWhenIdle();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Writes FlagWhenIdle; the flag goes to the remote side unchanged and nothing is recorded in
     * the proxy.
     */
    public
    void
    setFlagWhenIdle( boolean   flagWhenIdle )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setFlagWhenIdle( flagWhenIdle );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns FontTypefaceList, a String passed back exactly as received, with no parsing here.
     */
    public
    String
    getFontTypefaceList()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getFontTypefaceList();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads JrnEmpty as a boolean. Each call is a fresh remote read, so polling it costs one round
     * trip per poll.
     */
    public
    boolean
    getJrnEmpty()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getJrnEmpty();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads JrnLetterQuality from the remote control.
     */
    public
    boolean
    getJrnLetterQuality()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getJrnLetterQuality();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Writes JrnLetterQuality. The parameter name letterQuality carries no station prefix; the
     * station is fixed by which remote setter is called.
     */
    public
    void
    setJrnLetterQuality( boolean   letterQuality )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setJrnLetterQuality( letterQuality );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads JrnLineChars as an int, returning exactly what the remote side reports.
     */
    public
    int
    getJrnLineChars()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getJrnLineChars();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Writes JrnLineChars. The proxy does not compare the value with getJrnLineCharsList; 0 or -5
     * is forwarded exactly as given, and any rejection comes from the remote side.
     */
    public
    void
    setJrnLineChars( int   lineChars )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setJrnLineChars( lineChars );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns JrnLineCharsList as the remote side formats it, unparsed.
     */
    public
    String
    getJrnLineCharsList()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getJrnLineCharsList();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads JrnLineHeight; the int is not converted or scaled on this side.
     */
    public
    int
    getJrnLineHeight()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getJrnLineHeight();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Writes JrnLineHeight, forwarding the int untouched; nothing here converts units or enforces
     * limits.
     */
    public
    void
    setJrnLineHeight( int   lineHeight )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setJrnLineHeight( lineHeight );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads JrnLineSpacing from the remote control.
     */
    public
    int
    getJrnLineSpacing()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getJrnLineSpacing();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Writes JrnLineSpacing. Because the proxy stores nothing, reading back through
     * getJrnLineSpacing returns whatever the remote side then reports, which need not equal the
     * value sent.
     */
    public
    void
    setJrnLineSpacing( int   lineSpacing )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setJrnLineSpacing( lineSpacing );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads JrnLineWidth. This class has no matching setter, so the value can only be read through
     * this proxy.
     */
    public
    int
    getJrnLineWidth()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getJrnLineWidth();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads JrnNearEnd as a boolean, fetched afresh from the remote control.
     */
    public
    boolean
    getJrnNearEnd()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getJrnNearEnd();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns MapMode from the remote control as an int.
     */
    public
    int
    getMapMode()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getMapMode();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Writes MapMode. The mode is forwarded as is, and no other int value read or written through
     * this proxy, such as the line heights, is rescaled here when it changes.
     */
    public
    void
    setMapMode( int   mode )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setMapMode( mode );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads OutputID as the remote side reports it. The print methods in this class are void, so
     * nothing else here returns this value to the caller.
     */
    public
    int
    getOutputID()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getOutputID();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns RecBarCodeRotationList as a raw String, leaving any splitting to the caller.
     */
    public
    String
    getRecBarCodeRotationList()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getRecBarCodeRotationList();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads RecEmpty, fetched from the remote control on each call.
     */
    public
    boolean
    getRecEmpty()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getRecEmpty();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads RecLetterQuality as a boolean.
     */
    public
    boolean
    getRecLetterQuality()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getRecLetterQuality();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Writes RecLetterQuality on the remote control; the Jrn and Slp versions are separate
     * setters, so this call affects only the Rec value as far as the proxy is concerned.
     */
    public
    void
    setRecLetterQuality( boolean   letterQuality )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setRecLetterQuality( letterQuality );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads RecLineChars, returning the remote int unchanged.
     */
    public
    int
    getRecLineChars()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getRecLineChars();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Writes RecLineChars without checking it against getRecLineCharsList; the value reaches the
     * remote side exactly as given.
     */
    public
    void
    setRecLineChars( int   lineChars )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setRecLineChars( lineChars );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns RecLineCharsList as received, with no parsing in the proxy.
     */
    public
    String
    getRecLineCharsList()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getRecLineCharsList();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads RecLineHeight from the remote control.
     */
    public
    int
    getRecLineHeight()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getRecLineHeight();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Writes RecLineHeight unchanged; a negative or zero value is forwarded like any other.
     */
    public
    void
    setRecLineHeight( int   lineHeight )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setRecLineHeight( lineHeight );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads RecLineSpacing from the remote control.
     */
    public
    int
    getRecLineSpacing()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getRecLineSpacing();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Writes RecLineSpacing, forwarding the int without validation.
     */
    public
    void
    setRecLineSpacing( int   lineSpacing )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setRecLineSpacing( lineSpacing );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads RecLinesToPaperCut; the proxy does not derive it from the line height or spacing
     * values.
     */
    public
    int
    getRecLinesToPaperCut()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getRecLinesToPaperCut();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads RecLineWidth. There is no matching setter in this class.
     */
    public
    int
    getRecLineWidth()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getRecLineWidth();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads RecNearEnd as a boolean, independent of the CapRecNearEndSensor read.
     */
    public
    boolean
    getRecNearEnd()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getRecNearEnd();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads RecSidewaysMaxChars from the remote control.
     */
    public
    int
    getRecSidewaysMaxChars()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getRecSidewaysMaxChars();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads RecSidewaysMaxLines, a separate remote read from RecSidewaysMaxChars.
     */
    public
    int
    getRecSidewaysMaxLines()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getRecSidewaysMaxLines();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads RotateSpecial as an int.
     */
    public
    int
    getRotateSpecial()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getRotateSpecial();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Writes RotateSpecial. rotatePrint later receives its own rotation argument, and the proxy
     * does not combine the two values.
     */
    public
    void
    setRotateSpecial( int   rotateSpecial )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setRotateSpecial( rotateSpecial );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns SlpBarCodeRotationList as the remote side formats it.
     */
    public
    String
    getSlpBarCodeRotationList()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getSlpBarCodeRotationList();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads SlpEmpty, fetched fresh on every call.
     */
    public
    boolean
    getSlpEmpty()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getSlpEmpty();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads SlpLetterQuality from the remote control.
     */
    public
    boolean
    getSlpLetterQuality()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getSlpLetterQuality();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Writes SlpLetterQuality on the remote control, passing the boolean through unchanged.
     */
    public
    void
    setSlpLetterQuality( boolean   letterQuality )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setSlpLetterQuality( letterQuality );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads SlpLineChars, returning the remote int as is.
     */
    public
    int
    getSlpLineChars()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getSlpLineChars();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Writes SlpLineChars without comparing it against getSlpLineCharsList.
     */
    public
    void
    setSlpLineChars( int   lineChars )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setSlpLineChars( lineChars );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Returns SlpLineCharsList unparsed.
     */
    public
    String
    getSlpLineCharsList()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getSlpLineCharsList();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads SlpLineHeight from the remote control.
     */
    public
    int
    getSlpLineHeight()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getSlpLineHeight();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Writes SlpLineHeight, forwarding the int untouched.
     */
    public
    void
    setSlpLineHeight( int   lineHeight )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setSlpLineHeight( lineHeight );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads SlpLinesNearEndToEnd, an Slp-only value with no Jrn or Rec counterpart among these
     * getters.
     */
    public
    int
    getSlpLinesNearEndToEnd()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getSlpLinesNearEndToEnd();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads SlpLineSpacing from the remote control.
     */
    public
    int
    getSlpLineSpacing()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getSlpLineSpacing();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Writes SlpLineSpacing unchanged; the proxy keeps no copy to compare against later reads.
     */
    public
    void
    setSlpLineSpacing( int   lineSpacing )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setSlpLineSpacing( lineSpacing );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads SlpLineWidth. This class has no matching setter.
     */
    public
    int
    getSlpLineWidth()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getSlpLineWidth();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads SlpMaxLines, another Slp-only value forwarded without change.
     */
    public
    int
    getSlpMaxLines()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getSlpMaxLines();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads SlpNearEnd as a boolean.
     */
    public
    boolean
    getSlpNearEnd()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getSlpNearEnd();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads SlpSidewaysMaxChars from the remote control.
     */
    public
    int
    getSlpSidewaysMaxChars()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getSlpSidewaysMaxChars();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Reads SlpSidewaysMaxLines, the last of the plain property getters on the version-12
     * interface.
     */
    public
    int
    getSlpSidewaysMaxLines()
    throws
    JposException
    {
        try {
            return ((RemotePOSPrinterControl12) getRemoteDeviceControl()).getSlpSidewaysMaxLines();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards beginInsertion with its timeout unchanged. The proxy call returns only when the
     * remote call does, so however long the remote side takes, the calling thread waits as well.
     */
    public
    void
    beginInsertion( int   timeout )
    throws
    JposException
    {
        // A timeout expiring on the remote side reaches the caller as that side's JposException
        // through the first catch, with its own code intact.
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).beginInsertion( timeout );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards beginRemoval(timeout). No timer runs in the proxy; a value such as 5000 reaches the
     * remote side as 5000, and the proxy itself enforces nothing about it.
     */
    public
    void
    beginRemoval( int   timeout )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).beginRemoval( timeout );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards clearOutput with no arguments. The proxy has no output queue of its own, so the
     * call clears nothing on this side.
     */
    public
    void
    clearOutput()
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).clearOutput();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards cutPaper(percentage). No clamping is done, so 150 or -1 reaches the remote side
     * unchanged and any range check happens there.
     */
    public
    void
    cutPaper( int   percentage )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).cutPaper( percentage );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards endInsertion. The proxy does not track whether beginInsertion was called first; it
     * sends the call regardless of what came before.
     */
    public
    void
    endInsertion()
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).endInsertion();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards endRemoval, again without tracking any earlier beginRemoval on this side.
     */
    public
    void
    endRemoval()
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).endRemoval();
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards printBarCode with all seven arguments in their original order. data is passed on
     * without inspection, so a null or empty String reaches the remote side as is.
     */
    public
    void
    printBarCode( int   station, String   data, int   symbology, int   height, int   width, int   alignment, int   textPosition )
    throws
    JposException
    {
        // A RemoteException during a print call becomes JPOS_E_OFFLINE, which does not tell the
        // caller whether the remote side had already started printing.
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).printBarCode( station, data, symbology, height, width, alignment, textPosition );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards printBitmap. fileName is only passed along as a String and never opened here, so
     * any file access happens in the remote implementation.
     */
    public
    void
    printBitmap( int   station, String   fileName, int   width, int   alignment )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).printBitmap( station, fileName, width, alignment );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards printImmediate(station, data) unchanged; the proxy adds no queuing or ordering of
     * its own around the call.
     */
    public
    void
    printImmediate( int   station, String   data )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).printImmediate( station, data );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards printNormal(station, data). station is a plain int with no validation here, so an
     * unknown value is rejected, if at all, by the remote side.
     */
    public
    void
    printNormal( int   station, String   data )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).printNormal( station, data );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards printTwoNormal with the single stations int and both data strings in the same
     * order, unmodified.
     */
    public
    void
    printTwoNormal( int   stations, String   data1, String   data2 )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).printTwoNormal( stations, data1, data2 );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards rotatePrint(station, rotation) without checking the rotation against the
     * CapRecLeft90, CapRecRight90, CapRecRotate180 or Slp equivalents.
     */
    public
    void
    rotatePrint( int   station, int   rotation )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).rotatePrint( station, rotation );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards setBitmap with its five arguments, bitmapNumber first; as with printBitmap,
     * fileName is not opened on this side.
     */
    public
    void
    setBitmap( int   bitmapNumber, int   station, String   fileName, int   width, int   alignment )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setBitmap( bitmapNumber, station, fileName, width, alignment );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards setLogo(location, data), passing both values through untouched.
     */
    public
    void
    setLogo( int   location, String   data )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).setLogo( location, data );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards transactionPrint(station, control), sent whatever CapTransaction reports.
     */
    public
    void
    transactionPrint( int   station, int   control )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).transactionPrint( station, control );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

    /**
     * Forwards validateData(station, data). The method is void, so any verdict from the remote
     * side can reach the caller only as a JposException.
     */
    public
    void
    validateData( int   station, String   data )
    throws
    JposException
    {
        try {
            ((RemotePOSPrinterControl12) getRemoteDeviceControl()).validateData( station, data );
        } catch ( JposException   jx ) {
            throw jx;
        } catch ( ClassCastException   ccx ) {
            throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
        } catch ( RemoteException   rx ) {
            throw new JposException( JPOS_E_OFFLINE );
        } catch ( Exception   x ) {
            if ( getRemoteDeviceControl() == null ) {
                throw new JposException( JPOS_E_CLOSED );
            } else {
                throw new JposException( JPOS_E_FAILURE, x.toString(), x );
            }
        }
    }

	/**
	 * Reads CapPowerReporting through RemotePOSPrinterControl13 instead of
	 * RemotePOSPrinterControl12. A control object that implements only the version-12 interface
	 * fails this cast and yields JPOS_E_ILLEGAL, even though the version-12 calls above succeed
	 * for it.
	 */
	public
	int
	getCapPowerReporting()
	throws
	JposException
	{
    	try {
        	// Same null behavior as the version-12 calls: a null control object passes the cast,
        	// the invocation throws NullPointerException, and the catch-all reports JPOS_E_CLOSED.
        	return ((RemotePOSPrinterControl13) getRemoteDeviceControl()).getCapPowerReporting();
	    } catch ( JposException   jx ) {
    	    throw jx;
	    } catch ( ClassCastException   ccx ) {
    	    throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
	    } catch ( RemoteException   rx ) {
    	    throw new JposException( JPOS_E_OFFLINE );
	    } catch ( Exception   x ) {
    	    if ( getRemoteDeviceControl() == null ) {
        	    throw new JposException( JPOS_E_CLOSED );
	        } else {
    	        throw new JposException( JPOS_E_FAILURE, x.toString(), x );
        	}
	    }
	}

	/**
	 * Reads PowerNotify through the version-13 interface, returning the int as received.
	 */
	public
	int
	getPowerNotify()
	throws
	JposException
	{
    	try {
        	return ((RemotePOSPrinterControl13) getRemoteDeviceControl()).getPowerNotify();
	    } catch ( JposException   jx ) {
    	    throw jx;
	    } catch ( ClassCastException   ccx ) {
    	    throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
	    } catch ( RemoteException   rx ) {
    	    throw new JposException( JPOS_E_OFFLINE );
	    } catch ( Exception   x ) {
    	    if ( getRemoteDeviceControl() == null ) {
        	    throw new JposException( JPOS_E_CLOSED );
	        } else {
    	        throw new JposException( JPOS_E_FAILURE, x.toString(), x );
        	}
	    }
	}

	/**
	 * Writes PowerNotify through the version-13 interface. The int is forwarded unchanged, with no
	 * check against CapPowerReporting on this side.
	 */
	public
	void
	setPowerNotify(int powerNotify)
	throws
	JposException
	{
    	// A version-12-only control object fails the cast before any remote call is made, so the
    	// write never reaches the remote side and the caller sees JPOS_E_ILLEGAL.
    	try {
        	((RemotePOSPrinterControl13) getRemoteDeviceControl()).setPowerNotify(powerNotify);
	    } catch ( JposException   jx ) {
    	    throw jx;
	    } catch ( ClassCastException   ccx ) {
    	    throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
	    } catch ( RemoteException   rx ) {
    	    throw new JposException( JPOS_E_OFFLINE );
	    } catch ( Exception   x ) {
    	    if ( getRemoteDeviceControl() == null ) {
        	    throw new JposException( JPOS_E_CLOSED );
	        } else {
    	        throw new JposException( JPOS_E_FAILURE, x.toString(), x );
        	}
	    }
	}

	/**
	 * Reads PowerState through the version-13 interface, fetched fresh on each call with the same
	 * error ladder as every other member.
	 */
	public
	int
	getPowerState()
	throws
	JposException
	{
    	try {
        	// Nothing links this read to getPowerNotify; each is a separate remote call.
        	return ((RemotePOSPrinterControl13) getRemoteDeviceControl()).getPowerState();
	    } catch ( JposException   jx ) {
    	    throw jx;
	    } catch ( ClassCastException   ccx ) {
    	    throw new JposException( JPOS_E_ILLEGAL, "illegal method" );
	    } catch ( RemoteException   rx ) {
    	    throw new JposException( JPOS_E_OFFLINE );
	    } catch ( Exception   x ) {
    	    if ( getRemoteDeviceControl() == null ) {
        	    throw new JposException( JPOS_E_CLOSED );
	        } else {
    	        throw new JposException( JPOS_E_FAILURE, x.toString(), x );
        	}
	    }
	}

	/**
	 * Loads a class by name, turning the checked ClassNotFoundException into NoClassDefFoundError.
	 * Being an Error, it is not caught by any catch (Exception) block, so a missing class never
	 * turns into a JposException. Class.forName with one argument also initializes the class on
	 * first load.
	 */
	static
	Class
	classForName( String   className )
	{
    	try {
        	return Class.forName( className );
	    } catch ( ClassNotFoundException   ex ) {
    	    // Only the message of ClassNotFoundException is kept; the exception itself is not
    	    // attached as the cause.
    	    throw new NoClassDefFoundError( ex.getMessage() );
	    }
	}

}
