package com.miviro.wchu.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Question pages of the answer screen. setFragments replaces the pages and redraws the pager; a
 * page kept in the new list keeps its fragment, a page no longer in it is removed.
 */
class AnswerQuestionAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()

    fun setFragments(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getItemPosition(obj: Any): Int =
        fragments.indexOf(obj).let { if (it < 0) POSITION_NONE else it }
}
