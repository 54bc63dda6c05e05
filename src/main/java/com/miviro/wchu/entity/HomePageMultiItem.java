/*
 * Pairs one home-page row's data with its view type; the multi-type list adapter reads getItemType
 * to choose the row layout and getData to fill it.
 */
package com.miviro.wchu.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页多类型条目：1 会员栏，2 章节标题栏
 */
public class HomePageMultiItem<T> implements MultiItemEntity {
    private final T data;
    private final int itemType;

    public HomePageMultiItem(T data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
