/*
 * Picks a stream transform adapter for each inbound message by matching its content against
 * message types read from the configuration, then runs that adapter on the content. doInit reads
 * the list of message type names and parses each one's "property=value;..." string into a binary,
 * packed or text matcher, kept in configTable by name. doInteraction reads the whole content into
 * memory, and getStreamTransformAdapter tests the matchers suited to the content type until one
 * matches. findAdapter then creates or reuses the adapter named by that matcher's URI; adapters
 * are built by class name from "local" URIs and cached per URI string.
 */
package com.ibm.retail.di.service.xml;

import com.ibm.OS4690.util.PackedDecimal;
import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.net.URI;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.util.ByteTools;
import com.ibm.retail.di.util.ObjectTools;
import com.ibm.retail.di.xml.messaging.service.StreamActor;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StreamTransformActor extends StreamActor
{
	static String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2002.\n\n";

	static Log logger = LogFactory
			.getLog(StreamTransformActor.class);

	/**
	 * configTable maps each message type name to its matcher and is filled only by doInit;
	 * adapterTable is filled lazily by findAdapter.
	 */
	private Hashtable configTable;
	private Hashtable adapterTable; //uri:adapter
	

	@Override
  protected byte[] doInteraction(String aProfileId,
            MessageHeaders theRequestHeaders, InputStream theContent,
            MessageHeaders theResponseHeaders) throws Exception
   {
		// The content is read fully because matching needs the raw bytes, and a fresh stream over
		// those bytes lets the adapter read from the start.
		byte [] raw = ByteTools.getStreamAsBytes(theContent);
		StreamTransformAdapter adapter = getStreamTransformAdapter(aProfileId, theRequestHeaders, raw);
		ByteArrayInputStream rawStream = new ByteArrayInputStream(raw);
		return adapter.transform(theRequestHeaders, rawStream, theResponseHeaders);
   }

	@Override
  protected void doInit() throws Exception {
		super.doInit();
		// Names are separated by whitespace. Each name needs its own "message-type.<name>" entry,
		// and a repeated name replaces the earlier matcher.
		String messageTypes = getContextString("message-types", Context.REQUIRED);
    StringTokenizer st = new StringTokenizer(messageTypes);
    while (st.hasMoreTokens()) {
	    String messageTypeName = st.nextToken();
	    String configuration = getContextString("message-type."+messageTypeName, Context.REQUIRED);
  		configuration = configuration.trim();
			parseMessageType(messageTypeName, configuration);
    }
	}
	
	private void parseMessageType(String aMessageTypeName, String theConfiguration) throws Exception
	{
		if (null == configTable)
			configTable = new Hashtable();
		
  	// Example configuration: "type=binary;offset=4;length=2;value=AB;adapter=local:..." gives five
  	// pairs. The tokenizer skips the empty tuple left by a trailing ';', and a later duplicate key
  	// replaces an earlier one.
  	StringTokenizer tuples = new StringTokenizer(theConfiguration, ";");
  	Properties properties = new Properties();

		while (tuples.hasMoreTokens())
		{
			String tuple = tuples.nextToken().trim();
			StringTokenizer pair = new StringTokenizer(tuple, "=");
			// StringTokenizer drops empty tokens, so "key=" or a value that contains '=' fails
			// here, while "key==value" yields two tokens and passes.
			if (pair.countTokens() != 2)
				throw new RetailException("Message type tuple ["+tuple+"] must have form 'property=value'" );
			// Keys are lowercased so that lookups ignore case, but values keep their case.
			String property = pair.nextToken().toLowerCase();
			String value = pair.nextToken();
			properties.put(property, value);
		}
		
		String messageType = properties.getProperty("type");
		if (null == messageType)
			throw new RetailException("Message type is missing required property 'type'; for example, 'type=packed'" );
		
		StreamMessageType streamMessageType = buildMessageType(aMessageTypeName, messageType, properties);
		configTable.put(aMessageTypeName, streamMessageType);
	}
	
	private StreamMessageType buildMessageType(String theName, String theType, Properties theCharacteristics) throws Exception
	{
		StreamMessageType messageType = null;
		// The type name is matched ignoring case. Binary and packed types both need offset,
		// length, value and adapter, while text types need only value and adapter.
		if (theType.equalsIgnoreCase("binary")||theType.equalsIgnoreCase("packed"))
		{
			int offset = getRequiredIntProperty(theName, theCharacteristics, "offset");
			int length = getRequiredIntProperty(theName, theCharacteristics, "length");
			String value = getRequiredProperty(theName, theCharacteristics, "value");
			String adapterUri = getRequiredProperty(theName, theCharacteristics, "adapter");
			// The value string is turned into bytes with the platform default charset, so the text
			// "AB" is compared with the bytes of those two characters.
			if (theType.equalsIgnoreCase("binary"))
				messageType = new BinaryStreamMessageType(theName, offset, length, value.getBytes(), adapterUri);
			else
				messageType = new PackedStreamMessageType(theName, offset, length, value.getBytes(), adapterUri);
		}
		else if (theType.equalsIgnoreCase("text"))
		{
			String value = getRequiredProperty(theName, theCharacteristics, "value");
			String adapterUri = getRequiredProperty(theName, theCharacteristics, "adapter");
			messageType = new TextStreamMessageType(theName, value, adapterUri);
		}
		else
		{
			throw new RetailException("Unrecognized message type: "+theType);
		}
 		if (logger.isDebugEnabled()) 
 			logger.debug("built message type [" + theName + "/" + theType + "]");
		return messageType;
	}

	private String getRequiredProperty(String theMessageType, Properties theProperties, String theKey) throws Exception
	{
		String value = theProperties.getProperty(theKey);
		if (null == value)
			throw new RetailException("Required property ["+theKey+"] is missing from the "
				+"configuration for message type ["+theMessageType+"]" );
		return value;
	}

	private int getRequiredIntProperty(String theMessageType, Properties theProperties, String theKey) throws Exception
	{
		String value = getRequiredProperty(theMessageType, theProperties, theKey);
		try
		{
			return Integer.parseInt(value);
		}
		catch (NumberFormatException nfE)
		{
			throw new RetailException("Property ["+theKey+"] must be an integer in the "
				+"configuration for message type ["+theMessageType+"]" );
		}
	}
	
  protected StreamTransformAdapter getStreamTransformAdapter(
            String aProfileId, MessageHeaders theRequestHeaders, byte [] raw)
            throws Exception
    {
		String contentType = theRequestHeaders.getHeaderField(MessageHeaders.getContentTypeFieldName());
		if (null == contentType)
			contentType = SoapUtil.getBinaryMimeType();
		// A missing Content-Type is treated as binary when choosing matchers.
		boolean isBinary = contentType.equals(SoapUtil.getBinaryMimeType());

		if (configTable != null)
		{
			// Hashtable enumeration order is not the configured order, so when several types
			// match, the configuration does not decide which one wins.
			for (Enumeration e = configTable.elements(); e.hasMoreElements(); ) 
			{
				StreamMessageType messageType = (StreamMessageType) e.nextElement();
				// Packed types pass the binary test because they extend the binary class, and text
				// types are tried only for non-binary content.
				if ((isBinary && messageType instanceof BinaryStreamMessageType) ||
						(!isBinary && messageType instanceof TextStreamMessageType))
				{
			 		if (logger.isDebugEnabled()) 
			 			logger.debug("trying message type [" + messageType.name + "]");
					if (raw != null && messageType.matches(raw)) 
					{
				 		if (logger.isDebugEnabled()) 
				 			logger.debug("matched inbound message to type [" + messageType.name + "]");
						return findAdapter(messageType.adapterUri);
					}
				}
			}
		}
		// Reached when nothing matches, which includes the case where doInit configured no types.
		throw new RetailException("Inbound message does not match any configured types: cannot transform");  
    }
	
	private StreamTransformAdapter findAdapter(String aUri) throws Exception
	{
		
		// The table is created on first use, so the first lookup always builds an adapter. Later
		// lookups with the same URI string reuse the cached adapter, which every message type
		// naming that URI shares.
		if (null == adapterTable)
			adapterTable = new Hashtable();
		else
		{
			Object adapter = adapterTable.get(aUri);
			if (adapter != null)
			{
		 		if (logger.isDebugEnabled()) 
		 			logger.debug("using cached stream transform adapter [" + aUri + "]");
				return (StreamTransformAdapter) adapter;
			}
		}

		URI adapterUri = new URI(aUri);
		StreamTransformAdapter adapter = createStreamTransformAdapter(adapterUri);
		adapterTable.put(aUri, adapter);

 		if (logger.isDebugEnabled()) 
 			logger.debug("created new stream transform adapter [" + aUri + "]");
		return adapter;
	}

	class StreamMessageType
	{
		public String name;
		public String adapterUri;

		StreamMessageType(String aName,String theAdapterUri)
		{
			name = aName;
			adapterUri = theAdapterUri;
		}
		
		/**
		 * The base type never matches, so each usable type overrides this method.
		 */
		boolean matches(byte [] raw)
		{
			return false;
		}

		boolean matchBytes(byte[] source, int srcOffset, byte[] target, int tgtOffset, int length)
		{
			boolean matches=true;
			
			// Identical arrays, including two nulls, match without any check of offsets.
			if (source==target)
				return true;

			if ((null==source && target!=null) || (null==target && source!=null))
				return false;
			
			// both ranges must lie within their arrays
			if (source.length < srcOffset + length || target.length < tgtOffset + length)
				return false;

			// The loop stops at the first differing byte, and with length 0 any two non-null
			// arrays match.
			for (int i = 0; matches && i < length; i++)
			{
				 matches = (source[srcOffset+i]==target[tgtOffset+i]); 
			}
			
			return matches;
		}
	}

	class BinaryStreamMessageType extends StreamMessageType
	{
		protected int offset;
		protected int length;
		protected byte [] value;
		
		BinaryStreamMessageType(String aName, int theOffset, int theLength, byte [] theValue, String theAdapterUri)
		{
			super(aName, theAdapterUri);
			offset = theOffset;
			length = theLength;
			value = theValue;
		}
		
		@Override
		boolean matches(byte [] raw)
		{
			// Bytes offset to offset+length-1 of the message must equal the first length bytes of
			// value. With offset 4, length 2 and value "AB", bytes 4 and 5 must be 'A' and 'B',
			// and a value shorter than length never matches.
			return matchBytes(raw, offset, value, 0, length);
		}
	}

	class PackedStreamMessageType extends BinaryStreamMessageType
	{
		PackedStreamMessageType(String aName, int theOffset, int theLength, byte [] value, String theAdapterUri)
		{
			super(aName, theOffset, theLength, value, theAdapterUri);
		}
		
		@Override
		boolean matches(byte [] raw)
		{
			boolean matches=false;
			
			//convert to packed value at offset and compare
			// A message shorter than offset plus length cannot match.
			if (raw.length < offset + length)
				return false;
			// The length bytes at offset are decoded as packed decimal, and the decoded string is
			// then compared with the configured value.
			byte[] rawSubstring = new byte[length];
			System.arraycopy(raw, offset, rawSubstring, 0, length);
			String pdValue = PackedDecimal.packedDecimalToString(rawSubstring);
	 		if (logger.isDebugEnabled()) 
	 			logger.debug("matching packed decimal value against ["+pdValue+"]");
			byte[] pdValueBytes = pdValue.getBytes();
		  // Only as many bytes as the decoded string holds are compared, so the configured value
		  // must be at least that long and begin with the decoded digits.
		  matches = matchBytes(pdValueBytes, 0, value, 0, pdValueBytes.length);
		  
			return matches;
		}
	}
	
	class TextStreamMessageType extends StreamMessageType
	{
		private String value;
		
		TextStreamMessageType(String aName, String theValue, String theAdapterUri)
		{
			super(aName, theAdapterUri);
			value = theValue;
		}
		
		@Override
		boolean matches(byte [] raw)
		{
			// The whole message is decoded with the platform default charset and matches if value
			// appears anywhere in it, such as "<Tlog" inside an XML document.
			String str = new String(raw);
			boolean matches = str.indexOf(value) > -1;
			return matches;
		}
	}

	public static StreamTransformAdapter createStreamTransformAdapter (URI aURI) throws Exception
	{
		Object adapter = null;
		String aClassname = null;
		// Only the "local" scheme is accepted, compared ignoring case, and its scheme-specific
		// part is taken as the adapter class name.
		if (aURI.getScheme().equalsIgnoreCase("local"))
  	{
			aClassname = aURI.getSchemeSpecificPart();
			if (logger.isDebugEnabled())
				logger.debug("loading stream adapter [" +aClassname+"]");
			
			try
			{
				// Load failures are wrapped with the class name, and a class that loads but is not
				// a StreamTransformAdapter is rejected below.
				adapter = ObjectTools.newInstance(aClassname);
			}
			catch (Exception e)
			{
				throw new RetailException("Cannot load configured adapter ["+aClassname+"]", e);
			}
			
			if (!(adapter instanceof StreamTransformAdapter)) 
				throw new RetailException("Invalid stream adapter class ["+aClassname+"]");			
		}
		else
			throw new RetailException ("Unrecognized interaction scheme: " + aURI.getScheme());
		return (StreamTransformAdapter) adapter;
	}

}
