/*
 * Defines string constants for pieces of markup in the XML input: single-character delimiters and
 * the lowercase words include, id, file and jgui.
 */
package com.ibm.sureview.util;

/**
 * Provides constants for Sureview XML tokens
 * <p>
 */
public class SureviewXMLTokens {

   private static final String copyrightNotice = "Licensed Materials - Property of Northwind Restricted " +
      "Materials of Northwind 5799-RQQ, 5639-N74 (c) Copyright Northwind 2002, 2003  All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Northwind.";

   /**
    * Each value is a whole token string, so callers can match tokens with equals; with the
    * tokenizer's settings, punctuation such as '<', '/', '=' and the double quote arrives as
    * one-character tokens.
    */
   public static final String OPEN_ELEMENT     = "<";
   public static final String INCLUDE          = "include";
   public static final String CLOSE_ELEMENT    = ">";
   public static final String ID               = "id";
   public static final String JGUI_ROOT_NODE   = "jgui";
   public static final String BACKSLASH        = "/";
   public static final String QUESTION_MARK    = "?";
   public static final String FILE             = "file";
   public static final String EQUALS           = "=";
   public static final String QUOTE            = "\"";

}
