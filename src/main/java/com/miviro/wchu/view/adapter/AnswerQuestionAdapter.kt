package com.miviro.wchu.view.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Question pages of the answer screen. setFragments replaces the pages and redraws the pager; a
 * page kept in the new list keeps its fragment, a page no longer in it is removed. A page in the
 * list stays attached when the pager moves away from it: the activity looks its fragments up by
 * position, and each loads its question once.
 */
class AnswerQuestionAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()

    fun setFragments(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        // Notifying makes the pager call getItemPosition on each live page.
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * Pages still in the list are never destroyed when the pager moves away. Only those dropped by
     * setFragments reach super.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj !in fragments) super.destroyItem(container, position, obj)
    }

    /**
     * A kept fragment reports its new index (moved from 3 to 1, it returns 1), so it is reused. An
     * absent one gets POSITION_NONE and is removed.
     */
    override fun getItemPosition(obj: Any): Int =
        fragments.indexOf(obj).let { if (it < 0) POSITION_NONE else it }
}
