/*
 * Work-intent request on AbReq that gathers body measures, a token, experience areas, an intended
 * city, five IntentSim slots and a training pair. Most experience and training entries come as a
 * code and name pair, though add4 has only a name. Each intent slot holds its own IntentSim
 * reference, so any of the five may be null while the others are set.
 */
package com.misavia.saipustu.model.req;

public class WorkIntent extends AbReq {
	/**
	 * Boxed Integer, so null means not set; unboxing it while null throws NullPointerException.
	 */
	private Integer height;
	private Integer weight;
	/**
	 * WorkIntent's own token, since this class extends AbReq rather than UidIdPageQ.
	 */
	private String token;

	private String add1Code; // 从业经验区域Code
	private String add1Name;
	private String add2Code; // 从业经验区域
	private String add2Name;
	private String add3Code; // 从业经验专业
	private String add3Name;
	/**
	 * Has no matching add4Code field, unlike add1 to add3.
	 */
	private String add4Name; // 从业经验区域

	/**
	 * Plain string, separate from the intent_0 slot.
	 */
	private String intentCity;

	private IntentSim intent_0; // 区域
	/**
	 * intent_11 and intent_12 are separate slots of the same type, so setting one never touches
	 * the other.
	 */
	private IntentSim intent_11; // 分级
	private IntentSim intent_12; // 分级
	private IntentSim intent_2; // 类型
	private IntentSim intent_3; // 意向职位

	private String expPerTrain; // 从业经验培训
	private String expPerTrainName;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public Integer getWeight() {
		return weight;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}

	public String getAdd1Code() {
		return add1Code;
	}

	public void setAdd1Code(String add1Code) {
		this.add1Code = add1Code;
	}

	public String getAdd2Code() {
		return add2Code;
	}

	public void setAdd2Code(String add2Code) {
		this.add2Code = add2Code;
	}

	public String getAdd3Code() {
		return add3Code;
	}

	public void setAdd3Code(String add3Code) {
		this.add3Code = add3Code;
	}

	public String getAdd4Name() {
		return add4Name;
	}

	public void setAdd4Name(String add4Name) {
		this.add4Name = add4Name;
	}

	public String getIntentCity() {
		return intentCity;
	}

	public void setIntentCity(String intentCity) {
		this.intentCity = intentCity;
	}

	/**
	 * Returns the stored IntentSim itself, so edits made through the result change this request.
	 */
	public IntentSim getIntent_0() {
		return intent_0;
	}

	/**
	 * Stores the caller's reference as is; passing null clears the slot.
	 */
	public void setIntent_0(IntentSim intent_0) {
		this.intent_0 = intent_0;
	}

	public IntentSim getIntent_11() {
		return intent_11;
	}

	public void setIntent_11(IntentSim intent_11) {
		this.intent_11 = intent_11;
	}

	public IntentSim getIntent_12() {
		return intent_12;
	}

	public void setIntent_12(IntentSim intent_12) {
		this.intent_12 = intent_12;
	}

	public IntentSim getIntent_2() {
		return intent_2;
	}

	public void setIntent_2(IntentSim intent_2) {
		this.intent_2 = intent_2;
	}

	public IntentSim getIntent_3() {
		return intent_3;
	}

	public void setIntent_3(IntentSim intent_3) {
		this.intent_3 = intent_3;
	}

	/**
	 * Pairs with expPerTrainName; the two are set independently and nothing keeps them consistent.
	 */
	public String getExpPerTrain() {
		return expPerTrain;
	}

	public void setExpPerTrain(String expPerTrain) {
		this.expPerTrain = expPerTrain;
	}

	public String getAdd1Name() {
		return add1Name;
	}

	public void setAdd1Name(String add1Name) {
		this.add1Name = add1Name;
	}

	public String getAdd2Name() {
		return add2Name;
	}

	public void setAdd2Name(String add2Name) {
		this.add2Name = add2Name;
	}

	public String getAdd3Name() {
		return add3Name;
	}

	public void setAdd3Name(String add3Name) {
		this.add3Name = add3Name;
	}

	public String getExpPerTrainName() {
		return expPerTrainName;
	}

	public void setExpPerTrainName(String expPerTrainName) {
		this.expPerTrainName = expPerTrainName;
	}
}
