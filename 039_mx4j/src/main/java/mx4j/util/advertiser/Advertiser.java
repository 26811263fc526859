package mx4j.util.advertiser;

import com.ibm.retail.si.mgmt.Version;

/**
 * Advertise JMX Connectors to clients
 */
public interface Advertiser {
	/**
	 * Each implementation inherits this constant as a field, together with the name accessors
	 * below.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Advertises the URL
     *
     * @throws AdvertiserException when the URL cannot be advertised
     */
    public void advertise() throws AdvertiserException;

    /**
     * Unadvertises the URL
     *
     * @throws AdvertiserException when the URL cannot be unadvertised
     */
    public void unadvertise() throws AdvertiserException;

    /**
     * Accessors for the advertiser's name.
     */
    public String getName();

    public void setName(String name);
}
