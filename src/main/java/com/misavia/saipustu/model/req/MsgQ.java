package com.misavia.saipustu.model.req;

/**
 * Paged request on UidIdPageQ that adds a single type_code filter.
 */
public class MsgQ extends UidIdPageQ {
	private String type_code;

	public String getType_code() {
		return type_code;
	}

	public void setType_code(String type_code) {
		this.type_code = type_code;
	}

}
