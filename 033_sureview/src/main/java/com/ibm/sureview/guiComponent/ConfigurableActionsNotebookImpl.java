package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

public class ConfigurableActionsNotebookImpl
extends ActionsNotebook
implements ConfigurableNotebook {
    
    
    final private static String copyrightNotice = "Licensed Materials - Property of Acme Systems "
    + "Restricted Materials of Acme Systems 5799-RQQ, 5639-N74 "
    + "(c) Copyright Acme Systems 2001, 2003  All Rights Reserved. "
    + "US Government Users Restricted Rights - Use, duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with Acme Systems.";
    
    /**
     * One node per page in a doubly linked list kept in the order pages were added, including
     * hidden pages; index is the page's current tab position and is only kept correct for visible
     * pages.
     */
    class PageNode {
        public PageNode priorNode = null;
        public ConfigurablePage page = null;
        public boolean enabled = true;
        public PageNode nextNode = null;
        int index = -1;
    }
    
    /**
     * Constructor for ConfigurableActionsNotebook
     *
     * @param id the fully qualified notebook id
     * @param attributes the tag attributes defined for the notebook tag
     */
    public ConfigurableActionsNotebookImpl(String id, Hashtable attributes) {
        // Look for existing helper class setting...
        String helperStr = (String) attributes.get("helper");
        // Cleared before the lookups below, which test helper to decide whether to call into it.
        helper = null;
        
        if (helperStr != null) {
            helper = FactoryTable.getGUIComponentFactory().makeNotebookHelper(
            helperStr);
        }
        
        // Look for existing GUI rectangle definition...
        String rectStr = (String) attributes.get("rectangle");
        
        // An inline "rectangle" attribute wins over "rectangle-ref"; with neither, rect keeps
        // whatever value it already had.
        if (rectStr != null) {
            rect = FactoryTable.getGUIComponentFactory().makeRectangle(
            rectStr);
        } else {
            // Look for a rectangle reference.
            String rectID = (String) attributes.get("rectangle-ref");
            
            if (rectID != null) {
                rect = FactoryTable.getGUIComponentFactory().
                makeConfigurableRectangle(rectID);
            }
        }
        
        // Set the visibility to what was indicated in the file, or for
        // the default visibility is TRUE.
        String visStr = (String) attributes.get("visible");
        
        if (visStr != null) {
            setVisible(Boolean.valueOf(visStr).booleanValue());
        } else {
            setVisible(true);
        }
        
        // Set the opacity...
        String opaqueStr = (String) attributes.get("opaque");
        
        if (opaqueStr != null) {
            setOpaque(Boolean.valueOf(opaqueStr).booleanValue());
        } else {
            setOpaque(true);
        }
        
        // Check to see if there were any INSETS defined in the notebook
        // definition.
        String insetStr = (String) attributes.get("insets");
        
        // The insets string is parsed as a rectangle and its x, y, width and height become top,
        // left, bottom and right; "1,2,3,4" gives Insets(1, 2, 3, 4).
        if (insetStr != null) {
            try {
                Rectangle rect = FactoryTable.getGUIComponentFactory().
                makeRectangle(insetStr);
                myInsets = new Insets(rect.x, rect.y, rect.width, rect.height);
            } catch (Exception e) {
                // A value that cannot be parsed leaves myInsets null, so the default insets are
                // chosen further down.
                myInsets = null;
            }
        } else {
            // Check to see if there was a reference to an existing insets
            // tag...
            insetStr = (String) attributes.get("insets-ref");
            
            // The "insets-ref" value goes through the same rectangle parser as an inline "insets"
            // value.
            if (insetStr != null) {
                try {
                    Rectangle rect = FactoryTable.getGUIComponentFactory().
                    makeRectangle(insetStr);
                    myInsets = new Insets(rect.x, rect.y, rect.width, rect.height);
                } catch (Exception ex) {
                    myInsets = null;
                }
            }
        }
        
        // Set the tab placement by default to BOTTOM
        setTabPlacement(SwingConstants.BOTTOM);
        
        setNotebookID(id);
        
        // Now, set up the notebook.  First, call the helper
        // constructor (if any).
        if (helper != null) {
            // The helper needs its notebook reference before notebookConstructor runs, because
            // that call may act on this notebook.
            helper.setNotebook(this);
            helper.notebookConstructor();
        }
        
        
        // These variables are critical and will be set, no matter what.
        buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();
        labelText = FactoryTable.getI18NFactory().makeLabelBundle();
        
        // Create and initialize the mapping tables...
        commandToTabIndex = new Hashtable();
        // Both maps must exist before createPages, since addPage writes into them.
        tabIndexToCommand = new Hashtable();
        
        // If there were no insets defined, then set the default insets.
        if (myInsets == null) {
            // Runs after the helper's constructor hook, so a helper can supply the insets through
            // getInsets.
            setInsets();
        }
        
        
        // Create pages.
        createPages();
        
        // Call the notebook initialization
        initializeNotebook();
        
        // Call the post-page-creation handler to handle any tweaks...
        handlePostPageCreation();
    }
    
    
    
    /**
     * Returns the fully qualifed notebook ID name.
     * @return String the notebook ID name
     */
    public String getID() {
        return notebookID;
    }
    
    
    /**
     * Associates a helper class with this notebook.  The notebook is
     * set with the given notebook helper (it is assumed that the
     * notebook helper is fully set up and ready to go...).  Invoking
     * this method will set the root notebook within the helper class
     * using the helper's "helperAttached()" method.
     * @param NotebookHelper nbh the helper class
     */
    public void setHelper(NotebookHelper nbh) {
        // The constructor sets the helper through setNotebook; only this path calls
        // helperAttached.
        helper = nbh;
        
        if (helper != null) {
            helper.helperAttached(this);
        }
    }
    
    
    /**
     * Notebook Initialization method
     *
     * Lets the visual component know that it is starting.
     */
    public void init(int stateID) {
        // The helper's init runs before the superclass init.
        if (helper != null) {
            helper.init(stateID);
        }
        
        super.init(stateID);
    }
    
    
    /**
     * Notebook close method.
     */
    public void close() {
        // First, call the helper (if any) to let the helper save its state and
        // close...
        if (helper != null) {
            // The helper is closed before the pages, so it still has open pages while it saves its
            // state.
            helper.close();
        }
        
        // Then, at the general level, close up all of the pages...
        super.close();
    }
    
    
    /**
     * Adds a page to the to the end of the notebook.
     *
     * Adds a page to the notebook and gives the notebook page a
     * reference to itself; sets up the mapping between the command ID
     * of the page and a tab index.
     * Makes a call to the helper (if one is present) so that the
     * helper can do whatever additional processing it needs to do
     * whenever a page has been added.
     */
    public void addPage(ConfigurablePage newPage) {
        // Add the page to the notebook.  Only page title is used.
        ImageIcon icon = null;
        String tip = null;
        String command = null;
        
        String tabLabel = newPage.getTabText();
        
        // No icon or tooltip is passed; only the tab title is shown.
        addTab(tabLabel, icon, (Component) newPage, tip);
        newPage.setParent(this);
        
        // If the page specifies a tab font, the tab background, or the tab
        // foreground colors, set it now.
        int index = indexOfTab(tabLabel);
        
        if (newPage.getTabBackgroundColor() != null) {
            setTabBackground(index, newPage.getTabBackgroundColor());
        }
        
        if (newPage.getTabFont() != null) {
            setTabFont(index, newPage.getTabFont());
        }
        
        if (newPage.getTabForegroundColor() != null) {
            setTabForeground(index, newPage.getTabForegroundColor());
        }
        
        command = newPage.getID();
        
        // Set up the maps between tab number, and action command.
        Integer intObj = new Integer(index);
        commandToTabIndex.put(command, intObj);
        tabIndexToCommand.put(intObj, command);
        
        // The first page added becomes the front page; a later page that reports isPreselected
        // replaces it, so the last preselected page wins.
        if (frontPageIndex == -1) {
            frontPageIndex = index;
        } else if (newPage.isPreselected()) {
            frontPageIndex = index;
        }
        
        // If the helper is in place, call its "pageAdded" method.
        if (helper != null) {
            helper.pageAdded(newPage);
        }
        
        // Pages are appended at insertNode, which always points to the tail of the list.
        if (insertNode == null) {
            // Create the head node.
            insertNode = new PageNode();
            insertNode.priorNode = null;
            insertNode.page = newPage;
            insertNode.enabled = true;
            insertNode.nextNode = null;
            insertNode.index = index;
            listHead = insertNode;
        } else {
            // Create the page node...
            PageNode newNode = new PageNode();
            newNode.priorNode = insertNode;
            newNode.page = newPage;
            insertNode.enabled = true;
            newNode.nextNode = null;
            newNode.index = index;
            insertNode.nextNode = newNode;
            insertNode = newNode;
        }
    }
    
    
    /**
     * Sets the visibility of the selected page.
     *
     * @param String pageID the ID of the page
     * @param boolean show the value (TRUE to show, FALSE to hide)
     */
    public void setNotebookPageVisible(final String pageID, boolean show) {
        PageNode node = getPageNode(pageID);
        
        if (node != null) {
            node.page.setComponentVisible(show);
        } else {
            SureviewUtilities.dump(
            "Could not set notebook page visibility: Page with id = " +
            pageID + " not found.");
        }
    }
    
    
    /**
     * Sets the front page for the notebook.
     *
     * The "front page" is the page that is normally displayed when
     * the notebook is first shown.  This method permits the
     * "front page" to be manually set.
     * @param String pageID the ID of the page
     */
    public void setNotebookFrontPage(String pageID) {
        // With a null id, frontPageName is taken from whichever command is mapped to
        // frontPageIndex.
        if (pageID == null) {
            frontPageName = (String) tabIndexToCommand.get(new Integer(
            frontPageIndex));
        } else {
            frontPageName = pageID;
            
            // An id with no tab still becomes frontPageName, but frontPageIndex is left as it was.
            Object tabNumber = commandToTabIndex.get(pageID);
            
            if (tabNumber != null) {
                tabIndexToCommand.put((Integer) tabNumber,
                pageID);
                
                frontPageIndex = ((Integer) tabNumber).intValue();
            }
        }
    }
    
    
    /**
     * Sets the selected page's visibility.
     *
     * This method sets the selected page's visibility.  By default,
     * all pages are visible.  This method permits changing the page's
     * visibility dynamically.
     * @param String pageID the ID of the page
     * @param boolean show the value (TRUE to show, FALSE to hide)
     */
    public void setPageVisible(String pageID, boolean show) {
        // A null id is ignored; showFrontPage can pass null when no front page name has been set.
        if (pageID == null) {
            return;
        }
        
        PageNode node = getPageNode(pageID);
        
        if (node != null) {
            // If the visible state has changed (the page has no tab)...
            if (show && indexOfComponent((Component) node.page) == -1) {
                // We need to add it back in!
                // Look for a prior node that is visible...
                PageNode nodePtr = node.priorNode;
                
                while (nodePtr != null) {
                    if (nodePtr.page.isComponentVisible()) {
                        break;
                    }
                    
                    nodePtr = nodePtr.priorNode;
                }
                
                // Found out where to put the tab...
                int insertIndex = 0;
                
                if (nodePtr != null) {
                    // Example: if the nearest visible earlier page is at index 2, the page is
                    // re-inserted at tab 3.
                    insertIndex = nodePtr.index + 1;
                }
                
                insertTab(node.page.getTabText(),
                null,
                (Component) node.page,
                null,
                insertIndex);
                
                // The enabled flag kept on the node is applied again, because the tab is new.
                setEnabledAt(insertIndex, node.enabled);
                
                node.index = insertIndex;
                
                // And finally, increment the index number of all of the
                // visible node's indices by 1.
                nodePtr = node.nextNode;
                
                // Every visible page after the inserted one moves right by one tab.
                while (nodePtr != null) {
                    if (nodePtr.page.isComponentVisible()) {
                        nodePtr.index++;
                    }
                    
                    nodePtr = nodePtr.nextNode;
                }
                // The page's own visible flag follows its tab.
                node.page.setComponentVisible(true);
            }
            
            // Else, if visible state has changed to invisible (the page has a tab)...
            else if (!show && indexOfComponent((Component) node.page) != -1) {
                // Visibility is changed here by adding or removing the tab; the page's own
                // visible flag follows it.
                removeTabAt(node.index);
                
                // Now, travel through the list and reduce all visible nodes
                // after the current node's indices by 1.
                
                PageNode nodePtr = node.nextNode;
                
                while (nodePtr != null) {
                    if (nodePtr.page.isComponentVisible()) {
                        nodePtr.index--;
                    }
                    
                    nodePtr = nodePtr.nextNode;
                }
                node.page.setComponentVisible(false);
            }
            
            // Else, if the node was already invisible and we want to make
            // it invisible, then we need to make sure that subsequent indices
            // are also corrected...
            else if (!show && !node.page.isComponentVisible()) {
                // Now, travel through the list and set all visible nodes after
                // the current node to the index of their tab; no tab was removed.
                
                PageNode nodePtr = node.nextNode;
                
                while (nodePtr != null) {
                    if (nodePtr.page.isComponentVisible()) {
                        nodePtr.index = indexOfComponent((Component) nodePtr.page);
                    }
                    
                    nodePtr = nodePtr.nextNode;
                }
            }
            
            // Regardless, we need to update the index commandToTabIndex and
            // tabIndexToCommand maps, from the pages that have a tab.
            commandToTabIndex = new Hashtable();
            tabIndexToCommand = new Hashtable();
            PageNode nodePtr = listHead;
            
            while (nodePtr != null) {
                if (indexOfComponent((Component) nodePtr.page) != -1) {
                    Integer newInt = new Integer(nodePtr.index);
                    
                    tabIndexToCommand.put(newInt, nodePtr.page
                    .getID());
                    
                    commandToTabIndex.put(nodePtr.page.getID(), newInt);
                }
                
                nodePtr = nodePtr.nextNode;
            }
        } else {
            SureviewUtilities.dump(
            "Could not set notebook page visibility: Page with id = " +
            pageID + " not found.");
        }
    }
    
    
    /**
     * XML Callback: Element Start.
     *
     * Note:  Only "page" sub-elements are handled here; each one
     * creates a page that is added when the notebook element ends.
     * @param ElementEvent e the start of an element
     */
    public void startElement(ElementEvent e) {
        // Check to see if the element type matches the expected element type
        // for the class.  If not, check the known list of sub-element types.
        if (!e.getElementType().equals(this.getElementType())) {
            if (e.getElementType().equals("page")) {
                Hashtable attributes = e.getAttributes();
                String pageID = (String) attributes.get("id");
                
                // A page without an id gets the notebook's own id.
                if (pageID == null) {
                    pageID = this.getID();
                }
                
                ConfigurablePage newPage = null;
                
                // Assign the element properties to the component properties here.
                if (pages == null) {
                    // Pages are only collected here; they become tabs in endElement, once the
                    // notebook element closes.
                    pages = new Vector();
                }
                
                newPage = FactoryTable.getGUIComponentFactory().makeConfigurablePage(pageID,
                attributes);
                pages.addElement(newPage);
            }
        }
    }
    
    
    /**
     * XML Callback: Element End.
     *
     * @param ElementEvent e the end of an element
     */
    public void endElement(ElementEvent e) {
        // Only the end of the notebook's own element is acted on; ends of nested elements are
        // ignored.
        if (e.getElementType().equals(this.getElementType())) {
            // Now, create all of the pages that we had in the list...
            if (pages != null) {
                Enumeration en = pages.elements();
                
                while (en.hasMoreElements()) {
                    addPage((ConfigurablePage) en.nextElement());
                }
            }
            
            if (helper != null) {
                helper.initializationComplete();
            }
            
            // The state is saved after the helper's initializationComplete, so anything the helper
            // sets up is captured.
            saveInternalState();
        }
    }
    
    
    /**
     * Returns the element ID.
     *
     * @return identifies the element ID for the component.
     */
    public String getElementType() {
        return elemType;
    }
    
    
    /**
     * Sets the element ID.
     *
     * Many properties files can define a component, and any number of
     * properties files may be parsed.  To keep the elements specific
     * and distinct, a component ID is needed.  This method sets
     * the element ID.
     * @param String type the identify ID of the component
     */
    public void setElementType(String type) {
        elemType = type;
    }
    
    
    
    /**
     * Sets the component visibility.
     *
     * @param boolean makeVisible set to TRUE to make the component visible,
     * FALSE to hide it.
     */
    public void setComponentVisible(boolean makeVisible) {
        setVisible(makeVisible);
    }
    
    
    
    /**
     * Switches pages.
     *
     * This method <b>switches</b> pages, unless the helper handles
     * the switch itself.
     * @param String command the name of the command (tab) being
     * switched to.
     */
    public void displayPage(final String command) {
        boolean discontinue = false;
        
        if (helper != null) {
            // A true result from the helper means it handled the switch, so the default switch is
            // skipped.
            discontinue = helper.displayPage(command);
        }
        
        if (!discontinue) {
            super.displayPage(command);
        }
    }
    
    /**
     * Initializes the notebook.
     *
     * Lets the helper (if any) perform its notebook initialization.
     */
    public void initializeNotebook() {
        boolean discontinue = false;
        
        if (helper != null) {
            // The result is not used; the helper's hook is the only work done here.
            discontinue = helper.initializeNotebook();
        }
    }
    
    
    /**
     * Post-page creation handling.
     *
     * This method is called after all of the pages have been created.
     * The general handling is done first, then the helper (if any)
     * is called.
     */
    public void handlePostPageCreation() {
        // The general handling runs before the helper, so the helper can adjust what it sets up.
        super.handlePostPageCreation();
        
        if (helper != null) {
            helper.handlePostPageCreation();
        }
    }
    
    
    /**
     * Shows the front page.
     *
     * Makes the front page for the notebook visible, unless the
     * helper handles the front page itself.
     */
    public void showFrontPage() {
        // These counts are not used by the front page logic below.
        int tabCount = getTabCount();
        
        // getPages throws if no page elements were parsed, because pages is still null.
        Enumeration pages = getPages();
        int pageNumber = 0;
        
        while (pages.hasMoreElements()) {
            ConfigurablePage page = (ConfigurablePage) pages.nextElement();
            pageNumber++;
        }
        
        boolean discontinue = false;
        
        if (helper != null) {
            discontinue = helper.showFrontPage();
        }
        
        // If the helper did not handle its own front page logic, do it
        // here...
        if (!discontinue) {
            // Set up the front page to the default, if one has not
            // been set.
            setPageVisible(frontPageName, true);
            setNotebookFrontPage(frontPageName);
            
            String tempName = (String) tabIndexToCommand.get(new Integer(
            frontPageIndex));
            
            // If we have a front page that is valid, then turn it on...
            if (isEnabledAt(frontPageIndex)) {
                setSelectedIndex(frontPageIndex);
                getComponentAt(frontPageIndex).setVisible(true);
                validate();
            }
        }
    }
    
    
    /**
     * Property change handler.
     *
     * @param PropertyChangeEvent evt the event
     */
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        
        if (helper != null) {
            helper.propertyChange(evt);
        }
    }
    
    
    /**
     * Default insets method.
     *
     * Sets the default insets.  The helper (if any) supplies the
     * insets; otherwise they depend on the screen size.  If no
     * insets result, all sides are set to zero.
     */
    public void setInsets() {
        // Does nothing if insets were already given in the attributes.
        if (myInsets == null) {
            if (helper != null) {
                // When a helper is present, the screen size is never consulted, even if the helper
                // returns null.
                myInsets = helper.getInsets();
            } else if (SVProperties.screenSize == 1) {
                myInsets = new Insets(0, 5, 15, 5);
            } else if (SVProperties.screenSize == 2) {
                myInsets = new Insets(0, 10, 30, 10);
            }
            
            // Any screen size other than 1 or 2, or a null from the helper, ends up with zero
            // insets.
            if (myInsets == null) {
                myInsets = new Insets(0, 0, 0, 0);
            }
        }
    }
    
    
    /**
     * Responds to changes in the notebook state.  Forwards the
     * "state changed" event on to the helper class to respond to
     * the event, then to the superclass.
     */
    protected void fireStateChanged() {
        // The helper is notified before the superclass fires its event.
        if (helper != null) {
            helper.fireStateChanged();
        }
        
        super.fireStateChanged();
    }
    
    
    //******************************************************************
    // Some simple getters and setters used directly by the Java
    // component implementation of a notebook.
    
    /**
     * Gets the rectangle (location and size) of the notebook.
     * @return java.awt.Rectangle object describing the rectangle for the
     * element.
     */
    public Rectangle getRectangle() {
        return rect;
    }
    
    /**
     * Sets the bounds for the defined element.
     * @param java.awt.Rectangle object describing the component's
     * physical rectangular bounds
     */
    public void setRectangle(Rectangle rectangle) {
        rect = rectangle;
    }
    
    /**
     * Returns an enumeration containing the notebook pages defined
     * for the notebook.
     * @return Enumeration containing the ConfigurablePage instances
     * for the notebook.
     */
    public Enumeration getPages() {
        // Throws if no "page" elements were parsed, because pages is still null.
        return pages.elements();
    }
    
    /**
     * Returns an enumeration of the actions that are defined for
     * the notebook.
     */
    public Enumeration getActions() {
        // Collects the actions of every palette on every page into one list, in page order,
        // keeping duplicates.
        Vector retVec = new Vector();
        
        Enumeration pageEnum = pages.elements();
        Enumeration palEnum = null;
        Enumeration actionEnum = null;
        
        while (pageEnum.hasMoreElements()) {
            ConfigurablePage page = (ConfigurablePage) pageEnum.nextElement();
            
            palEnum = page.getPalettes();
            
            while (palEnum.hasMoreElements()) {
                actionEnum = ((ConfigurableButtonPalette)
                palEnum.nextElement()).getActions();
                
                while (actionEnum.hasMoreElements()) {
                    retVec.addElement(actionEnum.nextElement());
                }
            }
        }
        
        return retVec.elements();
    }
    
    
    
    /**
     * Returns the page definition associated with the specified page ID.
     * @param String id the page ID
     * @return PageNode containing the page node information, relationships
     * containing the prior node and the next node, the page, the
     * integer index value mapping to the current tab index, and a
     * boolean value indicating whether or not the page is enabled.
     */
    public PageNode getPageNode(String id) {
        PageNode retVal = null;
        PageNode nodePtr = listHead;
        
        while (nodePtr != null) {
            // Returns the first page with a matching id, or null if none matches.
            if (nodePtr.page.getID().equals(id)) {
                retVal = nodePtr;
                break;
            }
            
            nodePtr = nodePtr.nextNode;
        }
        
        return retVal;
    }
    
    
    /**
     * Enables or disables a tab.  When a tab is disabled, the tab
     * cannot be selected and it will also be "grayed out" so that
     * an end user knows it is disabled.  Enabled tabs show up normally.
     */
    public void setEnabledAt(int index, boolean enabled) {
        // The tab is changed first, then the page whose stored index matches; a hidden page whose
        // index matches is also changed.
        super.setEnabledAt(index, enabled);
        
        // Now, step through the list of defined pages to find the
        // page with the given tab index.
        
        PageNode nodePtr = listHead;
        PageNode foundNode = null;
        
        while (nodePtr != null) {
            if (nodePtr.index == index) {
                foundNode = nodePtr;
                break;
            }
            
            nodePtr = nodePtr.nextNode;
        }
        
        if (foundNode != null) {
            foundNode.enabled = enabled;
            foundNode.page.setEnabled(enabled);
        }
    }
    
    
    /**
     * Enables or disables a page by its command ID instead of by
     * the tab index.
     * @param command the ID for the command
     * @param boolean b the enabled flag (TRUE = enabled, FALSE = disabled)
     */
    public void setEnabledAt(String command, boolean b) {
        // An unknown command is ignored.
        Integer idx = (Integer) commandToTabIndex.get(command);
        
        if (idx != null) {
            setEnabledAt(idx.intValue(), b);
        }
    }
    
    
    /**
     * Determines if a tab/page is enabled at the specified command
     * ID.
     * @param String id the page ID
     * @return boolean value (TRUE if enabled, FALSE if disabled).
     */
    public boolean isEnabledAt(String id) {
        boolean retVal = false;
        
        Integer idx = (Integer) commandToTabIndex.get(id);
        
        if (idx != null) {
            // An unknown id reports false.
            retVal = isEnabledAt(idx.intValue());
        }
        
        return retVal;
    }
    
    
    /**
     * Permits the determination of whether or not the notebook is visible.
     * @return boolean TRUE if visible, FALSE if not visible.
     */
    public boolean isComponentVisible() {
        return super.isVisible();
    }
    
    
    /**
     * Remembers the internal state for the notebook and all of its
     * pages.  This is achieved via an aggregation class that tracks
     * state for the component.
     */
    public void saveInternalState() {
        if (pages != null) {
            Enumeration en = pages.elements();
            
            // Stops once the pages are used up; the null check on en never ends the loop.
            while (en != null) {
                if (en.hasMoreElements()) {
                    ConfigurablePage currPage = (ConfigurablePage)
                    en.nextElement();
                    
                    currPage.saveInternalState();
                } else {
                    break;
                }
            }
        }
        
        // Built after every page has saved its own state.
        internalState = FactoryTable.getGUIComponentFactory().makeConfigurableNotebookStateImpl(
        this);
    }
    
    
    /**
     * Restores the internal state of the notebook component.
     */
    public void restoreInternalState() {
        if (internalState != null) {
            internalState.restoreComponent();
        }
    }
    
    
    /**
     * Reference to an implementor of the "notebook helper" abstract
     * class.  This object lets a configurable notebook implementation
     * have a defined "helper" class that lets the class developer
     * define any type of explicit "after" behavior.
     */
    protected NotebookHelper helper = null;
    
    
    /**
     * GUI rectangle for the element
     */
    protected Rectangle rect = null;
    
    
    /**
     * Handle to the "front page" (the page that is displayed when
     * the panel is initially launched).
     */
    protected String frontPageName = null;
    
    
    /**
     * element type string
     */
    public String elemType = null;
    
    /**
     * The insertion node.
     */
    public PageNode insertNode = null;
    
    /**
     * PageNode list head.
     */
    public PageNode listHead = null;
    
    
    /**
     * The internal notebook state.
     */
    public ConfigurableComponentState internalState = null;
    
}
