/*
 * Paged evaluation request: an acid reference, two ev_ fields and free text, all strings on top of
 * UidIdPageQ.
 */
package com.misavia.saipustu.model.req;

public class EvaQ extends UidIdPageQ {
	private String acid;
	private String ev_ct;
	/**
	 * Kept as a String, so any numeric reading of it is left to whoever consumes the request.
	 */
	private String ev_st;
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getEv_st() {
		return ev_st;
	}

	public void setEv_st(String ev_st) {
		this.ev_st = ev_st;
	}

	public String getEv_ct() {
		return ev_ct;
	}

	public void setEv_ct(String ev_ct) {
		this.ev_ct = ev_ct;
	}

	public String getAcid() {
		return acid;
	}

	public void setAcid(String acid) {
		this.acid = acid;
	}

}
