/*
 * Holds one contact person's name, telephone, WeChat, QQ and job as plain Strings, with a getter
 * and setter for each. It implements Serializable, and since every field is a String the whole
 * object can be written by Java serialization; nothing is validated or formatted.
 */
package com.misavia.saipustu.model.rsp;

import java.io.Serializable;

public class UnitContactInfo implements Serializable {

	private String connName;
	private String connTel;
	private String connWechat;
	private String connQQ;
	private String connJob;

	public String getConnName() {
		return connName;
	}

	public void setConnName(String connName) {
		this.connName = connName;
	}

	public String getConnTel() {
		return connTel;
	}

	public void setConnTel(String connTel) {
		this.connTel = connTel;
	}

	public String getConnWechat() {
		return connWechat;
	}

	public void setConnWechat(String connWechat) {
		this.connWechat = connWechat;
	}

	public String getConnQQ() {
		return connQQ;
	}

	public void setConnQQ(String connQQ) {
		this.connQQ = connQQ;
	}

	public String getConnJob() {
		return connJob;
	}

	public void setConnJob(String connJob) {
		this.connJob = connJob;
	}
}
