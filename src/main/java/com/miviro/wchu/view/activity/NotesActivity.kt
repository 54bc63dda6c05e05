/*
 * Lets the user write a question note, then either inserts it as a new row or rewrites an existing
 * one, depending on whether a note id came in the launching intent. initData fills the editor and
 * stores that id. A click on the submit button runs submitNotes, which checks the text and picks a
 * path. Each path writes through the notes DAO on the IO scheduler, then hands the text and an
 * "add" or "update" tag back to the caller and closes.
 */
package com.miviro.wchu.view.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.BusinessDatabase
import com.miviro.wchu.database.business.room.entity.Notes
import com.miviro.wchu.databinding.ActivityAddNotesBinding
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.TimeUtils
import com.miviro.wchu.utils.toast
import com.miviro.wchu.view.base.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 添加/更新笔记页面
 */
class NotesActivity : BaseActivity<ActivityAddNotesBinding>(){


    companion object{
        const val KEY_QUESTION_NOTE = "questionNote"
        const val KEY_QUESTION_NOTE_ID = "questionNoteId"
        const val KEY_TYPE_QUESTION_NOTE = "typeQuestionNote"
        const val KEY_CHAPTER_CODE = "chapterCode"
    }

    /**
     * Set once in initData; a non-empty value makes submitNotes update this note instead of
     * inserting a new one.
     */
    private var noteId: String? = null

    override fun setLayoutViewBinding(): ActivityAddNotesBinding  = ActivityAddNotesBinding.inflate(layoutInflater)

    override fun initData() {
        val questionNote = intent.getStringExtra(KEY_QUESTION_NOTE)
        // The title follows the passed note text, while the add-or-update choice follows noteId
        // alone, so the two can disagree if only one extra is supplied.
        val title = if (TextUtils.isEmpty(questionNote)) "添加笔记" else "修改笔记"
        initTitleBar(title, true, false)
        questionNote?.let {
            binding.etAddNotesContent.setText(it)
            // Places the cursor after the existing text so typing continues from the end.
            binding.etAddNotesContent.setSelection(it.length)
        }
        noteId = intent.getStringExtra(KEY_QUESTION_NOTE_ID)

        binding.btnAddNotesSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.btnAddNotesSubmit) {
            submitNotes()
        }
    }

    private fun submitNotes() {
        val content = binding.etAddNotesContent.text.toString()
        // Only zero-length text is rejected; whitespace-only content passes and is saved.
        if (TextUtils.isEmpty(content)) {
            toast("请输入笔记内容")
            return
        }
        if (!TextUtils.isEmpty(noteId)) {
            updateQuestionNote(content)
        } else {
            addQuestionNote(content)
        }
    }

    /**
     * 更新
     */
    private fun updateQuestionNote(content: String) {
        val notesDao = BusinessDatabase.getInstance(this).getNotesDao()
        // noteId is non-empty here because submitNotes checked it before choosing this path.
        notesDao.updateNote(noteId!!, content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {}
                override fun onComplete() {
                    toast("保存成功")
                    // The caller shows the saved content on RESULT_OK, as for an added note.
                    setResult(RESULT_OK, Intent().putExtra(KEY_QUESTION_NOTE, content).putExtra(KEY_TYPE_QUESTION_NOTE, "update"))
                    finish()
                }
                // On failure the screen stays open with the text intact so the user can submit
                // again; a null message shows no toast.
                override fun onError(e: Throwable) {
                    e.message?.let { toast(it) }
                }
            })
    }

    /**
     * 添加
     */
    private fun addQuestionNote(content: String) {
        val notes = Notes()
        // Read as an Int under a literal key and widened to Long; a missing extra gives question
        // id 0.
        notes.questionId = intent.getIntExtra("questionId", 0).toLong()
        notes.itemCode = intent.getStringExtra(KEY_CHAPTER_CODE)
        notes.userId = PreferenceUtils.getInstance().userId.toLong()
        notes.note = content
        // Stores the creation time as the formatted string from TimeUtils, not as raw
        // milliseconds.
        notes.rawAddTime = TimeUtils.millisecondConvertFullDate(System.currentTimeMillis())
        BusinessDatabase.getInstance(this).getNotesDao().addNote(notes)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {}
                override fun onComplete() {
                    toast("添加成功")
                    val intent = Intent()
                    intent.putExtra(KEY_QUESTION_NOTE, content)
                    intent.putExtra(KEY_TYPE_QUESTION_NOTE, "add")
                    setResult(RESULT_OK, intent)
                    finish()
                }
                override fun onError(e: Throwable) {
                    e.message?.let { toast(it) }
                }
            })
    }

    override fun onBack() {
        super.onBack()
        finish()
    }
}
