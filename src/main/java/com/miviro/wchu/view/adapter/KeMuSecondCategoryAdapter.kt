/*
 * Shows KeMuBean categories as a toggle list whose selection lives in selectedKeMuListBacking and
 * is matched by typeCode. Each row's icon is chosen from that list at bind time, and a row click
 * adds or removes the item and then rebinds every row.
 */
package com.miviro.wchu.view.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.miviro.wchu.R
import com.miviro.wchu.entity.KeMuBean

class KeMuSecondCategoryAdapter(layoutId: Int) :
    BaseQuickAdapter<KeMuBean, BaseViewHolder>(layoutId) {
    private val selectedKeMuListBacking = ArrayList<KeMuBean>()
    /**
     * The setter copies the given list into the backing list, so later edits to the caller's list
     * have no effect here; the getter returns the live backing list.
     */
    var selectedKeMuList: ArrayList<KeMuBean>
        get() = selectedKeMuListBacking
        set(arrayList) {
            selectedKeMuListBacking.clear()
            selectedKeMuListBacking.addAll(arrayList)
        }

    override fun convert(holder: BaseViewHolder, item: KeMuBean) {
        // Two leading spaces are put before typeDesc.
        holder.setText(R.id.tvItemKeMuCategoryName, "  " + item.typeDesc)
        // bSelected is captured at bind time; the click listener relies on notifyDataSetChanged
        // rebinding the row so the next click sees a fresh value.
        val bSelected = isSelected(item)
        holder.setImageResource(
            R.id.ivItemKeMuCategoryIcon,
            if (bSelected) R.mipmap.ke_mu_selected else R.mipmap.ke_mu_un_selected
        )

        holder.itemView.setOnClickListener {
            if (bSelected) {
                // Removal uses KeMuBean.equals, which matches by typeCode as isSelected does.
                selectedKeMuListBacking.remove(item)
            } else {
                selectedKeMuListBacking.add(item)
            }
            holder.setImageResource(
                R.id.ivItemKeMuCategoryIcon,
                if (bSelected) R.mipmap.ke_mu_un_selected else R.mipmap.ke_mu_selected
            )
            notifyDataSetChanged()
        }
    }

    /**
     * A linear scan comparing typeCode with TextUtils.equals, which treats two nulls as equal; an
     * empty list gives false.
     */
    private fun isSelected(item: KeMuBean): Boolean {
        return selectedKeMuListBacking.size.let {
            var bContains = false
            for (i in 0 until it) {
                if (TextUtils.equals(
                        item.typeCode,
                        selectedKeMuListBacking.get(i).typeCode
                    )
                ) {
                    bContains = true
                    break
                }
            }
            bContains
        }
    }
}
