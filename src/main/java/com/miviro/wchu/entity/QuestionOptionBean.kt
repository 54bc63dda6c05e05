package com.miviro.wchu.entity

// 试题选项（Question.answerJson 的元素）：itemDesc 选项字母，answer 选项内容（html）
data class QuestionOptionBean(
    var itemDesc: String = "",
    var answer: String = "",
    var selected: Boolean = false,
)
