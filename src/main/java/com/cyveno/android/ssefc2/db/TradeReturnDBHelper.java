/*
 * Creates the tradeReturn_zyq table when the database file is first opened. onUpgrade does
 * nothing, so any schema change in CREATE_TB applies only to newly created files and not to
 * installs that already have the table.
 */
package com.cyveno.android.ssefc2.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TradeReturnDBHelper extends SQLiteOpenHelper {


    /**
     * Apart from the autoincrement id, every column is TEXT, including create_time and the
     * count-like Send_Times.
     */
    public static final String CREATE_TB = "create table tradeReturn_zyq ("
            + "id integer primary key autoincrement, "
            + "return_seq text, "
            + "return_type text,"
            + "return_title text,"
            + "return_cnt text,"
            + "deal_id text,"
            + "deal_no text,"
            + "status text, "
            + "create_time text, "
            + "Send_Times text,"
            + "client_id text  )";

    private Context mContext;

    public TradeReturnDBHelper(Context context, String name,
                               SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        mContext = context;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TB);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
