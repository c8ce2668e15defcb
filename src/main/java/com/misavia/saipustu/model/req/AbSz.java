/*
 * Adds one sz_code string to the inherited AbReq fields, which comBuild still fills.
 */
package com.misavia.saipustu.model.req;

public class AbSz extends AbReq {
	private String sz_code;

	public String getSz_code() {
		return sz_code;
	}

	public void setSz_code(String sz_code) {
		this.sz_code = sz_code;
	}

}
