/* Stand-in for the com.ibm.mqe kit: receives trace points. */
package com.ibm.mqe;

public interface MQeTraceHandler {

    public void traceMessage(long filter, String text);
}
