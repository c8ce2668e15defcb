/*
 * Maps one banner link row to the sp_hrefinfo table through xUtils annotations. AbDaoUtil replaces
 * the whole table with saveAllHref and reads the rows of one type with getHrefInfos.
 */
package com.misavia.saipustu.model.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 保存 广播图跳转地址
 */
@Table(name = "sp_hrefinfo")
public class HrefInfo {

    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "type")
    private String type;

    @Column(name = "code")
    private String code;

    @Column(name = "img")
    private String img;

    @Column(name = "in_content")
    private String in_content;

    @Column(name = "in_type")
    private String in_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * getHrefInfos and getHrefInfo select rows on this value.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIn_content() {
        return in_content;
    }

    public void setIn_content(String in_content) {
        this.in_content = in_content;
    }

    public String getIn_type() {
        return in_type;
    }

    public void setIn_type(String in_type) {
        this.in_type = in_type;
    }

    /**
     * Takes every column except id.
     */
    public HrefInfo(String type, String code, String img, String in_content, String in_type) {
        this.type = type;
        this.code = code;
        this.img = img;
        this.in_content = in_content;
        this.in_type = in_type;
    }

    /**
     * Sets only img; every other field, type included, stays null.
     */
    public HrefInfo(String img) {
        this.img = img;
    }

    /**
     * No-argument constructor used when rows are read back: xUtils creates the object through it
     * and then fills in the columns.
     */
    public HrefInfo() {
    }
}
