// Stand-in for BaseRecyclerViewAdapterHelper 3's OnItemClickListener: a click on a row, with its adapter position.
package com.chad.library.adapter.base.listener;
public interface OnItemClickListener { void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, android.view.View view, int position); }
