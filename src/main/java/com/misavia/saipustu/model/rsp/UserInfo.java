/*
 * Extends AbUser with extra user fields, each a plain getter and setter pair with no logic.
 * canTurn is the only field with a starting value; the others begin null.
 */
package com.misavia.saipustu.model.rsp;

import java.util.List;

public class UserInfo extends AbUser {

	private String interCode;
	/**
	 * Starts as "1", so an object that never calls setCanTurn still reports "1"; setCanTurn can
	 * replace it with any value, including null.
	 */
	private String canTurn = "1";
	private String inviteCode;
	private List<String> pushTags;
	private String u_Role;
	private String u_Tags;
	private String readyIntroInfo;
	private String cerAddress;

	public String getU_Role() {
		return u_Role;
	}

	public void setU_Role(String u_Role) {
		this.u_Role = u_Role;
	}

	public String getU_Tags() {
		return u_Tags;
	}

	public void setU_Tags(String u_Tags) {
		this.u_Tags = u_Tags;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public List<String> getPushTags() {
		return pushTags;
	}

	/**
	 * Keeps the given list itself rather than a copy, so later changes to that list are visible
	 * through getPushTags.
	 */
	public void setPushTags(List<String> pushTags) {
		this.pushTags = pushTags;
	}

	public String getInterCode() {
		return interCode;
	}

	public void setInterCode(String interCode) {
		this.interCode = interCode;
	}

	public String getCanTurn() {
		return canTurn;
	}

	public void setCanTurn(String canTurn) {
		this.canTurn = canTurn;
	}

	public String getReadyIntroInfo() {
		return readyIntroInfo;
	}

	public void setReadyIntroInfo(String readyIntroInfo) {
		this.readyIntroInfo = readyIntroInfo;
	}

	public String getCerAddress() {
		return cerAddress;
	}

	public void setCerAddress(String cerAddress) {
		this.cerAddress = cerAddress;
	}
}
