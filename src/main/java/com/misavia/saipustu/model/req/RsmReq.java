/*
 * Paged request that adds one rsmType string to the UidIdPageQ fields.
 */
package com.misavia.saipustu.model.req;

public class RsmReq extends UidIdPageQ {
	private String rsmType;

	public String getRsmType() {
		return rsmType;
	}

	public void setRsmType(String rsmType) {
		this.rsmType = rsmType;
	}
}
