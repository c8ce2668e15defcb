/*
 * Paged request that adds one opcode string to the UidIdPageQ fields.
 */
package com.misavia.saipustu.model.req;

public class PlsQ extends UidIdPageQ {
	private String opcode;

	public String getOpcode() {
		return opcode;
	}

	public void setOpcode(String opcode) {
		this.opcode = opcode;
	}

}
