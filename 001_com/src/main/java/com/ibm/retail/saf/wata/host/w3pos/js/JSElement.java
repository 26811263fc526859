package com.ibm.retail.saf.wata.host.w3pos.js;

/**
 * A marker type; the shown implementations produce their script text through toString.
 */
public interface JSElement {

    /*
     * This interface allows objects of type Element to be converted to Javascript
     * representaion to be displayed on a web page.
     */

}
