/*
 * Carries the current and the new password for a password change, on top of the fields inherited
 * from UidIdPageQ.
 */
package com.misavia.saipustu.model.req;

/**
 * Password change.
 */
public class SetQ extends UidIdPageQ {
    private String oldPsw;
    private String newPsw;

    public String getOldPsw() {
        return oldPsw;
    }

    public void setOldPsw(String oldPsw) {
        this.oldPsw = oldPsw;
    }

    public String getNewPsw() {
        return newPsw;
    }

    public void setNewPsw(String newPsw) {
        this.newPsw = newPsw;
    }
}
