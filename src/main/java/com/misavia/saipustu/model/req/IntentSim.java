/*
 * Standalone pair of strings, not tied to AbReq; WorkIntent holds five of these.
 */
package com.misavia.saipustu.model.req;

public class IntentSim {
	private String codeMul;
	private String simInfo;

	public String getCodeMul() {
		return codeMul;
	}

	public void setCodeMul(String codeMul) {
		this.codeMul = codeMul;
	}

	public String getSimInfo() {
		return simInfo;
	}

	public void setSimInfo(String simInfo) {
		this.simInfo = simInfo;
	}
}
