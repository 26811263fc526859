package com.ibm.OS4690.jiop;

/**
 This class encapsulates the full-screen state information which affects video
 processing of full-screen emulated fields: video attributes, border information
 and the areas' positions and widths
*/
public final class FullScreenAttributes {
	/**
	 * Flags holds the VF_* bits: bit 0x01 for a border, 0x02 for centering and 0x04 for a 2x20
	 * layout. Each bit is tested on its own, so any combination is valid.
	 */
	public final class VideoParms {
		int Flags;
		short Column; // Bias X
		short Row;  // Bias Y
		short Width;
		short Attributes;
		char TLBorder,TBorder,TRBorder;
		char LBorder,RBorder;
		char BLBorder,BBorder,BRBorder;

		public int getFlags() {
			return Flags;
		}

		public boolean hasBorder() {
			// The mask result is compared against the bit's own value, so only that one bit
			// decides the outcome.
			if((Flags & 0x01) != 1)
				return false;
			return true;
		}
		public boolean isCentered() {
			if((Flags & 0x02) != 2)
				return false;
			return true;
		}
		public boolean is2x20() {
			if((Flags & 0x04) != 4)
				return false;
			return true;
		}
		public short getRow() {
			return Row;
		}
		public short getColumn() {
			return Column;
		}
		public short getWidth() {
			return Width;
		}

		public short getAttributes() {
			return Attributes;
		}

		public char getTopLeftBorderChar() {
			return TLBorder;
		}

		public char getTopBorderChar() {
			return TBorder;
		}

		public char getTopRightBorderChar() {
			return TRBorder;
		}

		public char getLeftBorderChar() {
			return LBorder;
		}

		public char getRightBorderChar() {
			return RBorder;
		}

		public char getBottomLeftBorderChar() {
			return BLBorder;
		}

		public char getBottomBorderChar() {
			return BBorder;
		}

		public char getBottomRightBorderChar() {
			return BRBorder;
		}
	} // end of VideoParms class def

	VideoParms PromptVideoParms=new VideoParms();
	VideoParms ErrorVideoParms=new VideoParms();
	VideoParms DakVideoParms=new VideoParms();
	short TabRightFcode,
				TabLeftFcode,
				NumPositions;
	/**
	 * A zero here is replaced lazily by getQuoteSubstitute, so a field loaded as 0 still yields a
	 * double quote.
	 */
	byte EscapedQuote='\"';
	static final byte MT_Default=0,
										MT_Prompt=1,
										MT_Error=2,
										MT_Dak=3,
										MT_TST=4;
	/**
	 * These values match the masks tested in VideoParms.hasBorder, isCentered and is2x20.
	 */
	static final int	VF_BORDER=0x01,
										VF_CENTER=0x02,
										VF_2x20=0x04;

	/**
	 Convenience method for video type
	 @param area one of the following:
	 MT_Prompt
	 MT_Error
	 MT_Dak
	 @return the VideoParms object corresponding to the appropriate "area", or null for any other value
	 */
	public VideoParms getVideoParms(int area) {
		VideoParms parms=null;
		// MT_Default and MT_TST have no VideoParms and fall through to null, so callers must check
		// for it.
		switch(area) {
			case MT_Prompt:
				parms=PromptVideoParms;
				break;
			case MT_Error:
				parms=ErrorVideoParms;
				break;
			case MT_Dak:
				parms=DakVideoParms;
				break;
		}	
		return parms;
	}

	/**
	 Return video parameters for prompt area
	 @return the PromptVideoParms object
	 */
	public VideoParms getPromptAreaVideoParms() {
		return PromptVideoParms;
	}

	/**
	 Return video parameters for error area
	 @return the ErrorVideoParms object
	 */
	public VideoParms getErrorAreaVideoParms() {
		return ErrorVideoParms;
	}

	/**
	 Return video parameters for DAK area
	 @return the DakVideoParms object
	 */
	public VideoParms getDakAreaVideoParms() {
		return DakVideoParms;
	}

	/**
	 Returns the function code of the tab right key
	 @return TabRightFcode
	 */
	public short getTabRightFCode() {
		return TabRightFcode;
	}
	/**
	 Returns the function code of the tab left key
	 @return TabLeftFcode
	 */
	public short getTabLeftFCode() {
		return TabLeftFcode;
	}

	/**
	 Returns the number of positions
	 @return NumPositions
	 */
	public short getNumberOfPositions() {
		return NumPositions;
	}

	/** 
	 Return the currently set Quote substitute (default is a double quote)
	 @return character representing the currently set quote substitute
	 */
	public char getQuoteSubstitute() {
		// Writing the default back here means the first call changes the field from 0 to a double
		// quote.
		if(EscapedQuote==0)
			EscapedQuote='\"';
		// The byte is cast to char. A negative byte sign-extends, so for example (byte)0x80
		// becomes the char 0xFF80 rather than 0x80.
		return (char)EscapedQuote;
	}
}
