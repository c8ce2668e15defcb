/*
 * Paged request on UidIdPageQ that adds a t_model string and a type string, both null until set.
 */
package com.misavia.saipustu.model.req;

public class LiveQ extends UidIdPageQ {
	private String t_model;
	private String type;

	public String getT_model() {
		return t_model;
	}

	public void setT_model(String t_model) {
		this.t_model = t_model;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
