/*
 * Standalone holder for a test number, an infos string and a first date string.
 */
package com.misavia.saipustu.model.req;

public class TestBatch {
	/**
	 * Boxed Integer, so it may be null; unboxing it to int while null throws NullPointerException.
	 */
	private Integer testNo;
	private String infos;
	/**
	 * Date kept as a String in whatever format the caller supplies.
	 */
	private String firstCmtDate;

	public Integer getTestNo() {
		return testNo;
	}

	public void setTestNo(Integer testNo) {
		this.testNo = testNo;
	}

	public String getInfos() {
		return infos;
	}

	public void setInfos(String infos) {
		this.infos = infos;
	}

	public String getFirstCmtDate() {
		return firstCmtDate;
	}

	public void setFirstCmtDate(String firstCmtDate) {
		this.firstCmtDate = firstCmtDate;
	}

}
