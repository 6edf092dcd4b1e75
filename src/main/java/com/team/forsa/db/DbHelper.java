/*
 * Keeps favourite products in the favourites table of forsa.db. insertFavourite adds a row,
 * getAllFavourites reads every row back as a HomeModel, and deleteFavourite removes one by id.
 * Each method opens the database through the helper, so callers close the helper when they are
 * done.
 */
package com.team.forsa.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.team.forsa.model.HomeModel;

import java.util.ArrayList;

/**
 * The local favourites database: one row a product, added from ProductDetails.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String TABLE = "favourites";

    public DbHelper(Context context) {
        super(context, "forsa.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is an INTEGER PRIMARY KEY, so SQLite stores "101" as the integer 101, gives a null id
        // a fresh row id and rejects a repeated id.
        db.execSQL("create table " + TABLE + " (id integer primary key, name text, photo text, "
                + "details text, price text, discount text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version bump drops every saved favourite.
        db.execSQL("drop table if exists " + TABLE);
        onCreate(db);
    }

    public boolean insertFavourite(String id, String name, String photo, String details, String price,
                                 String discount) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        values.put("photo", photo);
        values.put("details", details);
        values.put("price", price);
        values.put("discount", discount);
        // insert returns -1 when the row can't be written, for example on a duplicate id; that
        // becomes false here.
        return getWritableDatabase().insert(TABLE, null, values) != -1;
    }

    public ArrayList<HomeModel> getAllFavourites() {
        ArrayList<HomeModel> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "name", "photo",
                "details", "price", "discount"}, null, null, null, null, null);
        // Indexes 0 to 5 follow the projection order above; changing one without the other mixes
        // up the fields.
        while (cursor.moveToNext()) {
            HomeModel model = new HomeModel();
            model.setOrderID(cursor.getString(0));
            model.setProduct(cursor.getString(1));
            model.setSubCatPhoto(cursor.getString(2));
            model.setProductDetails(cursor.getString(3));
            model.setProductPrice(cursor.getString(4));
            model.setDiscount(cursor.getString(5));
            list.add(model);
        }
        cursor.close();
        return list;
    }

    /**
     * The int is turned into text and compared with the stored integer key.
     */
    public void deleteFavourite(int id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }
}
