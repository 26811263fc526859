package com.ibm.sureview.guiComponent;

import com.ibm.sureview.application.POSData;
import com.ibm.sureview.resource.Bundle;

import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Vector;

/**
 * Holds the lines of a POS line display (2 rows of 20 characters) as the GUI shows them, and tells
 * the prompt listeners about each line that is written.
 * <p>
 * Each row holds its text padded with blanks to the column count; longer text is kept whole.
 * Before a line is stored, the substitutions are applied to it: a line whose trimmed text equals
 * the old text of a substitution is replaced by the new text, else a line whose trimmed text is a
 * key of a substitution bundle is replaced by the bundle's value, else every old text of a partial
 * substitution found in the line is replaced by its new text.
 * <p>
 * Prompt listeners receive the lines that are shown. Unfiltered listeners receive every line
 * processed, including the one skipped after ignoreNextPrompt, which is marked as ignored.
 * The subclasses listen to the POS data for the lines of their display.
 */
public abstract class PromptData implements PropertyChangeListener
{
	/** The rows of the POS line display. */
	public static final int DEFAULT_ROWS = 2;

	/** The columns of the POS line display. */
	public static final int DEFAULT_COLUMNS = 20;

	/** The POS data the subclasses read the display lines from. */
	protected POSData posData;

	/** Whether keyed data is echoed on the line display by the POS application. */
	protected boolean echoKeyedData;

	/**
	 * Guarded by this, like the line arrays; initData changes them together.
	 */
	protected int rows;
	protected int columns;

	/** The lines as shown, after substitution and padding. */
	protected StringBuffer[] lineBuffer;

	/** The lines as received, before substitution. */
	protected String[] receivedLines;

	protected Vector listeners = new Vector();
	protected Vector unfilteredListeners = new Vector();

	/** Old text (trimmed) to new text, for whole lines. */
	protected Hashtable substitutions = new Hashtable();

	/** Pairs of old and new text, in the order added, for parts of lines. */
	protected Vector partialSubstitutions = new Vector();

	protected Vector substitutionBundles = new Vector();

	protected boolean ignoreNext = false;
	/**
	 * Only stored here; processLine does not check it. The subclasses must test it before
	 * processing a line.
	 */
	protected boolean blockPromptUpdatesFromPOSApp = false;
	protected boolean promptDisabled = false;

	public PromptData()
	{
		// Starts with a blank display of 2 rows and 20 columns.
		initData(DEFAULT_ROWS, DEFAULT_COLUMNS);
	}

	/**
	 * Sets the size of the display and blanks its lines.
	 */
	public void initData(int rows, int columns)
	{
		synchronized (this)
		{
			this.rows = rows;
			this.columns = columns;
			// New arrays replace the old ones, so received lines and substitution results are
			// lost.
			lineBuffer = new StringBuffer[rows];
			receivedLines = new String[rows];
			for (int i = 0; i < rows; i++)
			{
				receivedLines[i] = "";
				lineBuffer[i] = new StringBuffer(pad(""));
			}
		}
	}

	/**
	 * Writes a line on the given row (counted from 1) and tells the listeners. A null line is
	 * written as blanks; a row outside the display is not written. Nothing is written while the
	 * prompt is disabled.
	 */
	public void processLine(String line, int row)
	{
		// A null line becomes empty, so it is stored as a row of blanks.
		if (line == null)
			line = "";
		// The events are built under the lock but fired after it is released, so listeners never
		// run while holding this object's lock.
		PromptDataAvailableEvent shown = null;
		PromptDataAvailableEvent ignored = null;
		synchronized (this)
		{
			// Rows count from 1. A row out of range is dropped without notice.
			if (promptDisabled || row < 1 || row > rows)
				return;
			String text = pad(substitute(line));
			// Only a non-blank line uses up ignoreNext. Blank lines are stored as usual and leave
			// the flag set.
			if (ignoreNext && line.trim().length() > 0)
			{
				// The skipped line is not stored; the unfiltered listeners see it in place.
				ignoreNext = false;
				// A copy with the skipped text in its row lets unfiltered listeners see it without
				// changing what is stored.
				StringBuffer[] lines = copyLines();
				lines[row - 1] = new StringBuffer(text);
				ignored = new PromptDataAvailableEvent(this, lines, row, true);
			}
			else
			{
				// The raw line is kept so refreshLines can apply substitutions added later.
				receivedLines[row - 1] = line;
				lineBuffer[row - 1] = new StringBuffer(text);
				shown = new PromptDataAvailableEvent(this, copyLines(), row, false);
			}
		}
		// A shown line goes to both lists; an ignored one goes only to the unfiltered listeners.
		if (shown != null)
		{
			firePromptDataAvailable(listeners, shown);
			firePromptDataAvailable(unfilteredListeners, shown);
		}
		else
		{
			firePromptDataAvailable(unfilteredListeners, ignored);
		}
	}

	/**
	 * Blanks all lines and tells the prompt listeners.
	 */
	public void clear()
	{
		PromptDataAvailableEvent event;
		synchronized (this)
		{
			for (int i = 0; i < rows; i++)
			{
				receivedLines[i] = "";
				lineBuffer[i] = new StringBuffer(pad(""));
			}
			// Reported as row 1 and only to the filtered listeners; unfiltered listeners are not
			// told of a clear.
			event = new PromptDataAvailableEvent(this, copyLines(), 1, false);
		}
		firePromptDataAvailable(listeners, event);
	}

	/**
	 * Returns the lines as shown, joined by newlines.
	 */
	public synchronized String getString()
	{
		// Passes the live buffer, not a copy; this is safe here only because getData reads it at
		// once under the lock.
		return new PromptDataAvailableEvent(this, lineBuffer, 1, false).getData();
	}

	/**
	 * Returns the text of the lines for a message dialog: each line trimmed, blank lines left out,
	 * joined by newlines; an empty string when all lines are blank.
	 */
	public synchronized String getDisplayableMessage()
	{
		return joinTrimmedLines("\n");
	}

	/**
	 * Returns the text of the lines as one line: each line trimmed, blank lines left out, joined
	 * by a blank.
	 */
	public synchronized String getInfoString()
	{
		return joinTrimmedLines(" ");
	}

	public synchronized void addPromptDataAvailableListener(PromptDataAvailableListener l)
	{
		if (!listeners.contains(l))
			listeners.addElement(l);
	}

	public synchronized void removePromptDataAvailableListener(PromptDataAvailableListener l)
	{
		listeners.removeElement(l);
	}

	/**
	 * Adds a listener for every line processed, including the ignored ones.
	 */
	public synchronized void addUnfilteredListener(PromptDataAvailableListener l)
	{
		if (!unfilteredListeners.contains(l))
			unfilteredListeners.addElement(l);
	}

	public synchronized void removeUnfilteredListener(PromptDataAvailableListener l)
	{
		unfilteredListeners.removeElement(l);
	}

	/**
	 * Adds a bundle whose keys are prompt texts and whose values are the texts to show for them.
	 * The lines shown are substituted again.
	 */
	public void addSubstitution(Bundle bundle)
	{
		synchronized (this)
		{
			// A null bundle, or one already added, is ignored, so each bundle is searched once.
			if (bundle == null || substitutionBundles.contains(bundle))
				return;
			substitutionBundles.addElement(bundle);
		}
		refreshLines();
	}

	/**
	 * Shows newText in place of every line whose trimmed text is oldText; a later substitution for
	 * the same old text replaces the earlier one. The lines shown are substituted again.
	 */
	public void addSubstitution(String oldText, String newText)
	{
		if (oldText == null || newText == null)
			return;
		synchronized (this)
		{
			// The key is trimmed to match the trimmed lookup in substitute.
			substitutions.put(oldText.trim(), newText);
		}
		refreshLines();
	}

	/**
	 * Replaces oldText by newText wherever it appears in a line. The lines shown are substituted
	 * again.
	 */
	public void addPartialSubstitution(String oldText, String newText)
	{
		if (oldText == null || oldText.length() == 0 || newText == null)
			return;
		synchronized (this)
		{
			// An old text that is already present is removed first, so the new pair replaces it
			// and moves to the end of the order.
			for (int i = 0; i < partialSubstitutions.size(); i++)
			{
				String[] pair = (String[]) partialSubstitutions.elementAt(i);
				if (pair[0].equals(oldText))
				{
					partialSubstitutions.removeElementAt(i);
					break;
				}
			}
			partialSubstitutions.addElement(new String[] { oldText, newText });
		}
		refreshLines();
	}

	/**
	 * The next non-blank line processed is not shown; the unfiltered listeners receive it marked
	 * as ignored.
	 */
	public synchronized void ignoreNextPrompt()
	{
		ignoreNext = true;
	}

	/**
	 * While set, the subclasses do not process the lines the POS application writes.
	 */
	public synchronized void setBlockPromptUpdatesFromPOSApp(boolean block)
	{
		blockPromptUpdatesFromPOSApp = block;
	}

	public synchronized boolean isBlockPromptUpdatesFromPOSApp()
	{
		return blockPromptUpdatesFromPOSApp;
	}

	/**
	 * While disabled, processLine writes nothing, so the lines shown stay as they are.
	 */
	public synchronized void setPromptDisabled(boolean disabled)
	{
		promptDisabled = disabled;
	}

	/**
	 * Returns the text to show for a line received.
	 */
	protected synchronized String substitute(String line)
	{
		// A blank line is returned unchanged, so no substitution applies to it.
		String trimmed = line.trim();
		if (trimmed.length() == 0)
			return line;
		String newText = (String) substitutions.get(trimmed);
		if (newText != null)
			return newText;
		// Bundles are searched newest first; the first bundle holding the key wins.
		for (int i = substitutionBundles.size() - 1; i >= 0; i--)
		{
			try
			{
				// A bundle without the key throws MissingResourceException, and the search goes on
				// with the next bundle.
				return ((Bundle) substitutionBundles.elementAt(i)).getString(trimmed);
			}
			catch (MissingResourceException mre)
			{
				// not a prompt of this bundle
			}
		}
		// Partial substitutions run only when no whole-line match was found. They work on the
		// untrimmed line in the order added, and each one sees the result of the ones before.
		String result = line;
		Enumeration e = partialSubstitutions.elements();
		while (e.hasMoreElements())
		{
			String[] pair = (String[]) e.nextElement();
			int index = result.indexOf(pair[0]);
			while (index != -1)
			{
				result = result.substring(0, index) + pair[1] + result.substring(index + pair[0].length());
				// The search resumes after the inserted text, so new text that holds the old text
				// cannot loop. E.g. "A" to "AA" on "xAx" gives "xAAx" and then stops.
				index = result.indexOf(pair[0], index + pair[1].length());
			}
		}
		return result;
	}

	/**
	 * Substitutes the received lines again and tells the listeners about each line that changes.
	 */
	protected void refreshLines()
	{
		// Each row is handled under its own lock, and its event is fired before the next row is
		// locked.
		for (int row = 1; row <= rows; row++)
		{
			PromptDataAvailableEvent event = null;
			synchronized (this)
			{
				// While the prompt is disabled the refresh stops, and the remaining rows keep
				// their old text until the next write or refresh.
				if (promptDisabled)
					return;
				String text = pad(substitute(receivedLines[row - 1]));
				// Only rows whose shown text changes produce an event.
				if (!text.equals(lineBuffer[row - 1].toString()))
				{
					lineBuffer[row - 1] = new StringBuffer(text);
					event = new PromptDataAvailableEvent(this, copyLines(), row, false);
				}
			}
			if (event != null)
			{
				firePromptDataAvailable(listeners, event);
				firePromptDataAvailable(unfilteredListeners, event);
			}
		}
	}

	/**
	 * Tells the listeners of a copy of the list, so a listener may remove itself meanwhile.
	 */
	protected void firePromptDataAvailable(Vector list, PromptDataAvailableEvent event)
	{
		Object[] copy;
		synchronized (this)
		{
			// A snapshot is taken under the lock so listeners can be added or removed while others
			// are being called.
			copy = list.toArray();
		}
		for (int i = 0; i < copy.length; i++)
			((PromptDataAvailableListener) copy[i]).promptDataAvailable(event);
	}

	protected String pad(String text)
	{
		StringBuffer padded = new StringBuffer(text);
		// Only lengthens. E.g. "ABC" with 20 columns gets 17 blanks; text longer than the columns
		// is kept whole.
		while (padded.length() < columns)
			padded.append(' ');
		return padded.toString();
	}

	protected StringBuffer[] copyLines()
	{
		// Listeners get their own buffers, so changes they make cannot reach lineBuffer.
		StringBuffer[] copy = new StringBuffer[rows];
		for (int i = 0; i < rows; i++)
			copy[i] = new StringBuffer(lineBuffer[i].toString());
		return copy;
	}

	protected String joinTrimmedLines(String separator)
	{
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < rows; i++)
		{
			String line = lineBuffer[i].toString().trim();
			if (line.length() == 0)
				continue;
			if (text.length() > 0)
				text.append(separator);
			text.append(line);
		}
		return text.toString();
	}
}
