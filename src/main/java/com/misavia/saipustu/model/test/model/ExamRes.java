/*
 * Caches one answered question as a pair of Strings, a question number and its answer, with no
 * logic or validation.
 */
package com.misavia.saipustu.model.test.model;

/**
 * 
 * ClassName: ExamRes <br/> 
 * Function: 试题回答缓存. <br/> 
 */
public class ExamRes {
	private String q_no;
	private String q_as;
	public String getQ_no() {
		return q_no;
	}
	public void setQ_no(String q_no) {
		this.q_no = q_no;
	}
	public String getQ_as() {
		return q_as;
	}
	public void setQ_as(String q_as) {
		this.q_as = q_as;
	}
}
