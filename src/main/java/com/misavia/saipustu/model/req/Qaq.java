/*
 * Paged question-and-answer request on UidIdPageQ: three tiered codes, an operation code, a model
 * field and three text fields for the question and answer. All values are strings stored exactly
 * as set.
 */
package com.misavia.saipustu.model.req;

public class Qaq extends UidIdPageQ {
	private String t_fcode;
	private String t_scode;
	private String t_tcode;
	/**
	 * Spelled opCode here but opcode in PlsQ, so the two classes have different accessor names.
	 */
	private String opCode;
	private String t_model;
	private String q_tl;
	private String q_ct;
	/**
	 * Independent of q_tl and q_ct; one instance may carry a question, an answer or both.
	 */
	private String a_ct;

	public String getA_ct() {
		return a_ct;
	}

	public void setA_ct(String a_ct) {
		this.a_ct = a_ct;
	}

	public String getT_fcode() {
		return t_fcode;
	}

	public void setT_fcode(String t_fcode) {
		this.t_fcode = t_fcode;
	}

	public String getT_scode() {
		return t_scode;
	}

	public void setT_scode(String t_scode) {
		this.t_scode = t_scode;
	}

	public String getT_tcode() {
		return t_tcode;
	}

	public void setT_tcode(String t_tcode) {
		this.t_tcode = t_tcode;
	}

	public String getOpCode() {
		return opCode;
	}

	public void setOpCode(String opCode) {
		this.opCode = opCode;
	}

	public String getT_model() {
		return t_model;
	}

	public void setT_model(String t_model) {
		this.t_model = t_model;
	}

	public String getQ_tl() {
		return q_tl;
	}

	public void setQ_tl(String q_tl) {
		this.q_tl = q_tl;
	}

	public String getQ_ct() {
		return q_ct;
	}

	public void setQ_ct(String q_ct) {
		this.q_ct = q_ct;
	}

}
