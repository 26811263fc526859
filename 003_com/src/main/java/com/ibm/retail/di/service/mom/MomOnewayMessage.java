package com.ibm.retail.di.service.mom;

import com.ibm.retail.di.net.protocol.MessageHeaders;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.soap.AttachmentPart;
import javax.xml.soap.SOAPMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A MomMessage whose content is filtered through an AssuredOnewayStrategy
 * for assured oneway delivery.
 */
public class MomOnewayMessage extends MomMessage {
	static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2002.\n\n";
	static Log logger = LogFactory.getLog(MomOnewayMessage.class);

	private AssuredOnewayStrategy strategy;
	/**
	 * -2 means no assurance id was found; it stays so when neither headers nor attachments carry
	 * one.
	 */
	private long assuranceId = -2L;

	public MomOnewayMessage(MomMessage aMomMessage, AssuredOnewayStrategy aStrategy)
		throws Exception {
		super(aMomMessage);
		this.strategy = aStrategy;
		applyStrategy();
	}

	public long getAssuranceId() {
		return assuranceId;
	}

	/**
	 * Check the assurance id of the soap message (or each attachment of the
	 * soap message - if attachments exist).  The assurance id is expected
	 * to be in the MIME header of the SOAP message; if it is not set there, the
	 * attachment headers are checked and attachments rejected by the strategy or
	 * duplicated within the bundle are dropped.  For non-SOAP messages the
	 * assurance id is taken from the message headers.
	 */
	protected void applyStrategy() throws Exception {
		long aId = -2;
		if (isSoap()) {
			SOAPMessage soapMessage = getSoapContent();
			String[] aId2 =
				soapMessage.getMimeHeaders().getHeader(MessageHeaders.getAssuranceIdFieldName());
			// An id on the SOAP MIME header takes precedence; attachments are then passed through
			// unchecked.
			if (null == aId2 || aId2.length <= 0) {
				Iterator i = soapMessage.getAttachments();
				List list = new ArrayList();
				long largestAID = -2L;
				boolean acceptThisAttachment;
				if (logger.isDebugEnabled())
					logger.debug(
						"aos.msg: checking bundled attachments [size: "
							+ soapMessage.countAttachments()
							+ "] for valid assurance Ids");
				while (i.hasNext()) {
					AttachmentPart ap = (AttachmentPart) i.next();
					acceptThisAttachment = true;
					aId2 = ap.getMimeHeader(MessageHeaders.getAssuranceIdFieldName());
					aId = -2L;
					if (aId2 != null && aId2.length > 0) {
						// A non-numeric id throws NumberFormatException and aborts construction.
						aId = new Long(aId2[0]).longValue();
						acceptThisAttachment = strategy.accept(aId);
						// An accepted id that does not exceed the largest so far is still compared
						// with the kept attachments. For ids 5, 3, 5 the second 5 is dropped even
						// if the strategy accepts it.
						if (acceptThisAttachment && aId > largestAID)
							largestAID = aId;
						else {
							//	Check all returned attachments from this bundle for duplicate assurance id.
							//	If found, don't accept this attachment.
							for (Iterator j = list.iterator();
								j.hasNext() && acceptThisAttachment;
								) {
								AttachmentPart priorAp = (AttachmentPart) j.next();
								String[] priorAid =
									priorAp.getMimeHeader(MessageHeaders.getAssuranceIdFieldName());
								if (priorAid != null
									&& priorAid.length > 0
									&& priorAid[0].equals(aId2[0])) {
									acceptThisAttachment = false;
									if (logger.isDebugEnabled())
										logger.debug(
											"aos.msg: attachment has duplicate aId within this bundle: "
												+ aId);
								}
							}
						}
					}
					// Attachments without an id are always kept.
					if (acceptThisAttachment) {
						if (logger.isDebugEnabled()) {
							if (aId != -2L)
								logger.debug(
									"aos.msg: accepted attachment with assurance id "
										+ aId
										+ " from multi-attachment message");
							else
								logger.debug(
									"aos.msg: accepted attachment with NO assurance id from mulit-attachment message");
						}
						list.add(ap);
					} else if (logger.isDebugEnabled())
						logger.debug(
							"aos.msg: dropped attachment with assurance id " + aId + " from multi-attachment message");
				}

				//	Finally, reset attachment parts on soapMessage
				boolean hadAttachments = soapMessage.countAttachments() > 0;
				soapMessage.removeAllAttachments();
				if (list.size() > 0) {
					//	Re-add the accepted attachments
					for (i = list.iterator(); i.hasNext();) {
						AttachmentPart ap = (AttachmentPart) i.next();
						soapMessage.addAttachmentPart(ap);
					}
				} else if (hadAttachments) {
					if (logger.isDebugEnabled())
						logger.debug("aos.msg: no attachments left to bundle, message is null");
					// When every attachment is dropped, the content and headers are cleared so
					// hasContent reports false.
					setContent(null);
					setMessageHeaders(null);
				}
				// The wrapper takes the largest accepted id. For accepted ids 4 and 7 the MIME
				// header becomes "7", replacing any earlier value.
				if (largestAID != -2L) {
					//	Need to assign assurance id to the 'wrapper' message
					if (logger.isDebugEnabled())
						logger.debug(
							"aos.msg: setting assurance id of multi-attachment message to "
								+ largestAID);
					soapMessage.getMimeHeaders().removeHeader(MessageHeaders.getAssuranceIdFieldName());
					soapMessage.getMimeHeaders().addHeader(
						MessageHeaders.getAssuranceIdFieldName(),
						"" + largestAID);
					assuranceId = largestAID;
				}
			} else {
				//	assurance ID saved in MIME header of SOAP message - attachments
				//	are not checked.
				assuranceId = new Long(aId2[0]).longValue();
				if (logger.isDebugEnabled())
					logger.debug(
						"aos.msg: inbound SOAP message has assurance Id set in MIME headers; not checking attachments");
			}
		} else {
			//	Extract assurance id from headers.
			if (getHeaders() != null) {
				String aId2 = getHeaders().getHeaderField(MessageHeaders.getAssuranceIdFieldName());
				// A non-numeric header value throws NumberFormatException.
				if (aId2 != null)
					assuranceId = new Long(aId2).longValue();
			}
			if (logger.isDebugEnabled())
				logger.debug("aos.msg: message is non-soap; not processing attachments");
		}
	}

	protected AssuredOnewayStrategy getAssuredOnewayStrategy() {
		return strategy;
	}
}
