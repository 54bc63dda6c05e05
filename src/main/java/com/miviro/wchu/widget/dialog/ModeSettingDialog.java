/*
 * Presents a full-width dialog that slides up from the bottom with two buttons, and reports which
 * one was pressed to an ACommonConfirmMode listener. The constructor inflates the layout and wires
 * both buttons to this object once. show() then builds a fresh dialog from the shared builder, and
 * onClick runs the optional callback and dismisses whichever dialog show() created last.
 */
package com.miviro.wchu.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.bank.common.widgets.dialog.CustomDialog;
import com.miviro.wchu.R;
import com.miviro.wchu.view.helper.ACommonConfirmMode;

public class ModeSettingDialog implements View.OnClickListener {
    private Context context;

    private CustomDialog dialog;
    private CustomDialog.Builder dialogBuilder;

    private LayoutInflater layoutInflater;

    public static ModeSettingDialog create(Context context) {
        return new ModeSettingDialog(context);
    }

    private ModeSettingDialog(Context context) {
        this.context = context;
        dialogBuilder = new CustomDialog.Builder(context)
                .setFullWidth().setShowFromBottom(true);
        layoutInflater = LayoutInflater.from(context);
        initDialog();
    }

    private void initDialog() {
        View contentView = layoutInflater.inflate(R.layout.dialog_answer_setting, null);
        final Button btnDaytime = contentView.findViewById(R.id.btnDaytime);
        final Button btnLight = contentView.findViewById(R.id.btnLight);
        btnDaytime.setOnClickListener(this);
        btnLight.setOnClickListener(this);

        dialogBuilder.setContentView(contentView);
    }

    private ACommonConfirmMode confirmListener;

    public ModeSettingDialog setListener(ACommonConfirmMode confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public void show() {
        // A new dialog is created on each call, and onClick dismisses this field, so the dialog
        // must be shown through this method before any button press.
        dialog = dialogBuilder.create();
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // The daytime button maps to onConfirm and the light button to onCancel; both close the
        // dialog after the callback, which only runs when a listener is set.
        switch (view.getId()) {
            case R.id.btnDaytime:
                if (confirmListener != null)
                    confirmListener.onConfirm();
                dialog.dismiss();
                break;

            case R.id.btnLight:
                if (confirmListener != null)
                    confirmListener.onCancel();
                dialog.dismiss();
                break;
        }
    }
}
