package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.util.Vector;

/**
 * Scrolls the registered cash receipt stations (the customer display) to the top line posted by
 * the operator cash receipt through the scroll dispatcher.
 */
public class RemoteCashReceiptScrollEventListenerImpl implements RemoteCashReceiptScrollEventListener
{
	protected Vector stations = new Vector();

	/**
	 * Registers this listener with the factory's scroll dispatcher, which the operator station
	 * posts to.
	 */
	public RemoteCashReceiptScrollEventListenerImpl()
	{
		// Each instance registers itself, so every instance made adds another listener to the
		// dispatcher.
		FactoryTable.getGUIComponentFactory().makeCashReceiptScrollDispatcher().addRemoteScrollEventListener(this);
	}

	/**
	 * Adds a station to follow the operator receipt; a station added twice is scrolled once.
	 */
	public synchronized void addCashReceiptStation(CustomerCashReceiptStation station)
	{
		// Checked under the lock with contains, so a station added twice is scrolled only once.
		if (!stations.contains(station))
			stations.addElement(station);
	}

	public void scrollCashReceiptTo(int topLine)
	{
		Object[] list;
		synchronized (this)
		{
			// Takes a snapshot under the lock, and the stations are called outside it, so stations
			// can be added during a scroll.
			list = stations.toArray();
		}
		for (int i = 0; i < list.length; i++)
			((CustomerCashReceiptStation)list[i]).showTopLineAs(topLine);
	}
}
