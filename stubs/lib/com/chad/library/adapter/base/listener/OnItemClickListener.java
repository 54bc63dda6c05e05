package com.chad.library.adapter.base.listener;
public interface OnItemClickListener { void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, android.view.View view, int position); }
