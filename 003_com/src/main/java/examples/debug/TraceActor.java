package examples.debug;

import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.service.mom.MomNames;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Write incoming messages to a target directory. The name
 * mangling uses the profile id and se appends the assurance id header.
 * If there is no assurance id header, a unique ID is generated for dumping purposes.
 * Reads the context properties "target.directory" (default "./")
 * and "target.shouldWrite" to decide where and whether files are written.
 */
public class TraceActor extends EchoActor {
   
    /**
     * A mumber for inventing assurance IDs.
     */
    private int count = 0;
    
  
    private boolean shouldWrite = true; 
    
    /** Target directory */
    private String dirPath = null;  
    
    /**
     * @see com.ibm.retail.di.xml.messaging.service.StreamActor#doInteraction(java.lang.String, com.ibm.retail.di.net.protocol.MessageHeaders, java.io.InputStream, com.ibm.retail.di.net.protocol.MessageHeaders)
     */
    protected byte[] doInteraction(String aProfileId, MessageHeaders theRequestHeaders, InputStream theContent, MessageHeaders theResponseHeaders) throws Exception {
        // The echoing parent logs the body and prepares the response headers; this subclass only
        // adds the file write.
        byte[] b = super.doInteraction(aProfileId, theRequestHeaders, theContent, theResponseHeaders);
                
        String uid;
        String assuranceId = theRequestHeaders.getHeaderField(MomNames.HEADER_MSG_ASSURANCE_ID_KEY);
        if (null != assuranceId) {
            uid = assuranceId;
        } else {
           ++count;
           // The counter is per instance and not synchronized, and it restarts at zero, so
           // "NA.<n>" names can repeat and overwrite earlier files.
           uid="NA." + count;
        }
        if (shouldWrite) {
            // dirPath is concatenated directly; doInit makes sure it ends with a separator.
            File f = new File(dirPath + getName() + "." + aProfileId + "." + uid);
            // The base is the directory holding the name prefix, so the check limits writes to
            // dirPath itself even when profile id or assurance id contain separators.
            File base = new File(dirPath + getName()).getAbsoluteFile().getParentFile();
            if (!isInside(base, f)) {
                logger.warn("Not writing request outside target directory [" + f + "]");
                return b;
            }
            logger.info("Writing request to [" + f + "]");
            FileOutputStream out = new FileOutputStream(f);
            if(b!=null) out.write(b);
            out.close();
        }
        
        return b;
    }

    private static boolean isInside(File base, File f) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return f.getCanonicalPath().startsWith(basePath);
    }

   
    
    /** 
     * Set up target directory and shouldWrite flag.
     * @see com.ibm.retail.di.xml.messaging.service.StreamActor#doInit()
     */
    protected void doInit() throws Exception {
        super.doInit();
        // target.directory is optional and defaults to the current directory.
        dirPath = getContextString("target.directory",false);
        if(null == dirPath) {
            dirPath = "./";
        }
        if (dirPath.length() > 0 && !dirPath.endsWith("/") && !dirPath.endsWith(File.separator)) {
            dirPath += File.separator;
        }
        
        shouldWrite = getContextBoolean("target.shouldWrite",true);
    }
}
