/*
 * Gathers the files matched by caller-supplied wildcard patterns into one zip bundle in the
 * java.io.tmpdir directory. performCapture expands each pattern with WildcardFilenameFilter into a
 * de-duplicated list and drops entries that do not exist. It copies the rest into a per-capture
 * directory named by the capture id, then createZipFile zips that directory into "<captureId>.zip"
 * beside it and deletes the directory. The request gets the zip path and a FAILED or SUCCESS
 * result. postCaptureDeleted later removes the per-capture directory for the same id.
 */
package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GenericLogCaptureMBean extends DataCaptureMBeanSupport
{
    public GenericLogCaptureMBean()
    {
        super();
    }

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public static final String OBJECT_NAME_ID = "GenericLogCapture";
    
    /**
     * A key-property list that starts with a colon and so holds no domain of its own; its Id key
     * is OBJECT_NAME_ID.
     */
    public static final String OBJECT_NAME_BASE = ":SIFMBean=true,SIFComponent=MGMT"
                                                        + ",SIFType=DataCapture"
                                                        + ",Id=" + OBJECT_NAME_ID;

    private static Log log = LogFactory.getLog(GenericLogCaptureMBean.class);

    /**
     * Buffer size in bytes for both copying and zipping, so each read moves at most 32768 bytes.
     */
    private static final int BLOCK_SIZE = 32768;

    /**
     * Returns a resource key rather than display text, as does the parameter name below.
     */
    public String getDescription()
    {
        return "generic.capture.description";
    }

    public String[] getCaptureParameterNames()
    {
        return new String[] { "*generic.param.capture.file" };
    }

    public String getResourceBundleName()
    {
        return "com.ibm.retail.si.mgmt.capture.CaptureClientResources";
    }

    /**
     * Never throws for missing files or failed copies; those become the request's result. An
     * IOException from createZipFile propagates to the caller.
     */
    protected DataCaptureRequest performCapture(DataCaptureRequest request)
        throws InterruptedException, Exception
    {
        if (log.isInfoEnabled())
        {
            log.info("Processing capture: " + request.getCaptureId());
        }
        String[] filePatterns = request.getParams();
        if (log.isTraceEnabled())
        {
            log.trace("# capture file names: " + (filePatterns != null ? filePatterns.length : 0));
        }
        // A null parameter array counts as no patterns, so the capture ends as SUCCESS with no
        // files.
        if (filePatterns == null)
        {
            filePatterns = new String[0];
        }

        // expand the value of the capture file patterns
        List expandedFiles = expandAllPatterns(filePatterns);

        // Check to see if any files exist
        Iterator iter = expandedFiles.iterator();
        while (iter.hasNext())
        {
            RMAFile f = (RMAFile) iter.next();
            if (log.isTraceEnabled())
            {
                log.trace("File: " + f + " exists: " + f.exists());
            }
            // Removal goes through the iterator so the list can shrink while it is being walked.
            if (!f.exists())
            {
                iter.remove();
            }
        }
        // No directory or zip is created here, and no capture filename is added to the request.
        if (expandedFiles.size() == 0)
        {
            if (log.isTraceEnabled())
            {
                log.trace("No files exist");
            }
            // success - no files to capture at the moment
            super.setCaptureResult(request, "SUCCESS");
            return request;
        }

        // get the capture directory
        RMAFile captureDir = getCaptureDirectory(request.getCaptureId());
        if (log.isDebugEnabled())
        {
            log.debug("Capture directory: " + captureDir);
        }
        // If the directory cannot be made, the request fails before any file is copied.
        if (!captureDir.mkdirs())
        {
            request
                .setErrorMessage("Unable to create capture directory: "
                                 + captureDir);
            super.setCaptureResult(request, "FAILED");
            return request;
        }
        boolean copyErrors = false;
        Iterator srcIter = expandedFiles.iterator();
        while (srcIter.hasNext())
        {
            RMAFile srcFile = (RMAFile) srcIter.next();
            // copy each expanded file into the capture directory
            RMAFile src = new RMAFile(srcFile.getAbsolutePath());
            RMAFile dest = new RMAFile(captureDir.getAbsolutePath(), src.getName());
            // copyErrors becomes true after the first copy that returns false and then stays true.
            copyErrors = (copyErrors || !copyFile(src, dest));
        }

        // The zip goes into the temp directory itself, not into captureDir, so it survives when
        // createZipFile deletes captureDir.
        RMAFile zipDest = new RMAFile(System.getProperty("java.io.tmpdir"));
        RMAFile zipFile = createZipFile(request, captureDir, zipDest);
        request.addCaptureFilename(zipFile.getAbsolutePath());
        if (copyErrors)
        {
            // The zip is still built and recorded when a copy failed, so the bundle may hold only
            // some of the files.
            request.setCaptureResult("FAILED");
        }
        else
        {
            request.setCaptureResult("SUCCESS");
        }
        return request;
    }

    /**
     * Uses the same path as performCapture and only logs the delete's return code. Nothing is
     * reported back to the caller.
     */
    protected void postCaptureDeleted(String captureId)
    {
        // clean up by deleting any files associated with this data capture
        RMAFile captureDir = getCaptureDirectory(captureId);
        if (log.isDebugEnabled())
        {
            log.debug("Capture directory to be deleted: " + captureDir);
        }
        // attempt the delete
        boolean delRc = MgmtUtils.deleteDirOrFile(captureDir);
        if (log.isDebugEnabled())
        {
            log.debug("RC = " + delRc +
                         " from the deletion of capture directory: " +
                         captureDir);
        }
    }

    /**
     * With java.io.tmpdir "/tmp" and capture id "cap1" this gives "/tmp/cap1".
     */
    private RMAFile getCaptureDirectory(String captureId)
    {
        StringBuffer captureDirStr = new StringBuffer(System
            .getProperty("java.io.tmpdir"));
        captureDirStr
            .append(File.separatorChar)
            .append(captureId);
        return new RMAFile(captureDirStr.toString());
    }

    /**
     * Keeps the order in which files are first found. A file matched by two patterns, such as
     * app.log under "*.log" and "app*", is added once, as judged by RMAFile equality. A pattern
     * whose parent directory is null or absent adds nothing.
     */
    private List expandAllPatterns(String[] filePatterns)
    {
        List retList = new LinkedList();
        RMAFile[] files = null;
        for (int i = 0; i < filePatterns.length; i++)
        {
            WildcardFilenameFilter filter = new WildcardFilenameFilter(
                filePatterns[i]);
            RMAFile parentDir = filter.getParentDirectory();
            if ((parentDir != null) && parentDir.exists())
            {
                files = parentDir.listFiles(filter);
                for (int j = 0; j < files.length; j++)
                {
                    if (!retList.contains(files[j]))
                    {
                        retList.add(files[j]);
                    }
                }
            }
        }
        // patterns whose parent directory is missing simply contribute no files
        return retList;
    }

    /**
     * Each top-level entry of captureDir becomes one flat zip entry under its plain name. The zip
     * is named "<captureId>.zip" inside zipDest.
     */
    private RMAFile createZipFile(DataCaptureRequest request, 
                                RMAFile captureDir, 
                                RMAFile zipDest) throws IOException
    {
        StringBuffer nameBuf = new StringBuffer();
        nameBuf.append(request.getCaptureId());
        nameBuf.append(".zip");
        String captureBundleFileName = nameBuf.toString();
        if (log.isInfoEnabled())
        {
            log.info("Capture bundle filename: " + captureBundleFileName);
        }
        // create the file output streams
        OutputStream fos = null;
        ZipOutputStream zos = null;
        RMAFile captureZip = new RMAFile(zipDest,
                                            captureBundleFileName);
        RMAFile[] captureFiles = captureDir.listFiles();
        try
        {
            fos = captureZip.createOutputStream(false);
            zos = new ZipOutputStream(fos);
            for (int i = 0; i < captureFiles.length; i++)
            {
                RMAFile capFile = captureFiles[i];
                if (log.isDebugEnabled())
                {
                    log.debug("Adding capture file: " + capFile);
                }
                // Each entry must be opened before its bytes are written. The next putNextEntry
                // closes the previous one.
                zos.putNextEntry(new ZipEntry(capFile.getName()));
                // file input streams
                InputStream fis = null;
                try
                {
                    fis = capFile.createInputStream();
                    byte[] buf = new byte[BLOCK_SIZE];
                    // Only bytesRead bytes are written on each pass, so a short final block adds
                    // no padding.
                    int bytesRead = fis.read(buf);
                    while (bytesRead != -1)
                    {
                        zos.write(buf, 0, bytesRead);
                        // empty the buffer
                        Arrays.fill(buf, (byte)0);
                        bytesRead = fis.read(buf);
                        // Yields after each block so that long captures give other threads a turn.
                        Thread.yield();
                    }
                }
                catch (IOException e)
                {
                    String msg = "Error writing capture file: " + capFile
                        + " to capture bundle, msg: " + e.getMessage();
                    if (log.isWarnEnabled())
                    {
                        log.warn(msg, e);
                    }
                    // Rethrown after logging. The outer catch logs it again and rethrows, and both
                    // finally blocks still close their streams.
                    throw e;
                }
                finally
                {
                    if (fis != null)
                    {
                        try
                        {
                            fis.close();
                            fis = null;
                        }
                        catch (IOException e)
                        {}
                    }
                }
            }
        }
        catch (IOException e)
        {
            String msg = "Error writing capture zip file, msg: "
                + e.getMessage();
            if (log.isWarnEnabled())
            {
                log.warn(msg, e);
            }
            throw e;
        }
        finally
        {
            // The zip stream is closed before the file stream, because closing it writes the zip's
            // trailing directory through fos. Closing fos first would leave the archive
            // incomplete.
            if (zos != null)
            {
                try
                {
                    zos.close();
                    zos = null;
                }
                catch (IOException e)
                {}
            }
            if (fos != null)
            {
                try
                {
                    fos.close();
                    fos = null;
                }
                catch (IOException e)
                {}
            }
        }
        // attempt the delete
        boolean drc = MgmtUtils.deleteDirOrFile(captureDir);
        if (log.isDebugEnabled())
        {
            log.debug("RC = " + drc +
                         " for deletion of capture directory: " +
                         captureDir);
        }
        // captureDir is deleted only when every entry was written, since any IOException leaves
        // the method before the delete. On failure the copied files stay until postCaptureDeleted
        // runs.
        return captureZip;
    }

    /**
     * Returns true only when every byte was read and written. An IOException is logged and turned
     * into false, and both streams are closed either way.
     */
    private boolean copyFile(RMAFile src, RMAFile dest)
    {
        if (log.isTraceEnabled())
        {
            log.trace("Copying file: " + src + " to " + dest);
        }
        // java file input/output streams
        InputStream fis = null;
        OutputStream fos = null;
        try
        {
            fis = src.createInputStream();
            fos = dest.createOutputStream(false);
            byte[] buf = new byte[BLOCK_SIZE];
            int i = 0;
            while ((i = fis.read(buf)) != -1)
            {
                fos.write(buf, 0, i);
                Thread.yield();
            }
            // The finally block still closes both streams before this true reaches the caller.
            return true;
        }
        catch (IOException e)
        {
            if (log.isWarnEnabled())
            {
                log.warn("IOException copying file: " + src + " to " + dest, e);
            }
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException ioe)
                {}
            }
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException ioe)
                {}
            }
        }
        // Reached only after an IOException, because the success path returns inside the try.
        return false;
    }
}
