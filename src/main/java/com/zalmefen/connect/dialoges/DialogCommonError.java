/*
 * Message dialog built on the shared dialog_common_message layout, with an optional listener that
 * runs after the dialog has closed.
 */
package com.zalmefen.connect.dialoges;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalmefen.hfwentertainer.R;

/**
 * Shows an error message; done closes it and tells the done listener, if one was given.
 */
public class DialogCommonError extends Dialog implements View.OnClickListener {
    /**
     * May be null; onClick checks before calling it.
     */
    private OnDoneClickListner onDoneClickListner;

    public interface OnDoneClickListner {
        void onDoneClicked();
    }

    public DialogCommonError(Context context, String message) {
        // Without a listener, done only closes.
        this(context, message, null);
    }

    public DialogCommonError(Context context, String message, OnDoneClickListner onDoneClickListner) {
        super(context, R.style.dialog_style_simple);
        setContentView(R.layout.dialog_common_message);
        this.onDoneClickListner = onDoneClickListner;
        ((TextView) findViewById(R.id.tv_common_message)).setText(message);
        findViewById(R.id.btn_common_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the listener runs with the dialog already closed, so it may open
        // another dialog or leave the screen.
        dismiss();
        if (onDoneClickListner != null) {
            onDoneClickListner.onDoneClicked();
        }
    }
}
