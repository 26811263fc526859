package com.ibm.retail.util;

/**
 * The outcome of a command run by RetailUtils.execute: its exit code and its output.
 */
public class ProcessResult {

    /**
     * Both fields are set only in the constructor.
     */
    private int rc;
    private String result;

    public ProcessResult(int rc, String result) {
        this.rc = rc;
        this.result = result;
    }

    /**
     * @return the exit code of the command.
     */
    public int getRc() {
        return rc;
    }

    /**
     * @return the output of the command (standard output and standard error).
     */
    public String getResult() {
        return result;
    }
}
