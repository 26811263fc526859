/*
 * Logging contract shared by both logger variants, with levels as ints from 0, the most detailed,
 * to 7, off, rising in severity.
 */
package com.ibm.retail.DevMgr.logging;

public interface DMLogger {
    /**
     * The order matters, because implementations compare these values numerically or use them as
     * array indices.
     */
    public static final int FINEST      = 0;
    public static final int FINER       = 1;
    public static final int FINE        = 2;
    public static final int CONFIG      = 3;
    public static final int INFO        = 4;
    public static final int WARNING     = 5;
    public static final int SEVERE      = 6;
    public static final int OFF       	= 7;

    public void setLevel(int level);
    public int getLevel();

    public boolean isLoggable(int level);

    public void log(int level, String msg);

    public void log(int level, String msg, Throwable throwable);

    public void throwing(String sourceClass, String sourceMethod, Throwable throwable);

    public void dispose();
}
