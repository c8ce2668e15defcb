/*
 * Holds one survey question: its name, a comment, the free text the user adds, and two option
 * lists, one for single choice and one for multiple choice.
 */
package com.misavia.saipustu.model.test.model;

import java.util.List;

/**
 * Survey question with radio or check options and a free-text addition.
 */
public class SurveyItem {
    private String itemName;
    private String itemComment;
    /**
     * SurveyItemTextWatcher writes this on every text change, so it holds the full current text of
     * the input, not just the last edit.
     */
    private String itemAddContent;
    /**
     * Either list stays null when not set, so a question with no options of that kind must be
     * handled before iterating.
     */
    private List<SurveyOption> rdOptions;
    private List<SurveyOption> ckOptions;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemComment() {
        return itemComment;
    }

    public void setItemComment(String itemComment) {
        this.itemComment = itemComment;
    }

    public String getItemAddContent() {
        return itemAddContent;
    }

    public void setItemAddContent(String itemAddContent) {
        this.itemAddContent = itemAddContent;
    }

    public List<SurveyOption> getRdOptions() {
        return rdOptions;
    }

    public void setRdOptions(List<SurveyOption> rdOptions) {
        this.rdOptions = rdOptions;
    }

    public List<SurveyOption> getCkOptions() {
        return ckOptions;
    }

    public void setCkOptions(List<SurveyOption> ckOptions) {
        this.ckOptions = ckOptions;
    }
}
