package com.miviro.wchu.database.question.room.entity;

/**
 * 试题。question 为 AES 加密后 Base64 编码的题干（AESUtils.decode 解密）；questionType 1 单选/判断，
 * 2 多选，3 不定项，大于 3 问答；answer 正确选项字母，逗号分隔；resolve 解析（html）；
 * answerJson 选项列表 JSON（QuestionOptionBean）。
 * Java 类：AnswerQuestionFragment 在 run {} 中以 getX() 调用。
 */
public class Question {
    /**
     * Every field is final and has no setter, so a Question never changes once built.
     */
    private final int id;
    private final String question;
    private final int questionType;
    private final String answer;
    private final String resolve;
    private final String answerJson;

    /**
     * No argument is checked. QuestionDatabaseDao only passes non-null strings, because string()
     * turns NULL into "".
     */
    public Question(int id, String question, int questionType, String answer, String resolve, String answerJson) {
        this.id = id;
        this.question = question;
        this.questionType = questionType;
        this.answer = answer;
        this.resolve = resolve;
        this.answerJson = answerJson;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getAnswer() {
        return answer;
    }

    public String getResolve() {
        return resolve;
    }

    public String getAnswerJson() {
        return answerJson;
    }
}
