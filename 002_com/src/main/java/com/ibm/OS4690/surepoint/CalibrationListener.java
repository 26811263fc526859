package com.ibm.OS4690.surepoint;

/**

This interface represents a listener that Calibrate can attach
itself as to register its calibration progress.

*/

interface CalibrationListener {

    /**

       Called when the calibration is expecting its
       left touch.

    */

    void expectingLeftTouch();

    /**

       Called when the calibration is expecting its
       right touch.

    */

    void expectingRightTouch();

    /**

       Called when the calibration is expecting its
       reset.

    */

    void expectingReset();

    /**

       Called when calibration is complete.

    */

    void calibrationCompleted();

}
