package com.ibm.sureview.application;

import java.util.EventListener;

/**
 * Told when the parser of the layout file starts on an included file.
 */
public interface SureviewParserListener extends EventListener {

	/**
	 * Called with the name of the included file being started.
	 */
	public void parsingIncludeFile(String fileName);
}
