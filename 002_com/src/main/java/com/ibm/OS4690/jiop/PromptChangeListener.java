package com.ibm.OS4690.jiop;

import java.util.EventListener;

/** Prompt field changed listener */
public interface PromptChangeListener extends EventListener {
	/** Called when the prompt field changes. 
	 *  @param pce the event.
	 */
	void promptChanged(PromptChangeEvent pce);
}
