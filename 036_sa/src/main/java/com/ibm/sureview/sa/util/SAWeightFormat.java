package com.ibm.sureview.sa.util;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.sa.application.SAStoreOptions;
import com.ibm.sureview.util.ConfigurableFormatImpl;

import java.util.Hashtable;

import javax.swing.text.Segment;

/**
 * Formats up to six weight digits into a fixed seven-character template with a decimal point.
 */
public class SAWeightFormat extends ConfigurableFormatImpl  {

	private static final String copyrightNotice = "Licensed Materials - Property of Example Vendor " +
                                              "Restricted Materials of Example Vendor " +
                                              "5799-RQQ, 5639-N74 " +
                                              "(c) Copyright Example Vendor 2001, 2003  All Rights Reserved. " +
                                              "US Government Users Restricted Rights - " +
                                              "Use, duplication or disclosure restricted " +
                                              "by GSA ADP Schedule Contract with Example Vendor.";

	/*
	 * Constructors
	 */
	
	public SAWeightFormat() {
		initialize(6);
	}
	
	public SAWeightFormat(String id, Hashtable attributes) {
 		super(id,attributes);
		initialize(6);
	}
	
	public SAWeightFormat(int numberOfDigits) {
		initialize(numberOfDigits);
	}
   
	/**
	 * Sets up the weight template and position map from the configured
	 * number of weight decimal places.
	 */
	public void initialize(int numberOfDigits) {
		//number of decimal places to include in string
		String wP = (String)SureviewApplication.getInstance().getStoreOptions().get(SAStoreOptions.WEIGHT_DECIMAL_PLACES);
		Integer decPlaces = null;
		try{
			// A null or non-numeric WEIGHT_DECIMAL_PLACES option falls back to 2 decimal places.
			decPlaces=new Integer(wP);
		}catch(NumberFormatException nfe){
			//invalid number, default to 2
			decPlaces=new Integer("2");
		}
		decimalPlaces = 0;
		try 
		{
			decimalPlaces = decPlaces.intValue(); 
		}
		catch(Exception e) 
		{
			decimalPlaces = 2;
		}    
        
		lengthOfData = 6;
        
		char[] temp = {'0','0','0','0','0','0','0'};
		// With 6 digits and 2 decimals the point goes at index 4, and indices 0 to 2 are blanked,
		// giving "   0.00".
		int dotOffset = numberOfDigits - decimalPlaces ;
		temp[dotOffset]='.';
		for(int i=0;i<numberOfDigits - decimalPlaces-1;i++){
			temp[i]=' ';
		}

		weightArray = temp;     
        
		//specify position map based on where the decimal point needs to be placed
		positionMap = new int[7];
		// The position map skips the decimal point's index, so input digit k lands in template
		// slot positionMap[k]. With 2 decimals, slot 4 is skipped.
		if (decimalPlaces==2)
		{
			positionMap[0]=0;
			positionMap[1]=1;
			positionMap[2]=2;
			positionMap[3]=3;
			positionMap[4]=5;
			positionMap[5]=6;
			positionMap[6]=7;
		}else if (decimalPlaces==3){
			positionMap[0]=0;
			positionMap[1]=1;
			positionMap[2]=2;
			positionMap[3]=4;
			positionMap[4]=5;
			positionMap[5]=6;
			positionMap[6]=7;
		}
	}      
    
	/** 
	 * This method formats the data
	 *
	 * @param	s The segment to format
	 */
	public void format(Segment s) 
	{
		int numCharsToFormat = s.count;
		// Input longer than six characters is cut to its first six characters.
		if (numCharsToFormat > lengthOfData) 
		{
			numCharsToFormat = lengthOfData;
		}
        
		for (int i=0; i < numCharsToFormat; ++i) 
		{
			// Copy the segment into the trailing positions indicated by the length
			weightArray[positionMap[lengthOfData - numCharsToFormat + i]] = s.array[s.offset + i];
		}

		// Pad the formatted value with zeroes, but replace leading zeroes with spaces
		int numLeadingBlanks = (lengthOfData - decimalPlaces) / 2;
        
		for (int i=numCharsToFormat; i < lengthOfData; ++i) 
		{

			// Positions left of the input get '0' down to just past numLeadingBlanks and blanks
			// beyond that. With 2 decimals that value is 2, so "5" becomes "   0.05".
			if ((lengthOfData - 1 - i < lengthOfData - numCharsToFormat)
			&&  (lengthOfData - 1 - i > numLeadingBlanks))
			{
				weightArray[positionMap[lengthOfData - 1 - i]] = '0';
			}
			else
			{
				weightArray[positionMap[lengthOfData - 1 - i]] = ' ';
			}

		}
        
		// The segment now shares this format's array, so the next format or clear call changes
		// text already handed out.
		s.array = weightArray;    
		// An empty input keeps a count of 0, so nothing is displayed.
		if (s.count != 0) 
		{
			s.count = weightArray.length;
		}

		s.offset = 0;
	}

	/**
	 * This method clears the format of the data after being used
	 */
	public void clearFormatArray() 
	{
		// Only the mapped digit slots are blanked; the decimal point stays in the template.
		for (int i=0; i < lengthOfData; ++i) 
		{
			weightArray[positionMap[i]] = ' ';
		}
	}
        
	/**
	 * Returns the maximum number of input characters that are formatted.
	 */
	public int getMaximumLength() 
	{
		return lengthOfData;
	}

	/*
	 *  Class attributes
	 */
	protected int lengthOfData = 0;
	protected int decimalPlaces = 0;
	protected char[] weightArray;
	protected int[] positionMap;	
}
