/*
 * Holds the CA portion of a signing-initiation response as a plain mutable bean. It has ten String
 * fields plus a list of SignKeyInfo entries, each read and written through a matching getter and
 * setter. Nothing is validated, copied or defaulted, so every field stays null until its setter
 * runs.
 */
package com.misavia.saipustu.model.rsp;

import java.util.List;

// 发起认证签名响应报文CA数据
public class CARspInfo {
	
	private String signRuleTid;
	private String companyIDNumber;
	private String uname;
	private String iDNumber;
	private String iDType;
	private String ruleType;
	private String businessId;
	private String channel;
	private String signRuleKey;
	private String caContent;                        // ca内容

	// 二维码重显识别符
	// 短信签名规则识别码
	private List<SignKeyInfo> signKeyList;
	
	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getSignRuleTid() {
		return signRuleTid;
	}

	public void setSignRuleTid(String signRuleTid) {
		this.signRuleTid = signRuleTid;
	}

	public String getSignRuleKey() {
		return signRuleKey;
	}

	public void setSignRuleKey(String signRuleKey) {
		this.signRuleKey = signRuleKey;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getCompanyIDNumber() {
		return companyIDNumber;
	}

	public void setCompanyIDNumber(String companyIDNumber) {
		this.companyIDNumber = companyIDNumber;
	}

	public String getUname() {
		return uname;
	}
	
	public void setUname(String uname) {
		this.uname = uname;
	}

	/**
	 * Accessor names keep the field's lowercase-first spelling (getiDNumber, getiDType), so rename
	 * them together with the fields.
	 */
	public String getiDNumber() {
		return iDNumber;
	}

	public void setiDNumber(String iDNumber) {
		this.iDNumber = iDNumber;
	}

	public String getCaContent() {
		return caContent;
	}

	public void setCaContent(String caContent) {
		this.caContent = caContent;
	}

	public String getiDType() {
		return iDType;
	}

	public void setiDType(String iDType) {
		this.iDType = iDType;
	}

	public String getRuleType() {
		return ruleType;
	}

	public void setRuleType(String ruleType) {
		this.ruleType = ruleType;
	}

	public List<SignKeyInfo> getSignKeyList() {
		return signKeyList;
	}

	public void setSignKeyList(List<SignKeyInfo> signKeyList) {
		this.signKeyList = signKeyList;
	}
	
	

}
