package com.ibm.OS4690.ui;

public class Category implements FObject
{

  /**
   * The text shown for this category; it is also what getCategoryText returns.
   */
  private String categoryText;
  private FAction activationAction;
  private FAction deactivationAction;
  private FComponent content;
  /**
   * Set only through setParent, which setSubcategories calls; the constructor's parent argument is
   * never stored.
   */
  private Category parent;
  private Category subcategories[];
  private DataNode dataNode;
  /**
   * Starts true, so a new category accepts user interaction until setEnabled(false) is called.
   */
  private boolean enabled = true;
  private LogicalGroupManager lgManager;
  private String helpString;

  /**
   * Creates a new Category object from scratch.
   * @param categoryText is the string that will be displayed for this category.
   * @param activationAction
   *          is the FAction that will be run when this category is activated
   *          (meaning that a Category will call this on its subcategories if
   *          applicable).
   * @param deactivationAction
   *          is the FAction that will be run if this object is deactivated.
   * @param content
   *          is the FComponent (FList, FContainer, etc.) that is associated
   *          with this category, if no subcategories are provided. If
   *          subcategories are provided, this category is a "root" of sorts and
   *          the content is not necessary (but can be provided if desired).
   * @param parent
   *          is not used; the parent of a Category is set when it is passed as
   *          a subcategory of another Category.
   * @param subcategories
   *          is the array of Category objects that "grow" from this Category as
   *          a "parent" in a tree of categories. If null, then this Category is
   *          at the bottom of the tree and it can have content associated with
   *          it or not.
   * @param lgManager is a LogicalGroupManager that sets up the hierarchy of
   * logical groups for this Category.
   */
  public Category(String categoryText,
                  FAction activationAction, FAction deactivationAction,
                  FComponent content, Category parent, Category subcategories[],
                  LogicalGroupManager lgManager)
  {
    // The parent argument is deliberately not stored here; a category gets its parent only when
    // another category adopts it as a subcategory.
    this.categoryText = categoryText;
    this.activationAction = activationAction;
    this.deactivationAction = deactivationAction;
    this.content = content;
    this.lgManager = lgManager;

    // Set subcategories and make this Category their parent
    setSubcategories(subcategories);
  }

  /**
   * Sets the status of this category, which overrides any other statuses set by
   * the interface controller. All subcategories are set to the same status.
   * 
   * @param enabled
   *          is whether the Category should be allowed user interaction
   */
  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
    // A leaf passes the status to its content, if it has any.
    if (hasSubcategories())
    {
      // Recursion reaches every descendant, and each one overwrites its own enabled flag with this
      // value.
      for (int i = 0;i < subcategories.length;i++)
        subcategories[i].setEnabled(enabled);
    }
    else if (content != null) content.setEnabled(enabled);
  }

  /**
   * Returns whether this category is enabled
   * @return true if category is interactable by user, false otherwise.
   */
  public boolean isEnabled()
  {
    return enabled;
  }

  /**
   * Gets the logical group manager object in this category
   */
  public LogicalGroupManager getLogicalGroupManager()
  {
    return lgManager;
  }

  /**
   * Associate some node in the data as an aspect of this Category. This could
   * be used by the interface controller to set a value of this node to something
   * that the used entered in some input field from the category's GUI.
   * 
   * @param dataNode
   */
  public void setDataNode(DataNode dataNode)
  {
    this.dataNode = dataNode;
  }

  public DataNode getDataNode()
  {
    return dataNode;
  }

  /**
   * Get the string that is associated with this category, most likely to be
   * displayed when this Category would be displayed in a GUI.
   */
  public String getCategoryText()
  {
    return categoryText;
  }

  /**
   * Gets the graphical representation of the Category, basically an FContainer
   * that contains all of the components that are necessary to be displayed for
   * this Category's user interaction.
   * 
   * @return an FComponent (typically an FContainer of other FComponents) that
   *         is associated with the data this category represents.
   */
  public FComponent getContent()
  {
    return content;
  }

  /**
   * Gets the Category that is this Category's parent in a tree of Categories.
   * Null will be returned if this Category is at the top of the "tree", Or more
   * correctly, if it has no parent.
   */
  public Category getParent()
  {
    return parent;
  }

  /**
   * Sets the Category that is this Category's "parent" in a tree of Categories.
   * If this Category is at the top of the tree, then a null should be passed in
   * as a parameter. The higher level "leaf" node can regard this lower level
   * node as its parent.
   * 
   * @param parent
   *          is the higher-level Category that has the option of adding this
   *          Category to its list of subcategories.
   */
  public void setParent(Category parent)
  {
    this.parent = parent;
  }

  /**
   * Returns true if this Category object has any subcategories, otherwise false
   * (if this is an object without any branches, just content)
   */
  public boolean hasSubcategories()
  {
    // An empty array still counts as having subcategories, and then setEnabled reaches neither any
    // children nor the content.
    if (subcategories == null) return false;
    return true;
  }

  /**
   * Gets the subcategories of this Category as an array of Category objects.
   * Null is returned if there are no subcategories.
   */
  public Category[] getSubcategories()
  {
    return subcategories;
  }

  /**
   * Sets the subcategories of this category, as an array of Categories. The
   * subcategories will be set to have their "parent" as this category.
   * 
   * @param subcategories
   *          , the Categories that should be considered a lower branch on the
   *          "tree" just from this Category.
   */
  public void setSubcategories(Category[] subcategories)
  {
    // The array is stored as given, so later changes to its elements are visible here without
    // resetting parents.
    this.subcategories = subcategories;
    if (subcategories != null)
    {
      // Every element must be non-null, or this loop throws before all parents are set.
      for (int i = 0;i < subcategories.length;i++)
        subcategories[i].setParent(this);
    }
  }

  /**
   * Runs the activation or deactivation code of this Category. The activation
   * code is usually run if this path on the category tree is being followed and
   * this Category's parent (if any) signals that it has been activated. Only
   * one category at a time may actually be "active".
   * 
   * @param activate
   *          , whether this category should be activated or deactivated.
   */
  public void fireActivationAction(boolean activate)
  {
    // The local variable shadows the field; when activate is false, it holds the deactivation
    // action instead.
    FAction activationAction = (activate ? this.activationAction : deactivationAction);
    // The category itself, not its content, is passed as the listener, and a null action is simply
    // skipped.
    if (activationAction != null) activationAction.performFAction(this);
  }

  public void setHelpString(String helpString)
  {
    this.helpString = helpString;
  }

  /**
   * A null help string is inherited from the nearest ancestor that has one, and the result is null
   * if none does.
   */
  public String getHelpString()
  {
    if (helpString == null)
    {
      if (parent != null) return parent.getHelpString();
      else return null;
    }
    else return helpString;
  }
}
