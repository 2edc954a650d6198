package com.garlarix.airlinealliance.personal.bean;

/**
 * 机票订单详情中的一个航段（去程或返程）
 */
public class PersonsegmentGoInfoBean {
	String airlineCode;// 航司
	String arrCode;
	String deptCode;
	String deptTime;
	String arrTime;
	String deptDate;
	String arrDate;
	String flightNo;
	String cabinName;// 舱位名
	String cabin;// 舱位
	String isMeal;// 1有餐食
	String flightStyle;// 机型
	String foundPrice;// 机建燃油
	String tktPriceAdult;// 成人票价
	String terminal;// 出发航站楼
	String arrTerminal;// 到达航站楼
	String zdl;// 准点率

	public String getAirlineCode() {
		return airlineCode;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public String getArrCode() {
		return arrCode;
	}

	public void setArrCode(String arrCode) {
		this.arrCode = arrCode;
	}

	public String getDeptCode() {
		return deptCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public String getDeptTime() {
		return deptTime;
	}

	public void setDeptTime(String deptTime) {
		this.deptTime = deptTime;
	}

	public String getArrTime() {
		return arrTime;
	}

	public void setArrTime(String arrTime) {
		this.arrTime = arrTime;
	}

	public String getDeptDate() {
		return deptDate;
	}

	public void setDeptDate(String deptDate) {
		this.deptDate = deptDate;
	}

	public String getArrDate() {
		return arrDate;
	}

	public void setArrDate(String arrDate) {
		this.arrDate = arrDate;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getCabinName() {
		return cabinName;
	}

	public void setCabinName(String cabinName) {
		this.cabinName = cabinName;
	}

	public String getCabin() {
		return cabin;
	}

	public void setCabin(String cabin) {
		this.cabin = cabin;
	}

	public String getIsMeal() {
		return isMeal;
	}

	public void setIsMeal(String isMeal) {
		this.isMeal = isMeal;
	}

	public String getFlightStyle() {
		return flightStyle;
	}

	public void setFlightStyle(String flightStyle) {
		this.flightStyle = flightStyle;
	}

	public String getFoundPrice() {
		return foundPrice;
	}

	public void setFoundPrice(String foundPrice) {
		this.foundPrice = foundPrice;
	}

	public String getTktPriceAdult() {
		return tktPriceAdult;
	}

	public void setTktPriceAdult(String tktPriceAdult) {
		this.tktPriceAdult = tktPriceAdult;
	}

	public String getTerminal() {
		return terminal;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public String getArrTerminal() {
		return arrTerminal;
	}

	public void setArrTerminal(String arrTerminal) {
		this.arrTerminal = arrTerminal;
	}

	public String getZdl() {
		return zdl;
	}

	public void setZdl(String zdl) {
		this.zdl = zdl;
	}
}
