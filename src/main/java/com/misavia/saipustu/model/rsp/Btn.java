/*
 * Holds two strings, Tx and To. The one-argument constructor sets only Tx and leaves To null, and
 * the no-argument constructor leaves both null.
 */
package com.misavia.saipustu.model.rsp;

public class Btn {
	private String Tx;
	private String To;

	public String getTx() {
		return Tx;
	}

	public void setTx(String tx) {
		Tx = tx;
	}

	public String getTo() {
		return To;
	}

	public void setTo(String to) {
		To = to;
	}

	public Btn() {
		super();
	}

	public Btn(String tx, String to) {
		super();
		Tx = tx;
		To = to;
	}

	public Btn(String tx) {
		super();
		Tx = tx;
	}
}
