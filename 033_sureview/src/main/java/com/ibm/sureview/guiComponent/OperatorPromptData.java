package com.ibm.sureview.guiComponent;

import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.inputSequences.InputSequencesEvent;
import com.ibm.sureview.inputSequences.InputSequencesListener;
import com.ibm.sureview.resource.SVProperties;

import java.beans.PropertyChangeEvent;

/**
 * Filters operator prompt lines from the POS so that echoes of data just keyed are not shown
 * again.
 */
public class OperatorPromptData extends PromptData implements InputSequencesListener
{
	private static final String copyrightNotice = "Licensed Materials - Property of Sample Vendor Restricted Materials of Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private static OperatorPromptData instance;
	protected String guiData;				// Holds typed data only
	protected String previousGuiData;		// Need back some of guiData for extended echo
	protected boolean listeningToInputSequences;

	public OperatorPromptData()
	{
		super();
	}

	public void initData(int rows, int columns)
	{
		super.initData(rows, columns);

		// The most recently initialized object becomes the shared instance.
		instance = this;
		listeningToInputSequences = false;

		SureviewApplication
			.getInstance()
			.getWorkstationStatus()
			.addPropertyChangeListener(
				WorkstationStatus.INPUT_SEQUENCE_CLEARED, this);

		posData = SureviewApplication.getInstance().getPOSData();
		posData.addPropertyChangeListener(
			POSData.OPERATOR_LINE1, this);
		posData.addPropertyChangeListener(
			POSData.OPERATOR_LINE2, this);
		posData.addPropertyChangeListener(
			POSData.SIF_OPERATOR_PROMPT, this);

		// Get properties values pertaining to echo of keyed data
		echoKeyedData = SVProperties.getBooleanValue("lineDisplay.echoKeyedData");

		guiData = "";
	}

	public static PromptData getInstance()
	{
		return instance;
	}

	public void inputPosted(InputSequencesEvent event)
	{
		//-- Only remember the keyed data when it is not echoed
		//-- to the line display.
		if (!echoKeyedData)
		{
			guiData = event.getData();
		}
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		if (evt.getPropertyName().equals(WorkstationStatus.INPUT_SEQUENCE_CLEARED))
		{
			// Clear out any existing or previous GUI data
			guiData = "";
		}
		else if (evt.getPropertyName().equals(POSData.OPERATOR_LINE1))
		{
			/*
			 * Line 1 of the prompt is changing.
			 *
			 * Only process prompt lines 1 and 2 from the POS when they
			 * are not an echo of data that was just keyed.
			 */
			if (!listeningToInputSequences && SureviewApplication.getInstance().getSession() != null)
			{
				// The input listener is added lazily on the first line 1 change after a session
				// exists, and only once.
				SureviewApplication.getInstance().getInputSequences().addInputListener(this);
				listeningToInputSequences = true;
			}

			if (!isBlockPromptUpdatesFromPOSApp())
			{
				String prompt = (String) evt.getNewValue();

				//-- If not a keyed data prompt, handle it
				if (!isPromptDataFromKeyedData(prompt))
				{
					this.processLine(prompt, 1);

					// Reprocess line 2 as well, without any trailing keyed data
					String line2Data = (String) posData.get(POSData.OPERATOR_LINE2);
					if (previousGuiData != null)
					{
						//-- If it ends with the keyed data, trim off
						//-- the portion that matched the keyed data
						if (line2Data.endsWith(previousGuiData))
						{
							int endIndex = line2Data.length() - previousGuiData.length();
							line2Data = line2Data.substring(0, endIndex);
						}
						// The saved keyed data is used for one trim only.
						previousGuiData = "";
					}
					// A line 2 that is blank after trimming is not reprocessed.
					if (line2Data.trim().length() > 0)
					{
						processLine(line2Data, 2);
					}
				}
			}
		}
		else if (evt.getPropertyName().equals(POSData.OPERATOR_LINE2))
		{
			if (!isBlockPromptUpdatesFromPOSApp())
			{
				/*
				 * Line 2 of the prompt is changing.
				 */
				String prompt = (String) evt.getNewValue();

				//-- If not a keyed data prompt, handle it
				if (!isPromptDataFromKeyedData(prompt))
				{
					// Reprocess the current content of line one, then line two
					this.processLine((String) posData.get(POSData.OPERATOR_LINE1),
							1);
					this.processLine(prompt,
							2);
				}
			}
		}
		else if (evt.getPropertyName().equals(POSData.SIF_OPERATOR_PROMPT))
		{
			/*
			 * SIF is writing content to the front screen buffer.
			 */
			String prompt = (String) evt.getNewValue();

			// SIF prompts skip both the echo and blocking checks.
			this.processLine(prompt, 1);
		}
	}

	/**
	 * Tells whether the prompt is an echo of recently keyed data.
	 */
	public boolean isPromptDataFromKeyedData(String prompt)
	{
		boolean fromKeyedData = false;
		String trimmedPrompt = prompt.trim();
		if (trimmedPrompt.length() > 0)
		{
			//-- If the prompt does contain the keyed data,
			//-- just ignore since the keyed data has already been sent out.
			if (guiData.indexOf(trimmedPrompt) != -1)
			{
				fromKeyedData = true;
				//-- If the entire prompt was the keyed data, handle it here
				//-- Else, take the portion of the data later.
				if (trimmedPrompt.length() == guiData.length())
				{
					// The keyed data is kept so the next line 1 change can trim it from line 2,
					// and it is then cleared so it matches no later prompt.
					previousGuiData = new String(guiData);
					guiData = "";
				}
			}
		}
		else if (guiData.length() != 0)
		{
			// The prompt line is being set to blanks while keyed data is
			// still stored. Both cannot be displayed on the line, so treat
			// the prompt as keyed data and do not send it out.
			fromKeyedData = true;
		}
		return fromKeyedData;
	}
}
