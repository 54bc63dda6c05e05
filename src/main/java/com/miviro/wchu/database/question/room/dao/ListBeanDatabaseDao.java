/*
 * Serves chapter lists and chapter-question relations from the question database. Chapter lookups
 * go through chapters(), which appends a WHERE clause and id order to the shared column list and
 * defers the query into an Observable, so nothing runs until subscription. The daily set keeps one
 * relation row per question and rotates through them by local calendar day.
 */
package com.miviro.wchu.database.question.room.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.miviro.wchu.database.question.room.entity.ListBean;
import com.miviro.wchu.database.question.room.entity.ListQuestionRelation;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import io.reactivex.rxjava3.core.Observable;

/** 章节树（顶层章节的 parentId 为科目编码）与章节下的试题。 */
public class ListBeanDatabaseDao extends BaseDao {

    /**
     * Ends with a space so that a WHERE clause can be appended directly.
     */
    private static final String CHAPTER = "SELECT id, code, parent_id, title, type_id, type_code, flag, subject_num FROM chapter ";
    private static final String RELATION = "SELECT question_id, type_code FROM chapter_question ";
    private static final int EVERYDAY_COUNT = 10;

    private static final ListBeanDatabaseDao instance = new ListBeanDatabaseDao();

    public static ListBeanDatabaseDao getInstance() {
        return instance;
    }

    /** parentCode（章节或科目编码）下属于套题 typeId 的章节。 */
    public Observable<List<ListBean>> getChapterList(SQLiteDatabase db, String parentCode, String typeId) {
        return chapters(db, "WHERE parent_id = ? AND type_id = ?", parentCode, typeId);
    }

    /** 编码为 code 的章节（用来逐级找上级）；到顶时为空。 */
    public Observable<List<ListBean>> getChapterListByCode(SQLiteDatabase db, String code) {
        return chapters(db, "WHERE code = ?", code);
    }

    /** 科目下的全部章节。 */
    public Observable<List<ListBean>> getChapterListByTypeCode(SQLiteDatabase db, String subjectCode) {
        return chapters(db, "WHERE type_code = ?", subjectCode);
    }

    /** 首页：科目下套题 typeId 的顶层章节。 */
    public Observable<List<ListBean>> getHomePageChapterList(SQLiteDatabase db, String subjectCode, String typeId) {
        return getChapterList(db, subjectCode, typeId);
    }

    /** 科目的试题总数。 */
    public Observable<Integer> getQuestionList(SQLiteDatabase db, String subjectCode) {
        return Observable.fromCallable(() -> {
            // COUNT always returns one row, so the empty check matters only when db is null.
            List<Integer> count = query(db, "SELECT COUNT(DISTINCT question_id) FROM chapter_question WHERE type_code = ?",
                    cursor -> cursor.getInt(0), subjectCode);
            return count.isEmpty() ? 0 : count.get(0);
        });
    }

    /** 章节中尚未做过的试题：questionIds 为已做试题 id，逗号分隔，可为 ""。 */
    public List<ListQuestionRelation> queryQuestionRelationList(SQLiteDatabase db, String chapterCode, String questionIds) {
        // Commas around both sides make the match exact. With questionIds "3,15" the string is
        // ",3,15,", so question 15 is left out but questions 1 and 5 are not. An empty string
        // gives ",," and leaves nothing out.
        return query(db, RELATION + "WHERE chapter_code = ? AND ',' || ? || ',' NOT LIKE '%,' || question_id || ',%' ORDER BY id",
                ListBeanDatabaseDao::relation, chapterCode, questionIds);
    }

    /** 每日一练：科目的试题按 id 排列，每天依次轮换到下一组 10 题。 */
    public Observable<List<ListQuestionRelation>> getEverydayQuestionList(SQLiteDatabase db, String subjectCode) {
        return Observable.fromCallable(() -> {
            List<ListQuestionRelation> all = query(db, RELATION
                            + "WHERE id IN (SELECT MIN(id) FROM chapter_question WHERE type_code = ? GROUP BY question_id) ORDER BY question_id",
                    ListBeanDatabaseDao::relation, subjectCode);
            if (all.size() <= EVERYDAY_COUNT) {
                return all;
            }
            long now = System.currentTimeMillis();
            // Adding the default time zone's offset makes the day change at local midnight instead
            // of at UTC midnight.
            long day = (now + TimeZone.getDefault().getOffset(now)) / 86_400_000L;
            // Example with 25 questions: day 19000 gives 190000 % 25 = 0 and day 19001 gives
            // 190010 % 25 = 10, then 20 and 5, so each day moves ten places around the list.
            int start = (int) (day * EVERYDAY_COUNT % all.size());
            List<ListQuestionRelation> today = new ArrayList<>();
            for (int i = 0; i < EVERYDAY_COUNT; i++) {
                // The modulo wraps past the end, so a day's ten questions can continue from the
                // start of the list.
                today.add(all.get((start + i) % all.size()));
            }
            return today;
        });
    }

    private static Observable<List<ListBean>> chapters(SQLiteDatabase db, String where, String... args) {
        return Observable.fromCallable(() -> query(db, CHAPTER + where + " ORDER BY id", ListBeanDatabaseDao::chapter, args));
    }

    private static ListBean chapter(Cursor cursor) {
        return new ListBean(integer(cursor, "id"), string(cursor, "code"), string(cursor, "parent_id"), string(cursor, "title"),
                string(cursor, "type_id"), string(cursor, "type_code"), integer(cursor, "flag"), integer(cursor, "subject_num"));
    }

    private static ListQuestionRelation relation(Cursor cursor) {
        return new ListQuestionRelation(integer(cursor, "question_id"), string(cursor, "type_code"));
    }
}
