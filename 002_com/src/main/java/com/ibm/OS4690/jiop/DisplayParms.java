package com.ibm.OS4690.jiop;

final class DisplayParms {
		byte DataLength;
		/**
		 * For example, a value of 25 means row 2, column 5.
		 */
		byte rowColumn; // positions 1-20 on the first line, above 20 on the second

		int getRow() {
			int row=1;
			if(rowColumn > 20) // true for second line
				row=2;
			return row;
		}

		int getColumn() {
			// For values of 20 or less, column equals rowColumn. This includes 0 and negative
			// bytes, which also report row 1.
			int column=0;
			if(rowColumn<=20)
				column=rowColumn;
			else column=rowColumn-20;
			return column;
		}

		public String toString() {
			return new String("Length: "+DataLength+", rowColumn: "+rowColumn);
		}	
}
