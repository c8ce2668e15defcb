/*
 * Groups two ElcInfo values, bill_info and contact_info, into one object; the setters store
 * whatever they are given, so either may stay null.
 */
package com.misavia.saipustu.model.rsp;

import com.misavia.saipustu.model.db.ElcInfo;

public class BillBase {

    private ElcInfo bill_info;
    private ElcInfo contact_info;

    public ElcInfo getBill_info() {
        return bill_info;
    }

    public void setBill_info(ElcInfo bill_info) {
        this.bill_info = bill_info;
    }

    public ElcInfo getContact_info() {
        return contact_info;
    }

    public void setContact_info(ElcInfo contact_info) {
        this.contact_info = contact_info;
    }
}
