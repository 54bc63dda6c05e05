/*
 * Lists one chapter's wrongly answered questions for the current user and study mode, kept current
 * by a Room Flowable. Taps go through selectOrOpen, which toggles selection in delete mode and
 * otherwise opens the question. The end title button runs switchDeleteMode, and removeRecord
 * removes each selected record and lowers the mistake counts of the chapter and its parent
 * chapter.
 */
package com.miviro.wchu.view.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.BusinessDatabase
import com.miviro.wchu.database.business.room.dao.ListNumDao
import com.miviro.wchu.database.business.room.entity.Records
import com.miviro.wchu.database.question.DatabaseUtils
import com.miviro.wchu.databinding.ActivityMyMistakesBinding
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.generateStudyMode
import com.miviro.wchu.view.adapter.CommonRecordListAdapter
import com.miviro.wchu.view.base.BaseActivity
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 我的错题: the wrongly answered questions of one chapter, each with the user's answer. Delete
 * works as on the collection page; a tap opens the question with that answer, so its analysis
 * shows.
 */
class MyMistakesActivity : BaseActivity<ActivityMyMistakesBinding>() {
    private lateinit var adapter: CommonRecordListAdapter<Records>
    private var disposable: Disposable? = null

    override fun setLayoutViewBinding() = ActivityMyMistakesBinding.inflate(layoutInflater)

    override fun initData() {
        initTitleBar(intent.getStringExtra(ListNumActivity.KEY_PAGE_TITLE) ?: "", true, false, TITLE_EDIT)
        adapter = CommonRecordListAdapter(this, R.layout.item_common_record_list, DatabaseUtils.getInstance().getDatabase(this))
        binding.rvMyMistakes.layoutManager = LinearLayoutManager(this)
        binding.rvMyMistakes.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            // No lookup is needed here, unlike the collection page: the record row itself carries
            // the user's answer.
            selectOrOpen(adapter, item) { openSingleQuestion(this, item.questionId, item.userAnswer) }
        }
        // The query is filtered by generateStudyMode, so another study mode gives another list;
        // the subscription is kept for onDestroy to dispose.
        disposable = BusinessDatabase.getInstance(this).recordsDao
            .getErrorQuestionList(PreferenceUtils.getInstance().userId, generateStudyMode(), chapterCode(this))
            .showIn(adapter)
    }

    override fun doClickTitleBarEndTitle() {
        // Each selected record gets its own removeRecord chain, so three selections run three
        // deletes, three decrements of each count and three toasts.
        switchDeleteMode(adapter, tvTitleBarEndTitle) {
            removeRecord(this, BusinessDatabase.getInstance(this).recordsDao.removeRecord(it),
                ListNumDao::updateMistakeCountByDeleteQuestion, ListNumDao::updateMistakeCountByDeleteQuestionParent)
        }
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
