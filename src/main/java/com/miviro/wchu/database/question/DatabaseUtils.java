/*
 * Keeps one shared read-only handle to the question database and reopens it when the file on disk
 * changes. getDatabase is synchronized, so all threads share one handle. A call with a context
 * refreshes the remembered path, and later calls with null reuse it.
 */
package com.miviro.wchu.database.question;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;

/**
 * 打开题库 databases/wchu.db（只读）。更新下载会把 wchu.zip 解压覆盖这个文件，
 * 所以文件变化（修改时间或大小不同）后关闭旧句柄、重新打开。
 */
public class DatabaseUtils {
    public static final String DATABASE_NAME = "wchu.db";

    private static final DatabaseUtils instance = new DatabaseUtils();

    private File file;
    private SQLiteDatabase database;
    private long openedModified;
    private long openedLength;

    public static DatabaseUtils getInstance() {
        return instance;
    }

    /** context 可为 null（沿用已知的文件位置）；题库不存在或打不开时返回 null。 */
    public synchronized SQLiteDatabase getDatabase(Context context) {
        if (context != null) {
            file = context.getDatabasePath(DATABASE_NAME);
        }
        if (file == null) {
            return null;
        }
        if (database != null && database.isOpen() && file.getPath().equals(database.getPath())
                && file.lastModified() == openedModified && file.length() == openedLength) {
            return database;
        }
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = null;
        if (file.exists()) {
            try {
                // Time and size are recorded before opening, so later calls compare against the
                // file as it was opened. If opening throws, database stays null and the next call
                // tries again.
                openedModified = file.lastModified();
                openedLength = file.length();
                database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
        return database;
    }
}
