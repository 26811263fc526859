package examples.service.scheme.mqe;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.net.service.Service;
import com.ibm.retail.di.net.service.ServiceURI;
import com.ibm.retail.di.net.service.scheme.ServiceHandler;

import examples.service.mqe.MqeQueueToFileService;

/**
This handler service implements the MQe class to
be run as a MQe Service.

@see examples.service.mqe.MqeQueueToFileService
*/
public class Handler
extends ServiceHandler
{
	// Class implementation
	static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

	/**
	 * Every URI handled by this scheme yields a new service instance. The URI itself is not
	 * consulted, so all URIs map to the same service type.
	 */
	public Service createService(ServiceURI sUri)
	throws RetailException
	{
		return new MqeQueueToFileService();
	}
}
