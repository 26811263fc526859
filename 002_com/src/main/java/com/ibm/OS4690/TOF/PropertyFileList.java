package com.ibm.OS4690.TOF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;

//--------------------------------------------------------------------------
// Class Name:        PropertyFileList
// Description:       This Class maintains a list of the TOF configuration
//                    files and the descriptions. Note it does not contain a
//                    vector containing a PropertyData object. Instead the
//                    files will be loaded when needed.
// Exceptions:        TOFConfigExceptions
//--------------------------------------------------------------------------

public final class PropertyFileList implements TOFConfigConst
                                             , PropertyFileConst {

  //----------------------------------
  // PropertyFileList Data Structures
  //----------------------------------

  private Vector thePropFiles = new Vector(8,8);    // list of config files (profiles)
  /**
   * Parallel to thePropFiles: entry i of each list describes the same profile, so every add,
   * remove or set must touch both.
   */
  private Vector thePropDesc = new Vector(8,8);     // list of config files descriptions
  private String theCurrentPath;                    // path of TOFConfig folder
  /**
   * Counts only files whose first line held a description; the difference from the total is shown
   * as the invalid count.
   */
  private int theValidFileCount;                    // count of files with desc, used for statistics
  private int theTotalFileCount;                    // count of files in TOFConfig folder

  //----------------------------------------------------------------------------------------
  // Method Name:       PropertyFileList
  // Description:       Constructor, scans the given folder for property files
  // Parameters:        RcFilePath (in) - path of the TOFConfig folder
  //----------------------------------------------------------------------------------------

  public PropertyFileList(String RcFilePath) {

    theCurrentPath = RcFilePath;
    refresh();

  } // end of PropertyFileList


  //----------------------------------------------------------------------------------------
  // Method Name:       refresh
  // Description:       Rescans the TOFConfig folder for *.pro files, throws away any
  //                    previous lists,
  // Postconditions:    Total File Count will exist
  //                    Valid File Count will exist
  //                    The list of config files and descriptions will exist
  //----------------------------------------------------------------------------------------

  public void refresh() {

	    // clear and update file list
	    thePropFiles.removeAllElements();
	    thePropDesc.removeAllElements();
	    theValidFileCount = 0;

	    File dir = new File(theCurrentPath);
	    // File.list returns null when the path is not a readable directory; that case is treated
	    // as zero files.
	    String[] fileNames = dir.list(new ExtensionFilter(PROPERTYFILE_EXT_MAIN));
	    
	    if(fileNames == null) {
	    	theTotalFileCount = 0;
	    } else 
	    	theTotalFileCount = fileNames.length;


	    for(int i=0; i<theTotalFileCount ; i++) {
	      String desc;

	      // Files without a recognised description line are counted in the total but left out of
	      // the lists.
	      desc = getFileDesc((theCurrentPath+"/"+ fileNames[i]));
	      if(desc != null) {
	        // Strips the four-character ".pro" extension, e.g. "store1.pro" becomes "store1".
	        thePropFiles.addElement(fileNames[i].substring(0,fileNames[i].length() - 4));
	        thePropDesc.addElement(desc);
	        theValidFileCount++;
	      }
	    }
	  } // end of refresh
	  

  //----------------------------------------------------------------------------------------
  // Method Name:       getTotalFiles
  // Description:       Gets theTotalFileCount value
  // Parameters:        none
  // Preconditions:     none
  // Postconditions:    theTotalFileCount returned
  //----------------------------------------------------------------------------------------

  public int getTotalFiles() {

    return theTotalFileCount;

  } // end of getTotalFiles


  //----------------------------------------------------------------------------------------
  // Method Name:       getValidfiles
  // Description:       Gets theValidFileCount value
  // Parameters:        none
  // Preconditions:     none
  // Postconditions:    theValidFileCount returned
  //----------------------------------------------------------------------------------------

  public int getValidFiles() {

    return theValidFileCount;

  } // end of getValidFiles


  //----------------------------------------------------------------------------------------
  // Method Name:       getFileDesc
  // Description:       opens the property file and returns the descriptor field string
  //                    found in its first line
  // Parameters:        TOFConfigFileName
  // Preconditions:     filename exists
  // Postconditions:    if descriptor found, returns the string
  //                    otherwise returns null
  //----------------------------------------------------------------------------------------

  private String getFileDesc(String propFileName) {

    FileReader fr = null;
    BufferedReader br = null;
    int descIndex = 0;
    String descLine = null;
    String desc = null;

    try {
      // Any failure to open or read gives null, which the caller treats as an invalid profile.
      fr = new FileReader(propFileName);
      br = new BufferedReader(fr);
    }
    catch(Exception e) {
      return null;
    }

    try {
      // Get Description from property file
      descLine = br.readLine();
      // Only the first line is read; the description must be on line one.
      br.close();
      fr.close();
    }
    catch (Exception e) {
      return null;
    }

    if(descLine == null) {
      return null;
    }

    // The marker may appear anywhere on the line; the description is everything after it, e.g. "#
    // DESCRIPTION=Store A" gives "Store A".
    descIndex = descLine.indexOf(PROPERTYFILE_DESC);
    if(descIndex < 0) {
      return null;
    }
    else {
      descIndex += PROPERTYFILE_DESC.length();
      desc = descLine.substring(descIndex);
    }

    return desc;

	} // end of getFileDesc

  //----------------------------------------------------------------------------------------
  // Method Name:       isDuplicateName
  // Description:       this method checks the current list for name duplication
  // Preconditions:     list of names exist
  // Postconditions:    true is returned if file is in the list
  //                    false otherwise
  //----------------------------------------------------------------------------------------

  public boolean isDuplicateName(String fileName) {

    for(int i=0; i<thePropFiles.size();i++) {
       // Case-insensitive, so "Store1" and "store1" count as the same name.
       if(((String)thePropFiles.elementAt(i)).equalsIgnoreCase(fileName)) {
          return true;
       }
    }

    return false;
    
  } // end of isDuplicateName


  //----------------------------------------------------------------------------------------
  // Method Name:       displayFileList
  // Description:       displays file list
  // Parameters:        GUI list
  // Preconditions:     List has been created
  // Postconditions:    List has been sent updated names
  //----------------------------------------------------------------------------------------

  public void displayFileList(DefaultListModel a_list) {

    a_list.removeAllElements();
    for(int i=0; i <thePropFiles.size(); i++) {

      // Entries are shown as "name - description"; list row i corresponds to index i of the lists.
      a_list.addElement(thePropFiles.elementAt(i) + " - " + thePropDesc.elementAt(i));

    }

  } // end of displayFileList

  //----------------------------------------------------------------------------------------
  // Method Name:       displayCustomFileList
  // Description:       displays file list with a custom first entry
  // Parameters:        ProfileList, first entry
  // Preconditions:     List has been created
  // Postconditions:    List has been sent updated names
  //----------------------------------------------------------------------------------------

  public void displayCustomFileList(DefaultListModel a_list, String top) {

    a_list.removeAllElements();

    // The custom first entry shifts every profile down one row, so callers must subtract one
    // before indexing.
    a_list.addElement(top);
    for(int i=0; i <thePropFiles.size(); i++) {

      a_list.addElement(thePropFiles.elementAt(i) + " - " + thePropDesc.elementAt(i));

    }

  } // end of displayCustomFileList


  //----------------------------------------------------------------------------------------
  // Method Name:       displayFileListStats()
  // Description:       displays profile stats in the given label
  // Parameters:        label to show the stats in
  // Preconditions:     Current profile data needed for the message
  // Postconditions:    none
  //----------------------------------------------------------------------------------------

  public void displayFileListStats(JLabel label) {

    if(theTotalFileCount >0 ) {
      // Shows valid count and invalid count, e.g. 5 total with 3 valid displays "3/2".
      label.setText(TOF_PROFMSG + String.valueOf(theValidFileCount) +
                    "/" + String.valueOf((theTotalFileCount - theValidFileCount)));
    }
    else {
      label.setText(TOF_NOPROFMSG);
    }

	} // end of displayFileListStats


	//----------------------------------------------------------------------------------------
	// Method Name:       getPropertyName
	// Description:       method returns the name of the property name.
	// Preconditions:     parameter represents index of list of property names
	// Postconditions:    name returned
	//----------------------------------------------------------------------------------------
	
	  public String getPropertyName(int index) {
	
	    // Out-of-range indexes return null instead of throwing.
	    if(index < 0)
	      return null;
	      
	    if(index >= thePropFiles.size()){
	      return null;
	    }
	
	    return (String)(thePropFiles.elementAt(index));
	
	  } // end of getPropertyName


  //----------------------------------------------------------------------------------------
  // Method Name:       removeEntry(int, DefaultListModel)
  // Description:       removed the property name from the list
  // Parameters:        index to entry, GUI list
  // Preconditions:     parameter represents index of list of property names
  // Postconditions:    name removed and display has been updated
  //----------------------------------------------------------------------------------------

  public void removeEntry(int index,DefaultListModel a_list) {

      if(index < 0)
        return;
        
      if(index >= thePropFiles.size()){
        return;
      }

      // Removes only the in-memory entry; files on disk are left alone. Both lists are trimmed
      // together to keep them aligned.
      thePropFiles.removeElementAt(index);
      thePropDesc.removeElementAt(index);
      // The total and valid counts are not decremented here; a later refresh restores them.
      displayFileList(a_list);
      
	} // end of removeEntry


  //----------------------------------------------------------------------------------------
  // Method Name:       getPropertyDesc
  // Description:       gets property desc from table based on index
  // Parameters:        list index
  // Preconditions:     index points to a valid profile
  // Postconditions:    desc returned
  //----------------------------------------------------------------------------------------

  public String getPropertyDesc(int index) {

    if(index < 0)
      return null;
      
    if(index >= thePropDesc.size()){
      return null;
    }

    return (String)(thePropDesc.elementAt(index));

  } // end of getPropertyDesc


  //----------------------------------------------------------------------------------------
  // Method Name:       setNewName
  // Description:       method updates the name and description lists
  // Parameters:        index (pointer), String (new name), String (new description)
  // Preconditions:     index pointer exists
  // Postconditions:    value set
  //----------------------------------------------------------------------------------------

  public void setNewName(int index, String newName, String newDesc) {

      // Out-of-range indexes are ignored silently.
      if(index < 0)
        return;
        
      if(index >= thePropFiles.size()){
        return;
      }


      thePropFiles.setElementAt(newName, index);
      thePropDesc.setElementAt(newDesc,index);

  } // end of setNewName

  public String getPath(){
     return theCurrentPath;
  }

  /**
   * The main file must exist and be deleted or the call fails before touching the rest; companion
   * files are removed only if present. An exception on any file leaves the ones before it already
   * deleted.
   */
  public void delete( String fn )throws TOFConfigException{
  	File file;
  	fn = theCurrentPath + "/" + fn;
  	
  	file = new File( fn + PROPERTYFILE_EXT_MAIN );
  	if( !file.delete() ) throw new TOFConfigException( ERR_DEL_MAIN );
  	
  	file = new File( fn + PROPERTYFILE_EXT_RESOURCELIST );
  	if( (file.exists()) && !file.delete() ) throw new TOFConfigException( ERR_DEL_RCL );
  	
  	file = new File( fn + PROPERTYFILE_EXT_RESOURCEOUTPUT );
  	if( (file.exists()) && !file.delete() ) throw new TOFConfigException( ERR_DEL_RCO );
  	
  	file = new File( fn + PROPERTYFILE_EXT_DEPENDENCYINCL );
  	if( (file.exists()) && !file.delete() ) throw new TOFConfigException( ERR_DEL_DEPINCL );
  	
  	file = new File( fn + PROPERTYFILE_EXT_DEPENDENCYEXCL );
  	if( (file.exists()) && !file.delete() ) throw new TOFConfigException( ERR_DEL_DEPEXCL );
  	
  	file = new File( fn + PROPERTYFILE_EXT_DEPENDENCYJAR );
  	if( (file.exists()) && !file.delete() ) throw new TOFConfigException( ERR_DEL_DEPJAR );
  	
  	file = new File( fn + PROPERTYFILE_EXT_DEPENDENCYOUTPUT );
  	if( (file.exists()) && !file.delete() ) throw new TOFConfigException( ERR_DEL_DEPOUT );	  	
  }


	// internationalized strings

	static ResourceBundle propertyFileListBundle = ResourceBundle.getBundle("com.ibm.OS4690.TOF.PropertyFileListBundle"); //$NON-NLS-1$

} // end of PropertyFileList
