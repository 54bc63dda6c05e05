package com.miviro.wchu.view.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.BusinessDatabase
import com.miviro.wchu.database.business.room.dao.ListNumDao
import com.miviro.wchu.database.business.room.entity.Collection
import com.miviro.wchu.database.question.DatabaseUtils
import com.miviro.wchu.databinding.ActivityMyCollectionBinding
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.generateStudyMode
import com.miviro.wchu.utils.toast
import com.miviro.wchu.view.adapter.CommonRecordListAdapter
import com.miviro.wchu.view.base.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 我的收藏: the questions collected in one chapter. "编辑" turns on delete selection, "删除"
 * removes the selected ones; a tap opens the question alone on the answer page.
 */
class MyCollectionActivity : BaseActivity<ActivityMyCollectionBinding>() {
    private lateinit var adapter: CommonRecordListAdapter<Collection>
    private var disposable: Disposable? = null

    override fun setLayoutViewBinding() = ActivityMyCollectionBinding.inflate(layoutInflater)

    override fun initData() {
        // The end title starts as 编辑. switchDeleteMode toggles it between 编辑 and 删除.
        initTitleBar(intent.getStringExtra(ListNumActivity.KEY_PAGE_TITLE) ?: "", true, false, TITLE_EDIT)
        adapter = CommonRecordListAdapter(this, R.layout.item_common_record_list, DatabaseUtils.getInstance().getDatabase(this))
        binding.rvMyCollection.layoutManager = LinearLayoutManager(this)
        binding.rvMyCollection.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            selectOrOpen(adapter, item) { openRecordedQuestion(this, item.questionId) }
        }
        // The Flowable emits again after each delete, so the list follows the table.
        disposable = BusinessDatabase.getInstance(this).collectionDao
            .getCollectionList(PreferenceUtils.getInstance().userId, chapterCode(this))
            .showIn(adapter)
    }

    override fun doClickTitleBarEndTitle() {
        switchDeleteMode(adapter, tvTitleBarEndTitle) {
            // Called once per selected row. Each row removes its collection entry and lowers the
            // chapter and parent counts.
            removeRecord(this, BusinessDatabase.getInstance(this).collectionDao.removeCollection(it),
                ListNumDao::updateCollectionCountByDeleteQuestion, ListNumDao::updateCollectionCountByDeleteQuestionParent)
        }
    }

    override fun onBack() {
        super.onBack()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the table query from pushing lists to a destroyed page.
        disposable?.dispose()
    }
}

internal const val TITLE_EDIT = "编辑"
internal const val TITLE_DELETE = "删除"

/** Shows each list the query emits (again after every change to its table) in [adapter]. */
internal fun <T> Flowable<List<T>>.showIn(adapter: BaseQuickAdapter<T, *>): Disposable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ adapter.setList(it) }, {})

/**
 * Returns "" when the extra is missing, so queries then match an empty chapter code.
 */
internal fun chapterCode(activity: Activity): String =
    activity.intent.getStringExtra(ListNumActivity.KEY_CHAPTER_CODE) ?: ""

/**
 * In delete mode a tap selects or unselects the row; otherwise it runs [open].
 */
internal fun <T> selectOrOpen(adapter: CommonRecordListAdapter<T>, item: T, open: () -> Unit) {
    when {
        // Delete mode is checked first, so a tap in delete mode never opens the question.
        !adapter.isReadyDeleteStatus() -> open()
        adapter.isItemSelected(item) -> adapter.removeSelectedItem(item)
        else -> adapter.addSelectedItem(item)
    }
}

/**
 * The first click turns delete mode on; the second deletes the selected rows and turns it off.
 */
internal fun <T> switchDeleteMode(adapter: CommonRecordListAdapter<T>, endTitle: TextView, delete: (T) -> Unit) {
    if (!adapter.isReadyDeleteStatus()) {
        adapter.setReadyDeleteItems(true)
        endTitle.text = TITLE_DELETE
        return
    }
    // Copied before clearing, because clear() empties the adapter's own selection. The deletes
    // then run on this snapshot.
    val selected = ArrayList(adapter.getSelectedItems())
    adapter.getSelectedItems().clear()
    adapter.setReadyDeleteItems(false)
    endTitle.text = TITLE_EDIT
    // Each row gets its own removeRecord. n selected rows give n removals and 2n count updates.
    selected.forEach(delete)
}

/**
 * Runs [remove], then lowers by one the count of this chapter and of its parent chapter.
 */
internal fun removeRecord(
    activity: Activity, remove: Completable,
    countDown: (ListNumDao, String, String) -> Completable,
    parentCountDown: (ListNumDao, String, Int, String) -> Completable
) {
    val listNumDao = BusinessDatabase.getInstance(activity).listNumDao
    val userId = PreferenceUtils.getInstance().userId
    // An empty code when the extra is missing.
    val parentCode = activity.intent.getStringExtra(AnswerQuestionActivity.KEY_PARENT_CHAPTER_CODE) ?: ""
    // The counts are lowered only after the removal completes. If any step fails, the later steps
    // are skipped and 删除失败 is shown.
    remove.andThen(countDown(listNumDao, chapterCode(activity), userId))
        .andThen(parentCountDown(listNumDao, parentCode, generateStudyMode(), userId))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ toast("删除成功") }, { toast("删除失败") })
}

/**
 * Opens the question alone on the answer page, with the user's last recorded answer if any.
 */
internal fun openRecordedQuestion(activity: Activity, questionId: Long) {
    BusinessDatabase.getInstance(activity).recordsDao
        .getQuestionByUserIdAndQuestionId(PreferenceUtils.getInstance().userId, questionId.toString())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ openSingleQuestion(activity, questionId, it.userAnswer) }, { openSingleQuestion(activity, questionId, "") })
}

internal fun openSingleQuestion(activity: Activity, questionId: Long, userAnswer: String) {
    val intent = Intent(activity, AnswerQuestionActivity::class.java)
    // Marks one-question mode for the answer page, with the question chosen by KEY_QUESTION_ID.
    intent.putExtra(AnswerQuestionActivity.KEY_QUESTION_SINGLE, "single")
    intent.putExtra(AnswerQuestionActivity.KEY_QUESTION_ID, questionId)
    // Passes this page's chapter code and title on as topicCode and topicTitle.
    intent.putExtra("topicCode", chapterCode(activity))
    intent.putExtra("topicTitle", activity.intent.getStringExtra(ListNumActivity.KEY_PAGE_TITLE))
    intent.putExtra(AnswerQuestionActivity.KEY_PARENT_CHAPTER_CODE,
        activity.intent.getStringExtra(AnswerQuestionActivity.KEY_PARENT_CHAPTER_CODE))
    intent.putExtra("userAnswer", userAnswer)
    activity.startActivity(intent)
}
