package com.ibm.retail.di.service.diskq;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.util.ByteTools;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import javax.xml.soap.AttachmentPart;
import javax.xml.soap.SOAPMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PosDiskQService handles sending POS DISKQ messages.
 * When the SOAP attachment is created, the POS header is stripped off the message.
 */
public class PosDiskQService extends DiskQService implements PosDiskQServiceMBean {

	static Log logger = LogFactory.getLog( com.ibm.retail.di.service.diskq.PosDiskQService.class );

	public Integer getTransactionsSentLastHour() {
		return getMessagesSentLastHour();
	}


	/**
	 * If the POS header cannot be parsed, the warning is logged and the raw request is passed on
	 * unchanged without the extra headers.
	 */
	protected Object doInteraction(
		MessageHeaders theRequestHeaders,
		Object theRequest,
		MessageHeaders theResponseHeaders) {

		Object body = theRequest;
		try {
			byte[] content = ByteTools.getObjectAsBytes( theRequest ) ;
			PosDiskQMessage message = new PosDiskQMessage( content ) ;

			body = message.body ;

			theRequestHeaders.addHeader(
				MessageHeaders.getAssuranceIdFieldName(),
			 	message.assuranceId
			);
			theRequestHeaders.addHeader(
				"user." + MessageHeaders.getStoreIdFieldName(),
			 	message.storeId
			);
		} catch ( Exception e ) {
			logger.warn( e ) ;
		}

		return super.doInteraction( theRequestHeaders, body, theResponseHeaders );
	}


	/**
	 * Creates the binary attachment from the message body, with the POS header values as MIME headers.
	 *
	 * @param aSoapMessage The SOAPMessage
	 * @param theContent The raw POS DISKQ message, including its header.
	 *
	 * @return an AttachmentPart object representing the binary data part with the appropriate header elements configured
	 */
	protected AttachmentPart createSoapAttachment( SOAPMessage aSoapMessage, byte[] theContent ) throws Exception {
		PosDiskQMessage message = new PosDiskQMessage( theContent ) ;
		byte[] body = message.body ;

		AttachmentPart part = SoapUtil.createBinaryAttachment( aSoapMessage, body );

		part.addMimeHeader( MessageHeaders.getAssuranceIdFieldName(), message.assuranceId ) ;

		// We only add this mime header to the attachment.
		// This header is different from the one in the SOAP header field
		// so we will add both to the message that is sent.
		part.addMimeHeader( MessageHeaders.getStoreIdFieldName(), message.storeId ) ;

		String[] vals = aSoapMessage.getMimeHeaders().getHeader( MessageHeaders.getStoreIdFieldName() ) ;
		// The store id is added as a user header on the message only when the message does not
		// already carry a store id header.
		if ( null == vals || vals.length == 0 ) {
			aSoapMessage.getMimeHeaders().addHeader( "user." + MessageHeaders.getStoreIdFieldName(), message.storeId ) ;
		}

		if (logger.isDebugEnabled()) logger.debug( "posdq: added attachment " + message ) ;

		return part ;
	}


	class PosDiskQMessage {

		int msgLen ;
		String messageType = null;
		String headerVersion = null;
	    String storeId = null;
    	String assuranceId = null ;
    	byte[] body = null ;

    	PosDiskQMessage( byte[] theContent ) throws Exception {
    		// The string uses the platform default charset, so the header offsets below assume
    		// single-byte header characters.
    		String buffer = new String( theContent ) ;
			byte[] msgLenBuf = new byte[4] ;
			System.arraycopy( theContent, 0, msgLenBuf, 0, 4 );
			msgLen = DiskQUtil.convertCIntToJInt( msgLenBuf );

			// The declared length excludes the trailing CRLF, so a valid message is exactly two
			// bytes longer than the declared size.
			if ( msgLen != theContent.length - 2 ) {
				throw new RetailException( "Corrupt content: "+
				"message size mismatch "+
				"[declared size (without CRLF)="+ msgLen +","+
				" actual size (including CRLF)="+ theContent.length +"]" ) ;
			}

			messageType = buffer.substring( 4, 6 );

			headerVersion = buffer.substring( 6, 8 );

			if ( ! headerVersion.equals( "01" ) ) {
				throw new RetailException( "Unknown header version: "+ headerVersion +"; "+
					"01" +" expected" ) ;
			}

			storeId = buffer.substring( 8, 12 ).trim();

			assuranceId = buffer.substring( 12, 22 ).trim();
			// the assurance id must be numeric
			Long.parseLong( assuranceId ) ;

			// Everything after the 22-byte header, including the trailing CRLF, becomes the body.
			body = new byte[ theContent.length - 22 ] ;
			System.arraycopy( theContent, 22, body, 0, body.length ) ;
		}

		public String toString() {
			StringBuffer sb = new StringBuffer( "[msgLen:" ) ;
			sb.append( msgLen ) ;
			sb.append( ", messageType:" ) ;
			sb.append( messageType ) ;
			sb.append( ", headerVersion:" ) ;
			sb.append( headerVersion ) ;
			sb.append( ", storeId:" ) ;
			sb.append( storeId ) ;
			sb.append( ", assuranceId:" ) ;
			sb.append( assuranceId ) ;
			sb.append( "]" ) ;
			return sb.toString() ;
		}

	}

} // end of public class PosDiskQService
