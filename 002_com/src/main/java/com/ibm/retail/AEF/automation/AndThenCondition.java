/*
 * Combines child conditions that must come true one after another, and reports true once the last
 * stage is open and every child holds. childIndex marks the furthest stage reached. When this
 * condition becomes eligible, only children up to that stage are made eligible and listened to.
 * Each true report from the current stage opens the next one, and once the last stage is open,
 * evaluateValues rechecks the other children and passes a success on.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AndThenCondition extends AbstractCondition implements Condition,EvaluateConditionListener
{
  /**
   * The Class object is looked up by name once and cached in andThenConditionClass.
   */
  private static Log log=LogFactory.getLog(AndThenCondition.andThenConditionClass == null ? (andThenConditionClass=classForName("com.ibm.retail.AEF.automation.AndThenCondition")) : AndThenCondition.andThenConditionClass);

  private static AEFPerfTrace perfTrace=AEFPerfTrace.getInstance();

  static String copyright()
    {
      return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
    }

  protected Condition[] conditions;

  /**
   * Furthest child made eligible so far, from 0 up to conditions.length-1; it only grows, and
   * turning eligibility off does not reset it.
   */
  protected int childIndex;

  public AndThenCondition(Condition[] conditions)
    {
      setSession(SessionContext.getSession());
      this.conditions=conditions;
      childIndex=0;
      // get an id
      setID(getNextID());
    }

  public void setPOSDataProvider(POSDataProvider dataProvider)
    {
      super.setPOSDataProvider(dataProvider);
      for (int i=0; i<conditions.length; i++)
      {
        conditions[i].setPOSDataProvider(dataProvider);
      }
    }

  public void conditionEvaluated(Condition condition,boolean result)
    {
      if (!eligible || !result)
      {
        return;
      }
      int idx=0;
      for (int i=0; i<conditions.length; i++)
      {
        if (conditions[i] == condition)
        {
          idx=i;
          break;
        }
      }
      // Only a true report from the current stage advances it; e.g. with three children and
      // childIndex 0, a true from child 0 moves to stage 1 and enables child 1, while a repeat
      // from child 0 changes nothing.
      if (idx == childIndex && childIndex < conditions.length-1)
      {
        childIndex++;
        conditions[childIndex].setEligible(true);
      }
      evaluateValues(condition);
    }

  public void setEligible(boolean value)
    {
      // A repeat call with the same value returns here, so it does not register this listener
      // again.
      if (value == eligible)
      {
        return;
      }
      if (value)
      {
        // Children past the reached stage stay ineligible until conditionEvaluated opens them in
        // order.
        for (int i=0; i<=childIndex; i++)
        {
          conditions[i].setEligible(value);
          conditions[i].addEvaluateListener(this);
        }
      }
      else
      {
        for (int i=0; i<conditions.length; i++)
        {
          conditions[i].setEligible(value);
          conditions[i].removeEvaluateListener(this);
        }
      }
      super.setEligible(value);
    }

  public boolean evaluate()
    {
      boolean retVal=false;
      int trueCount=0;
      boolean val=false;
      // Every child is evaluated without stopping early, so an empty array counts as all true.
      for (int i=0; i<conditions.length; i++)
      {
        val=conditions[i].evaluate();
        if (val)
        {
          trueCount++;
        }
      }
      if (trueCount == conditions.length)
      {
        retVal=true;
      }

      if (AndThenCondition.log.isTraceEnabled())
              AndThenCondition.log.trace(new AEFMessage(getTerminalNumber(),"AndThenCondition[id="+getID()+"].evaluate() = "+retVal));

      return retVal;
    }

  public boolean evaluate(Condition truecond)
    {
      boolean retVal=false;
      int trueCount=0;
      boolean val=false;
      // Skips the child that just reported true and stops at the first other child that is false;
      // e.g. with three children and truecond as child 1, children 0 and 2 must both hold for
      // trueCount to reach 2.
      for (int i=0; i<conditions.length; i++)
      {
        if (conditions[i] != truecond)
        {
          val=conditions[i].evaluate();
          if (!val)
          {
            break;
          }
          trueCount++;
        }
      }
      // If truecond is not one of the children and all children hold, trueCount equals
      // conditions.length and the result is false.
      if (trueCount == conditions.length-1)
      {
        retVal=true;
      }

      if (AndThenCondition.log.isTraceEnabled())
              AndThenCondition.log.trace(new AEFMessage(getTerminalNumber(),"AndThenCondition[id="+getID()+"].evaluate() = "+retVal));

      return retVal;
    }

  public boolean evaluateValues(Condition truecond)
    {
      boolean retVal=false;
      // nothing to evaluate until the last child has become eligible
      if (childIndex<conditions.length-1)
        return retVal;
      // This condition is detached while the children are checked, so callbacks raised during the
      // check do not reach conditionEvaluated; it is attached again afterwards.
      for (int i=0; i<conditions.length; i++)
      {
        conditions[i].removeEvaluateListener(this);
      }
      retVal=evaluate(truecond);
      for (int i=0; i<conditions.length; i++)
      {
        conditions[i].addEvaluateListener(this);
      }
      if (retVal)
      {
        // Listeners hear the success before manager.notifyLock is called for this condition's
        // index.
        this.notifyEvaluateConditionListeners(this,retVal);
        if (manager != null)
        {

          if (AndThenCondition.log.isTraceEnabled())
                  AndThenCondition.log.trace(new AEFMessage(getTerminalNumber(),"AndThenCondition[id="+id+"] notifying any blocked thread."));

          manager.notifyLock(getIndex());
        }
      }
      return retVal;
    }

  public Condition makeOpposite()
    {
      // not all children hold once any child does not: an or of the children's opposites
      Condition[] opConditions=new Condition[conditions.length];
      for (int i=0; i<conditions.length; i++)
      {
        opConditions[i]=conditions[i].makeOpposite();
      }
      return new OrCondition(opConditions);
    }


  public String explain()
    {
      String retVal=null;
      StringBuffer strBuf=new StringBuffer("AndThenCondition[id=");
      strBuf.append(id);
      strBuf.append("] : \n[\n");
      // Child explanations appear in order inside brackets, separated by AND THEN lines.
      for (int i=0; i<conditions.length; i++)
      {
        strBuf.append(conditions[i].explain());
        if (i<conditions.length-1)
        {
          strBuf.append("\n - AND THEN -\n");
        }
      }
      strBuf.append("\n]");
      retVal=new String(strBuf);
      return retVal;
    }


  /**
   * This method fills the hashmap presented with the name-value
   * pairs of the various properties of the condition(s) that are
   * of interest for logging.
   *
   */
  public void currentValues(HashMap values)
    {
      for (int i=0; i<conditions.length; i++)
      {
        conditions[i].currentValues(values);
      }
    }

  public void setConditionLock(ConditionLock lock)
    {
      if (conditions == null)
        return;
      for (int index=0; index<conditions.length; index++)
        {
          // The lock is handed to each child but not kept by this condition.
          conditions[index].setConditionLock(lock);
        }
    }

  /**
   * Returns the Class for the given String.
   * 
   * @param className the name of the Class to retrieve
   * @return the Class
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // The checked ClassNotFoundException is rethrown as an Error, so the static initializer that
      // calls this needs no try block.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /** Class object for this class */
  static Class andThenConditionClass;
}
