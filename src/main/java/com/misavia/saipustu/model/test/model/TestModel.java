/*
 * Maps one test to the test_info table through xUtils annotations and also carries in-memory state
 * that has no column annotation. buildOpStatus fills userIdty from the user held by LocalStore and
 * looks for a stored copy of this test through AbDaoUtil. If none is found, it looks for locally
 * saved questions instead, and it records the outcome in testOpStatus. Because it reads the
 * database on each call, it must be called again to refresh testOpStatus after tests or questions
 * are saved or removed.
 */
package com.misavia.saipustu.model.test.model;

import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.rsp.UserInfo;
import com.misavia.saipustu.tool.util.LocalStore;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 测验数据表实体类.
 */
@Table(name = "test_info")
public class TestModel implements Serializable {
	@Column(
		name = "id",
		isId = true,
		autoGen = true
	)
	private int id;
	/** 测验NO. */
	@Column(name = "testNo")
	private String testNo;
	/** 用户身份. */
	@Column(name = "userIdty")
	private String userIdty;
	/** 课程NO. */
	@Column(name = "courseNo")
	private String courseNo;
	/** 测验名. */
	@Column(name = "testName")
	private String testName;
	/** 测验说明. */
	@Column(name = "testContent")
	private String testContent;
	/** 测验时间限制. */
	@Column(name = "duration")
	private String duration;
	/** 问题总数. */
	@Column(name = "countQuestions")
	private String countQuestions;
	@Column(name = "signPath")
	private String signPath;
	@Column(name = "firstCmtDate")
	private String firstCmtDate;

	/**
	 * 分数.
	 */
	private String testScore;
	/**
	 * 测验状态.
	 */
	private String testStatus;

	/**
	 * 测验类型.
	 */
	@Column(name = "testSurvey")
	private String testSurvey;
	/**
	 * 问题作答状态(-1:已提交 1:有本地试题 0:其他).
	 */
	private int testOpStatus;
	/**
	 * 学员资料.
	 */
	private String stuInfos;

	/**
	 * 主观评测签名.
	 */
	@Column(name = "cmtSign")
	private String cmtSign;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUserIdty(String userIdty) {
		this.userIdty = userIdty;
	}

	public String getUserIdty() {
		return userIdty;
	}

	public String getTestNo() {
		return testNo;
	}

	public void setTestNo(String testNo) {
		this.testNo = testNo;
	}
	
	public String getCourseNo() {
		return courseNo;
	}

	public void setCourseNo(String courseNo) {
		this.courseNo = courseNo;
	}

	public String getTestName() {
		return testName;
	}

	public void setTestName(String testName) {
		this.testName = testName;
	}

	public String getTestContent() {
		return testContent;
	}

	public void setTestContent(String testContent) {
		this.testContent = testContent;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getCountQuestions() {
		return countQuestions;
	}

	public void setCountQuestions(String countQuestions) {
		this.countQuestions = countQuestions;
	}

	public String getTestScore() {
		return testScore;
	}

	public void setTestScore(String testScore) {
		this.testScore = testScore;
	}

	public String getTestStatus() {
		return testStatus;
	}

	public void setTestStatus(String testStatus) {
		this.testStatus = testStatus;
	}

	public String getTestSurvey() {
		return testSurvey;
	}

	public void setTestSurvey(String testSurvey) {
		this.testSurvey = testSurvey;
	}

	public int getTestOpStatus() {
		return testOpStatus;
	}

	/**
	 * Plain setter; the value it writes is replaced by the next buildOpStatus call.
	 */
	public void setTestOpStatus(int testOpStatus) {
		this.testOpStatus = testOpStatus;
	}

	public String getStuInfos() {
		return stuInfos;
	}

	public void setStuInfos(String stuInfos) {
		this.stuInfos = stuInfos;
	}

	public String getCmtSign() {
		return cmtSign;
	}

	public void setCmtSign(String cmtSign) {
		this.cmtSign = cmtSign;
	}

	/**
	 * userIdty must be set before the lookup, since selectTestInfo receives this whole object; if
	 * LocalStore returns no user, the previous userIdty is kept and used.
	 */
	public void buildOpStatus() {
		UserInfo thisUser = LocalStore.getUserInfo();
		if (thisUser != null) {
			this.userIdty = thisUser.getUid();
		}
		// A stored test record takes priority over local questions: it gives -1 even when exams
		// for this testNo also exist.
		TestModel storedTest = AbDaoUtil.selectTestInfo(this);
		if (storedTest == null) {
			// Questions are looked up by testNo alone; for example, two saved Exam rows give 1,
			// while an empty result gives 0.
			List<Exam> exams = AbDaoUtil.findExam(this.testNo);
			if (xStr.isEmpty(exams)) {
				this.testOpStatus = 0;
			} else {
				this.testOpStatus = 1;
			}
		} else {// 「送信済み」
			this.testOpStatus = -1;
		}
	}

	public String getFirstCmtDate() {
		return firstCmtDate;
	}

	public void setFirstCmtDate(String firstCmtDate) {
		this.firstCmtDate = firstCmtDate;
	}

	public String getSignPath() {
		return signPath;
	}

	public void setSignPath(String signPath) {
		this.signPath = signPath;
	}
}
