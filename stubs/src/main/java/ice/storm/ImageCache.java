/*
 * Stand-in for the embedded HTML browser's image cache (ice.storm.ImageCache), one per browser
 * session. Its table is handed to the Swing HTML documents as their image cache: images are
 * loaded on request and kept for the expiry time in seconds (0, the default, keeps none).
 */
package ice.storm;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.WeakHashMap;

public class ImageCache {

	private static final WeakHashMap caches = new WeakHashMap();

	private final Hashtable images = new Hashtable();
	private final Hashtable loaded = new Hashtable();
	private long expireMillis;

	public static synchronized ImageCache get(Object session) {
		ImageCache cache = (ImageCache)caches.get(session);
		if (cache == null) {
			cache = new ImageCache();
			caches.put(session, cache);
		}
		return cache;
	}

	public synchronized void setExpire(int seconds) {
		expireMillis = seconds * 1000L;
	}

	synchronized Image image(URL url) {
		String name = url.toExternalForm();
		Long when = (Long)loaded.get(name);
		if (when != null && System.currentTimeMillis() - when.longValue() < expireMillis)
			return (Image)images.get(name);
		Image image = Toolkit.getDefaultToolkit().createImage(url);
		if (expireMillis > 0) {
			images.put(name, image);
			loaded.put(name, Long.valueOf(System.currentTimeMillis()));
		}
		return image;
	}

	/** The cache as the "imageCache" property of a Swing HTML document (read through get(URL)). */
	Dictionary forDocument() {
		return new Dictionary() {
			public Object get(Object key) {
				return key instanceof URL ? image((URL)key) : null;
			}
			public Object put(Object key, Object value) {
				throw new UnsupportedOperationException();
			}
			public Object remove(Object key) {
				throw new UnsupportedOperationException();
			}
			public int size() {
				return images.size();
			}
			public boolean isEmpty() {
				return images.isEmpty();
			}
			public Enumeration keys() {
				return images.keys();
			}
			public Enumeration elements() {
				return images.elements();
			}
		};
	}
}
