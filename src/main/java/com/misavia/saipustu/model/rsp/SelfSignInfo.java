/*
 * Holds one sign-up record on top of the fields inherited from UidIdPageQ. Values chosen from a
 * set of options are stored as Pair objects, and free-text values as strings. Each field has a
 * plain getter and setter that store and return the reference as given, with no validation, so any
 * field not yet set reads as null. Nothing in the class ties the location fields or the two
 * emergency-contact fields together, so callers must keep them consistent themselves.
 */
package com.misavia.saipustu.model.rsp;

import com.misavia.saipustu.model.req.UidIdPageQ;

/**
 * Extends a request type from the req package, so an instance also carries whatever state that
 * parent holds.
 */
public class SelfSignInfo extends UidIdPageQ {

    /**
     * signImg is a plain string. Nothing here loads or checks what it refers to.
     */
    private String signImg;
    /**
     * Each Pair field below records one selected option. The setter stores the Pair reference
     * itself, so later changes to that object show through the getter.
     */
    private Pair schoolZone;
    private Pair schooling;
    private Pair ifInSchool;
    private Pair ifInScu;
    private Pair term;
    private Pair job;
    private Pair nature;
    /**
     * The field is spelled provice, and so are getProvice and setProvice; code using another
     * spelling will not compile against them. provice, city and town are separate Pairs, so
     * setting one neither clears nor checks the others, and a changed province can leave an
     * earlier city and town in place.
     */
    private Pair provice;
    private Pair city;
    private Pair town;
    private String address;
    private String name;
    /**
     * idNo and passportNo are both kept as text with no format check, and either or both may stay
     * null.
     */
    private String idNo;
    private String passportNo;
    private String phonenum;
    private String email;
    private String wechat;
    /**
     * The field and its accessors use the spelling tecent, so callers must match it exactly.
     */
    private String tecent;
    /**
     * urgen_name and urgen_phone are stored separately, so one can be set without the other.
     */
    private String urgen_name;
    private String urgen_phone;

    public Pair getSchoolZone() {
        return schoolZone;
    }

    public void setSchoolZone(Pair schoolZone) {
        this.schoolZone = schoolZone;
    }

    public Pair getTerm() {
        return term;
    }

    public void setTerm(Pair term) {
        this.term = term;
    }

    public Pair getIfInSchool() {
        return ifInSchool;
    }

    public void setIfInSchool(Pair ifInSchool) {
        this.ifInSchool = ifInSchool;
    }

    public Pair getIfInScu() {
        return ifInScu;
    }

    public void setIfInScu(Pair ifInScu) {
        this.ifInScu = ifInScu;
    }

    public Pair getProvice() {
        return provice;
    }

    public void setProvice(Pair provice) {
        this.provice = provice;
    }

    public Pair getCity() {
        return city;
    }

    public void setCity(Pair city) {
        this.city = city;
    }

    public Pair getTown() {
        return town;
    }

    public void setTown(Pair town) {
        this.town = town;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public Pair getJob() {
        return job;
    }

    public void setJob(Pair job) {
        this.job = job;
    }

    public Pair getNature() {
        return nature;
    }

    public void setNature(Pair nature) {
        this.nature = nature;
    }

    public Pair getSchooling() {
        return schooling;
    }

    public void setSchooling(Pair schooling) {
        this.schooling = schooling;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTecent() {
        return tecent;
    }

    public void setTecent(String tecent) {
        this.tecent = tecent;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getUrgen_name() {
        return urgen_name;
    }

    public void setUrgen_name(String urgen_name) {
        this.urgen_name = urgen_name;
    }

    public String getUrgen_phone() {
        return urgen_phone;
    }

    public void setUrgen_phone(String urgen_phone) {
        this.urgen_phone = urgen_phone;
    }

    public String getSignImg() {
        return signImg;
    }

    public void setSignImg(String signImg) {
        this.signImg = signImg;
    }
}
