/*
 * Holds one keyword-rule entry of CARspInfo's signKeyList, along with its sub-contract name, as
 * four String fields with getters and setters.
 */
package com.misavia.saipustu.model.rsp;

// 二维码重显识别符/短信签名规则识别码

public class SignKeyInfo {

	private String kWRuleKW;
	/**
	 * The page number and index are Strings, so callers must parse them before using them as
	 * numbers.
	 */
	private String kWRulePageno;
	private String kWRuleKWIndex;
	private String childConName;                  // 子合同名称
	
	public String getkWRuleKW() {
		return kWRuleKW;
	}
	public void setkWRuleKW(String kWRuleKW) {
		this.kWRuleKW = kWRuleKW;
	}
	public String getkWRulePageno() {
		return kWRulePageno;
	}
	public void setkWRulePageno(String kWRulePageno) {
		this.kWRulePageno = kWRulePageno;
	}
	public String getkWRuleKWIndex() {
		return kWRuleKWIndex;
	}
	public void setkWRuleKWIndex(String kWRuleKWIndex) {
		this.kWRuleKWIndex = kWRuleKWIndex;
	}
	public String getChildConName() {
		return childConName;
	}
	public void setChildConName(String childConName) {
		this.childConName = childConName;
	}
	
	
}
