/*
 * Converts a print string into device output for one station. Plain characters are copied into
 * outData unchanged. Each escape sequence (ESC, '|', an optional signed number, then one or more
 * command letters) is decoded into calls on the ValidateImplementor, which writes to the same
 * buffer. Capability checks read the POSPrinterServiceState. With validate true, output is still
 * written, but the first unsupported or malformed sequence throws JposException, and some output
 * calls (bitmap, logos) are skipped. With validate false, what cannot be done is silently dropped.
 * At trace level 3 and above, the input and the output are hex-dumped.
 */
package com.ibm.jpos.services.ibmprinter;

import com.ibm.jpos.services.POSPrinterServiceState;
import com.ibm.jpos.util.HexDumper;
import com.ibm.jpos.util.Tracer;

import jpos.JposConst;
import jpos.JposException;
import jpos.POSPrinterConst;

/**
 * A Validator is a class used to validate input data for the printer.
 */
public class Validator
{

	/**
	 * Source of the station capabilities checked for bitmap, bold, underline, character size and
	 * papercut.
	 */
	POSPrinterServiceState serviceState;
	/**
	 * Receives every formatting action and appends its output to the caller's buffer.
	 */
	ValidateImplementor validateImp;

	private String className = new String( "Validator" );

	/**
	 * Validator Constructor
	 * param serviceState POSPrinterServiceState object for current service
	 * param ValidateImplementor ValidateImplementor object
	 */
	public Validator( POSPrinterServiceState serviceState,
		ValidateImplementor validateImp )
	{
		// No null check is made, so a null implementor only fails on the first validateData call,
		// at the opening doAlignLeft.
		this.serviceState = serviceState;
		this.validateImp = validateImp;
	}

	/**
	 * Main data validation method for printer data
	 * param station station constant
	 * param data input data
	 * param outData output validated data
	 * param validate flag to indicate if data must be validated (true)
	 * throws JposException
	 */
	public void validateData( int station, String data, StringBuffer outData,
		boolean validate )
		throws JposException
	{
		boolean minus = false;
		int val;
		// true rejects bad input with an exception; false skips it and keeps going.
		boolean strict = validate;

		if( Tracer.getTraceLevel() >= 3 )
		{
			StringBuffer sb = new StringBuffer();
			new HexDumper( "Validate data from:", new StringBuffer(
				data ), -1, sb );
			Tracer.trace( 3, className, new StringBuffer(
				"validateData(" ).append( station ).append( ", " ).append(
					strict ).append( ")" ).toString(), sb.toString() );
		}

		// Output begins with a left-align request before any text or escape handling.
		validateImp.doAlignLeft( outData );
		// Any read past the end of data, such as a string ending right after ESC or in the middle
		// of a number, raises StringIndexOutOfBoundsException, which is handled after the loop.
		try
		{
			for( int i = 0; i < data.length(); i++ )
			{
				// Each escape branch leaves i on the last character it consumed, so the loop's i++
				// moves to the first character after the sequence.
				if( data.charAt( i ) == 0x1b )
				{ // escape sequence
					// get 2nd char of esc sequence
					i++;
					// Only strict mode insists on '|'; lenient mode accepts any character in that
					// position.
					if( data.charAt( i ) != '|' && strict )
					{
						throw new JposException( JposConst.JPOS_E_ILLEGAL );
					}
					// get 3rd char of esc sequence
					i++;

					// Get integer first parm to escape (if any)
					int parm1 = 0;
					boolean parm1Found = false;
					minus = false;
					// A '-' counts as a sign only when a digit follows, so "ESC|-5lF" gives parm1
					// -5. A lone '-' stays as the command character and reaches the default
					// branch.
					if( ( data.charAt( i ) == '-' )
						&& Character.isDigit( data.charAt( i + 1 ) ) )
					{
						minus = true;
						i++;
					}
					if( Character.isDigit( data.charAt( i ) ) )
					{
						// k stops one past the first non-digit. For "ESC|12lF" with i at '1'
						// (index 2), k ends at 5, the substring(2, 4) is "12", and i becomes 4, on
						// 'l'.
						int k = i + 1;
						while( Character.isDigit( data.charAt( k++ ) ) )
						;
						String parmStr = data.substring( i, k - 1 );
						// A digit run too large for an int makes the Integer constructor throw
						// NumberFormatException, which is not caught in this method.
						parm1 = new Integer( parmStr ).intValue();
						i = k - 1;

						if( minus )
						{
							parm1 = -parm1;
						}
						// parm1Found separates an absent number, where parm1 stays 0, from an
						// explicit 0. Several commands treat an explicit 0 as a no-op and an
						// absent number as the default.
						parm1Found = true;
					}
					// Dispatches on the first command letter. Two- and three-letter commands read
					// their further letters with ++i.
					switch( data.charAt( i ) )
					{
						// In strict mode, the journal is always refused and receipt or slip need
						// the bitmap capability. Strict mode then only checks that the number is 1
						// or 2 and emits nothing. Lenient mode passes parm1 (0 if absent) to
						// doPrintBitmap.
						case 'B': // Print Bitmap
							switch( station )
							{
								case POSPrinterConst.PTR_S_JOURNAL:
								{
									if( strict )
									{
										throw new JposException(
											JposConst.JPOS_E_FAILURE );
									}
									break;
								}
								case POSPrinterConst.PTR_S_RECEIPT:
									if( strict && ! serviceState.getCapRecBitmap() )
									{
										if( strict )
										{
											throw new JposException(
												JposConst.JPOS_E_FAILURE );
										}
									}
									break;
								case POSPrinterConst.PTR_S_SLIP:
									if( strict && ! serviceState.getCapSlpBitmap() )
									{
										if( strict )
										{
											throw new JposException(
												JposConst.JPOS_E_FAILURE );
										}
									}
									break;
							}
							if( strict )
							{
								if( parm1 < 1 || parm1 > 2 )
								{
									throw new JposException(
										JposConst.JPOS_E_FAILURE );
								}
							}
							else
							{ // not strict
								validateImp.doPrintBitmap( station, parm1,
									outData );
							}
							break;
						// Resets to left alignment and then to normal attributes.
						case 'N': // Normal (any) orientation
							validateImp.doAlignLeft( outData );
							validateImp.doNormal( outData );
							break;
						// Papercut works on the receipt station only, and only with the papercut
						// capability; an explicit 0 does nothing. Strict mode accepts an absent
						// number or 100, while lenient mode accepts absent or 0..100 and silently
						// drops the rest. For example, "ESC|50P" throws JPOS_E_ILLEGAL when strict
						// but calls doPapercut(50) when lenient.
						case 'P': // Papercut all supported receipt
						// printer models
							if( station == POSPrinterConst.PTR_S_RECEIPT )
							{
								if( serviceState.getCapRecPapercut() )
								{
									if( ! ( parm1Found && parm1 == 0 ) )
									{
										if( strict )
										{
											// check for valid value
											if( ! parm1Found || parm1 == 100 )
											{
												validateImp.doPapercut( parm1,
													outData );
											}
											else
											{
												throw new JposException(
													JposConst.JPOS_E_ILLEGAL );
											}
										}
										else
										{ // not strict
											if( ! parm1Found
												|| ( parm1 >= 0 && parm1 <= 100 ) )
											{
												validateImp.doPapercut( parm1,
													outData );
											}
										}
									}
								}
								else
								{ // capRecPapercut not supported
									if( strict )
									{
										throw new JposException(
											JposConst.JPOS_E_FAILURE );
									}
								}
							}
							else
							{ // not receipt
								if( strict )
								{
									throw new JposException(
										JposConst.JPOS_E_FAILURE );
								}
							}
							break;
						// "bC" turns bold on after a per-station capability check in strict mode;
						// doBold still runs for any other station value. "bL" emits the bottom
						// logo only when lenient.
						case 'b':
							i++;
							switch( data.charAt( i ) )
							{
								case 'C': // start printing bold
									switch( station )
									{
										case POSPrinterConst.PTR_S_JOURNAL:
										{
											if( strict
												&& ! serviceState.getCapJrnBold() )
											{
												if( strict )
												{
													throw new JposException(
														JposConst.JPOS_E_FAILURE );
												}
											}
											break;
										}
										case POSPrinterConst.PTR_S_RECEIPT:
											if( strict
												&& ! serviceState.getCapRecBold() )
											{
												if( strict )
												{
													throw new JposException(
														JposConst.JPOS_E_FAILURE );
												}
											}
											break;
										case POSPrinterConst.PTR_S_SLIP:
											if( strict
												&& ! serviceState.getCapSlpBold() )
											{
												if( strict )
												{
													throw new JposException(
														JposConst.JPOS_E_FAILURE );
												}
											}
											break;
									}
									validateImp.doBold( outData );
									break;
								case 'L': // Print Bottom Logo
									if( ! strict )
									{
										validateImp.doPrintBottomLogo( outData );
									}
									break;
								default:
									if( strict )
									{
										throw new JposException(
											JposConst.JPOS_E_ILLEGAL );
									}
							}
							break;
						// Only "cA" (center) is known here; any other second letter is illegal in
						// strict mode and ignored otherwise.
						case 'c':
							if( data.charAt( ++i ) == 'A' ) // Center text
							{
								validateImp.doAlignCenter( outData );
							}
							else
							{
								if( strict )
								{
									throw new JposException(
										JposConst.JPOS_E_ILLEGAL );
								}
							}
							break;
						// "fP" follows exactly the papercut rules above but calls
						// doFeedAndPapercut. An unknown second letter gives JPOS_E_FAILURE rather
						// than JPOS_E_ILLEGAL.
						case 'f':
							switch( data.charAt( ++i ) )
							{
								case 'P': // Feed and papercut, receipt only
									if( station == POSPrinterConst.PTR_S_RECEIPT )
									{
										if( serviceState.getCapRecPapercut() )
										{
											if( ! ( parm1Found && parm1 == 0 ) )
											{
												if( strict )
												{
													// check for valid value
													if( ! parm1Found
														|| parm1 == 100 )
													{
														validateImp
															.doFeedAndPapercut(
																parm1, outData );
													}
													else
													{
														throw new JposException(
															JposConst.JPOS_E_ILLEGAL );
													}
												}
												else
												{ // not strict
													if( ! parm1Found
														|| ( parm1 >= 0 && parm1 <= 100 ) )
													{
														validateImp
															.doFeedAndPapercut(
																parm1, outData );
													}
												}
											}
										}
										else
										{ // capRecPapercut is not supported
											if( strict )
											{
												throw new JposException(
													JposConst.JPOS_E_FAILURE );
											}
										}
									}
									else
									{ // not receipt printer
										if( strict )
										{
											throw new JposException(
												JposConst.JPOS_E_FAILURE );
										}
									}
									break;
								default:
									if( strict )
									{
										throw new JposException(
											JposConst.JPOS_E_FAILURE );
									}
							}
							break;
						// Refused in strict mode; in lenient mode it drops into the character-size
						// handling with the same parm1.
						case 'i':
							if( strict )
							{
								throw new JposException(
									JposConst.JPOS_E_FAILURE );
							}
							// fall through: the parameter is handled as a character size
						case 'C': // Character size
							// Size 1 is normal, 2 double-wide, 3 double-high and 4 both, each
							// checked against the station's capability in strict mode. With no
							// number, parm1 is 0 and lands in default: illegal when strict,
							// ignored when lenient.
							switch( parm1 )
							{
								case 1:
									validateImp.doSizeNormal( outData );
									break;
								case 2:
									switch( station )
									{
										case POSPrinterConst.PTR_S_JOURNAL:
											if( strict
												&& ! serviceState.getCapJrnDwide() )
											{
												throw new JposException(
													JposConst.JPOS_E_FAILURE );
											}
											break;
										case POSPrinterConst.PTR_S_RECEIPT:
											if( strict
												&& ! serviceState.getCapRecDwide() )
											{
												throw new JposException(
													JposConst.JPOS_E_FAILURE );
											}
											break;
										case POSPrinterConst.PTR_S_SLIP:
											if( strict
												&& ! serviceState.getCapSlpDwide() )
											{
												throw new JposException(
													JposConst.JPOS_E_FAILURE );
											}
											break;
									}
									validateImp.doSizeDoubleWide( outData );
									break;
								case 3:
									switch( station )
									{
										case POSPrinterConst.PTR_S_JOURNAL:
											if( strict
												&& ! serviceState.getCapJrnDhigh() )
											{
												throw new JposException(
													JposConst.JPOS_E_FAILURE );
											}
											break;
										case POSPrinterConst.PTR_S_RECEIPT:
											if( strict
												&& ! serviceState.getCapRecDhigh() )
											{
												throw new JposException(
													JposConst.JPOS_E_FAILURE );
											}
											break;
										case POSPrinterConst.PTR_S_SLIP:
											if( strict
												&& ! serviceState.getCapSlpDhigh() )
											{
												throw new JposException(
													JposConst.JPOS_E_FAILURE );
											}
											break;
									}
									// In strict mode a failure from the implementor propagates; in
									// lenient mode it is swallowed so the rest of the string is
									// still processed.
									if( strict )
									{
										validateImp.doSizeDoubleHigh( outData );
									}
									else
									{
										try
										{
											validateImp.doSizeDoubleHigh( outData );
										}
										catch( JposException je )
										{
											// ignored when not validating
										}
									}
									break;
								case 4:
									switch( station )
									{
										case POSPrinterConst.PTR_S_JOURNAL:
											if( strict
												&& ! serviceState.getCapJrnDwideDhigh() )
											{
												throw new JposException(
													JposConst.JPOS_E_FAILURE );
											}
											break;
										case POSPrinterConst.PTR_S_RECEIPT:
											if( strict
												&& ! serviceState.getCapRecDwideDhigh() )
											{
												throw new JposException(
													JposConst.JPOS_E_FAILURE );
											}
											break;
										case POSPrinterConst.PTR_S_SLIP:
											if( strict
												&& ! serviceState.getCapSlpDwideDhigh() )
											{
												throw new JposException(
													JposConst.JPOS_E_FAILURE );
											}
											break;
									}
									if( strict )
									{
										validateImp.doSizeDoubleHighDoubleWide( outData );
									}
									else
									{
										try
										{
											validateImp.doSizeDoubleHighDoubleWide( outData );
										}
										catch( JposException je )
										{
											// ignored when not validating
										}
									}
									break;
								default:
									if( strict )
									{
										throw new JposException(
											JposConst.JPOS_E_ILLEGAL );
									}
									break;
							}
							break;
						// Not supported by this method: refused in strict mode, dropped without
						// output in lenient mode.
						case 'h': // Perforated Tear Bar
							if( strict )
							{
								throw new JposException(
									JposConst.JPOS_E_FAILURE );
							}
							break;
						// Appends newlines directly rather than through the implementor: parm1 of
						// them, or 1 when no number was given. An explicit 0 adds none, as does a
						// negative value in lenient mode. For example, "ESC|3lF" appends three
						// '\n'. Lenient mode appends the lines even if the second letter is not
						// 'F'.
						case 'l': // Print blank line(s)
							if( data.charAt( ++i ) != 'F' )
							{
								if( strict )
								{
									throw new JposException(
										JposConst.JPOS_E_ILLEGAL );
								}
							}
							val = parm1;
							if( val < 0 && strict )
							{
								throw new JposException(
									JposConst.JPOS_E_ILLEGAL );
							}
							if( ! parm1Found )
							{
								val = 1;
							}
							while( val-- > 0 )
							{
								outData.append( '\n' );
							}
							break;
						case 'r':
							switch( data.charAt( ++i ) )
							{
								case 'A':
									validateImp.doAlignRight( outData );
									break;
								case 'C': // Slip Insert/Eject
									if( strict )
									{
										throw new JposException(
											JposConst.JPOS_E_FAILURE );
									}
									break;
								case 'F':
									// Reverse feed is allowed on the slip station only. Values up
									// to 6 go to doFeedReverse along with the strict flag; in
									// lenient mode this includes negative values, because only
									// strict mode checks for a negative number.
									if( station == POSPrinterConst.PTR_S_SLIP )
									{
										if( strict && parm1 < 0 )
										{
											throw new JposException(
												JposConst.JPOS_E_FAILURE );
										}
										if( parm1 <= 6 )
										{
											validateImp.doFeedReverse(
												parm1, outData, strict );
										}
										else
										{
											if( strict )
											{
												throw new JposException(
													JposConst.JPOS_E_FAILURE );
											}
										}
									}
									else
									{ // not slip printer
										if( strict )
										{
											throw new JposException(
												JposConst.JPOS_E_FAILURE );
										}
									}
									break;
								case 'v':
									// "rvC" is reverse video. In lenient mode a wrong third letter
									// or a non-receipt station does not stop the doReverseVideo
									// call.
									if( data.charAt( ++i ) != 'C' )
									{
										if( strict )
										{
											throw new JposException(
												JposConst.JPOS_E_ILLEGAL );
										}
									}
									// check that we are on the receipt station
									if( station != POSPrinterConst.PTR_S_RECEIPT )
									{
										if( strict )
										{
											throw new JposException(
												JposConst.JPOS_E_FAILURE );
										}
									}

									// Errors from the implementor reach the caller only in strict
									// mode.
									try
									{
										validateImp.doReverseVideo( outData );
									}
									catch( JposException je )
									{
										if( strict )
										{
											throw je;
										}
									}
									break;
								default:
									if( strict )
									{
										throw new JposException(
											JposConst.JPOS_E_ILLEGAL );
									}
							}
							break;
						// "sP" follows the same papercut rules as 'P' and "fP" but calls
						// doFeedPapercutAndStamp.
						case 's':
							switch( data.charAt( ++i ) )
							{
								case 'P': // Feed, papercut and stamp, receipt only

									if( station == POSPrinterConst.PTR_S_RECEIPT )
									{
										if( serviceState.getCapRecPapercut() )
										{
											if( ! ( parm1Found && parm1 == 0 ) )
											{
												if( strict )
												{
													// check for valid value
													if( ! parm1Found
														|| parm1 == 100 )
													{
														validateImp
															.doFeedPapercutAndStamp(
																parm1, outData );
													}
													else
													{
														throw new JposException(
															JposConst.JPOS_E_ILLEGAL );
													}
												}
												else
												{ // not strict
													if( ! parm1Found
														|| ( parm1 >= 0 && parm1 <= 100 ) )
													{
														validateImp
															.doFeedPapercutAndStamp(
																parm1, outData );
													}
												}
											}
										}
										else
										{ // capRecPapercut is not supported
											if( strict )
											{
												throw new JposException(
													JposConst.JPOS_E_FAILURE );
											}
										}
									}
									else
									{ // not receipt printer
										if( strict )
										{
											throw new JposException(
												JposConst.JPOS_E_FAILURE );
										}
									}
									break;
								default:
									if( strict )
									{
										throw new JposException(
											JposConst.JPOS_E_FAILURE );
									}
							}
							break;
						// "tL" emits the top logo only in lenient mode; any other second letter is
						// refused when strict.
						case 't':
							if( data.charAt( ++i ) == 'L' ) // Print Top Logo
							{
								if( ! strict )
								{
									validateImp.doPrintTopLogo( outData );
								}
							}
							else
							{
								if( strict )
								{
									throw new JposException(
										JposConst.JPOS_E_FAILURE );
								}
							}
							break;
						case 'u':
							// Start/stop printing underlined
							switch( data.charAt( ++i ) )
							{
								case 'C':
									switch( station )
									{
										case POSPrinterConst.PTR_S_JOURNAL:
										{
											if( strict
												&& ! serviceState.getCapJrnUnderline() )
											{
												if( strict )
												{
													throw new JposException(
														JposConst.JPOS_E_FAILURE );
												}
											}
											break;
										}
										case POSPrinterConst.PTR_S_RECEIPT:
											if( strict
												&& ! serviceState.getCapRecUnderline() )
											{
												if( strict )
												{
													throw new JposException(
														JposConst.JPOS_E_FAILURE );
												}
											}
											break;
										case POSPrinterConst.PTR_S_SLIP:
											if( strict
												&& ! serviceState.getCapSlpUnderline() )
											{
												if( strict )
												{
													throw new JposException(
														JposConst.JPOS_E_FAILURE );
												}
											}
											break;
									}
									// An explicit 0 does nothing. Strict mode accepts an absent
									// number or 1, while lenient mode also accepts values above 1.
									// So "ESC|2uC" underlines when lenient but throws
									// JPOS_E_ILLEGAL when strict, and negative values do nothing
									// when lenient.
									if( ! ( parm1Found && parm1 == 0 ) ) // nop on 0
									{
										if( strict )
										{
											// check for valid value
											if( parm1 < 0 || parm1 > 1 )
											{
												throw new JposException(
													JposConst.JPOS_E_ILLEGAL );
											}
											validateImp.doUnderline( outData );
										}
										else if( ! parm1Found || parm1 >= 1 )
										{
											// The catch only rethrows when strict, which is never
											// the case on this branch, so implementor failures are
											// dropped here.
											try
											{
												validateImp.doUnderline( outData );
											}
											catch( JposException je2 )
											{
												if( strict )
												{
													throw je2;
												}
											}
										}
									}
									break;
								// "uF" is refused in strict mode and dropped in lenient mode.
								case 'F':
									if( strict )
									{
										throw new JposException(
											JposConst.JPOS_E_FAILURE );
									}
									break;
								default:
									if( strict )
									{
										throw new JposException(
											JposConst.JPOS_E_ILLEGAL );
									}
							}
							break;
						case 'v': // Perforated Slip Print Area
							if( strict )
							{
								throw new JposException(
									JposConst.JPOS_E_FAILURE );
							}
							break;
						// An unknown command letter fails in strict mode. In lenient mode the
						// letter and any number before it are consumed and nothing is printed for
						// them.
						default:
							if( strict )
							{
								throw new JposException(
									JposConst.JPOS_E_FAILURE );
							}
							break;
					}
				}
				else
				{ // not escape
					// All other character data, send to printer
					outData.append( data.charAt( i ) );
				}
			}
			// Output closes with a reset to normal attributes. This runs only when the whole
			// string was read without going past its end.
			validateImp.doNormal( outData );
		}
		catch( java.lang.StringIndexOutOfBoundsException e )
		{
			// In lenient mode the exception is swallowed: outData keeps what was written up to the
			// bad sequence, without the closing doNormal.
			if( strict )
			{
				throw new JposException( JposConst.JPOS_E_ILLEGAL );
			}
		}
		// At the same trace level, dumps the final output for comparison with the input dump.
		if( Tracer.getTraceLevel() >= 3 )
		{
			StringBuffer sb = new StringBuffer();
			new HexDumper( "Validate data to:", outData, -1, sb );
			Tracer.trace( 3, className, "validateData()", sb.toString() );
		}
	}
}
