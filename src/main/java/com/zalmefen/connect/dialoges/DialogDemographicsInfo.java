/*
 * Collects date of birth, nationality and gender in a dialog and sends them to the server to mark
 * the user's demographics as verified. Construction inflates the layout, wires the views, fills in
 * the stored date of birth, and starts an asynchronous country load whose callback fills
 * countriesList and preselects the stored nationality. The date and country pickers write into
 * tvDOB, tvNationality, the selectedYear/Month/Day fields and lastSelectedCountryItem, and the
 * submit path reads them. After validation, analytics fire and updateUserInfo sends the data. On
 * success a profile-refresh thread runs, and its callback passes offerPosition and vipKey to the
 * listener before dismissing.
 */
package com.zalmefen.connect.dialoges;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.android.volley.VolleyError;
import com.zalmefen.connect.analyticshandlers.AnalyticsEventJsonHandler;
import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.common.LoginUserInfo;
import com.zalmefen.connect.comunicationutils.ApisRequestManager;
import com.zalmefen.connect.comunicationutils.VolleyRequestListener;
import com.zalmefen.connect.gamification.controller.gtm.GTMController;
import com.zalmefen.connect.models.CountryItemModel;
import com.zalmefen.connect.models.ModelErrorResponce;
import com.zalmefen.connect.offerstabs.offerstabcontroler.MerchentDetailHandler;
import com.zalmefen.connect.utils.CountriesLoadingController;
import com.zalmefen.connect.utils.OnThreadHandlerListener;
import com.zalmefen.connect.utils.ThreadUserProfileUpdate;
import com.zalmefen.hfwentertainer.AppClass;
import com.zalmefen.hfwentertainer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class DialogDemographicsInfo extends Dialog implements View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * onCheckedChanged treats these two as a pair where checking one unchecks the other, but both
     * can still be unchecked at once.
     */
    private AppCompatCheckBox cbMaleGender, cbFemaleGender;
    private TextView tvDOB, tvNationality;
    private DialogDatePicker datePickerDialog;
    private ArrayList<CountryItemModel> countriesList;
    private DialogCountrySelection dialogCountrySelection;
    /**
     * Stays null until the loaded countries match the stored nationality or the user picks one.
     * Its short name is what updateUserInfo sends, while tvNationality only shows the display
     * name.
     */
    private CountryItemModel lastSelectedCountryItem;
    /**
     * -1 means no date is known yet. Month is zero-based like Calendar.MONTH, so March is 2.
     */
    private int selectedYear = -1, selectedMonth = -1, selectedDay = -1;
    /**
     * The context passed in by the caller, used for resources, child dialogs, the keyboard helper
     * and the API call.
     */
    private Context context;
    /**
     * Created on the first requestStarted and reused after that. The success, failure and
     * error-response paths each dismiss it if it exists.
     */
    private ProgressDialogCustom progressBar;
    private MerchentDetailHandler.OnVerificationDoneListener verificationListener;
    /**
     * Only one of offerPosition and vipKey is set, depending on which public constructor was used.
     * The other keeps its default of 0 or null, and both go to onVerificationDone.
     */
    private int offerPosition;
    private String vipKey;

    /**
     * Constructor for the offer flow; vipKey stays null.
     */
    public DialogDemographicsInfo(Context context,
        MerchentDetailHandler.OnVerificationDoneListener listener, int offerPosition) {
        this(context, listener);
        this.offerPosition = offerPosition;
    }

    /**
     * Constructor for the VIP-key flow; offerPosition stays 0.
     */
    public DialogDemographicsInfo(Context context,
        MerchentDetailHandler.OnVerificationDoneListener listener, String vipKey) {
        this(context, listener);
        this.vipKey = vipKey;
    }

    /**
     * Shared setup. setScreenViews has to run before getCountries because the countries callback
     * reaches setNationalityValue, which writes to tvNationality.
     */
    private DialogDemographicsInfo(Context context,
        MerchentDetailHandler.OnVerificationDoneListener listener) {
        super(context, R.style.dialog_style_animation);
        setContentView(R.layout.dialog_signup_success_info);
        this.context = context;
        this.verificationListener = listener;
        // The list is created before getCountries so the callback's addAll has a list to append
        // to.
        countriesList = new ArrayList<>();
        setScreenViews();
        getCountries();
    }

    /**
     * Logs the confirm click and pushes one screen event for each filled field. Because the
     * checkboxes are exclusive, ob_gender is pushed at most once. ob_unlock is pushed whenever
     * cbFemaleGender is non-null. This is only called after onClick's validation passes.
     */
    private void sendEvents() {
        AnalyticsEventJsonHandler.logEvent(AppClass.getContext(), "Demographics",
            "click_confirm", false);
        if(tvDOB !=null && !tvDOB.getText().toString().trim().equalsIgnoreCase(""))
            GTMController.pushOpenScreenEvent("ob_demographics", "ob_dob");
        if(lastSelectedCountryItem != null && !lastSelectedCountryItem.getShortname().equalsIgnoreCase(""))
            GTMController.pushOpenScreenEvent("ob_demographics", "ob_nationality");
        if (cbFemaleGender != null) {
            if (cbFemaleGender.isChecked())
                GTMController.pushOpenScreenEvent("ob_demographics", "ob_gender");
            if (cbMaleGender!= null && cbMaleGender.isChecked())
                GTMController.pushOpenScreenEvent("ob_demographics", "ob_gender");
            GTMController.pushOpenScreenEvent("ob_demographics", "ob_unlock");
        }
    }

    /**
     * Compares the stored nationality code with each country's short name and takes the first
     * match. If nothing matches, lastSelectedCountryItem keeps its earlier value, and the text is
     * set only when that value is non-null. Any exception, for example from a null short name, is
     * printed and then ignored.
     */
    private void setNationalityValue() {
        try {
            String nationality = LoginUserInfo.getNationality(getContext());
            if (countriesList != null) {
                for (int i = 0; i < countriesList.size(); i++) {
                    if (countriesList.get(i).getShortname().equals(nationality)) {
                        lastSelectedCountryItem = countriesList.get(i);
                        break;
                    }
                }
                if (lastSelectedCountryItem != null) tvNationality.setText(lastSelectedCountryItem.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The submit and close buttons both go through onClick. A non-empty stored date of birth is
     * shown and parsed into the numeric fields, so the picker opens on that date.
     */
    private void setScreenViews() {
        findViewById(R.id.btn_submit_demographics).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

        tvDOB = findViewById(R.id.tv_dob);
        tvDOB.setOnClickListener(this);
        tvNationality = findViewById(R.id.tv_nationality);
        tvNationality.setOnClickListener(this);
        cbMaleGender = findViewById(R.id.cb_male_gender);
        cbMaleGender.setOnCheckedChangeListener(this);
        cbFemaleGender = findViewById(R.id.cb_female_gender);
        cbFemaleGender.setOnCheckedChangeListener(this);

        String dob = LoginUserInfo.getDOB(context);
        if(dob!=null && !dob.equals("")){
            tvDOB.setText(dob);
        }
        // Runs even when dob is empty or null. Null is skipped, and an empty string fails to
        // parse, so in both cases the numeric fields stay at -1.
        setSelectedDateNumricValues(dob);
    }

    /**
     * Parses dd/MM/yyyy text. For example, "05/03/1990" gives selectedYear 1990, selectedMonth 2
     * (zero-based) and selectedDay 5. A ParseException leaves the fields as they were.
     */
    private void setSelectedDateNumricValues(String value) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        if (value != null) {
            try {
                Date date = format.parse(value);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                selectedYear = cal.get(Calendar.YEAR);
                selectedMonth = cal.get(Calendar.MONTH);
                selectedDay   = cal.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the country list with the current short name preselected, or nothing preselected if it
     * is null. A new picker is built on each call and stored so that dismiss can close it.
     */
    private void showCountriesSelectionDialog() {
        String selectedCountry = null;
        if (lastSelectedCountryItem != null)
            selectedCountry = lastSelectedCountryItem.getShortname();
        dialogCountrySelection = new DialogCountrySelection(context,
            context.getResources().getString(R.string.country_of_residence),
            countriesList, selectedCountry,
            new DialogCountrySelection.OnDoneClickListener() {
                @Override
                public void onDoneClicked(CountryItemModel itemSelected) {
                    // The picked item replaces the earlier choice, and this is the value
                    // updateUserInfo sends.
                    lastSelectedCountryItem = itemSelected;
                    tvNationality.setText(itemSelected.getName());
                }
            });
        dialogCountrySelection.showCommonDialog();
    }

    /**
     * When no date is known, the picker opens on today's date, and those values are stored in the
     * fields.
     */
    private void showDatePickerDialog() {
        if (selectedYear == -1) {
            Calendar cal = Calendar.getInstance();
            selectedYear = cal.get(Calendar.YEAR);
            selectedMonth = cal.get(Calendar.MONTH);
            selectedDay   = cal.get(Calendar.DAY_OF_MONTH);
        }
        datePickerDialog = new DialogDatePicker(context, selectedDay, selectedMonth, selectedYear,
            new DialogDatePicker.OnDateSelectedListener() {
                @Override
                public void onDateSelected(int day, int month, int year) {
                    selectedYear = year;
                    selectedMonth = month;
                    selectedDay = day;
                    // The stored month is zero-based, but the text shows month + 1. Picking 7
                    // March 1990 stores month 2 and shows "07/03/1990", which is the same format
                    // that setSelectedDateNumricValues parses.
                    tvDOB.setText(String.format(Locale.ENGLISH, "%02d/%02d/%04d", day, month + 1, year));
                }
            });
        datePickerDialog.show();
    }

    /**
     * Sends the currency code, the trimmed date text, the country short name or null, and both
     * gender flags. requestStarted shows the progress dialog while the request runs.
     */
    private void updateUserInfo() {
        String selectedCountry = null;
        if (lastSelectedCountryItem != null) selectedCountry = lastSelectedCountryItem.getShortname();
        ApisRequestManager.updateSignupUserInfo(context,
            LoginUserInfo.getCurrencyCode(context),
            tvDOB.getText().toString().trim(), selectedCountry,
            cbMaleGender.isChecked(), cbFemaleGender.isChecked(),
            new VolleyRequestListener() {
                @Override
                public void requestCompleted(String response) {
                    if (response != null) {
                        try {
                            boolean status = new JSONObject(response).getBoolean("success");
                            // On success the verified flag is saved and a profile-refresh thread
                            // starts. Hiding the progress dialog, calling the listener and
                            // dismissing only happen in onProcessDone, so this dialog stays open
                            // until the refresh finishes.
                            if (status) {
                                LoginUserInfo.setIsDemographicsVerified("1");
                                ThreadUserProfileUpdate profileUpdate = new ThreadUserProfileUpdate(AppClass.getContext(),
                                    new OnThreadHandlerListener() {
                                        @Override
                                        public void onProcessDone(Context context) {
                                            if (progressBar != null) progressBar.dismiss();
                                            if (verificationListener != null)
                                                verificationListener.onVerificationDone(offerPosition, vipKey);
                                            dismiss();
                                        }
                                    });
                                profileUpdate.start();
                            } else {
                                if (progressBar != null) progressBar.dismiss();
                                // The server's "message" text is shown. If that key is missing,
                                // getString throws and the catch below shows the generic error.
                                String msg = new JSONObject(response).getString("message");
                                new DialogCommonError(context, msg).show();
                            }
                        } catch (Exception e) {
                            if (progressBar != null) progressBar.dismiss();
                            String errorMessageGlobal = context.getResources().getString(R.string.opps_wrong);
                            new DialogCommonError(context, errorMessageGlobal).show();
                        }
                    }
                    super.requestCompleted(response);
                }

                @Override
                public void requestEndedWithError(VolleyError error) {
                    super.requestEndedWithError(error);
                }

                @Override
                public void requestEndedWithErrorResponce(ModelErrorResponce errorResponce) {
                    // Shows the server's error message when there is one, otherwise the generic
                    // error text.
                    if (errorResponce != null && errorResponce.getMessage() != null)
                        new DialogCommonError(context, errorResponce.getMessage()).show();
                    else {
                        String errorMessageGlobal = context.getResources().getString(R.string.opps_wrong);
                        new DialogCommonError(context, errorMessageGlobal).show();
                    }
                    if (progressBar != null) progressBar.dismiss();
                    super.requestEndedWithErrorResponce(errorResponce);
                }

                @Override
                public void requestStarted() {
                    if (progressBar == null) progressBar = new ProgressDialogCustom(context);
                    progressBar.show();
                    super.requestStarted();
                }
            });
    }

    /**
     * Closes any child date or country picker that is still showing before this dialog closes, so
     * neither is left on screen. It is also reached after a successful submit, and it logs its own
     * analytics event each time.
     */
    @Override
    public void dismiss() {
        AnalyticsEventJsonHandler.logEvent(AppClass.getContext(), "Demographics",
                "demographics_click", true);
        if (dialogCountrySelection != null && dialogCountrySelection.isShowing())
            dialogCountrySelection.dismiss();
        if (datePickerDialog != null && datePickerDialog.isShowing())
            datePickerDialog.dismiss();
        super.dismiss();
    }

    /**
     * The listener is the only way results come back. A null list leaves countriesList empty, so
     * tapping nationality keeps showing the wait message. A non-null list is appended, then the
     * stored nationality is preselected.
     */
    protected void getCountries() {
        new CountriesLoadingController(context,
            new CountriesLoadingController.
                OnCountriesLoadedListener() {
                @Override
                public void onCountriesLoaded(List<CountryItemModel> list) {
                    if (list != null) {
                        countriesList.addAll(list);
                        setNationalityValue();
                    }
                }
            });
    }

    /**
     * Unchecking the other box calls this method again with isChecked false, which does nothing,
     * so the two boxes cannot loop.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == cbMaleGender) {
            if (isChecked) cbFemaleGender.setChecked(false);
        } else if (buttonView == cbFemaleGender) {
            if (isChecked) cbMaleGender.setChecked(false);
        }
    }

    /**
     * Checks date, then nationality, then gender, and the first empty one shows the shared
     * required-fields message. Nothing is sent until all three are filled.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit_demographics) {
            if (tvDOB.getText().toString().trim().equals("")) {
                String message = context.getResources().getString(R.string.please_fill_required_fields);
                new DialogCommonError(context, message).show();
            } else if (tvNationality.getText().toString().trim().equals("")) {
                String message = context.getResources().getString(R.string.please_fill_required_fields);
                new DialogCommonError(context, message).show();
            } else if (!(cbFemaleGender.isChecked() || cbMaleGender.isChecked())) {
                String message = context.getResources().getString(R.string.please_fill_required_fields);
                new DialogCommonError(context, message).show();
            } else {
                sendEvents();
                updateUserInfo();
            }
        } else if (v.getId() == R.id.tv_dob) {
            showDatePickerDialog();
        } else if (v.getId() == R.id.iv_close) {
            // The Activity the dialog was made with; getContext() is a wrapper, not an Activity.
            EntertainerConstants.hideKeyboard(context);
            AnalyticsEventJsonHandler.logEvent(AppClass.getContext(), "Demographics",
                "click_close", true);
            cancel();
        } else if (v.getId() == R.id.tv_nationality) {
            // While countries are still loading, or after a null result, an informational message
            // is shown instead of an empty picker.
            if (countriesList.size() == 0) {
                String msg = context.getResources().getString(R.string.please_wait_countries);
                new DialogCommonSuccess(context, msg).show();
            } else showCountriesSelectionDialog();
        }
    }
}
