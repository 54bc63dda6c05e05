/*
 * Lists subject categories from the kemu table in id order. Both queries share the keMu mapper,
 * which copies the code and description of each row into a KeMuBean. The first level takes rows
 * with no parent code, and the second level filters on the parent's code.
 */
package com.miviro.wchu.database.question.room.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.miviro.wchu.entity.KeMuBean;

import java.util.List;

/** 科目：一级为考试类别（parent_code 为空），二级为 parent_code 指向一级编码的科目。 */
public class KeMuDataBaseDao extends BaseDao {

    private static final KeMuDataBaseDao instance = new KeMuDataBaseDao();

    public static KeMuDataBaseDao getInstance() {
        return instance;
    }

    public List<KeMuBean> queryKeMuFirstCategory(SQLiteDatabase db) {
        return query(db, "SELECT type_code, type_desc FROM kemu WHERE parent_code IS NULL OR parent_code = '' ORDER BY id",
                KeMuDataBaseDao::keMu);
    }

    public List<KeMuBean> queryKeMuSecondCategory(SQLiteDatabase db, String firstTypeCode) {
        // A null firstTypeCode binds as an empty string, so it matches rows whose parent_code is
        // '', the first-level rows stored with an empty code instead of NULL.
        return query(db, "SELECT type_code, type_desc FROM kemu WHERE parent_code = ? ORDER BY id",
                KeMuDataBaseDao::keMu, firstTypeCode);
    }

    private static KeMuBean keMu(Cursor cursor) {
        KeMuBean bean = new KeMuBean();
        bean.setTypeCode(string(cursor, "type_code"));
        bean.setTypeDesc(string(cursor, "type_desc"));
        return bean;
    }
}
