package com.zalmefen.connect.dialoges;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zalmefen.hfwentertainer.R;

/**
 * A spinning progress in the middle of the screen while a request runs; only the code that shows
 * it closes it.
 */
public class ProgressDialogCustom extends Dialog {

    public ProgressDialogCustom(Context context) {
        super(context, R.style.dialog_style_simple);
        // The bar keeps its own size and sits in the middle of the window.
        setContentView(new ProgressBar(context), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Back and outside taps do not close it, so each caller that shows it must dismiss it.
        setCancelable(false);
    }
}
