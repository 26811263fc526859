/*
 * Unchecked exception with no fields or methods beyond those inherited from RuntimeException.
 */
package com.ibm.OS4690.ui.screen;

public class AbortScreenInitialization extends RuntimeException {

}
