/*
 * Reuses the shared message layout. It makes the no button visible and relabels the done button
 * with the platform's yes string, so one layout serves both one-button and two-button dialogs.
 */
package com.zalmefen.connect.dialoges;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalmefen.hfwentertainer.R;

/**
 * Asks a yes/no question: yes closes and tells the selection listener, no only closes.
 */
public class DialogCommonYesNo extends Dialog implements View.OnClickListener {
    private final DialogYesNoSelection dialogYesNoSelection;
    /**
     * Kept so onClick can tell the yes button from the no button, since both share this listener.
     */
    private final View btnYes;

    public interface DialogYesNoSelection {
        void onYesSelected();
    }

    public DialogCommonYesNo(Context context, String message, DialogYesNoSelection dialogYesNoSelection) {
        super(context, R.style.dialog_style_simple);
        setContentView(R.layout.dialog_common_message);
        this.dialogYesNoSelection = dialogYesNoSelection;
        ((TextView) findViewById(R.id.tv_common_message)).setText(message);
        View btnNo = findViewById(R.id.btn_common_no);
        btnNo.setVisibility(View.VISIBLE);
        btnNo.setOnClickListener(this);
        btnYes = findViewById(R.id.btn_common_done);
        ((TextView) btnYes).setText(android.R.string.yes);
        btnYes.setOnClickListener(this);
    }

    public void showCommonDialog() {
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Any click closes the dialog. Only the yes button triggers the callback, and a null
        // selection listener is tolerated.
        if (v == btnYes && dialogYesNoSelection != null) {
            dialogYesNoSelection.onYesSelected();
        }
    }
}
