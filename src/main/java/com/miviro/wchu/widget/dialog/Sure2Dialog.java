/*
 * Shows a dialog with three tap targets (confirm, cancel and background), each of which closes the
 * dialog after an optional callback. The constructor inflates the layout and wires all three
 * views. show() must run before any press, because onClick dismisses the dialog that show()
 * created.
 */
package com.miviro.wchu.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bank.common.widgets.dialog.CustomDialog;
import com.miviro.wchu.R;
import com.miviro.wchu.view.helper.ACommonConfirmMode;

public class Sure2Dialog implements View.OnClickListener {
    private Context context;

    private CustomDialog dialog;
    private CustomDialog.Builder dialogBuilder;
    private LayoutInflater layoutInflater;

    public static Sure2Dialog create(Context context) {
        return new Sure2Dialog(context, null);
    }

    public static Sure2Dialog create(Context context, ACommonConfirmMode confirmListener) {
        return new Sure2Dialog(context, confirmListener);
    }

    private Sure2Dialog(Context context, ACommonConfirmMode confirmListener) {
        this.context = context;
        this.confirmListener = confirmListener;
        dialogBuilder = new CustomDialog.Builder(context);
        layoutInflater = LayoutInflater.from(context);
        initDialog();
    }

    private void initDialog() {
        View contentView = layoutInflater.inflate(R.layout.dialog_sure2, null);

        View sureTv = contentView.findViewById(R.id.sure_tv);
        View canalTv = contentView.findViewById(R.id.canal_tv);
        View bgTv = contentView.findViewById(R.id.bg_tv);

        sureTv.setOnClickListener(this);
        canalTv.setOnClickListener(this);
        bgTv.setOnClickListener(this);

        dialogBuilder.setContentView(contentView);
    }

    private ACommonConfirmMode confirmListener;

    public Sure2Dialog setListener(ACommonConfirmMode confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Nothing shows this dialog until this method is called; each call builds a new dialog from
     * the builder and replaces the field.
     */
    public void show() {
        dialog = dialogBuilder.create();
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Confirm calls onConfirm, the background view calls onCancel, and the cancel view only
        // dismisses; for example, tapping canal_tv never reaches the listener.
        switch (view.getId()) {
            case R.id.sure_tv:
                if (confirmListener != null)
                    confirmListener.onConfirm();
                dialog.dismiss();
                break;

            case R.id.canal_tv:
                dialog.dismiss();
                break;

            case R.id.bg_tv:
                if (confirmListener != null)
                    confirmListener.onCancel();
                dialog.dismiss();
                break;
        }
    }
}
