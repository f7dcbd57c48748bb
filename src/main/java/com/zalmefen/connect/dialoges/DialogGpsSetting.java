/*
 * Asks the user to turn on location, and offers to cancel, open the system location settings, or
 * stop showing the prompt.
 */
package com.zalmefen.connect.dialoges;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.zalmefen.connect.utils.AppSettingsPreference;
import com.zalmefen.hfwentertainer.R;

public class DialogGpsSetting extends Dialog implements View.OnClickListener {

	private TextView textViewCancel, textViewSetting, tvDontShow;

	public DialogGpsSetting(Context context) {
		super(context, R.style.dialog_style_simple);
		setContentView(R.layout.layout_popup_gps_setting);

		textViewCancel = findViewById(R.id.textview_popup_cancel);
		textViewCancel.setOnClickListener(this);

		textViewSetting = findViewById(R.id.textview_popup_setting);
		textViewSetting.setOnClickListener(this);

		tvDontShow = findViewById(R.id.tv_popup_not_show);
		tvDontShow.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == textViewCancel) {
			cancel();
		} else if (v == textViewSetting) {
			// The dialog is cancelled before the settings screen is launched, so it closes even
			// when no settings activity exists and the exception is only printed.
			try {
				cancel();
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				getContext().startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else if (v == tvDontShow) {
			// Stores "1" in preferences. Nothing in this class reads it, so the code that shows
			// the dialog decides whether to honour it.
			AppSettingsPreference.setIsGPSDialogDisable("1");
			cancel();
		}

	}

	public void showCommonDialog() {
		show();
	}

}
