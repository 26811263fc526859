package com.ibm.OS4690.jiop;

/**
 * Not a public class as this is implemented within IOP.
 */
interface InputFilter {

  /**
   * Process a Function Key input
   * @param input
   * @return false to indicate unconsumed event for next InputFilter
   */
  boolean processFunctionInput (FunctionInput input);
  
  /**
    * Process alphanumeric input
    * @param ai
    * @return false to indicate unconsumed event for next InputFilter
    */
  boolean processAlphaNumericInput(AlphaNumericInput ai);
  
  /**
   * Process combo input - combo input is a single Input abstraction
   * representative of alpha-numeric and/or function codes that form a logical
   * data entry group.
   * <P>
   * By formatting Combo Input into a single input abstraction it is easier for 
   * the IOPHandler, and event listeners, to keep track of event keys, as the
   * post IOPHandler consumer of the event.
   * <P>
   * A Combo Input can contain the following:
   * <OL>
   * <LI>&lt;Alpha-numeric data&gt;
   * <LI>&lt;Alpha-numeric data&gt;&lt;Function code(s)&gt;
   * <LI>&lt;Alpha-numeric data&gt;&lt;Function code(s)&gt;&lt;Alpha-numeric data&gt
   * <LI>&lt;Function code(s)&gt;
   * <LI>&lt;Function code(s)&gt;&lt;Alpha-numeric data&gt
   * </OL>
   * @param input
   * @return false to indicate unconsumed event for next InputFilter
   */
  boolean processComboInput(ComboInput input);
  
}
