package com.ibm.sureview.util;

import java.util.Hashtable;

import javax.swing.text.Segment;

public class DateFormat extends ConfigurableFormatImpl
{
	/**
	* The Copyright notice.
	**/
	private static final String copyrightNotice =
		"Licensed Materials - Property of IBM " +
		"Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
		"(c) Copyright IBM Corp. 2001, 2003 " +
		" All Rights Reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";



	/**
	 * Constructor for the ConfigurableDateFormat.
	 *
	 */
	public DateFormat()
	{
		// Default is the 6 digit MM/DD/YY layout.
		initialize(6);
	}	//end ConfigurableFormat


	/**
	 * Constructor of the DateFormat.
	 *
	 * @param id the String id for this formatter
	 * @param attributes the Hashtable of name/value pairs to initialize this class.
	 *
	 */
	public DateFormat(String id, Hashtable attributes)
	{
		super(id, attributes);
		initialize(attributes);
	}	//end ConfigurableDateFormat Constructor



	/**
	 * This is constructor that at ConfigurableBuilder runtime.
	 *
	 * @param numberOfDigits the integer number of digits for this formatter
	 *
	 */
	public DateFormat(int numberOfDigits)
	{
		initialize(numberOfDigits);
	}	//end of ConfigurableDateFormat Constructor



	/**
	 * initialize the local variables.
	 *
	 * @param attribs the Hashtable of name/value pairs to initialize this class.
	 *
	 */
	public void initialize(Hashtable attribs)
	{
		// The "parameter" attribute gives the digit count; a missing or non-numeric value falls
		// back to 6.
		String paramString = (String)attribs.get("parameter");
		int fieldLength = 6;	//default date is 6 digits in length
		
		if(paramString != null) {
			try{
				fieldLength = Integer.parseInt(paramString);
			}catch (Exception ex){
				fieldLength= 6;
			}
		}
		
		initialize(fieldLength);
	}//end of initialize(Hashtable)




	/**
	 * This is method to initialize the DateFormat.
	 *
	 * @param numberOfDigits the integer number of digits for this formatter
	 *
	 */
         public void initialize(int numberOfDigits)
	{
		// Only 8 and 4 are special; every other digit count, including 0 or negative, gets the 6
		// digit layout.
		if(numberOfDigits == 8)
		{
			lengthOfData = 8;
			char[] temp = {' ',' ','/',' ',' ','/',' ',' ',' ',' '};
			dateArray = temp;
         
			// positionMap sends input digit i to its slot in dateArray, skipping the slashes. For
			// 8 digits, input "12312024" becomes "12/31/2024", using slots 0-1, 3-4 and 6-9.
			positionMap= new int[10];
			dateArray[2]= '/';
			dateArray[5]= '/';
			//mon
			positionMap[0]= 0;
			positionMap[1]= 1;
			//day
			positionMap[2]= 3;
			positionMap[3]= 4;
			//year
			positionMap[4]= 6;
			positionMap[5]= 7;
			positionMap[6]= 8;
			positionMap[7]= 9;
			// Index 8 is never read, since format stops at lengthOfData.
			positionMap[8]= 10;
		} else if(numberOfDigits == 4) {
			lengthOfData = 4;
			char[] temp = {' ',' ','/',' ',' '};
			dateArray = temp;
         
			positionMap= new int[10];
			//mon
			positionMap[0]=0;
			positionMap[1]=1;
			//day
			positionMap[2]=3;
			positionMap[3]=4;            
		}else {
			lengthOfData = 6;
			char[] temp = {' ',' ','/',' ',' ','/',' ',' '};
			dateArray = temp;
         
			positionMap= new int[10];
			//mon
			positionMap[0]=0;
			positionMap[1]=1;
			//day
			positionMap[2]=3;
			positionMap[3]=4;
			//year
			positionMap[4]=6;
			positionMap[5]=7;
		}
	}	//end initialize()




	/**
	 * This is the method which performs the formatting to dateArary to MM/DD/YY
	 *
	 * @param input The Segment that contains the data.
	 *
	 */
	public void format(Segment input)
	{
            int numCharsToFormat = input.count;
            // Input longer than the layout is cut off; shorter input leaves the remaining slots
            // blank.
            if (numCharsToFormat > lengthOfData) {
                numCharsToFormat = lengthOfData;
            }
            for(int i=0; i < numCharsToFormat; i++)
            {
                if (maskDisplay)
                    dateArray[positionMap[i]] = '*';
                else
                    dateArray[positionMap[i]] = input.array[input.offset + i];
            }
            for(int i= numCharsToFormat; i < lengthOfData; i++){
                dateArray[positionMap[i]] = ' ';
            }

            // The segment now points at this shared array, so a later format call overwrites what
            // an earlier caller got back.
            input.array = dateArray;
            // An empty input keeps count 0, so nothing shows even though the blank layout is
            // attached.
            if (input.count != 0)
                input.count = dateArray.length;
	    input.offset=0;

	}	//end of format(Segment)


      public void clearFormatArray()
      {
          for(int i=0; i < lengthOfData; i++)
						dateArray[positionMap[i]] = ' ';
      }

	/**
	 * Get length of format string.
	 *
	 * @return a integer value for maximum length
	 *
	 */
	public int getMaximumLength()
	{
		//this is the data length plus the two separators
		return lengthOfData + 2;
	}	//end getMaximumLength


	/**
	 * Get mask status.
	 *
	 * @return a boolean value
	 *
	 */
	public boolean getMaskDisplay()
	{
	  return maskDisplay;
         }
         
	/**
	 * Set mask status.
	 *
	 * @param maskDisp boolean value
	 *
	 */
         public void setMaskDisplay(boolean maskDisp)
         {
           maskDisplay = maskDisp;
         }
                  


	/**
	* Properties for the DateFormat
	**/

	protected char[] dateArray;
	protected int[] positionMap;
	protected int lengthOfData = 0;
        protected boolean maskDisplay = false;

}	//end ConfigurableDateFormat
