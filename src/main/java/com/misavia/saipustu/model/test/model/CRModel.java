/*
 * Describes one displayable choice: a code, a display name, an extra String, a boolean flag and a
 * type String. Each constructor fills a different subset of these fields, and any field a
 * constructor skips keeps its default, null or false.
 */
package com.misavia.saipustu.model.test.model;

import com.misavia.saipustu.model.rsp.Pair;

/**
 * 选项显示实体类.
 */
public class CRModel {
	private String code;
	private String name;
	private String addt;
	private boolean retd;
	private String modl;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddt() {
		return addt;
	}

	public void setAddt(String addt) {
		this.addt = addt;
	}

	public boolean isRetd() {
		return retd;
	}

	public void setRetd(boolean retd) {
		this.retd = retd;
	}

	public String getModl() {
		return modl;
	}

	public void setModl(String modl) {
		this.modl = modl;
	}

	public CRModel(String code, String name, boolean retd, String modl) {
		this.code = code;
		this.name = name;
		this.retd = retd;
		this.modl = modl;
	}

	public CRModel(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public CRModel(String code, String name, String modl) {
		this.code = code;
		this.name = name;
		this.modl = modl;
	}

	/**
	 * Argument order is code, name, modl, addt, unlike the five-argument form where addt comes
	 * before retd and modl, so picking the wrong constructor silently swaps these values.
	 */
	public CRModel(String code, String name, String modl, String addt) {
		this.code = code;
		this.name = name;
		this.modl = modl;
		this.addt = addt;
	}

	public CRModel(String code, String name, String addt, boolean retd, String modl) {
		this.code = code;
		this.name = name;
		this.addt = addt;
		this.retd = retd;
		this.modl = modl;
	}

	/**
	 * With a null pair every field, modl included, stays at its default; otherwise the Pair's
	 * addition becomes addt and retd is set false.
	 */
	public CRModel(Pair pair, String modl) {
		if (pair != null) {
			this.code = pair.getCode();
			this.name = pair.getName();
			this.addt = pair.getAddition();
			this.retd = false;
			this.modl = modl;
		}
	}

	public CRModel() {
		super();
	}
}
