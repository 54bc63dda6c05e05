/*
 * Builds a centred two-button dialog with a title, a message and an optional confirm label, and
 * shows it as soon as it is created. Every factory method goes through the private constructor,
 * which stores the arguments and calls initDialog. initDialog fills the views, colours the buttons
 * by type, wires both buttons to onClick and calls show(). A press only forwards to the
 * ACommonConfirmMode listener; closing is left to the caller through dismiss().
 */
package com.miviro.wchu.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bank.common.widgets.dialog.CustomDialog;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RBaseHelper;
import com.miviro.wchu.R;
import com.miviro.wchu.view.helper.ACommonConfirmMode;

/**
 * 两个按钮的dialog
 * <p>
 * 红色取消
 */
public class Sure1Dialog implements View.OnClickListener {
    private Context context;

    private CustomDialog dialog;
    private CustomDialog.Builder dialogBuilder;
    private LayoutInflater layoutInflater;

    private String title;
    private String text;
    private String sure;

    /**
     * 1, the value every overload without a type argument passes, paints the cancel button red and
     * the confirm button white; any other value swaps the two colours.
     */
    private int type;

    public static Sure1Dialog create(Context context, String title, String text, String sure) {
        return new Sure1Dialog(context, title, text, sure, 1, null);
    }

    public static Sure1Dialog create(Context context, String title, String text, String sure, int type) {
        return new Sure1Dialog(context, title, text, sure, type, null);
    }

    /**
     * Passes null for sure, so the confirm label from the layout is kept.
     */
    public static Sure1Dialog create(Context context, String title, String text, ACommonConfirmMode confirmListener) {
        return new Sure1Dialog(context, title, text, null, 1, confirmListener);
    }

    public static Sure1Dialog create(Context context, String title, String text, String sure, ACommonConfirmMode confirmListener) {
        return new Sure1Dialog(context, title, text, sure, 1, confirmListener);
    }

    public static Sure1Dialog create(Context context, String title, String text, String sure, int type, ACommonConfirmMode confirmListener) {
        return new Sure1Dialog(context, title, text, sure, type, confirmListener);
    }

    private Sure1Dialog(Context context, String title, String text, String sure, int type, ACommonConfirmMode confirmListener) {
        this.context = context;
        this.title = title;
        this.text = text;
        this.type = type;
        this.sure = sure;
        // Stored before initDialog runs, so a listener given here is already in place when the
        // dialog first appears.
        this.confirmListener = confirmListener;
        dialogBuilder = new CustomDialog.Builder(context);
        layoutInflater = LayoutInflater.from(context);
        initDialog();
    }

    private void initDialog() {
        View contentView = layoutInflater.inflate(R.layout.dialog_sure1, null);

        TextView titleTV = contentView.findViewById(R.id.title_tv);
        TextView textTv = contentView.findViewById(R.id.text_tv);
        RTextView canalTv = contentView.findViewById(R.id.canal_tv);
        RTextView sureTv = contentView.findViewById(R.id.sure_tv);

        titleTV.setText(title);
        textTv.setText(text);
        if (sure != null)
            sureTv.setText(sure);
        sureTv.setOnClickListener(this);

        // RBaseHelper sets each RTextView's normal background colour; helper belongs to the
        // confirm button and helper1 to the cancel button.
        RBaseHelper helper = sureTv.getHelper();
        RBaseHelper helper1 = canalTv.getHelper();
        //1 取消按钮红色
        if (type == 1) {
            helper1.setBackgroundColorNormal(context.getResources().getColor(R.color.color_FE3E4F));
            canalTv.setTextColor(context.getResources().getColor(R.color.white));

            helper.setBackgroundColorNormal(context.getResources().getColor(R.color.white));
            sureTv.setTextColor(context.getResources().getColor(R.color.color_333333));
        } else {
            helper.setBackgroundColorNormal(context.getResources().getColor(R.color.color_FE3E4F));
            sureTv.setTextColor(context.getResources().getColor(R.color.white));

            helper1.setBackgroundColorNormal(context.getResources().getColor(R.color.white));
            canalTv.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        // This is the same view as canalTv, looked up again to attach the click handler.
        contentView.findViewById(R.id.canal_tv).setOnClickListener(this);
        dialogBuilder.setContentView(contentView);
        // The dialog is shown from inside the constructor, so callers of create do not need to
        // call show().
        show();
    }

    private ACommonConfirmMode confirmListener;

    /**
     * Can swap the listener even while the dialog is visible, because onClick reads the field at
     * the moment of each press.
     */
    public Sure1Dialog setListener(ACommonConfirmMode confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public void show() {
        // Each call builds a new dialog from the same builder and replaces this field, so
        // dismiss() reaches only the latest one.
        dialog = dialogBuilder.create();
        if (dialog != null)
            dialog.show();
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Neither branch dismisses, so the listener or the caller must call dismiss() to close the
        // dialog.
        switch (view.getId()) {
            case R.id.sure_tv:
                if (confirmListener != null)
                    confirmListener.onConfirm();
                break;

            case R.id.canal_tv:
                if (confirmListener != null)
                    confirmListener.onCancel();
                break;
        }
    }
}
