/*
 * Exposes an Order Display device service to remote callers by forwarding each property read,
 * property write and command to the service object returned by getDeviceService(), cast to
 * RemoteOrderDisplayService13 anew on every call. Every method after the constructor has the same
 * shape: return values and arguments pass through unchanged, and any failure is sorted into a
 * JposException or a RemoteException by one fixed series of checks. The class keeps no fields
 * apart from a constant string and adds no call order of its own, so any order the device needs
 * comes from the service it reaches. The inherited getDeviceService() and isZombie() are the only
 * state every method consults.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.services.RemoteOrderDisplayService13;

/**
 * Order Display control layered on RemoteDeviceControlImpl. It relies on the inherited
 * getDeviceService() and isZombie() for every call and decision, and adds only the forwarding
 * methods below.
 */
class RemoteRemoteOrderDisplayControl
    extends RemoteDeviceControlImpl
    implements RemoteRemoteOrderDisplayControl14
{

 public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n"
        + "5639-P49 \n"
        + "(C) Copyright IBM Corp. 2004. All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";	
 
    /**
     * Hands the DeviceServer to the superclass and does nothing else; no service is fetched here,
     * because each method asks getDeviceService() again when it runs.
     */
    RemoteRemoteOrderDisplayControl(DeviceServer deviceServer) throws java.rmi.RemoteException
    {
        super(deviceServer);
    }
/**
   * Returns the power reporting capability of the device, and therefore the
   * capability of the <i>CapPowerReporting</i> property.
   * <p>
   * The following values are defined:
   *  <li><i>JPOS_PR_NONE</i>
   *  <li><i>JPOS_PR_ADVANCED</i>
   *  <li><i>JPOS_PR_STANDARD</i>
   *        
* @return the power reporting capability of the device.
* 
*/
 public int getCapPowerReporting( ) 
   throws JposException, RemoteException {
	     // The cast is checked on every call rather than once at construction. If
	     // getDeviceService() returns an object of some other service type, the cast throws
	     // ClassCastException, and the second catch clause turns that into JPOS_E_ILLEGAL.
	     try {
	         return( ( (RemoteOrderDisplayService13) getDeviceService())
	                 .getCapPowerReporting( ) );
	     } catch(JposException jx) {
	         // A JposException from the service already carries a JavaPOS error code, so it is
	         // rethrown unchanged rather than wrapped. This clause must stay above the general
	         // Exception clause; otherwise Java rejects it as unreachable.
	         throw jx;
	     } catch(ClassCastException ccx) {
	         // Maps a wrong service type to JPOS_E_ILLEGAL with the text illegal method. A
	         // ClassCastException raised inside the service's own getCapPowerReporting lands here
	         // too and gets the same code.
	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
	     } catch(Exception x) {
	         // Runs only for exceptions that are neither JposException nor ClassCastException. The
	         // zombie test comes first, so a zombie object reports RemoteException even when its
	         // service is also null.
	         if(isZombie( ))
	             throw new RemoteException("zombie");

	         // Trace for a closed device: getDeviceService() returns null, the cast of null
	         // succeeds, the method call then throws NullPointerException, isZombie() is false,
	         // and this test yields JPOS_E_CLOSED.
	         if(getDeviceService( ) == null)
	             throw new JposException( JposConst.JPOS_E_CLOSED );

	         // Anything else becomes JPOS_E_FAILURE, with the original exception's toString() as
	         // the description and the exception kept as the cause. For example, an
	         // IllegalStateException with message busy gives the text
	         // java.lang.IllegalStateException: busy.
	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
	     }
	 } //getCapPowerReporting
/**
* Returns <b>true</b> if Select Character Set capability exists,  <b>false</b> when 
* no Select Character Set capability exists.
* 
* @return <b>true</b> if this device can select a character set,
* <b>false</b> if it cannot. 
* 
*/

public boolean getCapSelectCharacterSet( ) 
   throws JposException, RemoteException {
	     // Returns the service's boolean directly and caches nothing, so each read makes one call
	     // into the service and reflects its answer at that moment.
	     try {
	         return( ( (RemoteOrderDisplayService13) getDeviceService())
	                 .getCapSelectCharacterSet( ) );
	     } catch(JposException jx) {
	         throw jx;
	     } catch(ClassCastException ccx) {
	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
	     } catch(Exception x) {
	         if(isZombie( ))
	             throw new RemoteException("zombie");

	         // The service reference is fetched again here rather than kept from the try block, so
	         // the CLOSED decision rests on what getDeviceService() returns after the failure.
	         if(getDeviceService( ) == null)
	             throw new JposException( JposConst.JPOS_E_CLOSED );

	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
	     }
	 } //getCapSelectCharacterSet
/**
* Returns whether the device supports emitting tones.
* 
* @return <b>true</b> if this device supports tones,
* <b>false</b> if the device does not support tones. 
* 
*/


public boolean getCapTone( ) 
   throws JposException, RemoteException {
	     // A false result can only come from the service itself. A missing or wrongly typed
	     // service never yields false here; it ends in one of the exceptions below.
	     try {
	         return( ( (RemoteOrderDisplayService13) getDeviceService())
	                 .getCapTone( ) );
	     } catch(JposException jx) {
	         throw jx;
	     } catch(ClassCastException ccx) {
	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
	     } catch(Exception x) {
	         if(isZombie( ))
	             throw new RemoteException("zombie");

	         if(getDeviceService( ) == null)
	             throw new JposException( JposConst.JPOS_E_CLOSED );

	         // Keeping the original exception as the cause leaves its stack trace available to
	         // callers that inspect the JposException.
	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
	     }
	 } //getCapTone
/**
* Returns <b>true</b> when the device has touch sensitive input capability,  <b>false</b> when 
* not.
* 
* @return <b>true</b> if this device supports touch input,
* <b>false</b> if the device does not support touch input. 
* 
*/

public boolean getCapTouch( ) 
   throws JposException, RemoteException {
	     // The catch clauses below are tried top to bottom, and the first one whose type matches
	     // decides which error path is taken.
	     try {
	         return( ( (RemoteOrderDisplayService13) getDeviceService())
	                 .getCapTouch( ) );
	     } catch(JposException jx) {
	         throw jx;
	     } catch(ClassCastException ccx) {
	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
	     } catch(Exception x) {
	         // isZombie() is consulted only after a failure, never before the call. A zombie
	         // object whose service still answers therefore returns a normal result.
	         if(isZombie( ))
	             throw new RemoteException("zombie");

	         if(getDeviceService( ) == null)
	             throw new JposException( JposConst.JPOS_E_CLOSED );

	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
	     }
	 } //getCapTouch
/**
* Returns whether the device supports a transaction mode.
* 
* @return <b>true</b> if this device supports transaction mode,
* <b>false</b> if the device does not support transaction mode. 
* 
*/

public boolean getCapTransaction( ) 
   throws JposException, RemoteException {
	     // Returns the transaction capability unchanged. transactionDisplay further down forwards
	     // its call without consulting this flag, so nothing in this class ties the two together.
	     try {
	         return( ( (RemoteOrderDisplayService13) getDeviceService())
	                 .getCapTransaction( ) );
	     } catch(JposException jx) {
	         throw jx;
	     } catch(ClassCastException ccx) {
	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
	     } catch(Exception x) {
	         if(isZombie( ))
	             throw new RemoteException("zombie");

	         if(getDeviceService( ) == null)
	             throw new JposException( JposConst.JPOS_E_CLOSED );

	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
	     }
	 } //getCapTransaction
/**
   * Returns the asynchronous mode of the device service.
*		        
* @return <b>true</b> if asynchronous mode is on
*/

public boolean getAsyncMode( ) 
    throws JposException, RemoteException {
 	     // Reads the mode straight from the service. setAsyncMode writes it the same way and
 	     // nothing is stored in this object, so this returns whatever the service holds.
 	     try {
 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
 	                 .getAsyncMode( ) );
 	     } catch(JposException jx) {
 	         throw jx;
 	     } catch(ClassCastException ccx) {
 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
 	     } catch(Exception x) {
 	         if(isZombie( ))
 	             throw new RemoteException("zombie");

 	         if(getDeviceService( ) == null)
 	             throw new JposException( JposConst.JPOS_E_CLOSED );

 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
 	     }
 	 } //getAsyncMode
/**
* Sets the asynchronous mode of the device service.
*		        
* @param asyncMode
*     <b>false:</b> turn synchronous mode on (JPOS_M_SYNC).
*     <b>true: </b> turn asynchronous mode on (JPOS_M_ASYNC).
* 
*/

public void setAsyncMode( 
     boolean asyncMode) 
    throws JposException, RemoteException {
	     // The boolean is forwarded as given. Since no copy is kept here, after a failed call a
	     // later getAsyncMode reads whatever the service holds, not the value that was passed in.
	     try {

	          ( (RemoteOrderDisplayService13) getDeviceService( ))
	          		 .setAsyncMode ( asyncMode  ); 

	     } catch (JposException jx) {

	          throw jx;  

	     } catch(ClassCastException ccx) {

	          throw new JposException (JposConst.JPOS_E_ILLEGAL,
	                                   "illegal method");  

	     } catch (Exception x) {

	          // Setters use an if/else-if form in their catch block, but the order of outcomes
	          // matches the getters: zombie first, then closed, then failure.
	          if (isZombie( )) {

	               throw new RemoteException("zombie"); 

	          }
	               else if (getDeviceService() == null) {

	                    // Reached only when isZombie() is false; the else is what stops a zombie
	                    // from reporting JPOS_E_CLOSED.
	                    throw new JposException (JposConst.JPOS_E_CLOSED);

	               }        

	                    // This throw sits after the if/else-if chain and runs only when neither
	                    // branch above threw, since each of those branches ends in a throw.
	                    throw new JposException(JposConst.JPOS_E_FAILURE,
	                                            x.toString( ), x);

	     } // catch
 } //setAsyncMode
/**
* Returns the duration associated with an automatic character tone.
* 
* @return the tone duration
*/

 public int getAutoToneDuration( ) 
     throws JposException, RemoteException {
 	     // Returns the duration as an int with no unit conversion, so whatever unit the service
 	     // uses reaches the caller unchanged.
 	     try {
 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
 	                 .getAutoToneDuration( ) );
 	     } catch(JposException jx) {
 	         throw jx;
 	     } catch(ClassCastException ccx) {
 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
 	     } catch(Exception x) {
 	         if(isZombie( ))
 	             throw new RemoteException("zombie");

 	         if(getDeviceService( ) == null)
 	             throw new JposException( JposConst.JPOS_E_CLOSED );

 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
 	     }
 	 } //getAutoToneDuration
/**
* Sets the duration to associate with an automatic character tone.
*
* @param autoDuration
*/
 public void setAutoToneDuration( 
      int autoDuration) 
     throws JposException, RemoteException {
 	     // Any int, including zero or a negative number, is forwarded as given. No range is
 	     // checked here, so a rejection can only come back as a JposException from the service.
 	     try {

 	          ( (RemoteOrderDisplayService13) getDeviceService( ))
 	          		 .setAutoToneDuration ( autoDuration ); 

 	     } catch (JposException jx) {

 	          throw jx;  

 	     } catch(ClassCastException ccx) {

 	          throw new JposException (JposConst.JPOS_E_ILLEGAL,
 	                                   "illegal method");  

 	     } catch (Exception x) {

 	          // A zombie object gets RemoteException here even if the service call failed for a
 	          // reason unrelated to the connection.
 	          if (isZombie( )) {

 	               throw new RemoteException("zombie"); 

 	          }
 	               else if (getDeviceService() == null) {

 	                    throw new JposException (JposConst.JPOS_E_CLOSED);

 	               }        

 	                    throw new JposException(JposConst.JPOS_E_FAILURE,
 	                                            x.toString( ), x);

 	     } // catch
  } //setAutoToneDuration
/**
* Returns the frequency to use with automatic character tones. 
* 
* @return the tone frequency
*/
 public int getAutoToneFrequency( ) 
     throws JposException, RemoteException {
 	     // Paired with setAutoToneFrequency below. Both go through the same cast, so a service of
 	     // the wrong type makes reads and writes alike fail with JPOS_E_ILLEGAL.
 	     try {
 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
 	                 .getAutoToneFrequency( ) );
 	     } catch(JposException jx) {
 	         throw jx;
 	     } catch(ClassCastException ccx) {
 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
 	     } catch(Exception x) {
 	         if(isZombie( ))
 	             throw new RemoteException("zombie");

 	         if(getDeviceService( ) == null)
 	             throw new JposException( JposConst.JPOS_E_CLOSED );

 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
 	     }
 	 } //getAutoToneFrequency
/**
* Sets the frequency to use with automatic character tones.
*		        
* @param autoFrequency
*/
 public void setAutoToneFrequency( 
      int autoFrequency) 
     throws JposException, RemoteException {
 	     // Frequency and duration are set by separate calls, and each can fail on its own. If the
 	     // second of the two fails, the first stays applied in the service, because nothing here
 	     // rolls it back.
 	     try {

 	          ( (RemoteOrderDisplayService13) getDeviceService( ))
 	          		 .setAutoToneFrequency ( autoFrequency ); 

 	     } catch (JposException jx) {

 	          throw jx;  

 	     } catch(ClassCastException ccx) {

 	          throw new JposException (JposConst.JPOS_E_ILLEGAL,
 	                                   "illegal method");  

 	     } catch (Exception x) {

 	          // The same three-way decision as in every other method: zombie, closed, failure. A
 	          // change to the error mapping has to be repeated in each method to stay consistent.
 	          if (isZombie( )) {

 	               throw new RemoteException("zombie"); 

 	          }
 	               else if (getDeviceService() == null) {

 	                    throw new JposException (JposConst.JPOS_E_CLOSED);

 	               }        

 	                    throw new JposException(JposConst.JPOS_E_FAILURE,
 	                                            x.toString( ), x);

 	     } // catch
  } //setAutoToneFrequency
/**
*
* Returns the current selected character set.
*
* @return the current character set
*/
 public int getCharacterSet( ) 
     throws JposException, RemoteException {
 	     // Returns the current character set number as reported by the service.
 	     // getCharacterSetList below returns the available choices as one String instead.
 	     try {
 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
 	                 .getCharacterSet( ) );
 	     } catch(JposException jx) {
 	         throw jx;
 	     } catch(ClassCastException ccx) {
 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
 	     } catch(Exception x) {
 	         if(isZombie( ))
 	             throw new RemoteException("zombie");

 	         if(getDeviceService( ) == null)
 	             throw new JposException( JposConst.JPOS_E_CLOSED );

 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
 	     }
 	 } //getCharacterSet
/**
* Returns a list of the available character sets.
*        
* @return the list of character sets
*/
 public String getCharacterSetList( ) 
     throws JposException, RemoteException {
 	     // The list comes back exactly as the service produces it. No parsing or splitting happens
 	     // here, and a null from the service is returned as null.
 	     try {
 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
 	                 .getCharacterSetList( ) );
 	     } catch(JposException jx) {
 	         throw jx;
 	     } catch(ClassCastException ccx) {
 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
 	     } catch(Exception x) {
 	         if(isZombie( ))
 	             throw new RemoteException("zombie");

 	         if(getDeviceService( ) == null)
 	             throw new JposException( JposConst.JPOS_E_CLOSED );

 	         // A runtime failure while building the list becomes JPOS_E_FAILURE, with that
 	         // failure's text as the description.
 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
 	     }
 	 } //getCharacterSetList
/**
* Returns the number of clock regions supported on the currently viewable
* screen by the remote Order Display.
*        
* @return the number of clock regions supported. 
*/
 public int getClocks( ) 
     throws JposException, RemoteException {
 	     // Reads the clock count from the service. getSystemClocks further down is a separate call
 	     // to the same service, and neither value is derived from the other here.
 	     try {
 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
 	                 .getClocks( ) );
 	     } catch(JposException jx) {
 	         throw jx;
 	     } catch(ClassCastException ccx) {
 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
 	     } catch(Exception x) {
 	         if(isZombie( ))
 	             throw new RemoteException("zombie");

 	         if(getDeviceService( ) == null)
 	             throw new JposException( JposConst.JPOS_E_CLOSED );

 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
 	     }
 	 } //getClocks
/**
* Returns the unit currently serving as the master for all device
* commands and events.
*        
* @return unitID - identifier of the current unit. 
*/
 public int getCurrentUnitID( ) 
     throws JposException, RemoteException {
 	     // The current unit ID is always read from the service, because this class keeps no copy
 	     // that setCurrentUnitID could update.
 	     try {
 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
 	                 .getCurrentUnitID( ) );
 	     } catch(JposException jx) {
 	         throw jx;
 	     } catch(ClassCastException ccx) {
 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
 	     } catch(Exception x) {
 	         if(isZombie( ))
 	             throw new RemoteException("zombie");

 	         if(getDeviceService( ) == null)
 	             throw new JposException( JposConst.JPOS_E_CLOSED );

 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
 	     }
 	 } //getCurrentUnitID
/**
* Sets the unit currently serving as the master for all device
* commands and events.
*		        
* @param currentUnitID
*/
 public void setCurrentUnitID( 
      int currentUnitID) 
     throws JposException, RemoteException {
 	     // Forwards the unit ID unchanged. getUnitsOnline is not consulted, so an ID for an
 	     // offline unit reaches the service as is.
 	     try {

 	          ( (RemoteOrderDisplayService13) getDeviceService( ))
 	          		 .setCurrentUnitID ( currentUnitID ); 

 	     } catch (JposException jx) {

 	          throw jx;  

 	     } catch(ClassCastException ccx) {

 	          throw new JposException (JposConst.JPOS_E_ILLEGAL,
 	                                   "illegal method");  

 	     } catch (Exception x) {

 	          // For a zombie object the caller sees RemoteException("zombie") rather than the
 	          // exception the service call raised.
 	          if (isZombie( )) {

 	               throw new RemoteException("zombie"); 

 	          }
 	               else if (getDeviceService() == null) {

 	                    throw new JposException (JposConst.JPOS_E_CLOSED);

 	               }        

 	                    throw new JposException(JposConst.JPOS_E_FAILURE,
 	                                            x.toString( ), x);

 	     } // catch
  } //setCurrentUnitID
/**
* Returns the number of characters in the Data Event Buffer.
*        
* @return the number of characters in the Data Event Buffer. 
*/
 public int getDataCount( ) 
     throws JposException, RemoteException {
 	     // Returns the service's count of buffered input. clearInput further down is forwarded to
 	     // the same service, and this class holds no counter of its own.
 	     try {
 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
 	                 .getDataCount( ) );
 	     } catch(JposException jx) {
 	         throw jx;
 	     } catch(ClassCastException ccx) {
 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
 	     } catch(Exception x) {
 	         if(isZombie( ))
 	             throw new RemoteException("zombie");

 	         if(getDeviceService( ) == null)
 	             throw new JposException( JposConst.JPOS_E_CLOSED );

 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
 	     }
 	 } //getDataCount
/**
* Returns whether data events are enabled.
*        
* @return 
*	<p> <b>true</b> if data events are enabled.
*	<p> <b>false</b> if data events are disabled.
*/
 public boolean getDataEventEnabled( ) 
     throws JposException, RemoteException {
 	     // Reads the flag from the service each time, so a change made through setDataEventEnabled
 	     // shows up here only once the service has applied it.
 	     try {
 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
 	                 .getDataEventEnabled( ) );
 	     } catch(JposException jx) {
 	         throw jx;
 	     } catch(ClassCastException ccx) {
 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
 	     } catch(Exception x) {
 	         if(isZombie( ))
 	             throw new RemoteException("zombie");

 	         if(getDeviceService( ) == null)
 	             throw new JposException( JposConst.JPOS_E_CLOSED );

 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
 	     }
 	 } //getDataEventEnabled
/**
* Enables or disables events for input activity.
*		        
* @param dataEventEnabled
*/
 public void setDataEventEnabled( 
      boolean dataEventEnabled) 
     throws JposException, RemoteException {
 	     // Passes the flag through. Enabling or disabling event delivery happens in the service;
 	     // this object registers no listener of its own here.
 	     try {

 	          ( (RemoteOrderDisplayService13) getDeviceService( ))
 	          		 .setDataEventEnabled ( dataEventEnabled ); 

 	     } catch (JposException jx) {

 	          throw jx;  

 	     } catch(ClassCastException ccx) {

 	          throw new JposException (JposConst.JPOS_E_ILLEGAL,
 	                                   "illegal method");  

 	     } catch (Exception x) {

 	          // Zombie detection comes before the null check, so a stale remote object is reported
 	          // as a remote problem rather than as a closed device.
 	          if (isZombie( )) {

 	               throw new RemoteException("zombie"); 

 	          }
 	               else if (getDeviceService() == null) {

 	                    throw new JposException (JposConst.JPOS_E_CLOSED);

 	               }        

 	                    throw new JposException(JposConst.JPOS_E_FAILURE,
 	                                            x.toString( ), x);

 	     } // catch
  } //setDataEventEnabled
/**
*
* Returns a description of the last error.
*        
* @return Error information. 
*/
 public String getErrorString( ) 
     throws JposException, RemoteException {
 	     // Returned exactly as the service holds it. This text is unrelated to the description
 	     // this class puts into the JPOS_E_FAILURE exceptions it builds, which comes from
 	     // x.toString().
 	     try {
 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
 	                 .getErrorString( ) );
 	     } catch(JposException jx) {
 	         throw jx;
 	     } catch(ClassCastException ccx) {
 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
 	     } catch(Exception x) {
 	         if(isZombie( ))
 	             throw new RemoteException("zombie");

 	         if(getDeviceService( ) == null)
 	             throw new JposException( JposConst.JPOS_E_CLOSED );

 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
 	     }
 	 } //getErrorString
/**
* Returns the units where an error occurred.
*
* @return units where an error occurred. 
*/
 public int getErrorUnits( ) 
     throws JposException, RemoteException {
 	     // Returns the unit bits reported by the service with no masking or decoding here.
 	     try {
 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
 	                 .getErrorUnits( ) );
 	     } catch(JposException jx) {
 	         throw jx;
 	     } catch(ClassCastException ccx) {
 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
 	     } catch(Exception x) {
 	         if(isZombie( ))
 	             throw new RemoteException("zombie");

 	         if(getDeviceService( ) == null)
 	             throw new JposException( JposConst.JPOS_E_CLOSED );

 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
 	     }
 	 } //getErrorUnits
/**
* Returns the event string of the device service.
*        
* @return event data
*/
 public String getEventString( ) 
     throws JposException, RemoteException {
 	     // The event string is whatever the service currently holds; a null is passed back as
 	     // null.
 	     try {
 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
 	                 .getEventString( ) );
 	     } catch(JposException jx) {
 	         throw jx;
 	     } catch(ClassCastException ccx) {
 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
 	     } catch(Exception x) {
 	         if(isZombie( ))
 	             throw new RemoteException("zombie");

 	         if(getDeviceService( ) == null)
 	             throw new JposException( JposConst.JPOS_E_CLOSED );

 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
 	     }
 	 } //getEventString
/**
 *
 * Returns the event type of the device service.
 *        
 * @return the event type
 */

	 public int getEventType( ) 
     throws JposException, RemoteException {
		     // Returns the int that setEventType below last passed to the service, as the service
		     // reports it. This class does not remember the value itself.
		     try {
		         return( ( (RemoteOrderDisplayService13) getDeviceService())
		                 .getEventType( ) );
		     } catch(JposException jx) {
		         throw jx;
		     } catch(ClassCastException ccx) {
		         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
		     } catch(Exception x) {
		         if(isZombie( ))
		             throw new RemoteException("zombie");

		         if(getDeviceService( ) == null)
		             throw new JposException( JposConst.JPOS_E_CLOSED );

		         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
		     }
		 } //getEventType
/**
* Sets the event type of the device service.
*        
* @param eventType
*/
		 public void setEventType( 
			     int eventType) 
			 throws JposException, RemoteException {
			     // Forwards the event type without checking it against any list of valid values.
			     try {

			          ( (RemoteOrderDisplayService13) getDeviceService( ))
			          		 .setEventType ( eventType ); 

			     } catch (JposException jx) {

			          throw jx;  

			     } catch(ClassCastException ccx) {

			          throw new JposException (JposConst.JPOS_E_ILLEGAL,
			                                   "illegal method");  

			     } catch (Exception x) {

			          // Even a failure caused by a bad argument ends up as RemoteException here
			          // when isZombie() is true.
			          if (isZombie( )) {

			               throw new RemoteException("zombie"); 

			          }
			               else if (getDeviceService() == null) {

			                    throw new JposException (JposConst.JPOS_E_CLOSED);

			               }        

			                    throw new JposException(JposConst.JPOS_E_FAILURE,
			                                            x.toString( ), x);

			     } // catch
		  } //setEventType
/**
*
* Returns an identifier used to identify the physical unit that generated a
* particular event.
*		        
* @return unitID - unit ID that generated the event. 
*/
		 public int getEventUnitID( ) 
		     throws JposException, RemoteException {
		 	     // Returns the unit ID that the service attaches to the event, unchanged.
		 	     try {
		 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
		 	                 .getEventUnitID( ) );
		 	     } catch(JposException jx) {
		 	         throw jx;
		 	     } catch(ClassCastException ccx) {
		 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
		 	     } catch(Exception x) {
		 	         if(isZombie( ))
		 	             throw new RemoteException("zombie");

		 	         if(getDeviceService( ) == null)
		 	             throw new JposException( JposConst.JPOS_E_CLOSED );

		 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
		 	     }
		 	 } //getEventUnitID
/**
* Returns the units that triggered the event.
*
* @return units that triggered the event.
*/
		 public int getEventUnits( ) 
		     throws JposException, RemoteException {
		 	     // Reads the event units from the service. Unlike getEventUnitID it returns a
		 	     // units value, and the two are fetched by separate calls.
		 	     try {
		 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
		 	                 .getEventUnits( ) );
		 	     } catch(JposException jx) {
		 	         throw jx;
		 	     } catch(ClassCastException ccx) {
		 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
		 	     } catch(Exception x) {
		 	         if(isZombie( ))
		 	             throw new RemoteException("zombie");

		 	         if(getDeviceService( ) == null)
		 	             throw new JposException( JposConst.JPOS_E_CLOSED );

		 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
		 	     }
		 	 } //getEventUnits
/**
* Returns the current output identifier.
*        
* @return outputID - ID of this output. 
*/
		 public int getOutputID( ) 
		     throws JposException, RemoteException {
		 	     // Returns the output ID from the service. Nothing in this class assigns or
		 	     // increments it.
		 	     try {
		 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
		 	                 .getOutputID( ) );
		 	     } catch(JposException jx) {
		 	         throw jx;
		 	     } catch(ClassCastException ccx) {
		 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
		 	     } catch(Exception x) {
		 	         if(isZombie( ))
		 	             throw new RemoteException("zombie");

		 	         if(getDeviceService( ) == null)
		 	             throw new JposException( JposConst.JPOS_E_CLOSED );

		 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
		 	     }
		 	 } //getOutputID
/**
* Returns whether power state notification is enabled or disabled.
*  <li><i>JPOS_PN_DISABLED</i>
*  <li><i>JPOS_PN_ENABLED</i>
*		        
* @return the power notification state
*/
		 public int getPowerNotify( ) 
		     throws JposException, RemoteException {
		 	     // Returns the power notification setting as an int from the service, with no
		 	     // mapping between constants here.
		 	     try {
		 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
		 	                 .getPowerNotify( ) );
		 	     } catch(JposException jx) {
		 	         throw jx;
		 	     } catch(ClassCastException ccx) {
		 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
		 	     } catch(Exception x) {
		 	         if(isZombie( ))
		 	             throw new RemoteException("zombie");

		 	         if(getDeviceService( ) == null)
		 	             throw new JposException( JposConst.JPOS_E_CLOSED );

		 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
		 	     }
		 	 } //getPowerNotify
/**
 * Sets the current state of power state notification.
 *		        
 * @param powerNotify
 */
		 public void setPowerNotify( 
			      int powerNotify) 
			     throws JposException, RemoteException {
			 	     // Forwards the requested setting as given. Whether the device accepts it is
			 	     // decided by the service, and a JposException it raises reaches the caller
			 	     // unchanged.
			 	     try {

			 	          ( (RemoteOrderDisplayService13) getDeviceService( ))
			 	          		 .setPowerNotify ( powerNotify ); 

			 	     } catch (JposException jx) {

			 	          throw jx;  

			 	     } catch(ClassCastException ccx) {

			 	          throw new JposException (JposConst.JPOS_E_ILLEGAL,
			 	                                   "illegal method");  

			 	     } catch (Exception x) {

			 	          // The zombie test precedes the closed test here as in every other
			 	          // method.
			 	          if (isZombie( )) {

			 	               throw new RemoteException("zombie"); 

			 	          }
			 	               else if (getDeviceService() == null) {

			 	                    throw new JposException (JposConst.JPOS_E_CLOSED);

			 	               }        

			 	                    throw new JposException(JposConst.JPOS_E_FAILURE,
			 	                                            x.toString( ), x);

			 	     } // catch
			  } //setPowerNotify
/**
* Returns the current power state of the attached device.
*        
* @return the power state
*/
		 public int getPowerState( ) 
		     throws JposException, RemoteException {
		 	     // Returns the power state as the service reports it at the time of the call;
		 	     // nothing here polls or caches it.
		 	     try {
		 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
		 	                 .getPowerState( ) );
		 	     } catch(JposException jx) {
		 	         throw jx;
		 	     } catch(ClassCastException ccx) {
		 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
		 	     } catch(Exception x) {
		 	         if(isZombie( ))
		 	             throw new RemoteException("zombie");

		 	         if(getDeviceService( ) == null)
		 	             throw new JposException( JposConst.JPOS_E_CLOSED );

		 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
		 	     }
		 	 } //getPowerState
/**
*
* Returns the number of clock regions that are supported by the combined
* set of connected devices.
*        
* @return the number of clock regions supported by the system
*/
		 public int getSystemClocks( ) 
		     throws JposException, RemoteException {
		 	     // A separate call from getClocks; the two counts are never compared or combined
		 	     // in this class.
		 	     try {
		 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
		 	                 .getSystemClocks( ) );
		 	     } catch(JposException jx) {
		 	         throw jx;
		 	     } catch(ClassCastException ccx) {
		 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
		 	     } catch(Exception x) {
		 	         if(isZombie( ))
		 	             throw new RemoteException("zombie");

		 	         if(getDeviceService( ) == null)
		 	             throw new JposException( JposConst.JPOS_E_CLOSED );

		 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
		 	     }
		 	 } //getSystemClocks
/**
*
* Returns the number of Save Video buffers that are supported by the combined
* set of connected devices.
*		        
* @return SystemVideoSaveBuffers
*/
		 public int getSystemVideoSaveBuffers( ) 
		     throws JposException, RemoteException {
		 	     // Returns the combined buffer count from the service. getVideoSaveBuffers further
		 	     // down reads a separate value through its own call.
		 	     try {
		 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
		 	                 .getSystemVideoSaveBuffers( ) );
		 	     } catch(JposException jx) {
		 	         throw jx;
		 	     } catch(ClassCastException ccx) {
		 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
		 	     } catch(Exception x) {
		 	         if(isZombie( ))
		 	             throw new RemoteException("zombie");

		 	         if(getDeviceService( ) == null)
		 	             throw new JposException( JposConst.JPOS_E_CLOSED );

		 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
		 	     }
		 	 } //getSystemVideoSaveBuffers
/**
* Returns the current timeout period.
*        
* @return timeout period.
*/
		 public int getTimeout( ) 
		     throws JposException, RemoteException {
		 	     // Returns the timeout held by the service. setTimeout below writes it, and no
		 	     // copy is kept here.
		 	     try {
		 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
		 	                 .getTimeout( ) );
		 	     } catch(JposException jx) {
		 	         throw jx;
		 	     } catch(ClassCastException ccx) {
		 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
		 	     } catch(Exception x) {
		 	         if(isZombie( ))
		 	             throw new RemoteException("zombie");

		 	         if(getDeviceService( ) == null)
		 	             throw new JposException( JposConst.JPOS_E_CLOSED );

		 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
		 	     }
		 	 } //getTimeout
/**
* Sets the timeout period.
*		        
* @param timeout
*/

		 public void setTimeout( 
			      int timeout) 
			     throws JposException, RemoteException {
				     // Any int, including zero or a negative value, is forwarded as given; this
				     // method checks no range.
				     try {

				          ( (RemoteOrderDisplayService13) getDeviceService( ))
				          		 .setTimeout ( timeout ); 

				     } catch (JposException jx) {

				          throw jx;  

				     } catch(ClassCastException ccx) {

				          throw new JposException (JposConst.JPOS_E_ILLEGAL,
				                                   "illegal method");  

				     } catch (Exception x) {

				          // The zombie branch and the closed branch both end in a throw, so
				          // control reaches the final throw only when both tests are false.
				          if (isZombie( )) {

				               throw new RemoteException("zombie"); 

				          }
				               else if (getDeviceService() == null) {

				                    throw new JposException (JposConst.JPOS_E_CLOSED);

				               }        

				                    throw new JposException(JposConst.JPOS_E_FAILURE,
				                                            x.toString( ), x);

				     } // catch
				  } //setTimeout
/**
* Returns the units that are online.
*        
* @return the online units.
*/
		 public int getUnitsOnline( ) 
		     throws JposException, RemoteException {
		 	     // Returns the online units reported by the service. setCurrentUnitID and the
		 	     // unit-taking commands in this class do not consult it.
		 	     try {
		 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
		 	                 .getUnitsOnline( ) );
		 	     } catch(JposException jx) {
		 	         throw jx;
		 	     } catch(ClassCastException ccx) {
		 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
		 	     } catch(Exception x) {
		 	         if(isZombie( ))
		 	             throw new RemoteException("zombie");

		 	         if(getDeviceService( ) == null)
		 	             throw new JposException( JposConst.JPOS_E_CLOSED );

		 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
		 	     }
		 	 } //getUnitsOnline
/**
* Returns the video data count of the device service.
*        
* @return the video data count.
*/
		 public int getVideoDataCount( ) 
		     throws JposException, RemoteException {
		 	     // Returns the count from the service; no buffer of video data is held in this
		 	     // object.
		 	     try {
		 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
		 	                 .getVideoDataCount( ) );
		 	     } catch(JposException jx) {
		 	         throw jx;
		 	     } catch(ClassCastException ccx) {
		 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
		 	     } catch(Exception x) {
		 	         if(isZombie( ))
		 	             throw new RemoteException("zombie");

		 	         if(getDeviceService( ) == null)
		 	             throw new JposException( JposConst.JPOS_E_CLOSED );

		 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
		 	     }
		 	 } //getVideoDataCount
/**
* Sets the video output mode.
*		        
* @param videoMode
*/
		 public void setVideoMode( 
			      int videoMode) 
			     throws JposException, RemoteException {
				     // Forwards the mode number without checking it against getVideoModesList. An
				     // unsupported mode can only be rejected by the service.
				     try {

				          ( (RemoteOrderDisplayService13) getDeviceService( ))
				          		 .setVideoMode ( videoMode ); 

				     } catch (JposException jx) {

				          throw jx;  

				     } catch(ClassCastException ccx) {

				          throw new JposException (JposConst.JPOS_E_ILLEGAL,
				                                   "illegal method");  

				     } catch (Exception x) {

				          if (isZombie( )) {

				               throw new RemoteException("zombie"); 

				          }
				               else if (getDeviceService() == null) {

				                    throw new JposException (JposConst.JPOS_E_CLOSED);

				               }        

				                    throw new JposException(JposConst.JPOS_E_FAILURE,
				                                            x.toString( ), x);

				     } // catch
				  } //setVideoMode
/**
 * Returns the current mode of video output.
 *	        
 * @return videoMode
 */
		 public int getVideoMode( ) 
		     throws JposException, RemoteException {
		 	     // Reads the current mode back from the service, so the result after setVideoMode
		 	     // depends on whether the service accepted it.
		 	     try {
		 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
		 	                 .getVideoMode( ) );
		 	     } catch(JposException jx) {
		 	         throw jx;
		 	     } catch(ClassCastException ccx) {
		 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
		 	     } catch(Exception x) {
		 	         if(isZombie( ))
		 	             throw new RemoteException("zombie");

		 	         if(getDeviceService( ) == null)
		 	             throw new JposException( JposConst.JPOS_E_CLOSED );

		 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
		 	     }
		 	 } //getVideoMode
/**
* Returns a list of supported video modes. 
*       
* @return list of supported video modes. 
*/
		 public String getVideoModesList( ) 
		     throws JposException, RemoteException {
		 	     // The list is returned as one String, unparsed, exactly as the service supplies
		 	     // it.
		 	     try {
		 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
		 	                 .getVideoModesList( ) );
		 	     } catch(JposException jx) {
		 	         throw jx;
		 	     } catch(ClassCastException ccx) {
		 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
		 	     } catch(Exception x) {
		 	         if(isZombie( ))
		 	             throw new RemoteException("zombie");

		 	         if(getDeviceService( ) == null)
		 	             throw new JposException( JposConst.JPOS_E_CLOSED );

		 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
		 	     }
		 	 } //getVideoModesList
/**
*
* Returns the number of Save Video buffers.
*		        
* @return VideoSaveBuffers
*/
		 public int getVideoSaveBuffers( ) 
		     throws JposException, RemoteException {
		 	     // Returns the per-device buffer count from the service. saveVideoRegion and
		 	     // restoreVideoRegion further down take buffer numbers but do not check them
		 	     // against this value.
		 	     try {
		 	         return( ( (RemoteOrderDisplayService13) getDeviceService())
		 	                 .getVideoSaveBuffers( ) );
		 	     } catch(JposException jx) {
		 	         throw jx;
		 	     } catch(ClassCastException ccx) {
		 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" ); 
		 	     } catch(Exception x) {
		 	         if(isZombie( ))
		 	             throw new RemoteException("zombie");

		 	         if(getDeviceService( ) == null)
		 	             throw new JposException( JposConst.JPOS_E_CLOSED );

		 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
		 	     }
		 	 } //getVideoSaveBuffers
// Method definitions
/**
* Clears the input data of the device service.
*/
		 public void clearInput( ) 
		     throws JposException, RemoteException {
		 	     // A void command: success is signalled only by returning normally, and failure
		 	     // only by one of the exceptions below.
		 	     try {

		 	         ( (RemoteOrderDisplayService13) getDeviceService( ))
		 	                 .clearInput( );

		 	     } catch(JposException jx) {
		 	         throw jx;
		 	     } catch(ClassCastException ccx) {
		 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" );  
		 	     } catch(Exception x) {
		 	         if(isZombie( ))
		 	             throw new RemoteException("zombie");

		 	         // Clearing a closed device takes the NullPointerException path into
		 	         // JPOS_E_CLOSED, as with the property reads.
		 	         if(getDeviceService( ) == null)
		 	             throw new JposException( JposConst.JPOS_E_CLOSED );

		 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
		 	     }
		 	     
		 	} //clearInput
		 
		/**
		 * Clears the pending output of the device service.
		 * 
		 * @throws JposException
		 *     with Exception errorCode:
		 *  <li> JPOS_E_CLOSED (device not open)
		 */

		 public void clearOutput( ) 
		     throws JposException, RemoteException {
		 	     // Forwards the clear to the service. No output is queued in this object, so there
		 	     // is nothing local to discard.
		 	     try {

		 	         ( (RemoteOrderDisplayService13) getDeviceService( ))
		 	                 .clearOutput( );

		 	     } catch(JposException jx) {
		 	         throw jx;
		 	     } catch(ClassCastException ccx) {
		 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" );  
		 	     } catch(Exception x) {
		 	         if(isZombie( ))
		 	             throw new RemoteException("zombie");

		 	         if(getDeviceService( ) == null)
		 	             throw new JposException( JposConst.JPOS_E_CLOSED );

		 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
		 	     }
		 	     
		 	} //clearOutput
		 
/**
* Clears the video of the given units.
*        
* @param videoRegion 
* @param units 
*/
		 public void clearVideo (
			     int videoRegion,
			     int units) 
			     throws JposException, RemoteException {
			 	     // The arguments reach the service in the order they arrive, videoRegion first
			 	     // and units second.
			 	     try {

			 	         ( (RemoteOrderDisplayService13) getDeviceService( ))
			 	                 .clearVideo (
			 	                         videoRegion,
			 	                         units);

			 	     } catch(JposException jx) {
			 	         throw jx;
			 	     } catch(ClassCastException ccx) {
			 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" );  
			 	     } catch(Exception x) {
			 	         if(isZombie( ))
			 	             throw new RemoteException("zombie");

			 	         if(getDeviceService( ) == null)
			 	             throw new JposException( JposConst.JPOS_E_CLOSED );

			 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
			 	     }
			 	     
			 	} //clearVideo

		 /**
		  * Clears a rectangle on the given units by passing units, row, column, height, width and
		  * color to the service in that order. The rectangle is not bounds-checked here, so zero
		  * or negative sizes reach the service unchanged.
		  */
		 public void clearVideoRegion (
		     int        units,
		     int        row,
		     int        column,
		     int        height,
		     int        width,
		     int        color) 
		 throws JposException, RemoteException {
	 	     // All six arguments are ints, so a swapped pair would compile without complaint; the
	 	     // order in this call must match the parameter list exactly.
	 	     try {

	 	         ( (RemoteOrderDisplayService13) getDeviceService( ))
	 	                 .clearVideoRegion (
	 	                         units,
	 	                         row,
	 	                         column,
	 	                         height,
	 	                         width,
	 	                         color);

	 	     } catch(JposException jx) {
	 	         throw jx;
	 	     } catch(ClassCastException ccx) {
	 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" );  
	 	     } catch(Exception x) {
	 	         if(isZombie( ))
	 	             throw new RemoteException("zombie");

	 	         if(getDeviceService( ) == null)
	 	             throw new JposException( JposConst.JPOS_E_CLOSED );

	 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
	 	     }
	 	     
	 	} //clearVideoRegion
  
  /**
   * Forwards all ten clock arguments positionally. A new clock parameter has to be inserted at the
   * same position both here and in the service call, or the later arguments shift by one.
   */
  public void controlClock (
      int        clockMode,
      int        units,
      int        row,
      int        column,
      int        height,
      int        width,
      int        fontSize,
      int        color,
      int        backgroundColor,
      int        dateformat) 
  throws JposException, RemoteException {
   	     // The date format and both colours go through as plain ints; nothing here converts or
   	     // validates them.
   	     try {

   	         ( (RemoteOrderDisplayService13) getDeviceService( ))
   	                 .controlClock (
   	                         clockMode,
   	                         units,
		                     row,
		                     column,
		                     height,
		                     width,
		                     fontSize,
		                     color,
		                     backgroundColor,
		                     dateformat);

   	     } catch(JposException jx) {
   	         throw jx;
   	     } catch(ClassCastException ccx) {
   	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" );  
   	     } catch(Exception x) {
   	         if(isZombie( ))
   	             throw new RemoteException("zombie");

   	         if(getDeviceService( ) == null)
   	             throw new JposException( JposConst.JPOS_E_CLOSED );

   	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
   	     }
   	     
   	} //controlClock
  
  /**
   *
   * Controls the cursor of the device.
   * <p>      
   * @param cursorRow
   * @param cursorColumn
   */

public void controlCursor( 
      int cursorRow, 
      int cursorColumn) 
  throws JposException, RemoteException {
      // Both cursor coordinates are forwarded unchanged, with no check against the screen size.
      try {

          ( (RemoteOrderDisplayService13) getDeviceService( ))
          		 .controlCursor ( cursorRow, cursorColumn ); 

      } catch (JposException jx) {

           throw jx;  

      } catch(ClassCastException ccx) {

           throw new JposException (JposConst.JPOS_E_ILLEGAL,
                                    "illegal method");  

      } catch (Exception x) {

           // This setter-style catch block is equivalent to the getter form: zombie, then closed,
           // then failure.
           if (isZombie( )) {

                throw new RemoteException("zombie"); 

           }
                else if (getDeviceService() == null) {

                     throw new JposException (JposConst.JPOS_E_CLOSED);

                }        

                     throw new JposException(JposConst.JPOS_E_FAILURE,
                                             x.toString( ), x);

      } // catch
 } //controlCursor

/**
 * Forwards seven ints positionally: five describe the source and two the target position. The
 * order in the service call mirrors the parameter list.
 */
public void copyVideoRegion (
      int        sourceUnit,
      int        sourceRow,
      int        sourceColumn,
      int        sourceHeight,
      int        sourceWidth,
      int        targetRow,
      int        targetColumn) 
      throws JposException, RemoteException {
	 	     // No overlap or size check between source and target is done here. Any such rule can
	 	     // only surface as a JposException from the service.
	 	     try {

	 	         ( (RemoteOrderDisplayService13) getDeviceService( ))
	 	                 .copyVideoRegion (
	 	                         sourceUnit,
			                     sourceRow,
			                     sourceColumn,
			                     sourceHeight,
			                     sourceWidth,
			                     targetRow,
			                     targetColumn);

	 	     } catch(JposException jx) {
	 	         throw jx;
	 	     } catch(ClassCastException ccx) {
	 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" );  
	 	     } catch(Exception x) {
	 	         if(isZombie( ))
	 	             throw new RemoteException("zombie");

	 	         if(getDeviceService( ) == null)
	 	             throw new JposException( JposConst.JPOS_E_CLOSED );

	 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
	 	     }
	 	     
	 	} //copyVideoRegion

/**
 * Writes text at a position. The String is forwarded as given, including null or an empty string,
 * with no encoding or length check here.
 */
public void  displayData(
            int        row,
            int        column,
            int        attribute,
            int        timeout,
            String     d1parameter) 
    throws JposException, RemoteException {
	 	     // A JposException from the service for bad text or a bad position is rethrown
	 	     // unchanged, with its error code intact.
	 	     try {

	 	         ( (RemoteOrderDisplayService13) getDeviceService( ))
	 	                 .displayData (
			                     row,
			                     column,
			                     attribute,
			                     timeout,
			                     d1parameter);

	 	     } catch(JposException jx) {
	 	         throw jx;
	 	     } catch(ClassCastException ccx) {
	 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" );  
	 	     } catch(Exception x) {
	 	         if(isZombie( ))
	 	             throw new RemoteException("zombie");

	 	         if(getDeviceService( ) == null)
	 	             throw new JposException( JposConst.JPOS_E_CLOSED );

	 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
	 	     }
	 	     
	 	} //displayData

/**
 * Unlike clearVideoRegion, this method takes width before height and forwards them in that same
 * order. Keeping the call's order identical to the parameter list is what keeps the two from being
 * swapped.
 */
public void drawBox (
		    int        row,
		    int        column,
		    int        width,
		    int        height,
		    int        lineThickness,
		    int        color,
		    int        backColor) 
        throws JposException, RemoteException {
  	     // Line thickness and both colours are plain ints passed through without range checks.
  	     try {

  	         ( (RemoteOrderDisplayService13) getDeviceService( ))
  	                 .drawBox (
		                     row,
		                     column,
		                     width,
		                     height,
		                     lineThickness,
		                     color,
		                     backColor);

  	     } catch(JposException jx) {
  	         throw jx;
  	     } catch(ClassCastException ccx) {
  	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" );  
  	     } catch(Exception x) {
  	         if(isZombie( ))
  	             throw new RemoteException("zombie");

  	         if(getDeviceService( ) == null)
  	             throw new JposException( JposConst.JPOS_E_CLOSED );

  	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
  	     }
  	     
  	} //drawBox

/**
 * Frees a saved video region.
 * @param units 
 * @param videoRegion 
 */
		 public void freeVideoRegion (
				 int        units,
			     int        videoRegion
                   ) 
			     throws JposException, RemoteException {
			 	     // Forwards units first and videoRegion second. This is the reverse of
			 	     // clearVideo, which takes videoRegion first, so the two signatures must not
			 	     // be confused when editing.
			 	     try {

			 	         ( (RemoteOrderDisplayService13) getDeviceService( ))
			 	                 .freeVideoRegion (
			 	                		 units,
			 	                         videoRegion
			 	                            );

			 	     } catch(JposException jx) {
			 	         throw jx;
			 	     } catch(ClassCastException ccx) {
			 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" );  
			 	     } catch(Exception x) {
			 	         if(isZombie( ))
			 	             throw new RemoteException("zombie");

			 	         if(getDeviceService( ) == null)
			 	             throw new JposException( JposConst.JPOS_E_CLOSED );

			 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
			 	     }
			 	     
			 	} //freeVideoRegion

		 /**
		  * Resets video on the given units by forwarding the single units value.
		  */
		 public void resetVideo	(
					int        units
                   	   ) 
				     throws JposException, RemoteException {
				 	     // With one argument there is no ordering risk; the only errors come from
				 	     // the cast or from the service.
				 	     try {

				 	         ( (RemoteOrderDisplayService13) getDeviceService( ))
				 	                 .resetVideo (
				 	                		 units
					 	            );

				 	     } catch(JposException jx) {
				 	         throw jx;
				 	     } catch(ClassCastException ccx) {
				 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" );  
				 	     } catch(Exception x) {
				 	         if(isZombie( ))
				 	             throw new RemoteException("zombie");

				 	         if(getDeviceService( ) == null)
				 	             throw new JposException( JposConst.JPOS_E_CLOSED );

				 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
				 	     }
				 	     
				 	} //resetVideo

		 /**
		  * Restores a saved buffer at a target position. This class keeps no record of which
		  * buffers saveVideoRegion has filled, so a buffer number that was never saved reaches the
		  * service unchecked.
		  */
		 public void restoreVideoRegion (
				 int        units,
			     int        targetRow,
			     int        targetColumn,
			     int        buffer
                         ) 
			     throws JposException, RemoteException {
			 	     // Units, target row, target column and buffer are forwarded in that order,
			 	     // matching the parameter list.
			 	     try {

			 	         ( (RemoteOrderDisplayService13) getDeviceService( ))
			 	                 .restoreVideoRegion (
			 	                		 units,
					                     targetRow,
					                     targetColumn,
					                     buffer
			 	                ); 

			 	     } catch(JposException jx) {
			 	         throw jx;
			 	     } catch(ClassCastException ccx) {
			 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" );  
			 	     } catch(Exception x) {
			 	         if(isZombie( ))
			 	             throw new RemoteException("zombie");

			 	         if(getDeviceService( ) == null)
			 	             throw new JposException( JposConst.JPOS_E_CLOSED );

			 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
			 	     }
			 	     
			 	} //restoreVideoRegion

/**
 * Saves a video region in a buffer so it can be restored later.
 * @param units
 * @param row
 * @param column
 * @param height
 * @param width
 * @param buffer
 */
		 public void saveVideoRegion (
				 int        units,
			     int        row,
			     int        column,
			     int        height,
			     int        width,
			     int        buffer
                         ) 
			     throws JposException, RemoteException {
			 	     // Forwards the rectangle and the buffer number. The same number can later be
			 	     // given to restoreVideoRegion, and this class does not track the pairing.
			 	     try {

			 	         ( (RemoteOrderDisplayService13) getDeviceService( ))
			 	                 .saveVideoRegion (
			 	                		 units,
					                     row,
					                     column,
					                     height,
					                     width,
					                     buffer
			 	                ); 

			 	     } catch(JposException jx) {
			 	         // A JposException from the service, for example for a bad buffer number,
			 	         // is passed on unchanged.
			 	         throw jx;
			 	     } catch(ClassCastException ccx) {
			 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" );  
			 	     } catch(Exception x) {
			 	         if(isZombie( ))
			 	             throw new RemoteException("zombie");

			 	         if(getDeviceService( ) == null)
			 	             throw new JposException( JposConst.JPOS_E_CLOSED );

			 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
			 	     }
			 	     
			 	} //saveVideoRegion

/**
* 
* Selects the current character set.
*        
* @param characterSet - character set to select. 
* @param units - units to select it on. 
*/
		 public void selectChararacterSet(
				
				 int        characterSet,
                 int        units
                          ) 
			     throws JposException, RemoteException {
			 	     // Forwards the character set number and the units unchanged.
			 	     // getCharacterSetList is not consulted, so an unlisted set is left for the
			 	     // service to reject.
			 	     try {

			 	         ( (RemoteOrderDisplayService13) getDeviceService( ))
			 	                 .selectChararacterSet (
			 	                		 characterSet,
			 	                         units
			 	                          ); 

			 	     } catch(JposException jx) {
			 	         throw jx;
			 	     } catch(ClassCastException ccx) {
			 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" );  
			 	     } catch(Exception x) {
			 	         // A zombie object reports RemoteException here before any closed check is
			 	         // made.
			 	         if(isZombie( ))
			 	             throw new RemoteException("zombie");

			 	         if(getDeviceService( ) == null)
			 	             throw new JposException( JposConst.JPOS_E_CLOSED );

			 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
			 	     }
			 	     
			 	} //selectChararacterSet

/**
* Sets the cursor of the device.
*        
* @param row
* @param column
* @param cursorType
*/
public void setCursor(
				int 	row,
                int     column,
                int     cursorType
                     ) 
            throws JposException, RemoteException {
		 	     // Forwards row, column and cursorType unchanged. This is a separate call from
		 	     // controlCursor above, and neither method calls the other.
		 	     try {

		 	         ( (RemoteOrderDisplayService13) getDeviceService( ))
		 	                 .setCursor (
		 	                		 row,
				                     column,
				                     cursorType
		 	                  ); 

		 	     } catch(JposException jx) {
		 	         throw jx;
		 	     } catch(ClassCastException ccx) {
		 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" );  
		 	     } catch(Exception x) {
		 	         if(isZombie( ))
		 	             throw new RemoteException("zombie");

		 	         if(getDeviceService( ) == null)
		 	             throw new JposException( JposConst.JPOS_E_CLOSED );

		 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
		 	     }
		 	     
		 	} //setCursor


/**
 * Controls the transaction display mode of the device.
 * <p>      
 * @param transactionMode - 
 * @param units - 
 */
public void transactionDisplay(
                int   transactionMode,
                int   units
		         ) 
		     throws JposException, RemoteException {
	 	     // Forwards the mode and the units unchanged. getCapTransaction is not checked first,
	 	     // so a device without transaction support can reject the call only through the
	 	     // service.
	 	     try {

	 	         ( (RemoteOrderDisplayService13) getDeviceService( ))
	 	                 .transactionDisplay (
	 	                		 transactionMode,
	 	                         units
	 	                           );

	 	     } catch(JposException jx) {
	 	         throw jx;
	 	     } catch(ClassCastException ccx) {
	 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" );  
	 	     } catch(Exception x) {
	 	         // The failure mapping here is the same as for the other commands, so a
	 	         // transactionDisplay failure cannot be told apart by its error path alone.
	 	         if(isZombie( ))
	 	             throw new RemoteException("zombie");

	 	         if(getDeviceService( ) == null)
	 	             throw new JposException( JposConst.JPOS_E_CLOSED );

	 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
	 	     }
	 	     
	 	} // transactionDisplay

public void updateVideoRegionAttribute (
	     int        units,
	     int        videoRegion,
	     int        row,
	     int        column,
	     int        height,
	     int        width,
	     int        color
	               ) 
	     throws JposException, RemoteException {
	     // Seven ints go through positionally, units first and color last, with no check that the
	     // rectangle lies inside the region.
	     try {

	         ( (RemoteOrderDisplayService13) getDeviceService( ))
	                 .updateVideoRegionAttribute (
	                		 units,
	                         videoRegion,
		                     row,
		                     column,
		                     height,
		                     width,
		                     color
		                                   );

	     } catch(JposException jx) {
	         throw jx;
	     } catch(ClassCastException ccx) {
	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" );  
	     } catch(Exception x) {
	         // Zombie, closed and failure are decided in that order here too, so callers can treat
	         // this method's exceptions like those of the other commands.
	         if(isZombie( ))
	             throw new RemoteException("zombie");

	         if(getDeviceService( ) == null)
	             throw new JposException( JposConst.JPOS_E_CLOSED );

	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
	     }
	     
	} // updateVideoRegionAttribute

/**
 * Plays a sound on the given units.
 */
public void  videoSound(
	     int        units,
	     int        numberOfCycles,
	     int        interSoundWaitTime,
	     int        frequency,
	     int        duration
	               ) 
	        throws JposException, RemoteException {
		 	     // Five ints are forwarded unchanged. A zero cycle count or a negative duration
		 	     // passes through, because nothing here checks them.
		 	     try {

		 	         ( (RemoteOrderDisplayService13) getDeviceService( ))
		 	                 .videoSound (
		 	                		 units,
			                         numberOfCycles,
			                         interSoundWaitTime,
			                         frequency,
			                         duration	                		
		 	                			);

		 	     } catch(JposException jx) {
		 	         throw jx;
		 	     } catch(ClassCastException ccx) {
		 	         throw new JposException( JposConst.JPOS_E_ILLEGAL,"illegal method" );  
		 	     } catch(Exception x) {
		 	         if(isZombie( ))
		 	             throw new RemoteException("zombie");

		 	         if(getDeviceService( ) == null)
		 	             throw new JposException( JposConst.JPOS_E_CLOSED );

		 	         // A failure in the sound call that is neither a JposException nor a
		 	         // ClassCastException, on a live object with a service, becomes JPOS_E_FAILURE
		 	         // with the original exception kept as the cause.
		 	         throw new JposException( JposConst.JPOS_E_FAILURE, x.toString( ), x );
		 	     }
		 	     
		 	} // videoSound

}
