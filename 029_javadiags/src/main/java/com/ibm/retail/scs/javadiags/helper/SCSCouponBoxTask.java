package com.ibm.retail.scs.javadiags.helper;

import com.ibm.retail.scs.javadiags.ui.SCSDiagsMainLayout;

import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 *
 * 
 * This class is helper class which formulates the implementation for timer tasks as we extends the same from 
 * <code>TimerTask</code> class.
 */
public class SCSCouponBoxTask extends TimerTask implements SCSSecurityModuleDefs {

    /**
     * Stays null if construction failed; run() then throws a NullPointerException, which is caught
     * and logged.
     */
    SCSCouponBox couponBox;
    /*
     * Logger instance for current class
     */
    private Logger log = Logger.getLogger(this.getClass().getName());

    /**
     * @description and Purpose : Creates the coupon box used by this task.
     */
    public SCSCouponBoxTask() {
        try {
            couponBox = new SCSCouponBox();
        } catch (Exception ex) {
            log.error(" SCSCouponBoxTask : Instantiation Of SCSCouponBox Failed");
            log.error(" SCSCouponBoxTask : General Exception Trace ", ex);
        }
    }

    /**
     * @description and Purpose : Sends the coupon status request to the security module on each timer run.
     * @see java.util.TimerTask#run()
     */
    @Override
    public void run() {
        // Called on every timer tick; failures are caught so that the timer thread is not ended by
        // an uncaught exception.
        try {
            couponBox.sendCouponMsgToSecMod();
        } catch (Exception ex) {
            // Nothing is logged once the UI has already flagged a connection failure.
            if (!SCSDiagsMainLayout.getExceptionFlag()) {
                log.error(" SCSCouponBoxTask : sendCouponMsgToSecMod Method Of SCSCouponBox Failed");
                log.error(" SCSCouponBoxTask : General Exception Trace ", ex);
            }
        }
    }

}
