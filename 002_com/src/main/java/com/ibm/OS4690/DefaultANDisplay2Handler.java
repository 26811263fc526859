package com.ibm.OS4690;

/**
 * Default handler for the alphanumeric display; opening it always fails.
 */
public class DefaultANDisplay2Handler implements ANDisplayHandler
{
    short                   m_sRow;
    short                   m_sColumn;

  //   ----------------------------------------------------------------------
  //        ANDisplayHandler Methods
  //   ----------------------------------------------------------------------
    /*
     * Always fails with a device offline error.
     */
    public  void
    open()
      throws ANDisplayHandlerException
    {
      // Open always throws, so a caller sees the device as offline and the other methods run only
      // without a successful open.
      String  errorMessage = new String("Default handler is in use");

      ANDisplayHandlerException  anDisplayException = new ANDisplayHandlerException (errorMessage);
      anDisplayException.setDeviceOfflineRC();
      throw anDisplayException;
    }

    public  void
    close()
    {
    }

    public  void
    clear()
      throws ANDisplayHandlerException
    {
    }

    /*
     * 	Stores the cursor position.
     *
     * 	@param	sRow		row of the display cursor.
     * 	@param	sColumn	column of the display cursor.
     */
    public  void
    locate(short 	sRow,
    	   short 	sColumn)
      throws ANDisplayHandlerException
    {
    	// The position is only remembered here; no device call is made.
    	m_sRow = sRow;
    	m_sColumn = sColumn;
    }

    /*
     *  @return the length of the buffer.
     */
	public int read( byte[] array) throws ANDisplayHandlerException
	{
		// Claims the whole buffer was read but leaves its contents unchanged. A null array throws
		// NullPointerException.
		return 	array.length;
	}

    /*
     *  @return the length of the buffer.
     */
    public  int
    write(byte[] pbytData)
      throws ANDisplayHandlerException
    {
      // Reports every byte as written while discarding the data.
      return pbytData.length;
    }

    /*
     *  Returns the current row
     */
    public short

    getRow()
    {
    	return m_sRow;
    }

    /*
     *  Returns the current column
     */
    public short
    getColumn()
    {
    	return m_sColumn;
    }

    /*
     *  Returns the current display type.
     */
    public  short
    getDisplayType()
    {
    	// Differs from DefaultANDisplay1Handler, which reports type 0.
    	return 32;
    }

}
