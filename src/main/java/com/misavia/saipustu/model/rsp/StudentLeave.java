/*
 * Holds one student leave record as a plain data bean, with a getter and setter for each field and
 * no other logic. Dates, day counts and flags are kept as Strings exactly as set. Coded values
 * such as course, campus, term, class and approval result are held as Pair objects. Nothing is
 * validated, parsed or derived, so callers must fill each field themselves, and every field stays
 * null until its setter runs.
 */
package com.misavia.saipustu.model.rsp;

/**
 * 
 * ClassName: StudentLeave <br/> 
 * Function: 学员请假记录. <br/> 
 */
public class StudentLeave {
    /**
     * Identifier of the leave record; like every field here it is stored as given and may be null.
     */
    private String leaveNo;
	//请假开始日期
	private String leaveStartDate;
	//请假结束日期
	private String leaveEndDate;
	//连续假天数
	private String leaveDays;
	//课程
	private Pair course;
	//审核结果
	private Pair approvalResult;
	//审核结果不通过原因
	private String notThroughReason;
	//校区
	private Pair campus;
	//学期
	private Pair term;
	//地区
    private Pair district;
	//班级
    private Pair classInfo;
	//审批教务
    private Pair approvalEmployee;
	//学员姓名
    private String studentName;
	//手机号码
    private String mobile;
	//请假理由
    private String leaveReason;
	//审批日期
    private String approvalDate;
	//是否可编辑
    private String canEdit;
    /**
     * Flag kept as a String next to canEdit; the class assigns no default and never reads it, so
     * its meaning depends only on whoever sets it.
     */
    private String canBack;
    
    
    
    public String getLeaveNo() {
        return leaveNo;
    }
    public void setLeaveNo(String leaveNo) {
        this.leaveNo = leaveNo;
    }
    public String getLeaveStartDate() {
        return leaveStartDate;
    }
    public void setLeaveStartDate(String leaveStartDate) {
        this.leaveStartDate = leaveStartDate;
    }
    public String getLeaveEndDate() {
        return leaveEndDate;
    }
    public void setLeaveEndDate(String leaveEndDate) {
        this.leaveEndDate = leaveEndDate;
    }
    /**
     * Returns the day count as set; it is not computed from the start and end dates, so it can
     * disagree with them when callers set them separately.
     */
    public String getLeaveDays() {
        return leaveDays;
    }
    public void setLeaveDays(String leaveDays) {
        this.leaveDays = leaveDays;
    }
    public Pair getCourse() {
        return course;
    }
    public void setCourse(Pair course) {
        this.course = course;
    }
    /**
     * approvalResult and notThroughReason are independent fields; setting one neither clears nor
     * checks the other.
     */
    public Pair getApprovalResult() {
        return approvalResult;
    }
    public void setApprovalResult(Pair approvalResult) {
        this.approvalResult = approvalResult;
    }
    public String getNotThroughReason() {
        return notThroughReason;
    }
    public void setNotThroughReason(String notThroughReason) {
        this.notThroughReason = notThroughReason;
    }
    public Pair getCampus() {
        return campus;
    }
    public void setCampus(Pair campus) {
        this.campus = campus;
    }
    public Pair getTerm() {
        return term;
    }
    public void setTerm(Pair term) {
        this.term = term;
    }
    public Pair getDistrict() {
        return district;
    }
    public void setDistrict(Pair district) {
        this.district = district;
    }
    public Pair getClassInfo() {
        return classInfo;
    }
    public void setClassInfo(Pair classInfo) {
        this.classInfo = classInfo;
    }
    public Pair getApprovalEmployee() {
        return approvalEmployee;
    }
    public void setApprovalEmployee(Pair approvalEmployee) {
        this.approvalEmployee = approvalEmployee;
    }
    public String getStudentName() {
        return studentName;
    }
    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getLeaveReason() {
        return leaveReason;
    }
    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }
    public String getApprovalDate() {
        return approvalDate;
    }
    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }
    public String getCanEdit() {
        return canEdit;
    }
    public void setCanEdit(String canEdit) {
        this.canEdit = canEdit;
    }
    public String getCanBack() {
        return canBack;
    }
    public void setCanBack(String canBack) {
        this.canBack = canBack;
    }
}
