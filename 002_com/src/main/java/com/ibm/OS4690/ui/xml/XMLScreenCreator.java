/*
 * Builds UI screens from XML documents describing a menu, category or data-action screen,
 * optionally caching the result per file name. The public createScreen entry points parse or
 * accept a DOM document and hand it to a private builder. The builder loads the listed resource
 * bundles, creates the screen object by its ScreenType, then applies title, toolbar and help. It
 * then fills in the type-specific content and finally runs an optional ScreenInitializer object.
 * Data trees are built recursively into Category and DataNode structures, with leaf data turned
 * into components through a ContentCreator. All public and builder methods are static
 * synchronized, so the caches and the shared resource-bundle table are only touched under the
 * class lock.
 */
package com.ibm.OS4690.ui.xml;

import com.ibm.OS4690.ui.Category;
import com.ibm.OS4690.ui.ContentCreator;
import com.ibm.OS4690.ui.DataNode;
import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FInputField;
import com.ibm.OS4690.ui.FLabel;
import com.ibm.OS4690.ui.FList;
import com.ibm.OS4690.ui.FSelection;
import com.ibm.OS4690.ui.FToolkit;
import com.ibm.OS4690.ui.LogicalGroupManager;
import com.ibm.OS4690.ui.screen.AbortScreenInitialization;
import com.ibm.OS4690.ui.screen.CategoryScreen;
import com.ibm.OS4690.ui.screen.DataActionScreen;
import com.ibm.OS4690.ui.screen.MenuScreen;
import com.ibm.OS4690.ui.screen.MenuScreenItem;
import com.ibm.OS4690.ui.screen.Screen;
import com.ibm.OS4690.ui.screen.ScreenInitializer;
import com.ibm.OS4690.ui.screen.ScreenManager;
import com.ibm.OS4690.ui.screen.ToolBarAction;
import com.ibm.OS4690.ui.screen.ToolBarActionImpl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Screen factory driven by XML tags; it holds no instance state, and every member is static.
 */
public class XMLScreenCreator implements XMLScreenTags
{

    /**
     * Cache from file name to the finished Screen; only filled when createScreen(String, ...) is
     * called with AllowSavingScreen true.
     */
    private static Hashtable filename2screen = new Hashtable();
    /**
     * Maps each cached Screen to the ScreenInitializer built for it, so the initializer can run
     * again when the cached screen is handed out a second time.
     */
    private static Hashtable screen2initializer = new Hashtable();
    /**
     * ResourceBundles of the most recently built document, keyed by each ResourceBundle element's
     * id attribute; it is replaced at the start of every build, so it reflects only the last
     * document processed.
     */
    private static Hashtable id2resourceBundle;
    //The createScreen(String, boolean, boolean) method is synchronized here - a completed screen will
    //be inserted into the hashtable, preventing multiple access problems
    public static synchronized Screen createScreen(String filename, boolean AllowSavingScreen, boolean AllowExecuteCall) 
                                                   throws ClassNotFoundException, 
                                                             NoSuchMethodException, 
                                                             NoSuchFieldException, 
                                                             InstantiationException, 
                                                             IllegalAccessException, 
                                                             InvocationTargetException,
                                                             FileNotFoundException, 
                                                             IOException, 
                                                             ParserConfigurationException, 
                                                             SAXException
    {
        // With saving off, the cache is neither read nor written, and a fresh screen is built from
        // the file on every call.
        if(AllowSavingScreen)
        {
            // A hit here skips parsing and building entirely; the same Screen object is returned
            // to every caller asking for this file name.
            Screen screen = (Screen) filename2screen.get(filename);
            if(screen != null)
            {
                //rerun the saved initializer on the cached screen and show an error if the initializer has an exception
                ScreenInitializer si = (ScreenInitializer) screen2initializer.get(screen);
                // An initializer exists only if the first build found a ScreenInitializer element
                // and was run with saving on, because only that path stores it in
                // screen2initializer.
                if(si != null)
                {
                    // The abort catch must come before the general one, so an
                    // AbortScreenInitialization reaches the caller while any other failure is only
                    // reported and the cached screen is still returned.
                    try
                    {
                        //just as we won't always create the screen, we won't always execute the screen initializer here
                        if(AllowExecuteCall) si.performScreenInitialization(screen);
                    }
                    catch(AbortScreenInitialization e)
                    {
                        //show nothing but pass the AbortScreenInitialization upward in the exception chain
                        throw e;
                    }
                    catch(Exception e)
                    {
                        // Other initializer failures are printed and shown through the root
                        // container's error message; the caller still gets the screen.
                        e.printStackTrace();
                        FToolkit.getFToolkit().getFRootContainer().showErrorMessage(e.getMessage());
                    }
                }
                // Returned whether or not the initializer ran or failed.
                return screen;
            }
            else
            {
                // The screen is cached only after the build returns; if the initializer throws
                // AbortScreenInitialization, the put below is skipped, so nothing is cached and
                // the next call rebuilds.
                screen = createScreen(XMLUtilities.createDocument(filename), true, AllowExecuteCall);
                filename2screen.put(filename, screen);
                return screen;
            }
        }
        else
        {
            // On this path the given AllowExecuteCall is not used: the initializer is always run
            // and nothing is stored for reuse.
            return createScreen(XMLUtilities.createDocument(filename), false, true);
        }
    }
    
    /**
     * Builds from an already parsed document without caching; the initializer, if present, is
     * always run.
     */
    public static synchronized Screen createScreen(Document document) 
                                                   throws ClassNotFoundException, 
                                                             NoSuchMethodException, 
                                                             NoSuchFieldException, 
                                                             InstantiationException, 
                                                             IllegalAccessException, 
                                                             InvocationTargetException
    {
        return createScreen(document, false, true);
    }
    
    /**
     * Core builder shared by both public entry points; the recursive entry from the file-based
     * overload reenters the same class lock, which Java monitors allow.
     */
    private static synchronized Screen createScreen(Document document, boolean AllowSavingScreen, boolean AllowExecuteCall) 
                                                   throws ClassNotFoundException, 
                                                          NoSuchMethodException, 
                                                          NoSuchFieldException, 
                                                          InstantiationException, 
                                                          IllegalAccessException, 
                                                          InvocationTargetException
    {
        Element e = document.getDocumentElement();
        
        // Bundles are loaded before any other part of the document is read, so anything later in
        // this build that calls getResourceBundles sees this document's table rather than the one
        // from an earlier build.
        id2resourceBundle = createResourceBundles(e);
        
        // Throws RuntimeException on a missing or unknown ScreenType before any other setup is
        // done.
        Screen screen = createScreenObject(e);

        setScreenTitle(screen, e);
        
        setToolBar(screen, e);
        
        setHelpString(screen, e);
        
        // Exactly one of these branches applies, matching the three screen types
        // createScreenObject can produce.
        if(screen instanceof MenuScreen)
        {
            initializeMenuScreen((MenuScreen) screen, e);
        }
        else if(screen instanceof CategoryScreen)
        {
            initializeCategoryScreen((CategoryScreen) screen, e);
        }
        else if(screen instanceof DataActionScreen)
        {
            initializeDataActionScreen((DataActionScreen) screen, e);
        }

        //perform several actions in a "screen initialization event"
        try
        {
            // The initializer runs last, after title, toolbar, help and content are set, so it
            // sees a fully populated screen.
            activateScreenInitializer(screen, e, AllowSavingScreen, AllowExecuteCall);
        }
        catch(AbortScreenInitialization ex)
        {
            //show nothing but pass the AbortScreenInitialization upward in the exception chain
            throw ex;
        }
        catch(Exception ex)
        {
            // Failures other than an abort are printed and shown as an error message, and the
            // partly initialized screen is still returned.
            ex.printStackTrace();
            FToolkit.getFToolkit().getFRootContainer().showErrorMessage(ex.getMessage());
        }
        
        return screen;
    }
    
    /**
     * Reads every ResourceBundle child element; its text is the bundle base name given to
     * ResourceBundle.getBundle, and its id attribute is the key. Two elements with the same id
     * leave only the later bundle in the table; an empty result means the document declared none.
     */
    private static Hashtable createResourceBundles(Element e)
    throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException
    {
        NodeList nl = XMLUtilities.getChildElementsByTagName(e, "ResourceBundle");
        int size = nl.getLength();
        Hashtable resourceBundles = new Hashtable();
        for(int i=0; i<size; i++)
        {
            Element resourceBundleElement = (Element) nl.item(i);
            String resourceBundleName = XMLUtilities.getElementText(resourceBundleElement);
            //place resource bundle in hash table, keyed on id
            resourceBundles.put(resourceBundleElement.getAttribute("id"), ResourceBundle.getBundle(resourceBundleName));
        }
        
        return resourceBundles;
    }
    
    /**
     * Returns the table from the latest build, not a copy, so callers see whatever the most recent
     * createScreen stored.
     */
    protected static Hashtable getResourceBundles()
    {
        return id2resourceBundle;
    }

    /**
     * Maps the ScreenType text to a screen: "Menu", "Category" and "DataAction" are accepted,
     * compared case-sensitively; anything else, or a missing ScreenType, throws RuntimeException.
     */
    private static Screen createScreenObject(Element e) 
    throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException 
    {
        Element screenTypeElement = XMLUtilities.getChildElementByTagName(e, "ScreenType");
        if(screenTypeElement == null) 
        { 
            throw new RuntimeException("Screen must have 1 ScreenType"); 
        }
        String screenType = XMLUtilities.getElementText(screenTypeElement);
        Screen screen;
        if(screenType.equals("Menu"))
        { 
            screen = ScreenManager.createMenuScreen(); 
        }
        else if(screenType.equals("Category"))
        { 
            screen = ScreenManager.createCategoryScreen(); 
        }
        else if(screenType.equals("DataAction"))
        {
            screen = ScreenManager.createDataActionScreen(); 
        }
        else
        {
            throw new RuntimeException("\"" + screenType + "\" is not a valid ScreenType");
        }
        
        return screen;
    }
    
    /**
     * Title is optional; when absent the screen keeps whatever title ScreenManager gave it.
     */
    private static void setScreenTitle(Screen screen, Element e) 
    throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException 
    {
        Element titleElement = XMLUtilities.getChildElementByTagName(e, "Title");
        if(titleElement != null) screen.setTitle(XMLUtilities.getElementText(titleElement, true));
    }
    
     //execute a method to finish initializing the screen and take whatever action needed on screen display
     //as well as keeping a reference to it so that it can be executed again when the saved screen is reused
    private static void activateScreenInitializer(Screen screen, Element e, boolean AllowSavingScreen, boolean AllowExecuteCall) 
                                                   throws ClassNotFoundException, 
                                                             NoSuchMethodException, 
                                                             NoSuchFieldException, 
                                                             InstantiationException, 
                                                             IllegalAccessException, 
                                                             InvocationTargetException,
                                                             Exception
    {
        Element screenInitializerElement = XMLUtilities.getChildElementByTagName(e, "ScreenInitializer");
        if(screenInitializerElement!= null) 
        {
            Element objectElement = XMLUtilities.getChildElementByTagName(screenInitializerElement, "Object");
            if(objectElement !=null)
            {
                // The Object element is turned into an instance by XMLObjectCreator, and the
                // result must be a ScreenInitializer or the cast fails.
                ScreenInitializer screenInitializer =  (ScreenInitializer) XMLObjectCreator.createObjectFromElement(objectElement);
                //store the connection between screen and initializer in a table so that it can be run again for a saved screen
                if(AllowSavingScreen) screen2initializer.put(screen, screenInitializer);
                
                if(AllowExecuteCall)
                {
                	screenInitializer.performScreenInitialization(screen);
                }
            }
        }
    }

    /**
     * Toolbar is optional; its Action children are converted by createToolBarActions.
     */
    private static void setToolBar(Screen screen, Element e) 
    throws ClassNotFoundException, NoSuchMethodException, NoSuchFieldException, InstantiationException, IllegalAccessException, InvocationTargetException 
    {
        Element toolBarElement = XMLUtilities.getChildElementByTagName(e, "ToolBar");
        if(toolBarElement != null) screen.setToolBarActions(createToolBarActions(toolBarElement));
    }
    
    /**
     * Help text is optional and is read without the extra boolean argument used for titles and
     * labels.
     */
    private static void setHelpString(Screen screen, Element e) 
    throws ClassNotFoundException, NoSuchMethodException, NoSuchFieldException, InstantiationException, IllegalAccessException, InvocationTargetException 
    {
        Element helpStringElement = XMLUtilities.getChildElementByTagName(e, "Help");
        if(helpStringElement != null) screen.setHelpString(XMLUtilities.getElementText(helpStringElement));
    }
    
    /**
     * DataActionScreenActions reuse the toolbar Action format, so the same tag rules and defaults
     * apply.
     */
    private static void setActions(DataActionScreen screen, Element e) 
    throws ClassNotFoundException, NoSuchMethodException, NoSuchFieldException, InstantiationException, IllegalAccessException, InvocationTargetException 
    {
        Element actionsElement = XMLUtilities.getChildElementByTagName(e, "DataActionScreenActions");
        if(actionsElement != null) screen.setActions(createToolBarActions(actionsElement));
    }
    
    /**
     * Builds one ToolBarAction per Action child, in document order. Each Action may contain Label,
     * Index, RenderMode and FAction; any other child element throws, and a repeated tag keeps the
     * last value. For example an Action with Label "Save", RenderMode "Text" and an FAction yields
     * ToolBarActionImpl(1, "Save", action, 1), since Index defaults to 1.
     */
    private static ToolBarAction[] createToolBarActions(Element e) 
    throws ClassNotFoundException, NoSuchMethodException, NoSuchFieldException, InstantiationException, IllegalAccessException, InvocationTargetException 
    {
        NodeList nl = XMLUtilities.getChildElementsByTagName(e, "Action");
        int size = nl.getLength();
        ToolBarAction[] toolbarActions = new ToolBarAction[size];
        for(int i=0; i<size; i++)
        {
            String label = null;
            FAction action = null;
            // Render mode codes used here: 1 for Text, 2 for GUI, 3 for Both.
            int renderMode = 3; //default to both
            int indexLevel = 1;

            NodeList nl2 = nl.item(i).getChildNodes();
            for(int j=0; j<nl2.getLength(); j++)
            {
                Node n = nl2.item(j);
                if(n.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element el = (Element) n;
                    String tagName = el.getTagName();
                    if(tagName.equals("Label"))
                    {
                        label = XMLUtilities.getElementText(el, true);
                    }
                    else if(tagName.equals("Index"))
                    {
                    	// A non-numeric Index text makes Integer.parseInt throw
                    	// NumberFormatException, which aborts the whole screen build.
                    	indexLevel = Integer.parseInt(XMLUtilities.getElementText(el));
                    }
                    else if(tagName.equals("RenderMode"))
                    {
                        String renderModeString = XMLUtilities.getElementText(el);
                        if(renderModeString.equals("GUI")) renderMode = 2;
                        else if(renderModeString.equals("Text")) renderMode = 1;
                        else if(renderModeString.equals("Both")) renderMode = 3;
                        else throw new RuntimeException("Invalid render mode: " + renderModeString);
                    }
                    else if(tagName.equals("FAction"))
                    {
                        // The FAction element's first child element describes the object to
                        // create.
                        action = (FAction) XMLObjectCreator.createObjectFromElement(XMLUtilities.getFirstChildElement(el));
                    }
                    else throw new RuntimeException("Invalid Action tag: " + tagName);
                }
            }
            
            // The FAction check comes first, so an Action missing both parts reports the missing
            // FAction with label "null".
            if(action == null) throw new RuntimeException("No FAction specified for action " +  label);
            if(label == null) throw new RuntimeException("No label specified for FAction"); 
            toolbarActions[i] = new ToolBarActionImpl(indexLevel, label, action, renderMode);
        }
        return toolbarActions;
    }
    
    /**
     * Each MenuElement must hold a MenuScreenItem and an FAction; unlike toolbar actions, other
     * child tags are silently ignored here. Items and actions are kept in parallel arrays so index
     * i of each belongs to the same MenuElement. A missing MenuElements element leaves the menu
     * data unset.
     */
    private static void initializeMenuScreen(MenuScreen screen, Element e) 
    throws ClassNotFoundException, NoSuchMethodException, NoSuchFieldException, InstantiationException, IllegalAccessException, InvocationTargetException 
    {
        Element menuElements = XMLUtilities.getChildElementByTagName(e, "MenuElements");
        if(menuElements != null) 
        {
            NodeList nl = XMLUtilities.getChildElementsByTagName(menuElements, "MenuElement");
            int size = nl.getLength();
            FAction[] actions = new FAction[size];
            MenuScreenItem[] items = new MenuScreenItem[size];
            for(int i=0; i< size; i++)
            {
                MenuScreenItem item = null;
                FAction action = null;
                
                NodeList nl2 = nl.item(i).getChildNodes();
                int length = nl2.getLength();
                for(int j=0; j< length; j++)
                {
                    if(nl2.item(j).getNodeType() == Node.ELEMENT_NODE)
                    {
                        Element element = (Element) nl2.item(j);
                        String tagName = element.getTagName();
                        if(tagName.equals("MenuScreenItem"))
                        {
                            item = (MenuScreenItem) XMLObjectCreator.createObjectFromElement(XMLUtilities.getFirstChildElement(element));
                        }
                        else if(tagName.equals("FAction"))
                        {
                            action = (FAction) XMLObjectCreator.createObjectFromElement(XMLUtilities.getFirstChildElement(element));
                        }
                    }
                }
                if(item == null) throw new RuntimeException("MenuScreenItem must be specified for MenuElement");
                if(action == null) throw new RuntimeException("FAction must be specified for MenuElement");
                items[i] = item;
                actions[i] = action;
            }
            // Both arrays are handed over together so the screen can pair each item with its
            // action by index.
            screen.setData(items, actions);
        }
    }
    
    /**
     * The Data element becomes the root Category; an optional SelectionAction holds an FAction
     * element whose Object child is instantiated and set as the screen's selection action.
     */
    private static void initializeCategoryScreen(CategoryScreen screen, Element e) 
    throws ClassNotFoundException, NoSuchMethodException, NoSuchFieldException, InstantiationException, IllegalAccessException, InvocationTargetException 
    {
        Category root = createCategory(XMLUtilities.getChildElementByTagName(e, "Data"));
        screen.setRootCategory(root);
        
        Element selectionActionElement = XMLUtilities.getChildElementByTagName(e, "SelectionAction");
        if(selectionActionElement != null)
        {
            FAction action = (FAction) XMLObjectCreator.createObjectFromElement(XMLUtilities.getChildElementByTagName(XMLUtilities.getChildElementByTagName(selectionActionElement, "FAction"), "Object"));
            screen.setSelectionAction(action);
        }
        
    }
    
    /**
     * Data-action screens get the same Data tree as category screens, plus the optional action
     * list read by setActions.
     */
    private static void initializeDataActionScreen(DataActionScreen screen, Element e) 
    throws ClassNotFoundException, NoSuchMethodException, NoSuchFieldException, InstantiationException, IllegalAccessException, InvocationTargetException 
    {
        Category root = createCategory(XMLUtilities.getChildElementByTagName(e, "Data"));
        screen.setData(root);
    
        setActions(screen, e);
    }
    
    /**
     * One LogicalGroupManager is shared by every category and component in the tree; it is given
     * the root only after the whole tree is built, since the root Category exists only once the
     * recursion returns.
     */
    private static Category createCategory(Element e) 
    throws ClassNotFoundException, NoSuchMethodException, NoSuchFieldException, InstantiationException, IllegalAccessException, InvocationTargetException 
    {
        LogicalGroupManager manager = new LogicalGroupManager();
        Category c = createCategory(e, manager);
        //Give the manager the root of the data tree
        manager.setCategory(c);
        return c;
    }
    
    /**
     * Turns one Data element into a Category. The first child Data element's Type decides the
     * shape: "Composite" makes every child Data a subcategory built recursively, otherwise every
     * child Data becomes a component in one content panel. A DataNode tree mirrors the structure,
     * keyed by each Data element's id, and is attached to the Category at the end.
     */
    private static Category createCategory(Element e, LogicalGroupManager manager) 
    throws ClassNotFoundException, NoSuchMethodException, NoSuchFieldException, InstantiationException, IllegalAccessException, InvocationTargetException 
    {
        // No ContentCreator is passed because this element's own fields (label, logical groups,
        // help) are all that is needed for the category itself.
        DataFields fields = createDataFields(null, e);
        NodeList nl = XMLUtilities.getChildElementsByTagName(e, "Data");
        DataNode dataNode = new DataNode(fields.id);
        Category root;
 
        // Only the first child is inspected, so all children at this level are treated alike
        // regardless of their own Type.
        if(isSubcategories(nl))
        {
            int size = nl.getLength();
            Category[] categories = new Category[size];
            //Recurse
            for(int i=0; i< size; i++)
            {
                categories[i] = createCategory((Element) nl.item(i), manager);
                // The child's DataNode is available because each recursive call sets it on its
                // Category before returning.
                dataNode.addChild(categories[i].getDataNode());
            }
            root = new Category(fields.label, null, null, null, null, categories, manager);
        }
        else
        {
            // Leaf Node
            int size = nl.getLength();
            // All leaf components of this category share this single panel, created through the
            // toolkit, and the ContentCreator adds each new component to it.
            FContainer contentPanel = FToolkit.getFToolkit().createFContentPanel();
            ContentCreator creator = new ContentCreator(contentPanel);
            for(int i=0; i<size; i++)
            {
                // Each leaf Data element gets its component through createDataFields using the
                // shared creator.
                DataFields data = createDataFields(creator, (Element) nl.item(i));
                contentPanel.add(data.representation);
                DataNode d = new DataNode(data.id, data.representation);
                dataNode.addChild(d);
                // Place the representation into any appropriate logical group (even if it has no ID)
                for(int j=0; j<data.logicalGroups.size(); j++)
                {
                    // Components register under every LogicalGroup named in their Data element, so
                    // one component can belong to several groups.
                    manager.addMember((String)data.logicalGroups.elementAt(j), data.representation);
                }
            }
            root = new Category(fields.label, null, null, contentPanel, null, null, manager);
        }
        // Place the (sub)category in any appropriate logical group (even if it has no ID)
        for(int i=0; i<fields.logicalGroups.size(); i++)
        {
            // The category itself joins the groups named on its own Data element, alongside any
            // member components from the loop above.
            manager.addMember((String)fields.logicalGroups.elementAt(i), root);
        }


        // The DataNode is attached after all children were added, so it holds the complete
        // subtree.
        root.setDataNode(dataNode);
        root.setHelpString(fields.help);
        
        return root;
    }
    
    //We need a special case here to get all the info.  Strip the data elements, and if it is Text
    //we can just go build it, if not, we pass it to the next method (which would have not had to
    //deal with stripping all this data out of it).
    private static DataFields createDataFields(ContentCreator cc, Element e) 
    throws ClassNotFoundException, NoSuchMethodException, NoSuchFieldException, InstantiationException, IllegalAccessException, InvocationTargetException 
    {
        NodeList nl = e.getChildNodes();
        int size = nl.getLength();
        DataFields fields = new DataFields();
                
        // first we check the data elements
        
        // get the ID attribute, if it is not there, we will just get back a zero
        //length, non null String
        fields.id  = e.getAttribute("id");
        String tag;
        String elementText;
        
        for(int i=0; i< size; i++)
        {
            Node node = nl.item(i);
            if(node.getNodeType() == Node.ELEMENT_NODE)
            {
                Element el = (Element) node;
                tag = el.getTagName();
                // Now that we know it is an element, actually get the text
                elementText = XMLUtilities.getElementText(el, true);
                if (tag.equals("Label"))
                {
                    fields.label = elementText;
                }
                else if(tag.equals("Type"))
                {
                    fields.type = elementText;
                }
                else if(tag.equals("LogicalGroup"))
                {
                    fields.logicalGroups.addElement( elementText);
                }
                else if(tag.equals("Value"))
                {
                    fields.value = elementText;
                }
                else if(tag.equals("ToolTip"))
                {
                    fields.tooltip = elementText;
                }
                else if(tag.equals("Help"))
                {
                    fields.help = elementText;
                }
                //We have just attempted to eliminate some of the element data we know what to do with,
                // if there are other elements that are unknown, we should take some action
                else if(tag.equals("Data") || tag.equals("Representation"))
                {
                    //DROP THROUGH - filter out representation and data tags - we will deal with them later
                }
                else 
                {
                    throw new RuntimeException("Unexpected Data tag: " + tag);
                }
            }
        }
        
        // Type is read unconditionally here, so every Data element passed in is expected to carry
        // a Type child. "Text" needs no Representation element and becomes a plain label built
        // from the Label text.
        if(fields.type.equals("Text"))
        {
            createText(cc, null, fields, false); //no Representation element is used here
        }
        else 
        {
            //Now create the representation element... this can be null if there is no element (there is always a text)
            Element representationElement = XMLUtilities.getChildElementByTagName(e, "Representation");
            // Without a Representation element the representation field stays null, and the caller
            // adds that null to its panel.
            if(representationElement != null) createRepresentation(cc, representationElement, fields);
        }
        
        return fields;
    }
    
    /**
     * Dispatches on the Representation's Type text to the matching builder; each builder stores
     * its component in fields.representation. List uses list mode 1, ButtonList mode 0, and
     * DropList mode 0 with a combo box. An unknown type throws, so the tooltip line is reached
     * only after a component was made.
     */
    private static void createRepresentation(ContentCreator cc, Element e, DataFields fields) 
    throws ClassNotFoundException, NoSuchMethodException, NoSuchFieldException, InstantiationException, IllegalAccessException, InvocationTargetException 
    {
        Element typeElement = XMLUtilities.getChildElementByTagName(e, "Type");
        String repType = XMLUtilities.getElementText(typeElement);
        if(repType.equals("List"))
        {
            createList(cc, e, fields, 1, false);
        }
        else if(repType.equals("ButtonList"))
        {
            createList(cc, e, fields, 0, false);
        }
        else if(repType.equals("DropList"))
        {
            createList(cc, e, fields, 0, true);
        }
        else if(repType.equals("Toggle"))
        {
            createToggle(cc, e, fields);
        }
        else if(repType.equals("InputField"))
        {
            createInputField(cc, e, fields);
        }
        else if(repType.equals("InputArea"))
        {
            createInputArea(cc, e, fields);
        }
        else if(repType.equals("IntegerInput"))
        {
            createIntegerInput(cc, e, fields);
        }
        else if(repType.equals("IPAddress"))
        {
            createIPAddress(cc, e, fields);
        }
        else if(repType.equals("ScrollLabel"))
        {
            createText(cc, e, fields, true);
        }
        else
        {
            throw new RuntimeException("Invalid Representation type \"" + repType + "\"");
        }
        
        // Applied after creation because the component must exist first; the tooltip defaults to
        // an empty string when the Data element had no ToolTip.
        fields.representation.setToolTipText(fields.tooltip);
    }
    
    /**
     * Builds a label from the Data element's Label text; e is null for plain Text data and the
     * Representation element for ScrollLabel, so Columns is honored only for ScrollLabel.
     */
    private static void createText(ContentCreator cc, Element e, DataFields fields, boolean scrollable)
                                           throws ClassNotFoundException, 
                                                  NoSuchMethodException, 
                                                  NoSuchFieldException, 
                                                  InstantiationException, 
                                                  IllegalAccessException, 
                                                  InvocationTargetException 
    {
        fields.representation = cc.addText(fields.label, scrollable);
        if(e != null)
        {
            Element numColumns = XMLUtilities.getChildElementByTagName(e, "Columns");
            // The cast relies on addText returning an FLabel.
            if(numColumns != null) ((FLabel) fields.representation).setColumns(Integer.parseInt(XMLUtilities.getElementText(numColumns)));
        }
    }
    
    /**
     * Builds a list whose entries come from ListElements/ListElement children. Each Item prefers
     * an Object child and falls back to a String child; an FAction is optional per entry, so
     * actions[i] stays null for entries without one. Without ListElements the list is created
     * empty. Value mode is 2 only when ValueMode text is exactly "Value", otherwise 1.
     */
    private static void createList(ContentCreator cc, Element e, DataFields fields, int mode, boolean useCombo) 
    throws ClassNotFoundException, NoSuchMethodException, NoSuchFieldException, InstantiationException, IllegalAccessException, InvocationTargetException 
    {
        Element valueModeElement = XMLUtilities.getChildElementByTagName(e, "ValueMode");
        int valMode = (valueModeElement != null) ?
                      (XMLUtilities.getElementText(valueModeElement).equals("Value") ? 2 : 1) :
                      1; //1 is the default
        
        Element listElementsElement = XMLUtilities.getChildElementByTagName(e, "ListElements");
        Object[] items;
        FAction[] actions;
        if(listElementsElement != null)
        {
            NodeList nl = XMLUtilities.getChildElementsByTagName(listElementsElement, "ListElement");
            int size = nl.getLength();
            actions = new FAction[size];
            items = new Object[size];
            for(int i=0; i<size; i++)
            {
                Element listElementElement = (Element) nl.item(i);
                Element itemElement = XMLUtilities.getChildElementByTagName(listElementElement, "Item");
                Element objectElement = XMLUtilities.getChildElementByTagName(itemElement, "Object");
                if(objectElement == null) objectElement = XMLUtilities.getChildElementByTagName(itemElement, "String");
                items[i] = XMLObjectCreator.createObjectFromElement(objectElement);
                Element FActionElement = XMLUtilities.getChildElementByTagName(listElementElement, "FAction");
                if(FActionElement != null)
                {
                    FAction action = (FAction) XMLObjectCreator.createObjectFromElement(XMLUtilities.getChildElementByTagName(FActionElement, "Object"));
                    actions[i] = action;
                }
            }
        }
        else
        {
            items = new Object[0];
            actions = new FAction[0];
        }
        // Items and actions are passed as parallel arrays, so entry i uses action i.
        fields.representation = cc.addList(fields.label, items, actions, mode, useCombo);
        ((FSelection) fields.representation).setFValueMode(valMode);

        Element numRows = XMLUtilities.getChildElementByTagName(e, "Rows");
        // Rows, when given, is applied after creation and relies on addList returning an FList.
        if(numRows != null) ((FList) fields.representation).setRows(Integer.parseInt(XMLUtilities.getElementText(numRows)));
    }
    
    /**
     * TrueAction and FalseAction are each optional and nest an FAction element around an Object
     * element; a missing one is passed as null.
     */
    private static void createToggle(ContentCreator cc, Element e, DataFields fields) 
    throws ClassNotFoundException, NoSuchMethodException, NoSuchFieldException, InstantiationException, IllegalAccessException, InvocationTargetException 
    {
        FAction trueFAction = null;
        FAction falseFAction = null;
        
        Element trueActionElement = XMLUtilities.getChildElementByTagName(e, "TrueAction");
        if(trueActionElement != null) 
        {
            trueFAction = (FAction) XMLObjectCreator.createObjectFromElement(XMLUtilities.getChildElementByTagName(XMLUtilities.getChildElementByTagName(trueActionElement, "FAction"), "Object"));
        }
        Element falseActionElement = XMLUtilities.getChildElementByTagName(e, "FalseAction");
        if(falseActionElement != null) 
        {
            falseFAction = (FAction) XMLObjectCreator.createObjectFromElement(XMLUtilities.getChildElementByTagName(XMLUtilities.getChildElementByTagName(falseActionElement, "FAction"), "Object"));
        }
        fields.representation = cc.addToggle(fields.label, trueFAction, falseFAction);
    }
        
    /**
     * Defaults are 4 columns, no expansion and editable. Columns and Expand must be known before
     * the field is created, while Editable is applied afterward through a setter. Boolean text is
     * true only for "true" in any letter case; any other text gives false.
     */
    private static void createInputField(ContentCreator cc, Element e, DataFields fields) 
    throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException
    {
        int columns = 4;
        boolean expand = false;
        boolean editable = true;
        
        Element colElement = XMLUtilities.getChildElementByTagName(e, "Columns");
        if(colElement != null) columns = Integer.parseInt(XMLUtilities.getElementText(colElement));
        
        Element expandElement = XMLUtilities.getChildElementByTagName(e, "Expand");
        if(expandElement != null) expand = (new Boolean(XMLUtilities.getElementText(expandElement))).booleanValue();
        
        fields.representation = cc.addTextInput(fields.label, columns, expand);
        
        Element editableElement = XMLUtilities.getChildElementByTagName(e, "Editable");
        if(editableElement != null) editable = (new Boolean(XMLUtilities.getElementText(editableElement))).booleanValue();
        
        ((FInputField) fields.representation).setEditable(editable);
    }

    /**
     * Same pattern as createInputField with defaults of 2 rows and 16 columns; the result is also
     * cast to FInputField to set editability.
     */
    private static void createInputArea(ContentCreator cc, Element e, DataFields fields) 
    throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException
    {
        int rows = 2;
        int columns = 16;
        boolean expand = false;
        boolean editable = true;
        
        Element rowElement = XMLUtilities.getChildElementByTagName(e, "Rows");
        if(rowElement != null) rows = Integer.parseInt(XMLUtilities.getElementText(rowElement));

        Element colElement = XMLUtilities.getChildElementByTagName(e, "Columns");
        if(colElement != null) columns = Integer.parseInt(XMLUtilities.getElementText(colElement));
        
        Element expandElement = XMLUtilities.getChildElementByTagName(e, "Expand");
        if(expandElement != null) expand = (new Boolean(XMLUtilities.getElementText(expandElement))).booleanValue();
        
        fields.representation = cc.addTextArea(fields.label, rows, columns, expand);
        
        Element editableElement = XMLUtilities.getChildElementByTagName(e, "Editable");
        if(editableElement != null) editable = (new Boolean(XMLUtilities.getElementText(editableElement))).booleanValue();
        
        ((FInputField) fields.representation).setEditable(editable);
    }
    
    /**
     * Only Columns is read, defaulting to 4; a non-numeric value throws NumberFormatException.
     */
    private static void createIntegerInput(ContentCreator cc, Element e, DataFields fields) 
    throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException
    {
        int columns = 4;
        
        Element colElement = XMLUtilities.getChildElementByTagName(e, "Columns");
        if(colElement != null) columns = Integer.parseInt(XMLUtilities.getElementText(colElement));
        
        fields.representation = cc.addIntegerInput(fields.label, columns);
    }

    /**
     * The Representation element is not consulted; only the Data label is used.
     */
    private static void createIPAddress(ContentCreator cc, Element e, DataFields fields) 
    {
        fields.representation = cc.addIPAddress(fields.label);
    }

    /**
     * Decides composite versus leaf by the Type text of the first element in the list, compared
     * exactly against "Composite".
     */
    private static boolean isSubcategories(NodeList nl) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException 
    {
        Element typeElement = XMLUtilities.getChildElementByTagName((Element) nl.item(0), "Type");
        return (XMLUtilities.getElementText(typeElement)).equals("Composite"); 
    }
    
     /*******************************************************************
     * This class is used to store up the fields read from a Data element
     *******************************************************************/
    private static class DataFields
    {
        DataFields(){}
        public String id;
        public String label;
        public String  type;
        /**
         * Names of LogicalGroup elements, in document order, each stored as a String.
         */
        public Vector logicalGroups = new Vector();
        public String value;
        /**
         * Starts empty so setToolTipText always receives a String when no ToolTip element is
         * present.
         */
        public String  tooltip = "";
        public String help; //used only with Category representation
        /**
         * Component built for this Data element; stays null for non-Text data without a
         * Representation element.
         */
        public FComponent  representation;
    }
}
