/*
 * Looks up each message text by key in a map built once from a table of key and text pairs.
 * Arguments are filled in with java.text.MessageFormat. A Number argument is turned into a String
 * first, so it is printed as plain digits.
 */
package com.ibm.jikes.bmtk;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Messages
 *
 * The texts of the class file toolkit's dumps and errors, by key. Arguments
 * replace {0}, {1}, ... in the text; an unknown key is returned as given.
 */
final class Messages {

	/**
	 * Each row is {key, text}. If a key appeared twice, the later row would win, because the
	 * static initializer puts rows in order and put replaces. A text that gets arguments goes
	 * through MessageFormat, so a single quote in it would have to be written twice.
	 */
	private static final String[][] TEXTS = {
		{ "cff.HELLO", "{0}" },
		{ "cff.IOERR", "I/O error: {0}" },
		{ "cff.FNFERR", "class file not found" },
		{ "cff.FNMIERR", "(no file name)" },
		{ "cff.UNKNERR", "unknown class file error" },
		{ "cff.CNFFERR", "class file {0} not found on the class path" },
		{ "cff.MAGIERR", "bad magic number: expected {0}, found {1}" },
		{ "cff.PARSERR", "parsing stopped at offset {0}" },
		{ "cff.MDBadOpCd", "bad opcode {0} at pc {1}" },
		{ "cff.MDCdLimit", "code exceeds 65535 bytes" },
		{ "cff.MDInsMulFour", "inserted byte count {0} is not a multiple of four" },
		{ "cff.MDInsOfs", "insertion at offset {0} is not allowed" },
		{ "cff.CFILMSG", "Class file: {0}" },
		{ "cff.NAMEMSG", "Name: {0}" },
		{ "cff.NAM2MSG", "Name: {0}" },
		{ "cff.FSIZMSG", "File size: {0}" },
		{ "cff.CDSZMSG", "Code size: {0}" },
		{ "cff.CLVLMSG", "Compiler level: {0}.{1}" },
		{ "cff.ACSFMSG", "Access flags: {0}" },
		{ "cff.ACF2MSG", "Access flags: {0}" },
		{ "cff.NONEMSG", "none" },
		{ "cff.SUPCMSG", "Superclass: {0}" },
		{ "cff.ROOTMSG", "(root)" },
		{ "cff.INTFMSG", "Interfaces: " },
		{ "cff.CONPMSG", "Constant pool:" },
		{ "cff.ENTCMSG", "Entries: {0}" },
		{ "cff.ITAGMSG", "Tag: {0}" },
		{ "cff.TAGVMSG", "Tag: {0}" },
		{ "cff.OFFSMSG", "Offset: {0}" },
		{ "cff.OFF2MSG", "Offset: {0}" },
		{ "cff.SOFFMSG", "Offset: {0}" },
		{ "cff.LENGMSG", "Length: {0}" },
		{ "cff.LEN2MSG", "Length: {0}" },
		{ "cff.CLENMSG", "Length: {0}" },
		{ "cff.CSIZMSG", "Code length: {0}" },
		{ "cff.NINXMSG", "Name index: {0}" },
		{ "cff.FINXMSG", "Name index: {0}" },
		{ "cff.AINXMSG", "Name index: {0}" },
		{ "cff.CINXMSG", "Class index: {0}" },
		{ "cff.NTYPMSG", "Name and type index: {0}" },
		{ "cff.DINXMSG", "Descriptor index: {0}" },
		{ "cff.DIX2MSG", "Descriptor index: {0}" },
		{ "cff.DESCMSG", "Descriptor: {0}" },
		{ "cff.DSC2MSG", "Descriptor: {0}" },
		{ "cff.TYPEMSG", "Type: {0}" },
		{ "cff.DNAMMSG", "Descriptor part: {0}" },
		{ "cff.DITMMSG", "Descriptor:" },
		{ "cff.MDNMMSG", "Method descriptor: {0}" },
		{ "cff.PITMMSG", "Parameter:" },
		{ "cff.PNAMMSG", "Parameter {0}" },
		{ "cff.NUMBMSG", "Number: {0}" },
		{ "cff.ATTRMSG", "Attribute: {0}" },
		{ "cff.ATAGMSG", "Attribute type: " },
		{ "cff.CTINMSG", "Contained in: {0}" },
		{ "cff.FIELMSG", "Field: {0}" },
		{ "cff.METHMSG", "Method: {0}" },
		{ "cff.STRGMSG", "String: {0}" },
		{ "cff.HEXCMSG", "Value: {0}" },
		{ "cff.VALUMSG", "Value: " },
		{ "cff.VALBMSG", "       " },
		{ "cff.VAL2MSG", "Value: {0}" },
		{ "cff.VAL4MSG", "Source file: {0}" },
		{ "cff.ETH1MSG", "Exception table:" },
		{ "cff.ETH2MSG", "  start    end  handler  type" },
		{ "cff.ETD1MSG", "{0}  {1}" },
		{ "cff.FINYMSG", "finally" },
	};

	/**
	 * Filled only by the static initializer below; msg only reads it afterwards.
	 */
	private static final Map texts = new HashMap();

	static {
		for (int i = 0; i < TEXTS.length; i++)
			texts.put(TEXTS[i][0], TEXTS[i][1]);
	}

	private Messages() {
	}

	/**
	 * Gets its result in three steps: an unknown key comes back unchanged, a call with no
	 * arguments returns the stored text, and otherwise the text is formatted. For example,
	 * msg("cff.VAL2MSG", "1.5") gives "Value: 1.5".
	 */
	static String msg(String key, Object... args) {
		String text = (String) texts.get(key);
		if (text == null)
			return key;
		// With no arguments MessageFormat is skipped, so placeholders stay literal:
		// msg("cff.HELLO") returns "{0}" itself.
		if (args.length == 0)
			return text;
		Object[] values = new Object[args.length];
		for (int i = 0; i < args.length; i++)
			values[i] = args[i] instanceof Number ? String.valueOf(args[i]) : args[i];
		return MessageFormat.format(text, values);
	}
}
