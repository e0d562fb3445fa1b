/*
 * Creates the prepareOrder table the first time the database file is opened; the caller supplies
 * the file name, the cursor factory and the schema version. onUpgrade is empty, so raising the
 * version leaves existing tables unchanged, and a column added to CREATE_TB reaches only newly
 * created databases.
 */
package com.cyveno.android.ssefc2.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabaseHelper extends SQLiteOpenHelper {

    /**
     * id is assigned by SQLite; prices are REAL, count is INTEGER, and every other column is TEXT.
     */
    public static final String CREATE_TB = "create table prepareOrder ("
            + "id integer primary key autoincrement, "
            + "orderPriceType text, "
            + "contractId text,"
            + "contractNo text,"
            + "baseContractNo text,"
            + "buyOrSell text,"
            + "priceType text,"
            + "basePrice real, "
            + "shenTieShui real, "
            + "orderPrice real, "
            + "clientId text, "
            + "count integer  )";

    private Context mContext;

    public MyDatabaseHelper(Context context, String name,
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
