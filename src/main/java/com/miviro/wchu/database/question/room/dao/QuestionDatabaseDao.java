/*
 * Loads one question row by id and maps it to a Question. queryQuestionById defers the same lookup
 * into an Observable that runs on subscription.
 */
package com.miviro.wchu.database.question.room.dao;

import android.database.sqlite.SQLiteDatabase;

import com.miviro.wchu.database.question.room.entity.Question;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class QuestionDatabaseDao extends BaseDao {

    private static final QuestionDatabaseDao instance = new QuestionDatabaseDao();

    public static QuestionDatabaseDao getInstance() {
        return instance;
    }

    /** 不为 null（调用方用 Observable.just 包装）：题库中没有该题时返回空白试题。 */
    public Question queryQuestion(SQLiteDatabase db, int questionId) {
        List<Question> list = query(db,
                "SELECT id, question, question_type, answer, resolve, answer_json FROM question WHERE id = ?",
                cursor -> new Question(integer(cursor, "id"), string(cursor, "question"), integer(cursor, "question_type"),
                        string(cursor, "answer"), string(cursor, "resolve"), string(cursor, "answer_json")),
                String.valueOf(questionId));
        // The placeholder keeps the requested id and uses type 0 and an empty JSON array for the
        // options, so code parsing answerJson still gets valid JSON.
        return list.isEmpty() ? new Question(questionId, "", 0, "", "", "[]") : list.get(0);
    }

    public Observable<Question> queryQuestionById(SQLiteDatabase db, int questionId) {
        return Observable.fromCallable(() -> queryQuestion(db, questionId));
    }
}
