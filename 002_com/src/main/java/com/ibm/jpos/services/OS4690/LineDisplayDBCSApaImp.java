/*
 * Line display service that lays out text and scrolling itself in the inherited displayBuffer
 * before writing it to the device. Text wraps at the window width, carriage return goes to column
 * 0, and line feed forces a move to the next row. At the bottom row the buffer scrolls up one
 * line. Descriptors are mapped to a group number and bit mask for writeToGuide.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.DeviceServiceAbstraction;

import jpos.JposException;

public class LineDisplayDBCSApaImp extends OS4690LineDisplayServiceImp
{

	protected LineDisplayDBCSApaImp(DeviceServiceAbstraction devSvcAbs) throws JposException
	{
		super(devSvcAbs);
	}

	public void displayText(String data, int attribute) throws JposException
	{
		debug.println("OS4690LineDisplayServiceImp.displayText:  Entry...");
		int rowCount = super.displayServState.getRows();
		int columnCount = super.displayServState.getColumns();
		int rowPos = super.displayServState.getCursorRow();
		int columnPos = super.displayServState.getCursorColumn();
		byte[] buffer = data.getBytes();
		for(int chCount = 0; chCount < buffer.length; chCount++)
		{
			// A full row advances to the next row, or scrolls up at the bottom row, before the
			// next byte is placed.
			if(columnPos == columnCount)
			{
				if(rowPos < rowCount - 1)
					rowPos++;
				else
					scrollBuf(1, 1);
				columnPos = 0;
			}
			// Line feed sets the column past the width, which forces the row change in the check
			// below.
			if(buffer[chCount] == 13)
				columnPos = 0;
			else
			if(buffer[chCount] == 10)
				columnPos = columnCount + 1;
			else
			{
				super.displayBuffer[rowPos][columnPos] = buffer[chCount];
				columnPos++;
			}
			if(columnPos > columnCount)
				if(rowPos < rowCount - 1)
				{
					rowPos++;
					columnPos = 0;
				} else
				{
					// When the bottom row overflows on the last byte, the column stays at the
					// width and no scroll happens. A later call then scrolls before writing.
					if(chCount != buffer.length - 1)
					{
						scrollBuf(1, 1);
						columnPos = 0;
					} else
						columnPos = columnCount;
				}
		}

		// With cursor update on, the cursor finishes at the last rowPos and columnPos. With it
		// off, the cursor returns to row 0, column 0.
		if(super.displayServState.getCursorUpdate())
		{
			debug.println("OS4690LineDisplayServiceImp.displayText:  getCursorUpdate == true");
			if(columnPos == super.displayServState.getDeviceColumns() - 1)
			{
				if(rowPos == super.displayServState.getDeviceRows() - 1)
				{
					super.displayServState.setCursorRow(rowPos);
					super.displayServState.setCursorColumn(columnPos);
				} else
				{
					super.displayServState.setCursorRow(rowPos + 1);
					super.displayServState.setCursorColumn(0);
				}
			} else
			{
				super.displayServState.setCursorRow(rowPos);
				super.displayServState.setCursorColumn(columnPos + 1);
			}
			super.displayServState.setCursorRow(rowPos);
			super.displayServState.setCursorColumn(columnPos);
		} else
		{
			debug.println("OS4690LineDisplayServiceImp.displayText:  getCursorUpdate == false");
			super.displayServState.setCursorRow(0);
			super.displayServState.setCursorColumn(0);
		}
		writeToDisplay();
	}

	/**
	 * Direction 1 moves rows up, 2 down, 3 left and 4 right, each by the given number of units.
	 * Vacated cells are filled with spaces (32). Any other direction throws JPOS_E_ILLEGAL.
	 */
	private void scrollBuf(int direction, int units) throws JposException
	{
		debug.println("OS4690LineDisplayServiceImp.scrollBuf:  Entry...");
		int rows = super.displayServState.getRows();
		int columns = super.displayServState.getColumns();
		switch(direction)
		{
		case 1:
			for(int step = 0; step < units; step++)
			{
				for(int row = 0; row < rows - 1; row++)
				{
					for(int col = 0; col < columns; col++)
						super.displayBuffer[row][col] = super.displayBuffer[row + 1][col];

				}

				for(int col = 0; col < columns; col++)
					super.displayBuffer[rows - 1][col] = 32;

			}

			break;

		case 2:
			for(int step = 0; step < units; step++)
			{
				for(int row = rows - 1; row > 0; row--)
				{
					for(int col = 0; col < columns; col++)
						super.displayBuffer[row][col] = super.displayBuffer[row - 1][col];

				}

				for(int col = 0; col < columns; col++)
					super.displayBuffer[0][col] = 32;

			}

			break;

		case 3:
			for(int step = 0; step < units; step++)
			{
				for(int row = 0; row < rows; row++)
				{
					int col = 0;
					while(col < columns - 1) 
					{
						super.displayBuffer[row][col] = super.displayBuffer[row][col + 1];
						col++;
					}
					super.displayBuffer[row][col] = 32;
				}

			}

			break;

		case 4:
			for(int step = 0; step < units; step++)
			{
				for(int row = 0; row < rows; row++)
				{
					int col = columns - 1;
					while(col > 0) 
					{
						super.displayBuffer[row][col] = super.displayBuffer[row][col - 1];
						col--;
					}
					super.displayBuffer[row][col] = 32;
				}

			}

			break;

		default:
			throw new JposException(JPOS_E_ILLEGAL);
		}
	}

	/**
	 * Descriptors 0–7 use group 3, 8–11 group 2, 12–19 group 1, and 20–23 group 0. Example:
	 * descriptor 0 gives mask 0x80, while descriptor 11 gives 1 << (15 − 11) = 0x10.
	 */
	public void setDescriptor(int descriptor, int attribute) throws JposException
	{
		if(descriptor < 0 || descriptor >= 24 || attribute != 1 && attribute != 0)
			throw new JposException(JPOS_E_ILLEGAL);
		int mask = 1;
		int group = 3;
		if(descriptor < 8)
			mask = mask << 7 - descriptor;
		else if(descriptor < 12)
		{
			group = 2;
			mask = mask << 11 - descriptor + 4;
		} else if(descriptor < 20)
		{
			group = 1;
			mask = mask << 19 - descriptor;
		} else
		{
			group = 0;
			mask = mask << 23 - descriptor + 4;
		}
		writeToGuide(mask, attribute, group);
	}

	public void clearDescriptors() throws JposException
	{
		// Passes a zero mask, attribute and group to writeToGuide.
		writeToGuide(0, 0, 0);
		debug.println("OS4690LineDisplayServiceImp.clearDescriptors:Exit. ");
	}
}
