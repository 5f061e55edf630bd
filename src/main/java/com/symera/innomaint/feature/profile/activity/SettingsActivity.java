/*
 * Settings screen showing the app version, the language and notification switches, and rows that
 * depend on role and offline mode. onCreate binds the layout, creates a RemoteViewModel and calls
 * loadProfileSettings. The reply to that request stores the notification and language preferences,
 * parses the language list into the languages field, then calls bindPreferences to fill and wire
 * the switches. Switch changes go to updateNotificationPreference. Picking a language in
 * showLanguageSheet calls changeLanguage, which stores the language, reloads the language strings
 * and restarts the app at the splash screen. Each of the three server calls delivers its result to
 * an observer tied to this activity's lifecycle.
 */
package com.symera.innomaint.feature.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.RecyclerListBinding;
import com.symera.innomaint.databinding.SettingsLayoutBinding;
import com.symera.innomaint.feature.profile.model.LanguagesModel;
import com.symera.innomaint.homepage.SplashScreenActivity;
import com.symera.innomaint.language.LanguageListAdapter;
import com.symera.innomaint.remote.RemoteViewModel;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.InstallationDataImporter;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.database.DatabaseUtils;
import com.symera.innomaint.utils.database.LanguageHelper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SettingsActivity lets users manage app preferences such as language and notifications.
 */
public final class SettingsActivity extends BaseActivity {
    /**
     * Stays empty until loadProfileSettings parses the reply's languages array. The language row
     * ignores taps while the list is empty, and showLanguageSheet hands this list to its adapter.
     */
    private ArrayList<LanguagesModel> languages = new ArrayList<>();
    /**
     * Assigned in onCreate. Each Intrinsics.throwUninitializedPropertyAccessException branch
     * throws Kotlin's UninitializedPropertyAccessException if the field is read while still null.
     */
    private SettingsLayoutBinding layoutBinding;
    /**
     * Serves three server calls: loadResponseBody for the settings, loadStatistics for
     * notification changes and loadSummary for a language change.
     */
    private RemoteViewModel profileViewModel;

    /**
     * Copies the stored language name and notification flags into the views, then attaches the
     * switch listeners. loadProfileSettings calls it after saving the server's values, so the
     * views show those values.
     */
    private final void bindPreferences() {
        if (this.layoutBinding != null) {
            TextView languageValueView = this.layoutBinding.txtLanguageValue;
            Intrinsics.checkNotNullExpressionValue(languageValueView, "layoutBinding.txtLanguageValue");
            languageValueView.setText(new AppPreferences(this).getLanguage());
            if (this.layoutBinding != null) {
                SwitchCompat emailSwitch = this.layoutBinding.emailPreferencesCheckBox;
                Intrinsics.checkNotNullExpressionValue(emailSwitch, "layoutBinding.emailPreferencesCheckBox");
                emailSwitch.setChecked(new AppPreferences(this).isEmailPreference());
                if (this.layoutBinding != null) {
                    SwitchCompat pushSwitch = this.layoutBinding.pushNotificationsCheckBox;
                    Intrinsics.checkNotNullExpressionValue(pushSwitch, "layoutBinding.pushNotificationsCheckBox");
                    pushSwitch.setChecked(new AppPreferences(this).isPushPreference());
                    if (this.layoutBinding != null) {
                        // Listeners are attached only after setChecked, so on the first binding,
                        // restoring the saved state does not send an update request. Email changes
                        // use type 1 and push changes use type 2.
                        this.layoutBinding.emailPreferencesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                SettingsActivity.this.updateNotificationPreference(isChecked, 1);
                            }
                        });
                        if (this.layoutBinding != null) {
                            this.layoutBinding.pushNotificationsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    SettingsActivity.this.updateNotificationPreference(isChecked, 2);
                                }
                            });
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
        throw null;
    }

    /**
     * Asks the server for the user's settings with an empty JSON body. Each non-null reply updates
     * preferences, the languages list and the views, in that order.
     */
    private final void loadProfileSettings() {
        if (this.profileViewModel != null) {
            this.profileViewModel.loadResponseBody(this, new JSONObject()).observe(this, new Observer<JSONObject>() {
                @Override
                public final void onChanged(JSONObject responseJSON) {
                    try {
                        if (responseJSON != null) {
                            // Each flag is true only when its key exists and equals 1. For
                            // example, push_notification_preference 1 with email_preference absent
                            // stores push on and email off. getJSONObject throws if user_status is
                            // missing.
                            new AppPreferences(SettingsActivity.this).setNotificationPreferences(responseJSON.getJSONObject("user_status").has("push_notification_preference") && responseJSON.getJSONObject("user_status").getInt("push_notification_preference") == 1, responseJSON.getJSONObject("user_status").has("email_preference") && responseJSON.getJSONObject("user_status").getInt("email_preference") == 1);
                            // When is_rtl is present, the layout direction follows it (1 means
                            // right-to-left). When it is absent, the stored RTL flag is kept and
                            // only the language name changes. language_preference must exist in
                            // both branches, or getString throws.
                            if (responseJSON.getJSONObject("user_status").has("is_rtl")) {
                                AppPreferences appPreferences = new AppPreferences(SettingsActivity.this);
                                String language = responseJSON.getJSONObject("user_status").getString("language_preference");
                                Intrinsics.checkNotNullExpressionValue(language, "responseJSON.getJSONObje\u2026ng(\"language_preference\")");
                                appPreferences.setLanguage(language, responseJSON.getJSONObject("user_status").getInt("is_rtl") == 1);
                            } else {
                                AppPreferences appPreferences = new AppPreferences(SettingsActivity.this);
                                String language = responseJSON.getJSONObject("user_status").getString("language_preference");
                                Intrinsics.checkNotNullExpressionValue(language, "responseJSON.getJSONObje\u2026ng(\"language_preference\")");
                                appPreferences.setLanguage(language, new AppPreferences(SettingsActivity.this).getRtlFlag());
                            }
                            // The languages array is parsed by a Gson that has
                            // NullToDashAdapterFactory registered; the type token supplies the
                            // full generic list type.
                            JSONArray languagesJson = responseJSON.getJSONArray("languages");
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                            Object parsedLanguages = gsonBuilder.create().fromJson(languagesJson.toString(), new LanguageListTypeToken().getType());
                            Intrinsics.checkNotNullExpressionValue(parsedLanguages, "GsonBuilder().registerTy\u2026nguagesModel>>() {}.type)");
                            // The old list is replaced outright, so each reply fully replaces what
                            // the language sheet will offer.
                            SettingsActivity.this.languages = (ArrayList) parsedLanguages;
                            // This runs last so that the views read the preferences saved just
                            // above.
                            SettingsActivity.this.bindPreferences();
                        }
                    } catch (Throwable th) {
                        // JSON errors are checked exceptions that onChanged cannot declare.
                        // rethrow$ lets them propagate unchanged instead of being wrapped.
                        throw rethrow$(th);
                    }
                }

                // Rethrows any throwable without declaring it.
                private <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
                    // The cast to T is erased at run time, so any Throwable passes through. The
                    // RuntimeException return type only lets callers write throw.
                    throw (T) th;
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("profileViewModel");
            throw null;
        }
    }

    /**
     * Builds a bottom sheet that lists the loaded languages. Tapping the container cancels the
     * sheet; choosing a language calls changeLanguage and then dismisses it.
     */
    private final void showLanguageSheet() {
        ViewDataBinding sheetBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_attachments, null, false);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        Intrinsics.checkNotNullExpressionValue(sheetBinding, "bottomSheetAttachmentsBinding");
        bottomSheetDialog.setContentView(sheetBinding.getRoot());
        ((RecyclerListBinding) sheetBinding).container.setOnClickListener(new CancelDialogClickListener(bottomSheetDialog));
        TextView headerView = ((RecyclerListBinding) sheetBinding).emptyText;
        Intrinsics.checkNotNullExpressionValue(headerView, "bottomSheetAttachmentsBinding.txtHeader");
        headerView.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_LANGUAGE_PREFERENCE"));
        RecyclerView recyclerView = ((RecyclerListBinding) sheetBinding).recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "bottomSheetAttachmentsBinding.rvSelectType");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = ((RecyclerListBinding) sheetBinding).recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "bottomSheetAttachmentsBinding.rvSelectType");
        // The adapter gets the list object that is current when the sheet opens. A later reply
        // that replaces the field does not change an open sheet.
        recyclerView.setAdapter(new LanguageListAdapter(this.languages, new LanguageListAdapter.OnLanguageClickListener() {
            @Override
            public void onLanguageClick(LanguagesModel languageModel, View view) {
                Intrinsics.checkNotNullParameter(languageModel, "languageModel");
                Intrinsics.checkNotNullParameter(view, "p0");
                SettingsActivity.this.changeLanguage(languageModel);
                // Dismissal follows changeLanguage, which only starts the request; the language
                // switch itself happens when the reply arrives.
                bottomSheetDialog.dismiss();
            }
        }));
        bottomSheetDialog.show();
    }

    /**
     * Sends one switch change to the server: type 1 for email, 2 for push, with status "1" or "0".
     * For example, turning email on sends notify_type 1 with notification_status "1".
     */
    private final void updateNotificationPreference(boolean isEnabled, int type) {
        try {
            JSONObject requestJSON = new JSONObject();
            requestJSON.put("notify_type", type);
            requestJSON.put("notification_status", isEnabled ? "1" : "0");
            if (this.profileViewModel != null) {
                // The observer uses this activity as its lifecycle owner, so LiveData delivers the
                // reply only while the activity is at least started.
                this.profileViewModel.loadStatistics(this, requestJSON).observe(this, new Observer<JSONObject>() {
                    @Override
                    public final void onChanged(JSONObject responseJSON) {
                        try {
                            if (responseJSON != null) {
                                String message = responseJSON.getString("message");
                                AppHelper.companion.showToast(SettingsActivity.this, message);
                                AppPreferences appPreferences = new AppPreferences(SettingsActivity.this);
                                SwitchCompat pushSwitch = SettingsActivity.this.layoutBinding.pushNotificationsCheckBox;
                                Intrinsics.checkNotNullExpressionValue(pushSwitch, "layoutBinding.pushNotificationsCheckBox");
                                // Both switches are read from the views and stored together, so
                                // the switch that did not change is rewritten with its current
                                // state.
                                boolean pushChecked = pushSwitch.isChecked();
                                SwitchCompat emailSwitch = SettingsActivity.this.layoutBinding.emailPreferencesCheckBox;
                                Intrinsics.checkNotNullExpressionValue(emailSwitch, "layoutBinding.emailPreferencesCheckBox");
                                appPreferences.setNotificationPreferences(pushChecked, emailSwitch.isChecked());
                            }
                        } catch (Throwable th) {
                            throw rethrow$(th);
                        }
                    }

                    // Rethrows any throwable without declaring it.
                    private <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
                        throw (T) th;
                    }
                });
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("profileViewModel");
                throw null;
            }
        } catch (JSONException e) {
            // JSONObject.put declares JSONException; such an error is logged and no request is
            // sent. Exceptions thrown later inside the observer fall outside this try.
            AssistHelper.companion.logException(e);
        }
    }

    /**
     * Sends the chosen language's name to the server. When the reply arrives, the language is
     * stored, the language data is replaced from the reply, and the app restarts at the splash
     * screen.
     */
    public final void changeLanguage(LanguagesModel languageModel) {
        Intrinsics.checkNotNullParameter(languageModel, "model");
        try {
            JSONObject requestJSON = new JSONObject();
            requestJSON.put("language_preference", languageModel.getName());
            if (this.profileViewModel != null) {
                this.profileViewModel.loadSummary(this, requestJSON).observe(this, new Observer<JSONObject>() {
                    @Override
                    public final void onChanged(JSONObject responseJSON) {
                        try {
                            if (responseJSON != null) {
                                String message = responseJSON.getString("message");
                                AppHelper.companion.showToast(SettingsActivity.this, message);
                                // The name stored is the one sent in the request; is_rtl equal to
                                // 1 stores a right-to-left layout.
                                new AppPreferences(SettingsActivity.this).setLanguage(languageModel.getName(), languageModel.is_rtl() == 1);
                                // Both clearAll calls run before saveLanguageStrings stores the
                                // reply's multi_language object. getJSONObject throws, and
                                // rethrow$ propagates it, if that key is missing.
                                DatabaseUtils.clearAll(SettingsActivity.this);
                                LanguageHelper.clearAll(SettingsActivity.this);
                                JSONObject multiLanguage = responseJSON.getJSONObject("multi_language");
                                Intrinsics.checkNotNullExpressionValue(multiLanguage, "responseJSON.getJSONObject(\"multi_language\")");
                                InstallationDataImporter.INSTANCE.saveLanguageStrings(SettingsActivity.this, multiLanguage);
                                Intent intent = new Intent(SettingsActivity.this, SplashScreenActivity.class);
                                // New task, clearing the existing back stack
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                SettingsActivity.this.startActivity(intent);
                                // finish also ends this screen; with the task cleared, no earlier
                                // activity is left to return to.
                                SettingsActivity.this.finish();
                            }
                        } catch (Throwable th) {
                            // As in loadProfileSettings, JSON errors escape onChanged unchecked
                            // and are not wrapped.
                            throw rethrow$(th);
                        }
                    }

                    // Rethrows any throwable without declaring it.
                    private <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
                        throw (T) th;
                    }
                });
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("profileViewModel");
                throw null;
            }
        } catch (JSONException e) {
            AssistHelper.companion.logException(e);
        }
    }

    /**
     * Order matters here: the binding and the view model must both be assigned before
     * loadProfileSettings, which uses both, and before any listener can fire.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setShowToolbar(true);
        AssistHelper.Companion companion = AssistHelper.companion;
        setTitle(companion.getLocalizedString(this, "ASSIST_SETTINGS"));
        SettingsLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.fragment_settings);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.setConte\u2026layout.fragment_settings)");
        this.layoutBinding = binding;
        // NewInstanceFactory creates the view model directly rather than through a provider tied
        // to this activity, so each onCreate gets a new instance that is not retained.
        RemoteViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(RemoteViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider.NewIns\u2026ileViewModel::class.java)");
        this.profileViewModel = viewModel;
        if (this.layoutBinding != null) {
            TextView appVersionView = this.layoutBinding.appVersion;
            Intrinsics.checkNotNullExpressionValue(appVersionView, "layoutBinding.appVersion");
            appVersionView.setText(companion.getVersionLabel(this));
            if (this.layoutBinding != null) {
                this.layoutBinding.ivRightArrow.setImageResource(R.drawable.ic_right_arrow_grey);
                // The update-availability row and its divider are shown and made clickable only
                // when isRoleType6 is true; otherwise they keep the visibility set in the layout.
                if (companion.isRoleType6(this)) {
                    if (this.layoutBinding != null) {
                        RelativeLayout updateAvailabilityRow = this.layoutBinding.rlUpdateAvailability;
                        Intrinsics.checkNotNullExpressionValue(updateAvailabilityRow, "layoutBinding.rlUpdateAvailability");
                        updateAvailabilityRow.setVisibility(View.VISIBLE);
                        if (this.layoutBinding != null) {
                            View lineView = this.layoutBinding.viewLine;
                            Intrinsics.checkNotNullExpressionValue(lineView, "layoutBinding.viewLine");
                            lineView.setVisibility(View.VISIBLE);
                            if (this.layoutBinding != null) {
                                this.layoutBinding.rlUpdateAvailability.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        Intent intent = new Intent(SettingsActivity.this, UpdateAvailability.class);
                                        SettingsActivity.this.startActivity(intent);
                                    }
                                });
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                        throw null;
                    }
                }
                // The restart-sync row is visible only while offline mode is enabled in the
                // preferences, and is gone otherwise.
                if (new AppPreferences(this).isOfflineModeEnabled()) {
                    if (this.layoutBinding != null) {
                        ViewGroup restartServiceLayout = this.layoutBinding.clRestartService;
                        Intrinsics.checkNotNullExpressionValue(restartServiceLayout, "layoutBinding.clRestartService");
                        restartServiceLayout.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                        throw null;
                    }
                } else {
                    if (this.layoutBinding != null) {
                        ViewGroup restartServiceLayout = this.layoutBinding.clRestartService;
                        Intrinsics.checkNotNullExpressionValue(restartServiceLayout, "layoutBinding.clRestartService");
                        restartServiceLayout.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                        throw null;
                    }
                }
                if (this.layoutBinding != null) {
                    TextView restartServiceLabel = this.layoutBinding.txtRestartService;
                    Intrinsics.checkNotNullExpressionValue(restartServiceLabel, "layoutBinding.txtRestartService");
                    restartServiceLabel.setText(companion.getLocalizedString(this, "ASSIST_RESTART_SYNC_SERVICE"));
                    if (this.layoutBinding != null) {
                        this.layoutBinding.clRestartService.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                // The sync service is stopped first and startOrStopSyncService is
                                // called afterwards; a localized toast then confirms the restart.
                                AssistHelper.companion.stopSyncService(SettingsActivity.this);
                                AssistHelper.companion.startOrStopSyncService(SettingsActivity.this);
                                AppHelper.companion.showToast(SettingsActivity.this, AssistHelper.companion.getLocalizedString(SettingsActivity.this, "ASSIST_OFFLINE_SYNC_RESTARTED_SUCCESSFULLY"));
                            }
                        });
                        if (this.layoutBinding != null) {
                            this.layoutBinding.clLanguage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    // Until the settings reply has filled the list, a tap on the
                                    // language row does nothing.
                                    if (!SettingsActivity.this.languages.isEmpty()) {
                                        SettingsActivity.this.showLanguageSheet();
                                    }
                                }
                            });
                            // Called after every listener is set; its reply fills the languages
                            // list and calls bindPreferences.
                            loadProfileSettings();
                            // isAllowed decides whether the powered-by row is visible or gone, and
                            // onCreate returns after either branch.
                            if (companion.isAllowed(this)) {
                                if (this.layoutBinding != null) {
                                    RelativeLayout poweredByRow = this.layoutBinding.rlPoweredBy;
                                    Intrinsics.checkNotNullExpressionValue(poweredByRow, "layoutBinding.rlPoweredBy");
                                    poweredByRow.setVisibility(View.VISIBLE);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                                throw null;
                            }
                            if (this.layoutBinding != null) {
                                RelativeLayout poweredByRow = this.layoutBinding.rlPoweredBy;
                                Intrinsics.checkNotNullExpressionValue(poweredByRow, "layoutBinding.rlPoweredBy");
                                poweredByRow.setVisibility(View.GONE);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
        throw null;
    }
}
