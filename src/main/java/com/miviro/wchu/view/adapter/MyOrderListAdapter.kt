/*
 * Binds an OrderBean to an order row showing its number, title, date and total. The status text,
 * its colour and the action buttons depend on whether status equals 1. The picture comes from
 * orderIcon through Glide for one order type and from a bundled image for all others.
 */
package com.miviro.wchu.view.adapter

import android.annotation.SuppressLint
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.miviro.wchu.R
import com.miviro.wchu.network.entity.OrderBean

class MyOrderListAdapter(layoutId: Int) : BaseQuickAdapter<OrderBean, BaseViewHolder>(layoutId) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: OrderBean) {
        holder.setText(R.id.tvItemOrderListOrderNumber, item.orderNo)
        holder.setText(R.id.tvItemOrderListOrderTitle, item.orderTitle)
        holder.setText(R.id.tvItemOrderListOrderTime, item.orderDate)
        // amount is inserted as it is, so an amount of 12.5 reads 合计：￥12.5.
        holder.setText(R.id.tvItemOrderListPrice, "合计：￥${item.amount}")
        // status 1 counts as paid, so the cancel and pay buttons and the divider are hidden. Any
        // other value, such as 0 or 2, shows them along with the pending label.
        holder.setGone(R.id.btnItemOrderListCancel, item.status == 1)
        holder.setGone(R.id.btnItemOrderListPayment, item.status == 1)
        holder.setGone(R.id.lineItemOrderList2, item.status == 1)
        if (item.status == 1) {
            holder.setText(R.id.tvItemOrderListStatus, "已支付")
            holder.setTextColorRes(R.id.tvItemOrderListStatus, R.color.color_FE3E4F)
        } else {
            holder.setTextColorRes(R.id.tvItemOrderListStatus, R.color.color_FF0005)
            holder.setText(R.id.tvItemOrderListStatus, "待支付")
        }
        // Only orders of type "3" load an icon; other rows show the layout's picture again, which
        // also replaces the icon (or its pending load) of an order a recycled row showed before.
        if (item.orderType == "3") {
            val ivItemOrderPicture = holder.getView<ImageView>(R.id.ivItemOrderPicture)
            Glide.with(context).load(item.orderIcon).placeholder(R.mipmap.order_picture)
                .into(ivItemOrderPicture)
        } else {
            Glide.with(context).load(R.mipmap.order_picture).into(holder.getView<ImageView>(R.id.ivItemOrderPicture))
        }
    }
}
