/*
 * Parses server JSON for three kinds of order detail (flight ticket, airport service and
 * insurance) into static fields of bean classes instead of returning objects, so callers read the
 * results from those beans after a call returns. Each public method first replaces its bean's
 * static list or lists with new empty ones, then copies values with getString, getJSONObject and
 * getJSONArray, which throw JSONException when a key is missing; a throw partway leaves the beans
 * partly overwritten. The ticket parser reads Macro.ovderTicketStausNam, so that status label must
 * be set before it runs, and it writes the fare rule strings into Contant. All state is static, so
 * two parses running at once would write over each other.
 */
package com.garlarix.airlineliancea.personal.util;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.personal.bean.PersonAirportDetailsInfo;
import com.garlarix.airlinealliance.personal.bean.PersonAriportDetalisBean;
import com.garlarix.airlinealliance.personal.bean.PersonMyOvderDetalisTicketBean;
import com.garlarix.airlinealliance.personal.bean.PersonMyOvderTicketDetalisPassengersBean;
import com.garlarix.airlinealliance.personal.bean.PersonOvderDetalisServiceNumBean;
import com.garlarix.airlinealliance.personal.bean.PersonTicketAdressBean;
import com.garlarix.airlinealliance.personal.bean.PersonaMyOvderlAirportBean;
import com.garlarix.airlinealliance.personal.bean.PersonalTicketPassangerBean;
import com.garlarix.airlinealliance.personal.bean.PersonsegmentGoInfoBean;
import com.garlarix.airlinealliance.util.Contant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static parse methods; every result goes into static fields of other classes,
 * never into instances of this one.
 */
public class PersonOvderDetalisJSON {
	/**
	 * 机票订单详情
	 * 
	 * @param json
	 * @throws JSONException
	 */
	public static void seacherTicketDetails(JSONObject json)
			throws JSONException {
		JSONObject data;

		// The three lists are swapped for fresh ones before parsing, so entries from a previously
		// viewed order never accumulate; code still holding a reference to an old list keeps
		// seeing the old entries.
		PersonMyOvderDetalisTicketBean.passengers = new ArrayList<PersonMyOvderTicketDetalisPassengersBean>();
		PersonMyOvderDetalisTicketBean.segmentGo = new ArrayList<PersonsegmentGoInfoBean>();
		PersonMyOvderDetalisTicketBean.segmentsBack = new ArrayList<PersonsegmentGoInfoBean>();

		// Ticket fields sit under a top-level "data" object; if it is missing or not an object,
		// getJSONObject throws before any scalar field is written, but after the lists above were
		// already emptied.
		data = json.getJSONObject("data");

		PersonMyOvderDetalisTicketBean.couponAmount = data
				.getString("couponAmount");
		PersonMyOvderDetalisTicketBean.createTime = data
				.getString("createTime");
		PersonMyOvderDetalisTicketBean.flightType = data
				.getString("flightType");
		PersonMyOvderDetalisTicketBean.contactTel = data.getString("contactTel");
		PersonMyOvderDetalisTicketBean.arrCode = data.getString("arrCode");
		PersonMyOvderDetalisTicketBean.payTime = data.getString("payTime");

		// Relies on getString returning the text "null" for a JSON null, so a null "address" marks
		// a direct-sale order; any real object takes the other branch and is parsed as a delivery
		// address.
		if (data.getString("address").equals("null")) {
			// In this branch PersonTicketAdressBean is not touched, so it keeps whatever an
			// earlier non-direct-sale order stored there.
			PersonMyOvderDetalisTicketBean.addressType = "直销";
		} else {
			PersonMyOvderDetalisTicketBean.addressType = "非直销";
			JSONObject address = data.getJSONObject("address");

			PersonTicketAdressBean.createTime = address.getString("createTime");
			PersonTicketAdressBean.mobileNo = address.getString("mobileNo");
			PersonTicketAdressBean.orderNum = address.getString("orderNum");
			PersonTicketAdressBean.orderType = address.getString("orderType");
			PersonTicketAdressBean.recipientName = address
					.getString("recipientName");
			PersonTicketAdressBean.sendCity = address.getString("sendCity");
			PersonTicketAdressBean.sendDetail = address.getString("sendDetail");
			PersonTicketAdressBean.sendProvince = address
					.getString("sendProvince");
			PersonTicketAdressBean.sendType = address.getString("sendType");
		}

		// 乘机人
		JSONArray passengers = data.getJSONArray("passengers");
		// One passenger bean per array element, added in server order; an empty array leaves the
		// passengers list empty.
		for (int i = 0; i < passengers.length(); i++) {
			PersonMyOvderTicketDetalisPassengersBean pass = new PersonMyOvderTicketDetalisPassengersBean();
			pass.setId(passengers.getJSONObject(i).getString("id"));
			pass.setOrderNoFlight(passengers.getJSONObject(i).getString(
					"orderNoFlight"));
			pass.setPassengerCode(passengers.getJSONObject(i).getString(
					"passengerCode"));
			pass.setFirstName(passengers.getJSONObject(i).getString("firstName"));
			pass.setLastName(passengers.getJSONObject(i).getString("lastName"));
			pass.setGender(passengers.getJSONObject(i).getString("gender"));
			pass.setType(passengers.getJSONObject(i).getString("type"));
			pass.setCardType(passengers.getJSONObject(i).getString("cardType"));
			pass.setCardId(passengers.getJSONObject(i).getString("cardId"));
			ArrayList<PersonalTicketPassangerBean> ptrList = new ArrayList<PersonalTicketPassangerBean>();
			// The per-passenger "pnr" ticket array is read only when the order status label is
			// ticketed, partly refunded or fully refunded; for any other status setPtrList is
			// never called, and the label must be non-null or equals throws.
			if (Macro.ovderTicketStausNam.equals("出票成功")
					|| Macro.ovderTicketStausNam.equals("部分退订")
					|| Macro.ovderTicketStausNam.equals("全部退订")) {
				JSONArray ptrJsonArr = passengers.getJSONObject(i)
						.getJSONArray("pnr");
				for (int j = 0; j < ptrJsonArr.length(); j++) {
					PersonalTicketPassangerBean passangerBean = new PersonalTicketPassangerBean();
					passangerBean.setStatus(ptrJsonArr.getJSONObject(j)
							.getString("status"));
					passangerBean.setFlightType(ptrJsonArr.getJSONObject(j)
							.getString("flightType"));
					passangerBean.setTktNo(ptrJsonArr.getJSONObject(j)
							.getString("tktNo"));
					// Every ticket entry starts unchecked, so any selection state begins cleared
					// after each parse.
					passangerBean.setChecked(false);
					ptrList.add(passangerBean);
				}
				pass.setPtrList(ptrList);
			}

			PersonMyOvderDetalisTicketBean.passengers.add(pass);
		}

		// Outbound segments are copied field by field; every listed key must be present in each
		// element or the whole parse stops with JSONException.
		JSONArray segmentGo = data.getJSONArray("segmentGo");
		for (int i = 0; i < segmentGo.length(); i++) {
			PersonsegmentGoInfoBean segment = new PersonsegmentGoInfoBean();
			segment.setAirlineCode(segmentGo.getJSONObject(i).getString(
					"airlineCode"));
			segment.setArrCode(segmentGo.getJSONObject(i).getString("arrCode"));
			segment.setDeptCode(segmentGo.getJSONObject(i).getString("deptCode"));
			segment.setDeptTime(segmentGo.getJSONObject(i).getString("deptTime"));
			segment.setArrTime(segmentGo.getJSONObject(i).getString("arrTime"));
			segment.setDeptDate(segmentGo.getJSONObject(i).getString("deptDate"));
			segment.setArrDate(segmentGo.getJSONObject(i).getString("arrDate"));
			segment.setFlightNo(segmentGo.getJSONObject(i).getString("flightNo"));
			segment.setCabinName(segmentGo.getJSONObject(i)
					.getString("cabinName"));
			segment.setCabin(segmentGo.getJSONObject(i).getString("cabin"));
			segment.setIsMeal(segmentGo.getJSONObject(i).getString("isMeal"));
			segment.setFlightStyle(segmentGo.getJSONObject(i).getString(
					"flightStyle"));
			segment.setFoundPrice(segmentGo.getJSONObject(i).getString(
					"foundPrice"));
			segment.setTktPriceAdult(segmentGo.getJSONObject(i).getString(
					"tktPriceAdult"));
			segment.setTerminal(segmentGo.getJSONObject(i).getString("terminal"));
			segment.setArrTerminal(segmentGo.getJSONObject(i).getString(
					"arrTerminal"));
			segment.setZdl(segmentGo.getJSONObject(i).getString("zdl"));
			// Contant.ruleStr is overwritten on every pass, so after the loop it holds the rule of
			// the last outbound segment; with two segments it is the second one's, and with none
			// it keeps the previous order's value.
			Contant.ruleStr = segmentGo.getJSONObject(i).getString("mu_rule");
			PersonMyOvderDetalisTicketBean.segmentGo.add(segment);
		}
		// "segmentsBack" is read with getJSONArray, so the key must be present (an empty array
		// works) even for one-way orders.
		JSONArray segmentsBack = data.getJSONArray("segmentsBack");
		LogUtils.d("segmentsBack===========" + segmentsBack.toString());

		// Same field mapping as the outbound loop, but into the return list.
		for (int i = 0; i < segmentsBack.length(); i++) {
			PersonsegmentGoInfoBean segment = new PersonsegmentGoInfoBean();
			segment.setAirlineCode(segmentsBack.getJSONObject(i).getString(
					"airlineCode"));
			segment.setArrCode(segmentsBack.getJSONObject(i).getString(
					"arrCode"));
			segment.setDeptCode(segmentsBack.getJSONObject(i).getString(
					"deptCode"));
			segment.setDeptTime(segmentsBack.getJSONObject(i).getString(
					"deptTime"));
			segment.setArrTime(segmentsBack.getJSONObject(i).getString(
					"arrTime"));
			segment.setDeptDate(segmentsBack.getJSONObject(i).getString(
					"deptDate"));
			segment.setArrDate(segmentsBack.getJSONObject(i).getString(
					"arrDate"));
			segment.setFlightNo(segmentsBack.getJSONObject(i).getString(
					"flightNo"));
			segment.setCabinName(segmentsBack.getJSONObject(i).getString(
					"cabinName"));
			segment.setCabin(segmentsBack.getJSONObject(i).getString("cabin"));
			segment.setIsMeal(segmentsBack.getJSONObject(i).getString("isMeal"));
			segment.setFlightStyle(segmentsBack.getJSONObject(i).getString(
					"flightStyle"));
			segment.setFoundPrice(segmentsBack.getJSONObject(i).getString(
					"foundPrice"));
			segment.setTktPriceAdult(segmentsBack.getJSONObject(i).getString(
					"tktPriceAdult"));
			segment.setTerminal(segmentsBack.getJSONObject(i).getString(
					"terminal"));
			segment.setArrTerminal(segmentsBack.getJSONObject(i).getString(
					"arrTerminal"));
			segment.setZdl(segmentsBack.getJSONObject(i).getString("zdl"));
			// As with the outbound rule, only the last return segment's rule survives in
			// Contant.backRuleStr.
			Contant.backRuleStr = segmentsBack.getJSONObject(i).getString(
					"mu_rule");
			PersonMyOvderDetalisTicketBean.segmentsBack.add(segment);
		}

		// These order-level fields are read after both segment lists are filled, so a missing key
		// here throws with the lists already populated but the scalars still holding old values.
		PersonMyOvderDetalisTicketBean.deptDate = data.getString("deptDate");
		PersonMyOvderDetalisTicketBean.totalAmount = data.getString("totalAmount");
		PersonMyOvderDetalisTicketBean.adultNum = data.getString("adultNum");
		PersonMyOvderDetalisTicketBean.childNum = data.getString("childNum");
		PersonMyOvderDetalisTicketBean.payAmount = data.getString("payAmount");
		PersonMyOvderDetalisTicketBean.insures = data.getString("insures");
		PersonMyOvderDetalisTicketBean.isReturn = data.getString("isReturn");
		PersonMyOvderDetalisTicketBean.issueTime = data.getString("issueTime");
		PersonMyOvderDetalisTicketBean.orderNoFlight = data.getString("orderNoFlight");
		PersonMyOvderDetalisTicketBean.orderStatus = data.getString("orderStatus");
		PersonMyOvderDetalisTicketBean.deptTime = data.getString("deptTime");
		PersonMyOvderDetalisTicketBean.payStatus = data.getString("payStatus");
		PersonMyOvderDetalisTicketBean.contactName = data.getString("contactName");
		PersonMyOvderDetalisTicketBean.deptCode = data.getString("deptCode");
		PersonMyOvderDetalisTicketBean.orderNumRelate = data.getString("orderNumRelate");

	}

	/**
	 * 机场服务订单详情
	 * 
	 * @param json
	 * @throws JSONException
	 */
	public static void seacherServiceDetails(JSONObject json)
			throws JSONException {
		// The service list is replaced first so repeated detail requests do not add to each
		// other's rows.
		PersonAriportDetalisBean.servicNumList = new ArrayList<>();
		// Unlike the ticket parser, this reads "airportOrder", "airportProduct" and
		// "orderDetailList" straight from the top level of the given object.
		JSONObject airportOrder = json.getJSONObject("airportOrder");
		PersonAriportDetalisBean.orderNoAp = airportOrder.getString("orderNoAp");
		PersonAriportDetalisBean.orderNoFlight = airportOrder.getString("orderNoFlight");
		PersonAriportDetalisBean.orderStatus = airportOrder.getString("orderStatus");
		PersonAriportDetalisBean.payStatus = airportOrder.getString("payStatus");
		PersonAriportDetalisBean.totalAmount = airportOrder.getString("totalAmount");
		PersonAriportDetalisBean.payAmount = airportOrder.getString("payAmount");
		PersonAriportDetalisBean.orderName = airportOrder.getString("orderName");
		PersonAriportDetalisBean.createTime = airportOrder.getString("createTime");
		PersonAriportDetalisBean.payTime = airportOrder.getString("payTime");
		
		// Price, remark and description come from the product object, not the order object.
		JSONObject airportProduct = json.getJSONObject("airportProduct");
		PersonAriportDetalisBean.apPrice = airportProduct.getString("apPrice");
		PersonAriportDetalisBean.remark = airportProduct.getString("remark");
		PersonAriportDetalisBean.apDesc = airportProduct.getString("apDesc");
		
		// The remaining order fields are read from airportOrder again after the product block, so
		// both objects must be complete for the bean to be fully set.
		PersonAriportDetalisBean.orderType = airportOrder.getString("orderType");
		PersonAriportDetalisBean.beginDate = airportOrder.getString("beginDate");
		PersonAriportDetalisBean.endDate = airportOrder.getString("endDate");
		PersonAriportDetalisBean.apType = airportOrder.getString("apType");
		PersonAriportDetalisBean.contactName = airportOrder.getString("contactName");
		PersonAriportDetalisBean.contactTel = airportOrder.getString("contactTel");
		PersonAriportDetalisBean.count = airportOrder.getString("count");
		
		JSONArray ovderList = json.getJSONArray("orderDetailList");
		LogUtils.d("ovderList*************" + ovderList.toString()+"    "+ovderList.length());
		// One row per service entry, kept in server order.
		for (int i = 0; i < ovderList.length(); i++) {
			PersonOvderDetalisServiceNumBean ovderDetalis = new PersonOvderDetalisServiceNumBean();
			ovderDetalis.setApServiceNo(ovderList.getJSONObject(i).getString("apServiceNo"));
			// The numeric status code is turned into its display label here, for example "5"
			// becomes 已退订; codes outside one to seven become an empty string.
			ovderDetalis.setStatus(serviceStaus(ovderList.getJSONObject(i).getString("status")));
			// Each entry carries its own nested "product" object, from which the row's name and
			// description are taken.
			JSONObject product = ovderList.getJSONObject(i).getJSONObject("product");
			ovderDetalis.setApName(product.getString("apName"));
			ovderDetalis.setApDesc(product.getString("apDesc"));
			PersonAriportDetalisBean.servicNumList.add(ovderDetalis);
		}
	}

	/**
	 * 保险订单详情
	 * 
	 * @param json
	 * @throws JSONException
	 */
	public static void seacherAirportDetails(JSONObject json)
			throws JSONException {
		// Fills the insurance order bean from the top level of the given object; the details list
		// is replaced first, so a throw below still leaves it empty or partly filled.
		PersonaMyOvderlAirportBean.personAirportDetailsInfo = new ArrayList<>();

		PersonaMyOvderlAirportBean.orderNum = json.getString("orderNum");
		PersonaMyOvderlAirportBean.createTime = json.getString("createTime");
		PersonaMyOvderlAirportBean.totalAmount = json.getString("totalAmount");
		PersonaMyOvderlAirportBean.payAmount = json.getString("payAmount");
		PersonaMyOvderlAirportBean.contractName = json.getString("contractName");
		PersonaMyOvderlAirportBean.contractTel = json.getString("contractTel");
		PersonaMyOvderlAirportBean.orderStatus = json.getString("orderStatus");

		JSONArray airportDetails = json.getJSONArray("details");
		for (int i = 0; i < airportDetails.length(); i++) {
			// Logs each element's id before the bean is built, so a JSONException on a later key
			// is logged after that id.
			LogUtils.d("id============="
					+ airportDetails.getJSONObject(i).getString("id"));
			// One insurance detail bean per element of "details", added in server order with every
			// listed key required.
			PersonAirportDetailsInfo airportInfo = new PersonAirportDetailsInfo();
			airportInfo.setId(airportDetails.getJSONObject(i).getString("id"));
			airportInfo.setOrderNoInsure(airportDetails.getJSONObject(i)
					.getString("orderNoInsure"));
			airportInfo.setPolicyNo(airportDetails.getJSONObject(i).getString(
					"policyNo"));
			airportInfo.setPassengerName(airportDetails.getJSONObject(i)
					.getString("passengerName"));
			airportInfo.setFlightDate(airportDetails.getJSONObject(i).getString(
					"flightDate"));
			airportInfo.setFlightNo(airportDetails.getJSONObject(i).getString(
					"flightNo"));
			airportInfo.setPassengerId(airportDetails.getJSONObject(i)
					.getString("passengerId"));
			airportInfo.setInsureStatus(airportDetails.getJSONObject(i)
					.getString("insureStatus"));
			airportInfo.setArrCode(airportDetails.getJSONObject(i).getString(
					"arrCode"));
			airportInfo.setDeptCode(airportDetails.getJSONObject(i).getString(
					"deptCode"));
			airportInfo.setNativeCompanyName(airportDetails.getJSONObject(i)
					.getString("nativeCompanyName"));
			airportInfo.setNativeProductType(airportDetails.getJSONObject(i)
					.getString("nativeProductType"));
			airportInfo.setInsureDesc(airportDetails.getJSONObject(i).getString(
					"insureDesc"));
			airportInfo.setRefuseInfo(airportDetails.getJSONObject(i).getString(
					"refuseInfo"));
			airportInfo.setInsureProductName(airportDetails.getJSONObject(i)
					.getString("insureProductName"));
			PersonaMyOvderlAirportBean.personAirportDetailsInfo
					.add(airportInfo);
		}

	}
	//服务状态   1未使用 2已使用 3已预约 4退订中 5已退订 6不可退订 7已过期，其他返回空串
	private static String serviceStaus(String status) {
		// Maps the status code by exact string comparison, so " 1" or "01" gets no label; a null
		// status throws NullPointerException at the first equals.
		String serviceName = "";
		if (status.equals("1")) {
			serviceName = "未使用";
		} else if (status.equals("2")){
			serviceName = "已使用";
		}else if (status.equals("3")){
			serviceName = "已预约";
		}else if (status.equals("4")){
			serviceName = "退订中";
		}else if (status.equals("5")){
			serviceName = "已退订";
		}else if (status.equals("6")){
			serviceName = "不可退订";
		}else if (status.equals("7")){
			serviceName = "已过期";
		}
		
		// Returns the empty string for any code not matched above, for example "8" or "".
		return serviceName;
	}
}
