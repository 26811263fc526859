package com.ibm.sureview.guiComponent;

import java.awt.Insets;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;

/**
 * Default implementation to serve as a base class for other notebook helper
 * objects.
 */
public class DefaultNotebookHelperImpl implements NotebookHelper {
    /** Copyright statement */
    private static final String copyrightNotice = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Default ctor.
     */
    public DefaultNotebookHelperImpl()  {
    }

    /**
     * Override NotebookHelper under constructor method to perform any
     * post-initialization notebook construction that does not interfere
     * with the order of actions on the notebooks internal component.
     */
   public void notebookConstructor() {
   }

    /**
     * Late initialization method called after the notebook's
     * initialization has been finished.  Performs any post-init
     * actions.
     */
   public void  initializationComplete() {
   }

   /**
    * NotebookHelper sets itself on actionsNotebook.
    * @param nb ActionsNotebook
    */
   public void setNotebook( ActionsNotebook nb ) {
      // setNotebook and helperAttached both store the same reference, so whichever is called last
      // wins.
      this.nb = nb;
   }

   /**
    * Called when this factory's helper is attached to the notebook
    * but before the notebook is constructed.
    * @param nb The <code>ActionsNotebook</code>
    */
   public void helperAttached( ActionsNotebook nb ) {
      this.nb = nb;
   }

   /**
    * Initializes the helper for the given state; does nothing by default.
    * @param stateID The state id
    */
   public void init( int stateID )        {
   };


    /**
     * Late closing method called prior to the notebook's
     * closing method.  Performs any pre-closing actions.
     */
   public void close() {
   }


   /**
    *  Called when a page is added.
    */
   public void pageAdded( ConfigurablePage page )  {
   }

   /**
    *  Called when a page is added.
    */
   public void pageAdded( JComponent page )  {
   }


   /**
    *  Returns true if the implementor of this interface intercepts
    *  <code>ConfigurableNotebook</code> method and does not require
    *  the <code>ConfigurableNotebook</code> to initialize.  If this
    *  method returns false, <code>ConfigurableNotebook</code> derived objects
    *  will automatically initialize.
    */
   public boolean  initializeNotebook(){
      // false leaves initialisation to ConfigurableNotebook.
      return false;
   }

   /**
    * Specifies whether to display the first page in the
    * notebook upon initialization or startup.  This method
    * allows the helper to intercept the request to display
    * the first page of the notebook when this operation
    * is requested.  If true, it assumes that the helper
    * will handle the intercepted notebook action (i.e., the
    * helper displays the first page).  If this method returns
    * false, the <code>ConfigurableNotebook</code> derived
    * object will handle the request and display the first page
    * of the notebook.
    */
   public boolean showFrontPage(){
      // false leaves showing the first page to the notebook.
      return false;
   }

   /**
    * Called when all visual components have been created, but we have not yet
    * painted the notebook (e.g. on center tab).  Override if you wish to
    * intercept this event.
    */
   public void handlePostPageCreation(){
   }

    /**
     * This method gets called when a bound property of this object
     * is changed.
     * @param evt A PropertyChangeEvent object describing the event source 
     *          and the property that has changed.
     */
    public void propertyChange(PropertyChangeEvent evt) {
    }

    /**
     * Notifies listeners of a state change; does nothing by default.
     */
    public void fireStateChanged() {
    }

   /**
    * Returns the insets for the component.
    * @return The insets.
    */
   public Insets  getInsets ()     {
      // A new zero Insets is returned on each call, so callers may change it freely.
      return  (new Insets(0,0,0,0));
   }

   /**
    * For external processors to display a different page.
    */
   public boolean displayPage( String command )      {
      // false tells callers this helper did not display the page.
      return (false);
   }

    // Reference to the notebook
   protected ActionsNotebook nb = null;
}
