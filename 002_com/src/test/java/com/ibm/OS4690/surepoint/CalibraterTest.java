package com.ibm.OS4690.surepoint;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Vector;

import os4690.standin.Touch;

import org.junit.Test;

/**
 * Touch calibration through the touch driver ADXPIZ0: of the OS stand-in; each step waits
 * for the driver to report the operator's touch.
 */
public class CalibraterTest {

    @Test(timeout = 30000)
    public void calibrationStepsFollowTheTouches() throws Exception {
        final List steps = new Vector();
        final Calibrater calibrater = new Calibrater();
        calibrater.addCalibrationListener(new CalibrationListener() {
            // Each callback records its step and then calls the matching notify method, which lets
            // the calibration move to the next step.
            public void expectingLeftTouch() { steps.add("left"); calibrater.notifyOnLeftTouch(); }
            public void expectingRightTouch() { steps.add("right"); calibrater.notifyOnRightTouch(); }
            public void expectingReset() { steps.add("reset"); calibrater.notifyOnReset(); }
            public void calibrationCompleted() { steps.add("complete"); }
        });
        calibrater.startCalibration();
        int touched = 0;
        while (!steps.contains("complete")) {
            if (Touch.touch())
                touched++;
            Thread.sleep(50);
        }
        // Stopped only after completion has been recorded.
        calibrater.stop();
        assertEquals(4, touched);
        assertEquals("[left, right, reset, complete]", steps.toString());
    }
}
