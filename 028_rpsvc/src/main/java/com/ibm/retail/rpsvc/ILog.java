package com.ibm.retail.rpsvc;

/**
 * Interface facade for log class for TerminalNames/PosDictionary separation
 *
 */
interface ILog {
    public void warn(String s);

    public void info(String s);

    public void finest(String s);

    public void severe(String s);
}
