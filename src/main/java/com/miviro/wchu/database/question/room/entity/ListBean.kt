package com.miviro.wchu.database.question.room.entity

/**
 * 章节：parentId 为上级章节编码（顶层为科目编码），typeId 所属套题，typeCode 科目编码，
 * flag 1 为含题目的末级章节、0 为有下级章节，subjectNum 题目数。
 * TabHomePageFragment 按位置读取 component2/4/7/8（code、title、flag、subjectNum），参数顺序不可改。
 */
data class ListBean(
    val id: Int,
    val code: String,
    val parentId: String,
    val title: String,
    val typeId: String,
    val typeCode: String,
    val flag: Int,
    val subjectNum: Int
)
