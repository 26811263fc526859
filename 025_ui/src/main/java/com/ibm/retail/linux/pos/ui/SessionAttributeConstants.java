/*
 * Shared string constants; as interface fields they are implicitly public, static and final, so
 * implementing classes can use them unqualified.
 */
package com.ibm.retail.linux.pos.ui;

public interface SessionAttributeConstants
{
  public final static String HELP_PATH = "Help.path";
  public final static String INDEXED_CURRENT_NAME = "indexed.current.name";
  public final static String INDEXED_CURRENT_INDEX = ".current.index";
  public final static String DATA_APPLIED = "data.applied";
  public final static String CLEAR_APPLIED="clear.applied";
 }
