/*
 * Stores per-level progress in one SQLite table, levels, where each row holds a level number, a
 * done flag and a score. SQLiteOpenHelper calls onCreate to build the table on first open. Raising
 * DATABASE_VERSION runs onUpgrade, which drops and recreates the table and so discards all saved
 * rows. Lookups and updates match the num column, not the id key.
 */
package com.pribezo.bombermanandroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {
	
	private static final int DATABASE_VERSION = 1;
 
    private static final String DATABASE_NAME = "Bomberman";
 
    private static final String TABLE_LEVELS = "levels";
 
    private static final String KEY_ID = "id";
    private static final String KEY_NUM = "num";
    private static final String KEY_DONE = "done";
    private static final String KEY_SCORE = "score";

	public Database(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_LEVELS_TABLE="CREATE TABLE " + TABLE_LEVELS + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"+ KEY_NUM+" INTEGER, "+ KEY_DONE + " INTEGER,"
                + KEY_SCORE + " INTEGER" +")";
        db.execSQL(CREATE_LEVELS_TABLE);
	}
	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEVELS);
		onCreate(db);
	}
	
	/**
	 * Always writes done as 1 and does not check for an existing row, so a second call for the
	 * same level adds a duplicate row.
	 */
	void addLevel(int lev, int score){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_NUM, lev);
		values.put(KEY_DONE, 1);
		values.put(KEY_SCORE, score);
		db.insert(TABLE_LEVELS, null, values);
		db.close();
	}
	/**
	 * The id parameter is matched against num. The what parameter indexes the projection (0 id, 1
	 * num, 2 done, 3 score), and the value is read from the first matching row.
	 */
	int getLevel(int id, int what) {
        SQLiteDatabase db = this.getReadableDatabase();
        int res = 0;
        Cursor cursor = db.query(TABLE_LEVELS, new String[] { KEY_ID,KEY_NUM, KEY_DONE,KEY_SCORE }, KEY_NUM + "=?",new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null){
            cursor.moveToFirst();
        	res = cursor.getInt(what);
        	cursor.close();
        }
        return res;
    }
	/**
	 * True when at least one row has this num, because moveToFirst returns false on an empty
	 * result.
	 */
	public boolean Exists(String num)  {
	    SQLiteDatabase db = this.getReadableDatabase();
	    String sql = "select * from "+TABLE_LEVELS+" where "+ KEY_NUM +"=?";
	    Cursor data = db.rawQuery(sql, new String[] { num }); 
	    boolean ris = data.moveToFirst();
	    data.close();
	    return ris;
	}
	
	/**
	 * Changes only the score, on every row whose num equals id, and returns how many rows were
	 * updated: 0 if the level was never added.
	 */
	public int updateLevel(int id, int score) {
	    SQLiteDatabase db = this.getWritableDatabase();
	 
	    ContentValues values = new ContentValues();
	    values.put(KEY_SCORE, score);
	 
	    return db.update(TABLE_LEVELS, values, KEY_NUM + " = ?",new String[] { String.valueOf(id) });
	}
	
	/**
	 * Counts rows by fetching them all, duplicates included.
	 */
	public int getLevelsCount() {  
		String countQuery = "SELECT  * FROM " + TABLE_LEVELS;  
		SQLiteDatabase db = this.getReadableDatabase();  
		Cursor cursor = db.rawQuery(countQuery, null);  
		int res = cursor.getCount();  
		cursor.close();  
		return res;  
    }
}
