/*
 * Holds three strings, release, download_url and force, kept as text, so force is not turned into
 * a boolean here.
 */
package com.cyveno.android.ssefc2.quotes.model;

public class UpdataInfo {

	private String release;
	private String download_url;
	private String force;

	public String getDownload_url() {
		return download_url;
	}

	public String getForce() {
		return force;
	}

	public String getRelease() {
		return release;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	public void setForce(String force) {
		this.force = force;
	}

	public void setRelease(String release) {
		this.release = release;
	}

}
