/*
 * Holds the settings for one named configuration and moves them between memory and a line-oriented
 * .pro text file, plus four side files (.rci, .dui, .dux, .duj) that each hold one list entry per
 * line. A new instance either takes built-in defaults, reads an existing .pro file through
 * readPropertyFile, or copies another instance's settings under a new name. write and
 * readPropertyFile must agree on a fixed layout: a description line, header blocks whose line
 * counts come from the header arrays, then key=value lines in a set order, so the reader checks
 * each key by position. write builds the whole .pro under a .new name, writes the side files for
 * non-empty lists, and only then replaces the old .pro. Every file name is formed as HDPath +
 * HDName + extension at call time, so those two fields steer all file access.
 */
package com.ibm.OS4690.TOF;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Takes its error codes and header string arrays from the two implemented interfaces, which is why
 * names such as ERR_NODESC and MAIN_HEADER appear unqualified here.
 */
public final class PropertyFile implements TOFConfigConst, PropertyFileConst
{
    /**
     * Token written after each boolean key and searched for when reading; write and
     * readPropertyFile both use these two fields, so changing either value changes the file format
     * in both directions, and since they are not final an assignment elsewhere affects every
     * instance.
     */
    static String PF_YES = "yes";
    static String PF_NO = "no";

    // parameters for standard/host/base data
    private String    HDName;                   // name without path/extension
    private String    HDDescription;            // description in file
    /**
     * Ends with the separator when set by either constructor, because every file name is built by
     * plain concatenation HDPath + HDName + extension.
     */
    private String    HDPath;                   // rest of path
    /**
     * Used only for the drive shown in the key lines that write produces; defaults to "C:" and,
     * after reading, is taken from the resource.creation.outputfile value by extractPrefix.
     */
    private String    HDFilePrefix;             // drive:

    // paramters for resource creation
    private boolean   RCRun;                    // run or not
    private boolean   RCDebug;                  // debug or not
    private String    RCFileList;               // filename
    /**
     * One String per line of the .rci file; its size also decides whether write comments out the
     * resourcefilelist key and whether the .rci file is rewritten at all.
     */
    private Vector    RCFileListData;           // data filled from *.rci file
    private String    RCOutputFile;             // filename

    // parameters for dependency checking
    private boolean   DCRun;                    // run or not
    private boolean   DCDebug;                  // debug or not
    private boolean   DCUseLastRun;             // use last run of resource creation
    private String    DCApplName;               // application class name
    private String    DCIncludeFile;            // filename
    private Vector    DCIncludeFileData;        // list of files to include

    private String    DCExcludeFile;            // filename
    private Vector    DCExcludeFileData;
    private String    DCOutputFile;             // filename
    private String    DCJarFile;                // filename
    private Vector    DCJarFileData;            // list of jar files to search for required classes
    private String    DCSwingVer;               // swing version level,  ex. "1.2"

    // parameters to launch an application

    private String    APClassname;              // name of application class to launch
    private String    APArguements;             // arguments to pass to application

    /**
     * The path gets "/" appended, so it is passed without one: "D:/adx/cfg" becomes "D:/adx/cfg/".
     * With readExisting true a missing .pro surfaces as an IOException from readPropertyFile and a
     * malformed one as a TOFConfigException.
     */
    public PropertyFile(String name, String description, String path, boolean readExisting) throws TOFConfigException, IOException
    {
       // copy data
       HDName        = new String(name);
       HDDescription = new String(description);
       HDPath        = new String(path) + "/";

       // initialize internal variables
       RCFileListData     = new Vector(8,8);
       DCIncludeFileData  = new Vector(8,8);
       DCExcludeFileData  = new Vector(8,8);
       DCJarFileData      = new Vector(8,8);

       // create / fill
       initialize(readExisting);
    }

    /**
     * With readExisting false, default file names derive from name and path: name "app" with
     * HDPath "D:/cfg/" gives "D:/cfg/app.rci", "D:/cfg/app.rco", "D:/cfg/app.dui" and so on, and
     * the lists stay empty, which makes write comment out the list keys.
     */
    private void initialize(boolean readExisting) throws TOFConfigException, IOException
    {
       // default values
       if(!readExisting)
       { HDFilePrefix = "C:";

         RCRun = false;
         RCDebug = false;
         RCFileList = (new StringBuffer(HDPath)).append(HDName).append(".rci").toString();
         RCOutputFile = (new StringBuffer(HDPath)).append(HDName).append(".rco").toString();

         DCRun = false;
         DCDebug = false;
         DCUseLastRun = false;
         DCApplName = new String("IBMDefault");
         DCIncludeFile = (new StringBuffer(HDPath)).append(HDName).append(".dui").toString();
         DCExcludeFile = (new StringBuffer(HDPath)).append(HDName).append(".dux").toString();
         DCOutputFile = (new StringBuffer(HDPath)).append(HDName).append(".duo").toString();
         DCJarFile = (new StringBuffer(HDPath)).append(HDName).append(".duj").toString();
         DCSwingVer = new String("");

         APClassname = new String(DCApplName);
         APArguements = new String("");
       }
       else
       { readPropertyFile();
       }
    }

    /**
     * Builds a record for another name in the same directory and drive as baseRec, copying its
     * flags, class names, Swing level, arguments and list contents; the file-name fields are
     * rebuilt from the new name rather than copied, and nothing is read from disk. List entries go
     * one by one into fresh Vectors, so adding or removing entries later does not touch baseRec,
     * though the element objects themselves are shared.
     */
    public PropertyFile(String name, String description, PropertyFile baseRec)
    {

       // copy data
       HDName        = new String(name);
       HDDescription = new String(description);
       HDPath        = new String(baseRec.getHDPath());
       HDFilePrefix  = new String(baseRec.getHDFilePrefix());

       // initialize internal variables
       RCFileListData     = new Vector(8,8);
       DCIncludeFileData  = new Vector(8,8);
       DCExcludeFileData  = new Vector(8,8);
       DCJarFileData      = new Vector(8,8);

       RCRun = baseRec.getRCRun();
       RCDebug = baseRec.getRCDebug();
       RCFileList = (new StringBuffer(HDPath)).append(HDName).append(".rci").toString();
       Vector temp = baseRec.getRCFileListData();
       for(int j=0; j<temp.size(); j++)
          RCFileListData.addElement(temp.elementAt(j));
       RCOutputFile = (new StringBuffer(HDPath)).append(HDName).append(".rco").toString();

       DCRun = baseRec.getDCRun();
       DCDebug = baseRec.getDCDebug();
       DCUseLastRun = baseRec.getDCUseLastRun();
       DCApplName = new String(baseRec.getDCApplName());
       DCIncludeFile = (new StringBuffer(HDPath)).append(HDName).append(".dui").toString();
       temp = baseRec.getDCIncludeFileData();
       for(int j=0; j<temp.size(); j++)
          DCIncludeFileData.addElement(temp.elementAt(j));
       DCExcludeFile = (new StringBuffer(HDPath)).append(HDName).append(".dux").toString();
       temp = baseRec.getDCExcludeFileData();
       for(int j=0; j<temp.size(); j++)
          DCExcludeFileData.addElement(temp.elementAt(j));
       DCOutputFile = (new StringBuffer(HDPath)).append(HDName).append(".duo").toString();
       DCJarFile = (new StringBuffer(HDPath)).append(HDName).append(".duj").toString();
       temp = baseRec.getDCJarFileData();
       for(int j=0; j<temp.size(); j++)
          DCJarFileData.addElement(temp.elementAt(j));
       DCSwingVer = new String(baseRec.getDCSwingVer());
       APClassname = new String(baseRec.getAPClassname());
       APArguements = new String(baseRec.getAPArguements());

    }
    public String getHDName()
    {
       return(HDName);
    }

    /**
     * All file names are built from HDName when write or readPropertyFile runs, so a new name
     * redirects every later read and write; the stored file-name fields such as RCFileList are not
     * rebuilt.
     */
    public void setHDName(String value)
    {
       HDName = new String(value);
    }

    public String getHDDescription()
    {
       return(HDDescription);
    }

    public void setHDDescription(String value)
    {
       HDDescription = new String(value);
    }

    public String getHDPath()
    {
       return(HDPath);
    }

    /**
     * Stored exactly as given, unlike the constructor which appends "/"; because file names are
     * concatenated, a value without a trailing separator runs the directory and the name together.
     */
    public void setHDPath(String value)
    {
       HDPath = new String(value);
    }

    public String getHDFilePrefix()
    {
       return(HDFilePrefix);
    }

    /**
     * Only changes the drive written into the key lines; files are still opened through HDPath.
     */
    public void setHDFilePrefix(String value)
    {
       HDFilePrefix = new String(value);
    }

    public boolean getRCRun()
    {
       return(RCRun);
    }

    public void setRCRun(boolean value)
    {
       RCRun = value;
    }

    public boolean getRCDebug()
    {
       return(RCDebug);
    }

    public void setRCDebug(boolean value)
    {
       RCDebug = value;
    }

    public String getRCFileList()
    {
       return(RCFileList);
    }

    /**
     * write does not use this value, and readPropertyFile only tests whether the parsed value is
     * empty before loading the list from HDPath + HDName + ".rci".
     */
    public void setRCFileList(String value)
    {
       RCFileList = new String(value);
    }

    /**
     * Returns the Vector held by this record, not a copy, so edits made through it change this
     * record directly and are what write saves to the .rci file.
     */
    public Vector getRCFileListData()
    {
       return(RCFileListData);
    }

    public String getRCOutputFile()
    {
       return(RCOutputFile);
    }

    public void setRCOutputFile(String value)
    {
       RCOutputFile = new String(value);
    }

    public boolean getDCRun()
    {
       return(DCRun);
    }

    public void setDCRun(boolean value)
    {
       DCRun = value;
    }

    public boolean getDCDebug()
    {
       return(DCDebug);
    }

    public void setDCDebug(boolean value)
    {
       DCDebug = value;
    }

    public boolean getDCUseLastRun()
    {
       return(DCUseLastRun);
    }

    public void setDCUseLastRun(boolean value)
    {
       DCUseLastRun = value;
    }

    public String getDCApplName()
    {
       return(DCApplName);
    }

    /**
     * An empty value makes write emit the classname key with a leading "#", and reading that line
     * back yields "" again, so the empty state survives a round trip.
     */
    public void setDCApplName(String value)
    {
       DCApplName = new String(value);
    }

    public String getDCIncludeFile()
    {
       return(DCIncludeFile);
    }

    public void setDCIncludeFile(String value)
    {
       DCIncludeFile = new String(value);
    }

    /**
     * Same live Vector as used by write for the .dui file and by equals.
     */
    public Vector getDCIncludeFileData()
    {
       return(DCIncludeFileData);
    }

    public String getDCExcludeFile()
    {
       return(DCExcludeFile);
    }

    public void setDCExcludeFile(String value)
    {
       DCExcludeFile = new String(value);
    }

    /**
     * Same live Vector as used by write for the .dux file and by equals.
     */
    public Vector getDCExcludeFileData()
    {
       return(DCExcludeFileData);
    }

    public String getDCOutputFile()
    {
       return(DCOutputFile);
    }

    public void setDCOutputFile(String value)
    {
       DCOutputFile = new String(value);
    }

    public String getDCJarFile()
    {
       return(DCJarFile);
    }

    public void setDCJarFile(String value)
    {
       DCJarFile = new String(value);
    }

    /**
     * Same live Vector as used by write for the .duj file and by equals.
     */
    public Vector getDCJarFileData()
    {
       return(DCJarFileData);
    }

    public String getDCSwingVer()
    {
       return(DCSwingVer);
    }

    /**
     * Follows the same rule as the class name: "" is written commented out, any other text such as
     * "1.2" is written after the "=".
     */
    public void setDCSwingVer(String value)
    {
       DCSwingVer = new String(value);
    }

    public String getAPClassname()
    {
       return(APClassname);
    }

    public void setAPClassname(String value)
    {
       APClassname = new String(value);
    }

    public String getAPArguements()
    {
       return(APArguements);
    }

    /**
     * Reading back keeps everything after the first "=", but readNextLine trims the whole line, so
     * leading or trailing blanks in the arguments are not preserved.
     */
    public void setAPArguements(String value)
    {
       APArguements = new String(value);
    }

    /**
     * Compares the path, every flag, the dependency and launch class names, the Swing level, the
     * arguments and the four lists entry by entry; the name, description, drive prefix and stored
     * file-name fields are not compared, so records for two names in one directory can be equal. A
     * null argument throws NullPointerException.
     */
    public boolean equals(PropertyFile temp)
    {
       if (!HDPath.equals(temp.HDPath))
       {
          return(false);
       }

       if (RCRun != temp.RCRun)
       {
          return(false);
       }
       if (RCDebug != temp.RCDebug)
       {
          return(false);
       }
       // data in vectors?
       Vector tempVect = temp.getRCFileListData();
       if (tempVect.size() != RCFileListData.size())
       {
          return(false);
       }
       for(int j=0; j<tempVect.size(); j++)
       {
          if (!((String)tempVect.elementAt(j)).equals(((String)RCFileListData.elementAt(j))))
          {
             return(false);
          }
       }
       if(DCRun != temp.DCRun)
       {
          return(false);
       }
       if(DCDebug != temp.DCDebug)
       {
          return(false);
       }
       if(DCUseLastRun != temp.DCUseLastRun)
       {
          return(false);
       }
       if(!DCApplName.equals(temp.DCApplName))
       {
          return(false);
       }
       // data in vectors?
       tempVect = temp.getDCIncludeFileData();
       if (tempVect.size() != DCIncludeFileData.size())
       {
          return(false);
       }
       for(int j=0; j<tempVect.size(); j++)
       { if (!((String)tempVect.elementAt(j)).equals(((String)DCIncludeFileData.elementAt(j))))
         {
             return(false);
         }
       }
       // data in vectors?
       tempVect = temp.getDCExcludeFileData();
       if (tempVect.size() != DCExcludeFileData.size())
       {
          return(false);
       }
       for(int j=0; j<tempVect.size(); j++)
       { if(!((String)tempVect.elementAt(j)).equals((String)DCExcludeFileData.elementAt(j)))
         {
             return(false);
         }
       }
       // data in vectors?
       tempVect = temp.getDCJarFileData();
       if(tempVect.size() != DCJarFileData.size())
       {
          return(false);
       }
       for(int j=0; j<tempVect.size(); j++)
       { if(!((String)tempVect.elementAt(j)).equals((String)DCJarFileData.elementAt(j)))
         {
            return(false);
         }
       }
       if(!DCSwingVer.equals(temp.DCSwingVer))
       {
           return(false);
       }
       if(!APClassname.equals(temp.APClassname))
       {
          return(false);
       }
       if(!APArguements.equals(temp.APArguements))
       {
          return(false);
       }
       return(true);
    }

    /**
     * Each stage turns any failure into its own TOFConfigException code, so the code names the
     * section that failed: opening, header, resource block, dependency block, application block,
     * closing, one of the four side files, delete, rename or missing new file.
     */
    public void write() throws TOFConfigException
    {
       BufferedWriter pw      = null;
       OutputStreamWriter pf  = null;

       int revHDPathIndex     = 0;
       String HDPathOnHost    = "";

       // path after the drive separator, prefixed with the configured drive
       String tempString = HDPath;
       revHDPathIndex = HDPath.lastIndexOf(':');
       // With HDPath "D:/adx/cfg/" and prefix "F:", the last ':' is at index 1, so HDPathOnHost is
       // "F:/adx/cfg/"; with no ':' lastIndexOf gives -1 and the whole path follows the prefix,
       // giving "F:D:" style joins only when a colon exists later in the path. This string appears
       // only in key line text and is never used to open a file.
       HDPathOnHost = HDFilePrefix + HDPath.substring(revHDPathIndex+1);

       try
       { pf = null;
         pw = null;

         // The content goes to a separate .new file so the current .pro stays untouched until the
         // delete and rename at the end of this method.
         tempString = (new StringBuffer(HDPath)).append(HDName).append(".new").toString();
         pf = new FileWriter(tempString);
         pw = new BufferedWriter(pf);
       }
       catch(Exception E)
       { // can't open
         // Any failure creating the .new file, such as a missing directory, ends the method here
         // before anything is written.
         throw new TOFConfigException(ERR_BUFFWRITER);
       }
       try
       { tempString = (new StringBuffer(PROPERTYFILE_DESC)).append(HDDescription).append("\r\n").toString();
         pw.write(tempString, 0, tempString.length());

         // Header strings are written exactly as stored with no separator added, while
         // readPropertyFile skips one line per array element; each element has to supply its own
         // line break for the two to stay aligned.
         for(int i=0; i<MAIN_HEADER.length; i++)
         { pw.write(MAIN_HEADER[i], 0, MAIN_HEADER[i].length());
         }
       }
       catch(Exception E)
       { // can't write
          throw new TOFConfigException(ERR_WRITEHEADER);
       }
       try
       { // resourcecreation block
          for(int j=0; j<RESOURCE_CREATION_HEADER.length; j++)
          { pw.write(RESOURCE_CREATION_HEADER[j], 0, RESOURCE_CREATION_HEADER[j].length());
          }

          // write resource.creation.run line
          if (RCRun == true)
          { tempString = (new StringBuffer("resource.creation.run=")).append(PF_YES).append("\r\n").toString();
          }
          else
          { tempString = (new StringBuffer("resource.creation.run=")).append(PF_NO).append("\r\n").toString();
          }
          pw.write(tempString, 0, tempString.length());

          // write resource.creation.debugon line
          if (RCDebug == true)
          { tempString = (new StringBuffer("resource.creation.debugon=")).append(PF_YES).append("\r\n").toString();
          }
          else
          { tempString = (new StringBuffer("resource.creation.debugon=")).append(PF_NO).append("\r\n").toString();
          }
          pw.write(tempString, 0, tempString.length());

          // write use.resourcefilelist line
          if (RCFileListData.size() == 0)
          { tempString = (new StringBuffer("#")).append("resource.creation.use.resourcefilelist=").append(HDPathOnHost).append(HDName).append(".rci").append("\r\n").toString();
          }
          else
          { tempString = (new StringBuffer("resource.creation.use.resourcefilelist=")).append(HDPathOnHost).append(HDName).append(".rci").append("\r\n").toString();
          }
          pw.write(tempString, 0, tempString.length());

          // write resource.creation.outputfile line
          tempString = (new StringBuffer("resource.creation.outputfile=")).append(HDPathOnHost).append(HDName).append(".rco").append("\r\n").toString();
          pw.write(tempString, 0, tempString.length());
       }
       catch(Exception E)
       { // can't write
          throw new TOFConfigException(ERR_WRITERC);
       }
       try
       { // dependencychecking block
          for(int j=0; j<DEPENDENCY_CHECKING_HEADER.length; j++)
          { pw.write(DEPENDENCY_CHECKING_HEADER[j], 0, DEPENDENCY_CHECKING_HEADER[j].length());
          }
          // write depchecking.run line

          if (DCRun == true)
          { tempString = (new StringBuffer("depchecking.run=")).append(PF_YES).append("\r\n").toString();
          }
          else
          { tempString = (new StringBuffer("depchecking.run=")).append(PF_NO).append("\r\n").toString();
          }
          pw.write(tempString, 0, tempString.length());

          // write depchecking.debugon line
          if (DCDebug == true)
          { tempString = (new StringBuffer("depchecking.debugon=")).append(PF_YES).append("\r\n").toString();
          }
          else
          { tempString = (new StringBuffer("depchecking.debugon=")).append(PF_NO).append("\r\n").toString();
          }
          pw.write(tempString, 0, tempString.length());

          // write depchecking.application.classname line
          if (DCApplName.equals(""))
          { tempString = (new StringBuffer("#")).append("depchecking.application.classname=").append(DCApplName).append("\r\n").toString();
          }
          else
          { tempString = (new StringBuffer("depchecking.application.classname=")).append(DCApplName).append("\r\n").toString();
          }
          pw.write(tempString, 0, tempString.length());

          // write depchecking.use.includefile line
          if(DCIncludeFileData.size() == 0)
          { tempString = (new StringBuffer("#")).append("depchecking.use.includefile=").append(HDPathOnHost).append(HDName).append(".dui").append("\r\n").toString();
          }
          else
          { tempString = (new StringBuffer("depchecking.use.includefile=")).append(HDPathOnHost).append(HDName).append(".dui").append("\r\n").toString();
          }
          pw.write(tempString, 0, tempString.length());

          // write depchecking.use.excludefile line
          if(DCExcludeFileData.size() == 0)
          { tempString = (new StringBuffer("#")).append("depchecking.use.excludefile=").append(HDPathOnHost).append(HDName).append(".dux").append("\r\n").toString();
          }
          else
          { tempString = (new StringBuffer("depchecking.use.excludefile=")).append(HDPathOnHost).append(HDName).append(".dux").append("\r\n").toString();
          }
          pw.write(tempString, 0, tempString.length());

          // write depchecking.use.jarfilelist line
          if(DCJarFileData.size() == 0)
          { tempString = (new StringBuffer("#")).append("depchecking.use.jarfilelist=").append(HDPathOnHost).append(HDName).append(".duj").append("\r\n").toString();
          }
          else
          { tempString = (new StringBuffer("depchecking.use.jarfilelist=")).append(HDPathOnHost).append(HDName).append(".duj").append("\r\n").toString();
          }
          pw.write(tempString, 0, tempString.length());

          // write depchecking.use.lastrun line
          if(DCUseLastRun == true)
          { tempString = (new StringBuffer("depchecking.use.lastrun=")).append(PF_YES).append("\r\n").toString();
          }
          else
          { tempString = (new StringBuffer("depchecking.use.lastrun=")).append(PF_NO).append("\r\n").toString();
          }
          pw.write(tempString, 0, tempString.length());

          // write depchecking.SWING.version line
          if(DCSwingVer.equals(""))
          { tempString = (new StringBuffer("#")).append("depchecking.SWING.version=").append(DCSwingVer).append("\r\n").toString();
          }
          else
          { tempString = (new StringBuffer("depchecking.SWING.version=")).append(DCSwingVer).append("\r\n").toString();
          }
          pw.write(tempString, 0, tempString.length());

          // write depchecking.outputfile line
          tempString = (new StringBuffer("depchecking.outputfile=")).append(HDPathOnHost).append(HDName).append(".duo").append("\r\n").toString();
          pw.write(tempString, 0, tempString.length());
       }
       catch(Exception E)
       { // can't write
          throw new TOFConfigException(ERR_WRITEDC);
       }
       try
       { // Application Block
          for(int j=0; j<APPLICATION_HEADER.length; j++)
          { pw.write(APPLICATION_HEADER[j], 0, APPLICATION_HEADER[j].length());
          }
          // write application.classname line

          if(APClassname.equals(""))
          { tempString = (new StringBuffer("#")).append("application.classname=").append(APClassname).append("\r\n").toString();
          }
          else
          { tempString = (new StringBuffer("application.classname=")).append(APClassname).append("\r\n").toString();
          }
          pw.write(tempString, 0, tempString.length());

          // write application.args line
          if(APArguements.equals(""))
          { tempString = (new StringBuffer("#")).append("application.args=").append("\r\n").toString();
          }
          else
          { tempString = (new StringBuffer("application.args=")).append(APArguements).append("\r\n").toString();
          }
          pw.write(tempString, 0, tempString.length());
       }
       catch(Exception E)
       {
          // can't write
          throw new TOFConfigException(ERR_WRITEAP);
       }
       try
       { // close
          pw.close();
          pf.close();
       }
       catch(Exception E)
       { // can't close
          throw new TOFConfigException(ERR_WRITECLOSE);
       }
       try
       { // write rci data
          // Side files are rewritten only for non-empty lists; an empty list leaves any existing
          // side file on disk as it was, while its key in the .pro is commented out so
          // readPropertyFile does not load it.
          if(RCFileListData.size() > 0)
          { tempString = (new StringBuffer(HDPath)).append(HDName).append(".rci").toString();
            writeVector(RCFileListData, tempString);
          }
       }
       catch(IOException E)
       { // can't write
          throw new TOFConfigException(ERR_WVRCL);
       }
       try
       { // write dui data
          if(DCIncludeFileData.size() > 0)
          { tempString = (new StringBuffer(HDPath)).append(HDName).append(".dui").toString();
            writeVector(DCIncludeFileData, tempString);
          }
       }
       catch(IOException E)
       { // can't write
          throw new TOFConfigException(ERR_WVDCINCL);
       }
       try
       { // write dux data
          if(DCExcludeFileData.size() > 0)
          { tempString = (new StringBuffer(HDPath)).append(HDName).append(".dux").toString();
            writeVector(DCExcludeFileData, tempString);
          }
       }
       catch(IOException E)
       { // can't write
          throw new TOFConfigException(ERR_WVDCEXCL);
       }
       try
       { // write duj data
          if(DCJarFileData.size() > 0)
          { tempString = (new StringBuffer(HDPath)).append(HDName).append(".duj").toString();
            writeVector(DCJarFileData, tempString);
          }
       }
       catch(IOException E)
       { // can't write
          throw new TOFConfigException(ERR_WVDCJAR);
       }


       // now switch old and new files
       File oldfile = new File((new StringBuffer(HDPath)).append(HDName).append(".pro").toString());
       File newfile = new File((new StringBuffer(HDPath)).append(HDName).append(".new").toString());

       if (oldfile.exists())
       { // remove old file
          if (!oldfile.delete())
          {
              // can't remove
              throw new TOFConfigException(ERR_DELETE);
          }
       }

       if(newfile.exists())
       { // rename
          if(!newfile.renameTo(oldfile))
          {
             // can't rename
             throw new TOFConfigException(ERR_RENAME);
          }
       }
       else
       { // no new file written
          throw new TOFConfigException(ERR_NONEWFILE);
       }
    }

    /**
     * Parses HDName.pro strictly by position: the description line, header blocks skipped by
     * count, then each expected key in turn, throwing a distinct TOFConfigException as soon as a
     * line does not start with the expected key. Only after the .pro reader is closed are the side
     * files loaded, and only for list keys that were not commented out.
     */
    private void readPropertyFile() throws TOFConfigException, IOException
    {
       BufferedReader pr = null;
       InputStreamReader pf = null;
       String tempString    = "";

       // open files
       try
       { pf = null;
         pr = null;

         tempString = (new StringBuffer(HDPath)).append(HDName).append(".pro").toString();
         pf = new FileReader(tempString);
         pr = new BufferedReader(pf);
       }
       catch(IOException inE)
       { // let IO Exception pass through
         // FileReader reports a missing or unreadable file as an IOException
         // (FileNotFoundException), which is rethrown unchanged so callers can tell it apart from
         // a format error; any other exception becomes ERR_PROPFILEOPEN.
         throw inE;
       }
       catch(Exception E)
       { // can't open
         System.out.println(E.toString());
         throw new TOFConfigException(ERR_PROPFILEOPEN);
       }

       tempString = readNextLine(pr);

       // indexOf only needs the description somewhere on the line, so a first line "Desc: Store A"
       // matches HDDescription "Store A".
       if (tempString.indexOf(HDDescription) == -1)
       {
          throw new TOFConfigException(ERR_NODESC);
       }

       // Header lines are skipped without looking at their text, so header wording can change as
       // long as the line count matches what write produced.
       for(int j=0; j<MAIN_HEADER.length; j++)
       { // skip header
         tempString = readNextLine(pr);
         if (tempString == null)
         {
            throw new TOFConfigException(ERR_NOMAINHEADER);
         }
       }

       for(int j=0; j<RESOURCE_CREATION_HEADER.length; j++)
       { // skip header
         tempString = readNextLine(pr);
         if (tempString == null)
         {
            throw new TOFConfigException(ERR_NOCREATIONHEADER);
         }
       }

/* first non-comment field */
       tempString = readNextLine(pr);
       // The key must start the trimmed line; the value is then judged by finding PF_YES anywhere
       // in the line before trying PF_NO, so "resource.creation.run=yes" sets true,
       // "resource.creation.run=no" sets false, and a line holding neither throws ERR_BADRCRUN.
       if(tempString.indexOf("resource.creation.run=") != 0)
       {
          throw new TOFConfigException(ERR_NORCRUN);
       }
       else
       {
          if(tempString.indexOf(PF_YES) != -1)
          {
             RCRun = true;
          }
          else
          { if(tempString.indexOf(PF_NO) != -1)
            {
              RCRun = false;
            }
            else
            {
               throw new TOFConfigException(ERR_BADRCRUN);
            }
          }
       }

/* 2nd non-comment field */
       tempString = readNextLine(pr);

       if(tempString.indexOf("resource.creation.debugon=") != 0)
       {
          throw new TOFConfigException(ERR_NORCDEBUG);
       }
       else
       {
          if(tempString.indexOf(PF_YES) != -1)
          { RCDebug = true;
          }
          else
          {
             if(tempString.indexOf(PF_NO) != -1)
             {
                RCDebug = false;
             }
             else
             {
                throw new TOFConfigException(ERR_BADRCDEBUG);
             }
          }
       }

/* 3rd non-comment field */
       tempString = readNextLine(pr);

       // check whether comment is at pos 1 or 0
       int ip = tempString.indexOf("resource.creation.use.resourcefilelist=");
       // Index 0 means an active key and the text after the first "=" becomes RCFileList; index 1
       // means one leading character, such as the "#" write emits, and the field becomes "" so no
       // .rci is loaded. Any other position, such as "# resource..." with a space (index 2) or an
       // absent key (-1), throws ERR_NORCFILELIST.
       if(ip == 0)
       {
          int ip2 = tempString.indexOf("=");
          if(ip2 < tempString.length())
          { RCFileList = tempString.substring(ip2+1);
          }
          else
          {
             throw new TOFConfigException(ERR_BADRCFILELIST);
          }
       }
       else
       {
          if(ip == 1)
          {
             RCFileList = "";
          }
          else
          {
             throw new TOFConfigException(ERR_NORCFILELIST);
          }
       }

/* 4th non-comment field */
       tempString = readNextLine(pr);

       if(tempString.indexOf("resource.creation.outputfile=") != 0)
       {
          throw new TOFConfigException(ERR_NORCOUTPUTFILE);
       }
       else
       {
          ip = tempString.indexOf("=");
          if(ip < tempString.length())
          {
             RCOutputFile = tempString.substring(ip+1);

             // The drive for later writes is recovered here: "F:/adx/cfg/app.rco" yields
             // HDFilePrefix "F:"; this is the only place reading sets the prefix.
             extractPrefix(RCOutputFile);

          }
          else
          {
             throw new TOFConfigException(ERR_BADRCOUTPUTFILE);
          }
       }

       for(int j=0; j<DEPENDENCY_CHECKING_HEADER.length; j++)
       { // skip header
          tempString = readNextLine(pr);

          if(tempString == null)
          {
             throw new TOFConfigException(ERR_NODEPCHECKHEADER);
          }
       }


/* first non-comment field */
       tempString = readNextLine(pr);

       // Same yes/no rule as resource.creation.run, with the dependency-checking error codes.
       if(tempString.indexOf("depchecking.run=") != 0)
       {
          throw new TOFConfigException(ERR_NODCRUN);
       }
       else
       {
          if(tempString.indexOf(PF_YES) != -1)
          { DCRun = true;
          }
          else
          {
             if(tempString.indexOf(PF_NO) != -1)
             { DCRun = false;
             }
             else
             {
                throw new TOFConfigException(ERR_BADDCRUN);
             }
          }
       }

/* 2nd non-comment field */
       tempString = readNextLine(pr);

       if(tempString.indexOf("depchecking.debugon=") != 0)
       {
          throw new TOFConfigException(ERR_NODCDEBUG);
       }
       else
       {
          if(tempString.indexOf(PF_YES) != -1)
          { DCDebug = true;
          }
          else
          {
             if(tempString.indexOf(PF_NO) != -1)
             { DCDebug = false;
             }
             else
             {
                throw new TOFConfigException(ERR_BADDCDEBUG);
             }
          }
       }

/* 3rd non-comment field */
       tempString = readNextLine(pr);

       // check whether comment is at pos 1 or 0
       ip = tempString.indexOf("depchecking.application.classname=");
       // Same index 0 or 1 rule as the resource file list; a commented line makes DCApplName "",
       // matching how write treats an empty name.
       if(ip == 0)
       {
          int ip2 = tempString.indexOf("=");
          if(ip2 < tempString.length())
          { DCApplName = tempString.substring(ip2+1);
          }
          else
          {
             throw new TOFConfigException(ERR_BADDCAPPLNAME);
          }
       }
       else
       {
          if(ip == 1)
          {
             DCApplName = "";
          }
          else
          {
             throw new TOFConfigException(ERR_NODCAPPLNAME);
          }
       }

/* 4th non-comment field */
       tempString = readNextLine(pr);

       // check whether comment is at pos 1 or 0
       ip = tempString.indexOf("depchecking.use.includefile=");
       // An uncommented key only marks the .dui list for loading; the value text is kept in
       // DCIncludeFile, but the file read later is always HDPath + HDName + ".dui".
       if(ip == 0)
       {
          int ip2 = tempString.indexOf("=");
          if(ip2 < tempString.length())
          { DCIncludeFile = tempString.substring(ip2+1);
          }
          else
          {
             throw new TOFConfigException(ERR_BADDCINCLUDEFILE);
          }
       }
       else
       {
          if(ip == 1)
          {
             DCIncludeFile = "";
          }
          else
          {
             throw new TOFConfigException(ERR_NODCINCLUDEFILE);
          }
       }

/* 5th non-comment field */
       tempString = readNextLine(pr);

       // check whether comment is at pos 1 or 0
       ip = tempString.indexOf("depchecking.use.excludefile=");
       if(ip == 0)
       {
          int ip2 = tempString.indexOf("=");
          if(ip2 < tempString.length())
          { DCExcludeFile = tempString.substring(ip2+1);
          }
          else
          {
             throw new TOFConfigException(ERR_BADDCEXCLUDEFILE);
          }
       }
       else
       { if(ip == 1)
         {
            DCExcludeFile = "";
         }
         else
         {
            throw new TOFConfigException(ERR_NODCEXCLUDEFILE);
         }
       }

/* 6th non-comment field */
       tempString = readNextLine(pr);

       // check whether comment is at pos 1 or 0
       ip = tempString.indexOf("depchecking.use.jarfilelist=");
       if(ip == 0)
       {
          int ip2 = tempString.indexOf("=");
          if(ip2 < tempString.length())
          {
             DCJarFile = tempString.substring(ip2+1);
          }
          else
          {
             throw new TOFConfigException(ERR_BADDCJARFILE);
          }
       }
       else
       {
          if(ip == 1)
          {
             DCJarFile = "";
          }
          else
          {
             throw new TOFConfigException(ERR_NODCJARFILE);
          }
       }

/* 7th non-comment field */
       tempString = readNextLine(pr);

       // Same yes/no rule as the other boolean keys; this key has no commented form and must start
       // the line.
       if(tempString.indexOf("depchecking.use.lastrun=") != 0)
       {
          throw new TOFConfigException(ERR_NODCUSELASTRUN);
       }
       else
       {
          if(tempString.indexOf(PF_YES) != -1)
          { DCUseLastRun = true;
          }
          else
          {
             if(tempString.indexOf(PF_NO) != -1)
             { DCUseLastRun = false;
             }
             else
             {
                throw new TOFConfigException(ERR_BADDCUSELASTRUN);
             }
          }
       }

/* 8th non-comment field */
       tempString = readNextLine(pr);

       // check whether comment is at pos 1 or 0
       ip = tempString.indexOf("depchecking.SWING.version=");
       // A commented Swing line gives "", which write turns back into a commented line.
       if(ip == 0)
       { int ip2 = tempString.indexOf("=");
         if(ip2 < tempString.length())
         {
            DCSwingVer = tempString.substring(ip2+1);
         }
         else
         {
            throw new TOFConfigException(ERR_BADDCSWINGVER);
         }
       }
       else
       {
          if(ip == 1)
          { DCSwingVer = "";
          }
          else
          {
             throw new TOFConfigException(ERR_NODCSWINGVER);
          }
       }

/* 9th non-comment field */
       tempString = readNextLine(pr);

       // Taken as written; unlike the resource output file, this value does not change
       // HDFilePrefix.
       if(tempString.indexOf("depchecking.outputfile=") != 0)
       {
          throw new TOFConfigException(ERR_NODCOUTPUTFILE);
       }
       else
       {
          ip = tempString.indexOf("=");
          if(ip < tempString.length())
          {
             DCOutputFile = tempString.substring(ip+1);
          }
          else
          {
             throw new TOFConfigException(ERR_BADDCOUTPUTFILE);
          }
       }
       for(int j=0; j<APPLICATION_HEADER.length; j++)
       { // skip header
         tempString = readNextLine(pr);

         if (tempString == null)
         {
            throw new TOFConfigException(ERR_NOAPPLHEADER);
         }
       }

/* first non-comment field */
       tempString = readNextLine(pr);

       // An application.run line, if present, is skipped without checking its value, so files with
       // or without it both parse; write never emits it.
       if (tempString.indexOf("application.run=") == 0)
       {
          tempString = readNextLine(pr);
       }

       // check whether comment is at pos 1 or 0
       ip = tempString.indexOf("application.classname=");
       if (ip == 0)
       { int ip2 = tempString.indexOf("=");
         if (ip2 < tempString.length())
         { APClassname = tempString.substring(ip2+1);
         }
         else
         {
            throw new TOFConfigException(ERR_BADAPCLASSNAME);
         }
       }
       else
       { if (ip == 1)
         {
            APClassname = "";
         }
         else
         {
            throw new TOFConfigException(ERR_NOAPCLASSNAME);
         }
       }

/* 2nd non-comment field */
       tempString = readNextLine(pr);

       // check whether comment is at pos 1 or 0
       ip = tempString.indexOf("application.args=");
       // Only the first "=" splits key from value, so arguments may contain "=" themselves:
       // "application.args=-x=1" gives "-x=1".
       if (ip == 0)
       {
          int ip2 = tempString.indexOf("=");
          if (ip2 < tempString.length())
          {
             APArguements = tempString.substring(ip2+1);
          }
          else
          {
             throw new TOFConfigException(ERR_BADAPARGS);
          }
       }
       else
       {
          if(ip == 1)
          {
             APArguements = "";
          }
          else
          {
             throw new TOFConfigException(ERR_NOAPARGS);
          }
       }

       // Close errors are ignored because every value needed from the .pro file has already been
       // parsed.
       try
       { pr.close();
         pf.close();
       }
       catch (Exception e)
       {
          // ignore errors
       }

       // The test depends only on whether the key was commented out; the file opened is HDPath +
       // HDName + ".rci", not the path text from the key line, which may name another drive. A
       // missing or unreadable side file becomes ERR_BADRCL.
       if (!RCFileList.equals(""))
       {
          try
          { tempString = (new StringBuffer(HDPath)).append(HDName).append(".rci").toString();
            fillVector(RCFileListData, tempString);
          }
          catch (IOException ioe)
          {
            throw new TOFConfigException(ERR_BADRCL);
          }
       }
       if (!DCIncludeFile.equals(""))
       {
          try
          { tempString = (new StringBuffer(HDPath)).append(HDName).append(".dui").toString();
            fillVector(DCIncludeFileData, tempString);
          }
          catch (IOException ioe)
          {
            throw new TOFConfigException(ERR_BADDCINCL);
          }
       }
       if (!DCExcludeFile.equals(""))
       {
          try
          { tempString = (new StringBuffer(HDPath)).append(HDName).append(".dux").toString();
            fillVector(DCExcludeFileData, tempString);
          }
          catch (IOException ioe)
          {
            throw new TOFConfigException(ERR_BADDCEXCL);
          }
       }
       // Same pattern for the jar list, with ERR_BADDCJAR when the .duj file cannot be opened or
       // read.
       if (!DCJarFile.equals(""))
       {
          try
          { tempString = (new StringBuffer(HDPath)).append(HDName).append(".duj").toString();
            fillVector(DCJarFileData, tempString);
          }
          catch (IOException ioe)
          {
            throw new TOFConfigException(ERR_BADDCJAR);
          }
       }
    }

/* do a read_line and remove leading and trailing blanks;
   end of file, read errors and a lone Ctrl-Z give an empty string */

    private String readNextLine(BufferedReader pr)
    {
       String inString = "";
       try
       { inString = pr.readLine();
       }
       catch (Exception e)
       { inString = "";
       }
       if(inString == null)
       { inString = "";
       }
       else
       {
          // Checked before trimming, but trim also strips characters up to U+0020, which includes
          // U+001A, so a Ctrl-Z surrounded by blanks ends up empty too.
          if (inString.equals("\u001A"))
          { inString = "";
          }
          // Trimming keeps indentation and trailing blanks from shifting the index checks in
          // readPropertyFile; a line of only blanks also comes back as "".
          inString = inString.trim();
       }
       return(inString);
    }

    /**
     * Keeps everything up to and including the last ':': "F:/x/app.rco" gives "F:". With no ':'
     * (-1) or a ':' as the first character (0), the prefix falls back to "C:".
     */
    private void extractPrefix(String fString)
    {
       int ip = fString.lastIndexOf(':');
       if(ip < 1)
       {
          HDFilePrefix = "C:";
       }
       else
       {
          HDFilePrefix = fString.substring(0,ip+1);
       }
    }

    /**
     * Replaces the list with the file's trimmed lines; reading stops at the first empty or blank
     * line or at end of file, so entries after a blank line are dropped. Read errors inside
     * readNextLine also end the list quietly, while a failure to open throws IOException.
     */
    private void fillVector(Vector vect, String fString) throws IOException
    {
       String tempString = "";
       InputStreamReader inF = new FileReader(fString);
       BufferedReader wb = new BufferedReader(inF);

       // clear vector
       vect.removeAllElements();

       tempString = readNextLine(wb);
       while (!tempString.equals(""))
       { vect.addElement(tempString);
         tempString = readNextLine(wb);
       }

       wb.close();
       inF.close();
    }

    /**
     * Overwrites the target with one entry per line, using the platform line separator from
     * newLine rather than the CR LF of the .pro file; a blank entry written here would end the
     * list early when fillVector reads it back.
     */
    private void writeVector(Vector vect, String fString) throws IOException
    {
       BufferedWriter OutPut = new BufferedWriter(new FileWriter(fString));
       String tempString = "";

       for(int ii=0; ii<vect.size(); ii++)
       { tempString = (String)vect.elementAt(ii);
         OutPut.write(tempString, 0, tempString.length());
         OutPut.newLine();
       }
       OutPut.close();
    }

    /**
     * Loaded once when the class is initialized; if the bundle cannot be found, getBundle throws
     * MissingResourceException and class initialization fails.
     */
    static ResourceBundle propertyFileBundle = ResourceBundle.getBundle("com.ibm.OS4690.TOF.PropertyFileBundle");

}
