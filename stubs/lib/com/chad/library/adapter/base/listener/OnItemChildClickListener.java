// Stand-in for BaseRecyclerViewAdapterHelper 3's OnItemChildClickListener: a click on a registered child view of a row, with its adapter position.
package com.chad.library.adapter.base.listener;
public interface OnItemChildClickListener { void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, android.view.View view, int position); }
