package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.thread.ConditionLockManager;

import java.util.HashMap;

/**
 * Conditions can be nested. A composite passes setPOSDataProvider, setEligible and
 * setConditionLock on to its children and learns of their results through addEvaluateListener.
 */
public interface Condition
{
  /**
   * call to set the <code>Condition</code> to be evaluated
   *
   */
  public void setEligible(boolean eligible);

  /**
   * call to determine if the <code>Condition</code> should be evaluated
   *
   * @returns boolean
   */
  public boolean isEligible();

  /**
   * call to set the <code>ConditionLockManager</code> to be used to manage locking
   *
   */
  void setLockManager(ConditionLockManager manager);

  /**
   * call to set POSDataProvider
   *
   */
  void setPOSDataProvider(POSDataProvider dataProvider);

  /**
   * get POSDataProvider
   *
   */
  POSDataProvider getPOSDataProvider();

  /**
   * set index of condition
   *
   */
  void setIndex(int index);

  /**
   * return index of condition
   *
   */
  int getIndex();

  /**
   * set id of condition
   *
   */
  void setID(int id);

  /**
   * return id of condition
   *
   */
  int getID();

  /**
   * evaluate the conds
   */
  boolean evaluate();

  /**
   * command this condition to become the opposite of itself
   */
  Condition makeOpposite();

  /**
   * add listeners for Condition evaluation.
   */
  void addEvaluateListener(EvaluateConditionListener l);

  /**
   * remove listeners for Condition evaluation.
   */
  void removeEvaluateListener(EvaluateConditionListener l);

  /**
   * call to set the session
   *
   */
  public void setSession(AEFSession session);

  /**
   * call to return the session
   *
   */
  public AEFSession getSession();

  /**
   * call to return the terminal number
   *
   */
  public String getTerminalNumber();

  /**
   * return a string explaining this condition.
   */
  public String explain();

  /**
   * This method fills the hashmap presented with the name-value
   * pairs of the various properties of the condition(s) that are
   * of interest for logging.


   */
  public void currentValues(HashMap values);

  /**
   * Composites hand the same lock to every child.
   */
  public void setConditionLock(ConditionLock lock);


}
