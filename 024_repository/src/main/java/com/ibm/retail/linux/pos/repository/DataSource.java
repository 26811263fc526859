/*
 * Loads a class-path properties resource that maps keys to XML file names, parses each of those
 * files into an XmlElement tree held in memory, and serves lookups, edits and writes over those
 * trees. The constructor reads the properties and then parses every listed file, so all later
 * calls work on the three maps filled there. configurationFiles holds the trees, sourceFiles holds
 * the relative file names used to write them back, and schemaFiles holds the schema paths, all
 * keyed by the top-level element name. Records are child elements identified by their "name"
 * attribute, and get walks a dot-separated tag path inside a record. create, delete and rename
 * change a tree and then call serialize, which rewrites the file under the base directory.
 */
package com.ibm.retail.linux.pos.repository;

import com.ibm.retail.util.RetailUtils;
import com.ibm.retail.xml.XmlElement;
import com.ibm.retail.xml.XmlReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import javax.management.AttributeNotFoundException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DataSource
{
	private static final Log LOG = LogFactory.getLog(DataSource.class);

	/**
	 * Parsed trees keyed by the name of their top-level element, not by the property key; rebase
	 * can replace an entry.
	 */
	private Map configurationFiles = new HashMap();
	/**
	 * For each top-level name, the file name exactly as given in the properties, relative to
	 * baseDirectory; serialize joins the two to find where to write.
	 */
	private Map sourceFiles = new HashMap();
	/**
	 * Schema path for each top-level name, present only when the properties also hold a
	 * "<key>.schema" entry for that file.
	 */
	private Map schemaFiles = new HashMap();
	private String sourcePath;
	private String baseDirectory;
	private String schemaDirectory;
	/**
	 * Apart from base.directory, schema.directory and keys ending in .schema, each key names one
	 * XML file, with an optional .schema partner key.
	 */
	private Properties configuration;
	private String name;
	
	/**
	 * Order matters: processConfiguration reads the properties that readPropertiesFile loads. If
	 * the resource is missing or unreadable, construction stops with an IllegalStateException
	 * whose message is an error key.
	 */
	protected DataSource(String name, String sourcePath)
		throws IllegalStateException
	{
		this.name = name;
		this.sourcePath = sourcePath;
		readPropertiesFile();
		processConfiguration();
	}

	/**
	 * sourcePath is resolved through the system class loader as a resource name, not as a file
	 * system path.
	 */
	protected void readPropertiesFile()
		throws IllegalStateException
	{
		String fileName = sourcePath;
		configuration = new Properties();
		InputStream is = null;

		is = ClassLoader.getSystemResourceAsStream(fileName);

		// getSystemResourceAsStream returns null rather than throwing when no resource of that
		// name is visible.
		if (is == null)
		{
			if (LOG.isFatalEnabled())
			{
				LOG.fatal("DataSource unable to load the configuration file: " + fileName);
			}
			throw new IllegalStateException("error.data.source.configuration.file");
		}
		try
		{
			configuration.load(is);
		}
		catch (IOException e)
		{
			if (LOG.isErrorEnabled())
			{
				LOG.error("DataSource failed to read the configuration file: " + fileName, e);
			}
			throw new IllegalStateException("error.data.source.read.configuration.file");
		}
	}

	/**
	 * Paths are joined by plain concatenation with no separator added, so base.directory=/cfg/
	 * with store=store.xml parses /cfg/store.xml. If that file's top element is named StoreConfig,
	 * sourceFiles maps StoreConfig to store.xml. A file that fails to parse or yields no element
	 * is logged and skipped, and the remaining files still load.
	 */
	protected void processConfiguration()
	{
		if (configuration != null)
		{
			baseDirectory = configuration.getProperty("base.directory");
			schemaDirectory = configuration.getProperty("schema.directory");
			Enumeration names = configuration.propertyNames();
			while (names.hasMoreElements())
			{
				String key = (String) names.nextElement();
				if (!key.endsWith(".schema") && !key.equals("base.directory") && !key.equals("schema.directory"))
				{
					String value = configuration.getProperty(key);
					String configFile = baseDirectory.concat(value);
					if (LOG.isTraceEnabled())
					{
						LOG.trace("Attempting to load configuration file: " + key + "=" + configFile);
					}
					try
					{
						XmlReader reader = new XmlReader();
						reader.parse(configFile);
						XmlElement parent = reader.getTopLevelElement();
						if (parent != null)
						{
							String topLevelName = parent.getName();
							// If two files have the same top-level name, the one enumerated later
							// replaces the first here, and hash order decides which one that is.
							sourceFiles.put(topLevelName, value);
							configurationFiles.put(topLevelName, parent);
							// The schema is looked up by the property key (store.schema for key
							// store) but stored under the element name, like the other maps.
							String schemaKey = key.concat(".schema");
							String schemaName = configuration.getProperty(schemaKey);
							if (schemaName != null)
							{
								String schemaPath = schemaDirectory.concat(schemaName);
								schemaFiles.put(parent.getName(), schemaPath);
							}
						}
						else
						{
							if (LOG.isErrorEnabled())
							{
								LOG.error("Configuration file did not return an XmlElement: " + configFile);
							}
						}
					}
					catch (SAXException e)
					{
						if (LOG.isErrorEnabled())
						{
							LOG.error("Error parsing config file: " + configFile, e);
						}
					}
					catch (IOException e)
					{
						if (LOG.isErrorEnabled())
						{
							LOG.error("Error reading config file from disk: " + configFile, e);
						}
					}
				}
			}
		}
	}

	/**
	 * Builds the message as configuration.record.tag.attribute, for example
	 * pos.Main.display.color, so the caller can see which step failed.
	 */
	private AttributeNotFoundException createAttributeNotFound(String configurationName, String recordName,
		String tagName, String attribute)
	{
		String name = new StringBuffer(configurationName).append('.').append(recordName).append('.').append(tagName)
			.append('.').append(attribute).toString();
		return new AttributeNotFoundException(name);
	}

	/**
	 * Returns null for an unknown name; each caller turns that into an exception, a null result or
	 * no action.
	 */
	protected XmlElement getConfiguration(String name)
	{
		return (XmlElement) configurationFiles.get(name);
	}

	/**
	 * Copies the keys while holding the lock, so the array is a snapshot; its order follows the
	 * HashMap and is not stable.
	 */
	public String[] getConfigurationNames()
	{
		String[] s;
		synchronized (configurationFiles)
		{
			Set names = configurationFiles.keySet();
			s = new String[names.size()];
			int index = 0;
			Iterator i = names.iterator();
			while (i.hasNext())
			{
				s[index++] = (String) i.next();
			}
		}
		return s;
	}

	/**
	 * Only looks at direct children, comparing element names; "*" returns every child. Unlike get,
	 * it does not follow dotted paths or tag#n tokens.
	 */
	private Iterator searchRecord(XmlElement el, String tagName)
	{
		if ("*".equals(tagName))
		{
			return el.children();
		}
		ArrayList list = new ArrayList();
		Iterator kids = el.children();
		while (kids.hasNext())
		{
			XmlElement e = (XmlElement) kids.next();
			if (tagName.equals(e.getName()))
			{
				list.add(e);
			}
		}
		return list.iterator();
	}

	/**
	 * "*" yields every record in the configuration. Any other value yields only the single child
	 * whose name attribute matches, and an unknown record throws instead of giving an empty
	 * iterator.
	 */
	private Iterator searchType(XmlElement el, String recordName)
		throws AttributeNotFoundException
	{
		if ("*".equals(recordName))
		{
			return el.children();
		}
		XmlElement record = el.getChild("name", recordName);
		if (record == null)
		{
			throw new AttributeNotFoundException(recordName);
		}
		ArrayList list = new ArrayList(1);
		list.add(record);
		return list.iterator();
	}

	/**
	 * With no tagName, a record matches when its attribute equals value. With a tagName, each tag
	 * of that name in each record is searched with getChild(attribute, value), the same lookup
	 * used to find records by name. Results are XML strings from toString, not elements. If
	 * nothing matches, the exception message reads like pos.*.printer.type?=thermal.
	 */
	public Object[] find(String configurationName, String recordName, String tagName, String attribute, String value)
		throws AttributeNotFoundException
	{
		// A wildcard is refused at the configuration level; only the record and tag levels accept
		// "*".
		if ("*".equals(configurationName))
		{
			throw new AttributeNotFoundException(attribute);
		}
		XmlElement type = getConfiguration(configurationName);
		if (type == null)
		{
			throw new AttributeNotFoundException(configurationName);
		}
		ArrayList found = new ArrayList();
		Iterator records = searchType(type, recordName);
		if (tagName == null)
		{
			while (records.hasNext())
			{
				XmlElement e = (XmlElement) records.next();
				if (value.equals(e.getValue(attribute)))
				{
					found.add(e.toString());
				}
			}
		}
		else
		{
			while (records.hasNext())
			{
				Iterator matches = searchRecord((XmlElement) records.next(), tagName);
				while (matches.hasNext())
				{
					XmlElement e = (XmlElement) matches.next();
					XmlElement match = e.getChild(attribute, value);
					if (match != null)
					{
						found.add(match.toString());
					}
				}
			}
		}
		if (found.isEmpty())
		{
			throw new AttributeNotFoundException(new StringBuffer().append(configurationName).append(".").append(
				recordName).append(".").append(tagName).append(".").append(attribute).append("?=").append(value)
				.toString());
		}
		return found.toArray();
	}

	/**
	 * Resolution runs in order: configuration, then the record by its name attribute, then an
	 * optional dotted tag path, then an optional attribute. With tagName and attribute both null
	 * the record itself comes back; with no attribute, the element at the path comes back;
	 * otherwise the attribute string is returned.
	 */
	public Object get(String configurationName, String recordName, String tagName, String attribute)
		throws AttributeNotFoundException
	{
		synchronized (configurationFiles)
		{
			XmlElement parent = getConfiguration(configurationName);
			if (parent == null)
			{
				throw createAttributeNotFound(configurationName, recordName, tagName, attribute);
			}
			XmlElement record = parent.getChild("name", recordName); //$NON-NLS-1$
			XmlElement el = record;
			if (tagName == null && attribute == null)
			{
				// asked for entire record
				return record;
			}
			// A tagName equal to the record's own element name skips the walk and addresses the
			// record.
			if (tagName != null && !tagName.equals(el.getName()))
			{
				// Each token goes down one level by tag name. For "drawer.slot#2", the child
				// drawer is taken first; since it has no child literally named slot#2, the slot
				// child whose number attribute is "2" is used.
				StringTokenizer tokenizer = new StringTokenizer(tagName, ".");
				while (tokenizer.hasMoreTokens() && el != null)
				{
					String token = tokenizer.nextToken();
					XmlElement child = el.getChildByTag(token);
					if (child == null)
					{
						// a token of the form tag#n selects the child whose "number" attribute is n
						if (token.indexOf('#') > -1)
						{
							try
							{
								int i = token.indexOf('#');
								String name = token.substring(0, i);
								String index = token.substring(i + 1);
								// Parsed only to reject a suffix that is not a number, such as
								// slot#x. The original text is what gets compared, so slot#02
								// looks for number="02".
								Integer.parseInt(index);
								child = el.getChild(name, "number", index);
							}
							catch (NumberFormatException e)
							{
								throw createAttributeNotFound(configurationName, recordName, tagName, attribute);
							}
						}
					}
					el = child;
				}
				// The loop stops as soon as a step gives null, so this check covers a missing
				// element at any level.
				if (el == null)
				{
					throw createAttributeNotFound(configurationName, recordName, tagName, attribute);
				}
			}
			// An empty attribute name is treated like null, and the element itself is returned.
			if (attribute != null && attribute.length() > 0)
			{
				String value = el.getValue(attribute);
				if (value == null)
				{
					throw createAttributeNotFound(configurationName, recordName, tagName, attribute);
				}
				return value;
			}
			else
			{
				return el;
			}
		}
	}

	/**
	 * Only the tree changes; sourceFiles is left as it is, so a later serialize writes this
	 * element to the file recorded for its name.
	 */
	public void rebase(XmlElement element)
	{
		String topLevelName = element.getName();
		configurationFiles.put(topLevelName, element);
	}

	public String getConfigurationFilePath()
	{
		return sourcePath;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Returns one {name, description} row per child that has a name attribute, in child order.
	 * Children without a name are skipped, description may be null, and an unknown configuration
	 * gives null.
	 */
	public String[][] list(String configurationName)
	{
		synchronized (configurationFiles)
		{
			XmlElement cfg = getConfiguration(configurationName);
			if (cfg != null)
			{
				ArrayList list = new ArrayList();
				Iterator it = cfg.children();
				while (it.hasNext())
				{
					XmlElement kid = (XmlElement) it.next();
					String name = kid.getValue("name");
					String description = kid.getValue("description");
					if (name == null)
					{
						continue;
					}
					list.add(name);
					list.add(description);
				}
				it = list.iterator();
				// Names and descriptions alternate in the list, so half its size is the row count;
				// six entries give three rows, read back in pairs.
				int len = list.size() / 2;
				String[][] records = new String[len][2];
				for (int i = 0; i < len; i++)
				{
					records[i][0] = it.next().toString();
					records[i][1] = (String) it.next();
				}
				return records;
			}
			else
				return (String[][]) null;
		}
	}

	/**
	 * Clones the record named modelName, gives the copy the new name and description, appends it
	 * to the configuration and writes the file. An unknown configuration is ignored, a null
	 * modelName is only logged, and an unknown model throws IOException model.not.found.
	 */
	public void create(String configurationName, String recordName, String description, String modelName)
		throws IOException
	{
		synchronized (configurationFiles)
		{
			XmlElement parent = getConfiguration(configurationName);
			if (parent != null)
			{
				if (modelName != null)
				{
					XmlElement model = parent.getChild("name", modelName);
					if (model == null)
					{
						if (LOG.isErrorEnabled())
						{
							LOG.error("Unable to find model " + modelName + " in " + configurationName + ".");
						}
						throw new IOException("model.not.found");
					}
					try
					{
						XmlElement created = (XmlElement) model.clone();
						created.addAttribute("name", recordName);
						created.addAttribute("description", description);
						parent.add(created);
						serialize(configurationName);
					}
					catch (CloneNotSupportedException e)
					{
						if (LOG.isErrorEnabled())
						{
							LOG.error("Cannot clone: " + recordName, e);
						}
						throw new IOException("model.clone.failed");
					}

				}
				else if (LOG.isErrorEnabled())
				{
					LOG.error("Should not pass null model name to create().");
				}
			}
		}
	}

	/**
	 * available() is used as the full size. A short read returns "", as does a configuration with
	 * no schema, and a read failure becomes IOException error.reading.schema. The bytes are
	 * decoded with the platform default charset.
	 */
	public String getSchema(String configurationName)
		throws IOException
	{
		synchronized (schemaFiles)
		{
			String path = (String) schemaFiles.get(configurationName);
			if (path != null)
			{
				try
				{
					InputStream is = RetailUtils.getInputAsStream(path);
					int size = is.available();
					byte[] data = new byte[size];

					int len = is.read(data);
					if (len != size)
					{
						if (LOG.isErrorEnabled())
						{
							LOG.error("Error reading schema. Read failed." + len + "!=" + size);
						}
						return "";
					}
					return new String(data);
				}
				catch (IOException e)
				{
					if (LOG.isErrorEnabled())
					{
						LOG.error("Error reading schema: " + path, e);
					}
					throw new IOException("error.reading.schema");
				}
			}
			return "";
		}
	}

	/**
	 * get is called with a null attribute, so it returns the element at the tag path rather than a
	 * value. No serialize call follows, unlike create, delete and rename.
	 */
	public void set(String configurationName, String recordName, String tagName, String attribute, String value)
		throws AttributeNotFoundException
	{
		XmlElement tag = (XmlElement) get(configurationName, recordName, tagName, null);
		tag.addAttribute(attribute, value);
	}

	/**
	 * Sets the given attributes on the tag of a record. If the tag does not
	 * exist it is created, unless an "enabled" attribute of "false" is given.
	 * An "enabled" value that is not true removes the tag instead.
	 * 
	 * @param configurationName
	 *            -- The top level name of the configuration
	 * @param recordName
	 *            -- The name attribute of the record
	 * @param tagName
	 *            -- Dot separated path of the tag within the record
	 * @param attributes
	 *            -- Name of the attributes
	 * @param values
	 *            -- Values for the Attribute name in String format. In case
	 *            Boolean values can also pass as String
	 */
	public void set(String configurationName, String recordName, String tagName, String[] attributes,
		String[] values)
		throws AttributeNotFoundException
	{
		try
		{
			XmlElement tag = (XmlElement) get(configurationName, recordName, tagName, null);
			// values is read at the same indexes, so it must be at least as long as attributes.
			int len = attributes.length;
			for (int i = 0; i < len; i++)
			{
				String name = attributes[i];
				String value = values[i];
				// enabled is never stored as an attribute; "true" is skipped. On removal the
				// method returns at once: attributes listed before enabled were already set on the
				// detached tag, and those after it are never applied.
				if ("enabled".equals(name))
				{
					if (!Boolean.valueOf(value).booleanValue())
					{
						XmlElement parent = tag.getParent();
						parent.removeChild(tag);
						return;
					}
				}
				else
				{
					tag.addAttribute(name, value);
				}
			}
		}
		catch (AttributeNotFoundException e)
		{
			// Only a literal, exact-case "false" stops creation. Another value that is not true,
			// such as "no", creates the path, and the retry then removes that tag again.
			int len = attributes.length;
			for (int i = 0; i < len; i++)
			{
				if ("enabled".equals(attributes[i]))
				{
					if ("false".equals(values[i]))
					{
						throw e;
					}
					break;
				}
			}
			// The record itself must already exist; only the tag levels below it are created.
			// After building the path the method calls itself, so the retry finds the tag through
			// get and goes through the normal branch.
			XmlElement record = (XmlElement) get(configurationName, recordName, null, null);
			XmlElement parent = record;
			StringTokenizer tokenizer = new StringTokenizer(tagName, ".");
			// Path elements that already exist are reused and only missing ones are created; a
			// "#n" token is created by its literal name.
			while (tokenizer.hasMoreTokens())
			{
				String token = tokenizer.nextToken();
				XmlElement tag = parent.getChildByTag(token);
				if (tag == null)
				{
					tag = new XmlElement();
					tag.setName(token);
					parent.add(tag);
				}
				parent = tag;
			}
			set(configurationName, recordName, tagName, attributes, values);
		}
	}

	/**
	 * Any record named recordName is removed, then the element parsed from xml is appended at the
	 * end of the configuration. The new element's own name attribute is not compared with
	 * recordName. Nothing is written to disk here.
	 */
	public void set(String configurationName, String recordName, String xml)
		throws IOException
	{
		synchronized (configurationFiles)
		{
			XmlElement config = getConfiguration(configurationName);
			XmlElement record = config.getChild("name", recordName);
			if (record != null)
			{
				config.removeChild(record);
			}
			XmlElement child = readXml(xml);
			config.add(child);
		}
	}

	/**
	 * Parses an in-memory string and returns its top-level element. Parse and read failures are
	 * logged and rethrown as IllegalArgumentException carrying the input text.
	 */
	protected XmlElement readXml(String xml)
	{
		XmlReader reader = new XmlReader();
		BufferedReader breader = new BufferedReader(new StringReader(xml));
		InputSource is = new InputSource(breader);
		try
		{
			reader.parse(is);
			return reader.getTopLevelElement();
		}
		catch (SAXException e)
		{
			if (LOG.isErrorEnabled())
			{
				LOG.error("", e);
			}
			throw new IllegalArgumentException(xml);
		}
		catch (IOException e)
		{
			if (LOG.isErrorEnabled())
			{
				LOG.error("", e);
			}
			throw new IllegalArgumentException(xml);
		}
	}

	/**
	 * An unknown configuration or record is silently ignored; otherwise the record is removed and
	 * the file is rewritten.
	 */
	public void delete(String configurationName, String recordName)
		throws IOException
	{
		synchronized (configurationFiles)
		{
			XmlElement parent = getConfiguration(configurationName);
			if (parent != null)
			{
				XmlElement record = parent.getChild("name", recordName);
				if (record != null)
				{
					parent.removeChild(record);
					serialize(configurationName);
				}
			}
		}
	}

	/**
	 * Unlike delete, an unknown configuration or record raises IOException no.configuration or
	 * no.record. The element is changed in place, so it keeps its position and children.
	 */
	public void rename(String configurationName, String recordName, String newName, String newDescription)
		throws IOException
	{

		synchronized (configurationFiles)
		{
			XmlElement parent = getConfiguration(configurationName);
			if (parent == null)
			{
				if (LOG.isErrorEnabled())
				{
					LOG.error("XmlElement for " + configurationName + " is NULL.");
				}
				throw new IOException("no.configuration");
			}
			XmlElement record = parent.getChild("name", recordName); //$NON-NLS-1$
			if (record == null)
			{
				if (LOG.isErrorEnabled())
				{
					LOG.error("XmlElement for " + recordName + " is NULL.");
				}
				throw new IOException("no.record");
			}
			record.addAttribute("name", newName);
			record.addAttribute("description", newDescription);
			serialize(configurationName);
		}
	}

	protected String getSourceFile(String configurationName)
	{
		return (String) sourceFiles.get(configurationName);
	}

	/**
	 * Writes the tree back to baseDirectory plus the relative name recorded at load time, for
	 * example /cfg/ + store.xml. A write failure is logged and becomes IOException
	 * error.serialize.
	 */
	public void serialize(String configurationName)
		throws IOException
	{

		synchronized (configurationFiles)
		{
			XmlElement config = getConfiguration(configurationName);
			String path = getSourceFile(configurationName);

			// source file names are relative to the base directory
			path = baseDirectory.concat(path);

			if (config == null)
			{
				if (LOG.isErrorEnabled())
				{
					LOG.error("XmlElement for " + configurationName + " is NULL.");
				}
				throw new IOException("no.configuration");
			}
			try
			{
				FileUtils.writeXmlToFile(config, path);
			}
			catch (IOException e)
			{

				if (LOG.isErrorEnabled())
				{
					LOG.error("Error writing DataSource to file: " + name + "." + configurationName, e);
				}
				throw new IOException("error.serialize");
			}
		}
	}

	/**
	 * The file names are relative, without baseDirectory, with one per loaded top-level name.
	 */
	protected Iterator getSourceFiles()
	{
		return sourceFiles.values().iterator();
	}

	public String getBaseDirectory()
	{
		return baseDirectory;
	}
}
