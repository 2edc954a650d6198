/*
 * Caches a searched flight list in SQLite so that sorting and filtering can be done in SQL. The
 * flight beans themselves are not stored; each row keeps its list index. saveValue must run first:
 * it replaces the rows, writes each flight's time, price, plane, airline, stop value and cabin
 * code, and keeps the list in a static field. orderBy maps sorted rows back into the list it is
 * given. screenBy builds a WHERE clause from the static filter fields in cost and maps the
 * matching rows back through the saved list. Both then move the cheapest flight to the front.
 */
package com.garlarix.airlinealliance.tickets.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.tickets.bean.PtbFlightInfoBean;
import com.garlarix.airlinealliance.tickets.util.StringSplitUtil;
import com.garlarix.airlinealliance.tickets.util.TicketDateUtil;
import com.garlarix.airlinealliance.tickets.util.cost;

import java.util.ArrayList;
import java.util.List;

public class TicketDBService {
	private TicketDBHelper dbHelper;
    private SQLiteDatabase database;
    /**
     * Static, so it is shared by all instances. screenBy resolves row positions against whatever
     * list was last passed to saveValue.
     */
    private static List<PtbFlightInfoBean> liBeans;
    
	public TicketDBService(Context context) {
		dbHelper = new TicketDBHelper(context);
	}
	
	
	/**
	 * This class does not create the table again; onCreate only runs for a newly created database
	 * file.
	 */
	public void dropTable(){
		database = dbHelper.getReadableDatabase();
		database.execSQL("DROP TABLE "+TicketContent.TABLENAME);
		database.close();
	}
	
	public void deleteTable(){
		database = dbHelper.getReadableDatabase();

		database.execSQL("DELETE FROM "+TicketContent.TABLENAME);
		database.close();
	}
	
	
    /**
     * 存储返回的航班信息
     */
	public void saveValue(List<PtbFlightInfoBean> screenlist){
		
		
		database = dbHelper.getReadableDatabase();
	    Cursor cursor = database.query(TicketContent.TABLENAME, null, null, null, null, null, null);
	    // Old rows are deleted before the insert so that the postion values line up with the new
	    // list only.
	    if(cursor.getCount()>0){
	    	database.execSQL("DELETE FROM "+TicketContent.TABLENAME);
	    }
	    
	    String eccabinname = "";
	    String ficabinname = "";
		String cabinname = "";
		int fprice = 0;
		for (int i = 0; i < screenlist.size(); i++) {
			PtbFlightInfoBean flightInfo = screenlist.get(i);
			ContentValues values = new ContentValues();
			values.put(TicketContent.TAKEOFFDATETIME, TicketDateUtil.getDayTime(flightInfo.getTakeoffDateTime()));
			values.put(TicketContent.ARRIVALDATETIME, TicketDateUtil.getDayTime(flightInfo.getArrivalDateTime()));
			// Price rule: when seatclass is "2", sccabin "0" or "1" uses getLowPrice and any other
			// value uses getLowPrice_sw. For any other seatclass, sccabin "2" uses getLowPrice_sw
			// and the rest use getLowPrice. For example, seatclass "1" with sccabin "2" stores
			// getLowPrice_sw. getChipest applies the same rule.
			if (cost.seatclass.equals("2")) {
				if(cost.sccabin.equals("0")||cost.sccabin.equals("1")){
					fprice = flightInfo.getLowPrice();
				}
				else{
					fprice = flightInfo.getLowPrice_sw();
				}
			}else {
				if(cost.sccabin.equals("2")){
					fprice = flightInfo.getLowPrice_sw();
				}
				else{
					fprice = flightInfo.getLowPrice();
				}
			}
			
			values.put(TicketContent.PRICE, fprice);
			values.put(TicketContent.PLANESTYLE, flightInfo.getPlaneStyle());
			values.put(TicketContent.AIRLINE, flightInfo.getAirline());
			values.put(TicketContent.ZDL, StringSplitUtil.getZdl(flightInfo.getZdl()));		
			
			// The previous flight's code is passed in and comes back unchanged when a flight has
			// no cabins, so such a flight inherits the code of the flight before it ("" for the
			// first one). The two flag strings stay "" on every call, because the method's
			// assignments do not reach these locals.
			cabinname = getCabinname(flightInfo, cabinname, eccabinname, ficabinname);
            
			values.put(TicketContent.CABINNAME, cabinname);
			// The list index i is what orderBy and screenBy use to find the bean for a row.
			values.put(TicketContent.POSTION, i);
			database.insert(TicketContent.TABLENAME, null, values);
		}
		liBeans = screenlist;
		database.close();
	}
	
	//0:只有经济舱,1:只有公务舱,2:都有;没有舱位时沿用传入的值
	private String getCabinname(PtbFlightInfoBean flightInfo,
			String cabinname, String eccabinname, String ficabinname) {
		
		// A cabin whose isECCabin() is false sets eccabinname, and a cabin where it is true sets
		// ficabinname. So cabins that are all non-EC give "1", cabins that are all EC give "0",
		// and a mix gives "2".
		for (int j = 0; j < flightInfo.getFlightSegment().size(); j++) {
			for (int j2 = 0; j2 < flightInfo.getFlightSegment().get(j).getCabins().size(); j2++) {
				if(!flightInfo.getFlightSegment().get(j).getCabins().get(j2).isECCabin()){
					eccabinname = "0";
				}
				else{
					ficabinname = "0";
				}
			}
		}
        if (eccabinname.equals("0")&&!ficabinname.equals("0")) {
            cabinname = "1";
        }
        if (ficabinname.equals("0")&&!eccabinname.equals("0")) {
            cabinname = "0";
        }
        if (ficabinname.equals("0")&&eccabinname.equals("0")) {
            cabinname = "2";
        }
		return cabinname;
	}


	/**
	 * 排序功能
	 */

	public List<PtbFlightInfoBean> orderBy(List<PtbFlightInfoBean> flightInfos ,String selection,String ordersc){ 

		
		database = dbHelper.getReadableDatabase();
		

	    // The ORDER BY text is the column name joined with the suffix, for example "price" + "
	    // desc". The column name goes into the SQL unbound.
	    Cursor cursor = database.query(TicketContent.TABLENAME, null, null, null, null, null, selection+ordersc);
	    List<PtbFlightInfoBean> infolist = new ArrayList<PtbFlightInfoBean>();

		if(cursor!=null&&cursor.getCount()>0){
		    while(cursor.moveToNext()){
		    	// The position indexes the flightInfos argument, so it must be the same list, in
		    	// the same order, that was given to saveValue.
		    	int pos = cursor.getInt(cursor.getColumnIndex(TicketContent.POSTION));
		    	infolist.add(flightInfos.get(pos));
		    }
		    // After sorting, the cheapest flight is moved to index 0 and the rest keep their
		    // sorted order. Prices sorted by time as [900, 500, 700] become [500, 900, 700].
		    getChipest(infolist);
		}
	    database.close();
	    return infolist;
		
	}


	/**
	 * 将返回的集合拿出最低舱位出来
	 * @param infolist
	 */
	public void getChipest(List<PtbFlightInfoBean> infolist) {
		// Expects a non-empty list; both callers call it only after reading at least one row.
		// Because the test is a strict <, ties keep the earlier flight: prices [800, 500, 500]
		// move index 1 to the front.
		float chip = 0;
		int pos = -1;
		int fprice = 0;
		for (int i = 0; i <infolist.size(); i++) {
			if (cost.seatclass.equals("2")) {
				if(cost.sccabin.equals("0")||cost.sccabin.equals("1")){
					fprice = infolist.get(i).getLowPrice();
				}
				else{
					fprice = infolist.get(i).getLowPrice_sw();
				}
			}else {
				if(cost.sccabin.equals("2")){
					fprice = infolist.get(i).getLowPrice_sw();
				}
				else{
					fprice = infolist.get(i).getLowPrice();
				}
			}
			if(i==0){
				chip = fprice;
				pos = 0;
			}
			else{
				if(fprice<chip){
					chip = fprice;
					pos = i;
				}
			}
		}
		PtbFlightInfoBean chipestInfoBean = infolist.get(pos);
		infolist.remove(pos);
		infolist.add(0,chipestInfoBean);
	}
	
	
	
	/**
	 * 筛选功能
	 */
	public List<PtbFlightInfoBean> screenBy(){
		
		database = dbHelper.getReadableDatabase();
		List<PtbFlightInfoBean> infolist = new ArrayList<PtbFlightInfoBean>();
		List<String> selectionArgs = new ArrayList<String>();

		// Bounds are inclusive and are checked against both the takeoff and arrival values written
		// by saveValue. The four cost fields are bound as string parameters in this order.
		String timeSelection = "takeoffDateTime>=? and takeoffDateTime<=? and "+
						"arrivalDateTime>=? and arrivalDateTime<=?";
		selectionArgs.add(String.valueOf(cost.screenminDepartTime));
		selectionArgs.add(String.valueOf(cost.screenmaxDepartTime));
		selectionArgs.add(String.valueOf(cost.screenminArriveTime));
		selectionArgs.add(String.valueOf(cost.screenmaxArriveTime));
		String planetypeSelection = "";
		if (cost.screenPlaneType!=null) {
			planetypeSelection = " and planeStyle='"+cost.screenPlaneType+"'";
		}
		String airlineSelection = "";
		if (cost.screenAirline!=null&&!cost.screenAirline.equals("")) {
			// Several airlines come joined as "CA' or airline='MU": one parameter each.
			for (String airline : cost.screenAirline.split("' or airline='")) {
				// The first airline opens the group and the rest add "or". "CA' or airline='MU"
				// becomes " and (airline=? or airline=?)" with the arguments CA and MU.
				airlineSelection += (airlineSelection.equals("") ? " and (airline=?" : " or airline=?");
				selectionArgs.add(airline);
			}
			airlineSelection += ")";
		}
		String zdlction = "";
		// A screenminZdl of -1 turns the stop filter off. Otherwise both bounds go into the SQL as
		// numbers and are inclusive.
		if(cost.screenminZdl!=-1){
			zdlction = " and zdl>="+cost.screenminZdl+" and zdl<="+cost.screenmaxZdl;
		}
		String cabinSelection = "";
		if (cost.screenCabin!=null&&!cost.screenCabin.equals("")) {
				// Rows with code '2' (both cabin kinds) always match, so screenCabin "0" keeps the
				// flights coded "0" and "2".
				cabinSelection = " and (cabinName=?"+" or cabinName='2')";
				selectionArgs.add(cost.screenCabin);
		}

		// 机型条件不参与筛选
		String selection = timeSelection+airlineSelection+zdlction+cabinSelection;
	    Cursor cursor = database.query(TicketContent.TABLENAME, null, selection,
	    		selectionArgs.toArray(new String[selectionArgs.size()]), null, null, null);
	    LogUtils.d("-----------筛选条件------------>"+selection);
	    
	    
		if(cursor!=null&&cursor.getCount()>0){
		    while(cursor.moveToNext()){
		    	int pos = cursor.getInt(cursor.getColumnIndex(TicketContent.POSTION));
		    	// Positions are resolved through the static list from the last saveValue call, not
		    	// through an argument.
		    	infolist.add(liBeans.get(pos));
		    }
		    getChipest(infolist);
		    
		    	
		}
		else{
		    LogUtils.d("-----------cursor为空------------>");

		}
		// The result, even when empty, replaces the shared cost.screenList.
		cost.screenList = infolist;
		database.close();
		return infolist;
		
	}
}
