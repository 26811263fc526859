/*
 * Routes a transform to one of two abstract methods by the request's Content-Type header, so
 * subclasses supply one conversion for binary content and one for text content.
 */
package com.ibm.retail.di.service.xml;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import java.io.InputStream;

public abstract class DualStreamTransformAdapter extends AbstractStreamTransformAdapter
{
	public byte[] transform(MessageHeaders theRequestHeaders, InputStream theContent,
              MessageHeaders theResponseHeaders) throws Exception
  {
		String contentType = theRequestHeaders.getHeaderField(MessageHeaders.getContentTypeFieldName());
		if (null == contentType)
			throw new RetailException("Missing Content-Type");
		// The binary MIME type must match exactly and is checked first. Any other type containing
		// "text", such as "text/xml; charset=UTF-8", goes to transformText. A missing Content-Type
		// throws here, even though StreamTransformActor treats a missing one as binary when it
		// picks the adapter.
		if (contentType.equals(SoapUtil.getBinaryMimeType()))
			return transformBinary(theRequestHeaders, theContent, theResponseHeaders);
		if (contentType.indexOf("text") > -1)
			return transformText(theRequestHeaders, theContent, theResponseHeaders);
		throw new RetailException("Unexpected Content-Type: " + contentType);
  }
	
	
	
	protected abstract byte[] transformText(MessageHeaders theRequestHeaders, InputStream theContent,
			 MessageHeaders theResponseHeaders) throws Exception;
	
	protected abstract byte[] transformBinary(MessageHeaders theRequestHeaders, InputStream theContent,
			 MessageHeaders theResponseHeaders) throws Exception;

}
