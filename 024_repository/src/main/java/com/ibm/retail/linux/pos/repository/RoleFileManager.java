package com.ibm.retail.linux.pos.repository;

import com.ibm.retail.util.RetailUtils;
import com.ibm.retail.xml.XmlElement;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import javax.management.AttributeNotFoundException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates and manages role specification files from XML, and the index
 * file that holds the properties related to the roles in the .xml file.
 */
public class RoleFileManager {
  /**
   * Cached transformers, the factory and the singleton are shared across all callers of
   * getInstance, so the synchronized getters guard their lazy creation.
   */
  private static final Log LOG = LogFactory.getLog(RoleFileManager.class);
  private static RoleFileManager _singleton;
  private String baseDirectory;
  private String indexFileName;
  private String cIndexFileName;
  private String roleFilePrefix;
  private File fbaseDirectory;
  private TransformerFactory xslFactory;

  /*
   * Transformers are created on first use and cached.
   */
  private Transformer indexFileTransformer;
  private Transformer roleTransformer;
  private Transformer deviceTransformer;
  private Transformer displayTransformer;
  private Transformer fileSystemTransformer;

  /**
   * Guards index file creation only; role files written by activateRoleFiles are outside this
   * lock.
   */
  private Object LOCK = new Object();

  /**
   * Returns the singleton instance of RoleFileManager.
   *
   * @return RoleFileManager
   */
  public static RoleFileManager getInstance() {
    // Not synchronized: two threads arriving together can each build an instance, and each would
    // then hold its own LOCK.
    if (_singleton == null) {
      _singleton = new RoleFileManager();
    }
    return _singleton;
  }

  /**
   * Constructor of RoleFileManager.
   */
  private RoleFileManager() {
    // Settings are read once, so a change to the repository configuration takes effect only in a
    // new process.
    baseDirectory = RepositoryConfiguration.getProperty("roles.directory");
    indexFileName = RepositoryConfiguration.getProperty("roles.property.filename");
    cIndexFileName = RepositoryConfiguration.getProperty("roles.property.filename.c");
    roleFilePrefix = RepositoryConfiguration.getProperty("role.name.prefix");
    fbaseDirectory = new File(baseDirectory);
  }

  /**
   * Returns the transformer factory.
   *
   * @return TransformerFactory
   */
  protected synchronized TransformerFactory getTransformerFactory() {

    // Created once and cached.
    if (xslFactory == null) {
      try {
        // On a configuration error the failure is only logged and null is returned, so callers
        // then fail with a NullPointerException.
        xslFactory = TransformerFactory.newInstance();
      } catch (TransformerFactoryConfigurationError ex) {
        if (LOG.isFatalEnabled()) {
          LOG.fatal("Failed to create XSL factory!", ex);
        }
      }
    }
    return xslFactory;
  }

  /**
   * Creates a transformer object based on XSL canned in our package.
   *
   * @param xsltPath the resource path of the XSL
   * @return the transformer
   * @throws ActivationException on error
   */
  protected Transformer createTransformer(String xsltPath) throws ActivationException {
    try {
      // A missing resource is reported as its own error key before any parsing is attempted.
      InputStream is = RetailUtils.getInputAsStream(xsltPath);
      if (is == null) {
        throw new ActivationException("xsl.file.does.not.exist");
      }
      StreamSource xslSource = new StreamSource(is);
      return getTransformerFactory().newTransformer(xslSource);
    } catch (TransformerConfigurationException ex) {
      if (LOG.isFatalEnabled()) {
        LOG.fatal("Failed to create XSL Transformer!", ex);
      }
    } catch (IOException ex) {
      if (LOG.isFatalEnabled()) {
        LOG.fatal("Failed to read in XSLT file:" + xsltPath, ex);
      }
    }
    // Reached only when one of the catches above logged and fell through; every failure path ends
    // in an ActivationException.
    if (LOG.isErrorEnabled()) {
      LOG.error("Failed to read XLS file. file=" + xsltPath);
    }
    throw new ActivationException("xls.does.not.exist", new Object[]{xsltPath});
  }

  /**
   * Returns the index file transformer.
   *
   * @return Transformer
   * @throws ActivationException
   */
  protected synchronized Transformer getIndexFileTransformer() throws ActivationException {
    if (indexFileTransformer == null) {
      String xsltPath = "com/ibm/retail/linux/pos/repository/xslt/TerminalRolesIndex.xslt";
      indexFileTransformer = createTransformer(xsltPath);
    }
    return indexFileTransformer;
  }

  /**
   * Returns the device characteristics transformer.
   *
   * @return Transformer
   * @throws ActivationException if there's a problem accessing the transformer
   */
  protected synchronized Transformer getDeviceTransformer() throws ActivationException {
    if (deviceTransformer == null) {
      String xsltPath = "com/ibm/retail/linux/pos/repository/xslt/DeviceCharacteristics.xslt";
      deviceTransformer = createTransformer(xsltPath);
    }
    return deviceTransformer;
  }

  /**
   * Returns the display characteristics transformer.
   *
   * @return Transformer
   * @throws ActivationException if there's a problem accessing the transformer
   */
  protected synchronized Transformer getDisplayTransformer() throws ActivationException {
    if (displayTransformer == null) {
      String xsltPath = "com/ibm/retail/linux/pos/repository/xslt/DisplayCharacteristics.xslt";
      displayTransformer = createTransformer(xsltPath);
    }
    return displayTransformer;
  }

  /**
   * Returns the file system characteristics transformer.
   *
   * @return Transformer
   * @throws ActivationException if there's a problem accessing the transformer
   */
  protected synchronized Transformer getFileSystemTransformer() throws ActivationException {
    if (fileSystemTransformer == null) {
      String xsltPath = "com/ibm/retail/linux/pos/repository/xslt/FileSystemCharacteristics.xslt";
      fileSystemTransformer = createTransformer(xsltPath);
    }
    return fileSystemTransformer;
  }

  /**
   * Returns the role characteristics transformer.
   *
   * @return Transformer
   * @throws ActivationException if there's a problem accessing the transformer
   */
  protected synchronized Transformer getRoleTransformer() throws ActivationException {
    if (roleTransformer == null) {
      String xsltPath = "com/ibm/retail/linux/pos/repository/xslt/TerminalRole.xslt";
      roleTransformer = createTransformer(xsltPath);
    }
    return roleTransformer;
  }

  /**
   * Get a record from the specified configuration file in the data source.
   *
   * @param src the data source to fetch the record from
   * @param configurationName the configuration file containing the record
   * @param recordName the name fo the record
   * @return the XML record fetched from the data source
   * @throws AttributeNotFoundException if the record does not exist
   */
  protected XmlElement getRecord(DataSource src, String configurationName, String recordName)
          throws AttributeNotFoundException {
    XmlElement record = (XmlElement) src.get(configurationName, recordName, null, null);
    if (record == null) {
      throw new AttributeNotFoundException(recordName);
    }
    return record;
  }

  /**
   * Creates a stream source from an XmlElement.
   *
   * @param xml the XmlElement, typically an XML record/message
   * @return the stream source created from the XML record
   * @throws UnsupportedEncodingException if there is a transcoding error
   */
  protected StreamSource createXmlSource(XmlElement xml) throws UnsupportedEncodingException {
    // The bytes are encoded as UTF-8 here, and transformXml decodes its output as UTF-8, so both
    // sides must agree.
    byte[] xmlData = xml.toString().getBytes("UTF-8");
    ByteArrayInputStream bais = new ByteArrayInputStream(xmlData);
    return new StreamSource(bais);
  }


  /**
   * Get the base directory for the role files.
   *
   * @return the base directory for the role files
   */
  public String getBaseDirectory() {
    return baseDirectory;
  }

  /**
   * Backs up the role files by renaming them with a ".delete" suffix.  If
   * everything works out then they will be deleted at the end of the activation.  If,
   * along the way there is some problem, the ".delete" will be removed and the files
   * will be back to their original state.  The objective is to simulate a transaction.
   */
  protected void backupRoles() {
    // Every entry in the directory is renamed, including the index files, so a later recoverRoles
    // can restore all of them.
    File[] roleFiles = fbaseDirectory.listFiles();
    for (int i = 0; i < roleFiles.length; i++) {
      File renamed = new File(fbaseDirectory, roleFiles[i].getName().concat(".delete"));
      // A failed rename is ignored, so that file keeps its name and recoverRoles will treat it as
      // new and delete it.
      roleFiles[i].renameTo(renamed);
    }
  }

  /**
   * All role and index files with the name ending with ".delete" will be removed.
   * If a file removal fails a message is logged, but no exception is thrown.
   */
  protected void removeBackupRoles() {
    File[] roleFiles = fbaseDirectory.listFiles(new DeleteFileFilter());
    for (int i = 0; i < roleFiles.length; i++) {
      boolean success = roleFiles[i].delete();
      if (!success && LOG.isErrorEnabled()) {
        LOG.error("Removal of backed-up role files failed. file=" + roleFiles[i].getName());
      }
    }
  }

  /**
   * Renames a file.
   *
   * @param file the file to rename
   * @param newName the new name of the file
   * @return true if the renaming succeeded; false otherwise
   */
  protected boolean rename(File file, String newName) {
    File renamed = new File(fbaseDirectory, newName);
    return file.renameTo(renamed);
  }

  /**
   * Files with the ".delete" extension will be renamed to their original
   * name, files without will be deleted.  This routing is called when unrecoverable
   * problems have been encountered.
   */
  protected void recoverRoles() {
    // Files written during this activation have no ".delete" suffix and are removed; the backups
    // get their original names back.
    DeleteFileFilter dff = new DeleteFileFilter();
    File[] roleFiles = fbaseDirectory.listFiles();
    // Sorted, so a new file is removed before its backup gets its name back (not after)
    Arrays.sort(roleFiles);
    for (int i = 0; i < roleFiles.length; i++) {
      String name = roleFiles[i].getName();
      if (!dff.accept(fbaseDirectory, name)) {
        // Not a backup file, remove it
        boolean success = roleFiles[i].delete();
        if (!success && LOG.isErrorEnabled()) {
          LOG.error("Removal of role files failed. file=" + roleFiles[i].getName());
        }
      } else {
        // The last ".delete" is stripped, so "role001.delete" becomes "role001" even if the base
        // name contains ".delete".
        int index = name.lastIndexOf(".delete");
        String rnName = name.substring(0, index);

        boolean success = rename(roleFiles[i], rnName);
        if (!success && LOG.isErrorEnabled()) {
          LOG.error("Renaming of backed-up role files failed. file=" + roleFiles[i].getName());
        }
      }
    }
  }

  /**
   * Runs the transformer on the XML.  Errors are logged and an ActivationException is
   * thrown if errors are encountered.
   *
   * @param xml the XML content/document
   * @param xformer the transformer to XFORM the document
   * @return the XFORMed XML
   * @throws ActivationException when an error is encountered
   */
  protected String transformXml(XmlElement xml, Transformer xformer)
          throws ActivationException {
    try {
      StreamSource xmlSrc = createXmlSource(xml);
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      StreamResult result = new StreamResult(baos);
      xformer.transform(xmlSrc, result);
      return baos.toString("UTF-8");
    } catch (TransformerException ex) {
      // The record name is read before logging so the error names the record that failed.
      String name = xml.getValue("name");
      if (LOG.isErrorEnabled()) {
        LOG.error(xml.getName() + " record " + name + "failed transformation.", ex);
      }
      throw new ActivationException("record.does.not.exist", new Object[]{name});
    } catch (UnsupportedEncodingException ex) {
      if (LOG.isErrorEnabled()) {
        LOG.error("UTF-8 encoding is not supported.", ex);
      }
      throw new ActivationException("utf8.unsupported");
    }
  }

  /**
   * Runs the transformer for a "role".  Errors are logged and an ActivationException
   * is thrown if errors are encountered.
   *
   * @param xml the script XML that represents the TerminalRole to transform
   * @return the XFORMed role XML
   * @throws ActivationException when an error is encountered
   */
  protected String transformRole(XmlElement xml)
          throws ActivationException {
    Transformer trans = getRoleTransformer();
    return transformXml(xml, trans);
  }

  /**
   * Runs the transformer for a "device".  Errors are logged and an ActivationException
   * is thrown if errors are encountered.
   *
   * @param xml the script XML that represents the DeviceCharacteristics to transform
   * @return the XFORMed device XML
   * @throws ActivationException when an error is encountered
   */
  protected String transformDevice(XmlElement xml)
          throws ActivationException {
    Transformer trans = getDeviceTransformer();
    return transformXml(xml, trans);
  }

  /**
   * Runs the transformer for a "Display".  Errors are logged and an ActivationException
   * is thrown if errors are encountered.
   *
   * @param xml the script XML that represents "Display" to transform
   * @return the XFORMed "Display" XML
   * @throws ActivationException when an error is encountered
   */
  protected String transformDisplay(XmlElement xml)
          throws ActivationException {
    Transformer trans = getDisplayTransformer();
    return transformXml(xml, trans);
  }

  /**
   * Runs the transformer for a "file system".  Errors are logged and an ActivationException
   * is thrown if errors are encountered.
   *
   * @param xml the script XML that represents the FileSystemCharacteristics to transform
   * @return the XFORMed "file system" XML
   * @throws ActivationException when an error is encountered
   */
  protected String transformFileSystem(XmlElement xml)
          throws ActivationException {
    Transformer trans = getFileSystemTransformer();
    return transformXml(xml, trans);
  }

  /**
   * Transforms an XmlElement containing a "TerminalRole" record into
   * a role specification file, in the form of a string.
   *
   * @param active the DataSource of all the active configurations (scripts)
   * @param role the script XML for the TerminalRole
   * @return the XML transformed to a role specification file
   * @throws ActivationException on error
   */
  protected String createRoleFile(DataSource active, XmlElement role)
          throws ActivationException {

    // The three names come from the role record and select records in the other characteristic
    // files; a missing record aborts the whole role.
    String deviceName = role.getValue("deviceCharacteristics");
    String displayName = role.getValue("displayCharacteristics");
    String fileSystemName = role.getValue("fileSystemCharacteristics");

    // Transform all 4 documents into one role specification to place in the role file
    StringBuffer fileBuffer = new StringBuffer();

    // Order matters: the role, device, display and file system outputs are concatenated, and later
    // duplicate keys override earlier ones when parsed into properties.
    String roleData = transformRole(role);
    fileBuffer.append(roleData);

    try {
      XmlElement device = getRecord(active, "DeviceCharacteristicsFile", deviceName);
      String deviceData = transformDevice(device);
      fileBuffer.append(deviceData);
    } catch (AttributeNotFoundException ex) {
      if (LOG.isErrorEnabled()) {
        LOG.error("DeviceCharacteristics record " + deviceName + " does not exist.", ex);
      }
      throw new ActivationException("record.does.not.exist",
              new Object[]{"DeviceCharacteristicsFile", deviceName});
    }

    try {
      XmlElement display = getRecord(active, "DisplayCharacteristicsFile", displayName);
      String displayData = transformDisplay(display);
      fileBuffer.append(displayData);
    } catch (AttributeNotFoundException ex) {
      if (LOG.isErrorEnabled()) {
        LOG.error("DisplayCharacteristics record " + displayName + " does not exist.", ex);
      }
      // This error passes only the record name, while the device and file system errors also pass
      // the file name.
      throw new ActivationException("record.does.not.exist", new Object[]{displayName});
    }

    try {
      XmlElement fileSystem = getRecord(active, "FileSystemCharacteristicsFile", fileSystemName);
      String fileSystemData = transformFileSystem(fileSystem);
      fileBuffer.append(fileSystemData);
    } catch (AttributeNotFoundException ex) {
      if (LOG.isErrorEnabled()) {
        LOG.error("FileSystemCharacteristics record " + fileSystemName + " does not exist.", ex);
      }
      throw new ActivationException("record.does.not.exist",
              new Object[]{"FileSystemCharacteristicsFile", fileSystemName});
    }


    return fileBuffer.toString();
  }

  /**
   * Creates the index file listing all the active roles. Converts
   * values to a string of name=value pairings, and then converts them to
   * a properties object.  The list of names is sorted.
   *
   * @param rolesXml the list of TerminalRole records
   * @throws ActivationException on error
   */
  protected void createIndexFile(XmlElement rolesXml) throws ActivationException {

    try {
      synchronized (LOCK) {

        /*
         * Create the name/value pairs file using the transformer.  Pass it the
         * StreamSource comprised of all the list of roles marked 'active" and the
         * StreamResult to write that to, then write it out to a file.
         */
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        StreamResult result = new StreamResult(baos);

        // Create source XML content document from TerminalRole records.
        ByteArrayInputStream bais = new ByteArrayInputStream(rolesXml.toString().getBytes("UTF-8"));
        StreamSource xmlSource = new StreamSource(bais);

        // Transform the documents into a name/value pair as a string
        Transformer transformer = getIndexFileTransformer();
        // The stylesheet output must be "key=value" lines, because createPropertiesFromString
        // parses it that way.
        transformer.transform(xmlSource, result);

        String indexFile = baos.toString("UTF-8");
        Properties p = createPropertiesFromString(indexFile);

        try {
          writeProperties(indexFileName, p);
        } catch (FileNotFoundException ex1) {
          if (LOG.isErrorEnabled()) {
            LOG.error("Failed to create roles index file.", ex1);
          }
          throw new ActivationException("index.file.creation.failed");
        } catch (IOException ex1) {
          if (LOG.isErrorEnabled()) {
            LOG.error("Failed to create roles index file.", ex1);
          }
          throw new ActivationException("index.file.creation.failed");
        }

        // The C index file also carries the role count.
        try {
          // For example, three roles append "Roles.count=3" plus a newline after the raw
          // transformer output.
          String roles4cContent = indexFile.concat("Roles.count=")
                  .concat(String.valueOf(rolesXml.getChildCount()))
                  .concat("\n");
          File roles4c = new File(fbaseDirectory, cIndexFileName);
          FileOutputStream fos = new FileOutputStream(roles4c);
          BufferedOutputStream bos = new BufferedOutputStream(fos);
          // Written with the platform default charset, unlike the UTF-8 used for transformation.
          bos.write(roles4cContent.getBytes());
          bos.flush();
          // Only the underlying stream is closed; the buffer was flushed first, so no bytes are
          // lost.
          fos.close();
        } catch (FileNotFoundException ex2) {
          if (LOG.isErrorEnabled()) {
            LOG.error("Failed to create roles index file.", ex2);
          }
          throw new ActivationException("index.file.creation.failed");
        } catch (IOException ex2) {
          if (LOG.isErrorEnabled()) {
            LOG.error("Failed to create roles index file.", ex2);
          }
          throw new ActivationException("index.file.creation.failed");
        }
      }
    } catch (UnsupportedEncodingException ex) {
      if (LOG.isErrorEnabled()) {
        LOG.error("UTF-8 encoding is not supported.", ex);
      }
      throw new ActivationException("utf8.unsupported");
    } catch (TransformerException ex) {
      if (LOG.isErrorEnabled()) {
        LOG.error("Failed to create roles index file.", ex);
      }
      throw new ActivationException("index.file.creation.failed");
    }

  }

  /**
   * Turn a string representation of properties into a Properties object.  Must be formatted
   * as 'key=value\n'.
   *
   * @param data the data to tokenize
   * @return the properties created from the string
   */
  protected Properties createPropertiesFromString(String data) {
    Properties p = new Properties() {
      // Sorts keys 
      public synchronized Enumeration keys() {
        Set keys = keySet();
        ArrayList list = new ArrayList(keys);
        Collections.sort(list);
        return Collections.enumeration(list);
      }
    };

    StringTokenizer tokenizer = new StringTokenizer(data, "\n");
    while (tokenizer.hasMoreTokens()) {
      String token = tokenizer.nextToken();
      // A line without '=' gives -1 here and substring then throws
      // StringIndexOutOfBoundsException; blank lines never reach this point because the tokenizer
      // skips empty tokens.
      int eqindex = token.indexOf('=');
      // Parse key and value from string
      String key = token.substring(0, eqindex);
      // Everything after the first '=' is the value, so "a=b=c" gives key "a" and value "b=c".
      String value = token.substring(eqindex + 1);
      p.setProperty(key, value);
    }
    return p;
  }

  /**
   * Stores the properties as a file.
   *
   * @param filename the name of the output file
   * @param p the properties to use for the file
   * @throws FileNotFoundException
   * @throws IOException
   */
  protected void writeProperties(String filename, Properties p) throws FileNotFoundException, IOException {
    File roleFile = new File(fbaseDirectory, filename);
    FileOutputStream fos = new FileOutputStream(roleFile);
    BufferedOutputStream bos = new BufferedOutputStream(fos);
    // Properties.store escapes special characters and adds a header comment and a timestamp line.
    p.store(bos, "");
    // Flushing fos leaves bytes held in the buffer; the close below goes to fos as well, so bos is
    // never flushed or closed itself.
    fos.flush();
    fos.close();
  }

  /**
   * Converts the XML files to their corresponding role specification files and
   * builds a properties file that lists all the files.
   *
   * @param active a DataSource that contains ALL of the store's active configuration files.
   * @throws ActivationException on error
   */
  public void activateRoleFiles(DataSource active) throws ActivationException {
    // Backing up first lets every later failure call recoverRoles and restore the previous set of
    // files.
    backupRoles();
    XmlElement rolesXml = active.getConfiguration("TerminalRolesFile");

    try {
      createIndexFile(rolesXml);
    } catch (ActivationException ex_idx) {
      recoverRoles();
      throw ex_idx;
    }

    // Role files are numbered from 1 in the order the children are iterated.
    int index = 1;
    Iterator roles = rolesXml.children();
    while (roles.hasNext()) {
      XmlElement role = (XmlElement) roles.next();
      String roleData;
      try {
        roleData = createRoleFile(active, role);
      } catch (ActivationException ex_role) {
        recoverRoles();
        throw ex_role;
      }

      Properties p = createPropertiesFromString(roleData);
      // The number is zero padded to three digits, so 7 becomes "007"; from 1000 up only the last
      // three digits are kept, so role 1001 reuses name "001".
      String number = "000".concat(String.valueOf(index++));
      number = number.substring(number.length() - 3);
      String roleFileName = roleFilePrefix.concat(number);
      try {
        writeProperties(roleFileName, p);
      } catch (FileNotFoundException ex) {
        if (LOG.isErrorEnabled()) {
          LOG.error("Error activating role files. name=" + roleFileName, ex);
        }
        recoverRoles();
        throw new ActivationException("role.file.write.failed");
      } catch (IOException ex) {
        if (LOG.isErrorEnabled()) {
          LOG.error("Failed to write role file. name=" + roleFileName, ex);
        }
        recoverRoles();
        throw new ActivationException("role.file.write.failed");
      }
    }

    // Backups are deleted only after every role file was written, which completes the simulated
    // transaction.
    removeBackupRoles();
  }

}
