package com.garlarix.airlinealliance.personal.bean;

/**
 * @描述:常用联系人 (one entry of the contact list; fields named after the JSON keys of data.root[])
 */
public class PersonSearchContactBean {
	// 联系人姓名
	String contactName;
	// 手机号
	String contactMobile;
	// 电话
	String contactPhone;
	// 邮箱
	String contactEmail;
	String id;
	// 是否被选为订单联系人 (list state only, not from JSON)
	boolean contantcIsselect;

	public PersonSearchContactBean() {
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isContantcIsselect() {
		return contantcIsselect;
	}

	public void setContantcIsselect(boolean contantcIsselect) {
		this.contantcIsselect = contantcIsselect;
	}
}
