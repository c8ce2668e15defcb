/*
 * Pairs a form field name with a local file path; XNetSet holds a list of these for a request's
 * file parts.
 */
package com.att.amzlibra.model;

/**
 * A file part of a multipart request.
 */
public class FileParam {

    private String fileKey;
    private String filePath;

    public FileParam(String fileKey, String filePath) {
        this.fileKey = fileKey;
        this.filePath = filePath;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getFilePath() {
        return filePath;
    }
}
