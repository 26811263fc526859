package com.ibm.mqe;

/* Stand-in for the com.ibm.mqe kit: receives trace points. */
public interface MQeTraceHandler {

    public void traceMessage(long filter, String text);
}
