package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One cabin offer of a segment. ECCabin is true for business/first class and false for economy;
 * cabinType "W" marks the airline's own fare, cabinNum "A" plenty of seats, else the seats left.
 * ischecked is the selection on the flight detail screen.
 */
public class WsProductCabinsBean implements Serializable {

	/**
	 * Being Serializable, the whole bean can go into an Intent or Bundle, but then every element
	 * of products must be serializable too.
	 */
	private boolean ECCabin;
	private String cabinCode;
	private String cabinName;
	private String cabinType;
	private String cabinNum;
	private int price;
	private int ticketPrice;
	private String eiMemo;
	private String productCode;
	private List<Product> products;
	/**
	 * ischecked is screen state only; it is false on a freshly built bean until the detail screen
	 * sets it.
	 */
	private boolean ischecked;

	public boolean isECCabin() {
		return ECCabin;
	}

	public void setECCabin(boolean ECCabin) {
		this.ECCabin = ECCabin;
	}

	public String getCabinCode() {
		return cabinCode;
	}

	public void setCabinCode(String cabinCode) {
		this.cabinCode = cabinCode;
	}

	public String getCabinName() {
		return cabinName;
	}

	public void setCabinName(String cabinName) {
		this.cabinName = cabinName;
	}

	public String getCabinType() {
		return cabinType;
	}

	public void setCabinType(String cabinType) {
		this.cabinType = cabinType;
	}

	public String getCabinNum() {
		return cabinNum;
	}

	public void setCabinNum(String cabinNum) {
		this.cabinNum = cabinNum;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getTicketPrice() {
		return ticketPrice;
	}

	public void setTicketPrice(int ticketPrice) {
		this.ticketPrice = ticketPrice;
	}

	public String getEiMemo() {
		return eiMemo;
	}

	public void setEiMemo(String eiMemo) {
		this.eiMemo = eiMemo;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public List<Product> getProducts() {
		return products;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}

	public boolean isIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
}
