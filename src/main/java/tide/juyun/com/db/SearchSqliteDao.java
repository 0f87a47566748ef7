/*
 * Stores search history in a small SQLite database. The constructor opens it for writing; callers
 * then read all words newest first, check whether a word exists or clear the table, and finally
 * call onClose. Reads and deletes go to the table named by tabName, which can be switched.
 * onCreate only creates search_product, so any other table name must already exist.
 */
package tide.juyun.com.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * 搜索历史: 表 search_product, 列 words; 新的在前
 */
public class SearchSqliteDao {

    private static final String DB_NAME = "search_history.db";
    private static final int DB_VERSION = 1;

    private SearchSqliteHelper helper;
    public SQLiteDatabase db;
    private String tabName = "search_product";

    public SearchSqliteDao(Context context) {
        helper = new SearchSqliteHelper(context);
        // Opens on the caller's thread and creates the file and table on first use. It throws if
        // the database cannot be opened.
        db = helper.getWritableDatabase();
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * 全部历史, 按插入倒序
     */
    public ArrayList<String> getAllData() {
        ArrayList<String> list = new ArrayList<String>();
        // The table name is joined into the SQL because a placeholder cannot stand for a table
        // name. Ordering by the autoincrement _id puts the newest row first.
        Cursor cursor = db.rawQuery("select words from " + tabName + " order by _id desc", null);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    public boolean isExist(String words) {
        Cursor cursor = db.rawQuery("select _id from " + tabName + " where words = ?", new String[]{words});
        // True as soon as one row matches. Duplicate rows still give a single true.
        boolean exist = cursor.moveToFirst();
        cursor.close();
        return exist;
    }

    /**
     * 清空当前表, 成功返回 true
     */
    public boolean deleteAllData() {
        try {
            db.delete(tabName, null, null);
            return true;
        } catch (Exception e) {
            // Any exception from the delete is swallowed and reported as false.
            return false;
        }
    }

    public void onClose() {
        helper.close();
    }

    private static class SearchSqliteHelper extends SQLiteOpenHelper {

        SearchSqliteHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table if not exists search_product (_id integer primary key autoincrement, words text)");
        }

        /**
         * The version stays 1 and onUpgrade does nothing, so raising DB_VERSION alone leaves
         * existing tables unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
