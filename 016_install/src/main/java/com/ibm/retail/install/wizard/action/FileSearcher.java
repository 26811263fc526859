package com.ibm.retail.install.wizard.action;

import com.installshield.util.FileUtils;
import com.installshield.wizard.RunnableWizardBeanState;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 *	This action will search a user-specified directories and return the absolute path 
 *	to a specified file name.
 */
public class FileSearcher extends WizardAction {

	private String searchHint = "";
	private String file = "";
	private String description = "";
	private boolean recursiveSearch;
	private String absoluteFile = "";
	private Map dirList;
	

	/* (non-Javadoc)
	 * @see com.installshield.wizard.WizardAction#execute(com.installshield.wizard.WizardBeanEvent)
	 */
	public void execute(WizardBeanEvent event) {

        RunnableWizardBeanState state = getState();
        state.setStatusDescription(resolveString(description));

		// The visited-directory map is rebuilt on every run, so a directory reached through more
		// than one hint is searched only once per run.
		this.dirList = new HashMap();

		//Separate hints by comma, otherwise Windows 
		//Paths will be affected by ";" separator, so split by comma
		String[] hints = resolveString(searchHint).split(",");
		
		for (int i = 0; i < hints.length; i++) {

			// trim() never returns null, so this check never skips a hint.
			if (hints[i].trim() != null) {
				String[] searchDirectories = hints[i].split(System.getProperty("path.separator"));
				for (int j = 0; j < searchDirectories.length; j++) {
					String searchDir = resolveString(searchDirectories[j]);
					this.file = resolveString(file);
					this.setAbsolutePath(searchDir,this.file,recursiveSearch);
					// The break ends only the inner loop, so later hints are still searched after
					// a match. A later match overwrites absoluteFile, and the last one found wins.
					if (!absoluteFile.equals(""))
					    break;
				}
			}
		}
	}

	/**
	 * Recursive search.
	 * 
	 * @param dir
	 * @param file
	 * @param recurse
	 */
	private void setAbsolutePath(String dir, String file, boolean recurse) {
		
		File tmp = new File(dir);

		// Convert to cannonical path
		try {
			// Directories are keyed by canonical path, so symbolic links and ".." forms of the
			// same directory do not start a second search, and cycles end.
			dir = tmp.getCanonicalPath().toString();
		} catch (IOException ioe) {
			// A directory whose canonical path cannot be worked out is skipped without any log
			// entry.
			return;
		}

		// We've gone through this directory, so don't check again
		if (this.dirList.containsKey(dir)) {
			return;
		}

		// Keep a list of the directories we've gone through already, to minimize reading
		this.dirList.put(dir, null);

		try{
		    FileService fs = (FileService) getService("fileService");
		    String fullPathFile = FileUtils.appendSeparator(dir)+file;
		    logEvent(this, "dbg", "Checking File: "+fullPathFile);
		    
		    // The file is looked for directly in dir before any subdirectory, so a shallower match
		    // is found before a deeper one.
		    if (fs.fileExists(fullPathFile))
		    {
			    absoluteFile = fullPathFile;
                logEvent(this, "dbg", "Found File: "+fullPathFile);
		        return;
		    } else if (!recurse) {
		        return;
		    } else if (!fs.isDirectory(dir)) {
		        return;
		    } else {
		        // The recursion does not stop after a match; sibling directories are still
		        // searched and may replace absoluteFile.
		        String[] dirs=fs.getDirectoryList(dir,1);
		        for (int cnt=0;cnt<dirs.length;cnt++) {
		            setAbsolutePath(FileUtils.appendSeparator(dir)+dirs[cnt],file,recurse);
		        }
		    }
		} catch (ServiceException se) {
		    logEvent(this, "err", "Could not instantiate FileService");
		    return;
		}
	}
	
    /**
     * Make sure the required services are available.
     */
	public void build(WizardBuilderSupport support) {
		// Registers fileService so that getService in setAbsolutePath can find it at run time.
		support.putRequiredService("fileService");
	}
	/**
	 * @return Returns the file.
	 */
	public String getFile() {
		return file;
	}
	/**
	 * @param file
	 *            The file to set.
	 */
	public void setFile(String file) {
		this.file = file;
	}
	/**
	 * @return Returns the absoluteFile.
	 */
	public String getAbsoluteFile() {
		return absoluteFile;
	}
	/**
	 * @param absoluteFile
	 *            The absoluteFile to set.
	 */
	public void setAbsoluteFile(String absoluteFile) {
		this.absoluteFile = absoluteFile;
	}
	/**
	 * @return Returns the searchHint.
	 */
	public String getSearchHint() {
		return searchHint;
	}
	/**
	 * @param searchHint
	 *            The searchHint to set.
	 */
	public void setSearchHint(String searchHint) {
		this.searchHint = searchHint;
	}
	/**
	 * @return Returns the recursiveSearch.
	 */
	public boolean getRecursiveSearch() {
		return recursiveSearch;
	}
	/**
	 * @param recursiveSearch
	 *            The recursiveSearch to set.
	 */
	public void setRecursiveSearch(boolean recursiveSearch) {
		this.recursiveSearch = recursiveSearch;
	}
  	public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
}
