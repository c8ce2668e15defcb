/*
 * Common base for the request holders that extend it, directly or through UidIdPageQ: three
 * identity fields that stay null until comBuild or the setters fill them.
 */
package com.misavia.saipustu.model.req;

import com.att.amzlibra.app.x;
import com.att.amzlibra.util.xVersion;

public class AbReq {
	private String appid;
	private String vcode;
	private String v_code;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getVcode() {
		return vcode;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

	/**
	 * Overwrites all three fields, including any earlier setter values; v_code takes whatever
	 * xVersion.getAppVersionName(x.ctx()) returns at call time.
	 */
	public void comBuild() {
		this.appid = "saipu_stu";
		this.vcode = "1.0";
		this.v_code = xVersion.getAppVersionName(x.ctx());
	}

	public String getV_code() {
		return v_code;
	}

	public void setV_code(String v_code) {
		this.v_code = v_code;
	}

}
