/*
 * Holds one outstanding student's display fields as strings: name, sex code, picture reference,
 * term and remark.
 */
package com.misavia.saipustu.model.rsp;

/**
 * Outstanding student; sex "02" is female.
 */
public class ExtStu {
    private String name;
    /**
     * Test with "02".equals(sex), so that a null sex reads as not female instead of throwing; any
     * value other than "02" is treated the same way.
     */
    private String sex;
    private String pic;
    private String term;
    private String ext_remark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getExt_remark() {
        return ext_remark;
    }

    public void setExt_remark(String ext_remark) {
        this.ext_remark = ext_remark;
    }
}
