/*
 * Carries group contact data: a numeric group number plus a QQ group number and a WeChat QR code
 * value, both kept as Strings. It is a plain bean with no logic, and because groupNo is a boxed
 * Integer it stays null rather than 0 until set.
 */
package com.misavia.saipustu.model.rsp;

public class TestGroupInfo {

	// 群编号
	private Integer groupNo;
	// QQ群号码
	private String qqGroupNo;
	// 微信群二维码
	private String wechatGroupQrcode;

	public Integer getGroupNo() {
		return groupNo;
	}

	public void setGroupNo(Integer groupNo) {
		this.groupNo = groupNo;
	}

	public String getQqGroupNo() {
		return qqGroupNo;
	}

	public void setQqGroupNo(String qqGroupNo) {
		this.qqGroupNo = qqGroupNo;
	}

	public String getWechatGroupQrcode() {
		return wechatGroupQrcode;
	}

	public void setWechatGroupQrcode(String wechatGroupQrcode) {
		this.wechatGroupQrcode = wechatGroupQrcode;
	}

}
