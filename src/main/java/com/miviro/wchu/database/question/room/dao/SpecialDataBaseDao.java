/*
 * Reads a subject's question sets from the special table in id order and defers the query into an
 * Observable. The result is the ArrayList that BaseDao.query builds, so the caller can append to
 * it.
 */
package com.miviro.wchu.database.question.room.dao;

import android.database.sqlite.SQLiteDatabase;

import com.miviro.wchu.database.question.room.entity.Special;

import java.util.ArrayList;

import io.reactivex.rxjava3.core.Observable;

public class SpecialDataBaseDao extends BaseDao {

    private static final SpecialDataBaseDao instance = new SpecialDataBaseDao();

    public static SpecialDataBaseDao getInstance() {
        return instance;
    }

    /** 科目下的套题（首页入口），可变列表：首页会在后面追加固定入口。 */
    public Observable<ArrayList<Special>> getHomPageSpecialList(SQLiteDatabase db, String subjectCode) {
        // The query runs on subscription, on whatever scheduler the subscriber uses.
        return Observable.fromCallable(() -> query(db,
                "SELECT type_code, type_id, type_name FROM special WHERE type_code = ? ORDER BY id",
                cursor -> new Special(string(cursor, "type_code"), string(cursor, "type_id"), string(cursor, "type_name")),
                subjectCode));
    }
}
