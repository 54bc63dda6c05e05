package com.chad.library.adapter.base.listener;
public interface OnItemChildClickListener { void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, android.view.View view, int position); }
