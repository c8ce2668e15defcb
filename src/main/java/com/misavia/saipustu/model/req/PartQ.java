/*
 * Paged partner query on UidIdPageQ: two area codes, an sz_code and a distinct string.
 */
package com.misavia.saipustu.model.req;

public class PartQ extends UidIdPageQ {
	private String area_fir_code;
	/**
	 * Same field name as in AbSz and SignDataQ, but PartQ does not extend AbSz, so it keeps its
	 * own copy.
	 */
	private String sz_code;
	/**
	 * Set separately from area_fir_code; nothing here requires the first to be present.
	 */
	private String area_sec_code;
	private String distinct;

	public String getArea_fir_code() {
		return area_fir_code;
	}

	public void setArea_fir_code(String area_fir_code) {
		this.area_fir_code = area_fir_code;
	}

	public String getSz_code() {
		return sz_code;
	}

	public void setSz_code(String sz_code) {
		this.sz_code = sz_code;
	}

	public String getArea_sec_code() {
		return area_sec_code;
	}

	public void setArea_sec_code(String area_sec_code) {
		this.area_sec_code = area_sec_code;
	}

	public String getDistinct() {
		return distinct;
	}

	public void setDistinct(String distinct) {
		this.distinct = distinct;
	}

}
