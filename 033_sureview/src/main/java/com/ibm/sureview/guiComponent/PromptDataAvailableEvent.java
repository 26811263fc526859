package com.ibm.sureview.guiComponent;

import java.util.EventObject;

/**
 * Carries the lines of the prompt display after a line has changed: the whole text, each line,
 * the line buffer, the row that changed (1 based) and whether the prompt is to be ignored.
 */
public class PromptDataAvailableEvent extends EventObject
{
	protected StringBuffer[] lineBuffer;
	protected int row;
	protected boolean promptIgnored;

	public PromptDataAvailableEvent(Object source, StringBuffer[] lineBuffer, int row, boolean promptIgnored)
	{
		super(source);
		// Stored without copying. PromptData passes copies, except getString, which passes its own
		// buffer.
		this.lineBuffer = lineBuffer;
		this.row = row;
		this.promptIgnored = promptIgnored;
	}

	/**
	 * Returns the lines of the display joined by newlines.
	 */
	public String getData()
	{
		StringBuffer data = new StringBuffer();
		for (int i = 0; i < lineBuffer.length; i++)
		{
			if (i > 0)
				data.append('\n');
			data.append(lineBuffer[i]);
		}
		return data.toString();
	}

	/**
	 * Returns the given line of the display, counted from 0.
	 */
	public String getLine(int index)
	{
		// Counts from 0 while getRow counts from 1, so the changed line is getLine(getRow() - 1).
		return lineBuffer[index].toString();
	}

	/**
	 * Returns the array held by the event, not a copy.
	 */
	public StringBuffer[] getLineBuffer()
	{
		return lineBuffer;
	}

	/**
	 * Returns the row that changed, counted from 1.
	 */
	public int getRow()
	{
		return row;
	}

	/**
	 * Tells whether the prompt is to be ignored (after ignoreNextPrompt); only the unfiltered
	 * listeners receive such prompts.
	 */
	public boolean isPromptIgnored()
	{
		return promptIgnored;
	}
}
