/*
 * Verification-code request on AbReq that adds an operation code and a register number.
 */
package com.misavia.saipustu.model.req;

public class getVFCodeQ extends AbReq {

	/**
	 * Same spelling as Qaq's opCode, unlike PlsQ's opcode.
	 */
	private String opCode;
	/**
	 * Mirrors LrReq's registerNo but is a separate field in a separate class.
	 */
	private String registerNo;

	public String getOpCode() {
		return opCode;
	}

	public void setOpCode(String opCode) {
		this.opCode = opCode;
	}

	public String getRegisterNo() {
		return registerNo;
	}

	public void setRegisterNo(String registerNo) {
		this.registerNo = registerNo;
	}

}
