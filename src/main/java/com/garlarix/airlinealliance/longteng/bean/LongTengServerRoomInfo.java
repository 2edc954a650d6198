/*
 * Holds one product record as string fields with getter and setter pairs, plus a list of
 * LongTengServiceInfo sub-items. It implements Serializable, so a record and its sub-items can be
 * written out with Java serialization. For that to work, LongTengServiceInfo must also be
 * serializable whenever the list is non-null. The list adapter reads the image URL, name,
 * terminal, gate, inspection location, sales count, rating, price and hot flag from this class.
 */
package com.garlarix.airlinealliance.longteng.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** 
* @Description:长腾基础产品信息 
*/

public class LongTengServerRoomInfo implements Serializable {

	/**
	 * The adapter puts this in the row's name text view.
	 */
	private String fdname; 		//基础产品服务名称
	private String fdremark ;		//国航基础产品特权的描述
	private String fdairprotcode; 		//机场三字码
	private String fdloungecode ;		//贵宾室编码
	private String loungecode;		//基础产品编码
	private String fdlocation ;	//基础产品地址-中文
	private String fdregion ;		//基础产品地址-英文
	/**
	 * Kept as text and shown as-is by the adapter, so any currency sign must already be part of
	 * the value.
	 */
	private String fdlastprice  ;		//基础产品最近价格
	private String loungetype ;		//贵宾室类型
	private String fdlocationguide ;//基础产品位置导览说明
	private String fdrule;		//国航基础产品规定（使用条件）
	private String fdservicehr;	//国航基础产品服务时间
	/**
	 * The adapter passes this URL to the image loader for the row thumbnail.
	 */
	private String fdimgurl ;		//图片地址
	private String fdbusinesshours;	//基础产品营业时间
	private String fdterminal ;	//所在航站楼
	private String fdboardinggate ;//基础产品登机口
	private String fdinspection;	//基础产品安检位置
	private String fdchildren;		//基础产品是否允许儿童
	/**
	 * Held as one string; this class does not split it into separate images.
	 */
	private String imagesList;
	/**
	 * Sub-items of this product; the field is null until setServerItems is called.
	 */
	private ArrayList<LongTengServiceInfo> serverItems;
	
	/**
	 * Like the rating below, the adapter sets this directly on a text view, so a count or percent
	 * sign has to be part of the string itself.
	 */
	private String saleCount;	//基础产品月销量
	private String opinionPer ;	//好评率百分比值
	/**
	 * The adapter compares this ignoring case and shows its flag only for "1"; null and all other
	 * values hide the flag.
	 */
	private String hot;		//长腾热销标识(0:不是,1:是)

	public String getFdloungecode() {
		return fdloungecode;
	}

	public void setFdloungecode(String fdloungecode) {
		this.fdloungecode = fdloungecode;
	}

	/**
	 * Getter and setter keep the field name's spelling as it stands.
	 */
	public String getFdairprotcode() {
		return fdairprotcode;
	}

	public void setFdairprotcode(String fdairprotcode) {
		this.fdairprotcode = fdairprotcode;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it also change this record.
	 */
	public ArrayList<LongTengServiceInfo> getServerItems() {
		return serverItems;
	}

	/**
	 * Stores the given reference without copying it, and null is accepted.
	 */
	public void setServerItems(ArrayList<LongTengServiceInfo> serverItems) {
		this.serverItems = serverItems;
	}

	public String getFdname() {
		return fdname;
	}

	public void setFdname(String fdname) {
		this.fdname = fdname;
	}

	public String getFdlastprice() {
		return fdlastprice;
	}

	public void setFdlastprice(String fdlastprice) {
		this.fdlastprice = fdlastprice;
	}

	public String getLoungetype() {
		return loungetype;
	}

	public void setLoungetype(String loungetype) {
		this.loungetype = loungetype;
	}

	public String getFdlocationguide() {
		return fdlocationguide;
	}

	public void setFdlocationguide(String fdlocationguide) {
		this.fdlocationguide = fdlocationguide;
	}

	public String getFdterminal() {
		return fdterminal;
	}

	public void setFdterminal(String fdterminal) {
		this.fdterminal = fdterminal;
	}

	public String getFdinspection() {
		return fdinspection;
	}

	public void setFdinspection(String fdinspection) {
		this.fdinspection = fdinspection;
	}

	public String getFdboardinggate() {
		return fdboardinggate;
	}

	public void setFdboardinggate(String fdboardinggate) {
		this.fdboardinggate = fdboardinggate;
	}

	public String getFdremark() {
		return fdremark;
	}

	public void setFdremark(String fdremark) {
		this.fdremark = fdremark;
	}

	public String getFdlocation() {
		return fdlocation;
	}

	public void setFdlocation(String fdlocation) {
		this.fdlocation = fdlocation;
	}

	public String getFdregion() {
		return fdregion;
	}

	public void setFdregion(String fdregion) {
		this.fdregion = fdregion;
	}
	public String getImagesList() {
		return imagesList;
	}

	public void setImagesList(String imagesList) {
		this.imagesList = imagesList;
	}

	public String getFdbusinesshours() {
		return fdbusinesshours;
	}

	public void setFdbusinesshours(String fdbusinesshours) {
		this.fdbusinesshours = fdbusinesshours;
	}

	public String getFdrule() {
		return fdrule;
	}

	public void setFdrule(String fdrule) {
		this.fdrule = fdrule;
	}

	public String getFdservicehr() {
		return fdservicehr;
	}

	public void setFdservicehr(String fdservicehr) {
		this.fdservicehr = fdservicehr;
	}

	public String getFdchildren() {
		return fdchildren;
	}

	public void setFdchildren(String fdchildren) {
		this.fdchildren = fdchildren;
	}

	public String getFdimgurl() {
		return fdimgurl;
	}

	public void setFdimgurl(String fdimgurl) {
		this.fdimgurl = fdimgurl;
	}

	public String getLoungecode() {
		return loungecode;
	}

	public void setLoungecode(String loungecode) {
		this.loungecode = loungecode;
	}
	public String getSaleCount() {
		return saleCount;
	}

	public void setSaleCount(String saleCount) {
		this.saleCount = saleCount;
	}

	public String getOpinionPer() {
		return opinionPer;
	}

	public void setOpinionPer(String opinionPer) {
		this.opinionPer = opinionPer;
	}

	public String getHot() {
		return hot;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}
}
