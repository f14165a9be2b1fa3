/*
 * Keeps FileBean records in an SQLite table, one database file per openId, behind a single shared
 * instance. init must run before any other method, because helper is null until then; calling init
 * again closes the previous helper and sends every later call to the new file. All methods
 * synchronize on the instance, so a switch in init cannot interleave with a read or write.
 */
package com.torrelix.operation.common.globalconfig;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torrelix.operation.common.entities.FileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 振动采集记录的本地数据库，每个用户（open_id）一个数据库文件
 */
public class CollectRepository {

    private static final String TABLE = "file_info";
    private static final int VERSION = 1;

    /**
     * Replaced on each init. The database file is opened lazily by the first getReadableDatabase
     * or getWritableDatabase call, and that is when onCreate builds the table.
     */
    private SQLiteOpenHelper helper;

    private CollectRepository() {
    }

    private static class SingletonHolder {
        private static final CollectRepository INSTANCE = new CollectRepository();
    }

    public static CollectRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 打开当前用户的数据库，换用户登录后再次调用即切换到该用户的数据库
     */
    public synchronized void init(Context context, String openId) {
        if (helper != null) {
            helper.close();
        }
        // E.g. openId "u1" gives collect_u1.db. The application context is passed so the helper
        // does not hold on to an Activity.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "collect_" + openId + ".db", null, VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Columns mirror FileBean's fields; AUTOINCREMENT means ids are not reused within
                // one file, even after deletes.
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name_collect TEXT,"
                        + " time_duration TEXT, time_create TEXT, file_path TEXT, unique_key TEXT, uploaded TEXT, other TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * 所有记录，最新的在前
     */
    public synchronized List<FileBean> getAll() {
        List<FileBean> list = new ArrayList<>();
        // Ordering by id DESC puts the most recently inserted row first, since ids only grow.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "id DESC");
        try {
            while (cursor.moveToNext()) {
                // Each column is looked up by name; every value except id is text and may be null.
                FileBean bean = new FileBean();
                bean.setId(cursor.getLong(cursor.getColumnIndex("id")));
                bean.setName_collect(cursor.getString(cursor.getColumnIndex("name_collect")));
                bean.setTime_duration(cursor.getString(cursor.getColumnIndex("time_duration")));
                bean.setTime_create(cursor.getString(cursor.getColumnIndex("time_create")));
                bean.setFile_path(cursor.getString(cursor.getColumnIndex("file_path")));
                bean.setUnique_key(cursor.getString(cursor.getColumnIndex("unique_key")));
                bean.setUploaded(cursor.getString(cursor.getColumnIndex("uploaded")));
                bean.setOther(cursor.getString(cursor.getColumnIndex("other")));
                list.add(bean);
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        return list;
    }

    public synchronized void addFileBean(FileBean bean) {
        ContentValues values = new ContentValues();
        values.put("name_collect", bean.getName_collect());
        values.put("time_duration", bean.getTime_duration());
        values.put("time_create", bean.getTime_create());
        values.put("file_path", bean.getFile_path());
        values.put("unique_key", bean.getUnique_key());
        values.put("uploaded", bean.getUploaded());
        values.put("other", bean.getOther());
        // insert returns the new row id, or -1 if the insert fails, and that value is written back
        // into the bean.
        bean.setId(helper.getWritableDatabase().insert(TABLE, null, values));
    }

    public synchronized boolean updateName(long id, String name) {
        ContentValues values = new ContentValues();
        values.put("name_collect", name);
        // Returns true only if a row with that id existed; an unknown id changes nothing and gives
        // false.
        return helper.getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    public synchronized boolean delete(long id) {
        // Returns true only if a row was removed; deleting an unknown or already deleted id gives
        // false.
        return helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)}) > 0;
    }
}
