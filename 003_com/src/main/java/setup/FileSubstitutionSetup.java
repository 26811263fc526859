/*
 * SetupHelper that substitutes tokens inside files. doSetup reads a whitespace-separated file list
 * from the context under the setup name plus ".files". doSubst reads each existing file, replaces
 * tokens through SetupTools, and rewrites the file only when the text changed. getTokens and
 * getTokenMap are per-file hooks whose defaults return DefaultTokenMap and its token list. close
 * does nothing.
 */
package setup;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.util.ByteTools;
import com.ibm.retail.di.util.IOTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
File substitution setup helper class.
*/
public class FileSubstitutionSetup
implements SetupHelper
{
    // Class implementation
    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";
    
    // Constructors
    public FileSubstitutionSetup()
    {
        super();
    }
    
    // Implementation
    public void close()
    throws Exception
    {
    }
    
    public void doSetup(String aSetupName, Context aContext)
    throws Exception
    {
        // For a setup named "subst", the key is "subst.files", and its value is split on
        // whitespace, so file names cannot contain spaces.
        String fileList = (String)aContext.lookup(aSetupName+".files");
        
        if (null != fileList) {
            StringTokenizer st = new StringTokenizer(fileList);
            String filename;
            while (st.hasMoreTokens()) {
                filename = st.nextToken();
                logger.info("FileSubstitutionSetup: Searching file content ["+filename+"]");
                doSubst(filename);
            }
        }
        else {
            logger.info("FileSubstitutionSetup: No substitutions performed; no files listed");
        }
    }
    
    // Protected
    protected void doSubst(String aFilename)
    throws Exception
    {
        File file = new File(aFilename);
        
        // Files that do not exist are skipped without a log message or error.
        if (file.exists()) {
            FileInputStream in = new FileInputStream(file);
            FileOutputStream out = null;
            
            try {
                byte[] b = ByteTools.getStreamAsBytes(in);
                // Text is decoded here and encoded again at the write with the platform default
                // charset.
                String text = new String(b);
                Vector tokens = getTokens(file);
                TokenMap map = getTokenMap(file);
                String replacedText = SetupTools.replaceTokens(text, tokens, map);
                // The input is closed before the same file is opened for output, because opening
                // the output stream truncates the file.
                in.close();
            
                // replaceTokens returns the same instance when nothing was replaced
                if (text != replacedText) {
                    logger.info("FileSubstitutionSetup: Writing modified file ["+aFilename+"]");
                    out = new FileOutputStream(file);
                    out.write(replacedText.getBytes());
                }
                else {
                    logger.info("FileSubstitutionSetup: No changes required ["+aFilename+"]");
                }
            }
            finally {
                IOTools.closeInputStream(in);
                IOTools.closeOutputStream(out);
            }
        }
    }
    
    /**
     * Subclasses may override this and getTokens to choose tokens or values per file; the default
     * ignores the file.
     */
    protected TokenMap getTokenMap(File aFile)
    {
        return TOKEN_MAP;
    }
    
    protected Vector getTokens(File aFile) 
    {
        return TOKENS;
    }

    // Class implementation loggers
    static Log logger = LogFactory.getLog(FileSubstitutionSetup.class);

    // Private
    private TokenMap TOKEN_MAP = new DefaultTokenMap();
    /**
     * Each instance holds its own copy of the default token list.
     */
    private Vector TOKENS = DefaultTokenMap.getDefaultTokens();
}
