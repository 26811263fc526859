/*
 * Holds one number that RMI clients can read or overwrite as any primitive numeric type. Each
 * setter stores the value twice, as a long and as a double, under the object's lock. Each getter
 * reads one of the two copies under the same lock, so a reader never sees a half-written pair.
 * Integral getters narrow the long, and floating getters use the double.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class
RemoteMutableNumberImpl
extends UnicastRemoteObject
implements RemoteMutableNumber
{
public final static String COPYRIGHT =
 "\n\nLicensed Materials - Property of Example Corp\n5639-P49 \n(C) Copyright Example Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

public
RemoteMutableNumberImpl()
throws RemoteException
{
	// Exports the object on an anonymous port (0) with the package's client and server socket
	// factories.
	super(0, new RMIClientSocketFactoryImpl(), new RMIServerSocketFactoryImpl());
}

public
RemoteMutableNumberImpl(byte n)
throws RemoteException
{
	setValue(n);
}

public
RemoteMutableNumberImpl(double n)
throws RemoteException
{
	setValue(n);
}

public
RemoteMutableNumberImpl(float n)
throws RemoteException
{
	setValue(n);
}

public
RemoteMutableNumberImpl(int n)
throws RemoteException
{
	setValue(n);
}

public
RemoteMutableNumberImpl(long n)
throws RemoteException
{
	setValue(n);
}

public byte
byteValue()
throws RemoteException
{
	synchronized (this)
	{
		// Narrowing keeps only the low 8 bits of the stored long, so a stored 300 reads back as
		// 44.
		return((byte)integralValue);
	}
}

public double
doubleValue()
throws RemoteException
{
	synchronized (this)
	{
		return(floatingPointValue);
	}
}

public float
floatValue()
throws RemoteException
{
	synchronized (this)
	{
		return((float)floatingPointValue);
	}
}

public int
intValue()
throws RemoteException
{
	synchronized (this)
	{
		return((int)integralValue);
	}
}

public long
longValue()
throws RemoteException
{
	synchronized (this)
	{
		return(integralValue);
	}
}

public
RemoteMutableNumberImpl(short n)
throws RemoteException
{
	setValue(n);
}

public short
shortValue()
throws RemoteException
{
	synchronized (this)
	{
		return((short)integralValue);
	}
}

public void
setValue(byte n)
throws RemoteException
{
	synchronized (this)
	{
		integralValue		= (long)n;
		floatingPointValue	= (double)n;
	}
}

public void
setValue(double n)
throws RemoteException
{
	synchronized (this)
	{
		// The long copy truncates toward zero: setValue(2.9) gives longValue() 2 and doubleValue()
		// 2.9. NaN becomes 0, and values beyond the long range clamp to Long.MAX_VALUE or
		// Long.MIN_VALUE.
		integralValue		= (long)n;
		floatingPointValue	= n;
	}
}

public void
setValue(float n)
throws RemoteException
{
	synchronized (this)
	{
		integralValue		= (long)n;
		floatingPointValue	= (double)n;
	}
}

public void
setValue(int n)
throws RemoteException
{
	synchronized (this)
	{
		integralValue		= (long)n;
		floatingPointValue	= (double)n;
	}
}

public void
setValue(long n)
throws RemoteException
{
	synchronized (this)
	{
		integralValue		= n;
		// Longs above 2^53 can lose low digits in the double copy, so doubleValue() may differ
		// from longValue().
		floatingPointValue	= (double)n;
	}
}

public void
setValue(short n)
throws RemoteException
{
	synchronized (this)
	{
		integralValue		= (long)n;
		floatingPointValue	= (double)n;
	}
}

/**
 * Both copies are written together only inside the synchronized setters, and a new object reads as
 * 0 through every getter.
 */
private long		integralValue		= 0;
private double		floatingPointValue	= 0;
}
