/*
 * A centred, non-cancelable progress dialog with a text label. show() records a timestamp. Diss()
 * compares it to the current time and, if the dialog has been up only briefly, delays the close by
 * 500 ms so it does not flash. Dis() closes the dialog only while it is showing and ignores any
 * exception.
 */
package com.miviro.wchu.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miviro.wchu.R;
import com.miviro.wchu.utils.GetIsparityTime;
import com.miviro.wchu.utils.TyDataUtils;

public class LoadingDialog extends Dialog {
    private TextView tv_progressdialog;
    /**
     * Stamp from GetIsparityTime.NowTimeStamp(), taken on each show(); Diss() measures against it.
     */
    private long time = 0;

    public LoadingDialog(Activity context) {
        super(context, R.style.loadingDialogT);
        CreateDialog(context, "加载中...");
    }

    public LoadingDialog(Activity context, String title) {
        super(context, R.style.loadingDialogT);
        CreateDialog(context, title);
    }

    /**
     * These two constructors skip CreateDialog(), so tv_progressdialog stays null, the label
     * setters do nothing, and Diss() always closes at once.
     */
    protected LoadingDialog(Activity context, boolean cancelable, OnCancelListener cancelListenerC) {
        super(context, cancelable, cancelListenerC);
    }

    public LoadingDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Any exception during setup is swallowed, which can leave a partly built dialog.
     * setCancelable(false) means the back key does not close it; only Diss() or dismiss() does.
     */
    public void CreateDialog(Activity context, String title) {
        try {
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
            tv_progressdialog = v.findViewById(R.id.tv_progressdialog);
            setTitles(title);
            setContentView(v);
            setCancelable(false);
            getWindow().getAttributes().gravity = Gravity.CENTER;
            getWindow().setWindowAnimations(R.style.NoAnimation);
        } catch (Exception e) {
        }
    }

    public void setTitles(String titles) {
        if (TyDataUtils.isNotNull(tv_progressdialog)) {
            // String concatenation turns a null title into the text "null".
            tv_progressdialog.setText("" + titles);
        }
    }

    public void Show(String titles) {
        if (TyDataUtils.isNotNull(tv_progressdialog)) {
            tv_progressdialog.setText("" + titles);
        }
        show();
    }


    public void Show1() {

        if (TyDataUtils.isNotNull(tv_progressdialog)) {
            tv_progressdialog.setText("加载中...");
        }
        show();
    }

    public void Show2() {
        if (TyDataUtils.isNotNull(tv_progressdialog)) {
            tv_progressdialog.setText("处理中...");
        }
        show();
    }


    @Override
    public void show() {
        time = GetIsparityTime.NowTimeStamp();
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void Diss() {
        try {
            // Trace: shown at 1000, Diss() at 1150 gives 150, which is under 400, so Dis() is
            // posted 500 ms later; at 1600 it gives 600 and Dis() runs at once. Posting needs the
            // label view, so without it the close is immediate.
            long dvt = GetIsparityTime.NowTimeStamp() - time;
            if (dvt < 400 && TyDataUtils.isNotNull(tv_progressdialog)) {
                tv_progressdialog.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Dis();
                        } catch (Exception e) {
                        }
                    }
                }, 500);
            } else {
                Dis();
            }
        } catch (Exception e) {
            // Any failure in the timing path falls back to closing immediately.
            Dis();
        }
    }

    private void Dis() {
        try {
            // The isShowing() check keeps a delayed Dis() from dismissing a dialog that has
            // already been closed.
            if (TyDataUtils.isNotNull(this) && super.isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
        }

    }

}
