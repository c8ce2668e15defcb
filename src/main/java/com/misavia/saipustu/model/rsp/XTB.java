/*
 * Holds a top and a bottom String as a plain bean. It can be built empty or with both values at
 * once through its two constructors, and no field is validated.
 */
package com.misavia.saipustu.model.rsp;

/**
 * 
 * ClassName: XTB <br/> 
 * Function: 上下. <br/> 
 */
public class XTB {
	private String xTop;
	private String xBottom;
	public String getxTop() {
		return xTop;
	}
	public void setxTop(String xTop) {
		this.xTop = xTop;
	}
	public String getxBottom() {
		return xBottom;
	}
	public void setxBottom(String xBottom) {
		this.xBottom = xBottom;
	}
	public XTB(String xTop, String xBottom) {
		super();
		this.xTop = xTop;
		this.xBottom = xBottom;
	}
	public XTB() {
		super();
	}
	
}
