/*
 * Describes one option of a subjective question: its number, name, score and two flags, all kept
 * as Strings. The score and flags are not parsed or checked, so callers must interpret those texts
 * themselves. Every field stays null until it is set.
 */
package com.misavia.saipustu.model.test.model;

/**
 * 
 * ClassName: SurveyOption <br/> 
 * Function: 主观问题的选项. <br/> 
 */
public class SurveyOption {
    private String optionNo;
    private String optionName;
    private String optionScore;
    private String isOther;
    private String isChecked;
    
    public String getOptionNo() {
        return optionNo;
    }
    public void setOptionNo(String optionNo) {
        this.optionNo = optionNo;
    }
    public String getOptionName() {
        return optionName;
    }
    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }
    public String getOptionScore() {
        return optionScore;
    }
    public void setOptionScore(String optionScore) {
        this.optionScore = optionScore;
    }
    public String getIsOther() {
        return isOther;
    }
    public void setIsOther(String isOther) {
        this.isOther = isOther;
    }
    public String getIsChecked() {
        return isChecked;
    }
    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }
}
