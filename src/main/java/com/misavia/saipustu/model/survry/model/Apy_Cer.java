/*
 * Extends ApyAb with a list of Pair entries, stored and returned as the same list reference
 * without copying or checks.
 */
package com.misavia.saipustu.model.survry.model;

import com.misavia.saipustu.model.rsp.Pair;

import java.util.List;

/**
 * 
 * ClassName: Apy_Cer <br/> 
 * Function: 证书列表. <br/> 
 */
public class Apy_Cer extends ApyAb {
	private List<Pair> cers;

	public List<Pair> getCers() {
		return cers;
	}

	public void setCers(List<Pair> cers) {
		this.cers = cers;
	}
}
