/*
 * Stand-in for the embedded HTML browser engine (ice.storm.StormBase). Each named viewport is a
 * Swing JEditorPane put into the container the ViewportCallback gives; pages are fetched on a
 * loader thread (POST data included) and shown by the Swing HTML kit. Listeners hear the loading
 * steps as property changes of the viewport on the event thread: contentLoading (request, connect,
 * begin, end, stop, error), contentLoadingProgress ("bytes loaded total"), location, title,
 * statusLine, outstandingImages and pilotLoading. Links and form submissions load in the same
 * viewport. No page scripts run.
 */
package ice.storm;

import ice.pilots.html4.ThePilot;

import java.awt.BorderLayout;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.html.FormSubmitEvent;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class StormBase {

	private final Hashtable viewports = new Hashtable();
	private final Vector listeners = new Vector();
	private final HistoryManager history = new HistoryManager(this);
	private ViewportCallback viewportCallback;
	private ScripterCallback scripterCallback;
	private String toolkitName = "swing";

	/**
	 * The toolkit name is stored but never read in this stub, so every viewport renders through a
	 * Swing JEditorPane whatever name is set; the browser library uses this setting to choose its
	 * component toolkit.
	 */
	public void setComponentToolkitName(String name) {
		toolkitName = name;
	}

	public void setViewportCallback(ViewportCallback callback) {
		viewportCallback = callback;
		callback.init(this);
	}

	public void setScripterCallback(ScripterCallback callback) {
		scripterCallback = callback;
	}

	/** The browser session the viewports of this base share (for ImageCache.get). */
	public Object getSession() {
		return this;
	}

	public HistoryManager getHistoryManager() {
		return history;
	}

	/** viewportId null: the listener hears all viewports. */
	public void addPropertyChangeListener(PropertyChangeListener l, String viewportId) {
		listeners.addElement(new Object[] { l, viewportId });
	}

	public void renderContent(String location, String contentType, String viewportId) {
		ContentLoader loader;
		try {
			loader = new ContentLoader(new URL(location), contentType);
		} catch (MalformedURLException e) {
			Viewport vp = viewport(viewportId);
			ContentLoader failed = new ContentLoader(null, contentType);
			failed.setException(e);
			fire(vp, "contentLoading", failed, "error");
			return;
		}
		start(loader, viewportId, true);
	}

	public void renderContent(ContentLoader loader, String viewportId) {
		start(loader, viewportId, true);
	}

	public void stopLoading(String viewportId) {
		Viewport vp = (Viewport)viewports.get(viewportId);
		if (vp != null && vp.current != null) {
			vp.current.stopped = true;
			vp.current = null;
			fire(vp, "contentLoading", null, "stop");
		}
	}

	public void closeViewport(String viewportId) {
		final Viewport vp = (Viewport)viewports.remove(viewportId);
		if (vp == null)
			return;
		if (vp.current != null)
			vp.current.stopped = true;
		history.forget(viewportId);
		onEventThread(new Runnable() {
			public void run() {
				if (vp.topLevelContainer != null)
					vp.topLevelContainer.remove(vp.scroller);
				if (viewportCallback != null)
					viewportCallback.disposeTopLevelContainer(vp);
			}
		});
	}

	void load(String location, String viewportId, boolean addToHistory) {
		try {
			start(new ContentLoader(new URL(location), null), viewportId, addToHistory);
		} catch (MalformedURLException e) {
			ContentLoader failed = new ContentLoader(null, null);
			failed.setException(e);
			fire(viewport(viewportId), "contentLoading", failed, "error");
		}
	}

	private void start(final ContentLoader loader, final String viewportId, final boolean addToHistory) {
		final Viewport vp = viewport(viewportId);
		if (vp.current != null)
			vp.current.stopped = true;
		vp.current = loader;
		Thread t = new Thread("StormBase loader " + viewportId) {
			public void run() {
				fetch(vp, loader, addToHistory);
			}
		};
		t.setDaemon(true);
		t.start();
	}

	private void fetch(final Viewport vp, final ContentLoader loader, boolean addToHistory) {
		fire(vp, "contentLoading", loader, "request");
		try {
			fire(vp, "contentLoading", null, "connect");
			URLConnection c = loader.open();
			String type = loader.contentType != null ? loader.contentType : c.getContentType();
			final URL url = c.getURL();
			InputStream in = c.getInputStream();
			if (loader.stopped) {
				in.close();
				return;
			}
			if (addToHistory)
				history.visited(vp.getId(), url.toExternalForm());
			fire(vp, "contentLoading", null, "begin");
			int total = c.getContentLength();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				if (loader.stopped) {
					in.close();
					return;
				}
				bytes.write(buf, 0, n);
				fire(vp, "contentLoadingProgress", null,
					"loading " + bytes.size() + " " + (total > 0 ? total : bytes.size()));
			}
			in.close();
			show(vp, loader, url, type, bytes.toByteArray());
		} catch (Exception e) {
			loader.setException(e);
			if (!loader.stopped)
				fire(vp, "contentLoading", loader, "error");
		}
	}

	private void show(final Viewport vp, final ContentLoader loader, final URL url, String type,
			byte[] data) throws Exception {
		String mime = "text/plain";
		Charset charset = Charset.forName("ISO-8859-1");
		if (type != null) {
			String[] parts = type.split(";");
			mime = parts[0].trim().toLowerCase();
			for (int i = 1; i < parts.length; i++) {
				String p = parts[i].trim();
				if (p.toLowerCase().startsWith("charset="))
					charset = Charset.forName(p.substring(8).replace("\"", ""));
			}
		}
		final EditorKit kit;
		if (mime.equals("text/html")) {
			HTMLEditorKit html = new HTMLEditorKit();
			html.setAutoFormSubmission(false);
			kit = html;
		} else {
			kit = JEditorPane.createEditorKitForContentType(mime.equals("text/rtf") ? mime : "text/plain");
		}
		final Document doc = kit.createDefaultDocument();
		doc.putProperty(Document.StreamDescriptionProperty, url);
		if (doc instanceof HTMLDocument) {
			((HTMLDocument)doc).setBase(url);
			doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
			doc.putProperty("imageCache", ImageCache.get(getSession()).forDocument());
		}
		Reader reader = new InputStreamReader(new java.io.ByteArrayInputStream(data), charset);
		kit.read(reader, doc, 0);
		if (loader.stopped)
			return;
		onEventThread(new Runnable() {
			public void run() {
				vp.editor.setEditorKit(kit);
				vp.editor.setDocument(doc);
				vp.editor.setCaretPosition(0);
				if (doc instanceof HTMLDocument) {
					if (!(vp.pilot instanceof ThePilot))
						vp.pilot = new ThePilot(vp.editor);
				} else if (vp.pilot == null || vp.pilot instanceof ThePilot) {
					vp.pilot = new Pilot(vp.editor);
				}
				vp.pilot.contentLoaded(doc);
				vp.current = null;
			}
		});
		Object title = doc.getProperty(Document.TitleProperty);
		fire(vp, "location", null, url.toExternalForm());
		fire(vp, "title", null, title == null ? "" : title.toString());
		fire(vp, "contentLoading", null, "end");
		fire(vp, "pilotLoading", null, "end");
		fire(vp, "outstandingImages", null, "0");
		onEventThread(new Runnable() {
			public void run() {
				if (viewportCallback != null)
					viewportCallback.processViewportMessage(vp, "pilotLoading", null, "end");
			}
		});
	}

	private synchronized Viewport viewport(String viewportId) {
		Viewport vp = (Viewport)viewports.get(viewportId);
		if (vp != null)
			return vp;
		final Viewport created = new Viewport(viewportId);
		viewports.put(viewportId, created);
		created.editor.addHyperlinkListener(e -> followLink(created, e));
		onEventThread(new Runnable() {
			public void run() {
				Container top = viewportCallback != null
					? viewportCallback.createTopLevelContainer(created) : new JPanel();
				created.topLevelContainer = top;
				top.setLayout(new BorderLayout());
				top.add(created.scroller, BorderLayout.CENTER);
				top.validate();
			}
		});
		return created;
	}

	private void followLink(Viewport vp, HyperlinkEvent e) {
		if (e.getEventType() == HyperlinkEvent.EventType.ENTERED) {
			fire(vp, "statusLine", null, e.getURL() == null ? e.getDescription() : e.getURL().toExternalForm());
		} else if (e.getEventType() == HyperlinkEvent.EventType.EXITED) {
			fire(vp, "statusLine", null, "");
		} else if (e instanceof FormSubmitEvent) {
			FormSubmitEvent f = (FormSubmitEvent)e;
			try {
				if (f.getMethod() == FormSubmitEvent.MethodType.POST) {
					ContentLoader loader = new ContentLoader(f.getURL(), null);
					loader.setPostData("application/x-www-form-urlencoded", f.getData().getBytes("ISO-8859-1"));
					start(loader, vp.getId(), true);
				} else {
					String u = f.getURL().toExternalForm();
					int q = u.indexOf('?');
					load((q < 0 ? u : u.substring(0, q)) + "?" + f.getData(), vp.getId(), true);
				}
			} catch (java.io.UnsupportedEncodingException ex) {
				throw new IllegalStateException(ex);
			}
		} else if (e.getURL() != null) {
			load(e.getURL().toExternalForm(), vp.getId(), true);
		}
	}

	private void fire(final Viewport vp, final String name, final Object oldValue, final Object newValue) {
		final Object[][] targets;
		synchronized (listeners) {
			targets = (Object[][])listeners.toArray(new Object[0][]);
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				PropertyChangeEvent ev = new PropertyChangeEvent(vp, name, oldValue, newValue);
				for (int i = 0; i < targets.length; i++) {
					String id = (String)targets[i][1];
					if (id == null || id.equals(vp.getId()))
						((PropertyChangeListener)targets[i][0]).propertyChange(ev);
				}
			}
		});
	}

	private static void onEventThread(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
