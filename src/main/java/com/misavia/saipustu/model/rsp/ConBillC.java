/*
 * Holds the same contract and payment fields as ConBillA, plus a supplier view-confirmation flag
 * and a contract type, for the payment-result display. All are unvalidated fields exposed through
 * getters and setters.
 */
package com.misavia.saipustu.model.rsp;

/**
 * <p>合同信息 for 支付结果展示</p>
 */
public class ConBillC {

	private String con_no;	             // 合同号
	private String name;	             // 合同名称
	private String date;	             // 签约日期
	private String downld_path;	         // 下载路径
	private Pair signFlg;	             // 签约flg (1签约状态  0 未签约)
	private String payNo;	             // 商户订单号
	private String pay_money;	         // 支付金额
	private String time_stamp;	         // 支付时间戳
	/**
	 * Kept as a String, so any value can be stored, and nothing here restricts it to specific
	 * codes.
	 */
	private String viewFlg;				 // 供应商查看确认状态标识

	/**
	 * These accessors sit above the type field they use, but Java resolves fields across the whole
	 * class body, so the order has no effect.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	private String type;					// 合同类型

	public String getViewFlg() {
		return viewFlg;
	}

	public void setViewFlg(String viewFlg) {
		this.viewFlg = viewFlg;
	}

	public String getCon_no() {
		return con_no;
	}

	public void setCon_no(String con_no) {
		this.con_no = con_no;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDownld_path() {
		return downld_path;
	}

	public void setDownld_path(String downld_path) {
		this.downld_path = downld_path;
	}

	public Pair getSignFlg() {
		return signFlg;
	}

	public void setSignFlg(Pair signFlg) {
		this.signFlg = signFlg;
	}

	public String getPayNo() {
		return payNo;
	}

	public void setPayNo(String payNo) {
		this.payNo = payNo;
	}

	public String getPay_money() {
		return pay_money;
	}

	public void setPay_money(String pay_money) {
		this.pay_money = pay_money;
	}

	public String getTime_stamp() {
		return time_stamp;
	}

	public void setTime_stamp(String time_stamp) {
		this.time_stamp = time_stamp;
	}

}
