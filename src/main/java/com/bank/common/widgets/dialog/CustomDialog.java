/*
 * Wraps one content view in a Dialog that a fluent Builder configures. The builder holds the
 * context, the view and three flags, and create() passes the builder to the private constructor,
 * which moves the view into the new window and applies the flags. setText and setOnClickListener
 * on the builder look children up on the content view at once, so a content view must be set
 * before they are called. getView later searches the same view, so children can be changed before
 * or after create().
 */
package com.bank.common.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * Dialog around one content view, built with {@link Builder}. The window is transparent, so the
 * content layout draws its own background.
 */
public class CustomDialog extends Dialog {
    private final View contentView;

    private CustomDialog(Builder builder) {
        super(builder.context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        contentView = builder.contentView;
        // The builder keeps its view and may create several dialogs from it, so the view leaves
        // the previous dialog's window first.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        setContentView(contentView);
        setCancelable(builder.cancelable);
        // Outside touches follow the same flag, so a non-cancelable dialog ignores both the back
        // key and taps outside it.
        setCanceledOnTouchOutside(builder.cancelable);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing the decor view's padding lets the content reach the window edges, so a
        // full-width dialog really spans the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Width is MATCH_PARENT only after setFullWidth(), and the height always wraps the
        // content.
        window.setLayout(builder.fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (builder.showFromBottom) {
            window.setGravity(Gravity.BOTTOM);
            // A bottom dialog slides with the input-method animation, and a centered one uses the
            // standard dialog animation.
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        } else {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(android.R.style.Animation_Dialog);
        }
    }

    /**
     * The generic return type lets callers assign without a cast, but T is not checked: a wrong
     * type throws ClassCastException at the assignment, and an unknown id gives null.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        return contentView.findViewById(viewId);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        /**
         * The default is cancelable, and setCancelable(false) turns off both back-key and
         * outside-touch cancelling.
         */
        private boolean cancelable = true;
        private boolean fullWidth;
        private boolean showFromBottom;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        /**
         * Inflates at once, so setText and setOnClickListener by id can follow.
         */
        public Builder setContentView(@LayoutRes int layoutId) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
            // This throws NullPointerException if no content view is set yet or the id is not
            // inside it.
            contentView.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public Builder setText(@IdRes int viewId, CharSequence text) {
            ((TextView) contentView.findViewById(viewId)).setText(text);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setFullWidth() {
            fullWidth = true;
            return this;
        }

        public Builder setShowFromBottom(boolean showFromBottom) {
            this.showFromBottom = showFromBottom;
            return this;
        }

        public CustomDialog create() {
            return new CustomDialog(this);
        }
    }
}
