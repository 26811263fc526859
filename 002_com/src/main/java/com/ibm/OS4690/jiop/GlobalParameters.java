/*
 * Holds the global parameters section of the style data as plain fields. These cover the key
 * translation setting, feedback tones, display editing separators, global flag bits, and the
 * global function code and action definitions with their counts and offsets. Globals reads this
 * object to build its wrapper objects.
 */
package com.ibm.OS4690.jiop;

/**
 * Wraps up the global parameters section.
 */
final class GlobalParameters
{
	short TranslateKeyValues;
	static final int NoTranslationAllButSFs = 0;
	static final int NormalTranslation = 1;
	static final int AllKeysNoTranslation = 2;
	static final int ANPOS_3270 = 3;

	final class Feedback
	{
		byte  GoodKeyboard;
	    byte  BadKeyboard;
	    byte  GoodOCRWand;
	    byte  BadOCRWand;
	    byte  GoodScanner;
	    byte  BadScanner;
	    byte  GoodMagWand;
	    byte  BadMagWand;
	    byte   Good1Spare;   	
	    byte   Bad1Spare;
	    byte   Good2Spare;   	
	    byte   Bad2Spare;
	}
	Feedback feedBack = new Feedback();
			
	final class DisplayAsKeyedEditParms
	{
		short ThousandsPositionSeparator;
	    byte  LocnDecimalPositionSeparator;    		
	    short DecimalPositionSeparator;    
	}
	DisplayAsKeyedEditParms displayAsKeyedEditParms = new DisplayAsKeyedEditParms();
	
	short Flags;
	static final int ClearKeyTwiceClearsSequence = 0x0001;
	/**
	 * Each flag test compares the masked bits with the mask itself, so the bit must be set; Flags
	 * 0x0006 enables type-ahead and full-screen IST but not the double clear key.
	 */
	boolean isDoubleClearKeyActive(){ if ((Flags & ClearKeyTwiceClearsSequence) 
			!= ClearKeyTwiceClearsSequence) return false; else return true;}
	static final int GLTypeAhead = 0x0002;
	boolean isTypeAheadRequested() { if ((Flags & GLTypeAhead) 
			!= GLTypeAhead) return false; else return true;}
	static final int GLFullScreenIst = 0x0004;
	public boolean isFullScreenIST(){ if ((Flags & GLFullScreenIst)
			!= GLFullScreenIst) return false; else return true;}

	
	static final int no_tone = 0;
	static final int short_750hz = 1;
	static final int short_1000hz = 2;
	static final int short_1800hz = 3;
	static final int long_750hz   = 4;
	static final int long_1000hz = 5;
	static final int long_1800hz = 6;

	byte NumFunctionCodes;
	/* fcode definition section offset */
	int FunctionCodeOffset;     
    
	/**
	 * Globals indexes this array up to NumFunctionCodes, and actionDefinitions up to NumActions,
	 * so each array needs at least that many entries.
	 */
	FunctionCodeDefinition[] functionCodes;

	byte NumActions;
	int  ActionOffset;
	
	ActionDefinition[] actionDefinitions;
	
    final static byte  DAKuser = 1;
    final static byte  SFnormal = 2;
    final static byte  DAKuser2 = 3;

	short Pad;

}
