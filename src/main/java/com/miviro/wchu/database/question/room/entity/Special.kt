package com.miviro.wchu.database.question.room.entity

/** 套题（章节练习、模拟试题……）：typeCode 科目编码，typeId 套题编号，typeName 名称。 */
data class Special(
    val typeCode: String = "",
    val typeId: String = "",
    val typeName: String = ""
)
