/*
 * Stand-in for the embedded HTML browser's content request (ice.storm.ContentLoader): a URL, an
 * optional content type and optional POST data, opened by StormBase; keeps the exception of a
 * failed load.
 */
package ice.storm;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ContentLoader {

	final URL url;
	final String contentType;
	private String postContentType;
	private byte[] postData;
	private Exception exception;
	volatile boolean stopped;

	public ContentLoader(URL url, String contentType) {
		this.url = url;
		this.contentType = contentType;
	}

	public void setPostData(String postContentType, byte[] postData) {
		this.postContentType = postContentType;
		this.postData = postData;
	}

	public byte[] getPostData() {
		return postData;
	}

	public Exception getException() {
		return exception;
	}

	void setException(Exception e) {
		exception = e;
	}

	URLConnection open() throws IOException {
		URLConnection c = url.openConnection();
		if (postData != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type",
				postContentType != null ? postContentType : "application/x-www-form-urlencoded");
			OutputStream out = c.getOutputStream();
			out.write(postData);
			out.close();
		}
		c.connect();
		return c;
	}
}
