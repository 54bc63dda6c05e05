/*
 * Reads the update_time of the app_version row with the highest id through BaseDao.query and wraps
 * it in an AppVersion. A null database or an empty table gives an empty time.
 */
package com.miviro.wchu.database.question.room.dao;

import android.database.sqlite.SQLiteDatabase;

import com.miviro.wchu.database.question.room.entity.AppVersion;

import java.util.List;

public class AppDataBaseDao extends BaseDao {

    private static final AppDataBaseDao instance = new AppDataBaseDao();

    public static AppDataBaseDao getInstance() {
        return instance;
    }

    /** 本地题库的更新时间；读不到时为 ""，与服务器的更新时间不同，提示下载。 */
    public AppVersion getLocationAppVersion(SQLiteDatabase db) {
        List<String> times = query(db, "SELECT update_time FROM app_version ORDER BY id DESC LIMIT 1",
                cursor -> string(cursor, "update_time"));
        return new AppVersion(times.isEmpty() ? "" : times.get(0));
    }
}
