/*
 * Manages the capture data area under the configuration directory and turns staged capture files
 * into zip bundles. The constructor makes sure data/capture exists, along with its completed and
 * xfer subdirectories. createTransferDirectory stages one MBean instance under xfer at
 * policyId/startDate/systemId/mbeanId_id. processCompletedInvocation later walks the invocation's
 * agent and instance records and zips each matching staging directory, after a history.xml entry,
 * into completed/policyId_start.zip. It then deletes that invocation's staging tree. The three
 * directory fields are set only by the constructor and are read by every later method.
 */
package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CaptureFileProcessorImpl implements CaptureFileProcessor {

   /**
    * Copyright string
    */
   public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

   /**
    * Parent of the bundle and transfer directories, so it must be set before either of them is
    * built.
    */
   private RMAFile dataDir = null;
   private RMAFile bundleDir = null;
   /**
    * Root under which per-instance staging directories are created and later zipped or deleted.
    */
   private RMAFile xferRootDir = null;

   public static final String REL_COMPLETED_CAPTURE_DIR =
      "completed";
   public static final String REL_CAPTURE_XFER_DIR =
      "xfer";
   public static final String INVOCATION_LOG_FILE_NAME =
      "history.xml";

   private static Log log = 
      LogFactory.getLog(CaptureFileProcessorImpl.class);

   /**
    * Copy buffer size used for each capture file written into a bundle, 32768 bytes.
    */
   private static final int BLOCK_SIZE = 32 * 1024;


   /**
    * Constructor
    */
   public CaptureFileProcessorImpl()
      throws MgmtException
   {
      // The order is required, because the bundle and transfer checks build their paths from
      // dataDir, which is still null until this call returns.
      checkDataDirectory();
      checkBundleDirectory();
      checkXferRootDirectory();
   }

   /*
    * Insure capture data directory exists.
    */
   private void checkDataDirectory()
      throws MgmtException
   {
      // Capture data lives in the data/capture subpath of the configuration directory.
      RMAFile rmaDataDir =
         new RMAFile(MgmtAgentFactory.getConfigurationDirectory());
      dataDir =
         new RMAFile(rmaDataDir,
                     "data/capture");

      // A plain file at this path would make mkdirs fail, so it is removed first; if it cannot be
      // deleted, construction fails.
      if (dataDir.exists() && dataDir.isFile()) {
         if (!dataDir.delete()) {
            throw new MgmtException("Unable to delete file with same name " +
                                    "as capture data directory: " + dataDir);
         }
      }

      // mkdirs also creates any missing parents, and the exists check before it means a false
      // result signals a real failure rather than an existing directory.
      if (!dataDir.exists()) {
         if (!dataDir.mkdirs()) {
            throw new MgmtException("Unable to make capture data directory: " +
                                    dataDir);
         }
      }
   }


   /*
    * Insure completed data capture bundle directory exists.
    */
   private void checkBundleDirectory()
      throws MgmtException
   {
      bundleDir = 
         new RMAFile(dataDir, REL_COMPLETED_CAPTURE_DIR);

      // Same replace-then-create pattern as the data directory, applied to the completed
      // subdirectory.
      if (bundleDir.exists() && bundleDir.isFile()) {
         if (!bundleDir.delete()) {
            throw new MgmtException("Unable to delete file with same name " +
                                    "as completed capture directory: " + 
                                    bundleDir);
         }
      }

      if (!bundleDir.exists()) {
         if (!bundleDir.mkdirs()) {
            throw new MgmtException("Unable to make completed capture " + 
                                    "directory: " + bundleDir);
         }
      }
   }


   /*
    * Insure file transfer root directory exists.
    */
   private void checkXferRootDirectory()
      throws MgmtException
   {
      xferRootDir = 
         new RMAFile(dataDir, REL_CAPTURE_XFER_DIR);

      // Same replace-then-create pattern, applied to the xfer subdirectory.
      if (xferRootDir.exists() && xferRootDir.isFile()) {
         if (!xferRootDir.delete()) {
            throw new MgmtException("Unable to delete file with same name " +
                                    "as capture transfer directory: " +
                                    xferRootDir);
         }
      }

      if (!xferRootDir.exists()) {
         if (!xferRootDir.mkdirs()) {
            throw new MgmtException("Unable to make capture transfer directory: " +
                                    xferRootDir);
         }
      }
   }


   /**
    * Create the capture bundle file name for this 
    * file history.
    *
    * @param history The capture history.
    * @param invocationStart The invocation start date.
    * @return The file name.
    */
   public static String createCaptureBundleFileName(CaptureHistory history,
                                                    long invocationStart)
   {
      // Builds policyId_start.zip; for example, policy P1 started at 1000 gives P1_1000.zip, so
      // the same policy and start always map to the same bundle name.
      StringBuffer nameBuf = new StringBuffer();
  
      nameBuf.append(history.getPolicyId());
      nameBuf.append('_');
      nameBuf.append(invocationStart);
      nameBuf.append(".zip");
 
      return nameBuf.toString();
   }


   public RMAFile getCaptureFileTransferRootDirectory() {
      return this.xferRootDir;
   }


   public RMAFile getCaptureBundleDirectory() {
      return this.bundleDir;
   }


   /**
    * Processes a completed invocation.
    * This method moves all the capture files to a capture bundle.
    * When done, all the files are deleted.
    *
    * @param history The capture history of the policy assoc. w/ the invocation.
    * @param invocationStart The invocation date for the completed
    *            Invocation.
    * @throws IOException if it fails to create the capture bundle.
    * @throws MgmtException if invocation is not found.
    */
   public void processCompletedInvocation(CaptureHistory history,
                                          long invocationStart) 
      throws IOException, MgmtException
   {
      // A null history and an unknown start date are both reported with the same message.
      if (history == null) {
         throw new MgmtException("Non existent invocation");
      }

      CapturePolicyInvocationRecord invocation =
         history.getInvocation(invocationStart);
      if (invocation == null) {
         throw new MgmtException("Non existent invocation");
      }

      if (log.isInfoEnabled()) {
         log.info("Processing completed invocation for policy: " +
                  history.getPolicyId() + 
                  " invocation start: " + invocationStart +
                  " invocation state: " + invocation.getInvocationState());
      }

      // The whole staging tree for this invocation, xfer/policyId/startDate; this is what gets
      // deleted once the bundle is written.
      RMAFile invocationRoot = 
         new RMAFile(xferRootDir.getAbsolutePath(),
                     history.getPolicyId() +
                     RMAFile.getSeparator() + invocation.getStartDate());

      if (log.isDebugEnabled()) {
         log.debug("Invocation root directory: " + invocationRoot);
      }

      String captureBundleFileName =
         createCaptureBundleFileName(history, invocation.getStartDate());
      StringBuffer nameBuf = 
         new StringBuffer();

      RMAFile captureBundleFile = 
         new RMAFile(bundleDir.getAbsolutePath(),
                     captureBundleFileName);

      OutputStream fos = null;
      ZipOutputStream zos = null;

      try {
         // The bundle is opened before staging is checked, so a bundle holding only history.xml is
         // still produced when nothing was staged.
         fos = captureBundleFile.createOutputStream(false);
         zos = new ZipOutputStream(fos);

         // history.xml is always the first entry in every bundle.
         zos.putNextEntry(new ZipEntry(INVOCATION_LOG_FILE_NAME));
         String invocationXml = getInvocationXml(invocation);
         // getBytes with no argument encodes the XML in the platform default charset.
         zos.write(invocationXml.getBytes());
         zos.closeEntry();

         if (!invocationRoot.exists()) {
            if (log.isInfoEnabled()) {
               log.info("Capture invocation directory does not exist: " + 
                        invocationRoot);
            }

         } else {
            // Zip paths use '/' whatever the platform separator is; the root looks like P1_1000/.
            nameBuf.append(history.getPolicyId()).append('_');
            nameBuf.append(invocation.getStartDate()).append('/');
            String invocationZipRoot = nameBuf.toString();

            if (log.isTraceEnabled()) {
               log.trace("Invocation zip root: " + invocationZipRoot);
            }

            CaptureAgentRecord[] agentRecs =
               invocation.getAgentRecords();
            // With no agent records, an empty directory entry keeps the invocation folder visible
            // in the archive.
            if ((agentRecs == null) || (agentRecs.length == 0)) {
               zos.putNextEntry(new ZipEntry(invocationZipRoot));
               zos.closeEntry();

            } else {
               for (int i = 0; i < agentRecs.length; i++) {
                  CaptureAgentRecord agentRec = agentRecs[i];
                  // The shared buffer is reset before each agent so paths don't accumulate across
                  // iterations.
                  nameBuf.setLength(0);
                  // Agent folder inside the zip, for example P1_1000/SYS1/.
                  nameBuf.append(invocationZipRoot).
                     append(agentRec.getSystemId()).append('/');
                  String agentZipRoot = nameBuf.toString();

                  if (log.isTraceEnabled()) {
                     log.trace("Agent record zip root: " + agentZipRoot);
                  }

                  CaptureInstanceRecord[] instanceRecs =
                     agentRec.getInstanceRecords();
                  // An agent with no instance records likewise gets only an empty directory entry.
                  if ((instanceRecs == null) || (instanceRecs.length == 0)) {
                     zos.putNextEntry(new ZipEntry(agentZipRoot));
                     zos.closeEntry();

                  } else {
                     for (int j = 0; j < instanceRecs.length; j++) {
                        CaptureInstanceRecord instanceRec = instanceRecs[j];
                        nameBuf.setLength(0);
                        nameBuf.append(agentZipRoot);
                        // Instance folder, for example P1_1000/SYS1/MB_3/, mirroring the
                        // mbeanId_id leaf of the staging path.
                        nameBuf.append(instanceRec.getMBeanId()).append('_');
                        nameBuf.append(instanceRec.getId()).append('/');
                        String instanceZipRoot = nameBuf.toString();

                        if (log.isTraceEnabled()) {
                           log.trace("MBean instance zip root: " + instanceZipRoot);
                        }

                        // The staging path comes from the same helper createTransferDirectory
                        // uses, so both methods always agree on where an instance's files are.
                        RMAFile xferDirectoryPath = new RMAFile(
                           getCaptureFileTransferRootDirectory().getAbsolutePath(),
                           createTransferDirectoryName(history, invocation,
                                                       agentRec, instanceRec));
                        if (log.isTraceEnabled()) {
                           log.trace("Initial xfer directory path: " + xferDirectoryPath + " exists: " + xferDirectoryPath.exists());
                        }

                        // When this staging directory is missing, addDirectoryToZip adds nothing,
                        // so the instance has no entry at all in the bundle.
                        addDirectoryToZip(xferDirectoryPath,
                                          instanceZipRoot,
                                          zos);
                     }
                  }
               }
            }
         }

         // Closing here writes the central directory, so an error doing so propagates.
         zos.close();
         // Clearing the reference stops the finally block from closing the zip stream a second
         // time.
         zos = null;

      } catch (IOException e) {
         String msg = "Error writing capture bundle, msg: " +
            e.getMessage();
         if (log.isWarnEnabled()) {
            log.warn(msg, e);
         }
         // The exception is rethrown after logging, so the staging delete below is skipped and the
         // staged files remain on disk.
         throw e;

      } finally {
         // Errors during cleanup are swallowed so they cannot replace the exception already
         // propagating.
         if (zos != null) {
            try {
               zos.close();
               zos = null;

            } catch (IOException e) {
            }
         }

         // Closing the file stream separately covers the case where the ZipOutputStream was never
         // created.
         if (fos != null) {
            try {
               fos.close();
               fos = null;
  
            } catch (IOException e) {
            }
         }
      }

      // This runs only after the bundle was written without an IOException; its result is just
      // logged, so a failed delete does not fail the call.
      boolean drc = MgmtUtils.deleteDirOrFile(invocationRoot);
      if (log.isDebugEnabled()) {
         log.debug("RC = " + drc + 
                   " for deletion of capture invocation directory: " + 
                   invocationRoot);
      }
   }


   /*
    * Add a directory to the zip stream.
    */
   private void addDirectoryToZip(RMAFile directory,
                                  String zipDirPath,
                                  ZipOutputStream zos)
      throws IOException
   {
      // A null, missing or non-directory path is ignored, which lets callers pass staging paths
      // that were never created.
      if ((directory == null) || (!directory.exists()) ||
          (!directory.isDirectory())) {
         return;
      }

      if (log.isTraceEnabled()) {
         log.trace("addDirectoryToZip, zipDirPath: " + zipDirPath +
                   " directory: " + directory);
      }

      // Seeded with the zip folder path; it is reset to that prefix for each child entry.
      StringBuffer nameBuf = 
         new StringBuffer(zipDirPath);

      RMAFile[] files = directory.listFiles();
      if (log.isTraceEnabled()) {
         log.trace("# Files: " + files.length);
      }

      /*
       * If there are no sub-directories or files, add an entry for
       * the empty directory so it still shows up in the zip file.
       */
      if (files.length == 0) {
         zos.putNextEntry(new ZipEntry(nameBuf.toString()));
         zos.closeEntry();
         return;
      }

      RMAFile capFile = null;
      for (int i = 0; i < files.length; i++) {
         capFile = files[i];

         nameBuf.setLength(0);
         nameBuf.append(zipDirPath);

         if (log.isTraceEnabled()) {
            log.trace("CapFile: " + capFile +
                      " isFile: " + capFile.isFile() +
                      " isDirectory: " + capFile.isDirectory());
         }

         // Entries that are neither regular files nor directories are skipped.
         if (capFile.isFile()) {
            if (log.isTraceEnabled()) {
               log.trace("Capture file: " + capFile);
            }

            nameBuf.append(capFile.getName());

            if (log.isTraceEnabled()) {
               log.trace("Capture file zip path: " + nameBuf.toString());
            }

            // The entry name is the folder prefix plus the file name, for example
            // P1_1000/SYS1/MB_3/data.log.
            zos.putNextEntry(new ZipEntry(nameBuf.toString()));

            InputStream fis = null;
            try {
               fis = capFile.createInputStream();

               byte[] buf = new byte[BLOCK_SIZE];
               // Copies block by block until read returns -1; each write uses only bytesRead, so a
               // short final block is not padded.
               int bytesRead = fis.read(buf);
               while (bytesRead != -1) {
                  zos.write(buf, 0, bytesRead);
                  // The buffer is cleared after each write, before the next read refills it.
                  Arrays.fill(buf, (byte)0x00);
                  bytesRead = fis.read(buf);
                  // yield to other threads between blocks
                  Thread.yield();
               }

            } catch (IOException e) {
               String msg = "Error writing capture file: " +
                  capFile + " to capture bundle, msg: " + 
                  e.getMessage();
               if (log.isWarnEnabled()) {
                  log.warn(msg, e);
               }
               // Rethrown so that one unreadable file aborts the whole bundle.
               throw e;

            } finally {
               if (fis != null) {
                  try {
                     fis.close();
                     fis = null;
 
                  } catch (IOException e1) {
                  }
               }
   
               // Closing the entry in finally runs both after a successful copy and before a read
               // error leaves this method.
               zos.closeEntry();
            }

         } else if (capFile.isDirectory()) {
            // Subdirectories recurse with their name and '/' appended, so the zip keeps the staged
            // folder nesting.
            nameBuf.append(capFile.getName()).append('/');

            if (log.isTraceEnabled()) {
               log.trace("Directory, calling with subdir: " +
                         nameBuf.toString());
            }

            addDirectoryToZip(capFile, nameBuf.toString(), zos);
         }
      }
   }
                                 

   
   /*
    * Returns the invocation xml.
    */
   private String getInvocationXml(CapturePolicyInvocationRecord invocation) {
      // The record must also implement XMLFormattable; otherwise this cast throws
      // ClassCastException.
      XMLFormattable invocationRec = (XMLFormattable)invocation;
      // Wraps the single invocation's XML, indented one level, in a CaptureHistory element so
      // history.xml has one root.
      StringBuffer xml = new StringBuffer("<CaptureHistory>\n");
      xml.append(invocationRec.toXML(1, null));
      xml.append("\n</CaptureHistory>");
      return xml.toString();
   }


   /*
    * Create transfer directory name.
    */
   private String createTransferDirectoryName(CaptureHistory history,
                                              CapturePolicyInvocationRecord invocation,
                                              CaptureAgentRecord agentRec,
                                              CaptureInstanceRecord instanceRec)
   {
      // The relative path starts with a separator, for example /P1/1000/SYS1/MB_3 where the
      // separator is '/', and is always joined onto the xfer root.
      StringBuffer xferDirBase =
         new StringBuffer(RMAFile.getSeparator());
      xferDirBase.append(history.getPolicyId()).
         append(RMAFile.getSeparatorChar());
      xferDirBase.append(invocation.getStartDate()).
         append(RMAFile.getSeparatorChar());
      xferDirBase.append(agentRec.getSystemId()).
         append(RMAFile.getSeparatorChar());
      xferDirBase.append(instanceRec.getMBeanId()).append('_');
      xferDirBase.append(instanceRec.getId());

      return xferDirBase.toString();
   }


   /**
    * Create the directory to stage a capture invocation instance.
    *
    * @param history Capture history of policy related to this invocation.
    * @param invocation The invocation record.
    * @param agentRec The agent record.
    * @param instanceRec The MBean instance record.
    * @return the File representing the capture invocation directory.
    * @throws IOException on any error.
    */
   public RMAFile createTransferDirectory(CaptureHistory history,
                                          CapturePolicyInvocationRecord invocation,
                                          CaptureAgentRecord agentRec,
                                          CaptureInstanceRecord instanceRec)
      throws IOException
   {
      String dirBase = createTransferDirectoryName(history, invocation,
                                                   agentRec, instanceRec);

      if (log.isTraceEnabled()) {
         log.trace("Base Transfer Directory: " + dirBase);
      }

      RMAFile xferDirFile =
         new RMAFile(getCaptureFileTransferRootDirectory(),
                     dirBase);

      // An existing directory is returned as is, so repeated calls for the same instance are
      // harmless.
      if (xferDirFile.exists() && xferDirFile.isDirectory()) {
         if (log.isDebugEnabled()) {
            log.debug("Transfer directory already exists: " +
                      xferDirFile);
         }
         return xferDirFile;
      }

      // mkdirs creates every missing level from the policy folder down; it also returns false if a
      // plain file already occupies the path.
      boolean rc = xferDirFile.mkdirs();
      if (log.isTraceEnabled()) {
         log.trace("Mkdir = " + rc + 
                   " for directory: " + xferDirFile);
      }
      
      if (!rc) {
         throw new IOException("Unable to make directory and all " + 
                               "parent directories for capture " +
                               "transfer directory: " + xferDirFile);
      }

      return xferDirFile;
   }


   /**
    * Deletes the transfer directory associated with a policy.
    *
    * @param policyId The policy ID.
    * @return True if the directory is ultimately deleted.
    */
   public boolean deletePolicyTransferDirectory(String policyId) {
      // A null ID returns false without touching the disk.
      if (policyId == null) {
         return false;
      }
      // Removes xfer/policyId, which covers the staged files of every invocation of that policy.
      RMAFile transferDir =
         new RMAFile(getCaptureFileTransferRootDirectory().getAbsolutePath(),
                     policyId);

      boolean drc =
         MgmtUtils.deleteDirOrFile(transferDir);
      if (log.isDebugEnabled()) {
         log.debug("RC = " + drc + 
                   " for deletion of policy transfer directory: " + 
                   transferDir);
      }

      return drc;
   }
}
