/*
 * Parses a label format table file into a LabelFormatTableImage and caches one image per file for
 * the life of the process. The static load looks the file up in the cache and builds the image
 * only on a miss. The instance load reads the header, then a list of two-byte offsets with one per
 * definition, jumping to each definition and back. Every read uses TableLoader's sequential
 * primitives and shared file pointer, so each step depends on the position left by the previous
 * one.
 */
package com.ibm.OS4690.jiop;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

/**
 * This class reads the label format file and creates an object representation
 * of this file.
*/
final class LabelFormatTableLoader extends TableLoader {
  //Hash table of table images by file name.
  private static Hashtable file2tableImage = new Hashtable();

  /*
   * Loads each file once and returns the cached image afterwards.
  */
  public synchronized static LabelFormatTableImage load(JIOPBackEnd jiop, String fileName)
    throws IOException {
    LabelFormatTableImage image;
    File file = new File(fileName);
    // Keys are File objects and so compare by path; a failed load throws before put, so nothing is
    // cached for that file.
    if ((image = (LabelFormatTableImage) file2tableImage.get(file)) == null) {
      LabelFormatTableLoader loader = new LabelFormatTableLoader(jiop, fileName);
      image = loader.load();
      file2tableImage.put(file, image);
    }
    return image;
  }
  private LabelFormatTableLoader(JIOPBackEnd jiop, String fileName) {
    super(jiop, fileName);
    jiop.debug.println("label format fileName: " + fileName);
  }

  private LabelFormatTableImage load() throws IOException {
    LabelFormatTableImage labelFormatTableImage = new LabelFormatTableImage();
    labelFormatTableImage.labelFormatTableHeader = readLabelHeader();
    labelFormatTableImage.labelDefinitions =
      new LabelDefinition[labelFormatTableImage.labelFormatTableHeader.header.NumDefs];


    short firstDefOffset;
    for (int i = 0; i < labelFormatTableImage.labelFormatTableHeader.header.NumDefs; i++) {
      // Each entry in the offset table is a two-byte offset to one definition.
      firstDefOffset = readShort();
      jiop.debug.println("Reading label definition from offset: " + firstDefOffset);
      
      // Saving and restoring the pointer keeps the next readShort on the offset table after
      // readLabelDefinition seeks away.
      int fposInBytes =  getFile().getFilePointer();
      LabelDefinition labelDefinition = readLabelDefinition(firstDefOffset);
      getFile().seek(fposInBytes);
      jiop.debug.println("Adding label definition: " + i);
      labelFormatTableImage.labelDefinitions[i] = labelDefinition;
    }
    return labelFormatTableImage;
  }

	private LabelFormatTableHeader readLabelHeader() throws IOException {
		LabelFormatTableHeader header = new LabelFormatTableHeader();
		header.header = new TableHeader();
		header.header.fileHeader = readHeader();
		// NumDefs is one unsigned byte, so a table holds at most 255 definitions.
		header.header.NumDefs = readUnsignedByte();
    
		jiop.debug.println("LFT TableHeader: " + header.header.fileHeader);
		jiop.debug.println("LF Table, num defs:  " + header.header.NumDefs);
		header.Flags = readUnsignedByte();
		header.KeyedLabelFunctionCode = readUnsignedByte();
		header.KeyUsedForModuloSum10 = readUnsignedByte();
		header.PredominantLabelType = readUnsignedByte();
    
		jiop.debug.println("Label flags: " + header.Flags);
		jiop.debug.println("KeyedlabelfunctionCode: " + header.KeyedLabelFunctionCode);
		jiop.debug.println("KeyUsedForModuloSum10: " + header.KeyUsedForModuloSum10);
		// The error message has a length byte and a row/column byte, followed by a fixed 40-byte
		// text area.
		header.errorMessageForKeyedLabels.Position.DataLength = readByte();
		header.errorMessageForKeyedLabels.Position.rowColumn = readByte();

		jiop.debug.println("Reading error message, length:  " + 
			header.errorMessageForKeyedLabels.Position.DataLength);
		
		// Seeking 40 bytes past this point after the string is read lands on the version byte,
		// whatever length was declared.
		int fposInBytes =  getFile().getFilePointer();
		header.errorMessageForKeyedLabels.data =
		                                readString((short)header.errorMessageForKeyedLabels.Position.DataLength);
		jiop.debug.println("Read error message:  " +
			header.errorMessageForKeyedLabels.data + ", length:" + header.errorMessageForKeyedLabels.data.length());
		//get past the error message, if the lengths did not agree
		getFile().seek(fposInBytes + 40);
		header.VersionNumber = readUnsignedByte();
		jiop.debug.println("LF Table, version:  " + header.VersionNumber);
		return header;
	}

  private LabelDefinition readLabelDefinition(short defOffset) throws IOException {
    jiop.debug.println("Reading label definition:");
    
    // Definition offsets are absolute positions from the start of the file.
    getFile().seek(defOffset);
    
    LabelDefinition labelDefinition = new LabelDefinition();
    labelDefinition.PrimaryLabelType = readUnsignedByte();
    labelDefinition.SecondaryLabelType = readUnsignedByte();
    labelDefinition.FormatIdentifier[0] = readUnsignedByte();
    labelDefinition.FormatIdentifier[1] = readUnsignedByte();

    labelDefinition.NumFields = readUnsignedByte();
    
    jiop.debug.println("Primary Label Type: " + labelDefinition.PrimaryLabelType);
    jiop.debug.println("Secondary Label Type: " + labelDefinition.SecondaryLabelType);
    jiop.debug.println("FormatIdentifier: 0: " + labelDefinition.FormatIdentifier[0] + ", 1: " + labelDefinition.FormatIdentifier[1]);
    jiop.debug.println("num fields:  " + labelDefinition.NumFields);
    labelDefinition.Field = readLabelFields(labelDefinition.NumFields);
    return labelDefinition;
  }

  private LabelField[] readLabelFields(int numOfFields) throws IOException {
    LabelField[] field = new LabelField[numOfFields];
    for (int i = 0; i < field.length; i++) {
      LabelField lf = new LabelField();
      // Each field takes four bytes: Length is read signed, and the other three bytes are read
      // unsigned.
      lf.Length = readByte();
      lf.FunctionCode = readUnsignedByte();
      lf.Order = readUnsignedByte();
      lf.Pad = readUnsignedByte();
			field[i] = lf;
			jiop.debug.println("Read label Field:  " + lf.toString());
    }
    return field;
  }
}
