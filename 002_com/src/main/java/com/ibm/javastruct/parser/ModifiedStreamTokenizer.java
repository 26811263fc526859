package com.ibm.javastruct.parser;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

/*	This class builds a few more intelligent comment parsing features on top of
 	StreamTokenizer
 */

public class ModifiedStreamTokenizer extends StreamTokenizer {
	/**
	 * Shadows the superclass setting; the superclass always keeps EOLs significant so rows can be
	 * counted, and this flag only decides whether they are returned.
	 */
	private boolean eolIsSignificant = false;
	private boolean comments = false;
	private boolean slashSlashComments = false;
	private boolean slashStarComments = false;
	private String[] ignoredKeywords = null;
	private boolean structToClass = false;
	
	/**
	 * Set when a lone slash was returned after pushBack(); the next call restores the pushed-back
	 * token type before reading again.
	 */
	private boolean fixBackslashBug = false;
	private int tempTTypeHolder;
	
	private int row = 1;

	/**
	 * Read in chars from stream!
	 * @param reader the reader which is read.
	 */
	public ModifiedStreamTokenizer(Reader reader) {
		super(reader);
		ModifiedStreamTokenizer_helper();
	}

	/**
	 * Turns on both comment kinds and makes slash and quotes ordinary, so this class, not
	 * StreamTokenizer, decides what a comment is.
	 */
	private void ModifiedStreamTokenizer_helper() {
		slashSlashComments(true);
		slashStarComments(true);
		ordinaryChar('/');
		ordinaryChar('\'');
		ordinaryChar('"');
		super.eolIsSignificant(true);
		
	}
	
	public void setStructToClass(boolean flag) {
		structToClass = flag;
	}

	public void setIgnoredKeywords(String[] ignoredWords) {
		ignoredKeywords = ignoredWords;
	}

	public void eolIsSignificant(boolean flag) {
		eolIsSignificant = flag;
	}
	
		/**
		 * Skips comments, word tokens with a null sval, ignored keywords and, unless EOLs are
		 * significant, end-of-line tokens, by calling itself again recursively.
		 */
		public int nextToken() 
		                  throws IOException
		{
					if(fixBackslashBug){
						fixBackslashBug=false;
						ttype=tempTTypeHolder;
					}
		
					int result = super.nextToken();

					if(result == '/' && comments)
					{
						//If the input has a slash followed by another slash or *, skip
						//the comment and read another token
		
						ordinaryChar('*');

						int next = super.nextToken();
						if(next == '/' && slashSlashComments)
						{
							// Restores '*' as a word character after the lookahead made it
							// ordinary.
							wordChars('*','*');
							super.eolIsSignificant(true);
							//skip up to the end of the line or the end of the stream
							while(next != 10 && next != -1){
								next = super.nextToken();
							}
							
							// Calls this class's setter, not the superclass one, so EOLs stay
							// significant underneath.
							eolIsSignificant(eolIsSignificant);
							if(eolIsSignificant)
								return next;
							
							result = nextToken();
						}
						else if(result == '/' && next == '*' && slashStarComments)
						{
							char previous = ' ';
							//skip up to the closing star-slash or the end of the stream
							for(result = super.nextToken(); result != -1; result = super.nextToken())
							{
								// A '*' word token with other characters after it would not be
								// seen as '*' here, so such a close may be missed.
								if(previous == '*' && result == '/')
								{
									wordChars('*','*');
									result = nextToken();
									break;
								}
								previous = (char) result;
							}
						}
						else
						{
							//Not a comment: the following token is pushed back
							//and the slash itself is returned
							pushBack();
							// pushBack() makes the next super.nextToken() return ttype again, so
							// ttype is saved here and restored on the next call.
							tempTTypeHolder=ttype;
							ttype=(47);
							result=((int) '/');
							fixBackslashBug=true;
						}
					}
		
				// A value of -3 is TT_WORD; a word token without text is dropped.
				if(result==-3 && sval==null) result = nextToken();
			
				if( (result==TT_WORD) && ((ignoredKeywords!=null)) )
				{
						String keywordToCompare=sval;
						
						if(structToClass){
							// With struct-to-class mode on, the word is compared after resolving
							// defines, so a define that expands to an ignored keyword is skipped
							// too.
							keywordToCompare=StructToClass.resolveStringInWordDefines(sval);
						}
						
						for(int i=0;i<ignoredKeywords.length;i++)
						{
							if(keywordToCompare.equals(ignoredKeywords[i]))
							{
								return nextToken();
							}
						}
				}
				
				// 10 is the line feed character, the type StreamTokenizer gives an end-of-line
				// token.
				if(result == 10)
				{
					row++;
					if(!eolIsSignificant){ //We don't return an EOL,
						return nextToken();
					}
				}
		
				return result;
		}
		
		
		/**
		 * @param b If enabled, the special slash-slash comments (//...) will be recognized
		 */
		public void slashSlashComments(boolean b) {
			// Comment handling stays on while either comment kind is enabled.
			comments = false;
			if (b || slashStarComments){
				comments = true;
			}
			slashSlashComments = b;
		}
		
		/**
		 * @param b If enabled, the special slash-star comments (/\*...*\/) will be recognized
		 */
		public void slashStarComments(boolean b) {
			comments = false;
			if (b || slashSlashComments){
				comments = true;
			}
			slashStarComments = b;
		}
		
		/**
		 * Enable or disable comment handling. 
		 * @param b If enabled, comments of both types (/\*...*\/ and //...) will be recognized
		 */
		public void comments(boolean b) {
			comments = b;
			slashSlashComments = b;
			slashStarComments = b;
		}

		/**
		 * @return returns a boolean value reflecting whather EOLs are significant.
		 */
		public boolean eolisSig() {
			return eolIsSignificant;
		}
		
		/**
		 * Using StreamTokenizer.lineno(), it returns the current line number.
		 * @return returns an integer value reflecting the current line number.
		 */
		public int getRow() {
			// Returns StreamTokenizer's count, not the row field counted in nextToken().
			return lineno();
		}
		/**
		 * Prints out the token type constants
		 */
		public static void main(String[] args)
		{
			System.out.println("TT_WORD: "+TT_WORD);
			System.out.println("TT_NUMBER: "+TT_NUMBER);
			System.out.println("TT_EOF: "+TT_EOF);
		}    

	}
