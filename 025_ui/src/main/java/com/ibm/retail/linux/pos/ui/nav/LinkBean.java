package com.ibm.retail.linux.pos.ui.nav;

/**
 * The {@link LinkBean} class holds an anchor <i>href</i> path, a label key, and a <i>target</i> attribute for a link
 * in the banner of the main window.
 */
public class LinkBean {
	private String labelKey;
	/**
	 * BannerAction builds paths such as "./unload.ibm?home", with ";jsessionid=..." before the
	 * query when the session is tracked by URL.
	 */
	private String path;
	/**
	 * BannerAction uses "_top" for whole-window links and "body" for the language link.
	 */
	private String target;
	/**
	 * Links default to alert on; in BannerAction only the Devices link sets it to false.
	 */
	private boolean alert = true;

	/**
	 * <p>
	 * The {@link #getLabelKey()} method returns the key of the label shown on the link.
	 * </p>
	 * 
	 * @return a {@link String} object representing the key of the link label.
	 */
	public String getLabelKey() {
		return labelKey;
	}

	/**
	 * <p>
	 * The {@link #getPath()} method returns the URL value of the link.
	 * </p>
	 * 
	 * @return a {@link String} object representing the URL value of the link.
	 */
	public String getPath() {
		return path;
	}

	/**
	 * <p>
	 * The {@link #getTarget()} method returns the window the link is opened in.
	 * </p>
	 * 
	 * @return a {@link String} object representing the <i>target</i> of the link.
	 */
	public String getTarget() {
		return target;
	}

	/**
	 * <p>
	 * The {@link #setLabelKey(String)} method sets the key of the label shown on the link.
	 * </p>
	 * 
	 * @param key type {@link String} object representing the key of the link label.
	 */
	public void setLabelKey(String key) {
		this.labelKey = key;
	}

	/**
	 * <p>
	 * The {@link #setPath(String)} method sets the URL value of the link.
	 * </p>
	 * 
	 * @param path type {@link String} object representing the URL value of the link.
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * <p>
	 * The {@link #setTarget(String)} method sets the window the link is opened in.
	 * </p>
	 * 
	 * @param target type {@link String} object representing the <i>target</i> of the link.
	 */
	public void setTarget(String target) {
		this.target = target;
	}

	public boolean isAlert() {
		return alert;
	}

	public void setAlert(boolean b) {
		alert = b;
	}

}
