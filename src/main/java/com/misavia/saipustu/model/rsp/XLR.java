/*
 * Pairs a left and a right String with an Android color resource id for display. colres starts as
 * R.color.textviewcolor unless the three-argument constructor or setColres supplies another id.
 */
package com.misavia.saipustu.model.rsp;

import com.misavia.saipustu.R;

/**
 * 
 * ClassName: XLR <br/>
 * Function: 分隔符号的两端. <br/>
 */
public class XLR {
	private String left;
	private String right;
	private int colres = R.color.textviewcolor;

	public XLR() {
		super();
		colres = R.color.textviewcolor;
	}

	public XLR(String left, String right) {
		super();
		this.left = left;
		this.right = right;
		colres = R.color.textviewcolor;
	}

	/**
	 * Only constructor that replaces the default color with the caller's resource id.
	 */
	public XLR(String left, String right, int colres) {
		super();
		this.left = left;
		this.right = right;
		this.colres = colres;
	}

	public String getLeft() {
		return left;
	}

	public void setLeft(String left) {
		this.left = left;
	}

	public String getRight() {
		return right;
	}

	public void setRight(String right) {
		this.right = right;
	}

	public int getColres() {
		return colres;
	}

	public void setColres(int colres) {
		this.colres = colres;
	}
}
