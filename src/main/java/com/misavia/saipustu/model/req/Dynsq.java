/*
 * Paged request that adds only a dyn_type string to the UidIdPageQ fields.
 */
package com.misavia.saipustu.model.req;

public class Dynsq extends UidIdPageQ {
	private String dyn_type;

	public String getDyn_type() {
		return dyn_type;
	}

	public void setDyn_type(String dyn_type) {
		this.dyn_type = dyn_type;
	}

}
