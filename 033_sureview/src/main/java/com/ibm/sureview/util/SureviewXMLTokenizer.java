package com.ibm.sureview.util;

/**
 * The SureviewXMLTokenizer class separates
 * an input XML file into tokens.
 * <p>
 */
public class SureviewXMLTokenizer {
   private static final String copyrightNotice = "Licensed Materials - Property of Northwind Restricted " +
      "Materials of Northwind 5799-RQQ, 5639-N74 (c) Copyright Northwind 2002, 2003  All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Northwind.";
   protected java.io.Reader reader = null;
   protected java.io.StreamTokenizer streamTokenizer = null;
   protected char quoteChar = '"';

   /**
    * Allow specification of input stream
    * <p>@param inStream The input stream to read from.
    * <p>The tokenizer will be based on the content of the input stream.
    * Subsequent calls to the nextToken method will return the tokens
    */
   public SureviewXMLTokenizer(java.io.InputStream inStream) {
      try {
         this.reader = new java.io.InputStreamReader(inStream);
         this.streamTokenizer = new java.io.StreamTokenizer(this.reader);
         this.streamTokenizer.slashStarComments( false );
         this.streamTokenizer.eolIsSignificant( false );
         // Without this, a '/' would start a "//" comment and swallow the rest of the line, losing
         // closing tags such as "</".
         this.streamTokenizer.ordinaryChar( 47 );         // Forward slashes ('/') become single-character tokens
         this.streamTokenizer.ordinaryChar( 9 );          // Tabs ('\t') become single-character tokens
         // This clears numeric parsing for '-', '.' and digits 0-9, but digits 0 and 1 had parse
         // flags too; the range does not reach 'A', so letters stay word characters.
         this.streamTokenizer.ordinaryChars( 32, 57 );    // Space through '9' become single-character tokens
      }
      catch (Exception e) {
         SureviewUtilities.caught("SureviewXMLTokenizer " + e.getMessage(), e);
      }
   }

   /**
    * Get next token in the content of the input stream
    * <p>@return The next token in the stream, or "-1" at the end of the stream.
    */
   public String nextToken() {
      try {
         String retValue = null;
         // Drives the shared tokenizer state; ttype, sval and nval are read from it right after
         // this call.
         this.streamTokenizer.nextToken();
         int tokenType = this.streamTokenizer.ttype;

         if (tokenType == java.io.StreamTokenizer.TT_WORD) {
            retValue = this.streamTokenizer.sval;
         }
         else if (tokenType == java.io.StreamTokenizer.TT_NUMBER) {
            // A number token comes back in double form, so "12" would yield "12.0".
            retValue = Double.toString(this.streamTokenizer.nval);
         }
         else if (tokenType == java.io.StreamTokenizer.TT_EOF) {
            // EOF is signalled as the string "-1", so a document whose text contains a literal
            // "-1" token cannot be told apart by value alone.
            retValue = "-1";
         }
         else if (tokenType == java.io.StreamTokenizer.TT_EOL) {
            retValue = "\n";
         }
         else {
            // At this point, the streamTokenizer.ttype (token type) is an ordinary token.
            // We need to test if a string has been allocated. If not, we construct a new
            // string based on the char value of the token.
            if (this.streamTokenizer.sval != null) {
               retValue = this.streamTokenizer.sval;
            }
            else {
               // The char is narrowed to one byte and decoded with the platform charset, so only
               // single-byte characters round-trip reliably.
               retValue = new String(new byte[] {(byte)tokenType});
            }
         }
         return retValue;
      }
      catch (java.io.IOException e) {
         System.err.println("IOExeption while reading input file.");
         // An I/O error is passed on to the caller, which reads no further.
         throw new IllegalStateException("SureviewXMLTokenizer " + e.getMessage(), e);
      }
   }

   /**
    * @param qchar char representing the quotation character.
    * <p>Stores the quotation character. If this method is not called,
    * the stored quotation character is a double quote.
    */
   public void setQuoteChar(int qchar) {
      // Only stored here; the tokenizer's own quote handling is not changed by this call.
      this.quoteChar = (char)qchar;
   }

   /**
    * close the tokenizer.
    * <p>Calls to nextToken are not valid after the tokenizer has been closed.
    */
   public void close() {
      try {
         // After this, nextToken reads from a closed reader and takes the IOException path that
         // throws to the caller.
         this.reader.close();
      }
      catch (java.io.IOException ioex) {}
   }
}
