/*
 * Request body shared by the test, exam and survey calls. The course and test numbers pick the
 * paper, and the other fields describe a submission and the device it came from. All values are
 * plain strings with no checks, so any format, such as a date layout, is set by the caller.
 */
package com.misavia.saipustu.model.req;

/**
 * Test, exam and survey requests.
 */
public class TestQ extends UidIdPageQ {
    private String courseNo;
    private String testNo;
    private String firstCmtDate;
    private String opcode;
    /**
     * Device name, OS version and IP address are set by the caller; nothing here fills them in or
     * validates them.
     */
    private String deviceName;
    private String osVersion;
    private String ipAddress;

    public String getCourseNo() {
        return courseNo;
    }

    public void setCourseNo(String courseNo) {
        this.courseNo = courseNo;
    }

    public String getTestNo() {
        return testNo;
    }

    public void setTestNo(String testNo) {
        this.testNo = testNo;
    }

    public String getFirstCmtDate() {
        return firstCmtDate;
    }

    public void setFirstCmtDate(String firstCmtDate) {
        this.firstCmtDate = firstCmtDate;
    }

    public String getOpcode() {
        return opcode;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
