/*
 * Drives periodic callbacks from one timer: each tick advances a shared counter and notifies every
 * listener whose registered interval divides it. Listeners are grouped in a table keyed by
 * interval, and the largest interval sets where the counter wraps to zero. Construct it, register
 * listeners, then call start.
 */
package com.ibm.sureview.application;

import com.ibm.sureview.util.SureviewTimer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SureviewScheduler implements ActionListener
{
	private static final String copyrightNotice =
	"Licensed Materials - Property of IBM " +
	"Restricted Materials of IBM " +
	"5799-RQQ, 5639-N74 " +
	"(c) Copyright IBM Corp. 2002, 2003  All Rights Reserved. " +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with IBM Corp.";
	
  protected SureviewTimer timer;

  public SureviewScheduler()
  {
    // Field initializers run before this body, so the timer is built with the 1000 ms period and
    // this scheduler as its action listener.
    timer = new SureviewTimer(timePeriod, this);
  }
  
  /**
   * start the basic mechanism
   */
  public void start()
  {
    timer.start();
  }

  public void actionPerformed(ActionEvent e)
  {
    // The counter rises before notifying, so a listener on interval 5 is first called on the fifth
    // tick; after the tick where counter reaches maxTimerLimit it restarts at 0.
    counter++;
    notifyListeners();
    if (counter >= maxTimerLimit)
      counter = 0;
  }
  
  /*******************************************************/
  /****     METHODS FOR REGISTERING LISTENERS         ****/
  /*******************************************************/

  public void addNotificationListener(TimerEventListener tel, int timeInterval)
  {
    // Raising the wrap point to the largest interval lets that interval's listeners be reached
    // before the counter resets.
    if (maxTimerLimit < timeInterval)
      maxTimerLimit = timeInterval;
    Integer newInterval = new Integer(timeInterval);
  	if (listeners.containsKey(newInterval))
  	{
  		Vector notifySet = (Vector) listeners.get(newInterval);
  		// A listener already in this interval's group is not added twice, though it may sit in
  		// several interval groups.
  		if (!notifySet.contains(tel))
  		  notifySet.addElement(tel);
  		listeners.put(newInterval, notifySet);
  	}
  	else
  	{
  		Vector notifySet = new Vector();
  		notifySet.addElement(tel);
  		listeners.put(newInterval, notifySet);
  	}
 }

  public void removeNotificationListener(TimerEventListener tel, int timeInterval)
  {
    Integer newInterval = new Integer(timeInterval);
    if (listeners.containsKey(newInterval))
    {
      Vector notifySet = (Vector) listeners.get(newInterval);
      if (notifySet != null)
      {
        if (notifySet.contains(tel))
          notifySet.removeElement(tel);
        // An emptied group is dropped and the wrap point is recomputed from the remaining
        // intervals.
        if (notifySet.size() > 0)
          listeners.put(newInterval, notifySet);
        else
        {
          listeners.remove(newInterval);
          resetMaxTimerLimit();
        }
      }
    }
    
  }

  /*******************************************************/
  /****             PROTECTED METHODS                 ****/
  /*******************************************************/

  protected void notifyListeners()
  {
    int value;
    Vector notifyGroup;
    Enumeration enumeration = listeners.keys();
    while (enumeration.hasMoreElements())
    {
      Integer thisKey = (Integer) enumeration.nextElement();
      value = thisKey.intValue();
      // A zero interval is skipped, which keeps the modulo from dividing by zero.
      if (value != 0 && counter % value == 0)
      {
        notifyGroup = (Vector) listeners.get(thisKey);
        Enumeration group = notifyGroup.elements();
        while (group.hasMoreElements())
          ((TimerEventListener) group.nextElement()).timerPopped();
      }
    }
  }
  
  protected void resetMaxTimerLimit()
  {
    int maxValue = 0;
    int thisValue;
    Enumeration enumeration = listeners.keys();
    while (enumeration.hasMoreElements())
    {
      thisValue = (Integer) enumeration.nextElement();
      if (thisValue > maxValue)
        maxValue = thisValue;
    }
    // With no listeners left this sets the limit to 0, so each tick resets the counter to 0 right
    // after notifying.
    maxTimerLimit =  maxValue;
  }
  
  protected Hashtable listeners = new Hashtable();
  protected int maxTimerLimit = 1;
  protected int counter = 0;
  
    // measured in milliseconds (= 1 second)
  protected int timePeriod = 1000;

}
