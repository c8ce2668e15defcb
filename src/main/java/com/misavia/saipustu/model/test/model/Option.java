/*
 * Receives the five choice texts A to E parsed from server JSON. Exam.shuffleOption reads them
 * through the getters, and any letter left null or empty produces no choice.
 */
package com.misavia.saipustu.model.test.model;

/**
 *
 * ClassName: Option <br/>
 * Function: 服务器端传来的选项. <br/>
 */
public class Option {
	private String A;
	private String B;
	private String C;
	private String D;
	private String E;

	public String getA() {
		return A;
	}

	public void setA(String a) {
		A = a;
	}

	public String getB() {
		return B;
	}

	public void setB(String b) {
		B = b;
	}

	public String getC() {
		return C;
	}

	public void setC(String c) {
		C = c;
	}

	public String getD() {
		return D;
	}

	public void setD(String d) {
		D = d;
	}

	public String getE() {
		return E;
	}

	public void setE(String e) {
		E = e;
	}
}
