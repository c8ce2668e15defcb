/*
 * Holds one cooperative's profile as flat text fields plus two UnitContactInfo values, connorA and
 * connorB. Most classifications appear twice, as a ...Code field and a matching ...Name field, and
 * the area is split into A, B and C levels, each with its own code and name. Every accessor is a
 * plain get or set with no validation or cross-checks. Whatever fills this object must therefore
 * keep each code and its name in step and decide the format of dates and numbers, all of which are
 * kept as strings.
 */
package com.misavia.saipustu.model.rsp;

public class CoopInfoAll {
    private String coopid;
    private String coopName;
    /**
     * Area codes come in three levels, A, B and C, with C declared further down the list. Each
     * level's name is set separately and is not derived from its code, so setting areaACode alone
     * leaves areaAName unchanged.
     */
    private String areaACode;
    private String areaBCode;
    private String address;
    /**
     * signDiv and signDivName are independent fields; changing the code through setSignDiv does
     * not update the name stored by setSignDivName.
     */
    private String signDiv;
    /**
     * The begin and end dates are plain strings. Nothing parses them or checks that the begin date
     * precedes the end date, so an empty or reversed range passes through untouched.
     */
    private String signBgDate;
    private String signEdDate;
    /**
     * Both contact slots share the UnitContactInfo type, and each setter stores the reference it
     * receives. The same object may therefore be set into both slots, and a change made through
     * one is then seen through the other.
     */
    private UnitContactInfo connorA;
    private UnitContactInfo connorB;
    private String tel;
    private String www;

    private String adverSupp;
    /**
     * These five code fields each pair with a ...Name field declared below. Only the field names
     * tie them together, and no accessor looks one up from the other.
     */
    private String inFrmCode;
    private String strLvlCode;
    private String mngrNturCode;
    private String styCode;
    private String conCloCode;

    private String areaAName;
    private String areaBName;

    private String inFrmName;
    private String strLvlName;
    private String mngrNturName;
    private String styName;
    private String conCloName;
    private String areaCCode;
    private String areaCName;

    /**
     * addtId and addtName follow the same split as the other code and name pairs, each held and
     * set on its own.
     */
    private String addtId;
    private String addtName;
    private String busiArea;// "曾经的村级合作社"
    /**
     * Kept as year-month text, so sorting or comparing start dates as strings orders them
     * correctly only while every value keeps that same zero-padded pattern.
     */
    private String busiStartDate;// "1990-01"
    /**
     * Like the other pairs, projectCode and ermAroudCode each sit beside a ...Name field that
     * holds a separate string. The examples beside them show a code and a label, and no method
     * links the two.
     */
    private String projectCode;// "GSP004"
    private String projectName;// "国家阳光工程"
    private String ermAroudCode;// "MNF012"
    private String ermAroudName;// "光纤宽带"
    private String signDivName;// "未按合作社法登记"

    public String getCoopid() {
        return coopid;
    }

    public void setCoopid(String coopid) {
        this.coopid = coopid;
    }

    public String getCoopName() {
        return coopName;
    }

    public void setCoopName(String coopName) {
        this.coopName = coopName;
    }

    public String getAreaACode() {
        return areaACode;
    }

    public void setAreaACode(String areaACode) {
        this.areaACode = areaACode;
    }

    public String getAreaBCode() {
        return areaBCode;
    }

    public void setAreaBCode(String areaBCode) {
        this.areaBCode = areaBCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSignDiv() {
        return signDiv;
    }

    public void setSignDiv(String signDiv) {
        this.signDiv = signDiv;
    }

    public String getSignBgDate() {
        return signBgDate;
    }

    public void setSignBgDate(String signBgDate) {
        this.signBgDate = signBgDate;
    }

    public String getSignEdDate() {
        return signEdDate;
    }

    public void setSignEdDate(String signEdDate) {
        this.signEdDate = signEdDate;
    }

    public UnitContactInfo getConnorA() {
        return connorA;
    }

    public void setConnorA(UnitContactInfo connorA) {
        this.connorA = connorA;
    }

    public UnitContactInfo getConnorB() {
        return connorB;
    }

    public void setConnorB(UnitContactInfo connorB) {
        this.connorB = connorB;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWww() {
        return www;
    }

    public void setWww(String www) {
        this.www = www;
    }

    public String getAdverSupp() {
        return adverSupp;
    }

    public void setAdverSupp(String adverSupp) {
        this.adverSupp = adverSupp;
    }

    public String getInFrmCode() {
        return inFrmCode;
    }

    public void setInFrmCode(String inFrmCode) {
        this.inFrmCode = inFrmCode;
    }

    public String getStrLvlCode() {
        return strLvlCode;
    }

    public void setStrLvlCode(String strLvlCode) {
        this.strLvlCode = strLvlCode;
    }

    public String getMngrNturCode() {
        return mngrNturCode;
    }

    public void setMngrNturCode(String mngrNturCode) {
        this.mngrNturCode = mngrNturCode;
    }

    public String getStyCode() {
        return styCode;
    }

    public void setStyCode(String styCode) {
        this.styCode = styCode;
    }

    public String getConCloCode() {
        return conCloCode;
    }

    public void setConCloCode(String conCloCode) {
        this.conCloCode = conCloCode;
    }

    public String getAreaAName() {
        return areaAName;
    }

    public void setAreaAName(String areaAName) {
        this.areaAName = areaAName;
    }

    public String getAreaBName() {
        return areaBName;
    }

    public void setAreaBName(String areaBName) {
        this.areaBName = areaBName;
    }

    public String getInFrmName() {
        return inFrmName;
    }

    public void setInFrmName(String inFrmName) {
        this.inFrmName = inFrmName;
    }

    public String getStrLvlName() {
        return strLvlName;
    }

    public void setStrLvlName(String strLvlName) {
        this.strLvlName = strLvlName;
    }

    public String getMngrNturName() {
        return mngrNturName;
    }

    public void setMngrNturName(String mngrNturName) {
        this.mngrNturName = mngrNturName;
    }

    public String getStyName() {
        return styName;
    }

    public void setStyName(String styName) {
        this.styName = styName;
    }

    public String getConCloName() {
        return conCloName;
    }

    public void setConCloName(String conCloName) {
        this.conCloName = conCloName;
    }

    public String getAreaCCode() {
        return areaCCode;
    }

    public void setAreaCCode(String areaCCode) {
        this.areaCCode = areaCCode;
    }

    public String getAreaCName() {
        return areaCName;
    }

    public void setAreaCName(String areaCName) {
        this.areaCName = areaCName;
    }

    public String getAddtId() {
        return addtId;
    }

    public void setAddtId(String addtId) {
        this.addtId = addtId;
    }

    public String getBusiArea() {
        return busiArea;
    }

    public void setBusiArea(String busiArea) {
        this.busiArea = busiArea;
    }

    public String getBusiStartDate() {
        return busiStartDate;
    }

    public void setBusiStartDate(String busiStartDate) {
        this.busiStartDate = busiStartDate;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    /**
     * Getters and setters below are not in field order, so find an accessor by name rather than by
     * position when adding or changing one.
     */
    public String getErmAroudCode() {
        return ermAroudCode;
    }

    public void setErmAroudCode(String ermAroudCode) {
        this.ermAroudCode = ermAroudCode;
    }

    public String getSignDivName() {
        return signDivName;
    }

    public void setSignDivName(String signDivName) {
        this.signDivName = signDivName;
    }

    public String getAddtName() {
        return addtName;
    }

    public void setAddtName(String addtName) {
        this.addtName = addtName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getErmAroudName() {
        return ermAroudName;
    }

    public void setErmAroudName(String ermAroudName) {
        this.ermAroudName = ermAroudName;
    }
}
