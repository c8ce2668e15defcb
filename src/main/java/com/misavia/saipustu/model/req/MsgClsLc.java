/*
 * Pair of a type code and a message id, used as the list element in MsgClsQ.
 */
package com.misavia.saipustu.model.req;

public class MsgClsLc {
	private String type_code;
	private String new_msgid;

	public String getType_code() {
		return type_code;
	}

	public void setType_code(String type_code) {
		this.type_code = type_code;
	}

	public String getNew_msgid() {
		return new_msgid;
	}

	public void setNew_msgid(String new_msgid) {
		this.new_msgid = new_msgid;
	}

	/**
	 * The only constructor, so every instance needs both values up front; super() only runs
	 * Object's constructor.
	 */
	public MsgClsLc(String type_code, String new_msgid) {
		super();
		this.type_code = type_code;
		this.new_msgid = new_msgid;
	}

}
