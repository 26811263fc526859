/*
 * Extends the keyboard service with three directIO commands for the keyboard indicator lights.
 * Command 200 reads table 133 from the driver and returns byte 6 as a light bit mask. Commands 201
 * and 202 read that mask the same way, set or clear one bit, and send the new mask with command 8
 * and option 102. Inside these driver calls, error code 317 becomes JPOS_E_OFFLINE and any other
 * JposException is rethrown as JPOS_E_FAILURE.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.DeviceServiceAbstraction;

import jpos.JposException;

/**
 * Double Byte Character Set POSKeyboard Service.
 *
 */
public class DBCSPOSKeyboardImp extends OS4690KeyboardServiceImp
{

    protected DBCSPOSKeyboardImp(DeviceServiceAbstraction oWrapper) throws JposException
    {
        super(oWrapper);
    }


    /**
     * Unknown commands throw JPOS_E_ILLEGAL; iData needs at least one element for all three, since
     * the mask or light index travels in iData[0].
     */
    public void directIO(int command, int[] iData, Object oData) throws jpos.JposException
    {
        switch (command)
        {
            case 200:
                directIOGetKbdLightStatus(iData, oData);
            return;
            case 201:
                directIOTurnKbdLightOn(iData, oData);
            return;
            case 202:
                directIOTurnKbdLightOff(iData, oData);
            return;
            default:
                throw new jpos.JposException(JPOS_E_ILLEGAL);
        }
    }

    /**
     * Builds a fresh 8-byte read of table 133 with command 4; a negative threadRet counts as
     * failure and leaves iData untouched.
     */
    protected void directIOGetKbdLightStatus(int[] iData, Object oData) throws JposException
    {
        int i = 0;
        try
        {
            // Read the keyboard special configuration data from the driver.
            DevCmd configurationDataCmd;

            configurationDataCmd = new DevCmd();
            byte kbdSpecialConf[] = new byte[8];
            configurationDataCmd.cmd = 4;
            configurationDataCmd.getTable = 133;
            configurationDataCmd.getBuf = kbdSpecialConf;
            configurationDataCmd.getBufSiz = 8;
            configurationDataCmd.cmdInProg = true;
            // Holds this service's monitor across the send and the result check, so driver calls
            // from these directIO paths do not interleave.
            synchronized(this)
            {
                sendCommand(configurationDataCmd );

                // Transfer values from private driver struct to buffer to be passed to caller.
                if (configurationDataCmd.threadRet >= 0)
                {
                    int offset = 6;

                    // The byte is sign-extended, so a mask byte of 0x80 or above arrives as a
                    // negative int.
                    i = i + kbdSpecialConf[offset];
                    iData[0] = i;
                }
                else
                {
                    throw new JposException(JPOS_E_FAILURE, "Failed negotiating pipe with driver: " + Integer.toHexString(configurationDataCmd.threadRet));
                }

            }
        }
        catch (JposException e)
        {
            // Also catches the failure thrown above; its message is kept and it is rethrown as a
            // new JPOS_E_FAILURE with the original as cause.
            if (e.getErrorCode() == 317)
            {
                // Offline.
                throw new JposException(JPOS_E_OFFLINE);
            }
            else
            {
                // Unknown error.
                throw new JposException(JPOS_E_FAILURE,e.getMessage(),e);
            }
        }
    }

    /**
     * Reads the current mask first so other lights keep their state: with mask 5 and index 2 the
     * new mask is 5|2 = 7. Only indexes 1, 2, 4 and 8 are accepted.
     */
    protected void directIOTurnKbdLightOn(int[] iData, Object oData) throws JposException
    {
        if (iData == null || iData.length<1)
        {
            throw new JposException(JPOS_E_ILLEGAL);
        }
        try
        {
            int tmp[] = new int[1];
            int kbdLightIndex = iData[0];
            int currentStatus = 0;
            // Exceptions from this read, and the JPOS_E_ILLEGAL for a bad index below, reach this
            // method's catch and are remapped there.
            directIOGetKbdLightStatus(tmp, null);
            currentStatus = tmp[0];

            // Issue driver call to set the keyboard lights.
            DevCmd commitCmd = new DevCmd();
            commitCmd.cmd = 8;
            commitCmd.specialOption = 102;
            commitCmd.specialFlag = 0;
            commitCmd.specialBuf = new byte[0];
            commitCmd.specialParmBuf = new byte[0];
            commitCmd.specialPbufSiz = 0;
            commitCmd.cmdInProg = true;

            // The new mask travels in specialBufSiz, while specialBuf and specialParmBuf stay
            // empty.
            switch (kbdLightIndex) {
                case 1:
                    commitCmd.specialBufSiz = currentStatus|1;
                break;
                case 2:
                    commitCmd.specialBufSiz = currentStatus|2;
                break;
                case 4:
                    commitCmd.specialBufSiz = currentStatus|4;
                break;
                case 8:
                    commitCmd.specialBufSiz = currentStatus|8;
                break;
                default:
                    throw new JposException(JPOS_E_ILLEGAL);
            }
            synchronized(this)
            {
                sendCommand(commitCmd);

                if (commitCmd.threadRet < 0)
                {
                    throw new JposException(JPOS_E_FAILURE, "Failed negotiating pipe with driver: " + Integer.toHexString(commitCmd.threadRet));
                }
            }
        }
        catch (JposException e)
        {
            if (e.getErrorCode() == 317)
            {
                // Offline.
                throw new JposException(JPOS_E_OFFLINE);
            }
            else
            {
                // Unknown error.
                throw new JposException(JPOS_E_FAILURE,e.getMessage(),e);
            }
        }
    }

    /**
     * Clears one light bit and keeps the rest: with mask 7 and index 4 the new mask is 7 & ~4 = 3.
     * Index 0 sends 0, turning every light off regardless of the read mask. Indexes other than 0,
     * 1, 2, 4 and 8 are rejected.
     */
    protected void directIOTurnKbdLightOff(int[] iData, Object oData) throws JposException
    {
        if (iData == null || iData.length<1)
        {
            throw new JposException(JPOS_E_ILLEGAL);
        }
        try
        {
            int kbdLightIndex = iData[0];
            int tmp[] = new int[1];
            int currentStatus = 0;
            directIOGetKbdLightStatus(tmp, null);
            currentStatus = tmp[0];

            // Issue driver call to set the keyboard lights.
            DevCmd commitCmd = new DevCmd();
            commitCmd.cmd = 8;
            commitCmd.specialOption = 102;
            commitCmd.specialFlag = 0;
            commitCmd.specialBuf = new byte[0];
            commitCmd.specialParmBuf = new byte[0];
            commitCmd.specialPbufSiz = 0;
            commitCmd.cmdInProg = true;

            switch (kbdLightIndex) {
                case 0:
                    commitCmd.specialBufSiz = 0 ;
                break;
                case 1:
                    commitCmd.specialBufSiz = currentStatus&~1;
                break;
                case 2:
                    commitCmd.specialBufSiz = currentStatus&~2;
                break;
                case 4:
                    commitCmd.specialBufSiz = currentStatus&~4;
                break;
                case 8:
                    commitCmd.specialBufSiz = currentStatus&~8;
                break;
                default:
                    throw new JposException(JPOS_E_ILLEGAL);
            }
            synchronized(this)
            {
                sendCommand(commitCmd);

                if (commitCmd.threadRet < 0)
                {
                    throw new JposException(JPOS_E_FAILURE, "Failed negotiating pipe with driver: " + Integer.toHexString(commitCmd.threadRet));
                }
            }
        }
        catch (JposException e)
        {
            if (e.getErrorCode() == 317)
            {
                // Offline.
                throw new JposException(JPOS_E_OFFLINE);
            }
            else
            {
                // Unknown error.
                throw new JposException(JPOS_E_FAILURE,e.getMessage(),e);
            }
        }
    }
}
