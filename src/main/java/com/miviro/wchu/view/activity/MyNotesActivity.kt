/*
 * Shows the current user's notes in one chapter from a Room Flowable that emits again after each
 * delete. There is no edit mode, unlike the mistakes and collection pages. A row tap goes through
 * openRecordedQuestion to look up the recorded answer. The row's end icon opens a confirm dialog
 * whose confirm runs removeRecord, which deletes the note and lowers the note counts of the
 * chapter and its parent.
 */
package com.miviro.wchu.view.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.BusinessDatabase
import com.miviro.wchu.database.business.room.dao.ListNumDao
import com.miviro.wchu.databinding.ActivityMyNotesBinding
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.view.adapter.MyNotesListAdapter
import com.miviro.wchu.view.base.BaseActivity
import com.miviro.wchu.view.helper.ACommonConfirmMode
import com.miviro.wchu.widget.dialog.Sure1Dialog
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 我的笔记: the notes written in one chapter. A tap opens the question alone on the answer page;
 * the row's end icon asks before deleting the note.
 */
class MyNotesActivity : BaseActivity<ActivityMyNotesBinding>() {
    private lateinit var adapter: MyNotesListAdapter
    private var disposable: Disposable? = null

    override fun setLayoutViewBinding() = ActivityMyNotesBinding.inflate(layoutInflater)

    override fun initData() {
        // No end title is passed, since deleting goes through each row's icon rather than a title
        // button.
        initTitleBar(intent.getStringExtra(ListNumActivity.KEY_PAGE_TITLE) ?: "", true, false)
        adapter = MyNotesListAdapter(R.layout.item_my_notes_list)
        binding.rvMyNotes.layoutManager = LinearLayoutManager(this)
        binding.rvMyNotes.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            openRecordedQuestion(this, adapter.data[position].questionId)
        }
        // Only the more icon is registered for child clicks, so the child listener below fires for
        // that view alone.
        adapter.addChildClickViewIds(R.id.ivItemNotesMore)
        adapter.setOnItemChildClickListener { _, _, position ->
            val note = adapter.data[position]
            val dialog = Sure1Dialog.create(this, "提示", "是否删除该笔记？", "确定")
            dialog.setListener(object : ACommonConfirmMode() {
                override fun onConfirm() {
                    super.onConfirm()
                    removeRecord(this@MyNotesActivity, BusinessDatabase.getInstance(this@MyNotesActivity).notesDao.removeNote(note),
                        ListNumDao::updateNoteCountByDeleteQuestion, ListNumDao::updateNoteCountByDeleteQuestionParent)
                    // The dialog closes as soon as removeRecord starts; the delete runs on the io
                    // scheduler and reports by toast.
                    dialog.dismiss()
                }

                override fun onCancel() {
                    super.onCancel()
                    dialog.dismiss()
                }
            })
        }
        // No study-mode filter, unlike the mistakes query; the subscription is disposed in
        // onDestroy.
        disposable = BusinessDatabase.getInstance(this).notesDao
            .getNotesList(PreferenceUtils.getInstance().userId, chapterCode(this))
            .showIn(adapter)
    }

    override fun onBack() {
        super.onBack()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }
}
