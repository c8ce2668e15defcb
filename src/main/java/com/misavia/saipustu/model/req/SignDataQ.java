/*
 * Request on AbReq with an sz_code, a term_code and a page string. It extends AbReq directly, so
 * its page field is its own and not UidIdPageQ's.
 */
package com.misavia.saipustu.model.req;

public class SignDataQ extends AbReq {
	private String sz_code;
	private String term_code;
	/**
	 * Kept as a String; a value such as "2" is passed along unparsed.
	 */
	private String page;

	public String getSz_code() {
		return sz_code;
	}

	public void setSz_code(String sz_code) {
		this.sz_code = sz_code;
	}

	public String getTerm_code() {
		return term_code;
	}

	public void setTerm_code(String term_code) {
		this.term_code = term_code;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

}
