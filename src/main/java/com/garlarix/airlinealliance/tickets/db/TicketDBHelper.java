/*
 * SQLiteOpenHelper for the file airlinealliance.db. The first time the file is opened, it creates
 * both the flight cache table and the airports table. TicketDBService and AirportDBService both
 * build their own helper on this same file.
 */
package com.garlarix.airlinealliance.tickets.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TicketDBHelper extends SQLiteOpenHelper{

	/**
	 * The name argument is not used: the file is always TicketContent.DATABASE_NAME, and only the
	 * factory and version come from the caller.
	 */
	public TicketDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, TicketContent.DATABASE_NAME, factory, version);
	}
	
	public TicketDBHelper(Context context) {
		// Version 1 is fixed here, so helpers built with this constructor never cause onUpgrade to
		// run.
		super(context, TicketContent.DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// An autoincrement id keeps the insert order. The postion column, not the id, is what maps
		// rows back to list entries.
		String flightSql = "CREATE TABLE "+TicketContent.TABLENAME+"(id INTEGER PRIMARY KEY AUTOINCREMENT, "+
							TicketContent.TAKEOFFDATETIME+" STRING, "+
							TicketContent.ARRIVALDATETIME+" STRING,"+
							TicketContent.PRICE+" INTEGER,"+
							TicketContent.PLANESTYLE+" TEXT,"+
							TicketContent.AIRLINE+" TEXT, "+
							TicketContent.ZDL+" INTEGER,  "+
							TicketContent.CABINNAME+" TEXT,"+
							TicketContent.POSTION+" INTEGER)";
		db.execSQL(flightSql);

		String airportTableSql = "CREATE TABLE airports(id INTEGER,status text, airportType text, airportShortPinyin text," +
				"airportPinyin text, airportCity text, airportName text," +
				"airportCode text, selectNum INTEGER, isRecommend text)";
		db.execSQL(airportTableSql);
	}

	/**
	 * SQLiteOpenHelper calls this only when a version above the stored one is requested, which
	 * only the four-argument constructor can do.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVerson, int newVerson) {
		if (newVerson > oldVerson) {
			db.execSQL("drop tab "+TicketContent.TABLENAME);
		}
		onCreate(db);
	}

}
