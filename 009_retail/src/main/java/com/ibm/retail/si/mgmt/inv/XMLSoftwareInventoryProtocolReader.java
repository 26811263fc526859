/*
 * Turns an XML software inventory message into an XMLSoftwareInventoryProtocol object by
 * registering one XMLTagPath handler per element path under the root element, each an anonymous
 * class that writes into this reader's fields. The root handler's pre-processing hook starts a
 * fresh message and clears all per-message state. The child handlers fill a lazily created
 * SoftwareInventoryInfo from element text, and the root's post-processing hook attaches that info
 * to the message. Component elements are staged through separate name, path and size fields that
 * the MgmtSftComponent handler combines into one object and appends to a list, which the
 * MgmtSftComponents handler then copies into an array on the info. Empty or unparsable text raises
 * no error in these handlers; each one substitutes a fixed default instead.
 */
package com.ibm.retail.si.mgmt.inv;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.swdist.MgmtSftComponent;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;
import com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath;

import java.io.CharArrayWriter;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

/**
 * Reads Inventory Protocol messages from an XML stream.
 */
public class XMLSoftwareInventoryProtocolReader extends SaxReader {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	// stores the parsed input.
	private XMLSoftwareInventoryProtocol message = null;
	// temporary objects used during parsing
	private SoftwareInventoryInfo info = null;
	/**
	 * Holds the most recently built component; it is reassigned for each accepted MgmtSftComponent
	 * and is not read back by the other handlers.
	 */
	private MgmtSftComponent component = null;
	/**
	 * Staging values for the current MgmtSftComponent element, written by the FilePath, FileName
	 * and Size handlers and consumed and reset by the component handler's post-processing.
	 */
	private String componentPathName = null;
	private String componentFileName = null;
	private long componentSize = 0;
	/**
	 * Collects accepted components for the current message as a raw list of MgmtSftComponent,
	 * copied into an array when a MgmtSftComponents element ends.
	 */
	private ArrayList componentsArray = null;

	// logger
	private static Log log = LogFactory
			.getLog(XMLSoftwareInventoryProtocolReader.class);

	/**
	 * The callbacks will populate this object.
	 */
	public Object getTargetObject() {
		// Returns null until the root handler's pre-processing hook has run, and afterwards the
		// message of the most recent root element.
		return message;
	}

	/**
	 * Builds the handler tree: each path is relative to the root element and names one element
	 * whose handler fires during parsing; child elements not listed here have no handler
	 * registered in this tree.
	 */
	public XMLTagPath makeXMLContentLinks() {
		XMLTagPath messageTag = new XMLTagPath() {
			public void doParentToChildTransitionPreProcessing() {
				if (log.isTraceEnabled())
					log.trace("Create new message.");
				// A new message is created for each root element. The info and component fields
				// are cleared here.
				message = new XMLSoftwareInventoryProtocol();
				// Clearing the staged fields keeps values from a previous message, such as a
				// half-filled component, from leaking into the new one when the reader parses more
				// than one root element.
				info = null;
				component = null;
				componentPathName = null;
				componentFileName = null;
				componentSize = 0;
				componentsArray = null;
			}

			public void doChildToParentTransitionPostProcessing() {
				if (log.isTraceEnabled())
					log
							.trace("Post processing set SoftwareInventoryInfo to message.");

				// info stays null when the message has no child element that creates it, so the
				// message is left without info rather than given an empty one.
				if (info != null)
					message.setInfo(info);
				else if (log.isTraceEnabled())
					log
							.trace("Post processing: SoftwareInventoryInfo not added (NULL)");
			}
		};

		if (log.isTraceEnabled())
			log.trace("Adding TagPaths to root tag.");

		// The SoftwareInventoryInfo handler reads only the version attribute and never creates
		// info; the child handlers create info on first use.
		messageTag.addTagPath("SoftwareInventoryInfo", getRootTagPath());

		messageTag.addTagPath("SoftwareInventoryInfo/InstalledPath",
				getInstalledPathTagPath());

		messageTag.addTagPath("SoftwareInventoryInfo/PackageSize",
				getPackageSizeTagPath());

		// The MgmtSftComponents and MgmtSftComponent paths carry start and end hooks, while the
		// component's FileName, FilePath and Size paths only stage text into fields that the
		// MgmtSftComponent end hook consumes.
		messageTag.addTagPath("SoftwareInventoryInfo/MgmtSftComponents",
				getComponentsTagPath());

		messageTag.addTagPath(
				"SoftwareInventoryInfo/MgmtSftComponents/MgmtSftComponent",
				getComponentTagPath());

		messageTag
				.addTagPath(
						"SoftwareInventoryInfo/MgmtSftComponents/MgmtSftComponent/FileName",
						getComponentFileNameTagPath());

		messageTag
				.addTagPath(
						"SoftwareInventoryInfo/MgmtSftComponents/MgmtSftComponent/FilePath",
						getComponentFilePathTagPath());

		messageTag.addTagPath(
				"SoftwareInventoryInfo/MgmtSftComponents/MgmtSftComponent/Size",
				getComponentSizeTagPath());

		messageTag.addTagPath("SoftwareInventoryInfo/Manufacturer",
				getManufacturerTagPath());

		messageTag.addTagPath("SoftwareInventoryInfo/ProductName",
				getProductNameTagPath());

		messageTag.addTagPath("SoftwareInventoryInfo/Description",
				getDescriptionTagPath());

		messageTag.addTagPath("SoftwareInventoryInfo/Version",
				getVersionTagPath());

		messageTag.addTagPath("SoftwareInventoryInfo/MajorVersion",
				getMajorVersionTagPath());

		messageTag.addTagPath("SoftwareInventoryInfo/MinorVersion",
				getMinorVersionTagPath());

		messageTag.addTagPath("SoftwareInventoryInfo/FixLevel",
				getFixLevelTagPath());

		messageTag.addTagPath("SoftwareInventoryInfo/BuildNumber",
				getBuildNumberTagPath());

		messageTag.addTagPath("SoftwareInventoryInfo/SerialNumber",
				getSerialNumberTagPath());

		messageTag.addTagPath("SoftwareInventoryInfo/InstallationDate",
				getInstallationDateTagPath());

		messageTag.addTagPath("SoftwareInventoryInfo/CurrentState",
				getCurrentStateTagPath());

		if (log.isTraceEnabled())
			log.trace("Done adding TagPaths to root tag.");

		return messageTag;
	}

	/**
	 * Handles the root element's own attributes; it overrides only getElementAttributes, so it
	 * touches nothing but the message's version.
	 */
	private XMLTagPath getRootTagPath() {
		XMLTagPath root = new XMLTagPath() {
			public void getElementAttributes(String nameSpaceURI,
					String localName, String qName, Attributes attrib) {
				if (log.isDebugEnabled())
					log.debug("Processing SoftwareInventoryInfo attributes.");

				// A missing attribute and a non-integer one both end in the protocol default, so
				// once this handler runs the message has a version; for example version="abc"
				// fails parseInt and falls back to PROTOCOL_VERSION_DEFAULT.
				String versionStr = attrib.getValue("version");

				if (versionStr != null) {
					if (log.isDebugEnabled())
						log
								.debug("  Read SoftwareInventoryInfo version attribute, value: "
										+ versionStr);

					try {
						message.setVersion(Integer.parseInt(versionStr));
					} catch (NumberFormatException nfx) {
						if (log.isDebugEnabled()) {
							log.debug("  SoftwareInventory version error "
									+ nfx.getMessage());
							log.debug("  using default value: 100");
						}
						message.setVersion(XMLSoftwareInventoryProtocol.PROTOCOL_VERSION_DEFAULT);
					}
				} else {
					if (log.isDebugEnabled())
						log
								.debug("  SoftwareInventoryInfo version attribute is null, use default value: 100");
					message.setVersion(XMLSoftwareInventoryProtocol.PROTOCOL_VERSION_DEFAULT);
				}
			}
		};

		return root;
	}

	private XMLTagPath getInstalledPathTagPath() {
		XMLTagPath installedPath = new XMLTagPath() {
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				// Every info-writing handler creates info on demand, so whichever child element
				// comes first creates it and later ones reuse it within the same message.
				if (info == null)
					info = new SoftwareInventoryInfo();
				String value = elemContents.toString();
				if (log.isDebugEnabled())
					log.debug("Processing InstalledPath tag, value: " + value);

				info.setInstalledPath(value);
			}
		};

		return installedPath;
	}

	private XMLTagPath getPackageSizeTagPath() {
		XMLTagPath packageSize = new XMLTagPath() {
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				if (info == null)
					info = new SoftwareInventoryInfo();

				String value = elemContents.toString();
				if (log.isDebugEnabled())
					log.debug("Processing PackageSize tag, value: " + value);

				// Empty text and unparsable text both give 0; parseLong does not trim, so " 2048"
				// or "2KB" gives 0 while "2048" gives 2048.
				if (value.length() == 0)
					info.setPackageSize(0);
				else {
					try {
						info.setPackageSize(Long.parseLong(value));
					} catch (NumberFormatException nfe) {
						if (log.isDebugEnabled())
							log.debug("Invalid PackageSize string: " + value
									+ ", defaulting to 0");
						info.setPackageSize(0);
					}
				}
			}
		};

		return packageSize;
	}

	private XMLTagPath getComponentsTagPath() {
		XMLTagPath components = new XMLTagPath() {
			public void doParentToChildTransitionPreProcessing() {
				// Creates the list only if absent, so it is shared by every MgmtSftComponent
				// inside and is cleared only by the root handler.
				if (componentsArray == null)
					componentsArray = new ArrayList();
			}

			public void doChildToParentTransitionPostProcessing() {
				if (info == null)
					info = new SoftwareInventoryInfo();
				// Falls back to an empty array when no list exists, so info gets a non-null
				// components array whenever a MgmtSftComponents element ends.
				if (componentsArray == null) {
					if (log.isTraceEnabled())
						log.trace("Creating new components array (1st time only) ...");
					MgmtSftComponent[] comps = new MgmtSftComponent[0];
					info.setComponents(comps);
				} else {
					if (log.isTraceEnabled())
						log.trace("Modifying components array...");
					// Copies the list into a typed array in list order; with three accepted
					// components the array has length 3. A second MgmtSftComponents element in the
					// same message keeps adding to the same list, so its array also holds the
					// earlier components.
					MgmtSftComponent[] comps = new MgmtSftComponent[componentsArray
							.size()];
					componentsArray.toArray(comps);
					info.setComponents(comps);
				}
			}
		};

		return components;
	}

	private XMLTagPath getComponentTagPath() {
		XMLTagPath data = new XMLTagPath() {
			public void doParentToChildTransitionPreProcessing() {
				// Covers a MgmtSftComponent reached without the list existing, so the add in the
				// end hook has a list to append to.
				if (componentsArray == null)
					componentsArray = new ArrayList();
			}

			public void doChildToParentTransitionPostProcessing() {
				// only complete components (name, path and non-zero size) are kept
				if (componentFileName != null && componentPathName != null
						&& componentSize != 0) {
					// A size of 0, whether from empty or invalid Size text, drops the component,
					// while a negative size passes the check. FileName and FilePath are non-null
					// here whenever their elements appeared, even empty, since those handlers
					// store a placeholder.
					component = new MgmtSftComponent(componentFileName,
							componentPathName, componentSize);
					if (log.isTraceEnabled())
						log.trace("Adding MgmtSftComponent "
								+ component.toString());
					componentsArray.add(component);
					// Resetting the staged values after a successful add keeps the next
					// MgmtSftComponent from inheriting this one's name, path or size.
					componentFileName = null;
					componentPathName = null;
					componentSize = 0;
				}
			}
		};

		return data;
	}

	private XMLTagPath getComponentFileNameTagPath() {
		XMLTagPath componentFileNameTag = new XMLTagPath() {
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				String value = elemContents.toString();
				if (log.isTraceEnabled())
					log.trace("Processing FileName tag, value: " + value);

				// Empty text becomes a placeholder string rather than staying null, so a component
				// with an empty FileName can still pass the completeness check.
				componentFileName = (value.length() == 0) ? "Not specified"
						: value;
			}
		};

		return componentFileNameTag;
	}

	private XMLTagPath getComponentFilePathTagPath() {
		XMLTagPath componentFilePathTag = new XMLTagPath() {
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				String value = elemContents.toString();
				if (log.isTraceEnabled())
					log.trace("Processing PathName tag, value: " + value);

				// Same placeholder rule as FileName; the component handler only checks for null,
				// so an empty FilePath still counts as present.
				componentPathName = (value.length() == 0) ? "Not specified"
						: value;
			}
		};

		return componentFilePathTag;
	}

	private XMLTagPath getComponentSizeTagPath() {
		XMLTagPath componentSizeTag = new XMLTagPath() {
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				String value = elemContents.toString();
				if (log.isTraceEnabled())
					log.trace("Processing Size tag, value: " + value);

				// Size 0 here means the component will be dropped: for example "12x" throws
				// NumberFormatException, sets 0, and the completeness check then rejects it.
				if (value.length() == 0)
					componentSize = 0;
				else {
					try {
						componentSize = Long.parseLong(value);
					} catch (NumberFormatException nfe) {
						if (log.isDebugEnabled())
							log.debug("Invalid Size string: " + value
									+ ", defaulting to 0");
						componentSize = 0;
					}
				}
			}
		};

		return componentSizeTag;
	}

	private XMLTagPath getManufacturerTagPath() {
		XMLTagPath manufacturer = new XMLTagPath() {
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				if (info == null)
					info = new SoftwareInventoryInfo();

				String value = elemContents.toString();
				if (log.isTraceEnabled())
					log.trace("Processing Manufacturer tag, value: " + value);

				// Empty Manufacturer text is stored as a fixed placeholder name rather than an
				// empty string; the same substitution repeats for ProductName, Description,
				// Version, FixLevel, BuildNumber and SerialNumber with their own placeholder
				// texts.
				if (value.length() == 0)
					info.setManufacturer("DEFAULT_MANUFACTURER");
				else
					info.setManufacturer(value);
			}
		};

		return manufacturer;
	}

	private XMLTagPath getProductNameTagPath() {
		XMLTagPath productName = new XMLTagPath() {
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				if (info == null)
					info = new SoftwareInventoryInfo();

				String value = elemContents.toString();
				if (log.isTraceEnabled())
					log.trace("Processing ProductName tag, value: " + value);

				if (value.length() == 0)
					info.setProductName("DEFAULT_PRODUCT_NAME");
				else
					info.setProductName(value);
			}
		};

		return productName;
	}

	private XMLTagPath getDescriptionTagPath() {
		XMLTagPath description = new XMLTagPath() {
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				if (info == null)
					info = new SoftwareInventoryInfo();

				String value = elemContents.toString();
				if (log.isTraceEnabled())
					log.trace("Processing Description tag, value: " + value);

				if (value.length() == 0)
					info.setDescription("No description specified");
				else
					info.setDescription(value);
			}
		};

		return description;
	}

	private XMLTagPath getVersionTagPath() {
		XMLTagPath version = new XMLTagPath() {
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				if (info == null)
					info = new SoftwareInventoryInfo();

				String value = elemContents.toString();
				if (log.isTraceEnabled())
					log.trace("Processing Version tag, value: " + value);

				// This Version is the free-form text element, stored as a string, distinct from
				// the version attribute on the root element that sets the message's integer
				// protocol version.
				if (value.length() == 0)
					info.setVersion("No version specified");
				else
					info.setVersion(value);
			}
		};

		return version;
	}

	private XMLTagPath getMajorVersionTagPath() {
		XMLTagPath majorVersion = new XMLTagPath() {
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				if (info == null)
					info = new SoftwareInventoryInfo();

				String value = elemContents.toString();
				if (log.isTraceEnabled())
					log.trace("Processing MajorVersion tag, value: " + value);

				// Empty and invalid text both give 0; values beyond the int range such as
				// "3000000000" also fail parseInt and become 0.
				if (value.length() == 0)
					info.setMajorVersion(0);
				else {
					try {
						info.setMajorVersion(Integer.parseInt(value));
					} catch (NumberFormatException nfe) {
						if (log.isDebugEnabled())
							log.debug("Invalid MajorVersion string: " + value
									+ ", defaulting to 0");

						info.setMajorVersion(0);
					}
				}
			}
		};

		return majorVersion;
	}

	private XMLTagPath getMinorVersionTagPath() {
		XMLTagPath minorVersion = new XMLTagPath() {
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				if (info == null)
					info = new SoftwareInventoryInfo();

				String value = elemContents.toString();
				if (log.isTraceEnabled())
					log.trace("Processing MinorVersion tag, value: " + value);

				// Same rule as MajorVersion: "7" gives 7, while "7.1" or " 7" gives 0.
				if (value.length() == 0)
					info.setMinorVersion(0);
				else {
					try {
						info.setMinorVersion(Integer.parseInt(value));
					} catch (NumberFormatException nfe) {
						if (log.isDebugEnabled())
							log.debug("Invalid MinorVersion string: " + value
									+ ", defaulting to 0");

						info.setMinorVersion(0);
					}
				}
			}
		};

		return minorVersion;
	}

	private XMLTagPath getFixLevelTagPath() {
		XMLTagPath fixLevel = new XMLTagPath() {
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				if (info == null)
					info = new SoftwareInventoryInfo();

				String value = elemContents.toString();
				if (log.isTraceEnabled())
					log.trace("Processing FixLevel tag, value: " + value);

				if (value.length() == 0)
					info.setFixLevel("No Fix Level Specified");
				else
					info.setFixLevel(value);
			}
		};

		return fixLevel;
	}

	private XMLTagPath getBuildNumberTagPath() {
		XMLTagPath buildNumber = new XMLTagPath() {
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				if (info == null)
					info = new SoftwareInventoryInfo();

				String value = elemContents.toString();
				if (log.isTraceEnabled())
					log.trace("Processing BuildNumber tag, value: " + value);

				if (value.length() == 0)
					info.setBuildNumber("No BuildNumer Specified");
				else
					info.setBuildNumber(value);
			}
		};

		return buildNumber;
	}

	private XMLTagPath getSerialNumberTagPath() {
		XMLTagPath serialNumber = new XMLTagPath() {
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				if (info == null)
					info = new SoftwareInventoryInfo();

				String value = elemContents.toString();
				if (log.isTraceEnabled())
					log.trace("Processing SerialNumber tag, value: " + value);

				if (value.length() == 0)
					info.setSerialNumber("No SerialNumber Specified");
				else
					info.setSerialNumber(value);
			}
		};

		return serialNumber;
	}

	private XMLTagPath getInstallationDateTagPath() {
		XMLTagPath installationDate = new XMLTagPath() {
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				if (info == null)
					info = new SoftwareInventoryInfo();

				String value = elemContents.toString();
				if (log.isTraceEnabled())
					log
							.trace("XMLSoftwareInventoryProtocolReader.getElementData() Processing InstallationDate tag, value: "
									+ value);

				if (value.length() == 0)
					info.setInstallationDate(new java.util.Date());
				else {
					// The text is read as milliseconds since the epoch: "0" gives the epoch
					// instant and "1000" one second after it; empty or non-numeric text yields the
					// time of parsing instead, so the stored date then depends on when the message
					// is read.
					long dateVal = 0L;

					try {
						dateVal = Long.parseLong(value);

						info.setInstallationDate(new Date(dateVal));
					} catch (NumberFormatException nfe) {
						if (log.isDebugEnabled())
							log.debug("Invalid installation date: " + value
									+ ", defaulting to current date");

						info.setInstallationDate(new java.util.Date());
					}
				}
			}
		};

		return installationDate;
	}

	private XMLTagPath getCurrentStateTagPath() {
		XMLTagPath currentState = new XMLTagPath() {
			public void getElementData(String nameSpaceURI, String localName,
					String qName, CharArrayWriter elemContents) {
				if (info == null)
					info = new SoftwareInventoryInfo();

				String value = elemContents.toString();
				if (log.isTraceEnabled())
					log.trace("Processing CurrentState tag, value: " + value);

				// Empty or non-numeric state falls back to DEFAULT_CURRENT_STATE; any integer that
				// parses is passed to the setter as is, so "-5" reaches it as -5.
				if (value.length() == 0)
					info.setCurrentState(SoftwareInventoryInfo.DEFAULT_CURRENT_STATE);
				else {
					try {
						info.setCurrentState(Integer.parseInt(value));
					} catch (NumberFormatException nfe) {
						if (log.isDebugEnabled())
							log.debug("Invalid CurrentState string: " + value
									+ ", defaulting to 0");

						info.setCurrentState(SoftwareInventoryInfo.DEFAULT_CURRENT_STATE);
					}
				}
			}
		};

		return currentState;
	}

}
