package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ConfigurableGUIComponent;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.screen.ConfigurableScreen;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The visibility action class provides the ability to change the visibility of
 * a GUI component, or group of components. It also provides the ability to
 * temporarily change the visibility of certain components, and restore the
 * original visibility of the given component.
 *
 */
public class ComponentVisibilityAction extends SureviewAction {
    
    private static final String      copyrightNotice    =
        "Licensed Materials - Property of Examplesoft "                   +
        "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 "         +
        "(c) Copyright Examplesoft Ltd. 2002, 2003  All Rights Reserved. "       +
        "US Government Users Restricted Rights - "                +
        "Use, duplication or disclosure restricted by GSA ADP "   +
        "Schedule Contract with Examplesoft Ltd.";

    /**
     * Operations are run in list order: component IDs first, then groups, then direct components.
     */
    public Vector   componentIDOperations = new Vector(10);
    public Vector   componentOperations   = new Vector(3);
    public Vector   groupOperations       = new Vector(10);
    /**
     * Holds the prior visibility of every component this action changed on its last run; it is
     * cleared at the start of each run, unless an overlap restore is pending, and after each restore.
     */
    public Vector   restoreOperations     = new Vector(20);
    
    // Maintain a list of components that are "visible" that have been
    // activated during state changes with "show-and-hide-overlapping", so
    // that instead of setting "restore visibility" for hidden components with
    // each subsequent activation, that it won't be set, and "show" instead.
    public static Hashtable restorableComponents = new Hashtable();
    
    /**
     * A visibility function class holds a component ID, and the function to be
     * performed on it.
     *
     */
    public class ComponentIDFunction {

      public String type;
      public String id;
      public String function;

      /**
       * Constructor.  Initializes the fields.
       *
       * @param type  The type associated with the component ID.
       *
       * @param id  The component ID to manipulate.
       *
       * @param function  The visibility function, "show", "hide", or
       *                  "toggle."
       */
      ComponentIDFunction(String type, String id, String function) {

          this.type     = type;
          this.id       = id;
          this.function = function;
      }

    }

    /**
     * A visibility function class holds a component, and the function to be
     * performed on it.
     *
     */
    public class ComponentFunction {

      public Component component;
      public String    function;

      /**
       * Constructor.  Initializes the fields.
       *
       * @param component  The component to manipulate.
       *
       * @param function  The visibility function, "show", "hide", or
       *                  "toggle."
       */
      ComponentFunction(Component component, String function) {

          this.component = component;
          this.function  = function;
      }

    }

    /**
     * A visibility function class holds a component, and the visibility to
     * restore it to.
     *
     */
    public class VisibilityFunction {

      public Component component;
      public boolean   visible;
      
      /**
       * Constructor.  Initializes the fields.
       *
       * @param component  The component whose visibility is restored.
       *
       * @param visible  The visibility to restore.
       */
      VisibilityFunction(Component component, boolean visible) {

          this.component = component;
          this.visible  = visible;
      }

    }

    /**
     * A visibility function class holds a group ID, and the function to be
     * performed on the components in it.
     *
     */
    public class GroupFunction {

      public String id;
      public String function;
      
      /**
       * Constructor.  Initializes the fields.
       *
       * @param id  The group ID to manipulate.
       *
       * @param function  The visibility function, "show", "hide", or
       *                  "toggle."
       */
      GroupFunction(String id, String function) {

          // Copies are made with new String, so a null id or function from a missing XML attribute
          // throws NullPointerException here, at parse time.
          this.id       = new String(id);
          this.function = new String(function);
      }

    }

    /**
     * Class constructor.  Initializes the fields and members of this object.
     *
     * @param aID  The keyword "type/id" for this action.
     *
     */
    public ComponentVisibilityAction(String aID, String componentType,
                                     String componentID, String function)
    {

        super(aID);

        // Add our execution component.
        componentIDOperations.addElement(new ComponentIDFunction(componentType,
                                         componentID, function));        

    }

    /**
     * Class constructor.  Initializes the fields and members of this object.
     *
     * @param aID  The keyword "type/id" for this action.
     *
     */
    public ComponentVisibilityAction(String aID, String groupID,
                                     String function) {

        super(aID);

        // Add our execution group.
        groupOperations.addElement(new GroupFunction(groupID, function));        

    }

    /**
     * Class constructor.  Initializes the fields and members of this object.
     *
     * @param aID  The keyword "type/id" for this action.
     *
     * @param attributes  A hashtable of keyword attributes.
     */
    public ComponentVisibilityAction(String aID, Hashtable attributes) {

        super(aID, attributes);

    }

    /**
     * <p>This function is called when a new sub-tag is found as a part of this
     * tag definition.</p>
     *
     * <p>Using XML as an example, if we're looking at the following:</p>
     *
     * <p>&lt;push-button id="pb1"&gt;&lt;/push-button&gt;</p>
     *
     * <p>This function is called with the element tag "push-button".</p>
     *
     * @param e  The element event containing the element value.
     *
     * @see ElementEvent
     */
    public void startElement(ElementEvent e) {

        super.startElement(e);
        String    nname  = e.getElementType();
        // The returned value is not used.
        e.getElementValue();
        Hashtable attrs  = null;
        
        // Is this a visible component definition?
        if (nname.equals("visible-component")) {

            // Missing attributes come through as null; a null function is stored here and only
            // fails later, when setComponentVisibility calls equals on it.
            attrs = e.getAttributes();
            
            // Add our component ID operation to the visible components vector.
            componentIDOperations.
                addElement(new ComponentIDFunction((String)attrs.
                           get("component-type"), (String)attrs.
                           get("component-id"), (String)attrs.
                           get("function")));
        }
        else if (nname.equals("visible-group")) {
  
            attrs = e.getAttributes();

            // Add our group operation to the visible groups vector.
            groupOperations.addElement(new GroupFunction(
                                       (String)attrs.get("group-id"),
                (String)attrs.get("function")));
        }
    }

    /**
     * Adds a component to the function list.
     *
     * @component  The component to add to the list of components to function
     *             on.
     *
     * @function  The visibility function to perform on the component.
     *
     * Note, value for "function" parameter can be one of the following:<BR>
     *
     * <LI>"show-and-hide-overlapping" - Show a component and hide any other
     * components that overlap it.</LI>
     *
     * <LI>"show" - Show a component.</LI>
     *
     * <LI>"hide" - Hide a component.</LI>
     *
     * <LI>"toggle" - Toggle's a component's visibility, i.e. if a Component is
     * presently visible, the visiblity will be set to false, and if it is
     * presently invisible, the visibiltiy will be set to true.</LI>
     * 
     */ 
    public void addVisibilityFunction(Component component, String function) {

       // Add a component function to the components vector.
       componentOperations.addElement(new ComponentFunction(component,
                                                            function));
    }

    /**
     * <p>Called when the data monitor event fires.  This is used to change the
     * visibility of the component(s) associated with this action.</p>
     *
     * @param e  The ActionEvent for which this is being called.
     */
    public void actionPerformed(ActionEvent e) {

        // Clear our restore operations, unless an overlap restore is pending.
        if (!restorableComponents.contains(this)) {
            restoreOperations.removeAllElements();
        }
        
        // Run through each visible component ID, and change the visibility of
        // each component in the requested fashion.
        Enumeration CompIDOps = componentIDOperations.elements();
        // Component IDs are resolved through the factory cache each time the action fires, so
        // components created after parsing are still found.
        while ((CompIDOps != null) && (CompIDOps.hasMoreElements())) {

            ComponentIDFunction function =
                                  (ComponentIDFunction)CompIDOps.nextElement();

            Enumeration objects = FactoryTable.
                                  getGUIComponentFactory().retrieveCacheObjects(
                                   function.type, function.id, false);
            // The factory may return null for an unknown type or ID; that entry is then skipped.
            while ((objects != null) && (objects.hasMoreElements())) {

                // Modify the visibility of this item.
                setComponentVisibility(objects.nextElement(), function.function
                                               );
            }    
        }

        // Run through each visible group, and change the visibility of each
        // component in the requested fashion.
        Enumeration groupOps = groupOperations.elements();
        // Group members are fetched each time the action fires, so group membership can change
        // between runs.
        while ((groupOps != null) && (groupOps.hasMoreElements())) {

            GroupFunction function = (GroupFunction)groupOps.nextElement();
            
            // retrieve all components in this group.
            Enumeration     objs  = FactoryTable.getGUIComponentFactory().
                                    getObjectsInGroup(function.id);
            while ((objs != null) && (objs.hasMoreElements())) {

                Object obj = objs.nextElement();

                // Modify the visibility of this item
                setComponentVisibility(obj, function.function);
            }                 
        }

        // Run through each visible component, and change the visibility of
        // each component in the requested fashion.
        Enumeration CompOps = componentOperations.elements();
        while ((CompOps != null) && (CompOps.hasMoreElements())) {

            ComponentFunction function =
                              (ComponentFunction)CompOps.nextElement();

            // Modify the visibility of this item.
            setComponentVisibility(function.component, function.function);
        }
    }
  
    /** 
     * Sets the visibility of the input component as per the function - show,
     * hide, show-and-hide-overlapping, hide-and-restore-overlapping or toggle.
     *
     * @param comp  The GUI component to modify the visibility of.
     *
     * @param function  The function to perform on this component:
     *
     * <LI>"show-and-hide-overlapping" - Show a component and hide any other
     * components that overlap it.</LI>
     *
     * <LI>"show" - Show a component.</LI>
     *
     * <LI>"hide" - Hide a component.</LI>
     *
     * <LI>"toggle" - Toggle's a component's visibility, i.e. if a Component is
     * presently visible, the visiblity will be set to false, and if it is
     * presently invisible, the visibiltiy will be set to true.</LI>
     *
     */
    public void setComponentVisibility(Object obj, String function) {
        
        // ConfigurableGUIComponent is tested first because such objects are also Components; their
        // own visibility accessors are used in place of setVisible and isVisible. An unrecognised
        // function, or an object that is neither type, changes nothing.
        if (obj instanceof ConfigurableGUIComponent) {
            
            ConfigurableGUIComponent comp = (ConfigurableGUIComponent)obj;
            
            Container parent = comp.getParent();
            
            // If this is a "show" function-type, turn the visibility on for
            // the component.
            if (function.equals("show")) {

                // An explicit "show", "hide" or "toggle" ends any pending overlap restore for this
                // component, so a later "hide-and-restore-overlapping" will not undo the hidden
                // overlaps.
                restorableComponents.remove(comp);

                // Restore visibility for this component later.
                restoreOperations.addElement(new VisibilityFunction
                                             ((Component)comp,
                                              comp.isComponentVisible()));
                
                comp.setComponentVisible(true);
            }
            else if (function.equals("hide")) {

                restorableComponents.remove(comp);
                
                // Restore visibility for this component later.
                restoreOperations.addElement(new VisibilityFunction
                                             ((Component)comp,
                                              comp.isComponentVisible()));

               // If this is a "hide" function-type, turn visibility off.
               comp.setComponentVisible(false);
            }
            else if (function.equals("hide-and-restore-overlapping")) {
                
                // Find component in hashtable of restorable components.
                ComponentVisibilityAction restoreAction =
                    (ComponentVisibilityAction)
                    restorableComponents.get(comp);
                
                // Does nothing unless this component was last shown with
                // "show-and-hide-overlapping"; the component itself is not hidden by this branch.
                if (restoreAction != null) {

                    // Restore visibility of components hiden
                    // when we last showed this component.
                    restoreAction.restorePriorVisibility();
                    
                    // Remove this component from the list of showable
                    // components.
                    restorableComponents.remove(comp);
                }
            }
            // Show this component, and hide any components overlapping it if
            // they're on this or any of it's parent screens.  and store the
            // hidden components in a stack so their visibility can be restored
            // later.
            else if (function.equals("show-and-hide-overlapping")) {

                // Already shown this way by this action: show it and keep the
                // pending restore records.
                if (restorableComponents.get(comp) == this) {
                    comp.setComponentVisible(true);
                    return;
                }

                // Registered before anything is hidden, so the restore entries added below belong
                // to this action's restoreOperations.
                restorableComponents.put(comp, this);
                
                // Restore visibility for this component later.
                restoreOperations.addElement(new VisibilityFunction
                                             ((Component)comp,
                                              comp.isComponentVisible()));

                
                // Ensure component will be visible.
                comp.setComponentVisible(true);

                // Ensure this component has a parent.
                if (parent != null) {

                    // Both rectangles are taken in the same absolute frame so that components
                    // under different parents can be compared.
                    Rectangle showComponentRect = getScreenRectangle
                                                   ((Component)comp);

                    // Check for all components in this screen or sub-screen,
                    // or it's parent's that overlap the showing component, and
                    // hide them all.
                    Component[] siblings = parent.getComponents();

                    Rectangle siblingRect = null;
                    
                    // Check for overlaps with any components on this screen.
                    for (int i = 0; i < siblings.length; i++) {
                        
                        // For configurable components the component's own flag overrides the AWT
                        // visibility state.
                        boolean visible = siblings[i].isVisible();
                        
                        if (siblings[i] instanceof ConfigurableGUIComponent) {

                            visible = 
                                ((ConfigurableGUIComponent)siblings[i]).
                                isComponentVisible();
                        }
                                                
                        // The component being shown is never hidden by itself.
                        if ((visible) && (siblings[i] != comp)) {
                      
                            // Calculate the sibling's rectangle in screen
                            // coordinates.
                            siblingRect = getScreenRectangle(siblings[i]);
                            
                            // If the rectangle overlaps the showing component,
                            // hide it.
                            if (siblingRect.intersects(showComponentRect)) {
                                
                                if (siblings[i] instanceof
                                    ConfigurableGUIComponent) {

                                    ((ConfigurableGUIComponent)siblings[i]).
                                           setComponentVisible(false);
                                }
                                else {

                                    siblings[i].setVisible(false);
                                }

                                // Each hidden overlap is recorded as visible, since only visible
                                // siblings reach this point.
                                restoreOperations.addElement(new
                                                VisibilityFunction
                                                (siblings[i], true));
                            }
                        }
                    }

                    Container screen   = parent;                 
                    Container iterator = parent;

                    // Continue climbing up the Container hierarchy until we
                    // reach the base Screen container, and store it.
                    while (iterator != null) {
                        // After the loop, screen is the topmost Container, not necessarily a
                        // ConfigurableScreen.
                        screen = iterator;
                        iterator = iterator.getParent();
                    }

                    siblings = screen.getComponents();
                    siblingRect  = null;

                    // Check first-level components as well.
                    for (int i = 0; i < siblings.length; i++) {

                        boolean visible = siblings[i].isVisible();
                        
                        if (siblings[i] instanceof ConfigurableGUIComponent) {

                            visible = ((ConfigurableGUIComponent)
                                       siblings[i]).isComponentVisible();
                        }
                        
                        // Top-level containers that hold the shown component are skipped; hiding
                        // one would hide the component too.
                        if ((visible) && 
                            (!(siblings[i] instanceof Container && 
                             ((Container)siblings[i]).isAncestorOf(
                              (Component)comp))) && (siblings[i] != comp)) {
                           
                                // Calculate the sibling's rectangle in screen
                                // coordinates.
                                siblingRect = getScreenRectangle(siblings[i]);
                            
                                // If the rectangle overlaps the showing
                                // component, hide it.
                                if (siblingRect.intersects(showComponentRect)) {

                                   restoreOperations.addElement(new
                                                   VisibilityFunction(
                                                   siblings[i], true));

                                   if (siblings[i] instanceof
                                       ConfigurableGUIComponent) {

                                       ((ConfigurableGUIComponent)
                                        siblings[i]).
                                        setComponentVisible(false);
                                   }
                                   else {

                                       siblings[i].setVisible(false);
                                   }
                                }
                        }
                    }
                }
                
                // We're done.
                return;
            }
            
            // If this is a toggle function-type, determine the visiblity, and
            // do the opposite.
            else if (function.equals("toggle")) {
                
                restorableComponents.remove(comp);

                // Restore visibility for this component later.
                restoreOperations.addElement(new VisibilityFunction
                                             ((Component)comp,
                                              comp.isComponentVisible()));
                
                comp.setComponentVisible(!comp.isComponentVisible());
            }
        }
        else if (obj instanceof Component) {

            Component comp = (Component)obj;
            
            Container parent = comp.getParent();
            
            // If this is a "show" function-type, turn the visibility on for
            // the component.
            if (function.equals("show")) {

                // Restore visibility for this component later.
                restoreOperations.addElement(new VisibilityFunction(comp,
                                                                comp.isVisible
                                                                ()));

                
                comp.setVisible(true);
            }
            else if (function.equals("hide")) {

                // Restore visibility for this component later.
                restoreOperations.addElement(new VisibilityFunction(comp,
                                                                comp.isVisible
                                                                ()));

               // If this is a "hide" function-type, turn visibility off.
               comp.setVisible(false);
            }
            // Show this component, and hide any components overlapping it if
            // they're on this or any of it's parent screens.  and store the
            // hidden components in a stack so their visibility can be restored
            // later.
            else if (function.equals("show-and-hide-overlapping")) {
                
                // Restore visibility for this component later.
                restoreOperations.addElement(new VisibilityFunction(comp,
                                                                comp.isVisible
                                                                ()));

                
                // Ensure component will be visible.
                comp.setVisible(true);

                // Ensure this component has a parent.
                if (parent != null) {

                    Rectangle showComponentRect = getScreenRectangle(comp);

                    // Check for all components in this screen or sub-screen,
                    // or it's parent's that overlap the showing component, and
                    // hide them all.
                    Component[] siblings = parent.getComponents();

                    Rectangle siblingRect = null;
                    
                    // Check for overlaps with any components on this screen.
                    for (int i = 0; i < siblings.length; i++) {
                        
                        boolean visible = siblings[i].isVisible();
                        
                        if (siblings[i] instanceof ConfigurableGUIComponent) {

                            visible = 
                                ((ConfigurableGUIComponent)siblings[i]).
                                isComponentVisible();
                        }
                                                
                        if ((visible) && (siblings[i] != comp)) {
                      
                            // Calculate the sibling's rectangle in screen
                            // coordinates.
                            siblingRect = getScreenRectangle(siblings[i]);
                            
                            // If the rectangle overlaps the showing component,
                            // hide it.
                            if (siblingRect.intersects(showComponentRect)) {
                                
                                 // This records the sibling as hidden, and the later entry records
                                 // it as visible. Restore entries are applied in order, so the
                                 // last one wins and the sibling ends visible.
                                 restoreOperations.addElement(new
                                                 VisibilityFunction
                                                 (siblings[i], false));

                                if (siblings[i] instanceof
                                    ConfigurableGUIComponent) {

                                    ((ConfigurableGUIComponent)siblings[i]).
                                           setComponentVisible(false);
                                }
                                else {

                                    siblings[i].setVisible(false);
                                }

                                 restoreOperations.addElement(new
                                                 VisibilityFunction
                                                 (siblings[i], true));
                            }
                        }
                    }

                    Container screen   = parent;                 
                    Container iterator = parent;

                    // Continue climbing up the Container hierarchy until we
                    // reach the base Screen container, and store it.
                    while (iterator != null) {
                        screen = iterator;
                        iterator = iterator.getParent();
                    }

                    siblings = screen.getComponents();
                    siblingRect  = null;

                    // Check first-level components as well.
                    for (int i = 0; i < siblings.length; i++) {

                        boolean visible = siblings[i].isVisible();
                        
                        if (siblings[i] instanceof ConfigurableGUIComponent) {

                            visible = ((ConfigurableGUIComponent)
                                       siblings[i]).isComponentVisible();
                        }
                        
                        if ((visible) && 
                            (!(siblings[i] instanceof Container && 
                             ((Container)siblings[i]).isAncestorOf(comp))) && 
                            (siblings[i] != comp)) {
                           
                                // Calculate the sibling's rectangle in screen
                                // coordinates.
                                siblingRect = getScreenRectangle(siblings[i]);
                            
                                // If the rectangle overlaps the showing
                                // component, hide it.
                                if (siblingRect.intersects(showComponentRect)) {

                                   restoreOperations.addElement(new
                                                   VisibilityFunction(
                                                   siblings[i], true));

                                   if (siblings[i] instanceof
                                       ConfigurableGUIComponent) {

                                       ((ConfigurableGUIComponent)
                                        siblings[i]).
                                        setComponentVisible(false);
                                   }
                                   else {

                                       siblings[i].setVisible(false);
                                   }
                                }
                        }
                    }
                }
                
                // We're done.
                return;
            }
            
            // If this is a toggle function-type, determine the visiblity, and
            // do the opposite.
            else if (function.equals("toggle")) {
              
               // Restore visibility for this component later.
               restoreOperations.addElement(new VisibilityFunction(comp,
                                                                comp.isVisible
                                                                ()));

                comp.setVisible(!comp.isVisible());
            }
        }
    }
    
    /**
     * This method is used to tell whether a given component belongs to a
     * ConfigurableScreen.  It is a recursive method used to climb up the
     * Container hierarchy to test each parent to determine if it's made up of
     * the base Screen container class.
     *
     * @param comp  The component to test.
     *
     * @return  true if this component is eventually a configurable screen.
     */
    public boolean belongsToConfigurableScreen(Component comp) {

        // Returns false when comp has no parent, and also when no ancestor is a
        // ConfigurableScreen.
        boolean retVal = false;

        Component parent = comp.getParent();

        // Is this a screen?
        if (parent instanceof ConfigurableScreen) {
            retVal = true;
        }
        // If not, keep going up the chain for it's parents.
        else if (parent != null) {
            retVal = belongsToConfigurableScreen(parent);
        }

        return(retVal);
    }
    
    /**
     * This method returns the screen rectangle for the given component,
     * accounting for the locations of all of its parents.
     *
     * @param comp  The component to calculate the rectangle for.
     */
    public Rectangle getScreenRectangle(Component comp) {

        // Get the coordinates for the component.
        Point origin = comp.getLocation();

        // Track this components parents location within its parent.
        Component compParent = comp.getParent();
        
        // Adds each ancestor's offset within its own parent. Example: a component at (5,5) inside
        // a panel at (10,20) inside a frame at (100,50) gives an origin of (115,75).
        while (compParent != null) {

            origin.x += compParent.getLocation().x;
            origin.y += compParent.getLocation().y;
 
            // Move on to the next parent.
            compParent = compParent.getParent();
        }

        // Get the size of the component.
        Rectangle  retVal = new Rectangle(origin, comp.getSize());
        
        // Return the coordinate rectangle for us within the screen.
        return(retVal);
    }    
    
    /**
     * Restores the visibility of components that had their visibility altered
     * in the last use of this action.
     */
    public void restorePriorVisibility() {

        // Run through each recorded component, and restore its prior
        // visibility.
        Enumeration restoreOps = restoreOperations.elements();
        // Entries are applied in recording order, so when one component appears twice the later
        // entry wins.
        while ((restoreOps != null) && (restoreOps.hasMoreElements())) {

            VisibilityFunction function =
                              (VisibilityFunction)restoreOps.nextElement();

            if (function.component instanceof ConfigurableGUIComponent) {

                ((ConfigurableGUIComponent)function.component).
                  setComponentVisible(function.visible);
            }
            else {

              function.component.setVisible(function.visible);
            }
        }
        
        // Clear our restore operations.
        restoreOperations.removeAllElements();
    }
}
