/*
 * Paged complaint request: it inherits id, token, page and device fields from UidIdPageQ and adds
 * two target codes, a target name, free text and a distinct string.
 */
package com.misavia.saipustu.model.req;

public class ComplainQ extends UidIdPageQ {
	private String tosz_code;
	private String topm_code;
	private String toer_name;
	/**
	 * Held exactly as given; no length, empty or null check happens here.
	 */
	private String content;
	/**
	 * Only stored and returned by its accessors; nothing in this class reads it.
	 */
	private String distinct;

	public String getTosz_code() {
		return tosz_code;
	}

	public void setTosz_code(String tosz_code) {
		this.tosz_code = tosz_code;
	}

	public String getTopm_code() {
		return topm_code;
	}

	public void setTopm_code(String topm_code) {
		this.topm_code = topm_code;
	}

	public String getToer_name() {
		return toer_name;
	}

	public void setToer_name(String toer_name) {
		this.toer_name = toer_name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDistinct() {
		return distinct;
	}

	public void setDistinct(String distinct) {
		this.distinct = distinct;
	}

}
