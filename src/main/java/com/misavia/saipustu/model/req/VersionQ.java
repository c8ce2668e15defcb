package com.misavia.saipustu.model.req;

/**
 * vsn_code is separate from the inherited vcode and v_code. comBuild never sets it.
 */
public class VersionQ extends AbReq {
	private String ostype;
	private String vsn_code;

	public String getOstype() {
		return ostype;
	}

	public void setOstype(String ostype) {
		this.ostype = ostype;
	}

	public String getVsn_code() {
		return vsn_code;
	}

	public void setVsn_code(String vsn_code) {
		this.vsn_code = vsn_code;
	}

}
