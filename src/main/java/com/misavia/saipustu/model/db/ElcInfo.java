/*
 * Maps one course entry to the elc_info table through xUtils annotations. AbDaoUtil saves and
 * deletes these rows and looks them up by user_indfct, elc_id and elc_type. The accessors are
 * plain and do no checks.
 */
package com.misavia.saipustu.model.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 课程实体bean
 */
@Table(name = "elc_info")
public class ElcInfo {

    /**
     * 主键ID
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * 课程Id
     */
    @Column(name = "elc_id")
    private int elc_id;
    /**
     * 课程类型
     * 01：M@list、02：在线学习
     */
    @Column(name = "elc_type")
    private String elc_type;
    /**
     * 课程类型说明
     * M@list、在线学习
     */
    @Column(name = "elc_type_name")
    private String elc_type_name;
    /**
     * 不同登录用户标识
     */
    @Column(name = "user_indfct")
    private String user_indfct;
    /**
     * 课程标题
     */
    @Column(name = "elc_title")
    private String elc_title;
    /**
     * 课程描述
     */
    @Column(name = "elc_content")
    private String elc_content;
    /**
     * 下载学习描述
     */
    private String btn_name;
    /**
     * 资源下载路径
     */
    @Column(name = "downld_path")
    private String downld_path;
    /**
     * 本地资源地址存储
     * */
    @Column(name = "local_path")
    private String local_path;

    /**
     * This is the primary key, but getElcInfo finds rows by user_indfct, elc_id and elc_type
     * instead, so the same three values can be stored under different ids.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getElc_id() {
        return elc_id;
    }

    public void setElc_id(int elc_id) {
        this.elc_id = elc_id;
    }

    /**
     * getElcInfo compares this as text, so the stored string must match exactly.
     */
    public String getElc_type() {
        return elc_type;
    }

    public void setElc_type(String elc_type) {
        this.elc_type = elc_type;
    }

    public String getElc_type_name() {
        return elc_type_name;
    }

    public void setElc_type_name(String elc_type_name) {
        this.elc_type_name = elc_type_name;
    }

    /**
     * AbDaoUtil filters every course query on this value, and saveElcInfo does not set it, so it
     * must be filled in before saving.
     */
    public String getUser_indfct() {
        return user_indfct;
    }

    public void setUser_indfct(String user_indfct) {
        this.user_indfct = user_indfct;
    }

    public String getElc_title() {
        return elc_title;
    }

    public void setElc_title(String elc_title) {
        this.elc_title = elc_title;
    }

    public String getElc_content() {
        return elc_content;
    }

    public void setElc_content(String elc_content) {
        this.elc_content = elc_content;
    }

    public String getBtn_name() {
        return btn_name;
    }

    public void setBtn_name(String btn_name) {
        this.btn_name = btn_name;
    }

    public String getDownld_path() {
        return downld_path;
    }

    public void setDownld_path(String downld_path) {
        this.downld_path = downld_path;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

}
