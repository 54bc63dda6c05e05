/*
 * Binds a Notes row by showing the note text and its rawAddTime string as they are, with no
 * formatting; the caller supplies the layout id.
 */
package com.miviro.wchu.view.adapter

import android.annotation.SuppressLint

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.entity.Notes

class MyNotesListAdapter(layoutId: Int) : BaseQuickAdapter<Notes, BaseViewHolder>(layoutId) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: Notes) {
        holder.setText(R.id.tvItemNotesTitle, item.note)
        holder.setText(R.id.tvItemNoteTime, item.rawAddTime)
    }
}
