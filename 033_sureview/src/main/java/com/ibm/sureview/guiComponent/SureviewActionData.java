package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.util.SureviewUtilities;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds one set of action data for the buttons
 */
public class SureviewActionData implements Cloneable {
  private static final String copyrightNotice = "Licensed Materials - Property of Acme Systems " +
                                "Restricted Materials of Acme Systems " +
                                "5799-RQQ, 5639-N74 (c) Copyright Acme Systems 2000, 2003 " +
                                " All Rights Reserved. " + 
                                "US Government Users Restricted Rights - " +
                                "Use, duplication or disclosure restricted by " + 
                                "GSA ADP Schedule Contract with Acme Systems.";


  protected String action = null;
  protected String actionType = null;
  protected String actionID = null;
  protected SureviewTextData text = null; 
  protected String icon = null;

  /**
   * The parameters default to "" rather than null, and blank input is normalised back to "".
   */
  protected String param1 = "";
  protected String param2 = "";
  protected String param3 = "";
  protected String param4 = "";

  protected String state = null;
  protected String sureviewState = null;
  protected String functionCode = null;
  protected String functionCode2 = null;
  protected String decimalFunctionCode = null;
  protected String negativeFunctionCode = null;
  protected String rate = null;
  protected String data = null;

  protected String latchText = null;
  protected String prompt = null;
  protected String oldPrompt = null;

  protected String info = null;

  
  /**
   * Each flag records whether the paired string is a resource key (true) or literal text (false).
   * The getters use it to decide which accessor returns the value.
   */
  protected boolean infoKey = false;  
  protected boolean promptKey = false;  
  protected boolean oldPromptKey = false;  
  protected boolean iconKey = false;
  protected boolean latchKey = false;
  
  protected String salesTrxBehavior = null;
  protected String nonSalesTrxBehavior = null;
  protected String offlineBehavior = null;
  protected String reentryBehavior = null;
  protected String trainingBehavior = null;

  protected String unlatchType = null;
  /**
   * The row and column come from "latchTextPos" and stay at 0 unless a comma-separated pair is
   * given.
   */
  protected int latchTextRowPosition=0;
  protected int latchTextColumnPosition=0;

  protected boolean maskDisplay = false;
  /**
   * These vectors and their size counters are class-wide, not per action. They hold the tag and
   * attribute names passed to addUserElementTag and addUserAttributeTag.
   */
  protected static Vector elementVector = null;
  protected static Vector attributeVector = null;
  /**
   * This holds the distinct latch panel ids for this action. It stays null until one is set.
   */
  protected Vector latchIndicatorPanelID = null;

  public static int elementVectorSize = 0;
  public static int attributeVectorSize = 0;

  public SureviewActionData() {
    action = null;  
    actionType = null;     
    actionID = null;  
    icon = null;
    text = null; 
    param1 = "";
    param2 = "";
    param3 = "";
    param4 = "";
    state = null;
    sureviewState = null;
    functionCode = null;
    functionCode2 = null;
    decimalFunctionCode = null;
    negativeFunctionCode = null;
    rate = null;
    data = null;
    latchText = null;
    latchIndicatorPanelID = null;
    prompt = null;
    oldPrompt = null;
    info = null;

    infoKey = false;
    promptKey = false;
    oldPromptKey = false;  
    iconKey = false;
    latchKey = false;
    
    salesTrxBehavior = null;
    nonSalesTrxBehavior = null;
    offlineBehavior = null;
    reentryBehavior = null;
    trainingBehavior = null;

    unlatchType = null;

    maskDisplay = false;

    // The constructor creates the shared registries only if they do not exist yet, so names
    // registered earlier are kept when more instances are built.
    if(elementVector == null) {
      elementVector = new Vector(1);
      elementVectorSize = 0;
    }

    if(attributeVector == null) {
      attributeVector = new Vector(1);
      attributeVectorSize = 0;
    }
  }

  /**
   * Initialize this object based on the DOM tree provided.
   *
   * @param newNode governing node
   *
   * @exception Exception thrown if the node is not an action node
   */
  public void init(Node newNode) throws Exception {
    // Parsing works on a deep copy, so nothing done while reading attributes or elements changes
    // the caller's tree. The name check below still reads the node that was passed in.
    Node thisNode = newNode.cloneNode(true);
    
    // Every field is cleared before parsing, so a reused instance never keeps values from an
    // earlier action node. The row and column latch text positions are not among them.
    action = null;  
    actionType = null;     
    actionID = null;  
    icon = null;
    text = null; 
    param1 = "";
    param2 = "";
    param3 = "";
    param4 = "";
    state = null;
    sureviewState = null;
    functionCode = null;
    functionCode2 = null;
    decimalFunctionCode = null;
    negativeFunctionCode = null;
    rate = null;
    data = null;
    latchText = null;
    latchIndicatorPanelID = null;
    prompt = null;
    oldPrompt = null;
    info = null;

    infoKey = false;
    promptKey = false;
    oldPromptKey = false;  
    iconKey = false;
    latchKey = false;
    
    salesTrxBehavior = null;
    nonSalesTrxBehavior = null;
    offlineBehavior = null;
    reentryBehavior = null;
    trainingBehavior = null;

    unlatchType = null;
    
    maskDisplay = false;

    String newNodeName = newNode.getNodeName();
    // This check runs after the fields are cleared, so a rejected node still leaves this object
    // emptied.
    if (!newNodeName.equals("action")) {
      throw new Exception(newNode.getNodeName() + " is not an action node");
    }
    setAttributes(thisNode);
    setElements(thisNode);
  }
  /**
   * Interpret one node and its subtree for attributes
   * 
   * @param node - governing DOM node
   */
  protected void setAttributes(Node node) {
    NamedNodeMap map = node.getAttributes();
    if (map != null) {
      String nname;
      int len = map.getLength();
      Node newNode;
      for (int i = 0; i < len; i++) {
        newNode = map.item(i);
        nname = newNode.getNodeName().trim();
        
        // "id" is matched before the user attribute list is searched. A user attribute registered
        // as "id" therefore never reaches handleUserAttributeTag.
        if (nname.equals("id")) {
          setActionID(newNode);
        } else {
          // The loop does not stop at the first match. A name registered twice calls the handler
          // twice for the same attribute.
          for (int n = 0; n < attributeVectorSize; n++) {
            if (nname.equals((String)attributeVector.elementAt(n))) {
              handleUserAttributeTag(newNode);
            }
          }
        }
      }
        
    }
  }
  
  /**
   *  Handle a user defined attribute.  This method must be overridden
   *  if the user has defined a new attribute and added the attribute
   *  name to the vector
   *
   * @see #addUserAttributeTag(String newTag) 
   *
   * @param newNode tree node that the user put in the tag
   */

  protected void handleUserAttributeTag(Node newNode) {
    // This is blank.  Override this method if you define your own attribute tags.
  }

  
  /**
   * Set the elements given a DOM node for the action node.
   *
   * @param node Node used to find relevant nodes from which to set values
   */

  protected void setElements(Node node)   {
    String nname;
    Node newNode;
    int i;
    for (newNode = node.getFirstChild(); newNode != null;
        newNode = newNode.getNextSibling()) {
      nname = newNode.getNodeName().trim();
      // "text" and "textKey" both build a fresh text object. When both appear, the later sibling
      // replaces the earlier one.
      if (nname.equals("text") || nname.equals("textKey")) {
        setText(newNode);
      }
      else if (nname.equals("action")) {
        setAction(newNode);
      }
      else if (nname.equals("actionType")) {
        setActionType(newNode);
      }
      
      else if (nname.equals("icon")) {
        // The boolean here means "is a file": true for icon and false for iconKey. This is the
        // opposite of the prompt, info and old prompt setters, where true means "is a key".
        setIcon(newNode, true);
      }
      
      else if (nname.equals("iconKey")) {
        setIcon(newNode, false);
      
      }
      else if (nname.equals("prompt")) {
        // The boolean here means "is a key", so prompt passes false and promptKey passes true.
        setPrompt(newNode, false);

      }
      else if (nname.equals("promptKey")) {
        setPrompt(newNode, true);

      }
      else if (nname.equals("info")) {
        setInfo(newNode, false);

      }
      else if (nname.equals("infoKey")) {
        setInfo(newNode, true);

      }

      else if (nname.equals("functionCode")) {
        setFunctionCode(newNode);
      }

      else if (nname.equals("param1")) {
        setParam1(newNode);
      }
      else if (nname.equals("param2")) {
        setParam2(newNode);
      }
      else if (nname.equals("param3")) {
        setParam3(newNode);
      }
      else if (nname.equals("param4")) {
        setParam4(newNode);
      }
      else if (nname.equals("state")) {
        setState(newNode);
      }
      else if (nname.equals("sureviewState")) {
        setSureviewState(newNode);
      }
      else if (nname.equals("functionCode2")) {
        setFunctionCode2(newNode);
      }
      else if (nname.equals("decimalFunctionCode")) {
        setDecimalFunctionCode(newNode);
      }
      else if (nname.equals("negativeFunctionCode")) {
        setNegativeFunctionCode(newNode);
      }
      else if (nname.equals("rate")) {
        setRate(newNode);
      }
      else if (nname.equals("data")) {
        setData(newNode);
      }
      else if (nname.equals("latchText")) {
        // The boolean here means "is text", so latchText passes true and latchTextKey passes
        // false.
        setLatchText(newNode, true);
      }
      else if (nname.equals("latch-panel-id")) {
        // Unlike the other elements, latch-panel-id adds to a list instead of replacing a value.
        // Each occurrence is kept once, in document order.
        setLatchPanelID(newNode);
      }
      else if (nname.equals("latchTextKey")) {
        setLatchText(newNode, false);
      }
      else if (nname.equals("oldPrompt")) {
        setOldPrompt(newNode, false);
      }
      else if (nname.equals("oldPromptKey")) {
        setOldPrompt(newNode, true);
      }
      else if (nname.equals("salesTrxBehavior")) {
        setSalesTransactionBehavior(newNode);
      }
      else if (nname.equals("nonSalesTrxBehavior")) {
        setNonSalesTransactionBehavior(newNode);
      }
      else if (nname.equals("offlineBehavior")) {
        setOfflineBehavior(newNode);
      }
      else if (nname.equals("reentryBehavior")) {
        setReentryBehavior(newNode);
      }
      else if (nname.equals("trainingBehavior")) {
        setTrainingBehavior(newNode);
      }
      else if (nname.equals("unlatchType")) {
        setUnlatchType(newNode);
      }
      else if (nname.equals("latchTextPos")) {
        setLatchTextPosition(newNode);
      }
      else if (nname.equals("maskDisplay")) {
        setMaskDisplay(newNode);
      }      
      else {
        // Registered user element names are searched only when the name matches no built-in
        // element. A registered name such as "rate" is always handled by the built-in branch.
        // Duplicate registrations call the handler once per copy.
        for (i = 0; i < elementVectorSize; i++) {
          if (nname.equals((String)elementVector.elementAt(i))) {
            handleUserElementTag(newNode);
          }
        }
      }
    }
  }

  /**
   *  Handle a user defined tag.  This method must be overridden
   *  if the user has defined a new tag and added the tag
   *  to the vector
   *
   * @see #addUserElementTag(String newTag) 
   *
   * @param newNode tree node that the user put in the tag
   */

  protected void handleUserElementTag(Node newNode) {
    // This is blank.  Override this method if you define your own tags.
  }  

  /**
   * Set the text data.
   *
   * @param node Node that holds a reference to the text data.
   */
  protected void setText(Node node){
    try{
      // If creating or initialising the text data fails, text is left null and the error is
      // reported. The remaining elements are still parsed.
      text = FactoryTable.getGUIComponentFactory().makeSureviewTextData();
      text.init(node);
    } catch (Exception e) {
      text = null;
      SureviewUtilities.caught(e.getMessage(), e);
    }
  }

  /**
   * Manually set the text of this action data
   *
   * @param textData Data to plug in
   */

  public void setText(SureviewTextData textData) {
    text = textData;
  }
 
  /**
   * Set the action.
   *
   * @param node Node that holds a reference to the string data.
   */
  protected void setAction(Node node) {
    // Only the first child node is read, and it must exist. A value that is blank after trimming
    // is stored as null. Any other value is stored with its surrounding whitespace kept.
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);      
    action = newNode.getNodeValue();
    if(action.trim().length() == 0)
      action = null;
  }

  /**
   * Manually set the action of this action data
   *
   * @param act The action to set 
   */

  public void setAction(String act) {
    // The argument must not be null, because trim is called on it. A blank string is stored as
    // null.
    action = act;
    if(action.trim().length() == 0)
      action = null;
  }

  /**
   * Set the action Type .
   *
   * @param node Node that holds a reference to the string data.
   */
  protected void setActionType  (Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);      
    actionType = newNode.getNodeValue();
    if(actionType .trim().length() == 0)
      actionType  = null;
  }
  
  /**
   * Set the actionType of this action data
   *
   * @param actType The actionType to set 
   */

  public void setActionType(String actType) {
    // The argument must not be null. A blank string is stored as null.
    actionType  = actType;
    if(actionType.trim().length() == 0)
      actionType  = null;
  }

  /**
   * Set the actionID value .
   *
   * @param node Node that holds a reference to the string data.
   */
  protected void setActionID  (Node node) {
    // This reads the first child of the "id" attribute node, which holds the attribute's text. A
    // blank id is stored as null.
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);     
    actionID = newNode.getNodeValue();
    if(actionID .trim().length() == 0)
      actionID  = null;
  }

  /**
   * Set the actionID of this action data
   *
   * @param actID The actionID to set 
   */

  public void setActionID(String actID) {
    // The argument must not be null. A blank id is stored as null.
    actionID = actID;
    if(actionID.trim().length() == 0) {
      actionID = null;
    }
  }
  
  /**
   * Set the icon.
   *
   * @param node Node that holds a reference to the String data.
   * @param isIconFile true if the String is a data file, false for a Resource key
   */
  protected void setIcon(Node node, boolean isIconFile) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    icon = newNode.getNodeValue();
    if(icon .trim().length() == 0)
      icon = null;
    // iconKey is only ever set to true here, never back to false. Once a key has been set, a later
    // file icon is still reported as a key until init clears the flag.
    if(!isIconFile) {
      iconKey = true;
    }
  }


  /**
   * Manually set the icon of this action data.
   *
   * @param ic The path to the icon
   * @param isIconFile true if the String is a data file, false for a Resource key
   */

  public void setIcon(String ic, boolean isIconFile) {
    icon = ic;
    if(icon.trim().length() == 0) {
      icon = null;
    }
    // As in the node form, a file icon does not clear an earlier key flag.
    if(!isIconFile) {
      iconKey = true;
    }
  }

  /**
   * Set the value of the first parameter in the action set data.
   *
   * @param node Node that holds a reference to the string data.
   */
  protected void setParam1(Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    // Unlike the other string fields, a blank parameter becomes the empty string rather than null,
    // so getParam1 through getParam4 never return null after parsing.
    param1 = newNode.getNodeValue();
    if(param1.trim().length() == 0)
      param1 = "";
  }

  /**
   * Set the value of the first parameter in the action set data.
   *
   * @param param the data in the parameter
   */

  public void setParam1(String param) {
    // The argument must not be null. A blank value is stored as "".
    param1 = param;
    if(param1.trim().length() == 0)
      param1 = "";
  }

  /**
   * Set the value of the second parameter in the action set data.
   *
   * @param node Node that holds a reference to the string data.
   */
  protected void setParam2(Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);      
    param2 = newNode.getNodeValue();
    if(param2 .trim().length() == 0)
      param2 = "";
  }

  /**
   * Set the value of the second parameter in the action set data.
   *
   * @param param the data in the parameter
   */

  public void setParam2(String param) {
    param2 = param;
    if(param2.trim().length() == 0)
      param2 = "";
  }

  /**
   * Set the value of the third parameter in the action set data.
   *
   * @param node Node that holds a reference to the string data.
   */
  protected void setParam3(Node node){
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);      
    param3 = newNode.getNodeValue();
    if(param3 .trim().length() == 0)
      param3 = "";
  }

  /**
   * Set the value of the third parameter in the action set data.
   *
   * @param param the data in the parameter
   */

  public void setParam3(String param) {
    param3 = param;
    if(param3.trim().length() == 0)
      param3 = "";
  }

  /**
   * Set the value of the fourth parameter in the action set data.
   *
   * @param node Node that holds a reference to the string data.
   */
  protected void setParam4(Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    param4 = newNode.getNodeValue();
    if(param4.trim().length() == 0)
      param4 = "";
  }

  /**
   * Set the value of the fourth parameter in the action set data.
   *
   * @param param the data in the parameter
   */

  public void setParam4(String param) {
    param4 = param;
    if(param4.trim().length() == 0)
      param4 = "";
  }

  /**
   * Set the state.
   *
   * @param node Node that holds a reference to the string data.
   */
  protected void setState(Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    state = newNode.getNodeValue();
    if(state.trim().length() == 0)
      state = null;
  }


  /**
   * Manually set the state 
   *
   * @param st The state to set 
   */

  public void setState(String st) {
    state = st;
    if(state.trim().length() == 0)
      state = null;
  }

  /**
   * Set the SureviewState.
   *
   * @param node Node that holds a reference to the String data.
   */
  protected void setSureviewState(Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    sureviewState = newNode.getNodeValue();
    if(sureviewState.trim().length() == 0)
      sureviewState = null;
  }


  /**
   * Manually set the Sureview State.
   *
   * @param svst The state to set 
   */

  public void setSureviewState(String svst) {
    sureviewState = svst;
    if(sureviewState.trim().length() == 0)
      sureviewState = null;
  }

  /**
   * Set the functionCode.
   *
   * @param node Node that holds a reference to the string data.
   */
  protected void setFunctionCode(Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    functionCode = newNode.getNodeValue();
    if(functionCode.trim().length() == 0)
      functionCode = null;
  }


  /**
   * Manually set the function code of this action data
   *
   * @param code The function code
   */

  public void setFunctionCode(String code) {
    functionCode = code;
    if(functionCode.trim().length() == 0)
      functionCode = null;
  }

  /**
   * Set the functionCode2.
   *
   * @param node Node that holds a reference to the String data
   */
  protected void setFunctionCode2(Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    functionCode2 = newNode.getNodeValue();
    if(functionCode2.trim().length() == 0)
      functionCode2 = null;
  }


  /**
   * Manually set the functioncode 2 of this action data
   *
   * @param code The functioncode 2
   */

  public void setFunctionCode2(String code) {
    functionCode2 = code;
    if(functionCode2.trim().length() == 0)
      functionCode2 = null;
  }

  /**
   * Set the decimalFunctionCode.
   *
   * @param node Node that holds a reference to the string data.
   */
  protected void setDecimalFunctionCode(Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    decimalFunctionCode = newNode.getNodeValue();
    if(decimalFunctionCode.trim().length() == 0)
      decimalFunctionCode = null;
  }


  /**
   * Manually set the decimal function code of this action data
   *
   * @param code The function code
   */

  public void setDecimalFunctionCode(String code) {
    decimalFunctionCode = code;
    if(decimalFunctionCode.trim().length() == 0)
      decimalFunctionCode = null;
  }

  /**
   * Set the negativeFunctionCode.
   *
   * @param node Node that holds a reference to the String data
   */
  protected void setNegativeFunctionCode(Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    negativeFunctionCode = newNode.getNodeValue();
    if(negativeFunctionCode.trim().length() == 0)
      negativeFunctionCode = null;
  }


  /**
   * Manually set the negative function code of this action data
   *
   * @param code The function code
   */

  public void setNegativeFunctionCode(String code) {
    negativeFunctionCode = code;
    if(negativeFunctionCode.trim().length() == 0)
      negativeFunctionCode = null;
  }

  /**
   * Set the Rate.
   *
   * @param node Node that holds a reference to the String data
   */
  protected void setRate(Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    rate = newNode.getNodeValue();
    if(rate.trim().length() == 0)
      rate = null;
  }


  /**
   * Manually set the rate of this action data
   *
   * @param rt The rate 
   */

  public void setRate(String rt) {
    rate = rt;
    if(rate.trim().length() == 0)
      rate = null;
  }


  /**
   * Set the Data.
   *
   * @param node Node that holds a reference to the String data
   */
  protected void setData(Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    data = newNode.getNodeValue();
    if(data.trim().length() == 0)
      data = null;
  }


  /**
   * Manually set the data of this action data
   *
   * @param dt The data to set 
   */

  public void setData(String dt) {
    data = dt;
    if(data.trim().length() == 0)
      data = null;
  }

  /**
   * Set the Sales Transaction Behavior.
   *
   * @param node Node that holds a reference to the String data
   */
  protected void setSalesTransactionBehavior(Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    salesTrxBehavior = newNode.getNodeValue();
    if(salesTrxBehavior.trim().length() == 0)
      salesTrxBehavior = null;
  }


  /**
   * Manually set the sales transaction behavior
   *
   * @param beh The sales trx. behavior key 
   */

  public void setSalesTransactionBehavior(String beh) {
    salesTrxBehavior = beh;
    if(salesTrxBehavior.trim().length() == 0)
      salesTrxBehavior = null;
  }

  /**
   * Set the Non Sales Transaction Behavior.
   *
   * @param node Node that holds a reference to the String data.
   */
  protected void setNonSalesTransactionBehavior(Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    nonSalesTrxBehavior = newNode.getNodeValue();
    if(nonSalesTrxBehavior.trim().length() == 0)
      nonSalesTrxBehavior = null;
  }


  /**
   * Manually set the non sales transaction behavior
   *
   * @param beh The non sales trx. behavior key 
   */

  public void setNonSalesTransactionBehavior(String beh) {
    nonSalesTrxBehavior = beh;
    if(nonSalesTrxBehavior.trim().length() == 0)
      nonSalesTrxBehavior = null;
  }

  /**
   * Set the offline behavior.
   *
   * @param node Node that holds a reference to the String data
   */
  protected void setOfflineBehavior(Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    offlineBehavior = newNode.getNodeValue();
    if(offlineBehavior.trim().length() == 0)
      offlineBehavior = null;
  }


  /**
   * Manually set the offline behavior
   *
   * @param beh The offline behavior key 
   */

  public void setOfflineBehavior(String beh) {
    offlineBehavior = beh;
    if(offlineBehavior.trim().length() == 0)
      offlineBehavior = null;
  }

  /**
   * Set the reentry behavior.
   *
   * @param node Node that holds a reference to the String data
   */
  protected void setReentryBehavior(Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    reentryBehavior = newNode.getNodeValue();
    if(reentryBehavior.trim().length() == 0)
      reentryBehavior = null;
  }


  /**
   * Manually set the reentry behavior
   *
   * @param beh The reentry behavior key 
   */

  public void setReentryBehavior(String beh) {
    reentryBehavior = beh;
    if(reentryBehavior.trim().length() == 0)
      reentryBehavior = null;
  }

  /**
   * Set the training behavior.
   *
   * @param node Node that holds a reference to the String data.
   */
  protected void setTrainingBehavior(Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    trainingBehavior = newNode.getNodeValue();
    if(trainingBehavior.trim().length() == 0)
      trainingBehavior = null;
  }


  /**
   * Manually set the training behavior
   *
   * @param beh The training behavior key 
   */

  public void setTrainingBehavior(String beh) {
    trainingBehavior = beh;
    if(trainingBehavior.trim().length() == 0)
      trainingBehavior = null;
  }

  /**
   * Set the unlatch type.
   *
   * @param node Node that holds a reference to the String data
   */
  protected void setUnlatchType(Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    unlatchType = newNode.getNodeValue();
    if(unlatchType.trim().length() == 0)
      unlatchType = null;
  }


  /**
   * Manually set the unlatch type
   *
   * @param type The unlatch type
   */

  public void setUnlatchType(String type) {
    unlatchType = type;
    if(unlatchType.trim().length() == 0)
      unlatchType = null;
  }

  /**
   * Set the latch text position.
   *
   * @param node Node that holds a reference to the String data
   */
  protected void setLatchTextPosition(Node node) {
    int commaPos;
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    String latchTextPosition = newNode.getNodeValue();
    if(latchTextPosition != null && latchTextPosition.trim().length() != 0) {
      // The expected format is "row,column". For example, "3,12" gives row 3 and column 12. A
      // value with no comma, or with the comma first (",5"), sets both to 0. A blank value leaves
      // the previous positions unchanged. Integer.parseInt does not trim, so "3, 12" throws a
      // NumberFormatException, which escapes out of init.
      commaPos = latchTextPosition.indexOf(',');
      if(commaPos > 0) {
        latchTextRowPosition = Integer.parseInt(latchTextPosition.substring(0, commaPos));
        latchTextColumnPosition = Integer.parseInt(latchTextPosition.substring(commaPos+1));
      } else {
        latchTextRowPosition = 0;
        latchTextColumnPosition = 0;
      }
    }
  }


  /**
   * Manually set the latch text position
   *
   * @param pos The position
   */

  public void setLatchTextPosition(String pos) {
    int commaPos;
    String latchTextPosition = pos;
    // Same rules as the node form. A null or blank position leaves the current row and column as
    // they are.
    if(latchTextPosition != null && latchTextPosition.trim().length() != 0) {
      commaPos = latchTextPosition.indexOf(',');
      if(commaPos > 0) {
        latchTextRowPosition = Integer.parseInt(latchTextPosition.substring(0, commaPos));
        latchTextColumnPosition = Integer.parseInt(latchTextPosition.substring(commaPos+1));
      } else {
        latchTextRowPosition = 0;
        latchTextColumnPosition = 0;
      }
    }
  }

  /**
   * Set the latch text.
   *
   * @param node Node that holds a reference to the String data.
   * @param isText true if it is text, false if it is a key
   */
  protected void setLatchText(Node node, boolean isText) {
    // The key flag is set before the value is read, so it changes even if the element turns out to
    // be empty.
    latchKey = !isText;
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    latchText = newNode.getNodeValue();
    if(latchText.trim().length() == 0)
      latchText = null;

  }


  /**
   * Manually set the latch text of this action data
   *
   * @param txt The text to set 
   * @param isText true if it is text, false if it is a key
   */

  public void setLatchText(String txt, boolean isText) {
    latchKey = !isText;
    latchText = txt;
    if(latchText.trim().length() == 0)
      latchText = null;
  }


  /**
   * Set the latch indicator panel ID .
   *
   * @param node Node that holds a reference to a latch indicator panel ID
   */
  public void setLatchPanelID(Node node) {
    String latchPanelID;
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    // The list is created lazily. A blank id is ignored, and an id already present is not added
    // again (compared with equals).
    if(latchIndicatorPanelID == null) {
      latchIndicatorPanelID = new Vector();
    }
    latchPanelID = newNode.getNodeValue();
    if(latchPanelID.trim().length() > 0) {
      if(latchIndicatorPanelID.indexOf(latchPanelID) == -1) {
        latchIndicatorPanelID.addElement(latchPanelID);
      }
    }
  }


  /**
   * Manually set the latch indicator panel ID of this action data.
   *
   * @param txt The id to set 
   */

  public void setLatchPanelID(String txt) {
    if(latchIndicatorPanelID == null) {
      latchIndicatorPanelID = new Vector();
    }
    // txt must not be null. The list is created even when txt is blank, so getLatchPanelID then
    // returns an empty enumeration instead of null.
    if(txt.trim().length() > 0) {
      if(latchIndicatorPanelID.indexOf(txt) == -1) {
        latchIndicatorPanelID.addElement(txt);
      }
    }
  }


  /**
   * Set the prompt text.
   *
   * @param node Node that holds a reference to the String data.
   * @param isKey true if the String is a key, false for real text.
   */
  protected void setPrompt(Node node, boolean isKey) {
    // The key flag always follows the latest call. A blank prompt becomes null, but the flag is
    // still updated.
    promptKey = isKey;
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    prompt = newNode.getNodeValue();
    if(prompt.trim().length() == 0)
      prompt = null;
  }


  /**
   * Manually set the prompt text of this action data
   *
   * @param pr The prompt to set 
   * @param isKey true if the String is a key, false for real text.
   */

  public void setPrompt(String pr, boolean isKey) {
    promptKey = isKey;
    prompt = pr;
    if(prompt.trim().length() == 0)
      prompt = null;
  }


  /**
   * Set the old prompt text.
   *
   * @param node Node that holds a reference to the String data.
   * @param isKey true if the String is a key, false for real text.
   */
  protected void setOldPrompt(Node node, boolean isKey) {
    // Same rules as setPrompt, applied to the old prompt and its own flag.
    oldPromptKey = isKey;
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    oldPrompt = newNode.getNodeValue();
    if(oldPrompt.trim().length() == 0)
      oldPrompt = null;
  }


  /**
   * Manually set the old prompt text of this action data
   *
   * @param oldPR The old prompt to set 
   * @param isKey true if the String is a key, false for real text.
   */

  public void setOldPrompt(String oldPR, boolean isKey) {
    oldPromptKey = isKey;
    oldPrompt = oldPR;
    if(oldPrompt.trim().length() == 0)
      oldPrompt = null;
  }

  /**
   * Set the info text.
   *
   * @param node Node that holds a reference to the String data.
   * @param isKey true if the String is a key, false for real text.
   */
  protected void setInfo(Node node, boolean isKey) {
    // Same rules as setPrompt, applied to the info text and its own flag.
    infoKey = isKey;
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    info = newNode.getNodeValue();
    if(info.trim().length() == 0)
      info = null;
  }


  /**
   * Manually set the info text of this action data
   *
   * @param inf The info to set 
   * @param isKey true if the String is a key, false for real text.
   */

  public void setInfo(String inf, boolean isKey) {
    infoKey = isKey;
    info = inf;
    if(info.trim().length() == 0)
      info = null;
  }

  
  /**
   * Set the maskDisplay flag.
   *
   * @param node Node that holds the flag to mask or not to mask...
   */
  protected void setMaskDisplay(Node node) {
    NodeList nl = node.getChildNodes();
    Node newNode = nl.item(0);
    // Boolean.valueOf gives true only for "true" in any letter case. Any other text, such as "yes"
    // or "1", gives false.
    maskDisplay = Boolean.valueOf(newNode.getNodeValue()).booleanValue();
  }

  /**
   * Manual set for the maskDisplay flag.
   *
   * @param mask flag to mask or not to mask...
   */
  public void setMaskDisplay(boolean mask) {
    maskDisplay = mask;
  }
  
  /**
   * @return the text data
   */
  public SureviewTextData getTextData() {
    return text;
  }
  public String getAction  () {
    return action;
  }
  public String getActionType() {
    return actionType;
  }
  public String getActionID() {
    return actionID;
  }  
  public String getIcon() {
    // icon holds either a file path or a resource key, depending on iconKey. Exactly one of
    // getIcon and getIconKey returns it; the other returns null.
    if(iconKey) {
      return null;
    } else {
      return icon;
    }
  }  
  public String getIconKey() {
    if(iconKey) {
      return icon;
    } else {
      return null;
    }
  }  
  
  public String getParam1() {
    return param1;
  }
  public String getParam2() {
    return param2;
  }
  public String getParam3() {
    return param3;
  }
  public String getParam4() {
    return param4;
  }
  public String getState() {
    return state;
  }
  
  public String getSureviewState() {
    return sureviewState;
  }
  
  public String getFunctionCode() {
    return functionCode;
  }
  public String getFunctionCode2() {
    return functionCode2;
  }
  
  public String getDecimalFunctionCode() {
    return decimalFunctionCode;
  }
  public String getNegativeFunctionCode() {
    return negativeFunctionCode;
  }
  public String getRate() {
    return rate;
  }
  
  public String getData() {
    return data;
  }

  public String getSalesTransactionBehavior() {
    return salesTrxBehavior;
  }
  public String getNonSalesTransactionBehavior() {
    return nonSalesTrxBehavior;
  }
  public String getOfflineBehavior() {
    return offlineBehavior;
  }
  public String getReentryBehavior() {
    return reentryBehavior;
  }
  public String getTrainingBehavior() {
    return trainingBehavior;
  }
  public String getUnlatchType() {
    return unlatchType;
  }
  public int getLatchTextRowPosition() {
    return latchTextRowPosition;
  }
  public int getLatchTextColumnPosition() {
    return latchTextColumnPosition;
  }
  /**
   * latchText is returned here only when it was set as a key. getLatchText returns it only when it
   * was set as plain text.
   */
  public String getLatchKeyText() {
    String rc;
    if(latchKey) {
      rc = latchText ;
    } else {
      rc = null;
    }
    return rc;
  }
  public String getLatchText() {
    String rc;
    if(!latchKey) {
      rc = latchText;
    } else {
      rc = null;
    }
    return rc;
  }

  /**
   * Returns null when no panel id has ever been set, and an enumeration over the live list
   * otherwise.
   */
  public Enumeration getLatchPanelID() {
    Enumeration enumeration = null;
    if(latchIndicatorPanelID != null) {
      enumeration = latchIndicatorPanelID.elements();
    }
    return enumeration;
  }

  
  /**
   * prompt is split between getPromptText and getPromptTextKey by promptKey. Both return null when
   * prompt is null.
   */
  public String getPromptText() {
    String rc;
    if(!promptKey) {
      rc = prompt;
    } else {
      rc = null;
    }
    return rc;
  }

  public String getPromptTextKey() {
    String rc;
    if(promptKey) {
      rc = prompt;
    } else {
      rc = null;
    }
    return rc;
  }
  
  /**
   * oldPrompt is split by oldPromptKey in the same way as prompt.
   */
  public String getOldPromptText() {
    String rc;
    if (!oldPromptKey) {
      rc = oldPrompt;
    } else {
      rc = null;
    }
    return rc;
  }

  public String getOldPromptKey() {
    String rc;
    if (oldPromptKey) {
      rc = oldPrompt;
    } else {
      rc = null;
    }
    return rc;
  }
  
  /**
   * info is split by infoKey in the same way as prompt.
   */
  public String getInfoText() {
    String rc;
    if (!infoKey) {
      rc = info;
    } else {
      rc = null;
    }
    return rc;
  }
  
  public String getInfoKeyText() {
    String rc;
    if (infoKey) {
      rc = info;
    } else {
      rc = null;
    }
    return rc;
  }

  public boolean getMaskDisplay() {
    return maskDisplay;
  }

  /**
   *
   * Print the attributes in the action data
   * 
   * @param offset Print all off the attributes shifted over this much.  There
   * is no need to set this value except for usefulness as all members of the
   * attribuites will be uniformly shifted over this much.
   *
   **/

  public void printAttribs(int offset)   {
    System.err.println("SureviewActionData.printAttribs()");
    String spacer = "";
    int i;
    // Builds a run of spaces, offset long. Panel ids below are indented by twice this amount.
    for (i = 0; i < offset; i++)
      spacer = spacer + " ";
    System.err.println(spacer + "Action = " + action);
    System.err.println(spacer + "ActionType = " + actionType);
    System.err.println(spacer + "Action ID = " + actionID);
    if(text != null)
      text.printAttribs(offset+2);
    if(iconKey) {
      System.err.println(spacer + "Icon key is " + icon);
    } else {
      System.err.println(spacer + "Icon file is " + icon);
    }
    System.err.println(spacer + "Param 1                = " + param1);
    System.err.println(spacer + "Param 2                = " + param2);
    System.err.println(spacer + "Param 3                = " + param3);
    System.err.println(spacer + "Param 4                = " + param4);
    System.err.println(spacer + "State                  = " + state);
    System.err.println(spacer + "SureviewState          = " + sureviewState);
    System.err.println(spacer + "Function code          = " + functionCode);
    System.err.println(spacer + "Function code 2        = " + functionCode2);
    System.err.println(spacer + "Decimal Function Code  = " + decimalFunctionCode);
    System.err.println(spacer + "Negative Function Code = " + negativeFunctionCode);
    System.err.println(spacer + "Rate                   = " + rate);
    System.err.println(spacer + "Data                   = " + data);
    if(latchKey) {
      System.err.println(spacer + "Latch Key Text         = " + latchText);
    } else {
      System.err.println(spacer + "Latch Text             = " + latchText);
    }
    if(promptKey) {
      System.err.println(spacer + "Prompt Key Text        = " + prompt);
    } else {
      System.err.println(spacer + "Prompt Text            = " + prompt);
    }
    if(oldPromptKey) {
      System.err.println(spacer + "Old Prompt Key Text    = " + oldPrompt);
    } else {
      System.err.println(spacer + "Old Prompt Text        = " + oldPrompt);
    }
    if(infoKey) {
      System.err.println(spacer + "Info Key Text          = " + info);
    } else {
      System.err.println(spacer + "Info Text              = " + info);
    }
    System.err.println(spacer + "SalesTransactionBehavior= " + salesTrxBehavior);
    System.err.println(spacer + "NonSalesTrxBehavior     = " + nonSalesTrxBehavior);
    System.err.println(spacer + "OfflineBehavior         = " + offlineBehavior);
    System.err.println(spacer + "ReentryBehavior         = " + reentryBehavior);
    System.err.println(spacer + "TrainingBehavior        = " + trainingBehavior);
    System.err.println(spacer + "Unlatch type            = " + unlatchType);
    System.err.println(spacer + "Latch Text Row Position = " + latchTextRowPosition);
    System.err.println(spacer + "Latch Text Col Position = " + latchTextColumnPosition);
    System.err.println(spacer + "latchIndicatorPanelID   = " );
    if(latchIndicatorPanelID != null) {
      Enumeration enumeration = latchIndicatorPanelID.elements();
      while(enumeration.hasMoreElements()) {
        System.err.println(spacer + spacer + (String)enumeration.nextElement());
      }
    }
    System.err.println(spacer + "Mask Display            = " + maskDisplay);
    System.err.println(spacer + "SureviewActionData.printAttribs() - exit");
  }

  /**
   * super.clone copies field references, so only the text data is given its own copy. The
   * latchIndicatorPanelID Vector is shared with the original, so adding a panel id to either
   * object shows in both. Returns null if the copy fails.
   */
  public Object clone() {
    SureviewActionData nObj = null;
    try {
      nObj = (SureviewActionData)super.clone();
      if(text != null)
        nObj.setText((SureviewTextData)text.clone());
    } catch (CloneNotSupportedException e) {
        SureviewUtilities.caught(e.getMessage(),e);  
    } 
    return nObj;
  }
  
  /**
   *
   * Adds a new element tag that can be be handled by this
   * class.  Overriding the handleUserElementTag method will be
   * necessary for implementing this feature.
   *
   * @param  newElement Name of the new Tag
   */

  public static void addUserElementTag(String newElement) {
    // The registry is static, so a name added here applies to every instance and every subclass.
    // elementVectorSize must stay equal to the vector's size, because the parsing loop bounds its
    // search by the counter.
    if(elementVector == null) {
      elementVector = new Vector(1);
      elementVectorSize = 0;
    }
    elementVector.addElement(newElement);
    elementVectorSize++;
  }
  
  /**
   *
   * Adds a new attribute tag that can be be handled by this
   * class.  Overriding the handleUserAttributeTag method will be
   * necessary for implementing this feature.
   *
   * @param  newAttribute Name of the new Attribute
   */

  public static void addUserAttributeTag(String newAttribute) {
    // The registry is static and shared by every instance. attributeVectorSize must stay equal to
    // the vector's size, because setAttributes bounds its search by the counter.
    if(attributeVector == null) {
      attributeVector = new Vector(1);
      attributeVectorSize = 0;
    }
    attributeVector.addElement(newAttribute);
    attributeVectorSize++;
  }
}
