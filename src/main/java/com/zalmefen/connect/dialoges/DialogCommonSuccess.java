/*
 * Uses the shared dialog_common_message layout and style. There is no listener, so the only effect
 * of done is dismissal.
 */
package com.zalmefen.connect.dialoges;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalmefen.hfwentertainer.R;

/**
 * Shows an information message; done closes it.
 */
public class DialogCommonSuccess extends Dialog implements View.OnClickListener {

    public DialogCommonSuccess(Context context, String message) {
        super(context, R.style.dialog_style_simple);
        setContentView(R.layout.dialog_common_message);
        ((TextView) findViewById(R.id.tv_common_message)).setText(message);
        // The dialog itself is the click listener, and only the done button is wired to it.
        findViewById(R.id.btn_common_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
