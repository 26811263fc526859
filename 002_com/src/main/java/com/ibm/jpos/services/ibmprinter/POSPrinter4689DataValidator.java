/*
 * Checks one line of print data for escape sequences of the form ESC, '|', an optional signed
 * decimal number and one to three command letters, and builds the printer output in the caller's
 * buffer by calling the matching ValidateImplementor method for each sequence. Plain characters
 * are appended unchanged. Whether a sequence is allowed depends on the target station and on
 * capability flags read from POSPrinterServiceState. With enforceValidateAsTrue set, malformed or
 * unsupported sequences raise JposException with JPOS_E_ILLEGAL or JPOS_E_FAILURE; with it
 * cleared, they are skipped or passed on without the check, and the rest of the line is still
 * processed.
 */
package com.ibm.jpos.services.ibmprinter;

import static jpos.JposConst.JPOS_E_FAILURE;
import static jpos.JposConst.JPOS_E_ILLEGAL;
import static jpos.POSPrinterConst.PTR_S_JOURNAL;
import static jpos.POSPrinterConst.PTR_S_RECEIPT;
import static jpos.POSPrinterConst.PTR_S_SLIP;

import com.ibm.jpos.services.POSPrinterServiceState;
import com.ibm.jpos.util.HexDumper;
import com.ibm.jpos.util.Tracer;

import jpos.JposException;

/**
 * Validates the escape sequences of print data against the capabilities of the 4689 printers
 * and translates them into printer output through a ValidateImplementor.
 */
public class POSPrinter4689DataValidator {

	/**
	 * Supplies the per-station capability flags (papercut, double wide, double high, bold,
	 * underline, bitmap) that decide which sequences are accepted.
	 */
	POSPrinterServiceState serviceState;
	/**
	 * Receives every translation call; each do* method is handed the output buffer. Because
	 * validateData calls it before reading any input, it must be set.
	 */
	ValidateImplementor     validateImp;
	/**
	 * Tag used in the trace records written at trace level 3 and above.
	 */
	private String  className = new String("Validator");

    public POSPrinter4689DataValidator (POSPrinterServiceState sS, ValidateImplementor vi)
    {
    	serviceState = sS;
    	validateImp  = vi;
    }
	 
    /**
     * Walks input one character at a time with a single index i that the escape handling also
     * advances. Each case leaves i on the last character it consumed, so the loop's i++ moves to
     * the next unread character. A sequence cut short by the end of input raises
     * StringIndexOutOfBoundsException, which is caught at the bottom of the method.
     */
    public void validateData(int station, String input, StringBuffer pdcOut, boolean enforceValidateAsTrue) throws JposException {

		/* ESC processing */
		int escIdx = -1;
		// Holds the number read in front of the command letters, and is reset at each ESC. With no
		// number it stays 0, so size, bitmap and shading commands given without a number see 0.
		int  escNumber = 0;
		boolean escNegativeNumber = false;
		// Tells an absent number apart from an explicit 0, which the cut and underline commands
		// treat differently: an explicit 0 is skipped, while an absent number is passed on as 0.
		boolean numberFound = false;
		int escapedStrIdx = 0;

		// The hex dump is only built when it will be traced, so untraced calls pay nothing for it.
		if (Tracer.getTraceLevel() >= 3) {
			// Trace the original data
			StringBuffer buffer = new StringBuffer();
			new HexDumper ("Validate data from:",  new StringBuffer(input), -1, buffer);
			Tracer.trace(3, className, "validateData("+station+", "+enforceValidateAsTrue+")", buffer.toString());
		}
	    
		// Starts the output from left alignment, so the alignment left by the previous line does
		// not carry over.
		validateImp.doAlignLeft(pdcOut); // Initialize the output line

		try {

	        // ESC is the escape character, code 0x1B. Reading past the end of input anywhere
	        // inside a sequence ends the whole loop through the catch below, not just the current
	        // sequence.
	        for (int i = 0; i < input.length(); i++) {
	        	
	        	/* If we start reading and ESC is encountered */
	            if (input.charAt(i) == '\u001b') { /* start of ESC */
					// Resetting these three at each ESC keeps a number from an earlier sequence
					// from leaking into the next one.
					escNumber = 0;
					escNegativeNumber = false;
					numberFound = false;
					i++;
					
					// When not enforcing, any character is accepted in place of '|' and skipped
					// just the same.
					if (input.charAt(i) != '|' && enforceValidateAsTrue) {
						/* No '|' after the ESC character.  This is bad data and needs to
						 * be pointed out if the enforce flag is on.
						 */
						throw new JposException(JPOS_E_ILLEGAL);
					}

					/* Skip the character following the ESC before working on the 
					 * next part of the ESC construct.
					 */
					i++;
					
					// A '-' counts as a sign only when a digit follows it. For example, ESC|-3lF
					// reads -3 and then adds no line feeds.
					if (input.charAt(i) == '-' && Character.isDigit(input.charAt(i+1))) {
						// Check for negative number
						escNegativeNumber = true;
						i++;
					}
					if (Character.isDigit(input.charAt(i))) {
						int j = i;
						// The do-while stops at the first non-digit. For ESC|25C with ESC at index
						// 0, i starts at 2, j stops at 4, and "25" is parsed. Setting i to j
						// leaves i on 'C', the command letter.
						do j++; while (Character.isDigit(input.charAt(j)));
						String NumStr = input.substring(i, j );
						escNumber = new Integer(NumStr).intValue();
						i = j;
						if (escNegativeNumber)
							escNumber = -escNumber;
						numberFound = true;
					}

            		// Parse the command
            		switch (input.charAt(i)) {
            		case 'c': // Set Centering Mode
            			i++;
                		// Only ESC|cA is valid. The letter after 'c' is consumed whether or not it
                		// matches.
                		if (input.charAt(i) == 'A') {
                			validateImp.doAlignCenter(pdcOut);
                		} else if (enforceValidateAsTrue) 
                			throw new JposException(JPOS_E_ILLEGAL);
                		break;
            			
            		// Two- and three-letter commands beginning with 'r'. The i++ moves onto the
            		// second letter.
            		case 'r':
            			i++;
            			switch (input.charAt(i)) {
            			case 'A': // Right Alignment
                			validateImp.doAlignRight(pdcOut);
    	            		break;
            			case 'C':
            				if (enforceValidateAsTrue) 
            					throw new JposException(JPOS_E_FAILURE);
        	            	break;
            			case 'F':
	    					// Reverse feed applies only to the slip station. There, a number above
	    					// 6 is always dropped. A negative number is rejected only when
	    					// enforcing; otherwise it reaches doFeedReverse.
	    					if (station != PTR_S_SLIP) {
                   				if (enforceValidateAsTrue) {
                   					throw new JposException(JPOS_E_FAILURE);
                   				}
	    					} else if ((escNumber < 0) && (enforceValidateAsTrue)) {
	    						throw new JposException(JPOS_E_FAILURE);
	    					} else if (escNumber > 6) { 
	    						if (enforceValidateAsTrue)
	    							throw new JposException(JPOS_E_FAILURE);
	    					} else {
	    						validateImp.doFeedReverse(escNumber, pdcOut, enforceValidateAsTrue);
		    				}
	            			break;
            			// ESC|rvC consumes a third letter. Reverse video is checked against the
            			// receipt station only when enforcing; otherwise doReverseVideo is tried
            			// on any station and its failure is ignored.
            			case 'v': // Reverse Video Mode - Specific to Receipt Printer
            				i++;
            				if (input.charAt(i) != 'C' && enforceValidateAsTrue) {
            					throw new JposException(JPOS_E_ILLEGAL);
            				} else if (station != PTR_S_RECEIPT && enforceValidateAsTrue) {
            					throw new JposException(JPOS_E_FAILURE);
            				} else {
	            				try {
	            					validateImp.doReverseVideo(pdcOut);
	            				} catch (JposException e) {
	            					if (enforceValidateAsTrue) 
	            						throw e;
	            				}
            				}
            				break;
    	            	default:
    	            		if (enforceValidateAsTrue) 
    	            			throw new JposException(JPOS_E_ILLEGAL);
    	            		break;
                		}
            			break;
            		case 'f': 
            			// ESC-f-P - feed and papercut
            			i++;
                		// ESC|fP feeds paper and cuts.
                		switch (input.charAt(i)) {
                		case 'P':
	    					// The cut rules, which are shared with sP and P: receipt station only,
	    					// and only with papercut capability; an explicit 0 does nothing. Not
	    					// enforcing, an absent number or 0..100 is accepted. Enforcing, only
	    					// an absent number or 100 is accepted. For example, ESC|50fP throws
	    					// JPOS_E_ILLEGAL when enforcing and passes 50 otherwise.
	    					if (station != PTR_S_RECEIPT) {
                   				if (enforceValidateAsTrue) 
                   					throw new JposException(JPOS_E_FAILURE);
	    					} else if (!serviceState.getCapRecPapercut()) {
    	                        if (enforceValidateAsTrue) 
    	                           throw new JposException(JPOS_E_FAILURE);
	    					} else if ((numberFound) && (escNumber==0)) {
	    						// Skip value of 0 which means no paper cut.
	    					} else if (!enforceValidateAsTrue) { 
	    						// No enforcing, so just check to see if it works in range
	    						if ((!numberFound) || ( (escNumber >=0) && (escNumber <=100)) )
	    							validateImp.doFeedAndPapercut(escNumber, pdcOut);
	    						// else ignore it and keep going
	    					} else {
	    						// Must be an actual full, stroke value.
	    						if (!numberFound || (numberFound && escNumber == 100)) {
	    							// With no number, escNumber is 0 here, so the implementor
	    							// receives 0 for a cut whose amount was not given.
	    							validateImp.doFeedAndPapercut(escNumber, pdcOut);
	    						} else {
    	            			throw new JposException(JPOS_E_ILLEGAL);
	    						}
	    					}
	    					break;
                		default:
                			if (enforceValidateAsTrue) 
                				throw new JposException(JPOS_E_FAILURE);
                			break;
    				}
            			break;
            			
            		case 'N': 
            			// ESC-N
            			validateImp.doAlignLeft(pdcOut);
            			// Alignment goes back to left before the attributes are reset to normal.
            			validateImp.doNormal(pdcOut);
            			break;
            		// With no exception thrown, control falls through into the 'C' case, so 'i'
            		// uses the number as a character size.
            		case 'i': 
            			if (enforceValidateAsTrue)
            				throw new JposException(JPOS_E_FAILURE);
            			// Otherwise handled like ESC-#-C
            		case 'C': // ESC-#-C - character size
            			// Only sizes 1 to 4 exist. A missing number gives 0 and lands in the
            			// default branch.
            			switch (escNumber) {
            			case 1:
            				validateImp.doSizeNormal(pdcOut);
            				break;
            			case 2:
            				// The inner break only leaves this station switch. When not enforcing,
            				// doSizeDoubleWide is called even without the capability, and a
            				// station outside the three skips the check entirely.
            				switch (station) {
            				case PTR_S_JOURNAL:
            					if (!serviceState.getCapJrnDwide()) {
            						if (enforceValidateAsTrue)
            							throw new JposException(JPOS_E_FAILURE);
            						break;
            					}
            					break;
            				case PTR_S_RECEIPT:
            					if (!serviceState.getCapRecDwide()) {
            						if (enforceValidateAsTrue)
            							throw new JposException(JPOS_E_FAILURE);
            						break;
            					}
            					break;
            				case PTR_S_SLIP:
            					if (!serviceState.getCapSlpDwide()) {
            						if (enforceValidateAsTrue)
            							throw new JposException(JPOS_E_FAILURE);
            						break;
            					}
            					break;
            				}
            				// An exception from this call propagates in both modes, unlike sizes 3
            				// and 4, which swallow it when not enforcing.
            				validateImp.doSizeDoubleWide(pdcOut);
            				break;
            			case 3:
            				switch (station) {
            				case PTR_S_JOURNAL:
            					if (!serviceState.getCapJrnDhigh()) {
            						if (enforceValidateAsTrue)
            							throw new JposException(JPOS_E_FAILURE);
            						break;
            					}
            					break;
            				case PTR_S_RECEIPT:
            					if (!serviceState.getCapRecDhigh()) {
            						if (enforceValidateAsTrue)
            							throw new JposException(JPOS_E_FAILURE);
            						break;
            					}
            					break;
            				case PTR_S_SLIP:
            					if (!serviceState.getCapSlpDhigh()) {
            						if (enforceValidateAsTrue)
            							throw new JposException(JPOS_E_FAILURE);
            						break;
            					}
            					break;
            				}
            				// When enforcing, a failure of doSizeDoubleHigh reaches the caller;
            				// otherwise it is dropped and the line continues.
            				if (enforceValidateAsTrue) {
            					validateImp.doSizeDoubleHigh(pdcOut);
            				} else {
            					try {
            						validateImp.doSizeDoubleHigh(pdcOut);
            					} catch (JposException e) {
            						// ignored when not enforcing
            					}
            				}
            				break;
            			case 4:
            				switch (station) {
            				case PTR_S_JOURNAL:
            					if (!serviceState.getCapJrnDwideDhigh()) {
            						if (enforceValidateAsTrue)
            							throw new JposException(JPOS_E_FAILURE);
            						break;
            					}
            					break;
            				case PTR_S_RECEIPT:
            					if (!serviceState.getCapRecDwideDhigh()) {
            						if (enforceValidateAsTrue)
            							throw new JposException(JPOS_E_FAILURE);
            						break;
            					}
            					break;
            				case PTR_S_SLIP:
            					if (!serviceState.getCapSlpDwideDhigh()) {
            						if (enforceValidateAsTrue)
            							throw new JposException(JPOS_E_FAILURE);
            						break;
            					}
            					break;
            				}
            				if (enforceValidateAsTrue) {
            					validateImp.doSizeDoubleHighDoubleWide(pdcOut);
            				} else {
            					try {
            						validateImp.doSizeDoubleHighDoubleWide(pdcOut);
            					} catch (JposException e) {
            						// ignored when not enforcing
            					}
            				}
            				break;
            			default:
            				if (enforceValidateAsTrue)
            					throw new JposException(JPOS_E_ILLEGAL);
            				break;
            			}
            			break;
            		case 'h': // ESC-h
            			if (enforceValidateAsTrue) 
            				throw new JposException(JPOS_E_FAILURE);
                		break;
            		case 'v': 
            			if (enforceValidateAsTrue) 
            				throw new JposException(JPOS_E_FAILURE);
            			break;
            		case 'l': // escape sequence followed by a number of LFs
            			i++;
                		// A wrong letter or a negative count is an error only when enforcing.
                		// Otherwise the line feeds are written anyway.
                		if (input.charAt(i) != 'F' && enforceValidateAsTrue) {
                			throw new JposException(JPOS_E_ILLEGAL);
                		} else if (escNumber < 0 && enforceValidateAsTrue) {
        					throw new JposException(JPOS_E_ILLEGAL);
                		} else {
    	                	// ESC|lF writes one '\n' and ESC|3lF writes three. A negative count
    	                	// left over from non-enforcing mode writes none, because the
    	                	// post-decrement test fails at once.
    	                	if (!numberFound)
    	            			escNumber = 1;
    	                	
    	                	// Add the linefeeds
    	                	while (escNumber-- > 0) {
    	        				pdcOut.append('\n');
    	                	}
                		}
            			break;
            		case 's':
            			i++;
                		switch (input.charAt(i)) {
                		// Feed, cut and stamp follow the same station, capability and range rules
                		// as fP.
                		case 'P': // ESC-s-P - feed, papercut and stamp
    						if (station != PTR_S_RECEIPT) {
                   		        if (enforceValidateAsTrue) 
	                   				throw new JposException(JPOS_E_FAILURE);
    						} else if (!serviceState.getCapRecPapercut()) {
                   		        if (enforceValidateAsTrue) 
	                   				throw new JposException(JPOS_E_FAILURE);
    						} else if ( (numberFound) && (escNumber==0) ) {
	    						// skip zero amount papercut (it means nothing)
    						} else if (!enforceValidateAsTrue) { // No enforcing, so just check to see if it works in range
	    						if ((!numberFound) || ( (escNumber >=0) && (escNumber <=100)) )
		    						validateImp.doFeedPapercutAndStamp(escNumber, pdcOut);
	    						// else ignore it and keep going
	    					} else { // Must be an actual full, stroke value.
	    						if (!numberFound || (numberFound && escNumber==100)) {
		    						validateImp.doFeedPapercutAndStamp(escNumber, pdcOut);
	    						} else {
	                   		      throw new JposException(JPOS_E_ILLEGAL);
	    						}
	    					}
	    					break;
                		case 'C': // ESC-s-C
	    					// The range 0..100 is checked only when enforcing. Otherwise any value
	    					// is shaded, including 0 when no number was given.
	    					if (enforceValidateAsTrue)
	    						if (escNumber <0 || escNumber > 100) {
			   		      			throw new JposException(JPOS_E_ILLEGAL);
	    						}
	    					validateImp.doShading(escNumber, pdcOut);
	    					break;
                		default:
	                   	  	if (enforceValidateAsTrue) 
	                   	  		throw new JposException(JPOS_E_FAILURE);
	                   	  	break;
                		}
            			break;
            			
            		// ESC|tL consumes the 'L'. Any other letter fails only when enforcing.
            		case 't': // ESC-t-L
            			i++;
                		if (input.charAt(i) == 'L') {
            				// Top logo is only printed when not enforcing
	                  	  	if (!enforceValidateAsTrue)
            					validateImp.doPrintTopLogo(pdcOut);
            			} else {
                  		  if (enforceValidateAsTrue) 
                  			throw new JposException(JPOS_E_FAILURE);
            			}
            			break;
            		
            		// A plain papercut follows the same rules as fP, without the feed.
            		case 'P':
            			// ESC-P - papercut
    					if (station != PTR_S_RECEIPT) {
               				if (enforceValidateAsTrue) 
               					throw new JposException(JPOS_E_FAILURE);
    					} else if (!serviceState.getCapRecPapercut()) {
	                        if (enforceValidateAsTrue) 
	                           throw new JposException(JPOS_E_FAILURE);
    					} else if ((numberFound) && (escNumber==0)) {
    						// Skip value of 0 which means no paper cut.
    					} else if (!enforceValidateAsTrue) { 
    						// No enforcing, so just check to see if it works in range
    						if ((!numberFound) || ( (escNumber >=0) && (escNumber <=100)) )
    							validateImp.doPapercut(escNumber, pdcOut);
    					} else {
    						// Must be an actual full, stroke value.
    						if (!numberFound || (numberFound && escNumber == 100)) {
    							validateImp.doPapercut(escNumber, pdcOut);
    						} else {
    							throw new JposException(JPOS_E_ILLEGAL);
    						}
    					}
            			break;
            			
            		// The journal never takes bitmaps. Receipt and slip need their bitmap
            		// capability, which is checked only when enforcing.
            		case 'B':
            			// ESC-#-B - Bitmap printing.
            			switch (station) {
            			case PTR_S_JOURNAL:
            				if (enforceValidateAsTrue)
            					throw new JposException(JPOS_E_FAILURE);
            				break;
            			case PTR_S_RECEIPT:
            				if (!serviceState.getCapRecBitmap()) {
            					if (enforceValidateAsTrue)
            						throw new JposException(JPOS_E_FAILURE);
            					break;
            				}
            				break;
            			case PTR_S_SLIP:
            				if (!serviceState.getCapSlpBitmap()) {
            					if (enforceValidateAsTrue)
            						throw new JposException(JPOS_E_FAILURE);
            					break;
            				}
            				break;
            			}
				
            			// When enforcing, only numbers 1 and 2 pass, and nothing is printed, so
            			// the pass only validates. When not enforcing, doPrintBitmap gets whatever
            			// number was read, 0 if none. For example, ESC|3B throws JPOS_E_FAILURE
            			// when enforcing.
            			if ((escNumber >= 1 && escNumber <= 2) || !enforceValidateAsTrue) {
            				if (!enforceValidateAsTrue)
    					    	validateImp.doPrintBitmap(station, escNumber, pdcOut);
            			} else {
            				throw new JposException(JPOS_E_FAILURE);
            			}
            			break;
            		case 'b':
            			i++;
            			// 'b' takes a second letter: 'C' selects bold and 'L' prints the bottom
            			// logo.
            			switch (input.charAt(i) ) {
            			case 'C':
            				switch (station) {
            				case PTR_S_JOURNAL:
            					if (!serviceState.getCapJrnBold()) {
            						if (enforceValidateAsTrue)
            							throw new JposException(JPOS_E_FAILURE);
            						break;
            					}
            					break;
            				case PTR_S_RECEIPT:
            					if (!serviceState.getCapRecBold()) {
            						if (enforceValidateAsTrue)
            							throw new JposException(JPOS_E_FAILURE);
            						break;
            					}
            					break;
            				case PTR_S_SLIP:
            					if (!serviceState.getCapSlpBold()) {
            						if (enforceValidateAsTrue)
            							throw new JposException(JPOS_E_FAILURE);
            						break;
            					}
            					break;
            				}
            				// Reached whenever no exception was thrown, so when not enforcing,
            				// bold is emitted even without the capability.
            				validateImp.doBold(pdcOut);
            				break;
            			case 'L':
            				// As with the top logo, the bottom logo is written only when not
            				// enforcing.
            				if (!enforceValidateAsTrue)
            					validateImp.doPrintBottomLogo(pdcOut);
            				break;
            			default:
            				if (enforceValidateAsTrue) 
            					throw new JposException(JPOS_E_ILLEGAL);
            				break;
            			}
            			break;
            		case 'u':
            			i++;
            			// 'u' takes a second letter: 'C' selects underline and 'F' is rejected
            			// when enforcing.
            			switch (input.charAt(i)) {
            			case 'C':
            				switch (station) {
            				case PTR_S_JOURNAL:
            					if (!serviceState.getCapJrnUnderline()) {
            						if (enforceValidateAsTrue)
            							throw new JposException(JPOS_E_FAILURE);
            						break;
            					}
            					break;
            				case PTR_S_RECEIPT:
            					if (!serviceState.getCapRecUnderline()) {
            						if (enforceValidateAsTrue)
            							throw new JposException(JPOS_E_FAILURE);
            						break;
            					}
            					break;
            				case PTR_S_SLIP:
            					if (!serviceState.getCapSlpUnderline()) {
            						if (enforceValidateAsTrue)
            							throw new JposException(JPOS_E_FAILURE);
            						break;
            					}
            					break;
            				}

            				// A zero amount writes nothing. In enforce mode, values 0 and 1 go to
            				// doUnderline.
            				if (numberFound && escNumber == 0)
            					;  // skip zero amount underline request (it means nothing)
            				else if (enforceValidateAsTrue) { 
            					// Because an explicit 0 was already skipped, the 0 accepted here
            					// comes only from ESC|uC with no number.
            					if (escNumber >= 0 && escNumber <= 1) {
            						validateImp.doUnderline(pdcOut);
		    					} else {
            						throw new JposException(JPOS_E_ILLEGAL);
		    					}
            				} else if (!numberFound || (numberFound && escNumber>=1)) {
	            				try {
	            					validateImp.doUnderline(pdcOut);
	            				} catch (JposException e) {
	            					if (enforceValidateAsTrue) 
	            						throw e;
	            				}
            				} 
            				break;
            			case 'F':
                  	  		if (enforceValidateAsTrue)
                  	  			throw new JposException(JPOS_E_FAILURE);
            				break;
            			default: 
            				if (enforceValidateAsTrue)
            					throw new JposException(JPOS_E_ILLEGAL);
            				break;
            			}
            			break;
                	default : 
                  	  // Any command letter not listed above is JPOS_E_FAILURE when enforcing, and
                  	  // ignored otherwise.
                  	  if (enforceValidateAsTrue) {
                  		throw new JposException(JPOS_E_FAILURE);
                  	  }
                	break;
            		}
	            } else {
	            	// This simply copies in the next character into the device.
	                pdcOut.append(input.charAt(i));
	            }

	        } // for
			// Resets the attributes after the last character. It runs only when the loop finishes,
			// so truncated input skips it.
			validateImp.doNormal(pdcOut);
		} catch (StringIndexOutOfBoundsException siobe) {
	    	// When not enforcing, truncated input ends quietly, and the output built so far stays
	    	// in pdcOut.
	    	if (enforceValidateAsTrue) {
	            throw new JposException(JPOS_E_ILLEGAL);
	    	}
		}

		// Runs after the catch, so the output is also traced when truncated input was accepted
		// without enforcing.
		if (Tracer.getTraceLevel() >= 3) {
			StringBuffer buffer = new StringBuffer();
			new HexDumper ("Validate data to:",  pdcOut, -1, buffer);
			Tracer.trace(3, className, "validateData()", buffer.toString());
		}
		
	} // validateData
}
