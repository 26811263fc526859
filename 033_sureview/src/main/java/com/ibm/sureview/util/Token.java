/*
 * Holds one token as a type code, its text and an offset, all set by the constructor and returned
 * by the accessors; the fields are public, so they can also be changed after construction.
 */
package com.ibm.sureview.util;

/**
 * Represents a token from an input file.
 */
public class Token {

   private static final String copyrightNotice = "Licensed Materials - Property of Northwind Restricted " +
      "Materials of Northwind 5799-RQQ, 5639-N74 (c) Copyright Northwind 1999, 2003  All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Northwind.";

public int        tokenType       = 0;
public String     value           = null;
public int        offset          = 0;


/**
 * Stores the arguments unchecked; val may be null.
 */
public Token(int ttype, String val, int offset) {
   super();
   tokenType = ttype;
   value = val;
   this.offset = offset;
}

public int tokenType() {
   return tokenType;
}

public String value() {
   return value;
}

public int getOffset() {
   return (this.offset);
};
}
