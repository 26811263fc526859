/*
 * Loads an XML configuration document into a DOM and indexes its elements, then walks chosen parts
 * of that DOM to send start, create and end events to a stack of element listeners. The
 * constructor parses the document, walks it depth-first to fill the static partsTable (tag to id
 * to node), records "-ref" references, and detaches references whose target is missing. Navigation
 * starts at pushElementListener(listener, id, type). It notifies the listener on top of
 * listenerStack for each element. A "-ref" element is expanded into the element it refers to. The
 * skipThisElement flag and tagStack are shared between the navigation methods and the listeners
 * they call.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;
import com.ibm.sureview.util.SureviewXMLStream;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class SureviewParser extends DOMParser {

	private final static String copyrightNotice = 
		"Licensed Materials - Property of Acme " +
		"Restricted Materials of Acme " +
		"5799-RQQ, 5639-N74 " +
		"(c) Copyright Acme Inc. 2002, 2003  " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Acme Inc.";

	/**
	 * Document built by the most recent constructor call; printNewFile serializes it, including
	 * any references removed and ids rewritten during indexing.
	 */
	protected static Document configTree = null;
	/**
	 * Maps an element tag name to a Hashtable from id to Node. Elements without an id are keyed by
	 * the id they inherit from an ancestor. Being static and created only once, it accumulates
	 * entries from every tree parsed.
	 */
	protected static Hashtable partsTable = null;
	/**
	 * Maps each refid to a one-entry Hashtable from the "-ref" tag name to the first reference
	 * node seen with that refid. It is null after resolveReferences and re-created by the next
	 * constructor.
	 */
	protected static Hashtable unResolvedReferenceNames = null;
	/**
	 * Read from the properties on first construction, unless main has already set it from the
	 * command line.
	 */
	protected static String schemaName = null;
	protected static SVProperties props = SVProperties.init();
	/**
	 * Set by skipElement, by a failing startElement in navigateNodeAndNotify, or when
	 * createElement returns a non-listener. Checked after the listener call to skip that element's
	 * children and end event.
	 */
	protected static boolean skipThisElement = false;
	/**
	 * When true, init reads the tree from the file system and validates it against the schema.
	 */
	public static boolean runningStandAlone = false;

	/**
	 * The order matters: resolveReferences needs the complete partsTable and reference table built
	 * by traverseTree, and configTree is assigned only after unresolved references have been
	 * detached.
	 */
	public SureviewParser(String treeToParse) throws Exception {
		SureviewUtilities.trace("SureviewParser("+treeToParse+")");
		if (schemaName == null)
			schemaName = SVProperties.getStringValue("XMLTreeSchemaName");
		if (partsTable == null) {
			partsTable = new Hashtable(250);
		}
		if (unResolvedReferenceNames == null) {
			unResolvedReferenceNames = new Hashtable(800);
		}
		// Maps each element without an id to the ancestor id it inherited during traversal;
		// navigation uses it to give such elements an "id" attribute.
		if (noIDNodes == null) {
			noIDNodes = new Hashtable(9500);
		}
		Document tree = init(treeToParse);
		traverseTree(tree);
		resolveReferences();
		configTree = tree;
	}

	/**
	 * Parses the named tree into a DOM and returns it; idStack and tagStack are reset on every
	 * call.
	 */
	public Document init(String tree) throws Exception {
		idStack = new Stack();
		tagStack = new Stack();
		// Turning off Xerces deferred node expansion makes the parser build the full DOM up front,
		// so every node exists before traverseTree walks it.
		setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);

		InputStream fis = null;
		InputStream is = null;

		// Three input modes: a file path wrapped in SureviewXMLStream when stand-alone, a
		// classpath resource wrapped the same way when the tree is split into multiple files, and
		// the raw classpath resource otherwise.
		if (runningStandAlone) {
		    fis = new FileInputStream(tree);
		    is = new SureviewXMLStream(fis);
		} else
			if (SVProperties.getBooleanValue("XMLTreeInMultipleFiles")){
			    fis = getClass().getResourceAsStream(tree);
				is = new SureviewXMLStream(fis);
			} else {
			    fis = getClass().getResourceAsStream(tree);
			    is = fis;
			}

		InputSource src = new InputSource(is);
		// The schema location is set in every mode, but the validation features below are switched
		// on only for the stand-alone run.
		setProperty(
				"http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation",
				schemaName);
		getClass().getResourceAsStream(schemaName);
		// The stand-alone check validates against the schema and stops at the first error.
		if (runningStandAlone) {
			setFeature("http://xml.org/sax/features/validation", true);
			setFeature("http://apache.org/xml/features/validation/schema", true);
			// Rethrowing from error() turns a recoverable validation error into a failure of
			// parse, which propagates out of the constructor to main's catch.
			setErrorHandler(new DefaultHandler() {
				public void error(SAXParseException e) throws SAXException { throw e; }
			});
		}

		buildingTree = true;
		parse(src);
		// Closes the underlying stream fis, not the wrapper passed to the parser.
		fis.close();

		return getDocument();
	}
	
	
	/**
	 * Iterative pre-order walk with an explicit stack, calling startElement on entering a node and
	 * endElement on leaving it. Trace for <a><b/><c/></a>: start a, start b, end b, start c, end
	 * c, end a, then the empty stack ends the loop. Text and comment children are visited too and
	 * ignored by the callbacks.
	 */
	public void traverseTree(Document tree) throws Exception {
		Stack myStack = new Stack();
		Node poppedNode = null;
		Node nextNode = tree.getDocumentElement();
		myStack.push(nextNode);
		startElement(nextNode);
		while (myStack.size() > 0) {
			Node currentNode = (Node) myStack.peek();
			if ( (nextNode = currentNode.getFirstChild()) != null) {
				myStack.push(nextNode);
				startElement(nextNode);
				continue;
			}
			poppedNode = (Node) myStack.pop();
			endElement(poppedNode);
			// Climbs back up, ending each ancestor that has no further sibling. When the stack
			// empties at the root the loop breaks, and the push below is skipped, so siblings of
			// the document element are never visited.
			while ( (nextNode = poppedNode.getNextSibling()) == null) {
				if (myStack.size() < 1)
					break;
				poppedNode = (Node) myStack.pop();
				endElement(poppedNode);
			}
			if (myStack.size() > 0) {
				myStack.push(nextNode);
				startElement(nextNode);
			}
		}
		myStack = null;
	}
	
	
	/**
	 * Pops one idStack entry for every node that is not text or a comment, matching the push
	 * startElement makes for elements with a refid, an id or an inherited id; the empty check
	 * keeps the pop from throwing.
	 */
	public void endElement(Node node) throws Exception {
		if ((node.getNodeType() == Node.TEXT_NODE)
			|| (node.getNodeType() == Node.COMMENT_NODE)) {
			return;
		}
		if (!(idStack.empty()))
			idStack.pop();
	}

	/**
	 * Indexes one node during traverseTree and pushes the id its id-less descendants will inherit.
	 */
	public void startElement(Node node) throws Exception {
		if ((node.getNodeType() == Node.TEXT_NODE)
			|| (node.getNodeType() == Node.COMMENT_NODE)) {
			return;
		}
		NamedNodeMap map;
		Node obj;
		if (node != null) {
			String nodeName = node.getNodeName();
			// Reference element: its refid is pushed for descendants, and only the first reference
			// node seen for a given refid is recorded for resolveReferences.
			if (nodeName != null && nodeName.endsWith("-ref")) {
				
				map = node.getAttributes();
				obj = map.getNamedItem("refid");
				if (obj != null){
				    String refered = obj.getNodeValue();
				    idStack.push(refered);
				    if (!unResolvedReferenceNames.containsKey(refered)){
				        Hashtable temp = new Hashtable();
				        temp.put(node.getNodeName(), node);
				        unResolvedReferenceNames.put(refered,temp);				        
				    }
			    }
			} else {
				// Element with its own id: registered as partsTable[tag][id]. If that tag and id
				// already exist, the earlier node's id is prefixed by markAsReplaced and the new
				// node takes the entry. Example: a second <button id="ok"> leaves the first with
				// id "svReplaced-ok" and the table pointing at the second.
				map = node.getAttributes();
				obj = map.getNamedItem("id");
				if (obj != null) {
					idStack.push(obj.getNodeValue());
					if (partsTable.containsKey(node.getNodeName())) {
						Hashtable temp = (Hashtable) partsTable
						.get(node.getNodeName());
					    try {
							if (temp.containsKey(obj.getNodeValue())) {
								Node nodeToReplace = (Node)temp.get(obj.getNodeValue());
								markAsReplaced(nodeToReplace);
							}
						} catch (NullPointerException npe) {
						} catch(Throwable th){
						    SureviewUtilities.caught("startElement error1: "+node.getNodeName(),th);
						}
						temp.put(obj.getNodeValue(), node);
					} else {
						Hashtable temp = new Hashtable();
						temp.put(obj.getNodeValue(), node);
						partsTable.put(node.getNodeName(), temp);
					}
				} else {
					// Element without an id inside an identified ancestor: it inherits the top
					// idStack id and pushes it again for its own children. It is recorded in
					// noIDNodes and registered under that id. Example: <panel id="p1"><layout/>
					// gives partsTable["layout"]["p1"]. With an empty idStack the element is
					// neither registered nor pushed.
					if (!idStack.empty()) {
						String id = (String) idStack.peek();
						idStack.push(id);
						noIDNodes.put(node, id);
						if (partsTable.containsKey(node.getNodeName())) {
							Hashtable temp = (Hashtable) partsTable
							.get(node.getNodeName());
						    try {
								if (temp.containsKey(obj.getNodeValue())) {
									Node nodeToReplace = (Node)temp.get(obj.getNodeValue());
									markAsReplaced(nodeToReplace);
								}
							} catch (NullPointerException npe) {
							} catch(Throwable th){
							    SureviewUtilities.caught("startElement error2: "+node.getNodeName(),th);
							}
							// A later id-less element of the same tag under the same inherited id
							// overwrites this entry.
							temp.put(id, node);
						} else {
							Hashtable temp = new Hashtable();
							temp.put(id, node);
							partsTable.put(node.getNodeName(), temp);
						}
					}
				}
			}
		}
	}


	/**
	 * The first pass keeps only references whose target is not registered. Example: <font-ref
	 * refid="f1"> resolves when partsTable["font"] contains "f1". The second pass detaches each
	 * remaining recorded reference node from the DOM. The table is nulled in both branches.
	 */
	protected void resolveReferences() {
	    String refid = null;
	    Hashtable ht = null;
	    Enumeration enumeration = unResolvedReferenceNames.keys(); 
	    while (enumeration.hasMoreElements()){
	        refid = (String)enumeration.nextElement();
	        ht = (Hashtable)unResolvedReferenceNames.get(refid);
	        Enumeration keysEnum= ht.keys();
	        String partName = (String)keysEnum.nextElement();
	        // The target tag is the reference tag up to its first "-ref".
	        partName = partName.substring(0,partName.indexOf("-ref"));
	        
	        Hashtable partsIDs = (Hashtable) partsTable.get(partName);
	        if(partsIDs != null && partsIDs.containsKey(refid)){
	            unResolvedReferenceNames.remove(refid);
	        }
	    }
	    Node removeNode;
	    if (unResolvedReferenceNames.size()>0){
		    enumeration = unResolvedReferenceNames.keys();
		    while (enumeration.hasMoreElements()){
		        refid = (String)enumeration.nextElement();
		        ht = (Hashtable)unResolvedReferenceNames.get(refid);
		        Enumeration keysEnum= ht.keys();
		        String partName = (String)keysEnum.nextElement();
		        removeNode = (Node)ht.get(partName);
		        SureviewUtilities.trace("Unresolved Component exists in configuration file, ID : "+refid+" - Component Type : "+partName);
      			SureviewUtilities.trace("Item removed from Tree");
      			// Only the one node recorded per refid is detached, so other reference elements
      			// with the same refid stay in the tree.
      			removeRefIDFromTree(removeNode);
      			
      		}
		    unResolvedReferenceNames = null;
		} else {
			unResolvedReferenceNames = null;
		}		
	}
	
	
	/*
	 * The navigation methods
	 */
	
    protected Object navigateTree(String componentID, String elementType, StringBuffer success) {
        // Finds the component root partsTable[elementType][componentID] and navigates it with a
        // fresh attribute table. A missing type or id is reported by appending "false" to success,
        // because a null return also occurs on success when no creator result is produced.
        Object retObj = null;
        Hashtable elements = (Hashtable) partsTable.get(elementType);
        if (elements != null) {
	        Node rootNode = (Node) elements.get(componentID);
	        if (rootNode != null) {
		        Hashtable attribs = new Hashtable();
		        retObj = navigateNodeAndNotify(rootNode, attribs);
	        } else {
	    	    SureviewUtilities.trace("Found type "+elementType+" but did not find "+componentID);
	        	success.append("false");
	        }
        } else {
    	    SureviewUtilities.trace("Did not find a table of type "+elementType);
        	success.append("false");
        }
    	return retObj;
    }

    /**
     * Recursively notifies the top listener about rootNode and its element children. It returns
     * the object from createElement when an ElementCreator bound to this tag is reached, or null
     * otherwise.
     */
    protected Object navigateNodeAndNotify(Node rootNode, Hashtable attribs) {
        Object retObj = null;
        
    	try {
	        // Without a pushed listener nothing is visited and null is returned.
	        if (!(listenerStack.isEmpty())) {
	            // One attribute table is passed down the whole recursion and cleared on entry to
	            // every node.
	            attribs.clear();
	            NamedNodeMap map;
	            NodeList nodeList;
		        ElementEvent e = new ElementEvent (this);
		        String nodeName = rootNode.getNodeName();
		        String id, name, value;
		        
		        // Reference elements are expanded. The reference's own attributes, except refid,
		        // go in first, and navigateRefNodeAndNotify adds the target's attributes only
		        // where the key is absent. Example: <font-ref refid="f1" size="12"/> on <font
		        // id="f1" size="10" name="x"/> yields size=12, name=x, id=f1.
		        if (nodeName.endsWith("-ref")){
		            NamedNodeMap namedNodeList = rootNode.getAttributes();
		            Attr idNode = (Attr)namedNodeList.getNamedItem("refid");
		            id = idNode.getValue();
		            Node refNode = findRefNode(nodeName, id);
		            if ( refNode != null){
		                map = rootNode.getAttributes();
		                int numberOfAttribs = map.getLength();
		                Attr temp;
		                for (int i=0;i < numberOfAttribs;i++){
		                    temp = (Attr)map.item(i);
		                    name = temp.getName();
		                    value = temp.getValue();
	                		if (!name.equals("refid"))
	            	                attribs.put(name,value);
		                }
		                navigateRefNodeAndNotify(refNode, attribs);
		            }
		            else {
		                SureviewUtilities.trace("Unresolved component reference : "+nodeName);		                
		            }
		        } else {
	                map = rootNode.getAttributes();
	                int numberOfAttribs = map.getLength();
		
	                String newID;
	                boolean useThisNode=true;
	                // An id-less element is given the id it inherited during traversal.
	                if (map.getNamedItem("id") == null){
	                    newID = (String)noIDNodes.get(rootNode);
	                    attribs.put("id",newID);
	                }else {
	                    // A replaced definition is not notified itself. Navigation moves to the
	                    // current node stored under the id with the 11-character "svReplaced-"
	                    // prefix removed, e.g. "svReplaced-ok" becomes "ok".
	                    if (map.getNamedItem("id").getNodeValue().startsWith("svReplaced-")){
	                        useThisNode=false;
	                        Hashtable tempTable = (Hashtable)partsTable.get(nodeName);
	                        if (tempTable!=null){
	                            String tempid = map.getNamedItem("id").getNodeValue();
	                            tempid = tempid.substring(tempid.indexOf("svReplaced-")+11);
	                            Node replacementNode = (Node)tempTable.get(tempid);
	                            if (replacementNode!=null)
	                                navigateNodeAndNotify(replacementNode,attribs);
	                        }
	                    }
	                }
	                if (useThisNode){
		                Attr temp;
		                for (int i=0;i < numberOfAttribs;i++){
		                    temp = (Attr)map.item(i);
		                    name = temp.getName();
		                    value = temp.getValue();
			                attribs.put(name,value);
		                }            	                
		                e.setAttribList(attribs);
				        e.setElementType(nodeName);
				        nodeList = rootNode.getChildNodes();
				        // The element value is the trimmed first text child, so whitespace before
				        // a child element gives "" rather than later text.
				        for (int i = 0;i < nodeList.getLength();i++){
				            if (nodeList.item(i).getNodeType()
				            	 == Node.TEXT_NODE){
				                e.setElementValue(nodeList.item(i).getNodeValue().trim());
				                break;
				            }
				        }
			            
						// The element's tag is pushed before notification, so a listener calling
						// pushElementListener(listener) binds to this tag.
						ElementListener listener = (ElementListener)listenerStack.peek();
				    	tagStack.push(e.getElementType());
			            // A creator whose bound type equals this tag is popped off the stack and
			            // its createElement result is returned. If that result is not an
			            // ElementListener, the element's children are skipped.
			            if (listener instanceof ElementCreator){
				            if (listener.getElementType().equals((String)tagStack.peek())){
				                listenerStack.pop();
				                indent--;
					    		try {
				    				retObj = ((ElementCreator)listener).createElement(e);
					    		} catch (Throwable th1) {
									String message = "CreateElement failure -  Element Type = ["+e.getElementType()+"] Element Attribs= ["+e.getAttributes()+"]";
					    			SureviewUtilities.caught("CreateElement error"+message,th1);
					    		}
					    		if(!(retObj instanceof ElementListener))
					    		    skipThisElement=true;		            
				            } else {	
				        		// A creator bound to another tag gets an ordinary startElement
				        		// call.
				        		try {
									listener.startElement(e);
					    		} catch (Throwable th) {
						    		skipThisElement = true;
									String message = "StartElement failure -  Element Type = ["+e.getElementType()+"] Element Attribs= ["+e.getAttributes()+"]";
					    			SureviewUtilities.caught(message,th);
					    		}
				            }
			            } else {
				    		try {
								listener.startElement(e);
				    		} catch (Throwable th) {
					    		skipThisElement = true;
								String message = "StartElement failure -  Element Type = ["+e.getElementType()+"] Element Attribs= ["+e.getAttributes()+"]";
				    			SureviewUtilities.caught(message,th);
				    		}
			            }
			            // When skipping, the flag is cleared. The top listener is popped if it is
			            // bound to this tag, and tagStack is popped before returning, so both
			            // stacks stay balanced.
			            if(! listenerStack.isEmpty()){
				            if (skipThisElement){
				                skipThisElement = false;
				                listener = (ElementListener)listenerStack.peek();
			                    if (rootNode.getNodeName().equals(listener.getElementType())){
		                    		listenerStack.pop(); // listener
		    		                indent--;
			                    }
			                    tagStack.pop(); 
			                    return retObj;
				            }
					        // Only element children are visited, each with the same shared
					        // attribute table.
					        NodeList nl = rootNode.getChildNodes();
					        for (int i = 0;i < nl.getLength(); i++){
					            Node child = nl.item(i);
					            if (child.getNodeType() == Node.ELEMENT_NODE){
					                navigateNodeAndNotify(child,attribs); 
					            }
					        }
						    // End events carry the shared empty table and a null value. A listener
						    // bound to this tag is popped after its end event, which ends the
						    // scope opened by pushElementListener(listener).
						    if(! listenerStack.isEmpty()){
						        listener = (ElementListener)listenerStack.peek();
						        e.setAttribList(emptyAttribs);
						        e.setElementValue((String)null);
					    		try {
									listener.endElement(e);
					    		} catch (Throwable th4) {
									String message = "EndElement failure -  Element Type = ["+e.getElementType()+"] Element Attribs= ["+e.getAttributes()+"]";
					    			SureviewUtilities.caught("CreateElement error"+message,th4);
					    		}
		                        if (rootNode.getNodeName().equals(listener.getElementType())){
	                        		listenerStack.pop(); // listener
	    			                indent--;
		                        }	
						    }
						}
				        // This pop balances the push made before the listener was notified.
				        tagStack.pop(); 
	                }
			    }
		    }
		} catch (Throwable th) {
	    	SureviewUtilities.trace("Exception SureviewParser.navigateNodeAndNotify()");
	    	SureviewUtilities.trace(" -------> node = ["+rootNode.getNodeName()+"]");
            if (attribs != null){
                Enumeration enumeration = attribs.keys();
                while(enumeration.hasMoreElements()){
    	            String key = (String)enumeration.nextElement();
	                SureviewUtilities.trace(" -------> attribute ["+key+"] = ["+(String)attribs.get(key)+"]");
                }
            }
	        SureviewUtilities.caught("Exception SureviewParser.navigateNodeAndNotify()",th);
		}
		return retObj;
    }

    /**
     * The previous checks are not executed by this method!!!!!
     * @param rootNode
     * @param attributes
     */
    protected void navigateRefNodeAndNotify(Node rootNode, Hashtable attributes){

    	// Notifies the listener about the element a reference points to, using the attributes
    	// already collected from the reference. It does not clear the attribute table, follow
    	// svReplaced- ids or call createElement. A failing startElement here does not set
    	// skipThisElement, though a listener's skipElement call still takes effect.
    	try {
		    if (!(listenerStack.isEmpty())) {
		    	ElementEvent e = new ElementEvent (this);
		    	String nodeName = rootNode.getNodeName();
		    	e.setElementType(nodeName);
		    	NodeList nodeList = rootNode.getChildNodes();
		    	for (int i = 0;i < nodeList.getLength();i++){
		    		if (nodeList.item(i).getNodeType()	== Node.TEXT_NODE){
		    			e.setElementValue(nodeList.item(i).getNodeValue().trim());
		    			break;
		    		}
		    	}
		    	NamedNodeMap map = rootNode.getAttributes();
		    	int numberOfAttribs = map.getLength();
		    	Attr temp;
		    	String name, value, newID;
		    	for (int i=0;i < numberOfAttribs;i++){
		    		temp = (Attr)map.item(i);
		    		name = temp.getName();
		    		value = temp.getValue();
		    		// Attributes already set by the reference take precedence over the target's.
		    		if (!attributes.containsKey(name))
		    			attributes.put(name,value);
		    	}
		    	// A target registered without an id is given its inherited id.
		    	if (map.getNamedItem("id") == null){
		    		newID = (String)noIDNodes.get(rootNode);
		    		attributes.put("id",newID);
		    	}
		    	e.setAttribList(attributes);
		    	ElementListener listener = (ElementListener)listenerStack.peek();
		    	tagStack.push(e.getElementType());
	    		try {
	    			listener.startElement(e);
	    		} catch (Throwable th2) {
	    			String message = "StartElement failure -  Element Type = ["+e.getElementType()+"] Element Attribs= ["+e.getAttributes()+"]";
	    			SureviewUtilities.caught("CreateElement error"+message,th2);
	    		}
	    		if(! listenerStack.isEmpty()){
	    			if (skipThisElement){
	    				skipThisElement = false;
	    				listener = (ElementListener)listenerStack.peek();
	    				if (rootNode.getNodeName().equals(listener.getElementType())){
	    					listenerStack.pop(); // listener
	    					indent--;
	    				}
	    				tagStack.pop(); 
	    				return;
	    			}
	    			// Each child call clears the shared table on entry, so the merged reference
	    			// attributes do not survive past the first child element.
	    			NodeList nl = rootNode.getChildNodes();
	    			for (int i = 0;i < nl.getLength(); i++){
	    				Node child = nl.item(i);
	    				if (child.getNodeType() == Node.ELEMENT_NODE)
	    					navigateNodeAndNotify(child,attributes); 
	    			}
	    			if(! listenerStack.isEmpty()){
	    				listener = (ElementListener)listenerStack.peek();
	    				e.setAttribList(emptyAttribs);
	    				e.setElementValue((String)null);
	    				try {
	    					listener.endElement(e); 
	    				} catch (Throwable th5) {
	    					String message = "EndElement failure -  Element Type = ["+e.getElementType()+"] Element Attribs= ["+e.getAttributes()+"]";
	    					SureviewUtilities.caught("CreateElement error"+message,th5);
	    				}
	    				if (rootNode.getNodeName().equals(listener.getElementType())){
	    					listenerStack.pop(); // listener
	    					indent--;
	    				}	
	    			}
	    		}
	    		// Pops the tag pushed above, whether or not listeners remain; the skip path pops
	    		// earlier and returns.
	    		tagStack.pop(); 
		    }
  		} catch (Throwable th) {
	    	SureviewUtilities.trace("Exception SureviewParser.navigateRefNodeAndNotify()");
	    	SureviewUtilities.trace(" -------> node = ["+rootNode.getNodeName()+"]");
            if (attributes != null){
	            Enumeration enumeration = attributes.keys();
                while(enumeration.hasMoreElements()){
    	            String key = (String)enumeration.nextElement();
	                SureviewUtilities.trace(" -------> attribute ["+key+"] = ["+(String)attributes.get(key)+"]");
                }
            }
	        SureviewUtilities.caught("Exception SureviewParser.navigateRefNodeAndNotify()", th);
  		}
    }
    
	/**
	 * Maps a reference tag and id to the registered target. Example: ("font-ref", "f1") looks up
	 * partsTable["font"]["f1"]. It returns null, with a trace, when the type or the id is missing.
	 */
	protected Node findRefNode(String nodeName, String id){

	    String nodeType = null;
	    Hashtable elements;
	    Node retNode = null;
	    nodeType = nodeName.substring(0,nodeName.indexOf("-ref"));
	    elements = (Hashtable) partsTable.get(nodeType);

	    if (elements != null) {
	        retNode = (Node) elements.get(id);
	    } else {
	    	SureviewUtilities.trace("The nodeType "+nodeType+" was not found in the table.");
	    }
    	if (retNode == null) {
	        SureviewUtilities.trace("The node with id = "+id+" was not found in the table.");
	    }
		return retNode;
	}

	/**
	 * Detaching the node removes it from later navigation and from the file printNewFile writes.
	 */
	protected void removeRefIDFromTree(Node removeNode){
	    Node parentNode = removeNode.getParentNode();
	    parentNode.removeChild(removeNode);
	}

	/**
	 * Rewrites the id attribute in place, so navigation redirects to the newer definition and
	 * printNewFile writes the prefixed id. An element without an id is left unchanged.
	 */
	protected void markAsReplaced(Node replacedNode){
	    NamedNodeMap map = replacedNode.getAttributes();
	    Node idNode = map.getNamedItem("id");
	    if (idNode != null){
	        SureviewUtilities.trace("Element type ["+replacedNode.getNodeName()+"] id = ["+idNode.getNodeValue()+"] has been redefined. ");
	    	idNode.setNodeValue("svReplaced-"+idNode.getNodeValue());
	    }
	}
	
	/**
	 * Writes each registered tag and its ids to standard error for diagnostics.
	 */
	public void printTables(){
	    System.err.println("----------> Hash Table Contents <-------------");
	    Enumeration enumeration = partsTable.keys();
	    while(enumeration.hasMoreElements()){
	        String partName = (String)enumeration.nextElement();
	        System.err.println("   Part : "+partName);
	        Hashtable temp = (Hashtable)partsTable.get(partName);
	        Enumeration another = temp.keys();
		    while (another.hasMoreElements()){
		        String name = (String)another.nextElement();
		        System.err.println("          ID : "+name);
		    }
	    }
	}
	
	/**
	 * Entry point for navigation. It pushes the listener bound to componentType and notifies it
	 * from the component found by id. If the component is missing, the listener is popped again.
	 * The result is the createElement object when the listener creates that element.
	 */
	public synchronized Object pushElementListener(ElementListener listener, String componentID, String componentType){
	    indent++;
	    Object retObj = null;
        skipThisElement=false;
	    if (listenerStack == null){
	        listenerStack = new Stack();
	    }
	    listenerStack.push(listener);
	    listener.setElementType(componentType);
	    StringBuffer success = new StringBuffer();
	    retObj = navigateTree(componentID, componentType, success);
	    // The buffer holds exactly "false" only when navigateTree found no such component.
	    if (success.toString().equals("false")){
		    SureviewUtilities.trace("The element type = "+componentType+", id = "+componentID+ " does not exist in the XML configuration.");
	        popElementListener();
	    }
	    // post navigate checks
  	    skipThisElement=false;
	    return retObj;
	}
	
	/**
	 * For a listener to call while handling startElement; navigation then skips the current
	 * element's children and its end event.
	 */
	public void skipElement(){
	    skipThisElement=true;
	}
	
	/**
	 * Binds the listener to the tag currently being notified, so it receives that element's
	 * children and end event and is popped when the element ends. It must be called during
	 * navigation, because peek on an empty tagStack throws EmptyStackException.
	 */
	public synchronized void pushElementListener(ElementListener listener){
	    indent++;
	    if (listenerStack == null){
	        listenerStack = new Stack();
	    }
	    listenerStack.push(listener);
	    listener.setElementType((String)tagStack.peek());
	}
	
	/**
	 * Does nothing when no listener is on the stack.
	 */
	public synchronized void popElementListener(){
	    if (listenerStack == null){
	        listenerStack = new Stack();
	    }
	    if (!listenerStack.empty()){
    	    ElementListener listener = (ElementListener)listenerStack.pop();
		    indent--;
	    }
	}
	
	/**
	 * Serializes configTree as indented UTF-8 XML with a declaration. Failures are logged and
	 * printed, not rethrown.
	 */
	public void printNewFile(String resultFile){
	    try {
			PrintWriter out = new PrintWriter (new OutputStreamWriter(new FileOutputStream(resultFile), "UTF-8"));
		    OutputFormat outputFmt = new OutputFormat(configTree, "UTF-8", true);
		    outputFmt.setOmitXMLDeclaration(false);
		    XMLSerializer ser = new XMLSerializer(out, outputFmt);
		    ser.serialize(configTree);
		    out.close();
		} catch (IOException ioex) {
		        SureviewUtilities.trace ("IOException : "+ioex.getMessage());
		        ioex.printStackTrace();
		} catch (Throwable th){
		    SureviewUtilities.trace ("ERROR in SureviewParser.printNewFile : "+th.getMessage());
		    th.printStackTrace();
		}
	}
	
	/**
	 * Returns the ids registered for a tag, including inherited ids of id-less elements, or null
	 * when the tag is unknown.
	 */
	public Enumeration getComponentIDs(String componentType){
	    Enumeration enumeration = null;
	    if (partsTable.containsKey(componentType)){
	        Hashtable temp = (Hashtable)partsTable.get(componentType);
	        enumeration = temp.keys();
	    }
	    
	    return enumeration;
	}
	
	/**
	 * Stand-alone mode validates a file against a schema and writes the indexed tree to a new
	 * file. It exits with 0 after printing usage or on success, and with -100 on any failure.
	 */
	public static void main(String [] args){
		if (args.length != 3) {
			System.err.println("\nusage : SureviewParser <baseFile> <newFile> <schemaFile>");
			System.err.println("\nWhere : baseFile   - the original configuration file. This file ");
			System.err.println("                     must be in the current directory.  ");
			System.err.println("        newFile    - the file to be created.");
			System.err.println("        schemaFile - the file used to validate the xml.");
			System.exit(0);
		} else {
		    try{
		        runningStandAlone = true;
		        // Setting schemaName first stops the constructor from reading it from the
		        // properties.
		        schemaName = args[2];
		        SureviewParser sp = new SureviewParser(args[0]);
		        sp.printNewFile(args[1]);
		        System.exit(0);
		    } catch (Throwable ex) {
		        ex.printStackTrace();
		        System.exit(-100);
		    }
		}
	}
	
	
	// ************************ Variables and Attributes of the Class ************************************************
	
	protected Stack listenerStack = null; // This is rather private
	protected boolean buildingTree = false;
	protected boolean notifyingListeners = false;
	protected Document currentTree = null;

	/**
	 * During traverseTree, its top is the id that the next id-less element inherits.
	 */
	protected Stack idStack = null;
	/**
	 * Tags of the elements currently being notified, innermost on top;
	 * pushElementListener(listener) reads it to bind the listener.
	 */
	public Stack tagStack = null;
	protected static Hashtable noIDNodes = null;
	/**
	 * Shared attribute table given to every end event.
	 */
	protected Hashtable emptyAttribs = new Hashtable();
	protected String indentStr = new String("                                                                                                     ");
	/**
	 * Tracks listenerStack depth: each push increments it and each pop decrements it.
	 */
	protected int indent = 0;
}
