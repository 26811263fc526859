package com.ibm.OS4690.jiop;

/**
 * An Event that occurs when the user-driven input sequence is cleared.
 */
public interface InputSequenceClearedListener {

  /**
   * Invoked when the user clears an input sequence.
   * @param evt The InputSequenceCleared event. 
   */
   void sequenceCleared(InputSequenceClearedEvent evt);

}
