/*
 * Shared base for the paged requests here: AbReq's identity fields plus an id, a token, a page,
 * infos, a payment number, device details and a check code. Most request classes in this package
 * extend it and add only a few filters. Every field is a String that stays null until set;
 * comBuild fills only the AbReq part.
 */
package com.misavia.saipustu.model.req;

public class UidIdPageQ extends AbReq {
	/**
	 * Generic id whose meaning depends on the subclass request that carries it.
	 */
	private String id;
	private String token;
	/**
	 * A String, so a value such as "1" is stored and returned unparsed; no lower bound is
	 * enforced.
	 */
	private String page;
	private String infos;
	private String payNo;
	/**
	 * These three device fields share their names with LrReq's, but the two classes keep separate
	 * copies.
	 */
	private String phone_serial_no;
	private String phone_os;
	private String phone_model;
	/**
	 * Stored as given; this class does no comparison or validation on it.
	 */
	private String checkCode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getInfos() {
		return infos;
	}

	public void setInfos(String infos) {
		this.infos = infos;
	}

	public String getPayNo() {
		return payNo;
	}

	public void setPayNo(String payNo) {
		this.payNo = payNo;
	}

	public String getPhone_serial_no() {
		return phone_serial_no;
	}

	public void setPhone_serial_no(String phone_serial_no) {
		this.phone_serial_no = phone_serial_no;
	}

	public String getPhone_os() {
		return phone_os;
	}

	public void setPhone_os(String phone_os) {
		this.phone_os = phone_os;
	}

	public String getPhone_model() {
		return phone_model;
	}

	public void setPhone_model(String phone_model) {
		this.phone_model = phone_model;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

}
