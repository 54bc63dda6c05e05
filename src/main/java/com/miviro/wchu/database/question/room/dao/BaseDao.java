/*
 * Shared helpers for the question DAOs: query runs raw SQL with string arguments and maps each
 * cursor row through a Row callback, while string and integer read one column by name.
 */
package com.miviro.wchu.database.question.room.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/** 题库 DAO 共用的查询：数据库为 null（未能打开）时结果为空；参数为 null 时不匹配任何行。 */
abstract class BaseDao {

    interface Row<T> {
        T map(Cursor cursor);
    }

    static <T> ArrayList<T> query(SQLiteDatabase db, String sql, Row<T> row, String... args) {
        ArrayList<T> list = new ArrayList<>();
        if (db == null) {
            return list;
        }
        String[] bindArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            bindArgs[i] = args[i] == null ? "" : args[i];
        }
        // try-with-resources closes the cursor even when a Row mapper throws.
        try (Cursor cursor = db.rawQuery(sql, bindArgs)) {
            while (cursor.moveToNext()) {
                list.add(row.map(cursor));
            }
        }
        return list;
    }

    static String string(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is not in the
        // SELECT list.
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        return value == null ? "" : value;
    }

    static int integer(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }
}
