/*
 * Paged request on UidIdPageQ describing one work entry: unit, post, two dates, salary and detail
 * text. All are strings, so no date or number parsing happens here.
 */
package com.misavia.saipustu.model.req;

public class RsmWok extends UidIdPageQ {
	private String unit_name;
	private String post_name;
	/**
	 * No check here that date_in comes before date_out; both are stored exactly as given.
	 */
	private String date_in;
	private String date_out;
	/**
	 * A String, so any currency or range handling is left to whoever consumes it.
	 */
	private String salary;
	private String wokDetail;

	public String getUnit_name() {
		return unit_name;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

	public String getPost_name() {
		return post_name;
	}

	public void setPost_name(String post_name) {
		this.post_name = post_name;
	}

	public String getDate_in() {
		return date_in;
	}

	public void setDate_in(String date_in) {
		this.date_in = date_in;
	}

	public String getDate_out() {
		return date_out;
	}

	public void setDate_out(String date_out) {
		this.date_out = date_out;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getWokDetail() {
		return wokDetail;
	}

	public void setWokDetail(String wokDetail) {
		this.wokDetail = wokDetail;
	}

}
