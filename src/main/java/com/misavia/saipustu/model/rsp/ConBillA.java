/*
 * Carries one contract's details for the payment-result display as a plain bean. The number, name,
 * sign date, download path, order number, amount and timestamp are Strings and the signing flag is
 * a Pair. Each is stored and returned exactly as set.
 */
package com.misavia.saipustu.model.rsp;

/**
* <p>合同信息 for 支付结果展示</p>
*/
public class ConBillA {

	private String con_no;	             // 合同号	
	private String name;	             // 合同名称	
	private String date;	             // 签约日期
	private String downld_path;	         // 下载路径
	private Pair signFlg;	             // 签约flg (1签约状态  0 未签约)	
	private String payNo;	             // 商户订单号	
	/**
	 * The amount stays a String, so no parsing, rounding or currency handling happens here, and
	 * callers convert it themselves.
	 */
	private String pay_money;	         // 支付金额	
	/**
	 * The timestamp is also kept as text, and its format is never checked.
	 */
	private String time_stamp;	         // 支付时间戳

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
