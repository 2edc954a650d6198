/*
 * Holds the column names of the airports table as string constants. AirportDBService uses them
 * both as ContentValues keys when inserting and as Cursor column names when reading, so each one
 * must match the column list that TicketDBHelper creates.
 */
package com.garlarix.airlinealliance.tickets.db;

public class AirportContant {

    /**
     * An inner class that only groups constants; it is referred to as AirportContant.Airport.NAME
     * and is never instantiated.
     */
    public class Airport {

        /**
         * The airports table declares id as a plain INTEGER with no primary key, so SQLite does
         * not reject a second row with the same id.
         */
        public static final String ID = "id";


        public static final String STATUS = "status";

        /**
         * 机场类型
         */
        public static final String AIRPORTTYPE = "airportType";

        /**
         * 城市拼音缩写
         */
        public static final String AIRPORTSHORTPINYIN = "airportShortPinyin";
        /**
         * 城市拼音
         */
        public static final String AIRPORTPINYIN = "airportPinyin";
        /**
         * 机场所属城市名称
         */
        public static final String AIRPORTCITY = "airportCity";
        /**
         * 机场名称
         */
        public static final String AIRPORTNAME = "airportName";
        /**
         *机场三字码
         */
        public static final String AIRPORTCODE = "airportCode";
        /**
         * 机场选择次数
         */
        public static final String SELECTNUM = "selectNum";
        /**
         * 是否是推荐城市
         */
        public static final String ISRECOMMEND = "isRecommend";
    }
}
