/*
 * Plain tree node holding a level, a state, a title and children.
 */
package com.miviro.wchu.widget.treeview;

import java.util.List;

public class TreeItem {
    public int itemLevel;//节点等级
    public int itemState;//节点状态
    public String title;

    public List<TreeItem> child;
}
