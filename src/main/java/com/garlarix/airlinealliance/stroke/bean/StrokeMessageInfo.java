/*
 * Serializable reminder message made of ten string fields. Only name, content and creation time
 * can be read back through getters.
 */
package com.garlarix.airlinealliance.stroke.bean;

import java.io.Serializable;

/**
 * 行程提醒消息 (parsed by Gson in the trips area, filled by setters in flight status)
 */
public class StrokeMessageInfo implements Serializable {
	/**
	 * The seven fields from userCode to flightNo have setters but no getters in this class.
	 */
	private String userCode;
	private String scheduleCode;
	private String scheduleName;
	private String scheduleContent;
	private String isHotspot;
	private String orderNum;
	private String status;
	private String createTime;
	private String isRead;
	private String flightNo;

	/**
	 * StrokeTest2 fills this from its title argument.
	 */
	public String getScheduleName() {
		return scheduleName;
	}

	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	/**
	 * StrokeTest2 fills this from its content argument.
	 */
	public String getScheduleContent() {
		return scheduleContent;
	}

	public void setScheduleContent(String scheduleContent) {
		this.scheduleContent = scheduleContent;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public void setScheduleCode(String scheduleCode) {
		this.scheduleCode = scheduleCode;
	}

	public void setIsHotspot(String isHotspot) {
		this.isHotspot = isHotspot;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
}
