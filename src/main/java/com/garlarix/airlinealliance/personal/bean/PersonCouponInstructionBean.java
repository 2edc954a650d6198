package com.garlarix.airlinealliance.personal.bean;

/**
 * 代金券使用说明的一条
 */
public class PersonCouponInstructionBean {
	String id;
	String title;
	String type;
	String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
