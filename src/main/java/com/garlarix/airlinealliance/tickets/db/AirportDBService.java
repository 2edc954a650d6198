/*
 * Writes airport rows into the airports table and reads them back as CityModel objects sorted by
 * pinyin. It opens the shared SQLite file through TicketDBHelper. Every call gets its own database
 * handle and closes it before returning. The read also publishes its result to the static
 * CityContent.citys list.
 */
package com.garlarix.airlinealliance.tickets.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garlarix.airlinealliance.start.activity.CityContent;
import com.garlarix.airlinealliance.tickets.bean.CityModel;

import java.util.ArrayList;
import java.util.List;

public class AirportDBService {

    /**
     * Each instance has its own helper, and every method opens and closes a database through it.
     */
    private TicketDBHelper dh = null;
    Context context;

    public AirportDBService(Context context) {
        this.context = context;
        dh = new TicketDBHelper(context);

    }

    /**
     * 增加一个机场到数据库中
     */

    public void addAirport(Integer id, String status,String airportType,String airportShortPinyin, String airportPinyin,
                                String airportCity,String airportName,String airportCode,
                                Integer selectNum,String isRecommend) {

        // Each insert opens a writable handle and closes it again, so loading many airports means
        // opening the database once per row.
        SQLiteDatabase sqdb = dh.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(AirportContant.Airport.ID, id);
        cv.put(AirportContant.Airport.STATUS, status);
        cv.put(AirportContant.Airport.AIRPORTTYPE, airportType);
        cv.put(AirportContant.Airport.AIRPORTSHORTPINYIN, airportShortPinyin);
        cv.put(AirportContant.Airport.AIRPORTPINYIN, airportPinyin);
        cv.put(AirportContant.Airport.AIRPORTCITY, airportCity);
        cv.put(AirportContant.Airport.AIRPORTNAME, airportName);
        cv.put(AirportContant.Airport.AIRPORTCODE, airportCode);
        cv.put(AirportContant.Airport.SELECTNUM, selectNum);
        cv.put(AirportContant.Airport.ISRECOMMEND, isRecommend);
        // The row id or -1 that insert returns is discarded, so a failed insert passes without any
        // sign.
        sqdb.insert("airports", null, cv);
        sqdb.close();
    }



    /**
     * Returns every airport row ordered by airportPinyin. When rows exist, the same list is also
     * stored in CityContent.citys for other screens to use.
     */
    public List<CityModel> sortAirport() {
        SQLiteDatabase sqdb = dh.getReadableDatabase();
        Cursor cs = null;
        List<CityModel> ls = new ArrayList<CityModel>();

        try {
            String sql = "select * from airports ORDER BY airportPinyin";
            cs = sqdb.rawQuery(sql, null);
            // On an empty table the empty list is returned and CityContent.citys keeps whatever
            // value it had before.
            if (cs != null && cs.getCount() > 0) {
                while (cs.moveToNext()) {
                    CityModel cm = new CityModel();
                    cm.setId(cs.getInt(cs.getColumnIndex(AirportContant.Airport.ID)));
                    cm.setStatus(cs.getString(cs.getColumnIndex(AirportContant.Airport.STATUS)));
                    cm.setAirportType(cs.getString(cs.getColumnIndex(AirportContant.Airport.AIRPORTTYPE)));
                    cm.setAirportShortPinyin(cs.getString(cs.getColumnIndex(AirportContant.Airport.AIRPORTSHORTPINYIN)));
                    cm.setAirportPinyin(cs.getString(cs.getColumnIndex(AirportContant.Airport.AIRPORTPINYIN)));
                    cm.setAirportCity(cs.getString(cs.getColumnIndex(AirportContant.Airport.AIRPORTCITY)));
                    cm.setAirportName(cs.getString(cs.getColumnIndex(AirportContant.Airport.AIRPORTNAME)));
                    cm.setAirportCode(cs.getString(cs.getColumnIndex(AirportContant.Airport.AIRPORTCODE)));
                    cm.setSelectNum(cs.getInt(cs.getColumnIndex(AirportContant.Airport.SELECTNUM)));
                    cm.setIsRecommend(cs.getString(cs.getColumnIndex(AirportContant.Airport.ISRECOMMEND)));

                    ls.add(cm);
                }

                // The same list object is shared, so callers that change the returned list also
                // change CityContent.citys.
                CityContent.citys = ls;
                return ls;
            }
        } finally {

            sqdb.close();
            cs.close();
        }

        return ls;

    }
}
