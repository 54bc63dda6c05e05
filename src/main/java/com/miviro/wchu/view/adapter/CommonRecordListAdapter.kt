/*
 * Lists saved Collection, Records or Notes entries in one adapter. Each row shows its question
 * title, add time, an answer line for Records only, and an end icon. The title is fetched per row
 * through QuestionDatabaseDao on an IO thread, using the database handle passed in, then rendered
 * as HTML on the main thread. A delete mode, switched by setReadyDeleteItems, turns the end icon
 * into a checkbox backed by listSelectedItems. Both the icon clicks and the add/remove methods
 * edit that list, and each change rebinds every row with notifyDataSetChanged.
 */
package com.miviro.wchu.view.adapter

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.entity.Collection
import com.miviro.wchu.database.business.room.entity.Notes
import com.miviro.wchu.database.business.room.entity.Records
import com.miviro.wchu.database.question.room.dao.QuestionDatabaseDao
import com.miviro.wchu.database.question.room.entity.Question
import com.miviro.wchu.utils.AESUtils
import com.miviro.wchu.utils.HtmlUtils
import com.miviro.wchu.utils.HtmlUtils2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class CommonRecordListAdapter<T>(
    private var activity: Activity,
    layoutId: Int,
    var database: SQLiteDatabase? = null
) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutId) {
    /**
     * Membership uses T's equals; addSelectedItem does not check for duplicates, and remove drops
     * only one occurrence.
     */
    private val listSelectedItems = ArrayList<T>()
    private var isReadyDeleteItems = false
    override fun convert(holder: BaseViewHolder, item: T) {
        getQuestionTitle(item, holder)
        // Types other than the three record entities get an empty time string.
        val rawAddTime: String
        if (item is Collection) {
            rawAddTime = item.rawAddTime
        } else if (item is Records) {
            rawAddTime = item.rawAddTime
        } else if (item is Notes) {
            rawAddTime = item.rawAddTime
        } else {
            rawAddTime = ""
        }

        holder.setText(R.id.tvItemCommonRecordListTime, rawAddTime)
        if (item is Records) {
            holder.setText(R.id.tvItemCommonRecordListAnswer, "你的答案：" + item.userAnswer)
            holder.setGone(R.id.tvItemCommonRecordListAnswer, false)
        } else {
            holder.setGone(R.id.tvItemCommonRecordListAnswer, true)
        }
        // The icon reflects listSelectedItems only in delete mode; otherwise every row shows the
        // more icon.
        if (isReadyDeleteItems) {
            holder.setImageResource(
                R.id.ivItemCommonRecordListEndIcon,
                if (listSelectedItems.contains(item)) R.mipmap.ke_mu_selected else R.mipmap.ke_mu_un_selected
            )
        } else {
            holder.setImageResource(R.id.ivItemCommonRecordListEndIcon, R.mipmap.icon_more)
        }

        val ivEndIcon = holder.getView<ImageView>(R.id.ivItemCommonRecordListEndIcon)
        // A new listener is set on each bind; outside delete mode a click does nothing here.
        ivEndIcon.setOnClickListener {
            if (isReadyDeleteItems) {
                if (listSelectedItems.contains(item)) {
                    listSelectedItems.remove(item)
                } else {
                    listSelectedItems.add(item)
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * -1 marks item types without a question id; for them no lookup runs and the row's tag is left
     * unchanged.
     */
    private fun getQuestionTitle(item: T, holder: BaseViewHolder) {
        val questionId: Long = when (item) {
            is Collection -> {
                item.questionId
            }

            is Records -> {
                item.questionId
            }

            is Notes -> {
                item.questionId
            }

            else -> -1L
        }

        if (questionId != -1L) {
            // The title belongs to this binding of the row: a lookup still arriving for an earlier
            // binding (the row rebound meanwhile) is dropped.
            val binding = Any()
            holder.itemView.tag = binding
            // The DAO takes an Int, so the Long id is narrowed with toInt().
            QuestionDatabaseDao.getInstance().queryQuestionById(database, questionId.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { questionBean: Question ->
                    if (holder.itemView.tag !== binding) return@subscribe
                    val tvItemCommonRecordListTitle =
                        holder.getView<TextView>(R.id.tvItemCommonRecordListTitle)
                    // HtmlUtils2 is passed as the image getter of Html.fromHtml, so images in the
                    // title are resolved through it for this TextView.
                    val htmlUtils2 = HtmlUtils2(tvItemCommonRecordListTitle, activity)
                    tvItemCommonRecordListTitle.movementMethod =
                        ScrollingMovementMethod.getInstance()
                    // LinkMovementMethod lets links in the rendered title respond to taps.
                    tvItemCommonRecordListTitle.movementMethod =
                        LinkMovementMethod.getInstance()
                    // The stored question is decoded by AESUtils first, then passed through
                    // HtmlUtils.convertHtmlDeleteLabels before Html.fromHtml turns it into styled
                    // text.
                    val question = questionBean.question
                    tvItemCommonRecordListTitle.text = Html.fromHtml(
                        HtmlUtils.convertHtmlDeleteLabels(
                            AESUtils.decode(
                                question
                            )
                        ), htmlUtils2, null
                    )
                }
        }
    }

    /**
     * Leaving delete mode does not clear listSelectedItems, so earlier selections show again when
     * the mode is turned back on.
     */
    fun setReadyDeleteItems(isDeleteItem: Boolean) {
        this.isReadyDeleteItems = isDeleteItem
        notifyDataSetChanged()
    }

    fun isReadyDeleteStatus(): Boolean {
        return isReadyDeleteItems
    }

    fun addSelectedItem(item: T) {
        listSelectedItems.add(item)
        notifyDataSetChanged()
    }

    fun removeSelectedItem(item: T) {
        listSelectedItems.remove(item)
        notifyDataSetChanged()
    }

    fun isItemSelected(item: T): Boolean {
        return listSelectedItems.contains(item)
    }

    /**
     * Returns the live list, not a copy; changes made through it skip notifyDataSetChanged.
     */
    fun getSelectedItems(): ArrayList<T> {
        return listSelectedItems
    }


}
