package com.miviro.wchu.database.question.room.entity

/** 章节与试题的关系：typeCode 为试题所属科目编码。也由 Gson 从 MKQuestion.allJson 读回，故各参数有默认值。 */
data class ListQuestionRelation(
    var questionId: Int = 0,
    var typeCode: String = ""
)
