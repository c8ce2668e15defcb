/*
 * Paged course query on top of UidIdPageQ: an ordering string, three tiered codes, tags, a search
 * name and a model field. All values are strings held as set, with null meaning not set.
 */
package com.misavia.saipustu.model.req;

public class CoursesQ extends UidIdPageQ {
	/**
	 * Any value is stored as given; no ordering key is checked here.
	 */
	private String orderby;
	private String t_fcode;
	private String t_scode;
	private String t_tcode;
	/**
	 * A single string, so a caller passing several tags must combine them into one value.
	 */
	private String tags;
	private String searchName;
	/**
	 * Same field name as in LiveQ and Qaq, but each class keeps its own copy.
	 */
	private String t_model;

	public String getOrderby() {
		return orderby;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public String getT_fcode() {
		return t_fcode;
	}

	public void setT_fcode(String t_fcode) {
		this.t_fcode = t_fcode;
	}

	public String getT_scode() {
		return t_scode;
	}

	public void setT_scode(String t_scode) {
		this.t_scode = t_scode;
	}

	public String getT_tcode() {
		return t_tcode;
	}

	public void setT_tcode(String t_tcode) {
		this.t_tcode = t_tcode;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getT_model() {
		return t_model;
	}

	public void setT_model(String t_model) {
		this.t_model = t_model;
	}

}
