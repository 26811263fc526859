package com.ibm.retail.AEF.automation;

/**
 * Title: Automation Extension Framework (AEF)
 * <p>
 * Description: EvaluateConditionListener interface.
 */
public interface EvaluateConditionListener
{
    /**
     * The method to call to send the results of evaluating a condition.
     * 
     * @param cond 
     *        The condition that was evaluated.
     * @param result
     *        The result of the evaluation.  true = condition evaluated to true,
     *        false = condition evaluated to false.
     */
    void conditionEvaluated(Condition cond, boolean result);
}
