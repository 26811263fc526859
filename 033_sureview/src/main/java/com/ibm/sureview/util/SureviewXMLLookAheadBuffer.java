package com.ibm.sureview.util;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.resource.SVProperties;

import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Stack;
import java.util.Vector;

public class SureviewXMLLookAheadBuffer {

   private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft "
      + "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 "
      + "(c) Copyright Examplesoft 2002, 2003 "
      + " All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Examplesoft.";

public SureviewXMLLookAheadBuffer(InputStream inStream)
{
	currentInputStream = inStream;
    tokenizer = new SureviewXMLTokenizer(currentInputStream);
    bufferStack = new Stack();
    currentBuffer = new Vector();
}

/**
* Fills the current buffer until it holds the token at index,
* replacing include tags with the tokens of the included file.
*/
protected String tokenAt(int index) throws ArrayIndexOutOfBoundsException {


	Vector tempVector = new Vector();

    // The buffer is filled until index exists. Include tags are replaced by the tokens of the
    // included file, and the wrapper tags of included files are dropped.
    while (index >= currentBuffer.size()) {
		String token = tokenizer.nextToken();
        if(token.equals("<"))
        {
			tempVector.addElement(token);
			token = tokenizer.nextToken();
			if(token.equals("include")){
				tempVector.addElement(token);
				while(!token.equals(">")){
					token = tokenizer.nextToken();
					tempVector.addElement(token);
				}

				//CHECK THE ATTRIBUTES TO SEE IF THIS IS A CONDITIONAL INCLUDE
				if(tempVector.indexOf("=") != tempVector.lastIndexOf("=")){

					Hashtable attribs = getAttributesFromBuffer(tempVector);
					String newFile = getConditionalIncludeFileName(attribs);
					if(newFile != null){
						// The current tokenizer is saved so that reading goes back to it when the
						// included file reaches end of stream.
						bufferStack.push(tokenizer);

						//attempt to get a filestream based on the file name.
						//if we fail to get a stream open the original file stream.
						//if we open a new stream push that token buffer on the stack.
						//and continue parsing.


						currentInputStream = getClass().getResourceAsStream(newFile);
						if(currentInputStream != null){

							URL tempURL = getClass().getResource(newFile);
	             			SureviewUtilities.trace(" Opening new conditional include file " +newFile+ " and continuing....");
	             			SureviewUtilities.trace("      " +newFile+ " - system resource = [" +tempURL+"]");
							// the stand-alone layout check runs without an application
							if (SureviewApplication.getInstance() != null)
								SureviewApplication.getInstance().fireSureviewParserEvent(newFile);
							tokenizer = new SureviewXMLTokenizer(currentInputStream);
						}
						else{
							SureviewUtilities.trace("Could not open the XML include file "+newFile);
							//POP INSTEAD WHICH WILL RETREIVE THE ORIGINAL STREAM AND ALLOW THE CODE TO BREAK ON AN EXISITING FILE
							tokenizer = (SureviewXMLTokenizer)bufferStack.pop();
						}
						tempVector.removeAllElements();
					}
					// DROP THE TOKENS OF THE INCLUDE TAG
					// AND JUST START CALLING THE NEXT TOKEN
					tempVector.removeAllElements();
				}
				else{

					//STANDARD - UNCONDITIONAL INCLUDE
					String fileName = getFileNameFromBuffer(tempVector);
					bufferStack.push(tokenizer);

					//attempt to get a filestream based on the file name.
					//if we fail to get a stream open the original file stream.
					//if we open a new stream push that token buffer on the stack.
					//and continue parsing.

					currentInputStream = getClass().getResourceAsStream(fileName);
					if(currentInputStream != null){

						URL tempURL = getClass().getResource(fileName);
	             		SureviewUtilities.trace(" Opening new include file " +fileName+ " and continuing....");
	             		SureviewUtilities.trace("      " +fileName+ " - system resource = [" +tempURL+"]");
						// the stand-alone layout check runs without an application
						if (SureviewApplication.getInstance() != null)
							SureviewApplication.getInstance().fireSureviewParserEvent(fileName);
						tokenizer = new SureviewXMLTokenizer(currentInputStream);
					}
					else{
						SureviewUtilities.trace("Could not open the XML include file "+fileName);
						//POP INSTEAD WHICH WILL RETREIVE THE ORIGINAL STREAM AND ALLOW THE CODE TO BREAK ON AN EXISITING FILE
						tokenizer = (SureviewXMLTokenizer)bufferStack.pop();
					}
					tempVector.removeAllElements();
  				}
			}
			else
			{
				// The jgui opening tag is skipped only inside an included file, which keeps the
				// single root element of the outermost document.
				if (token.equals("jgui") && !bufferStack.empty()){
					while(!token.equals(">")){
						token = tokenizer.nextToken();
					}
					tempVector.removeAllElements();
					continue;
				}
			    if(token.equals("/")){
					tempVector.addElement(token);
					token = tokenizer.nextToken();
					if (token.equals("jgui") && !bufferStack.empty()){
						while(!token.equals(">")){
							token = tokenizer.nextToken();
						}
						tempVector.removeAllElements();
						// Two blank tokens are put in place of the closing jgui tag of an included
						// file.
						currentBuffer.addElement(" ");
						currentBuffer.addElement(" ");
						continue;
					}
					tempVector.addElement(token);
					Enumeration enumeration = tempVector.elements();
					while(enumeration.hasMoreElements())
					{
						currentBuffer.addElement(enumeration.nextElement());
					}
					continue;
				}
				// The XML declaration of an included file is dropped, since only one declaration
				// may appear.
				if(token.equals("?") && !bufferStack.empty()){
					while (!token.equals(">")){
						token = tokenizer.nextToken();
					}
					tempVector.removeAllElements();
					continue;
				}
				// The pending "<" and any tokens after it replace the buffer contents; this
				// assumes the buffer held no unread tokens before this point.
				currentBuffer = (Vector)tempVector.clone();
				currentBuffer.addElement(token);
			}
		}
		else{
			currentBuffer.addElement(token);
		}
	}
    return (String) currentBuffer.elementAt(index);
}
/**
* This fuction parses a vector of values from a partial XML tag
* and pulls the first ("file") attribute value from it.
*/
protected String getFileNameFromBuffer(Vector vec)
{
	int index = vec.indexOf("\"");
	String temp;
	String retString = new String();

	// If there is no quote, index is -1 and the loop starts at 0, joining every token. A leading
	// '/' is added because getResourceAsStream resolves names without one relative to this class's
	// package.
	for (int i=index+1; i<vec.size();i++)
	{
		temp = (String)vec.elementAt(i);
		if (temp.equals("\"")){break;}
 		retString = retString + temp;
 	}
 	if (!retString.startsWith("/")){
 		retString = "/"+retString;
 	}
 	return(retString.trim());
}
/**
* This fuction parses a vector of values from a partial XML tag
* and returns a hashtable of attribute names to attribute values.
*/
protected Hashtable getAttributesFromBuffer(Vector vec)
{
	Hashtable ret = new Hashtable();
	Vector workingVector = vec;
	// This changes the caller's vector in place. Everything up to and including "include" is
	// removed.
	int includeIndex = workingVector.indexOf("include");
	for (int i=0; i<=includeIndex;i++){
		workingVector.removeElementAt(0);
	}
	/*
	// GET EACH ATTRIB FROM THE PASSED IN VECTOR
	// WE CAN MAKE THIS CHEAP SINCE WE KNOW WE HAVE
	// THE EXACT TOKENS FOR THE INCLUDE TAG WITH NO
	// EXTRA WHITESPACE TO WORRY ABOUT
	*/

	int firstIndex = workingVector.indexOf("=");
	int lastIndex = workingVector.lastIndexOf("=");
	// Each pass takes one name="value" pair off the front of the vector, until no '=' is left.
	while(lastIndex != -1){
		String attributeName = new String();
		String attributeValue = new String();
		for(int i = 0; i < firstIndex; i++){
			attributeName = attributeName + workingVector.firstElement();
			workingVector.removeElementAt(0);
		}


		//then take elements out until you get past the opening "
		firstIndex = workingVector.indexOf("\"");
		for(int i = 0; i <= firstIndex; i++){
			workingVector.removeElementAt(0);
		}
		//then take attribute value until you find next "

		firstIndex = workingVector.indexOf("\"");
		for(int i = 0; i < firstIndex; i++){
			attributeValue = attributeValue + workingVector.firstElement();
			workingVector.removeElementAt(0);
		}
		//since attribute value was extracted the closing " will be at the beginning of the vector
		workingVector.removeElementAt(0);
		ret.put(attributeName, attributeValue);

		firstIndex = workingVector.indexOf("=");
		lastIndex = workingVector.lastIndexOf("=");
	}
	return(ret);
}

/**
* This fuction checks whether all of the attributes specified on a
* conditional include tag match the command line properties, and returns
* the include file name if they do, otherwise null.
*/
protected String getConditionalIncludeFileName(Hashtable ht)
{
	String fileName = null;
	Properties commandProps = SVProperties.getCommandLineProperties();
	Enumeration enumeration = ht.keys();
	while(enumeration.hasMoreElements()){
		String key = (String)enumeration.nextElement();
		// The file attribute names the file; every other attribute must equal the command-line
		// property of the same name, or the include is skipped.
		if(key.trim().equals("file"))
		{
			fileName = (String)ht.get(key);
			if(!fileName.startsWith("/")){
				fileName = "/"+fileName;
			}
			//just continue - processing is not finished yet
			continue;
		}
		String XMLproperty = (String)ht.get(key);
		String value = (String)commandProps.get(key.trim());
		if(value != null && value.equals(XMLproperty)){
			//just continue - processing is not finished yet
			continue;
		}
		else{
			fileName = null;
			break;
		}
    }
	return fileName;
}

public boolean moreTokens(){

	// eofReached is set once getNextByte has reached the end of the outermost stream.
	return !eofReached;
}

	/**
	* Does what it says.  Stores state about whether EOL's
	* are being filtered in the shared token buffer.
	*/
	public void filterEOL(boolean filter)
	{
	  // The constructor points currentBuffer at its own new vector, so it is only changed to a
	  // shared buffer when this is called.
	  filterEOL = filter;

	  if(filterEOL)
    	currentBuffer = eolFilterTokenBuffer;
	  else
    	currentBuffer = tokenBuffer;
	}


	/**
	* Will get the next token from your XML stream.
	* This token is capable of spawning you into the next file.
	* If there are no more tokens left it will return -1.
   	*/
	public byte getNextByte()
	{
		//TODO: THIS COULD BE OPTIMIZED TO REDUCE #OF CALLS TO TOKENAT. IF WE DO THIS
		// WE NEED TO CREATE NEW STRING AND HOLD ENOUGH MEMORY TO STORE THE BIGGEST TOKEN
		// LIKE <D:XMLCDATA/*LINESTUFF*/>. WE COULD POSSIBLY USE STRINGBUFFER AND GET LESS HEAPS

  		if ((wordBuffer == null) || (wordBuffer.length <= bufPointer))
  		{

			String newToken = tokenAt(0);


			// The tokenizer reports end of stream as the token "-1". At the outermost level this
			// becomes the byte -1; inside an include it pops back to the parent file.
			if(newToken.equals("-1")){
				currentBuffer.removeElementAt(0);
			    if(bufferStack.empty()){
				eofReached = true;
				wordBuffer = new byte[1];
				wordBuffer[0] = (byte)-1;
              }
              else{

           	 	SureviewUtilities.trace(" Closing xml file....");
           	 	tokenizer.close();
             	//THE INCLUDED FILE IS FINISHED - CLOSE AND POP THE BUFFER STACK
             	tokenizer = (SureviewXMLTokenizer)bufferStack.pop();
             	// The blank token separates the last token of the included file from the next
             	// token of the parent.
             	currentBuffer.addElement(" ");
				newToken = tokenAt(0);
				// getBytes uses the platform default charset.
				wordBuffer = newToken.getBytes();
              }
	        }
			else{
			currentBuffer.removeElementAt(0);

			wordBuffer =  newToken.getBytes();
			}

			// wordBuffer contains the byte for this token
			bufPointer = 0;
  		}

          byte ret = wordBuffer[bufPointer];
  		bufPointer++;
  		return ret;
 	}

	// Members
	protected Vector tokenBuffer = new Vector();
	protected Vector eolFilterTokenBuffer = new Vector();
	protected Vector currentBuffer;
	protected SureviewXMLTokenizer tokenizer;
   	protected Stack bufferStack;
	protected boolean eofReached = false;
	protected boolean filterEOL = false;



  	protected boolean dFile = false;

  	// The bytearray that represents the next word in an individual
  	// token in the file. This map is returned 1 byte at a time.
  	protected byte [] wordBuffer;
  	protected int bufPointer = 0;

  protected InputStream currentInputStream = null;
}
