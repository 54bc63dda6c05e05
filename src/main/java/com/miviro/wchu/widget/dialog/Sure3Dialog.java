/*
 * Builds a single-button notice dialog that reuses the two-button dialog_sure1 layout, hides its
 * cancel button and colours the confirm button by type. Every factory method funnels into the
 * private constructor, which stores the arguments and runs initDialog. initDialog fills the title
 * and message, sets the confirm label if one is given, and ends by calling show(), so the dialog
 * appears as soon as create returns. A press only forwards to the listener; closing needs
 * dismiss().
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
 * 单个按钮的dialog
 */
public class Sure3Dialog implements View.OnClickListener {
    private Context context;

    private CustomDialog dialog;
    private CustomDialog.Builder dialogBuilder;
    private LayoutInflater layoutInflater;

    private String title;
    private String text;
    private String sure;

    /**
     * 1, the default for overloads without a type argument, gives a white confirm button with dark
     * text; any other value gives a red button with white text.
     */
    private int type;

    public static Sure3Dialog create(Context context, String title, String text, String sure) {
        return new Sure3Dialog(context, title, text, sure, 1, null);
    }

    public static Sure3Dialog create(Context context, String title, String text, String sure, int type) {
        return new Sure3Dialog(context, title, text, sure, type, null);
    }

    public static Sure3Dialog create(Context context, String title, String text, ACommonConfirmMode confirmListener) {
        return new Sure3Dialog(context, title, text, null, 1, confirmListener);
    }

    public static Sure3Dialog create(Context context, String title, String text, String sure, ACommonConfirmMode confirmListener) {
        return new Sure3Dialog(context, title, text, sure, 1, confirmListener);
    }

    public static Sure3Dialog create(Context context, String title, String text, String sure, int type, ACommonConfirmMode
            confirmListener) {
        return new Sure3Dialog(context, title, text, sure, type, confirmListener);
    }

    private Sure3Dialog(Context context, String title, String text, String sure, int type, ACommonConfirmMode confirmListener) {
        this.context = context;
        this.title = title;
        this.text = text;
        this.type = type;
        this.sure = sure;
        this.confirmListener = confirmListener;
        dialogBuilder = new CustomDialog.Builder(context);
        layoutInflater = LayoutInflater.from(context);
        initDialog();
    }

    private void initDialog() {
        // Uses the same layout as Sure1Dialog, so the view ids below are the same ones.
        View contentView = layoutInflater.inflate(R.layout.dialog_sure1, null);

        TextView titleTV = contentView.findViewById(R.id.title_tv);
        TextView textTv = contentView.findViewById(R.id.text_tv);
        RTextView canalTv = contentView.findViewById(R.id.canal_tv);
        RTextView sureTv = contentView.findViewById(R.id.sure_tv);
        // GONE takes the cancel button out of the layout, leaving the confirm button as the only
        // action.
        canalTv.setVisibility(View.GONE);

        titleTV.setText(title);
        textTv.setText(text);
        // A null label keeps the confirm text from the layout, as the overload taking only a
        // listener relies on.
        if (sure != null)
            sureTv.setText(sure);
        sureTv.setOnClickListener(this);

        RBaseHelper helper = sureTv.getHelper();
        //1 确认按钮白色
        if (type == 1) {
            helper.setBackgroundColorNormal(context.getResources().getColor(R.color.white));
            sureTv.setTextColor(context.getResources().getColor(R.color.color_333333));
        } else {
            helper.setBackgroundColorNormal(context.getResources().getColor(R.color.color_FE3E4F));
            sureTv.setTextColor(context.getResources().getColor(R.color.white));
        }
        // The hidden cancel view still gets this handler, so the canal_tv branch in onClick stays
        // wired even though a GONE view receives no taps.
        contentView.findViewById(R.id.canal_tv).setOnClickListener(this);
        dialogBuilder.setContentView(contentView);
        // The dialog appears from inside the constructor, so callers of create do not call show()
        // themselves.
        show();
    }

    private ACommonConfirmMode confirmListener;

    public Sure3Dialog setListener(ACommonConfirmMode confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public void show() {
        // Each call builds a new dialog from the same builder and replaces this field, so
        // dismiss() reaches only the most recent one.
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
        // Neither branch closes the dialog, so the listener or the caller must call dismiss()
        // after handling the press.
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
