package com.ibm.sureview.action;

import static com.ibm.sureview.sa.MainTest.step;
import static org.junit.Assert.assertEquals;

import com.ibm.sureview.ProgramRun;
import com.ibm.sureview.SAGui;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;

/**
 * Web order entry: the Web key (SureviewServerWebAction) opens the store's order site in the GUI's
 * browser and listens on webPOS.port; an order placed on the page makes the site send the
 * address of the order document to that port, and the GUI's XML interpreter keys the ordered
 * item into the POS application (item 1 is BREAD on the simulator's till).
 */
public class WebOrderEntryTest {

	private final SAGui sa = new SAGui();
	private HttpServer site;
	private final Map<String, String> orders = new ConcurrentHashMap<String, String>();

	@After
	public void tearDown() throws Exception {
		sa.stop();
		if (site != null)
			site.stop(0);
	}

	private static void reply(HttpExchange ex, String type, String body) throws java.io.IOException {
		byte[] b = body.getBytes("UTF-8");
		ex.getResponseHeaders().add("Content-Type", type);
		ex.sendResponseHeaders(200, b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}

	/** The store's order site: the order page, orders placed on it, and the order documents. */
	private void startSite(final int tillPort) throws Exception {
		// Port 0 picks any free port, and a backlog of 0 leaves the queue length to the system.
		site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final String base = "http://127.0.0.1:" + site.getAddress().getPort() + "/webpos/";
		site.createContext("/webpos/", ex -> {
			String path = ex.getRequestURI().getPath();
			if (path.equals("/webpos/")) {
				reply(ex, "text/html", "<html><head><title>Web order</title></head><body>"
					+ "<form method=\"post\" action=\"/webpos/order\">Item <input type=\"text\" name=\"item\" value=\"1\">"
					+ "<input type=\"submit\" value=\"Order\"></form></body></html>");
			} else if (path.equals("/webpos/order")) {
				// A body "item=1" gives item "1". The value is not URL-decoded.
				String item = new String(ex.getRequestBody().readAllBytes(), "UTF-8").replace("item=", "");
				// Orders are numbered 1, 2, ... by the count so far, and the number is also the
				// document's name.
				String number = String.valueOf(orders.size() + 1);
				orders.put(number, "<?xml version=\"1.0\"?><order><item><upc_ean>" + item + "</upc_ean></item></order>");
				// the site tells the till where the order is
				try (Socket till = new Socket("127.0.0.1", tillPort)) {
					till.getOutputStream().write((base + "orders/" + number + ".xml\n").getBytes("US-ASCII"));
				}
				reply(ex, "text/html", "<html><body>Order " + number + " sent to the till</body></html>");
			} else {
				// "/webpos/orders/1.xml" looks up order "1". An unknown number gets an empty
				// order.
				String order = orders.get(path.replace("/webpos/orders/", "").replace(".xml", ""));
				reply(ex, "text/xml", order == null ? "<order/>" : order);
			}
		});
		site.start();
	}

	@Test(timeout = 480000)
	public void itemOrderedOnTheWebPageIsKeyedIntoThePos() throws Exception {
		// The same port is the site's target and the GUI's webPOS.port.
		int tillPort = SAGui.freePort();
		startSite(tillPort);
		String page = "http://127.0.0.1:" + site.getAddress().getPort() + "/webpos/";
		sa.files.put("sasv101.xml", "<?xml version=\"1.0\"?>\n<jgui>\n"
			+ "  <include file=\"/sasv000.xml\"/>\n"
			+ "  <button id=\"VoidKey\" rectangle=\"3,29,4,2\" group=\"saleKeys\">\n"
			+ "    <action id=\"Web\" class=\"com.ibm.sureview.action.SureviewServerWebAction\">\n"
			+ "      <text>\n        <value>Web order</value>\n      </text>\n"
			+ "      <param1>" + page + "</param1>\n"
			+ "    </action>\n"
			+ "  </button>\n</jgui>\n");
		ProgramRun gui = sa.start("-DconfigFile.101=/sasv101.xml", "-DuseXMLInterpreter=true",
			"-DwebPOS.enabled=true", "-DwebPOS.port=" + tillPort);

		step(gui, "await button Sign on", "seen button Sign on");
		// Keys are pressed only once the POS application has reached this state.
		sa.awaitPOSState("2");
		for (String key : new String[] {"Sign on", "1", "1", "Enter", "Password", "1", "1", "Enter"})
			step(gui, "press " + key, "pressed " + key + " enabled=true");
		step(gui, "await button Web order", "seen button Web order");
		step(gui, "press Web order", "pressed Web order enabled=true");
		step(gui, "await button Order", "seen button Order");
		step(gui, "press Order", "pressed Order enabled=true");
		step(gui, "await Order 1 sent to the till", "seen Order 1 sent to the till");
		step(gui, "await line BREAD", "seen line BREAD");
		// Exactly one order shows that the BREAD line came from the single Order press.
		assertEquals(1, orders.size());
	}

	/** An indented order document: the line break after the item code does not replace it. */
	@Test
	public void itemCodeOfAnIndentedOrderIsKept() throws Exception {
		File order = File.createTempFile("order", ".xml");
		order.deleteOnExit();
		Files.write(order.toPath(), "<?xml version=\"1.0\"?>\n<order>\n  <item>\n    <upc_ean>1</upc_ean>\n  </item>\n</order>\n".getBytes("UTF-8"));
		// The one-element array carries the table out of the anonymous subclass.
		final Hashtable[] keyed = new Hashtable[1];
		new SVXMLInterpreter() {
			protected void processWebTokens(Hashtable tab, String keyToken) { keyed[0] = tab; }
		}.handleString(order.toURI().toString());
		// The code must be "1", with no line break or indentation from the document.
		assertEquals("1", keyed[0].get(WebInterpreter.ItemUPC_EAN));
	}

	/** The same order as a plain message: the line break after the item code does not replace it. */
	@Test
	public void itemCodeOfAPlainOrderMessageIsKept() {
		final Hashtable[] keyed = new Hashtable[1];
		new WebInterpreter() {
			protected void processWebTokens(Hashtable tab, String keyToken) { keyed[0] = tab; }
		}.handleString("<item><upc_ean>1</upc_ean>\n</item>");
		assertEquals("1", keyed[0].get(WebInterpreter.ItemUPC_EAN));
	}
}
