/*
 * Stand-in for the embedded HTML browser's history (ice.storm.HistoryManager): the locations
 * each viewport has shown, and going back and forward through them.
 */
package ice.storm;

import java.util.Hashtable;
import java.util.Vector;

public class HistoryManager {

	private final StormBase base;
	private final Hashtable lists = new Hashtable();
	private final Hashtable positions = new Hashtable();

	HistoryManager(StormBase base) {
		this.base = base;
	}

	synchronized void visited(String viewportId, String location) {
		Vector list = list(viewportId);
		int pos = position(viewportId);
		list.setSize(pos + 1);
		list.addElement(location);
		positions.put(viewportId, Integer.valueOf(pos + 1));
	}

	synchronized void forget(String viewportId) {
		lists.remove(viewportId);
		positions.remove(viewportId);
	}

	public synchronized String getCurrentLocation(String viewportId) {
		int pos = position(viewportId);
		return pos < 0 ? null : (String)list(viewportId).elementAt(pos);
	}

	public synchronized boolean canGoBack(String viewportId) {
		return position(viewportId) > 0;
	}

	public synchronized boolean canGoForward(String viewportId) {
		return position(viewportId) < list(viewportId).size() - 1;
	}

	public void goBack(String viewportId) {
		go(viewportId, -1);
	}

	public void goForward(String viewportId) {
		go(viewportId, 1);
	}

	private void go(String viewportId, int step) {
		String location;
		synchronized (this) {
			int pos = position(viewportId) + step;
			if (pos < 0 || pos >= list(viewportId).size())
				return;
			positions.put(viewportId, Integer.valueOf(pos));
			location = (String)list(viewportId).elementAt(pos);
		}
		base.load(location, viewportId, false);
	}

	private Vector list(String viewportId) {
		Vector list = (Vector)lists.get(viewportId);
		if (list == null) {
			list = new Vector();
			lists.put(viewportId, list);
		}
		return list;
	}

	private int position(String viewportId) {
		Integer pos = (Integer)positions.get(viewportId);
		return pos == null ? -1 : pos.intValue();
	}
}
