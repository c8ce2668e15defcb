/*
 * Bundles what one call needs; NetCommCallBack and NetUpldCallBack read only its xNtReq, taking
 * the what code for their bus events. Every field starts null or false until its setter runs, so
 * multi is false unless set.
 */
package com.att.amzlibra.model;

import java.util.List;

import javax.net.ssl.SSLSocketFactory;

/**
 * Settings of one request: URL, request, files and whether it goes out as multipart.
 */
public class XNetSet {

    private String baseUrl;
    /**
     * Must be set before the set reaches either callback class, whose netSetting calls
     * getXNtReq().getWhat() at once.
     */
    private xNtReq xNtReq;
    private List<FileParam> files;
    private boolean multi;
    private SSLSocketFactory sslFac;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public xNtReq getXNtReq() {
        return xNtReq;
    }

    public void setXNtReq(xNtReq xNtReq) {
        this.xNtReq = xNtReq;
    }

    public List<FileParam> getFiles() {
        return files;
    }

    public void setFiles(List<FileParam> files) {
        this.files = files;
    }

    public boolean isMulti() {
        return multi;
    }

    public void setMulti(boolean multi) {
        this.multi = multi;
    }

    public SSLSocketFactory getSslFac() {
        return sslFac;
    }
}
