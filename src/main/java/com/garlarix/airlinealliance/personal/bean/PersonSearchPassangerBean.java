package com.garlarix.airlinealliance.personal.bean;

/**
 * @描述:常旅客 (one frequent passenger; fields named after the JSON keys of data.root[])
 */
public class PersonSearchPassangerBean {
	// 名
	String firstName;
	// 姓
	String lastName;
	// 性别
	String gender;
	// 乘客类型
	String type;
	// 证件类型 "1" 身份证, "2" 护照
	String cardType;
	// 证件号
	String cardId;
	String id;
	// 出生日期
	String birthday;

	public PersonSearchPassangerBean() {
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
}
