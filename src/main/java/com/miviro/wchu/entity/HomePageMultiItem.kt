package com.miviro.wchu.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

// 首页多类型条目：1 会员栏，2 章节标题栏
class HomePageMultiItem<T>(val data: T, override val itemType: Int) : MultiItemEntity
