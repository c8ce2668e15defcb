package com.misavia.saipustu.model.req;

/**
 * Adds alert and division strings to the AbReq base fields; comBuild still fills the inherited
 * three.
 */
public class NewInfoBean extends AbReq {
	private String alert;
	private String division;

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public String getDivision() {
		return division;
	}

	public void setDivision(String division) {
		this.division = division;
	}

}
