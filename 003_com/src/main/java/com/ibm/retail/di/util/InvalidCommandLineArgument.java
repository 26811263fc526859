package com.ibm.retail.di.util;

/**
 * This exception indicates that a command line argument is invalid
 */

public class InvalidCommandLineArgument extends Exception {
    public static final String IBM_LICENSED_MATERIALS_COPYRIGHT = "Licensed Materials - Property of Example Corp      Restricted Materials of Example Corp      5655-068      (C) Copyright Example Corp. 1997      All Rights Reserved.     Status = HBB5520";

  private String invalidArguments;

/** Create a new InvalidCommandLineArgument with empty command args */
public InvalidCommandLineArgument() {
  // An empty argument string still yields the fixed message prefix.
  this("");
}

/**
 * Create a new InvalidCommandLineArgument with the specified command args
 * @param invalidArguments  The command args that are invalid
 */
public InvalidCommandLineArgument(String invalidArguments) {
  super("Invalid Commandline argument(s): " + invalidArguments);
  this.invalidArguments = invalidArguments;
}

/**
 * Get the invalid command arguments
 * @return String of invalid arguments
 */
public String getInvalidArguments() {
  return invalidArguments;
}

}
