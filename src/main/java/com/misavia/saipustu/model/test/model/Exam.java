/*
 * Maps one test question to the exam_info table through xUtils annotations and prepares its answer
 * choices for display. fitValue stamps the user id and test number, then calls shuffleOption.
 * shuffleOption parses the text and image option JSON into Option objects, turns each letter A to
 * E into a CRModel through genCrModel, shuffles them, and stores the result as JSON in
 * sheffOptions. The shuffled JSON is the copy that gets persisted, so the display order stays
 * fixed until shuffleOption runs again.
 */
package com.misavia.saipustu.model.test.model;

import com.alibaba.fastjson.JSON;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.tool.util.LocalStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 试题表实体类.
 */
@Table(name = "exam_info")
public class Exam implements Serializable {

	/**
	 * Primary key generated by the database on insert rather than set by callers.
	 */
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
	/** 题目类型区分. */
	@Column(name = "questionTypeKbn")
	private String questionTypeKbn;
	/** 问题No. */
	@Column(name = "questionNo")
	private int questionNo;
	/** 问题. */
	@Column(name = "content")
	private String content;
	@Column(name = "contentImg")
	private String contentImg;
	/** 答案. */
	@Column(name = "answer")
	private String answer;
	/** 用户答案. */
	@Column(name = "u_answer")
	private String u_answer;
	/** 错误答案. */
	@Column(name = "erroAnswer")
	private String erroAnswer;
	/** 选项. */
	@Column(name = "options")
	private String options;
	private String optionsImg;
	/** 选项乱序. */
	@Column(name = "sheffOptions")
	private String sheffOptions;

	/** 案例问题. */
	@Column(name = "caseContent")
	private String caseContent;

	/** 是否案例. */
	@Column(name = "isCase")
	private String isCase;

	/** 案例号. */
	@Column(name = "caseNo")
	private String caseNo;
	
	/** 案例的问题数. */
	@Column(name = "caseCount")
	private int caseCount;
	
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAnswer() {
		return this.answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getErroAnswer() {
		return this.erroAnswer;
	}

	public void setErroAnswer(String erroAnswer) {
		this.erroAnswer = erroAnswer;
	}

	public String getOptions() {
		return this.options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public int getQuestionNo() {
		return this.questionNo;
	}

	public void setQuestionNo(int questionNo) {
		this.questionNo = questionNo;
	}

	public String getQuestionTypeKbn() {
		return this.questionTypeKbn;
	}

	public void setQuestionTypeKbn(String questionTypeKbn) {
		this.questionTypeKbn = questionTypeKbn;
	}

	public String getUserIdty() {
		return this.userIdty;
	}

	public void setUserIdty(String userIdty) {
		this.userIdty = userIdty;
	}

	public String getU_answer() {
		return u_answer;
	}

	public void setU_answer(String u_answer) {
		this.u_answer = u_answer;
	}

	public String getSheffOptions() {
		return sheffOptions;
	}

	public void setSheffOptions(String sheffOptions) {
		this.sheffOptions = sheffOptions;
	}

	public String getTestNo() {
		return testNo;
	}

	public void setTestNo(String testNo) {
		this.testNo = testNo;
	}

	/**
	 * 生成乱序-试题选项.
	 */
	public void shuffleOption() {
		// Returns before anything else when both options and optionsImg are empty. In that case
		// sheffOptions keeps whatever it held before.
		if (xStr.isEmpty(options) && xStr.isEmpty(optionsImg)) {
			return;
		}
		// /[选项]
		Option option = JSON.parseObject(options, Option.class);
		Option imgOption=JSON.parseObject(optionsImg, Option.class);
		// Either parse may yield null. The method returns early only when both do; otherwise a
		// missing side is treated as empty text for every letter.
		if(option==null&&imgOption==null)return;
		// /[选项类型]
		String R_kbn = "R";
		// questionTypeKbn must not be null here, because switching on a null String throws
		// NullPointerException; a code outside the listed cases leaves R_kbn at its default "R".
		switch (questionTypeKbn) {
		case "01":
		case "03":
			R_kbn = "R";// 单选
			break;
		case "02":
			R_kbn = "C";// 多选
			break;
		case "04":
		case "05":
			R_kbn = "E";// 简答题和案例问题.
			break;
		}
		// /[options数据解码]
		List<CRModel> crList = new ArrayList<CRModel>();
		// /[问答]
		CRModel tempRModel_1 = genCrModel(option==null?"":option.getA(),imgOption==null?"":imgOption.getA(),"A",R_kbn);
		CRModel tempRModel_2 = genCrModel(option==null?"":option.getB(),imgOption==null?"":imgOption.getB(),"B",R_kbn);
		CRModel tempRModel_3 = genCrModel(option==null?"":option.getC(),imgOption==null?"":imgOption.getC(),"C",R_kbn);
		CRModel tempRModel_4 = genCrModel(option==null?"":option.getD(),imgOption==null?"":imgOption.getD(),"D",R_kbn);
		CRModel tempRModel_5 = genCrModel(option==null?"":option.getE(),imgOption==null?"":imgOption.getE(),"E",R_kbn);
		// /[add]
		if (tempRModel_1 != null){
			crList.add(tempRModel_1);
		}
		if (tempRModel_2 != null){
			crList.add(tempRModel_2);
		}
		if (tempRModel_3 != null){
			crList.add(tempRModel_3);
		}
		if (tempRModel_4 != null){
			crList.add(tempRModel_4);
		}
		if (tempRModel_5 != null){
			crList.add(tempRModel_5);
		}
		// /[乱序]
		Collections.shuffle(crList);
		// /[乱序后的選項]
		// The result is stored as a JSON array of CRModel. Each call reshuffles, so calling this
		// again changes the stored order.
		sheffOptions = JSON.toJSONString(crList);
	}
	
	/**
	 * 生成共用实体类.
	 */
	public CRModel genCrModel(String optionText,String optionImg,String code,String R_kbn){
		CRModel tempCRModel = null;
		boolean textEmpty = xStr.isEmpty(optionText);
		boolean imgEmpty = xStr.isEmpty(optionImg);
		if(textEmpty&&imgEmpty){
			// Returns null when both text and image are empty, so callers must check before
			// adding.
			return tempCRModel;
		}else if(textEmpty){
			// Image-only choice: a fixed label stands in as the name and the image goes into addt.
			// The four-argument constructor takes modl before addt, so R_kbn lands in modl.
			tempCRModel = new CRModel(code,"点击图片查看",R_kbn,optionImg);
		}else if(imgEmpty){
			// A text-only choice stores an empty String, not null, as addt.
			tempCRModel = new CRModel(code,optionText,R_kbn,"");
		}else{
			tempCRModel = new CRModel(code,optionText,R_kbn,optionImg);
		}
		return tempCRModel;
	}

	/**
	 * 设置答案相关的初期值.
	 */
	public void fitValue(String test) {
		//设置用户ID
		this.userIdty = LocalStore.getUid2();
		//设置试题测验NO
		this.testNo = test;
		//生成乱序
		shuffleOption();

	}

	public String getCaseContent() {
		return caseContent;
	}

	public void setCaseContent(String caseContent) {
		this.caseContent = caseContent;
	}

	public String getIsCase() {
		return isCase;
	}

	public void setIsCase(String isCase) {
		this.isCase = isCase;
	}

	public String getCaseNo() {
		return caseNo;
	}

	public void setCaseNo(String caseNo) {
		this.caseNo = caseNo;
	}

	public int getCaseCount() {
		return caseCount;
	}

	public void setCaseCount(int caseCount) {
		this.caseCount = caseCount;
	}

	public String getContentImg() {
		return contentImg;
	}

	public void setContentImg(String contentImg) {
		this.contentImg = contentImg;
	}

	public String getOptionsImg() {
		return optionsImg;
	}

	public void setOptionsImg(String optionsImg) {
		this.optionsImg = optionsImg;
	}
}
