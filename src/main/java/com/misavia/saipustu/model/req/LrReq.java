/*
 * Request holder for the login, code, registration, password and logout calls, built directly on
 * AbReq. Fields are grouped by the call that uses them, and one instance may carry only the group
 * it needs. Because it skips UidIdPageQ, its device fields and token are its own and not
 * inherited.
 */
package com.misavia.saipustu.model.req;

public class LrReq extends AbReq {
	// 登陆
	private String phone_os;
	/**
	 * Sits beside phone_os and phone_serial_no as the device data for the login group.
	 */
	private String phone_model;
	private String phone_serial_no;
	private String phonenum;

	// 获取验证码
	private String registerNo;

	// 注册
	private String vfCode;
	/**
	 * Stored as given; nothing in this class hashes, masks or clears it.
	 */
	private String password;
	/**
	 * Part of the registration group and may stay null when no invite is given.
	 */
	private String inviteCode;

	// 重置密码
	private String newPsw;

	// 修改密码
	private String infos;

	// 退出
	private String token;

	/**
	 * Returns LrReq's own token field, since this class extends AbReq rather than UidIdPageQ.
	 */
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRegisterNo() {
		return registerNo;
	}

	public void setRegisterNo(String registerNo) {
		this.registerNo = registerNo;
	}

	public String getVfCode() {
		return vfCode;
	}

	public void setVfCode(String vfCode) {
		this.vfCode = vfCode;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public String getNewPsw() {
		return newPsw;
	}

	public void setNewPsw(String newPsw) {
		this.newPsw = newPsw;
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

	public String getPhone_serial_no() {
		return phone_serial_no;
	}

	public void setPhone_serial_no(String phone_serial_no) {
		this.phone_serial_no = phone_serial_no;
	}

	public String getPhonenum() {
		return phonenum;
	}

	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}

	/**
	 * Used for the password-change group; held as an opaque string.
	 */
	public String getInfos() {
		return infos;
	}

	public void setInfos(String infos) {
		this.infos = infos;
	}

}
