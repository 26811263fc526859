/*
 * Wraps StreamTokenizer so that a fixed list of C qualifier and storage words never reaches the
 * caller, while every other token passes through unchanged.
 */
package com.ibm.javastruct.parser;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

/**
 * Stream tokenizer that skips certain C keywords
 */
public class StructToClassStreamTokenizer extends StreamTokenizer
{

    private static final String[] KEYWORDS_IGNORED = {"_packed","_Packed","const","__stdcall","volatile","extern"};
    
    public StructToClassStreamTokenizer(Reader defheader)
    {
        super(defheader);
    }
    
    // here we ignore certain keywords
    public int nextToken() throws IOException
    {
        int toret = super.nextToken();
        if(toret==TT_WORD)
        {
            for(int i=0;i<KEYWORDS_IGNORED.length;i++)
            {
                if(KEYWORDS_IGNORED[i].equals(sval))
                {
                    // The recursion skips the word and returns the token after it, so runs of
                    // ignored words such as const volatile are all dropped.
                    return nextToken();
                }
          }
      }
      return toret;
    }
    
}
