/*
 * Plain holder of the user fields that other response types share: id, session token, display
 * name, avatar and phone number, all kept as strings with no checks. Renaming a field here changes
 * every type that embeds or extends this one.
 */
package com.misavia.saipustu.model.rsp;

/**
 * Common user fields, embedded in comments and questions and extended by UserInfo.
 */
public class AbUser {
    private String uid;
    private String token;
    private String nickName;
    private String headImg;
    private String phonenum;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }
}
