package com.ibm.sureview.guiComponent;

import java.util.EventListener;

/**
 * Receives the 2x20 prompt lines each time the prompt data changes.
 */
public interface PromptDataAvailableListener extends EventListener
{
	/**
	 * PromptData calls this outside its own lock, so a listener may call back into it.
	 */
	public void promptDataAvailable(PromptDataAvailableEvent event);
}
