/*
 * Forwards each tone-indicator property and method call on this remote control to the device
 * service held by the inherited base, casting it to the JavaPOS ToneIndicatorService12 or
 * ToneIndicatorService13 interface on every call. Each method translates failures the same way: a
 * service JposException passes through, a missing interface level becomes JPOS_E_ILLEGAL, and any
 * other exception becomes a zombie RemoteException, JPOS_E_CLOSED when the service is null, or
 * JPOS_E_FAILURE wrapping the cause. The class fulfils RemoteToneIndicatorControl14, which adds
 * nothing to the level 12 and 13 methods it inherits. No instance state lives here, and each call
 * fetches the service afresh.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.services.ToneIndicatorService12;
import jpos.services.ToneIndicatorService13;

/**
 * RemoteToneIndicator caller implementation
 *
 */
class RemoteToneIndicatorControl extends RemoteDeviceControlImpl
   implements RemoteToneIndicatorControl14
{
    public static final String  COPYRIGHT      =
         "\n\nLicensed Materials - Property of IBM" +
         "\n5639-P49 " +
         "\n(C) Copyright IBM Corp. 2004. All Rights Reserved." +
         "\nUS Government Users Restricted Rights - Use, duplication or" +
         "\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp." +
         "\n\n";
    /**
     * Constructor.
     */
    RemoteToneIndicatorControl( DeviceServer deviceServer )
       throws RemoteException
    {
        // Only the base class receives the device server; every method below relies on the
        // inherited getDeviceService and isZombie, and this class adds no instance fields to
        // initialise.
        super( deviceServer );
    }
    /**
     * @see jpos.services.ToneIndicatorService12#getCapPitch
     */
     public boolean getCapPitch()
      throws JposException, RemoteException
    {
        // The try covers both the cast and the forwarded call, so a failure in either is sorted by
        // the catch blocks below; the same three-way catch shape repeats in every method of the
        // class.
        try
        {
            // The cast is applied to whatever getDeviceService returns at the moment of the call,
            // not to a value saved at construction; a null service casts without error and only
            // fails when the method is invoked on it.
            return ((ToneIndicatorService12)getDeviceService()).getCapPitch(  );
        }
        catch( JposException jx )
        {
            // JposException is caught ahead of the general Exception clause so the service's own
            // error code and message reach the caller as thrown; without this clause it would fall
            // into the last catch and be rewrapped as JPOS_E_FAILURE.
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            // A ClassCastException from the cast means the service object does not implement
            // ToneIndicatorService12, so the request is reported as an illegal method rather than
            // a failure. This clause must stay ahead of the general Exception catch, since Java
            // rejects a subclass catch placed after its superclass.
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            // The zombie test runs before the null-service test, so a control that is both a
            // zombie and without a service reports RemoteException "zombie" instead of
            // JPOS_E_CLOSED; swapping the two checks would change which error callers see.
            if( isZombie() )
                throw new RemoteException( "zombie" );
            // getDeviceService is read again here instead of reusing the value from the try. Trace
            // with no service: the cast of null succeeds, calling getCapPitch throws
            // NullPointerException, this clause is reached, the control is not a zombie, the
            // service is still null, and JPOS_E_CLOSED results.
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            // Any remaining exception, for example a runtime error thrown inside the service,
            // becomes JPOS_E_FAILURE with the exception's toString text as the message and the
            // original exception kept as the cause.
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#getCapVolume
     */
     public boolean getCapVolume()
      throws JposException, RemoteException
    {
        try
        {
            return ((ToneIndicatorService12)getDeviceService()).getCapVolume(  );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            // A ClassCastException raised inside the service's own getCapVolume, not only by the
            // cast, also lands in this illegal-method clause, since the catch cannot tell the two
            // sources apart.
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#getAsyncMode
     */
     public boolean getAsyncMode()
      throws JposException, RemoteException
    {
        try
        {
            // The boolean is returned exactly as the service gives it; nothing is cached here, so
            // two consecutive reads make two calls on the service.
            return ((ToneIndicatorService12)getDeviceService()).getAsyncMode(  );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#setAsyncMode
     */
     public void setAsyncMode( boolean mode )
      throws JposException, RemoteException
    {
        // Setters forward the argument unchanged, with no range or state check here; any rejection
        // has to come back from the service as a JposException, which the first catch passes
        // straight through.
        try
        {
            ((ToneIndicatorService12)getDeviceService()).setAsyncMode( mode );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#getInterToneWait
     */
     public int getInterToneWait()
      throws JposException, RemoteException
    {
        try
        {
            // Like the other int getters, the value is returned untouched, and no failure path
            // yields a default such as zero, because every catch clause throws.
            return ((ToneIndicatorService12)getDeviceService()).getInterToneWait(  );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#setInterToneWait
     */
     public void setInterToneWait( int interToneWait )
      throws JposException, RemoteException
    {
        // A void setter has no value to return, so a failure shows only as one of the thrown
        // exceptions; the caller can take the new wait as applied only when the call returns
        // normally.
        try
        {
            ((ToneIndicatorService12)getDeviceService()).setInterToneWait( interToneWait );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#getOutputID
     */
     public int getOutputID()
      throws JposException, RemoteException
    {
        try
        {
            return ((ToneIndicatorService12)getDeviceService()).getOutputID(  );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            // isZombie is consulted only after an exception, so a zombie control whose service
            // still answers returns results normally; the zombie state alone never blocks a call
            // in this class.
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#getTone1Duration
     */
     public int getTone1Duration()
      throws JposException, RemoteException
    {
        try
        {
            // Tone 1 and tone 2 each have their own duration, pitch and volume getters and
            // setters, each forwarding to the matching service method; none of them reads or
            // writes the other tone's values.
            return ((ToneIndicatorService12)getDeviceService()).getTone1Duration(  );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#setTone1Duration
     */
     public void setTone1Duration( int duration )
      throws JposException, RemoteException
    {
        try
        {
            ((ToneIndicatorService12)getDeviceService()).setTone1Duration( duration );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#getTone1Pitch
     */
     public int getTone1Pitch()
      throws JposException, RemoteException
    {
        try
        {
            // Reading a full two-tone setting takes separate getter calls for each tone, and each
            // of those calls can fail on its own with any of the exceptions above.
            return ((ToneIndicatorService12)getDeviceService()).getTone1Pitch(  );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#setTone1Pitch
     */
     public void setTone1Pitch( int pitch )
      throws JposException, RemoteException
    {
        try
        {
            ((ToneIndicatorService12)getDeviceService()).setTone1Pitch( pitch );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#getTone1Volume
     */
     public int getTone1Volume()
      throws JposException, RemoteException
    {
        try
        {
            return ((ToneIndicatorService12)getDeviceService()).getTone1Volume(  );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#setTone1Volume
     */
     public void setTone1Volume( int volume )
      throws JposException, RemoteException
    {
        try
        {
            ((ToneIndicatorService12)getDeviceService()).setTone1Volume( volume );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#getTone2Duration
     */
     public int getTone2Duration()
      throws JposException, RemoteException
    {
        try
        {
            return ((ToneIndicatorService12)getDeviceService()).getTone2Duration(  );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#setTone2Duration
     */
     public void setTone2Duration( int duration )
      throws JposException, RemoteException
    {
        try
        {
            ((ToneIndicatorService12)getDeviceService()).setTone2Duration( duration );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#getTone2Pitch
     */
     public int getTone2Pitch()
      throws JposException, RemoteException
    {
        try
        {
            return ((ToneIndicatorService12)getDeviceService()).getTone2Pitch(  );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#setTone2Pitch
     */
     public void setTone2Pitch( int pitch )
      throws JposException, RemoteException
    {
        try
        {
            ((ToneIndicatorService12)getDeviceService()).setTone2Pitch( pitch );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#getTone2Volume
     */
     public int getTone2Volume()
      throws JposException, RemoteException
    {
        try
        {
            return ((ToneIndicatorService12)getDeviceService()).getTone2Volume(  );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#setTone2Volume
     */
     public void setTone2Volume( int volume )
      throws JposException, RemoteException
    {
        try
        {
            ((ToneIndicatorService12)getDeviceService()).setTone2Volume( volume );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#clearOutput
     */
     public void clearOutput()
      throws JposException, RemoteException
    {
        // Nothing is recorded locally before or after forwarding, so whatever clearing happens is
        // done entirely by the service, and a failure leaves this control with nothing of its own
        // to undo.
        try
        {
            ((ToneIndicatorService12)getDeviceService()).clearOutput(  );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#sound
     */
     public void sound( int frequency, int duration )
      throws JposException, RemoteException
    {
        // Frequency and duration are passed in the order received with no scaling or checks; for
        // example sound(1000, 200) becomes the service's sound(1000, 200).
        try
        {
            ((ToneIndicatorService12)getDeviceService()).sound( frequency, duration );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService12#soundImmediate
     */
     public void soundImmediate()
      throws JposException, RemoteException
    {
        // No arguments are passed, so whatever the service plays here comes from state it already
        // holds, not from anything supplied by this control.
        try
        {
            ((ToneIndicatorService12)getDeviceService()).soundImmediate(  );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService13#getCapPowerReporting
     */
     public int getCapPowerReporting()
      throws JposException, RemoteException
    {
        try
        {
            // From here on the cast is to ToneIndicatorService13. A service implementing only the
            // level 12 interface works for every method above but fails this cast, so the caller
            // gets JPOS_E_ILLEGAL only for the four power members.
            return ((ToneIndicatorService13)getDeviceService()).getCapPowerReporting(  );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService13#getPowerNotify
     */
     public int getPowerNotify()
      throws JposException, RemoteException
    {
        try
        {
            // The power-notify value is returned as the service reports it, with no mapping
            // between constants in this class.
            return ((ToneIndicatorService13)getDeviceService()).getPowerNotify(  );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService13#setPowerNotify
     */
     public void setPowerNotify( int powerNotify )
      throws JposException, RemoteException
    {
        // The requested notify value goes straight to the service, which alone decides whether it
        // is accepted; a refusal reaches the caller through the JposException pass-through.
        try
        {
            ((ToneIndicatorService13)getDeviceService()).setPowerNotify( powerNotify );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
    /**
     * @see jpos.services.ToneIndicatorService13#getPowerState
     */
     public int getPowerState()
      throws JposException, RemoteException
    {
        try
        {
            // As for the other power members, the JPOS_E_CLOSED branch is reached only when the
            // service is null at the second read inside the catch, and a zombie control reports
            // RemoteException first.
            return ((ToneIndicatorService13)getDeviceService()).getPowerState(  );
        }
        catch( JposException jx )
        {
            throw jx;
        }
        catch( ClassCastException ccx )
        {
            throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
        }
        catch( Exception x )
        {
            if( isZombie() )
                throw new RemoteException( "zombie" );
            if( getDeviceService() == null )
                throw new JposException( JposConst.JPOS_E_CLOSED );
            throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
        }
    }
}
