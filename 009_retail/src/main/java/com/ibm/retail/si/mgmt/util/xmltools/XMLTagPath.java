package com.ibm.retail.si.mgmt.util.xmltools;

import com.ibm.retail.si.mgmt.Version;

import java.io.CharArrayWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This base class provides features and functions to
 * support parsing XML tag paths. Subclasses are meant to 
 * override the get{element}Data functions to provide the 
 * desired functionality for setting or getting data at the
 * specified tag location.  
 * Activation is controlled by the XMLTagPathSkip class.
 * When parsing starts, if we don't have a match in the 
 * pathTracks hash table, then we push the shared XMLTagPathSkip 
 * object on the stack and return. Unmatched elements are then
 * handled only by XMLTagPathSkip start and endElement.
 * If we do have a match, then we activate
 * the new object found in the pathTracks hash table.
 *
 * @see XMLTagPathSkip
 */
public class XMLTagPath
{
	/**
	 * Shared with every path tree, because it is static. Its own pathTracks table stays empty
	 * because it only pushes and pops.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 *	Hashtable used to store individual path tracks.
	 *  @serial
	*/
	private Hashtable pathTracks;
	/**
	 *	Shared XMLTagPathSkip object for all skip operations.
	*/
	private static XMLTagPathSkip skip;
	/**
	 *	The root alias assigned to this tree. This will
	 *  be null unless an alias was set with setAliasRoot.
	*/
	private String aliasRoot;
	/**
	 *	The root name the alias maps to. This will
	 *  be null unless an alias was set with setAliasRoot.
	*/
	private String realRoot;

	/**
	 * One skip instance is enough because XMLTagPathSkip keeps no per-element state. Every
	 * unmatched element in every tree pushes this same object.
	 */
	static
	{
		skip = new XMLTagPathSkip();
	}
	
	public XMLTagPath()
	{
		pathTracks = new Hashtable();
	}
	
	/**
	 * Add a new path track to the tree.
	 *
	 * @param tagName the new path track key value
	 * @param childTagPath the childTrack to add 
	 */
	public void addTagPath(String tagName, XMLTagPath childTagPath)
	{
		// Splits a slash path into nested nodes. For example, "a/b/c" creates or reuses plain
		// XMLTagPath nodes for "a" and "b", then stores childTagPath under "c". A leading slash is
		// dropped, so "/a/b" is handled as "a/b". Adding the same leaf name again replaces the
		// earlier handler. A null tagName or childTagPath throws, because Hashtable rejects nulls.
		int slashOffset;
		String topTagName;
		String remainderOfTagName;
		XMLTagPath parentTagPath;
		
		if (SaxReader.getSaxReaderLog().isTraceEnabled())
		{
			SaxReader.getSaxReaderLog().trace("XMLTagPath: adding tag path for: " + tagName);
		}

		slashOffset = tagName.indexOf("/");
		
		if (slashOffset < 0) // if there's no slash
		{
			//set the element content handler(ech)
			pathTracks.put(tagName, childTagPath);
		} else {
			if (slashOffset == 0)
			{
				//slash was in position 0, strip first token
				addTagPath(tagName.substring(1), childTagPath);
			} else {
				topTagName = tagName.substring(0, slashOffset);
				remainderOfTagName = tagName.substring(slashOffset + 1);
				// see if tag already exists
				parentTagPath = (XMLTagPath)pathTracks.get(topTagName);
				
				// Reusing an existing intermediate node lets several paths share a prefix, such as
				// "a/b" and "a/c".
				if (parentTagPath == null) //if tag doesn't exist, create new one
				{
					parentTagPath = new XMLTagPath();
					pathTracks.put(topTagName, parentTagPath);
				}
				parentTagPath.addTagPath(remainderOfTagName, childTagPath);
			}
		}
	}
	
	/**
	 * Assign a root alias to the top root object. Sending
	 * a null for the root alias disables alias checking.
	 * 
	 * @param passedAliasRoot the alias to allow
	 * @param passedRealRoot the root name to map the alias to
	 */
	public void setAliasRoot(String passedAliasRoot, String passedRealRoot)
	{
		// The alias is checked only by this instance, and only when the direct name lookup fails.
		aliasRoot = passedAliasRoot;
		realRoot = passedRealRoot;
	}

	/**
	 * Get a list of all tag names that are children of this tag.
	 * @return A string containing all elements at this level or below
	 */
	public String dumpTagPathChildren()
	{
		// Entries are listed depth-first in Hashtable enumeration order, not in the order they
		// were added. The index counts only within each level.
		StringBuffer outString = new StringBuffer();
		String keyVal;
		int numPaths;
		Enumeration e;
		XMLTagPath childTag;

		outString = new StringBuffer();
		numPaths = pathTracks.size();
		e = pathTracks.keys();
		for (int i = 0; i < numPaths; i++)
		{
			keyVal = (String) e.nextElement();
			childTag = (XMLTagPath) pathTracks.get(keyVal);
			outString.append("Element : " + keyVal + " Level Rel Index: " + String.valueOf(i) + "\n");
			outString.append(childTag.dumpTagPathChildren());
		}
		return outString.toString();
	}

	/**
	 * Process an element. 
	 * @param nameSpaceURI The Namespace URI, or the empty string if the element has no Namespace URI or if Namespace processing is not being performed. 
	 * @param localName  The local name (without prefix), or the empty string if Namespace processing is not being performed. 
	 * @param qName The qualified name (with prefix), or the empty string if qualified names are not available. 
	 * @param elemAttrib The attribute set attached to the element (if any). This may be empty if no attributes are present. 
	 * @param TagPathStack The path stack used to track the current location in the tag tree
	 */
	public void startElement(String nameSpaceURI, String localName, String qName, Attributes elemAttrib, Stack TagPathStack) throws SAXException
	{
		XMLTagPath tagPath;

		if (SaxReader.getSaxReaderLog().isTraceEnabled())
		{
			SaxReader.getSaxReaderLog().trace("XMLTagPath: processing a start element event: " + localName);
		}

		// Matching uses localName only. Without namespace processing localName is empty, so only a
		// path registered under "" could match.
		tagPath = (XMLTagPath) pathTracks.get(localName);

		// if no tag was found, check to see if it matches alias
		if (tagPath == null && aliasRoot != null && localName.equals(aliasRoot))
		{
			if (SaxReader.getSaxReaderLog().isTraceEnabled())
			{
				SaxReader.getSaxReaderLog().trace("XMLTagPath: processing an alias root element: " + aliasRoot);
			}
			tagPath = (XMLTagPath) pathTracks.get(realRoot);
		}

		// An unmatched element pushes the shared skip object. Its children then reach the skip's
		// own startElement, so the whole subtree is ignored.
		if (tagPath == null)
		{
			if (SaxReader.getSaxReaderLog().isTraceEnabled())
			{
				SaxReader.getSaxReaderLog().trace("XMLTagPath: pushing a skip on the path stack.");
			}
			TagPathStack.push(skip);
		} else {
			// call the preprocessing code for the current tag path
			doParentToChildTransitionPreProcessing();
			// call the element attibute code for the new tag path 
			tagPath.getElementAttributes(nameSpaceURI, localName, qName, elemAttrib);
			if (SaxReader.getSaxReaderLog().isTraceEnabled())
			{
				SaxReader.getSaxReaderLog().trace("XMLTagPath: pushing tag element on the path stack: " + localName);
			}
			TagPathStack.push(tagPath);
		}
	}

	/**
	 * Finish an element and pop it off the path stack. 
	 * @param nameSpaceURI The Namespace URI, or the empty string if the element has no Namespace URI or if Namespace processing is not being performed. 
	 * @param localName  The local name (without prefix), or the empty string if Namespace processing is not being performed. 
	 * @param qName The qualified name (with prefix), or the empty string if qualified names are not available. 
	 */
	public void endElement(String nameSpaceURI, String localName,
		String qName, CharArrayWriter elemContents,
		Stack TagPathStack) throws SAXException
	{
		XMLTagPath activeTagPath;

		if (SaxReader.getSaxReaderLog().isTraceEnabled())
		{
			SaxReader.getSaxReaderLog().trace("XMLTagPath: processing an end element event: " + localName);
		}

		// call the element end code for the element data
		getElementData(nameSpaceURI, localName, qName, elemContents);
		if (SaxReader.getSaxReaderLog().isTraceEnabled())
		{
			SaxReader.getSaxReaderLog().trace("XMLTagPath: poping tag element off the path stack: " + localName);
		}
		TagPathStack.pop();

		//now recheck the top of the stack to see if we moved up in hierarchy
		activeTagPath = (XMLTagPath) TagPathStack.peek();
		if (activeTagPath != null)
		{
			// The new top may be the shared skip object, whose post-processing does nothing.
			activeTagPath.doChildToParentTransitionPostProcessing();
		}
	}
	
	/**
	 * Callback stub overidden in sub-classes.
	 */
	public void doParentToChildTransitionPreProcessing()
	{
	}

	/**
	 * Callback stub overidden in sub-classes.
	 */
	public void doChildToParentTransitionPostProcessing()
	{
	}

	/**
	 * Callback stub overidden in sub-classes.
	 */
	public void getElementAttributes(String nameSpaceURI, String localName, String qName, Attributes elemAttrib) throws SAXException
	{
	}

	/**
	 * Callback stub overidden in sub-classes.
	 */
	public void getElementData(String nameSpaceURI, String localName,
		String qName, CharArrayWriter elemContents) throws SAXException
	{
	}
} //end of XMLTagPath class
