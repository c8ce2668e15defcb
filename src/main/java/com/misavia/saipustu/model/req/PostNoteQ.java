/*
 * Paged note-posting request on UidIdPageQ: a couid reference plus an n_tl string and an n_ct
 * string.
 */
package com.misavia.saipustu.model.req;

public class PostNoteQ extends UidIdPageQ {
	/**
	 * Held as a plain string; no format check is applied here.
	 */
	private String couid;
	private String n_tl;
	private String n_ct;

	public String getCouid() {
		return couid;
	}

	public void setCouid(String couid) {
		this.couid = couid;
	}

	public String getN_tl() {
		return n_tl;
	}

	public void setN_tl(String n_tl) {
		this.n_tl = n_tl;
	}

	public String getN_ct() {
		return n_ct;
	}

	public void setN_ct(String n_ct) {
		this.n_ct = n_ct;
	}

}
