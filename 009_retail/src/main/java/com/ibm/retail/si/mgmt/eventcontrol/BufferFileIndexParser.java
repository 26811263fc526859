package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;
import com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath;

import java.io.CharArrayWriter;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Implementaion of the xmlbasic parser for parsing the BufferFileList
 */

public class BufferFileIndexParser extends SaxReader {

	/**
	 * Constant for embedding copyright information
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Created only when the root tag's pre-processing runs, so getTargetObject must not be called
	 * before a parse has started.
	 */
	private List fileSets = null;

	private BufferFileCollection currentBufferFileCollection = null;

	private BufferFileFactory bufferFileFactory = null;

	/*
	 * Constuctor.
	 */
	public BufferFileIndexParser(BufferFileFactory bufferFileFactory) {
		super();
		this.bufferFileFactory = bufferFileFactory;
	}

	/**
	 * The targetObject for this parse is an array of BufferFileCollections
	 */
	public Object getTargetObject() {
		// The array follows document order of BufferFileCollection elements.
		return fileSets.toArray(new BufferFileCollection[0]);
	}

	/**
	 * Builds the tag paths used to parse the buffer file index.
	 */
	public XMLTagPath makeXMLContentLinks() {

		/*
		 * Construct the root tag for this XML structure
		 */
		XMLTagPath rootTag = new XMLTagPath() {
			/**
			 * Preps the linked list that will store the
			 * BufferFileCollection(s)
			 */
			public void doParentToChildTransitionPreProcessing() {
				fileSets = new LinkedList();
			}
		};

		/*
		 * Create the tag that will house the bufferFile set attributes
		 */
		XMLTagPath bufferFileCollection = new XMLTagPath() {
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes attrib) {

				String systemId = attrib.getValue("systemId");
				long maxFileSeqNo = 0;
				String maxFileSeqNoStr = attrib.getValue("maxFileSeqNo");
				if (maxFileSeqNoStr != null) {
					// An absent maxFileSeqNo defaults to 0; a value that is not a number throws
					// NumberFormatException out of the parse.
					maxFileSeqNo = Long.parseLong(maxFileSeqNoStr);
				}

				// Set here so that the nested BufferFile elements that follow are added to this
				// collection.
				currentBufferFileCollection = new BufferFileCollection(
						systemId, maxFileSeqNo);
				fileSets.add(currentBufferFileCollection);

			}

			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				// Cleared when the element ends, so a BufferFile outside a collection would cause
				// a NullPointerException.
				currentBufferFileCollection = null;
			}
		};
		/*
		 * Link in the BufferFileCollection to it's parent
		 */
		rootTag.addTagPath("BufferFiles/BufferFileCollection",
				bufferFileCollection);

		/*
		 * Create the tag that will contain the attributes and contents for the
		 * BufferFile.
		 */
		XMLTagPath bufferFile = new XMLTagPath() {
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes attrib) {
				String name = attrib.getValue("name");
				String numEventsStr = attrib.getValue("numEvents");
				// numEvents, oldestEventTS and oldestEventSeqNo are required: if one is missing,
				// the parse method receives null and throws. Only fileSeqNo is optional and
				// defaults to 0.
				int numEvents = Integer.parseInt(numEventsStr);
				String oldestTSStr = attrib.getValue("oldestEventTS");
				long eventTS = Long.parseLong(oldestTSStr);
				String oldestEventSeqNoStr = attrib.getValue("oldestEventSeqNo");
				long oldestEventSeqNo = Long.parseLong(oldestEventSeqNoStr);
				long fileSeqNo = 0;
				String fileSeqNoStr = attrib.getValue("fileSeqNo");
				if (fileSeqNoStr != null) {
					fileSeqNo = Long.parseLong(fileSeqNoStr);
				}
				// Files are created under the enclosing collection's systemId, not from an
				// attribute on the BufferFile element.
				BufferFile bufFile = bufferFileFactory
						.createExistingBufferFile(currentBufferFileCollection
								.getSystemId(), name, numEvents, eventTS, oldestEventSeqNo, fileSeqNo);
				currentBufferFileCollection.addBufferFile(bufFile);
			}
		};
		// Link in the BufferFileCollection's child
		rootTag.addTagPath("BufferFiles/BufferFileCollection/BufferFile",
				bufferFile);
		return rootTag;
	}

}
