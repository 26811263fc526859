package com.ibm.retail.si.mgmt.config;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;
import com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath;

import java.io.CharArrayWriter;

import javax.management.MalformedObjectNameException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

/**
 * AgentStartupConfigReader - reads a set of AgentStartupConfig
 * data from an agent startup xml file.
 */
public class AgentStartupConfigReader extends SaxReader
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/**
	 * This stays null until the root tag is entered, so getTargetObject returns null if no
	 * AgentStartupConfig element was parsed.
	 */
	private AgentStartupConfig config = null;
	/**
	 * The current* fields carry parse state across callbacks, so one reader instance must not
	 * parse two streams at once.
	 */
	private MBean currentMBean = null;
	private MBeanArg currentArg = null;
	private NotificationListener currentPair = null;
	private static Log log = LogFactory.getLog(AgentStartupConfigReader.class);
	
	/**
	 * Default constructor
	 */
	public AgentStartupConfigReader()
	{
		super();
	}

	/**
	 * Gets the object that will eventually be populated 
	 * with data extracted from the xml stream; in this
	 * case the AgentStartupConfig object created from 
	 * content of the xml stream.
	 * @return the target object to be populated
	 */
	public Object getTargetObject()
	{
		return config;
	}

	/**
	 * Returns the top XMLTagPath node in an XMLTagPath
	 * tree built to read and process a known set of
	 * xml content.
	 * @return the root xml tag path
	 */
	
	public XMLTagPath makeXMLContentLinks()
	{
		XMLTagPath rootTag = new XMLTagPath()
		 {
			 public void doParentToChildTransitionPreProcessing() 
			 {
				 // A fresh config is created each time the root tag is entered, discarding
				 // whatever an earlier parse built.
				 config = new AgentStartupConfig();
			 }
		 };
		// Each path is registered relative to the root tag, and its handlers rely on the field
		// that the parent path's hook has just set.
		rootTag.addTagPath("AgentStartupConfig/MBeans", getMBeansTagPath());
		rootTag.addTagPath("AgentStartupConfig/MBeans/MBean", getMBeanTagPath());
		rootTag.addTagPath("AgentStartupConfig/MBeans/MBean/MBeanArg", getMBeanArgTagPath());
		rootTag.addTagPath("AgentStartupConfig/NotificationListeners", getListenerPairsTagPath());
		rootTag.addTagPath("AgentStartupConfig/NotificationListeners/NotificationListener", getListenerPairTagPath());
		
		return rootTag;
	}

	/**
	 * Gets the Mbeans xml tag processing path node
	 * configured to process the '/AgentStartupConfig/MBeans' tag path.
	 * @return the MBeans tag path
	 */

	private XMLTagPath getMBeansTagPath()
	{
		//AgentStartupConfig/MBeans
		XMLTagPath mbeans = new XMLTagPath()
		{
			
			public void doParentToChildTransitionPreProcessing() 
			{
				// The next MBean is prepared on entering a child of MBeans, and it is added to the
				// config on leaving that child.
				currentMBean = new MBean();
			}
			
			public void doChildToParentTransitionPostProcessing() 
			{
				if (currentMBean != null)
				{
					config.addCreateMBean(currentMBean);
				}
				else
				{
					if (log.isDebugEnabled())log.debug("MBean not added");
				}
				// Clearing the field lets a stray MBean callback outside an MBean element fail
				// loudly rather than change an MBean that has already been added.
				currentMBean = null;
			}
		};
		return mbeans;
	}
	
	/**
	 * Gets the MBean xml tag processing path node
	 * configured to process the '/AgentStartupConfig/MBeans/MBean' tag path.
	 * @return the MBean tag path
	 */
	private XMLTagPath getMBeanTagPath()
	{
		/*
		<MBeans>
			<MBean className="com.name.ClassName" objectName="com:name=objectName">
				<MBeanArg type="int">true</MBeanArg>
				<MBeanArg type="java.lang.String">true</MBeanArg>
			</MBean>
		</MBeans>
		*/
		XMLTagPath createMBean = new XMLTagPath() {
			
			public void doParentToChildTransitionPreProcessing() 
			{
				// Every child of an MBean starts with an empty MBeanArg; the MBeanArg handler
				// replaces it only when a type attribute is present.
				currentArg = new MBeanArg();
			}
			
			public void doChildToParentTransitionPostProcessing() 
			{
				// An argument is appended on leaving each child element, so the constructor
				// argument order follows the document order.
				if (currentArg != null) currentMBean.addArg(currentArg);
				currentArg = null;
			}

			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes attrib)
			{
				// AgentStartupConfig/MBeans/MBean/@className
				String classStr = attrib.getValue("className");
				if (classStr != null)
				{
					if (log.isDebugEnabled())log.debug("Read MBean className attribute, value: "+classStr);
					// A missing className or objectName is logged and the MBean is still added,
					// leaving that field unset.
					currentMBean.setMbeanClass(classStr);
				}
				else
				{
					if (log.isDebugEnabled())log.debug("No className attribute value for tag: MBean");
				}
				
				// AgentStartupConfig/MBeans/MBean/@objectName
				String objNameStr = attrib.getValue("objectName");
				if (objNameStr != null)
				{
					if (log.isDebugEnabled())log.debug("Read MBean objectName attribute, value: "+objNameStr);
					currentMBean.setMbeanObjName(objNameStr);
				}
				else
				{
					if (log.isDebugEnabled())log.debug("No objectName attribute value for tag: MBean");
				}
			}
		};
		
		return createMBean;
	}
	
	/**
	 * Gets the MBeanArg xml tag processing path node
	 * configured to process the '/AgentStartupConfig/MBeans/MBean/MBeanArg' 
	 * tag path.
	 * @return the MBeanArg tag path
	 */
	private XMLTagPath getMBeanArgTagPath()
	{
		XMLTagPath mbeanArg = new XMLTagPath() {
			
			// This field lives on the shared path object, so a type seen earlier carries over to a
			// later MBeanArg that has no type attribute.
			private String type = null;
			
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes attrib)
			{
				// AgentStartupConfig/MBeans/MBean/MBeanArg/@type
				String typeStr = attrib.getValue("type");
				if (typeStr != null)
				{
					if (log.isDebugEnabled()) log.debug("Read MBeanArg type: "+typeStr);
					type = typeStr;
				}
				else
				{
					if (log.isDebugEnabled())log.debug("No type attribute value for tag: MBeanArg");
				}
			}
			
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents)
			{
				// AgentStartupConfig/MBeans/MBean/MBeanArg/{value}
				if (type != null)
				{
					// create the mbean arg
					String value = elemContents.toString();
					if (log.isDebugEnabled())log.debug("MBeanArg value: "+value);
					// The element text is passed as it stands, including any whitespace, and it
					// replaces the placeholder arg made by the parent path.
					currentArg = new MBeanArg(type, elemContents.toString());
				}
				else
				{
					if (log.isDebugEnabled())log.debug("Not creating MBeanArg due to lack of value for the type attribute");
				}
			}
		};
		return mbeanArg;
	}
	
	/**
	 * Gets the NotificationListeners xml tag processing path node
	 * configured to process the '/AgentStartupConfig/NotificationListeners' tag path.
	 * @return the NotificationListeners tag path
	 */
	
	private XMLTagPath getListenerPairsTagPath()
	{
		//AgentStartupConfig/NotificationListeners
		XMLTagPath pairs = new XMLTagPath()
		{
			
			public void doParentToChildTransitionPreProcessing() 
			{
				// This mirrors the MBeans handling: one NotificationListener is created for each
				// child element and added to the config on leaving it.
				currentPair = new NotificationListener();
			}
			
			public void doChildToParentTransitionPostProcessing() 
			{
				if (currentPair != null)
				{
					config.addNotificationListener(currentPair);
				}
				else
				{
					if (log.isDebugEnabled())log.debug("NotificationListener not added");
				}
				currentPair = null;
			}
		};
		return pairs;
	}
	
	/**
	 * Gets the NotificationListener xml tag processing path node
	 * configured to process the '/AgentStartupConfig/NotificationListeners/NotificationListener' tag path.
	 * @return the NotificationListener tag path
	 */
	private XMLTagPath getListenerPairTagPath()
	{
		/*
		<NotificationListeners>
			<NotificationListener broadcaster="com:name=objectName" listener="com:name=objectName" />
			<NotificationListener broadcaster="com:name=objectName" listener="com:name=objectName" />
		</NotificationListeners>
		*/
		XMLTagPath listenerPair = new XMLTagPath() {

			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes attrib)
			{
				// AgentStartupConfig/NotificationListeners/NotificationListener/@broadcaster
				String sourceStr = attrib.getValue("broadcaster");
				if (sourceStr != null)
				{
					if (log.isDebugEnabled())log.debug("Read NotificationListener broadcaster attribute, value: "+sourceStr);
					// A malformed ObjectName is only logged, so the pairing is still added with
					// this end left unset.
					try
					{
						currentPair.setSource(sourceStr);
					}
					catch (MalformedObjectNameException e)
					{
						if (log.isWarnEnabled())log.warn("Malformed mbean ObjectName for NotificationListener: "+e.getMessage(), e);
					}
				}
				else
				{
					if (log.isDebugEnabled())log.debug("No mbean attribute value for tag: NotificationListener");
				}
				
				// AgentStartupConfig/NotificationListeners/NotificationListener/@listener
				String destStr = attrib.getValue("listener");
				if (destStr != null)
				{
					if (log.isDebugEnabled())log.debug("Read NotificationListener listener attribute, value: "+destStr);
					try
					{
						currentPair.setDest(destStr);
					}
					catch (MalformedObjectNameException e)
					{
						if (log.isWarnEnabled())log.warn("Malformed listener ObjectName for NotificationListener: "+e.getMessage(), e);
					}
				}
				else
				{
					if (log.isDebugEnabled())log.debug("No listener attribute value for tag: NotificationListener");
				}
			}
		};
		return listenerPair;
	}

}
