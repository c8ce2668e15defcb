/*
 * Describes one signature slot shown on a contract screen: its position, captured image, status
 * string and sub-contract name, kept in plain fields with getters and setters.
 */
package com.misavia.saipustu.model.rsp;

import android.graphics.Bitmap;

// 合同签名截图显示
public class CASignShow {
	
	/**
	 * As an int this defaults to 0, so an unset instance reads as the first signature.
	 */
	private int signIndex;                         // 签名顺序表示（0为1，1为2....）
	private Bitmap signImg;                        // 签名图片
	/**
	 * This starts null, the not-yet-shown state.
	 */
	private String signStatus;                  // 签名状态（NULL未显示未开始签名，UNSIGNED未签名，SIGNED已签名，UNMATCH签名与证件不符）
	private String childConName;                // 子合同名称
	
	public int getSignIndex() {
		return signIndex;
	}
	
	public void setSignIndex(int signIndex) {
		this.signIndex = signIndex;
	}

	public Bitmap getSignImg() {
		return signImg;
	}

	public void setSignImg(Bitmap signImg) {
		this.signImg = signImg;
	}

	public String getSignStatus() {
		return signStatus;
	}

	public void setSignStatus(String signStatus) {
		this.signStatus = signStatus;
	}

	public String getChildConName() {
		return childConName;
	}

	public void setChildConName(String childConName) {
		this.childConName = childConName;
	}

}
