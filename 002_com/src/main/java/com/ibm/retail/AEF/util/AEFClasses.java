package com.ibm.retail.AEF.util;

import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFBundleFactory;
import com.ibm.retail.si.util.AEFException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Enumeration;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AEFClasses {

   static String copyright()
   {
     return "\n\nLicensed Materials - Property of IBM\n" + 
            "xxxx-xxx \n" + 
            "(C) Copyright IBM Corp. 2003. All Rights Reserved.\n" + 
            "US Government Users Restricted Rights - Use, duplication or\n" +
            "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; 
   }

  private static Log log = LogFactory.getLog(AEFClasses.class);

  /**
   * <p>Main entry point for the AEF class listing program.</p>
   *
   * @param args Command line arguments
   */
  public static void main(String args[])
  {
    AEFClasses app = new AEFClasses();
    app.runAEF(args);
  }

  /**
   * Prints out a message showing the proper command line argument usage.
   */
  public void displayUsage()
  {
    System.out.println("\nUsage:");
    System.out.println("java com.ibm.retail.AEF.util.AEFClasses -outfile=x:/filespec");
    System.out.println("\n");
    System.out.println("   where   ");
    System.out.println(" x        is the target drive of the output file.");
    System.out.println(" filespec is the target path and filename of the output file.\n");
    System.out.println("The output file will contain a list of the AEF classes from the\n" +
                       "classes.properties bundle chain.");

  }



  /**
   * run the AEF Class retrieval program.
   *
   * @param args String array of input parameters
   */
  public void runAEF(String[] args)
  {
    // Command-line tool that writes every class name in the classes bundle chain to the file named
    // by -outfile=.
    System.out.println("AEFClasses V1.0");
    System.out.println("---------------");

    String line = null;
    PrintStream ps = null;

    // Open the out file to report on pass fail
    // Delete the file if it already exists
    File f = new File("aefclass.log");
    if ( f.exists() )
    {
      f.delete();
    }
    try
    {
      ps = new PrintStream(new FileOutputStream("aefclass.log"));
    }
    catch(IOException io)
    {
      line = "Unable to open aefclass.log for output.";
      System.err.println(line);
      // Exit codes: -2 log not opened, 1 bad usage, 2 output file not opened, 3 bundle not loaded,
      // 0 success.
      System.exit(-2);
    }

    ps.println("com.ibm.retail.AEF.util.AEFClasses started at " + new Timestamp(Calendar.getInstance().getTimeInMillis()));
    // Put the input arguments out to the log
    line = "Arguments=";
    for ( int i = 0; i < args.length; i++ )
    {
      line = line + args[i] + " ";
    }
    ps.println(line);

    // Check the command line arguments
    if ( args.length != 1 )
    {
      displayUsage();
      ps.println("Invalid usage error.");
      ps.println("com.ibm.retail.AEF.util.AEFClasses ended at " + new Timestamp(Calendar.getInstance().getTimeInMillis()));
      System.exit(1);
    }
    // The prefix check ignores case, so -OUTFILE= is also accepted.
    if ( !args[0].toLowerCase().startsWith("-outfile=") )
    {
      displayUsage();
      ps.println("Invalid usage error.");
      ps.println("com.ibm.retail.AEF.util.AEFClasses ended at " + new Timestamp(Calendar.getInstance().getTimeInMillis()));
      System.exit(1);
    }

    // Open the output file passed in as the input argument
    String filename = args[0].substring(9);
    PrintStream cs = null;

    try
    {
      cs = new PrintStream(new FileOutputStream(filename));
    }
    catch(IOException io)
    {
      line = "Unable to open output file " + filename + ".";
      System.err.println(line);
      ps.println(line);
      ps.println("com.ibm.retail.AEF.util.AEFClasses ended at " + new Timestamp(Calendar.getInstance().getTimeInMillis()));
      System.exit(2);
    }

    // Open the classes property bundle
    AEFBundle bundle = null;
    try
    {
      bundle = AEFBundleFactory.getBundle("classes");
    }
    catch(AEFException aefe)
    {
      line = "Unable to load properties file classes";
      System.err.println(line);
      ps.println(line);
      ps.println("com.ibm.retail.AEF.util.AEFClasses ended at " + new Timestamp(Calendar.getInstance().getTimeInMillis()));
      System.exit(3);
    }

    // Output the contents of the property bundle
    Enumeration e = bundle.getKeys();
    while ( e.hasMoreElements() )
    {
      String key = (String)e.nextElement();
      // The nextFile entry chains to the next bundle file rather than naming a class, so it is
      // left out.
      if (! key.equalsIgnoreCase("nextFile") )
      {
        String classname = bundle.getString(key);
        cs.println(classname);
      }
    }

    // Now exit
    line = "AEFClasses ending successfully.";
    System.out.println(line);
    ps.println(line);
    ps.println("com.ibm.retail.AEF.util.AEFClasses ended at " + new Timestamp(Calendar.getInstance().getTimeInMillis()));
    // Exiting without closing relies on the streams' unbuffered FileOutputStream writes having
    // already reached the files.
    System.exit(0);
  }


}
