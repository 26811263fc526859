/*
 * Tracks, for one device driver, the service instances that opened, shared or claimed it, along
 * with the driver handle and the enabled and online flags. Claims are held per service class and
 * granted only while the handle is positive and the device is online; claim waits on this object's
 * monitor, in slices, until release calls notifyAll or the time runs out. One lazily created
 * device thread serves all instances: opening the driver starts it, and release or close stops it
 * once nothing claims or shares the device. All state is guarded by synchronizing on this object.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.OS4690.Def4690;

import java.util.Date;
import java.util.Vector;

import jpos.JposConst;
import jpos.JposException;

public class DeviceInfo 
implements Def4690,JposConst
{
    String driverName;
    private boolean enabled = false;
    private boolean online = true; // assume device is online unless told otherwise

    /**
     * Driver handle; any value above zero counts as an open driver, and the starting -1 means not
     * open.
     */
    private int fnum = -1;
    private Vector openServices;
    private Vector sharedServices;
    /**
     * setClaimed adds and removes entries in both vectors together, and the class vector limits
     * claims to one instance per service class.
     */
    private Vector claimedServices_Class;
    private Vector claimedServices_instance;
    private OS4690DeviceThread deviceThread;

    byte[] statusBytes = new byte[8];
    int openFlag = 29;
    byte openOption;
      
    /**
     * Claim waits at most this many milliseconds per pass so it rechecks its conditions regularly.
     */
    private final static int CLAIM_WAIT_TIME = 1000;
    /**
     * Serves as both the wait slice and the whole time budget that share and claim pass to
     * openDriver.
     */
    private final static int OPEN_DRIVER_WAIT_TIME = 500;

    protected DeviceInfo(String devdriver)
    {
        driverName = devdriver;

        openServices = new Vector();
        sharedServices = new Vector();
        claimedServices_Class = new Vector();
        claimedServices_instance = new Vector();
      }
      
    public void setOpen(OS4690DeviceServiceImp cInstance)
    {
        synchronized(this)
        {
            if (!getOpen(cInstance))
                openServices.addElement(cInstance);
        }
    }

    public boolean getOpen(OS4690DeviceServiceImp cInstance)
    {
        synchronized(this)
        {
            return openServices.contains(cInstance);
        }
    }

    /**
     * Returns whether the instance was open; the claim and share cleanup runs even when it was
     * not, and the thread is stopped only when a shareable close leaves no claims or shares.
     */
    public boolean  setClosed(OS4690DeviceServiceImp cInstance)
    {
        boolean rtn;
        synchronized(this)
        {
            rtn = getOpen(cInstance);
            if (rtn)
                openServices.removeElement(cInstance);
            
            if (getClaimedByThis(cInstance))
                setClaimed(cInstance, false);
            
            if (cInstance.isShareable())
            {
                sharedServices.removeElement(cInstance);
                if (isDeviceClaimed() == false)
                    stopDeviceThread(cInstance);
            }
        }
        return rtn;
    }

    public boolean getDriverOpenState(){
        synchronized(this)
        {
          boolean openFlg=false;
          if (fnum >0)
              openFlg=true;
          return openFlg;  
        }
    }  
    
    /**
     * A value of zero or below also clears enabled, so losing the driver disables the device.
     */
    protected void setFnum(int flg)
    {
        synchronized(this)
        {
            fnum = flg;
            if (fnum <= 0)
            {
                setEnabled(false); 
            }
        }
    }

    /**
     * Starts the device thread, then, for shareable instances only, waits while fnum is not
     * positive and time remains. wait releases this monitor even though callers already hold it,
     * so other threads can call setFnum meanwhile. Example: time 500 with no wakeup gives one 500
     * ms wait, time drops to 0 and the final check throws JPOS_E_FAILURE.
     */
    private void openDriver(OS4690DeviceServiceImp cInstance, int time)
      throws JposException
    {
    	int timeOut;
         synchronized(this)
        {
            startDeviceThread(cInstance);
            if (cInstance.isShareable())
            {
                timeOut = OPEN_DRIVER_WAIT_TIME;
                long startTime = System.currentTimeMillis();
                while ((getDriverOpenState() == false) && (time > 0))
                {
                    try 
                    {
                        this.wait(timeOut);
                    } 
                    catch ( InterruptedException ex ) 
                    {} // do nothing...
                    long currentTime = new Date().getTime();
                    time -= (currentTime - startTime);
                    startTime = currentTime;
                }
            }
            if (getDriverOpenState() == false)
                throw new JposException (JPOS_E_FAILURE,"UNABLE TO OPEN DRIVER");
        }
    }

    /**
     * If the driver fails to open, this throws before registering; otherwise the instance is added
     * once, and that keeps isDeviceClaimed true.
     */
    protected void share(OS4690DeviceServiceImp cInstance)
      throws JposException
    {
        synchronized(this)
        {
            openDriver(cInstance, OPEN_DRIVER_WAIT_TIME);
            if (!sharedServices.contains(cInstance))
                sharedServices.addElement(cInstance);
        }
    }

    protected void claim(OS4690DeviceServiceImp cInstance, int time)
        throws JposException
    {
        boolean waitForever = false;
        long startTime;
        long currentTime;
        
        int timeOut = CLAIM_WAIT_TIME;
        
        // A negative time is accepted only as JPOS_FOREVER; any other negative throws
        // JPOS_E_ILLEGAL before the driver is touched.
        if (time < 0)
        {
            if (time == JPOS_FOREVER)
                waitForever = true;
            else 
                throw new JposException(JPOS_E_ILLEGAL,"Invalid Timeout = " + time);
        }

        synchronized(this)
        {
            // An open failure is ignored here because the loop below keeps waiting for the driver,
            // and a failure is reported after it.
            try{openDriver(cInstance, OPEN_DRIVER_WAIT_TIME);}catch(Exception e){}
            startTime =  System.currentTimeMillis();
            // Example: time 2500 with no notify waits 1000, 1000 and 500 ms, then checks once more
            // with time at 0; a time of 0 still makes one check.
            while (((time >= 0) || waitForever))
            {
                if ((getDriverOpenState() == true) && (isOnline()) && (getClaimed(cInstance) == false))
                {
                    setClaimed(cInstance, true);
                    break;
                }
                
                if (waitForever == false)
                    timeOut = (time < CLAIM_WAIT_TIME) ?  time : CLAIM_WAIT_TIME;
                    
                if ((timeOut > 0) || waitForever)
                {
                    try 
                    {
                        this.wait(timeOut);
                    } 
                    catch ( InterruptedException ex ) 
                    {}
                    catch ( Exception e ) 
                    {}
                }
                
                currentTime = new Date().getTime();
                time -= (currentTime - startTime);
                startTime = currentTime;
            }
            // Throws JPOS_E_CLAIMED when another instance of this class holds the claim, and
            // JPOS_E_FAILURE when no instance does, such as when the driver never opened or the
            // device stayed offline.
            if (getClaimedByThis(cInstance) == false)
            {
                if (getClaimed(cInstance) == false)
                    throw new JposException (JPOS_E_FAILURE,"JPOS_E_FAILURE");
                else
                    throw new JposException (JPOS_E_CLAIMED,"JPOS_E_CLAIMED");
            }
        }
    }

    protected void release(OS4690DeviceServiceImp cInstance)
    {
        synchronized(this)
        {
            setClaimed(cInstance, false);
            this.notifyAll(); // wake up waiting claims so they may claim the device.
            // The shared device thread is stopped only when no instance holds a claim and none
            // shares the device.
            if (isDeviceClaimed() == false)
                stopDeviceThread(cInstance);
        }
    }
    
    public int getFnum(){
        synchronized(this)
            {  return fnum;}
    }

    protected OS4690DeviceServiceImp[] getClaimedServices()
    {
        // Just in case this is being tied into a thread, we really should do a sync land grab.
        synchronized(this)
        {
            OS4690DeviceServiceImp[] rtn = new OS4690DeviceServiceImp[claimedServices_instance.size()];
            claimedServices_instance.copyInto(rtn);
            return rtn;
        }
    }

    /** 
     * Sets/clears claimed.  Allows only one claimed instance per claimed class.
     * */
    private boolean setClaimed(OS4690DeviceServiceImp cInstance, boolean flg)
    {
        synchronized(this)
        {
            Class cls = cInstance.getClass();
            // Returns the class's claimed state before the change, and a second instance of an
            // already claimed class is not added.
            boolean rtn = getClaimed(cInstance);
            if (flg)
            {
                if (rtn == false)
                {
                    claimedServices_Class.addElement(cls);
                    claimedServices_instance.addElement(cInstance);
                }
            }
            else
            {
                if (rtn)
                {
                    claimedServices_Class.removeElement(cls);
                    claimedServices_instance.removeElement(cInstance);
                }
            }
            return rtn;
        }
    }

    /**
     * Checks by class, so this is true when any instance of the same service class holds the
     * claim; getClaimedByThis checks the exact instance.
     */
    public boolean getClaimed(OS4690DeviceServiceImp cInstance)
    {
        synchronized(this)
        {
            return (claimedServices_Class.contains(cInstance.getClass()));
        }
    }

    public boolean getClaimedByThis(OS4690DeviceServiceImp cInstance)
    {
        synchronized(this)
        {
            return (claimedServices_instance.contains(cInstance));
        }
    }

    public void setEnabled(boolean value)
    {
        synchronized(this)
        	{this.enabled = value;}
    }

    public boolean isEnabled()
    {
        synchronized(this)
        	{return enabled;}
    }

	/**
     * set device Online.
     * @param value - true: set device online, false: set device offline.
    */
    public void setOnline(boolean value)
    {
        synchronized(this)
        	{online = value;}
    }

	/**
     * get device online status.
     * @return - true: device is online, false: device is offline.
    */
    public boolean isOnline()
    {
        synchronized(this)
        	{return online;}
    }

    /**
     * Queues the command on the device thread shared by all services of this device, creating that
     * thread object if needed.
     */
    public void sendCommand_async(OS4690DeviceServiceImp cInstance, DevCmd arg)
        throws JposException
    {
        synchronized(this)
        {
            getDeviceThread(cInstance).addCmd(arg);
        }
    }

    protected boolean isDeviceClaimed()
    {
        boolean rtn;
        synchronized(this)
        {
            rtn = ((claimedServices_instance.size() > 0) || (sharedServices.size() > 0));
        }
        return rtn;
    }

    private void startDeviceThread(OS4690DeviceServiceImp cInstance)
    {
        synchronized(this)
        {
            getDeviceThread(cInstance).start(this);
        }
    }

    private void stopDeviceThread(OS4690DeviceServiceImp cInstance)
    {
        synchronized(this)
        {
            getDeviceThread(cInstance).stop(this);
        }
    }

    private void killDeviceThread(OS4690DeviceServiceImp cInstance)
    {
        synchronized(this)
        {
            deviceThread = null;
        }
    }

    /**
     * Creates one thread object per DeviceInfo on first use, and the cInstance argument has no
     * effect on which one is returned.
     */
    public OS4690DeviceThread getDeviceThread(OS4690DeviceServiceImp cInstance)
    {
        synchronized(this)
        {
            if (deviceThread == null)
                deviceThread = new OS4690DeviceThread(this);
            return deviceThread;
        }
    }
}
