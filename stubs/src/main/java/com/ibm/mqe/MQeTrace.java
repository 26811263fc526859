/* Stand-in for the com.ibm.mqe kit: the global trace handler and filter. */
package com.ibm.mqe;

public class MQeTrace {

    private static MQeTraceHandler handler = null;
    private static long filter = -1;

    public static void setHandler(MQeTraceHandler aHandler) {
        handler = aHandler;
    }

    public static MQeTraceHandler getHandler() {
        return handler;
    }

    public static void setFilter(long aFilter) {
        filter = aFilter;
    }

    /** Passes the text to the handler if one is set and the filter selects it. */
    public static void trace(long aFilter, String text) {
        MQeTraceHandler h = handler;
        if (h != null && (filter & aFilter) != 0) {
            h.traceMessage(aFilter, text);
        }
    }
}
