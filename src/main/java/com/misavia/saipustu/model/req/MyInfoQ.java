package com.misavia.saipustu.model.req;

/**
 * Paged request that adds a nickname and a sex code to the UidIdPageQ fields, both held as
 * strings.
 */
public class MyInfoQ extends UidIdPageQ {
	private String nickName;
	private String sex_code;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSex_code() {
		return sex_code;
	}

	public void setSex_code(String sex_code) {
		this.sex_code = sex_code;
	}
}
