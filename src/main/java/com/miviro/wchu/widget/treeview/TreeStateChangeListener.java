package com.miviro.wchu.widget.treeview;

import com.miviro.wchu.network.entity.CourseDetail2Bean;

/**
 * Callbacks for expanding or collapsing a tree row; position is the row's index in the currently
 * visible flat list.
 */
public interface TreeStateChangeListener {
    /**
     * 树状态展开的回调
     *
     * @param item
     * @param position
     */
    void onOpen(CourseDetail2Bean item, int position);

    /**
     * 树状态收缩的回调
     *
     * @param item
     * @param position
     */
    void onClose(CourseDetail2Bean item, int position);
}
