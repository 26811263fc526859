/*
 * Declares an empty package-private class whose only member is a no-argument constructor.
 */
package com.ibm.retail.AEF.io;

class Logger$1
{
	Logger$1()
	{
	}
}
