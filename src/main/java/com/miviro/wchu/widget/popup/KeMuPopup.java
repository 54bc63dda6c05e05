/*
 * Shows a dropdown list of KeMuBean subjects at a width the caller gives, colours the one whose
 * type code matches the public code field, and reports a tap through CallBack. create copies the
 * initial list; setData can replace the list and the code, and showAsDropDown pushes the stored
 * list to the adapter before showing. A row tap makes that item's type code the new code, redraws,
 * calls Values with the tag "KeMuPopup", the type code and the description, then dismisses.
 */
package com.miviro.wchu.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miviro.wchu.R;
import com.miviro.wchu.entity.KeMuBean;
import com.miviro.wchu.utils.CallBack;
import com.miviro.wchu.utils.TyDataUtils;

import java.util.ArrayList;
import java.util.List;

public class KeMuPopup extends PopupWindow {


    private Context context;
    private LayoutInflater layoutInflater;

    private View contentView;
    private RecyclerView recyclerView;
    private KeMuCategoryAdapter adapter;
    private List<KeMuBean> keMuBeanList = new ArrayList<>();
    private CallBack mCallBack;
    public String code;
    private int positions = -1;


    /**
     * keMuBeanList must not be null here, since addAll is called on it directly, whereas setData
     * skips null input.
     */
    private KeMuPopup(Context context, int width, List<KeMuBean> keMuBeanList, String code, CallBack mCallBack) {
        super(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.context = context;
        this.mCallBack = mCallBack;
        // The items are copied into the popup's own list, so setData clears and refills that
        // list and never the caller's (which may be the very list it passes to setData).
        this.keMuBeanList.addAll(keMuBeanList);
        this.code = code;
        this.layoutInflater = LayoutInflater.from(context);
        // Focusable and outside-touchable, so the window receives key events and touches outside
        // its bounds.
        setOutsideTouchable(true);
        setFocusable(true);
        initView();
    }


    public static KeMuPopup create(Context context, int width, List<KeMuBean> keMuBeanList, String code, CallBack mCallBack) {
        return new KeMuPopup(context, width, keMuBeanList, code, mCallBack);
    }

    private void initView() {
        contentView = layoutInflater.inflate(R.layout.popup_kemu, null);
        recyclerView = contentView.findViewById(R.id.rvHomeKeMuPopup);

        // 点击弹窗 直接隐藏 不用处理
        LinearLayout llHomeKeMuPopup = contentView.findViewById(R.id.llHomeKeMuPopup);
        llHomeKeMuPopup.setOnClickListener(v -> dismiss());


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new KeMuCategoryAdapter(R.layout.item_kemu_select);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Empties code and rebinds every row so convert recomputes the colours.
     */
    public void Clear() {
        code = "";
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAsDropDown(View anchor) {
        adapter.setList(keMuBeanList);
        setContentView(contentView);

        super.showAsDropDown(anchor);
    }

    public KeMuPopup setData(List<KeMuBean> keMuBeanList) {
        if (keMuBeanList != null && keMuBeanList.size() != 0) {
            this.keMuBeanList.clear();
            this.keMuBeanList.addAll(keMuBeanList);
        }

        return this;
    }

    /**
     * Unlike the list, code is always replaced, even when the list argument is null or empty, and
     * it may become null.
     */
    public KeMuPopup setData(List<KeMuBean> keMuBeanList, String code) {
        if (keMuBeanList != null && keMuBeanList.size() != 0) {
            this.keMuBeanList.clear();
            this.keMuBeanList.addAll(keMuBeanList);
        }
        this.code = code;
        return this;
    }

    /**
     * 适配器 课目列表
     */
    private class KeMuCategoryAdapter extends BaseQuickAdapter<KeMuBean, BaseViewHolder> {

        public KeMuCategoryAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, KeMuBean item) {
            int position = holder.getAdapterPosition();
            holder.setText(R.id.tvItemKeMuCategoryName, "  " + item.getTypeDesc());
            // equals with a null code is false, so a null code matches no row through this test.
            boolean is = item.getTypeCode().equals(code);
            // Row 0 gets main_color whenever TyDataUtils.isNull(code) holds; otherwise a row is
            // coloured only when its type code equals code, e.g. with rows A, B, code B and isNull
            // false, only row 1.
            int res = (TyDataUtils.isNull(code) && position == 0 ? true : is) ? R.color.main_color : R.color.color_333333;
            holder.setTextColorRes(R.id.tvItemKeMuCategoryName, res);
            holder.itemView.setOnClickListener(v -> {
                // The tapped item's code becomes the match for later binds, so reopening the popup
                // colours that item.
                positions = position;
                code = item.getTypeCode();
                notifyDataSetChanged();
                if (TyDataUtils.isNotNull(mCallBack)) {
                    mCallBack.Values("KeMuPopup", item.getTypeCode(), "" + item.getTypeDesc());
                }
                dismiss();
            });
        }
    }


}
