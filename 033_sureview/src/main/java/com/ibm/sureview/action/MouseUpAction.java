package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The default MouseUpAction action.
 * If no other mouse-sensitive actions are available in the element then no action is taken.
 */
public class MouseUpAction extends SureviewAction
{
	private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
                                              	  "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
                                              	  "(c) Copyright Examplesoft 2001, 2003  All Rights Reserved. " +
                                              	  "US Government Users Restricted Rights - Use, duplication or " +
                                              	  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Stays null until the first storeAction call.
     */
    protected Vector mouseUpActions;

    /**
    * This constructor is solely provided because MouseUpElement is also a SureviewAction.
    */
    public MouseUpAction (SureviewActionData actionData) {
       super(actionData);
       // The action data is kept for later use by this element.
       thisActionData = actionData;
    }

    public MouseUpAction(String aID, Hashtable Attributes)
    {
        super(aID, Attributes);
    }

    /**
    * actionPerformed should never be called directly because MouseUpAction is
    * not an action.  It is an element which contains actions.
    * However, since it is a SureviewAction subclass, this method must be present.
    * Therefore when actionPerformed is called it will call the action in any
    * stored actions associated with that mouse-up action.
    */
	public void actionPerformed(java.awt.event.ActionEvent e)
    {
        // The stored actions run in the order they were stored, each with a null event. When none
        // are stored, nothing happens.
        if (mouseUpActions != null)
        {
            int numActions = mouseUpActions.size();
            for (int i = 0; i < numActions; i++)
            {
                ((SureviewAction)mouseUpActions.elementAt(i)).actionPerformed(null);
            }
            return;
         }
    }

  /**
   * Set the element type for events related to this SureviewAction subclass.
   */
  public void setElementType(String type)
  {
        super.setElementType(type);
  }

  /**
   * Add an action to this element.
   */
  public void storeAction(SureviewAction act)
  {
        // The list is created on first use.
        if (mouseUpActions == null)
            mouseUpActions = new Vector<Object>();
        mouseUpActions.addElement(act);
  }

    /**
    * If the element is an action then have the ActionFactory make it
    * and store it in our list.
    */
    public void startElement(com.ibm.sureview.guiComponent.ElementEvent e)
    {
        String elementType = e.getElementType();
        // The parent sees every element before it is checked for an action.
        super.startElement(e);
        // An "action" element is built from its id attribute; one without attributes is ignored.
        if(elementType.equals("action"))
        {
            Hashtable ht = e.getAttributes();
            if(ht != null)
            {
                String id = (String)ht.get("id");
                SureviewAction action = (SureviewAction)FactoryTable.getActionFactory().makeConfigurableAction(id, e.getAttributes());
                storeAction(action);
            }
        }
        else if (elementType.indexOf("Action") != -1)
        {
          // SureviewSimpleActions are dealt with here.
          Hashtable ht = e.getAttributes();
          // Any other element type containing "Action" is built as a simple action, and its
          // attributes are assumed present. When no class is given, the element type name is
          // written into the event's attribute table as the class.
          String actionClass = (String)ht.get("class");
          if (actionClass == null || actionClass.length() <= 0)
                ht.put("class", e.getElementType());
          String id = (String)ht.get("id");
          SureviewAction action = (SureviewAction)FactoryTable.getActionFactory().makeConfigurableAction(id, ht);
          storeAction(action);
        }
    }

    protected SureviewActionData thisActionData = null;
}
