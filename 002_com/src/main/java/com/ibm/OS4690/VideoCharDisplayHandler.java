package com.ibm.OS4690;

/**
 * Character display handler. Every operation reports failure through
 * VideoCharDisplayHandlerException, which carries a return code as well as the message.
 */
public interface VideoCharDisplayHandler extends DisplayHandler {

    /**
     * Used to retrieve the current DisplayState information
     * @return The current DisplayState information
     * @throws VideoCharDisplayHandlerException
     */
	int get() throws VideoCharDisplayHandlerException;

    /**
     * Used to set the current DisplayState information
     * @param nState The current DisplayState information
     * @throws VideoCharDisplayHandlerException
     */
	void set(int nState) throws VideoCharDisplayHandlerException;

	/**
	 * Used to clear the contents of the VideoDisplay device
	 * 
	 * @throws VideoCharDisplayHandlerException
	 */
    void clear() throws VideoCharDisplayHandlerException;

	/**
	 * Used to set the position of the cursor
	 * 
	 * @param nRow the new row position for the cursor
	 * @param nCol the new column position for the cursor
	 * @throws VideoCharDisplayHandlerException
	 */
    void locate(short nRow, short nCol) throws VideoCharDisplayHandlerException;

	/**
	 * Used to issue special commands to the VideoDisplay device
	 * 
	 * @param special The special command to be issued
	 * @throws VideoCharDisplayHandlerException
	 */
    void special(int special) throws VideoCharDisplayHandlerException;

}
