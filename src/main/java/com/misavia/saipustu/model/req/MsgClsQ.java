/*
 * Paged request on UidIdPageQ that carries a list of MsgClsLc pairs.
 */
package com.misavia.saipustu.model.req;

import java.util.List;

public class MsgClsQ extends UidIdPageQ {
	private List<MsgClsLc> msgclsns;

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up in this
	 * request.
	 */
	public List<MsgClsLc> getMsgclsns() {
		return msgclsns;
	}

	public void setMsgclsns(List<MsgClsLc> msgclsns) {
		this.msgclsns = msgclsns;
	}

}
