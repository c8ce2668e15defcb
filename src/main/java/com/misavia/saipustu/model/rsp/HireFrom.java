/*
 * Holds four strings, cop_id, cop_name, cop_headimg and cop_add, used for the hire_from field of
 * Hire. Setters accept any value including null, and one HireFrom may be shared by several Hire
 * objects.
 */
package com.misavia.saipustu.model.rsp;

public class HireFrom {
    private String cop_id;
    private String cop_name;
    private String cop_headimg;
    private String cop_add;

    public String getCop_id() {
        return cop_id;
    }

    public void setCop_id(String cop_id) {
        this.cop_id = cop_id;
    }

    public String getCop_name() {
        return cop_name;
    }

    public void setCop_name(String cop_name) {
        this.cop_name = cop_name;
    }

    public String getCop_headimg() {
        return cop_headimg;
    }

    public void setCop_headimg(String cop_headimg) {
        this.cop_headimg = cop_headimg;
    }

    public String getCop_add() {
        return cop_add;
    }

    public void setCop_add(String cop_add) {
        this.cop_add = cop_add;
    }

}
