package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;

/**
 *
 * Interface that defines methods for interacting with a
 * PolicyClientExecutionHelper.
 * <p/>
 * PolicyClientExecutionHelper instances are used to execute
 * command-line calls on clients, and return the results.
 */
public interface PolicyClientExecutionHelper {
  /**
   * Implementations report failure through a returned message key instead of an exception, and
   * null means success.
   */
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
    /**
     * Process an ExecutionStep to invoke execution.
     * @param executionStep The execution step to process.
     * @param progMark The progress mark.
     * @return A string containing any errors or exceptional situations, or null on success.
     */
    public String processExecutionStep(ExecutionStep executionStep, ProgressMark progMark);
    
    /**
     * Cancel the current command execution.
     */
    public void cancelExecution();
}
