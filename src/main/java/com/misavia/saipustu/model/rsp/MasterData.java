/*
 * Holds option lists and settings that the app reads as one bundle. Most fields are lists of Pair
 * entries, a few are single strings, and one is a list of strings. Each field has a getter that
 * returns the stored reference and a setter that replaces it, with no checks, copying or logic
 * shared between them. Every field starts as null except tickTime, gQQ and gWechat, which have
 * defaults, so a caller reading any other field before it is set must handle null.
 */
package com.misavia.saipustu.model.rsp;

import java.util.List;

/**
 * There is only the implicit no-argument constructor, so a new instance has every list null until
 * the setters fill it.
 */
public class MasterData {
    /**
     * The blank-line grouping is only visual. No field depends on another, and setting one never
     * changes the rest.
     */
    private List<Pair> sorting;

    /**
     * None of these lists is created here. Each stays null until its setter runs, even when the
     * data behind it would be empty.
     */
    private List<Pair> msgType;
    private List<Pair> courses;
    private List<Pair> province;
    private List<Pair> ifstay;
    private List<Pair> ifsec;
    private List<Pair> courseset;

    private List<Pair> nature;
    private List<Pair> schooling;
    private List<Pair> work;
    private List<Pair> sex;

    private List<Pair> schoolZone;

    /**
     * Unlike its neighbours, this list holds plain strings rather than Pair entries, so code that
     * handles every list field as pairs cannot use it.
     */
    private List<String> solderTel;

    /**
     * The two hint fields are single strings. Null here means no value was ever set.
     */
    private String hintCourseSearch;
    private String hintSoliderSearch;

    private List<Pair> cooptype;
    private List<Pair> salary;

    private String magadd;
    private String poly_uid;
    /**
     * The poly_ fields are plain strings with no parsing or validation. Whatever a setter
     * receives, the matching getter returns unchanged.
     */
    private String poly_aeskey;
    private String poly_rdtoken;
    private String poly_wttoken;

    /**
     * The mana_ lists, like the workAs_ lists below, are independent fields. The class keeps no
     * link or count between them.
     */
    private List<Pair> mana_years;
    private List<Pair> mana_natures;
    private List<Pair> mana_types;
    private List<Pair> mana_areas;
    private List<Pair> mana_staies;
    private List<Pair> mana_projects;

    /**
     * share_url is a single string, and its setter applies no format check.
     */
    private String share_url;

    private List<Pair> workAs_a;
    private List<Pair> workAs_ba;
    private List<Pair> workAs_bb;
    private List<Pair> workAs_c;
    private List<Pair> workAs_d;

    private List<Pair> mana_ermAroud;
    private List<Pair> mana_typea;
    private List<Pair> mana_typeb;
    /**
     * Defaults to the text "-1" rather than null, so getTickTime returns "-1" until setTickTime
     * stores something else. setTickTime(null) still replaces it with null.
     */
    private String tickTime = "-1";
    /**
     * Defaults to an empty string, so getgQQ returns "" rather than null before any set. gWechat
     * below follows the same rule.
     */
    private String gQQ ="";
    private String gWechat ="";
    private List<Pair> stayDiv;

    /**
     * Returns the stored list itself, not a copy, so any change the caller makes to it is seen by
     * every later reader of this object.
     */
    public List<Pair> getSorting() {
        return sorting;
    }

    /**
     * Keeps the reference passed in, so a caller that later edits its list also changes what this
     * object returns. Passing null clears the field.
     */
    public void setSorting(List<Pair> sorting) {
        this.sorting = sorting;
    }

    public List<Pair> getMsgType() {
        return msgType;
    }

    public void setMsgType(List<Pair> msgType) {
        this.msgType = msgType;
    }

    public List<Pair> getCourses() {
        return courses;
    }

    public void setCourses(List<Pair> courses) {
        this.courses = courses;
    }

    public List<Pair> getProvince() {
        return province;
    }

    public void setProvince(List<Pair> province) {
        this.province = province;
    }

    public List<Pair> getIfstay() {
        return ifstay;
    }

    public void setIfstay(List<Pair> ifstay) {
        this.ifstay = ifstay;
    }

    public List<Pair> getIfsec() {
        return ifsec;
    }

    public void setIfsec(List<Pair> ifsec) {
        this.ifsec = ifsec;
    }

    public List<Pair> getCourseset() {
        return courseset;
    }

    public void setCourseset(List<Pair> courseset) {
        this.courseset = courseset;
    }

    public List<Pair> getNature() {
        return nature;
    }

    public void setNature(List<Pair> nature) {
        this.nature = nature;
    }

    public List<Pair> getSchooling() {
        return schooling;
    }

    public void setSchooling(List<Pair> schooling) {
        this.schooling = schooling;
    }

    public List<Pair> getWork() {
        return work;
    }

    public void setWork(List<Pair> work) {
        this.work = work;
    }

    public List<Pair> getSex() {
        return sex;
    }

    public void setSex(List<Pair> sex) {
        this.sex = sex;
    }

    public List<Pair> getSchoolZone() {
        return schoolZone;
    }

    public void setSchoolZone(List<Pair> schoolZone) {
        this.schoolZone = schoolZone;
    }

    /**
     * Returns List<String>, the only list getter here whose elements are not Pair.
     */
    public List<String> getSolderTel() {
        return solderTel;
    }

    public void setSolderTel(List<String> solderTel) {
        this.solderTel = solderTel;
    }

    public String getHintCourseSearch() {
        return hintCourseSearch;
    }

    public void setHintCourseSearch(String hintCourseSearch) {
        this.hintCourseSearch = hintCourseSearch;
    }

    public String getHintSoliderSearch() {
        return hintSoliderSearch;
    }

    public void setHintSoliderSearch(String hintSoliderSearch) {
        this.hintSoliderSearch = hintSoliderSearch;
    }

    public List<Pair> getCooptype() {
        return cooptype;
    }

    public void setCooptype(List<Pair> cooptype) {
        this.cooptype = cooptype;
    }

    public List<Pair> getSalary() {
        return salary;
    }

    public void setSalary(List<Pair> salary) {
        this.salary = salary;
    }

    public String getMagadd() {
        return magadd;
    }

    public void setMagadd(String magadd) {
        this.magadd = magadd;
    }

    public String getPoly_uid() {
        return poly_uid;
    }

    public void setPoly_uid(String poly_uid) {
        this.poly_uid = poly_uid;
    }

    public String getPoly_aeskey() {
        return poly_aeskey;
    }

    public void setPoly_aeskey(String poly_aeskey) {
        this.poly_aeskey = poly_aeskey;
    }

    public String getPoly_rdtoken() {
        return poly_rdtoken;
    }

    public void setPoly_rdtoken(String poly_rdtoken) {
        this.poly_rdtoken = poly_rdtoken;
    }

    public String getPoly_wttoken() {
        return poly_wttoken;
    }

    public void setPoly_wttoken(String poly_wttoken) {
        this.poly_wttoken = poly_wttoken;
    }

    public List<Pair> getMana_years() {
        return mana_years;
    }

    public void setMana_years(List<Pair> mana_years) {
        this.mana_years = mana_years;
    }

    public List<Pair> getMana_natures() {
        return mana_natures;
    }

    public void setMana_natures(List<Pair> mana_natures) {
        this.mana_natures = mana_natures;
    }

    public List<Pair> getMana_types() {
        return mana_types;
    }

    public void setMana_types(List<Pair> mana_types) {
        this.mana_types = mana_types;
    }

    public List<Pair> getMana_areas() {
        return mana_areas;
    }

    public void setMana_areas(List<Pair> mana_areas) {
        this.mana_areas = mana_areas;
    }

    public List<Pair> getMana_staies() {
        return mana_staies;
    }

    public void setMana_staies(List<Pair> mana_staies) {
        this.mana_staies = mana_staies;
    }

    public List<Pair> getMana_projects() {
        return mana_projects;
    }

    public void setMana_projects(List<Pair> mana_projects) {
        this.mana_projects = mana_projects;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Each workAs_ getter returns only its own list. Nothing here merges the a, ba, bb, c and d
     * lists.
     */
    public List<Pair> getWorkAs_a() {
        return workAs_a;
    }

    public void setWorkAs_a(List<Pair> workAs_a) {
        this.workAs_a = workAs_a;
    }

    public List<Pair> getWorkAs_ba() {
        return workAs_ba;
    }

    public void setWorkAs_ba(List<Pair> workAs_ba) {
        this.workAs_ba = workAs_ba;
    }

    public List<Pair> getWorkAs_bb() {
        return workAs_bb;
    }

    public void setWorkAs_bb(List<Pair> workAs_bb) {
        this.workAs_bb = workAs_bb;
    }

    public List<Pair> getWorkAs_c() {
        return workAs_c;
    }

    public void setWorkAs_c(List<Pair> workAs_c) {
        this.workAs_c = workAs_c;
    }

    public List<Pair> getWorkAs_d() {
        return workAs_d;
    }

    public void setWorkAs_d(List<Pair> workAs_d) {
        this.workAs_d = workAs_d;
    }

    public List<Pair> getMana_ermAroud() {
        return mana_ermAroud;
    }

    public void setMana_ermAroud(List<Pair> mana_ermAroud) {
        this.mana_ermAroud = mana_ermAroud;
    }

    public List<Pair> getMana_typea() {
        return mana_typea;
    }

    public void setMana_typea(List<Pair> mana_typea) {
        this.mana_typea = mana_typea;
    }

    public List<Pair> getMana_typeb() {
        return mana_typeb;
    }

    public void setMana_typeb(List<Pair> mana_typeb) {
        this.mana_typeb = mana_typeb;
    }

    /**
     * Returns a String, not a number. Callers that need a count or time must parse it, and the
     * default "-1" parses to -1.
     */
    public String getTickTime() {
        return tickTime;
    }

    public void setTickTime(String tickTime) {
        this.tickTime = tickTime;
    }

    /**
     * The accessors are spelled getgQQ and setgQQ with a lowercase g after get/set, following the
     * field name, so callers must use exactly these spellings.
     */
    public String getgQQ() {
        return gQQ;
    }

    public void setgQQ(String gQQ) {
        this.gQQ = gQQ;
    }

    public String getgWechat() {
        return gWechat;
    }

    public void setgWechat(String gWechat) {
        this.gWechat = gWechat;
    }

    /**
     * Like the other list fields, this stays null until setStayDiv is called.
     */
    public List<Pair> getStayDiv() {
        return stayDiv;
    }

    public void setStayDiv(List<Pair> stayDiv) {
        this.stayDiv = stayDiv;
    }
}
