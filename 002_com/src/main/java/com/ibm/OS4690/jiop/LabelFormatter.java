package com.ibm.OS4690.jiop;

import com.ibm.OS4690.jiop.util.Queue;

import jpos.ScannerConst;

/**
 * Turns raw scanner or keyed label data into function code and data items and posts them to the
 * input queue.
 */
final class LabelFormatter implements ScannerConst
{
	// === DATA ===

	/**
	 * Holds the function code and data of a single label item.
	 */
	final class LabelItem
	{
		private int code;
		private String data;

		LabelItem (int inCode, String inData)
		{
			code = inCode;
			data = inData;
		}

		int getCode ()
		{
			return code;
		}

		String getData ()
		{
			return data;
		}

		void setCode(int i)
		{
			code = i;
		}
	}

	/**
	 * Searched in order and the last matching row wins. Fields are type, digit count, leading
	 * zeros to pad, whether a modulo check applies, and condition bits. Bits 0x01 and 0x02 test
	 * that digit 0 is or is not '0', 0x04 and 0x08 do the same for digit 1, and 0x10 and 0x20 need
	 * the predominant label type to be 13 or 11.
	 */
	private static KeyedLabelIdentifier[] keyedLabelIdentifiers = {
	/* 0*/	new KeyedLabelIdentifier(1, 12, 7, true, 0x10),
	/* 1*/	new KeyedLabelIdentifier(1, 10, 6, false, 0x20),
	/* 2*/	new KeyedLabelIdentifier(2, 12, 6, true, 0x10),
	/* 3*/	new KeyedLabelIdentifier(2, 10, 5, false, 0x20),
	/* 4*/	new KeyedLabelIdentifier(3, 12, 5, true, 0x10),
	/* 5*/	new KeyedLabelIdentifier(3, 10, 4, false, 0x20),
	/* 6*/	new KeyedLabelIdentifier(4, 12, 4, true, 0x10),
	/* 7*/	new KeyedLabelIdentifier(4, 10, 3, false, 0x20),
	/* 8*/	new KeyedLabelIdentifier(5, 12, 3, true, 0x10),
	/* 9*/	new KeyedLabelIdentifier(5, 10, 2, false, 0x20),
	/*10*/	new KeyedLabelIdentifier(6, 12, 2, true, 0x10),
	/*11*/	new KeyedLabelIdentifier(6, 10, 1, false, 0x20),
	/*12*/	new KeyedLabelIdentifier(7, 10, 0, false, 0x01), 
	/*13*/	new KeyedLabelIdentifier(7, 10, 1, true, 0x02),
	/*14*/	new KeyedLabelIdentifier(8, 10, 0, true, 0x21),
	/*15*/	new KeyedLabelIdentifier(8, 12, 0, true, 0x00),
	/*16*/	new KeyedLabelIdentifier(10, 13, 1, false, 0x01),
	/*17*/	new KeyedLabelIdentifier(11, 13, 0, false, 0x00),
	/*18*/	new KeyedLabelIdentifier(12, 13, 0, true, 0x00),
	/*19*/	new KeyedLabelIdentifier(13, 22, 0, true, 0x00),
	/*20*/	new KeyedLabelIdentifier(14, 17, 0, true, 0x00),
	/*21*/	new KeyedLabelIdentifier(15, 42, 1, false, 0x00),
	/*22*/	new KeyedLabelIdentifier(16, 42, 0, false, 0x00),
	/*23*/	new KeyedLabelIdentifier(20, 18, 0, true, 0x00),
	/*24*/	new KeyedLabelIdentifier(24, 20, 0, true, 0x00),
	/*25*/	new KeyedLabelIdentifier(28, 23, 0, true, 0x00),
	/*26*/	new KeyedLabelIdentifier(32, 29, 0, true, 0x00),
	/*27*/	new KeyedLabelIdentifier(255, 0, 0, false, 0x00)
	};

	final static int EAN8Length = 8;
	final static int EAN13Length = 13;
	final static int UPCALength = 12;
	final static int UPCANoCheckLength = 11;
	final static int UPCELength = 8;

	private JIOPBackEnd jiop;
	private LabelFormatTableImage LFImage;

	// === IMPLEMENTATION ===

	/**
	 * Constructor.
	 */
	LabelFormatter (JIOPBackEnd inJiop, LabelFormatTableImage inLFImage)
	{
		jiop = inJiop;
		LFImage = inLFImage;
	}

	/**
	 * Called by scanner control to process a complete label.
	 * @param data byte[] containing the label data.
	 * @param d1 int containing the label type reported by the scanner.
	 */
	synchronized void processLabel (byte[] data, int d1)
	{
		byte[] label;
		LabelDefinition LabelDef = null;
		label = data;

		switch (d1)
		{
		case -2:
			LabelDef = findLabelDefinition(label, 0x0b, 0x2b);
			break;
		case -1:
			LabelDef = findLabelDefinition(label, 0x0b, 0x2a);
			break;
		case 0:
			jiop.trace.dump (this, "Scanner did not determine label type.");
			jiop.debug.println("Scanner detected unknown label type with data " + new String(data));
			break;
		case 106:
			LabelDef = findLabelDefinition(label, 0x0b, 0x0d);
			break;
		case 107:
			LabelDef = findLabelDefinition(label, 0x0b, 0x0e);
			break;
		case 108:
			LabelDef = findLabelDefinition(label, 0x0b, 0x0a);
			break;
		case 109:
			LabelDef = findLabelDefinition(label, 0x0b, 0x19);
			break;
		case 110:
			LabelDef = findLabelDefinition(label, 0x0b, 0x18);
			break;
		case 101:
			LabelDef = findLabelDefinition(label, 0x0d, 0x00); // UPC-A
			break;
		case 102:
			// Reconstructed UPC-E is looked up as UPC-A, type 0x0d, so a UPC-A definition must
			// exist for it to post.
			if (LFImage.labelFormatTableHeader.isReconstructUPCEtoUPCA())
			{
				label = reconstructUPCE(label);
				LabelDef = findLabelDefinition(label, 0x0d, 0x00); // UPC-A
			}
			else
			{
				LabelDef = findLabelDefinition(label, 0x0a, 0x00); // UPC-E
			}
			break;
		case 103:
			LabelDef = findLabelDefinition(label, 0x0c, 0x00);
			break;
		case 104:
			LabelDef = findLabelDefinition(label, 0x16, 0x00);
			break;
		case 112:
			// Lengths decide the subtype here and in cases 111, 118 and 119. Any length other than
			// the one tested falls to the other subtype.
			LabelDef = findLabelDefinition(label, 0x0b, (label.length == 10) ? 0x12 : 0x14);
			break;
		case 111:
			LabelDef = ((label.length == 14) || (label.length == 13)) ? findLabelDefinition(
					label, 0x0b, 0x16) : findLabelDefinition(label, 0x0b, 0x11);
			break;
		case 113:
			LabelDef = findLabelDefinition(label, 0x11, 0x00);
			break;
		case 114:
			LabelDef = findLabelDefinition(label, 0x12, 0x00);
			break;
		case 115:
			LabelDef = findLabelDefinition(label, 0x14, 0x00);
			break;
		case 116:
			LabelDef = findLabelDefinition(label, 0x17, 0x00);
			break;
		case 117:
			LabelDef = findLabelDefinition(label, 0x1d, 0x00);
			break;
		case 118:
			LabelDef = findLabelDefinition(label, 0x0b, (label.length == 10) ? 0x17 : 0x1d);
			break;
		case 119:
			LabelDef = findLabelDefinition(label, 0x0b, (label.length == 15) ? 0x13 : 0x15);
			break;
		default:
			break;
		}
		// Unknown or unmatched types are dropped without a tone or an error event, unlike keyed
		// input.
		if (LabelDef == null)
		{
			return;
		}

		postLabels(formatLabel(LabelDef, label), true);
	}

	/**
	 * Called by input control to handle keyed label input.
	 * @param data The keyed label data obtained from input control.
	 * @param scancode The function code the label was keyed with.
	 */
	void processKeyedLabel (byte[] data, FunctionCode scancode)
	{
		jiop.debug.println("Processing keyed label");
		KeyedLabelIdentifier keyedIdentifier = lookupKeyedLabel(data);

		if (keyedIdentifier == null)
		{
			keyedLabelError(data);
			return;
		}

		jiop.debug.println("Found keyed label type: " + keyedIdentifier.type);
		// pad the label
		byte[] label = padKeyedLabel(keyedIdentifier, data);

		// modulo check if necessary
		if (keyedIdentifier.mcheck)
		{
			byte[] labelToCheck = label;
			// the UPCE needs to be upca if necessary for the modulo check
			if (keyedIdentifier.type == 10)
				labelToCheck = reconstructUPCE(label);
			if (!ModuloTableProcessor.upcEANModuloCheck(jiop, labelToCheck))
			{
				keyedLabelError(label);
				return;
			}
		}

		// find symbology
		int symbology = keyedIdentifier.type;
		int subtype = 0;
		// Keyed type 0x2a is stored as primary type 0x0b with subtype 0x2a, the same pair the
		// scanner path uses for label type -1.
		if (symbology == 0x2a)
		{
			subtype = 0x2a;
			symbology = 0x0b;
		}
		// the UPC E needs to be converted to UPCA
		if (symbology == 10 && LFImage.labelFormatTableHeader.isReconstructUPCEtoUPCA())
		{
			label = reconstructUPCE(label);
			symbology = 13;
		}

		// find label definition
		LabelDefinition labelDef = findLabelDefinition(label, symbology, subtype);
		if (labelDef == null)
		{
			keyedLabelError(label);
			return;
		}

		// format the label
		Queue keyedLabels = formatLabel(labelDef, label);

		// replace the appropriate function code
		if (keyedLabels.size() > 0 && LFImage.labelFormatTableHeader.isUsedKeyedFunctionCode())
		{
			LabelItem dummyItem = (LabelItem)keyedLabels.queryBottom();
			dummyItem.setCode(scancode.getId());
		}


		// send 'em out.
		postLabels(keyedLabels, false);
	}

	/** handle invalid keyed labels */
	void keyedLabelError(byte[] label)
	{
		jiop.getInputQueue().fireKeyedLabelErrorEvent(new String(label));
		jiop.getToneControl().soundBadKey();
		LabelFormatTableHeader.ErrorMessageForKeyedLabels emfkl = LFImage.labelFormatTableHeader.errorMessageForKeyedLabels;
		String data = emfkl.data;
		DisplayParms pos = emfkl.Position;
		jiop.setPrompt(data, pos.getRow(), pos.getColumn());
	}

	/** 
	 * Pads the keyed label data if necessary.
	 * @param id The keyedlabel identifier matching these data.
	 * @param label The label to pad.
	 * @return The padded label.
	 */
	byte[] padKeyedLabel(KeyedLabelIdentifier id, byte[] label)
	{
		// Pads on the left with ASCII '0'. For example, "12345" with zeros 7 becomes
		// "000000012345", 12 bytes.
		byte[] padded = new byte[label.length + id.zeros];
		int i;
		for (i = 0; i < id.zeros; i++)
			padded[i] = 0x30;
		System.arraycopy(label, 0, padded, i, label.length);
		jiop.debug.println("Padding keyed label: , input: " + new String(label) + ", output: " + new String(padded));
		return padded;
	}

	/**
	 * Compares the label to a set of possible keyed label matches. 
	 * Each has a set of conditions that must be met for the label to match.
	 * Returns the first label that matches the conditions.
	 * If no label matches, returns null.
	 * @param label The keyed label to compare.
	 * @return The matching keyed label identifier, or null.
	 */
	KeyedLabelIdentifier lookupKeyedLabel(byte[] label)
	{
		boolean match = false;
		KeyedLabelIdentifier keyedLabel = null;

		// The loop stops on the first length match that passes its conditions, because match stays
		// true. A failed length leaves match false and the search goes on.
		for (int i = 0; !match && i < keyedLabelIdentifiers.length; i++)
		{
			if (label.length == keyedLabelIdentifiers[i].digits)
			{
				jiop.debug.println("Length match on label type:" + keyedLabelIdentifiers[i].type);
				int con = keyedLabelIdentifiers[i].conditions;
				match = true;
				if ((con & 0x01) == 0x01 && (label.length < 1 || label[0] != 0x30))
				{
					jiop.debug.println("Keyed Label: Digit 0 zero check failed");
					match = false;
				}
				else if ((con & 0x02) == 0x02 && (label.length < 1 || label[0] == 0x30))
				{
					jiop.debug.println("Keyed Label: Digit 0 non-zero failed");
					match = false;
				}
				else if ((con & 0x04) == 0x04 && (label.length < 2 || label[1] != 0x30))
				{
					jiop.debug.println("Keyed Label: Digit 1 zero check failed");
					match = false;
				}
				else if ((con & 0x08) == 0x08 && (label.length < 2 || label[1] == 0x30))
				{
					jiop.debug.println("Keyed Label: Digit 1 non-zero failed");
					match = false;
				}
				// The predominance bits are checked only when the digit checks passed, so the
				// first failing debug message is the only one logged.
				int predominant = LFImage.labelFormatTableHeader.PredominantLabelType;
				if(match && (con & 0x10) == 0x10 && predominant != 13)
				{
					jiop.debug.println("Keyed Label: EAN predominates failed");
					match = false;
				}
				else if (match && (con & 0x20) == 0x20 && predominant != 11)
				{
					jiop.debug.println("Keyed Label: UPC predominates failed");
					match = false;
				}
			}
			if(match)
			{
				jiop.debug.println("Keyed Label found");
				keyedLabel = keyedLabelIdentifiers[i];
			}
		}
		return keyedLabel;
	}

	/**
	 * Returns the LabelDefinition matching label that 
	 * has the identified type and subtype.
	 * @param label data
	 * @param type
	 * @param subtype
	 * @return The matching label definition, or null.
	 */
	LabelDefinition findLabelDefinition(byte[] label, int type, int subtype)
	{
		// Only the first NumDefs entries are searched, and null entries are skipped. The first
		// match in table order is returned.
		int numDefs = LFImage.labelFormatTableHeader.header.NumDefs;

		for (int i = 0; i < numDefs; i++)
		{
			LabelDefinition def = LFImage.labelDefinitions[i];

			if (def == null)
			{
				jiop.trace.dump (this, "Found null label definition");
				continue;
			}
			if (def.PrimaryLabelType == type && def.SecondaryLabelType == subtype)
			{
				// A FormatIdentifier byte of 0xff matches any digit. Otherwise it must equal the
				// first or second label byte. The label needs at least 2 bytes, or indexing
				// throws.
				if ((def.FormatIdentifier[0] == 0xff || def.FormatIdentifier[0] == label[0])
						&& (def.FormatIdentifier[1] == 0xff || def.FormatIdentifier[1] == label[1]))
					return def;
			}
		}
		return null;
	}

	/**
	 * Formats label and returns the label items in a queue.
	 * @param def The definition of the label type.
	 * @param label The label data.
	 * @return The list of label items.
	 */
	Queue formatLabel(LabelDefinition def, byte[] label)
	{
		int begin = 0;
		Queue labels = new Queue();

		jiop.debug.println("Formatting label int fields: " + def.NumFields + " fields");
		jiop.debug.println("Label: " + new String(label));
		for (int i = 0; i < def.NumFields; i++)
		{
			LabelField field = def.Field[i];
			short functionCode = field.FunctionCode;
			jiop.debug.println("field: " + i + ", function code: " + functionCode + " , length: " + field.Length);
			int labelDataLength = field.Length;
			// A field longer than the remaining data is cut short, and later fields get empty
			// strings. Leftover data past the last field is dropped.
			if (labelDataLength > label.length - begin)
				labelDataLength = label.length - begin;
			String labelData = new String(label, begin, labelDataLength);
			begin += labelDataLength;
			jiop.debug.println("Enqueing label item:, code: " + functionCode + " , data:" + labelData);
			labels.enqueue(new LabelItem(functionCode, labelData));
		}
		return labels;
	}

	/**
	 * Sends labels to appropriate listeners.
	 * @param items The queue of label items to announce.
	 */
	void postLabels(Queue items, boolean fromScanner)
	{
		// The size is read once because dequeue shrinks the queue. A locked input queue costs that
		// one item and sounds the bad tone for its source, and the loop goes on.
		int size = items.size();
		for (int i = 0; i < size; i++)
		{
			try
			{
				LabelItem labelItem = (LabelItem) items.dequeue();
				int code = labelItem.getCode();
				String data = labelItem.getData();
				jiop.debug.println("Posting label: " + data);
				jiop.getInputQueue().postLabelInput(code, data, fromScanner);
			} 
			catch (QueueLockedException qle)
			{
				if (fromScanner)
					jiop.getToneControl().soundBadScan();
				else
					jiop.getToneControl().soundBadKey();
			}
		}
	}

	/**
	 * Reconstructs UPCA from UPCE.
	 * @return The UPCA label.
	 */
	byte[] reconstructUPCE(byte[] inLabel)
	{
		byte[] label;
		jiop.debug.println("ReconstuctUPCE: " + new String(inLabel));
		// Output is 4 bytes longer, which gives 12 for an 8-digit UPC-E with its check digit in
		// index 11. A 7-digit input gives 11 bytes, and index 11 would be out of range.
		label = new byte[inLabel.length + 4];
		// carry over the check digit
		if (inLabel.length == UPCELength)
			label[11] = inLabel[7];

		// Digit 6 chooses the expansion. Bytes '0' to '2' move manufacturer digits 3 to 5 into the
		// product part. For example, "0123452x" becomes "01220000345x".
		byte lastDigit = inLabel[6];
		if (lastDigit >= 0x30 && lastDigit <= 0x32)
		{
			label[0] = inLabel[0];
			label[1] = inLabel[1];
			label[2] = inLabel[2];
			label[3] = inLabel[6]; // and complete man label
			label[4] = 0x30;
			label[5] = 0x30;
			label[6] = 0x30;
			label[7] = 0x30; // and mandate zeros
			label[8] = inLabel[3];
			label[9] = inLabel[4];
			label[10] = inLabel[5];
		}
		else if (lastDigit == 0x33)
		{
			label[0] = inLabel[0];
			label[1] = inLabel[1];
			label[2] = inLabel[2];
			label[3] = inLabel[3]; // complete man label
			label[4] = 0x30;
			label[5] = 0x30;
			label[6] = 0x30;
			label[7] = 0x30;
			label[8] = 0x30; // mandate zeros
			label[9] = inLabel[4];
			label[10] = inLabel[5];
		}
		else if (lastDigit == 0x34)
		{
			label[0] = inLabel[0];
			label[1] = inLabel[1];
			label[2] = inLabel[2];
			label[3] = inLabel[3];
			label[4] = inLabel[4]; // complete man label
			label[5] = 0x30;
			label[6] = 0x30;
			label[7] = 0x30;
			label[8] = 0x30; // mandate zeros
			label[9] = 0x30;
			label[10] = inLabel[5];
		}
		else if (lastDigit > 0x34 && lastDigit <= 0x39)
		{
			label[0] = inLabel[0];
			label[1] = inLabel[1];
			label[2] = inLabel[2];
			label[3] = inLabel[3];
			label[4] = inLabel[4];
			label[5] = inLabel[5]; // complete man label
			label[6] = 0x30;
			label[7] = 0x30;
			label[8] = 0x30;
			label[9] = 0x30; // mandate zeros
			label[10] = inLabel[6];

		}
		return label;
	}

	boolean isKeyedLabelFunctionCode(int inFunctionCode)
	{
		// True only when the code equals the keyed label function code set in the table header.
		if (inFunctionCode != LFImage.labelFormatTableHeader.KeyedLabelFunctionCode)
			return false;
		return true;
	}
}
