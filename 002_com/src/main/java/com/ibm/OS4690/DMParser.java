/*
 * Declares the operations a device message parser supplies, together with a shared table of parser
 * instances in which each slot is labelled with a destination code. Several codes reuse one
 * parser's DEFAULT instance, and the slots whose value is null hold no parser.
 */
package com.ibm.OS4690;

public interface DMParser
{
	/**
	 * Position matters: inserting or removing an entry shifts every later slot away from the label
	 * beside it.
	 */
	public static final DMParser PARSERS[] = {
		/* DestinationCodes.DC_DEVMGR_IOP */	IOPParser.DEFAULT,
		/* DestinationCodes.DC_LPD */			ANDisplayParser.DEFAULT,
		/* DestinationCodes.DC_CDC */			CashReceiptParser.DEFAULT,
		/* DestinationCodes.DC_DMDTE_1 */		ANDisplayParser.DEFAULT,			
		/* DestinationCodes.DC_ASSED_TERMINAL */AppInterfaceParser.DEFAULT,
		/* DestinationCodes.DC_DEVMGR_MSR */	MSRParser.DEFAULT,
		/* DestinationCodes.DC_DMDTE_2 */		ANDisplayParser.DEFAULT,			
		/* DestinationCodes.DC_DMDTE_3 */	null,			
		/* DestinationCodes.DC_DMDTE_FW */		CashDrawerParser.DEFAULT,			
		/* DestinationCodes.DC_DEVMGR_POS_1 */	POSPrinterParser.DEFAULT,
		/* DestinationCodes.DC_DEVMGR_POS_2 */	POSPrinterParser.DEFAULT,
		/* DestinationCodes.DC_DEVMGR_POS_3 */	POSPrinterParser.DEFAULT,
		/* DestinationCodes.DC_DEVMGR_TONEGENERATOR */ToneParser.DEFAULT,
		/* DestinationCodes.DC_DEVMGR_NVRAM */	NVRAMParser.DEFAULT,
		/* DestinationCodes.DEVMGR_SOUERROR_SR18 */	null,			
		/* DestinationCodes.DC_DEVMGR_SR18_0 */	SerialPortParser.DEFAULT,	
		/* DestinationCodes.DC_DEVMGR_SR18_1 */	SerialPortParser.DEFAULT,	
		/* DestinationCodes.DC_DEVMGR_SR18_2 */	SerialPortParser.DEFAULT,	
		/* DestinationCodes.DC_DEVMGR_SR18_3 */	SerialPortParser.DEFAULT,	
		/* DestinationCodes.DC_DEVMGR_SCALE */	ScaleParser.DEFAULT,
		/* DestinationCodes.DC_DEVMGR_VIDEOCHARDISPLAY */ VideoCharDisplayParser.DEFAULT,
		/* DestinationCodes.DC_DEVMGR_DIGITALKEYBOARD */ null, 
		/* DestinationCodes.DC_DEVMGR_UPS */	null,
		/* DestinationCodes.DC_DEVMGR_MEDIA */	AdxServeParser.DEFAULT
	};
	
	/**
	 * Receives the request, the response to fill, a work area object, and an offset and length
	 * within that work area.
	 */
	public void parse(DMRequest req, DMResponse rsp, Object wa, int offset, int length);
	public int getMessageLength(DMRequest req);

	/**
	 * Given the destination chosen so far, returns the destination the request should go to.
	 */
	public int overrideDestination(DMRequest req, int curDest);
	public JAttachMessage createProxyErrorMessage(int errCode, DMRequest req);
	
}
