package com.ibm.beeplite;

/**
 * Exception to be thrown from a start channel listener to signal
 * problems while starting a new channel.
 */
public class StartChannelException extends BEEPError
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * The code, message and language tag are handed unchanged to BEEPError.
     */
    public StartChannelException(int code, String message, String lang)
    {
        super(code, message, lang);
    }

    public StartChannelException(int code, String message)
    {
        super(code, message);
    }
    
    public StartChannelException(int code)
    {
        super(code);
    }
}
