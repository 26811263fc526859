package com.ibm.OS4690;

/**
 *  ToneHandler class
 */

public interface ToneHandler extends DMHandler {

}
