package com.ibm.retail.install.wizard.action;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputFieldChoice;
import com.installshield.wizardx.panels.UserInputPanel;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This wizard action will collect a list of possible devices representing
 * each device type that can be selected by the merchant.  It is passed
 * a generic JPos file from which it parses out the device type and the
 * logical name associated with that type.
 *
 */
public class DeviceSelectionWizardAction extends WizardAction
{

	/**
	 * Target bean id
	 */
	private String targetBeanID;
	/**
	 * File to be used for parsing
	 */
	private String parseFile;
	/**
	 * Document associated with parse file
	 */
	private Document document;

	public DeviceSelectionWizardAction()
	{
		targetBeanID = "";
		parseFile = "";
	}
	public String getTargetBeanId()
	{
		return targetBeanID;
	}
	
	public void setTargetBeanId(String targetBeanId)
	{
		this.targetBeanID = targetBeanId;
	}
	public String getFileForParse()
	{
		return parseFile;
	}
	
	public void setFileForParse(String fileForParse)
	{
		this.parseFile = fileForParse;
	}

    /* (non-Javadoc)
     * @see com.installshield.wizard.WizardAction#execute(com.installshield.wizard.WizardBeanEvent)
     */
    public void execute(WizardBeanEvent event)
    {
        SortedSet scannerSet = new TreeSet();
        SortedSet msrSet = new TreeSet();
        SortedSet presenceSet = new TreeSet();

        // get handle to WizardBean
        WizardBean mywizard = getWizardTree().findWizardBean(targetBeanID);
        UserInputPanel uip = (UserInputPanel)mywizard;
        UserInputField[] uif = uip.getFields();

        // get a handle to the DocumentBuilderFactory to use during parsing
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // we don't need to validate
        factory.setValidating(false);
        // nor perform namespace type processing
        factory.setNamespaceAware(false);

        // now it get handle to generic Jpos xml file for parsing duties

        StringBuffer sb = new StringBuffer();

        try
        {
            String line = null;
            // If the file cannot be read, the error is logged and parsing goes on with whatever
            // was collected, which may be nothing.
            BufferedReader in = new BufferedReader(new FileReader(resolveString(this.parseFile)));

            // skip the first line, it is not included in the String buffer
            line = in.readLine();
            while((line = in.readLine()) != null)
            {
                // look for line with DTD on it and do not include in buffer used for parsing
                if((line.indexOf("DOCTYPE") < 0) && (line.indexOf("dtd") < 0) && (line.indexOf("DTD") < 0))
                {
                    sb.append(line);
                }
            }
        }
        catch (IOException ie)
        {
           this.logEvent(this, "err", ie.getStackTrace());
        }

        try
        {

           DocumentBuilder builder = factory.newDocumentBuilder();
           // external entities are never needed here, so resolve them to nothing
           builder.setEntityResolver(new EntityResolver()
           {
              public InputSource resolveEntity(String publicId, String systemId)
              {
                 return new InputSource(new StringReader(""));
              }
           });
           // parse contents of fileForParse
           document = builder.parse(new InputSource(new StringReader(sb.toString())));

           // get all elements of type "JposEntry"
           NodeList nl = document.getElementsByTagName("JposEntry");

           for (int i =0; i < nl.getLength(); i++)
           {
              // Every JposEntry needs a logicalName attribute, and each jpos child needs a
              // category attribute; if one is missing, getNamedItem returns null and the loop
              // throws.
              String devNam = nl.item(i).getAttributes().getNamedItem("logicalName").getNodeValue();
              NodeList cn = nl.item(i).getChildNodes();
              for (int j=0; j < cn.getLength(); j++)
              {
                 if (cn.item(j).getNodeName().equals("jpos"))
                 {
                    // grab the category attribute
            		String deviceCategory = cn.item(j).getAttributes().getNamedItem("category").getNodeValue();
            		// Matching ignores case, but the stored choice keeps the category as it is
            		// written in the file, for example "scanner:name".
            		if (deviceCategory.equalsIgnoreCase("scanner"))
            			scannerSet.add(deviceCategory + ":" + devNam);
            		if (deviceCategory.equalsIgnoreCase("msr"))
            			msrSet.add(deviceCategory + ":" + devNam);
            		if (deviceCategory.equalsIgnoreCase("MotionSensor"))
            			presenceSet.add(deviceCategory + ":" + devNam);
                 }		
              }

           }

           // The TreeSets remove duplicates and sort the choices. Each array is the same size as
           // its set, so the iterator always has a next element.
           UserInputFieldChoice[] uic2 = new UserInputFieldChoice[scannerSet.size()];
           UserInputFieldChoice[] uic4 = new UserInputFieldChoice[msrSet.size()];
           UserInputFieldChoice[] uic6 = new UserInputFieldChoice[presenceSet.size()];

           //populate the field choices and set them on the panel fields
           if (scannerSet.size() > 0)
           {
              // get an iterator to walk this set and populate the bean
              Iterator iScanner = scannerSet.iterator();
              for (int i = 0; i < uic2.length; i++)
              {
                 String next = (String)iScanner.next();
                 uic2[i] = new UserInputFieldChoice();
                 // put a label and name/value pair in the choices
                 uic2[i].setDisplayName(next);
                 uic2[i].setValue(next);
              }
              // set the Scanner devices as choices in preparation of next panel invocation
              uif[2].setChoices(uic2);
           }
           if (msrSet.size() > 0)
           {
              Iterator iMSR = msrSet.iterator();
              for (int j = 0; j < uic4.length; j++)
              {
                 String next = (String)iMSR.next();
                 uic4[j] = new UserInputFieldChoice();
                 // put a label and name/value pair in the choices
                 uic4[j].setDisplayName(next);
                 uic4[j].setValue(next);
              }
              // set the MSR devices as choices in preparation of next panel invocation
              uif[4].setChoices(uic4);
           }
           if (presenceSet.size() > 0)
           {
              Iterator iPresence = presenceSet.iterator();
              for (int k = 0; k < uic6.length; k++)
              {
                 String next = (String)iPresence.next();
                 uic6[k] = new UserInputFieldChoice();
                 // put a label and name/value pair in the choices
                 uic6[k].setDisplayName(next);
                 uic6[k].setValue(next);
              }
              // set the MotionSensor devices as choices in preparation of next panel invocation
              uif[6].setChoices(uic6);
           }
        }
        catch (SAXException sxe)
        {
           // Error generated during parsing
           Exception  x = sxe;
           // A SAXException that wraps another exception logs the wrapped exception's stack trace
           // instead of its own.
           if (sxe.getException() != null)
              x = sxe.getException();
           logEvent(this, "err", x.getStackTrace());

        }
        catch (ParserConfigurationException pce)
        {
           // Parser with specified options can't be built
           logEvent(this, "err", pce.getStackTrace());

        }
        catch (IOException ioe)
        {
           // I/O error
           logEvent(this, "err", ioe.getStackTrace());

        }

    }
}
