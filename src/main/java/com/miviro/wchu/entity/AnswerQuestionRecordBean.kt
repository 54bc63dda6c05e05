package com.miviro.wchu.entity

// 单题作答记录，序列化进 MKQuestion.allJson/errorJson；questionId、typeCode 与 ListQuestionRelation 同名，可按题目关系读回
data class AnswerQuestionRecordBean(
    var isAnswer: Boolean = false,
    var isRight: Boolean = false,
    var userAnswer: String = "",
    var questionId: Int = 0,
    var typeCode: String = "",
)
