/*
 * Holds one fare option: numeric prices, fees and percentages, refund and upgrade flags, a change
 * allowance, a policy type, and strings carried back to the booking call. Each accessor stores or
 * returns its field unchanged, and nothing here adds taxes to prices or checks one field against
 * another. Because primitives default to 0 and false, an unfilled Fare reads as non-refundable,
 * not upgradable and not changeable.
 */
package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;

public class Fare implements Serializable{

	/**
	 * Policy of the confirmed fare and its taxes per adult, as the confirmation (flight/confirm1_2)
	 * returns them; the booking sends the policy back.
	 */
	private String policyId;
	/**
	 * Both taxes are single ints for one adult; child and infant amounts are not held in this
	 * class.
	 */
	private int airportTax;
	private int fuelTax;

	private boolean refundable;
	private int index;
	private String promotionPar;
	private int addFee;
	private int baseCabinPrice;
	private int rtPayType;
	private int type;
	private int discount;
	/**
	 * This is a long, unlike the other numeric fields, so values beyond the int range fit.
	 */
	private long timestamp;
	private String promotionId;
	private int canChangeTimes;
	private int pmPrice;
	private int price;
	private String baseCabin;
	private String ei;
	/**
	 * Both percentage fields are ints, so fractional percentages cannot be held.
	 */
	private int returnFeePCT;
	private int addFeePCT;
	private int salePrice;
	private boolean upgradable;
	private String signature;
	private String fareBasisCode;

	public String getPolicyId() {
		return policyId;
	}
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
	public int getAirportTax() {
		return airportTax;
	}
	public void setAirportTax(int airportTax) {
		this.airportTax = airportTax;
	}
	public int getFuelTax() {
		return fuelTax;
	}
	public void setFuelTax(int fuelTax) {
		this.fuelTax = fuelTax;
	}

	public void setFareBasisCode(String fareBasisCode) {
		this.fareBasisCode = fareBasisCode;
	}

	/**
	 * false表示该产品不支持退票
	 */
	public void setRefundable(boolean refundable){
		this.refundable = refundable;
	}
	public boolean isRefundable(){
		return refundable;
	}
	public void setIndex(int index){
		this.index = index;
	}
	public int getIndex(){
		return index;
	}
	public void setPromotionPar(String promotionPar){
		this.promotionPar = promotionPar;
	}
	public String getPromotionPar(){
		return promotionPar;
	}
	public void setAddFee(int addFee){
		this.addFee = addFee;
	}
	public int getAddFee(){
		return addFee;
	}
	public void setBaseCabinPrice(int baseCabinPrice){
		this.baseCabinPrice = baseCabinPrice;
	}
	public int getBaseCabinPrice(){
		return baseCabinPrice;
	}
	public void setRtPayType(int rtPayType){
		this.rtPayType = rtPayType;
	}
	public int getRtPayType(){
		return rtPayType;
	}

	/**
	 * 1：B2B政策，2：B2C政策，3：B2E定制政策
	 */
	public void setType(int type){
		this.type = type;
	}
	public int getType(){
		return type;
	}
	public void setDiscount(int discount){
		this.discount = discount;
	}
	public int getDiscount(){
		return discount;
	}
	public void setTimestamp(long timestamp){
		this.timestamp = timestamp;
	}
	public long getTimestamp(){
		return timestamp;
	}
	public void setPromotionId(String promotionId){
		this.promotionId = promotionId;
	}
	public String getPromotionId(){
		return promotionId;
	}

	/**
	 * -1表示该产品可随时改签，0表示该产品不可改签， 其他正整数表示该产品可改签次数
	 */
	public void setCanChangeTimes(int canChangeTimes){
		this.canChangeTimes = canChangeTimes;
	}
	public int getCanChangeTimes(){
		return canChangeTimes;
	}
	public void setPmPrice(int pmPrice){
		this.pmPrice = pmPrice;
	}
	public int getPmPrice(){
		return pmPrice;
	}
	public void setPrice(int price){
		this.price = price;
	}
	public int getPrice(){
		return price;
	}

	/**
	 * 舱位等级
	 */
	public void setBaseCabin(String baseCabin){
		this.baseCabin = baseCabin;
	}
	public String getBaseCabin(){
		return baseCabin;
	}

	/**
	 * 扩展信息，json格式
	 */
	public void setEi(String ei){
		this.ei = ei;
	}
	public String getEi(){
		return ei;
	}
	public void setReturnFeePCT(int returnFeePCT){
		this.returnFeePCT = returnFeePCT;
	}
	public int getReturnFeePCT(){
		return returnFeePCT;
	}
	public void setAddFeePCT(int addFeePCT){
		this.addFeePCT = addFeePCT;
	}
	public int getAddFeePCT(){
		return addFeePCT;
	}
	public void setSalePrice(int salePrice){
		this.salePrice = salePrice;
	}
	public int getSalePrice(){
		return salePrice;
	}

	/**
	 * false表示该产品不支持升舱
	 */
	public void setUpgradable(boolean upgradable){
		this.upgradable = upgradable;
	}
	public boolean isUpgradable(){
		return upgradable;
	}

	/**
	 * 签名（发BOOK接口时原样带回即可)
	 */
	public void setSignature(String signature){
		this.signature = signature;
	}
	public String getSignature(){
		return signature;
	}

}
