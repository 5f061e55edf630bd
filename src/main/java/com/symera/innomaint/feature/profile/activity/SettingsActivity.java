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
import androidx.lifecycle.ViewModel;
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
     * Starts empty and is replaced only once the profile response is parsed. The language row
     * ignores taps while it is empty.
     */
    private ArrayList<LanguagesModel> languages = new ArrayList<>();
    private SettingsLayoutBinding layoutBinding;
    private RemoteViewModel profileViewModel;

    /**
     * Copies the stored preferences into the views, then attaches the switch listeners. Setting
     * the switches before any listener exists keeps the first binding from sending update
     * requests. This runs after each profile response, so the listeners are replaced each time.
     */
    private final void bindPreferences() {
        SettingsLayoutBinding settingsLayoutBinding = this.layoutBinding;
        if (settingsLayoutBinding != null) {
            TextView textView = settingsLayoutBinding.txtLanguageValue;
            Intrinsics.checkNotNullExpressionValue(textView, "layoutBinding.txtLanguageValue");
            textView.setText(new AppPreferences(this).getLanguage());
            SettingsLayoutBinding settingsLayoutBinding2 = this.layoutBinding;
            if (settingsLayoutBinding2 != null) {
                SwitchCompat switchCompat = settingsLayoutBinding2.emailPreferencesCheckBox;
                Intrinsics.checkNotNullExpressionValue(switchCompat, "layoutBinding.emailPreferencesCheckBox");
                switchCompat.setChecked(new AppPreferences(this).isEmailPreference());
                SettingsLayoutBinding settingsLayoutBinding3 = this.layoutBinding;
                if (settingsLayoutBinding3 != null) {
                    SwitchCompat switchCompat2 = settingsLayoutBinding3.pushNotificationsCheckBox;
                    Intrinsics.checkNotNullExpressionValue(switchCompat2, "layoutBinding.pushNotificationsCheckBox");
                    switchCompat2.setChecked(new AppPreferences(this).isPushPreference());
                    SettingsLayoutBinding settingsLayoutBinding4 = this.layoutBinding;
                    if (settingsLayoutBinding4 != null) {
                        settingsLayoutBinding4.emailPreferencesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // 1 marks the email preference in the request's notify_type.
                                SettingsActivity.this.updateNotificationPreference(isChecked, 1);
                            }
                        });
                        SettingsLayoutBinding settingsLayoutBinding5 = this.layoutBinding;
                        if (settingsLayoutBinding5 != null) {
                            settingsLayoutBinding5.pushNotificationsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // 2 marks the push preference in the request's notify_type.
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
        // Every null branch in this method is reached only if it runs before onCreate assigns
        // layoutBinding. The only caller runs after that assignment.
        Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
        throw null;
    }

    /**
     * Sends an empty body. On a response, it stores the notification flags, language and RTL flag,
     * replaces the language list, then rebinds the views so they show the stored values.
     */
    private final void loadProfileSettings() {
        RemoteViewModel remoteViewModel = this.profileViewModel;
        if (remoteViewModel != null) {
            remoteViewModel.loadResponseBody(this, new JSONObject()).observe(this, new Observer<JSONObject>() {
                @Override
                public final void onChanged(JSONObject responseJSON) {
                    try {
                        if (responseJSON != null) {
                            // A flag counts as enabled only when its key is present and equals 1.
                            // A missing key or any other number, e.g. 2 or 0, stores false.
                            // "user_status" must exist, or getJSONObject throws.
                            new AppPreferences(SettingsActivity.this).setNotificationPreferences(responseJSON.getJSONObject("user_status").has("push_notification_preference") && responseJSON.getJSONObject("user_status").getInt("push_notification_preference") == 1, responseJSON.getJSONObject("user_status").has("email_preference") && responseJSON.getJSONObject("user_status").getInt("email_preference") == 1);
                            // Without "is_rtl", the stored RTL flag is kept and only the language
                            // name changes. "language_preference" is required in both branches.
                            if (responseJSON.getJSONObject("user_status").has("is_rtl")) {
                                AppPreferences appPreferences = new AppPreferences(SettingsActivity.this);
                                String string = responseJSON.getJSONObject("user_status").getString("language_preference");
                                Intrinsics.checkNotNullExpressionValue(string, "responseJSON.getJSONObje\u2026ng(\"language_preference\")");
                                appPreferences.setLanguage(string, responseJSON.getJSONObject("user_status").getInt("is_rtl") == 1);
                            } else {
                                AppPreferences appPreferences2 = new AppPreferences(SettingsActivity.this);
                                String string2 = responseJSON.getJSONObject("user_status").getString("language_preference");
                                Intrinsics.checkNotNullExpressionValue(string2, "responseJSON.getJSONObje\u2026ng(\"language_preference\")");
                                appPreferences2.setLanguage(string2, new AppPreferences(SettingsActivity.this).getRtlFlag());
                            }
                            // "languages" is required and must be an array. It is parsed with the
                            // same null-handling factory as the payment lists.
                            JSONArray jSONArray = responseJSON.getJSONArray("languages");
                            SettingsActivity settingsActivity = SettingsActivity.this;
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                            Object obj = gsonBuilder.create().fromJson(jSONArray.toString(), new LanguageListTypeToken().getType());
                            Intrinsics.checkNotNullExpressionValue(obj, "GsonBuilder().registerTy\u2026nguagesModel>>() {}.type)");
                            // The whole list is swapped, so an adapter built earlier keeps the old
                            // list while the next sheet gets this one.
                            settingsActivity.languages = (ArrayList) obj;
                            // This must run after the preferences above are written, because it
                            // reads them back from storage.
                            SettingsActivity.this.bindPreferences();
                        }
                    } catch (Throwable th) {
                        // Parse failures leave onChanged as thrown, instead of only being logged
                        // as in the payment callbacks.
                        throw rethrow$(th);
                    }
                }

                // Rethrows any throwable without declaring it.
                private <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
                    // The cast to T is erased, so any Throwable passes through unchanged. The
                    // RuntimeException return type exists only so callers can write "throw".
                    throw (T) th;
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("profileViewModel");
            throw null;
        }
    }

    private final void showLanguageSheet() {
        // The cast to RecyclerListBinding below requires that this layout's generated binding is
        // of that type. Otherwise it throws ClassCastException.
        ViewDataBinding sheetBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_attachments, null, false);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        Intrinsics.checkNotNullExpressionValue(sheetBinding, "bottomSheetAttachmentsBinding");
        bottomSheetDialog.setContentView(sheetBinding.getRoot());
        ((RecyclerListBinding) sheetBinding).container.setOnClickListener(new CancelDialogClickListener(bottomSheetDialog));
        TextView textView = ((RecyclerListBinding) sheetBinding).emptyText;
        Intrinsics.checkNotNullExpressionValue(textView, "bottomSheetAttachmentsBinding.txtHeader");
        textView.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_LANGUAGE_PREFERENCE"));
        RecyclerView recyclerView = ((RecyclerListBinding) sheetBinding).recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "bottomSheetAttachmentsBinding.rvSelectType");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView2 = ((RecyclerListBinding) sheetBinding).recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "bottomSheetAttachmentsBinding.rvSelectType");
        // The adapter holds the list reference current at this moment. A later replacement of
        // languages does not reach an open sheet.
        recyclerView2.setAdapter(new LanguageListAdapter(this.languages, new LanguageListAdapter.OnLanguageClickListener() {
            @Override
            public void onLanguageClick(LanguagesModel languageModel, View p1) {
                Intrinsics.checkNotNullParameter(languageModel, "languageModel");
                Intrinsics.checkNotNullParameter(p1, "p0");
                // The request is observed with the activity as lifecycle owner, so dismissing the
                // sheet does not stop the response from being handled.
                SettingsActivity.this.changeLanguage(languageModel);
                bottomSheetDialog.dismiss();
            }
        }));
        bottomSheetDialog.show();
    }

    /**
     * type is 1 for email and 2 for push. Each toggle sends one request and adds one observer.
     */
    private final void updateNotificationPreference(boolean isEnabled, int type) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("notify_type", type);
            // The status is sent as the string "1" or "0", not as a number.
            jSONObject.put("notification_status", isEnabled ? "1" : "0");
            RemoteViewModel remoteViewModel = this.profileViewModel;
            if (remoteViewModel != null) {
                remoteViewModel.loadStatistics(this, jSONObject).observe(this, new Observer<JSONObject>() {
                    @Override
                    public final void onChanged(JSONObject responseJSON) {
                        try {
                            if (responseJSON != null) {
                                AppHelper.Utils appHelper = AppHelper.companion;
                                SettingsActivity settingsActivity = SettingsActivity.this;
                                // A response without "message" throws here, before anything is
                                // stored.
                                String string = responseJSON.getString("message");
                                appHelper.showToast(settingsActivity, string);
                                AppPreferences appPreferences = new AppPreferences(SettingsActivity.this);
                                // Both switches' current states are stored, not just the toggled
                                // one, so storage matches the screen after any successful
                                // response.
                                SwitchCompat switchCompat = SettingsActivity.this.layoutBinding.pushNotificationsCheckBox;
                                Intrinsics.checkNotNullExpressionValue(switchCompat, "layoutBinding.pushNotificationsCheckBox");
                                boolean isChecked = switchCompat.isChecked();
                                SwitchCompat switchCompat2 = SettingsActivity.this.layoutBinding.emailPreferencesCheckBox;
                                Intrinsics.checkNotNullExpressionValue(switchCompat2, "layoutBinding.emailPreferencesCheckBox");
                                appPreferences.setNotificationPreferences(isChecked, switchCompat2.isChecked());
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
            AssistHelper.companion.logException(e);
        }
    }

    /**
     * Sends the chosen language. On success it stores it with its RTL flag, swaps the cached
     * lookup and language data, and restarts from the splash screen.
     */
    public final void changeLanguage(LanguagesModel languageModel) {
        Intrinsics.checkNotNullParameter(languageModel, "model");
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("language_preference", languageModel.getName());
            RemoteViewModel remoteViewModel = this.profileViewModel;
            if (remoteViewModel != null) {
                remoteViewModel.loadSummary(this, jSONObject).observe(this, new Observer<JSONObject>() {
                    @Override
                    public final void onChanged(JSONObject responseJSON) {
                        try {
                            if (responseJSON != null) {
                                AppHelper.Utils appHelper = AppHelper.companion;
                                SettingsActivity settingsActivity = SettingsActivity.this;
                                String string = responseJSON.getString("message");
                                appHelper.showToast(settingsActivity, string);
                                // Storage is updated before the restart so the splash screen
                                // starts with the new language and RTL flag.
                                new AppPreferences(SettingsActivity.this).setLanguage(languageModel.getName(), languageModel.is_rtl() == 1);
                                // Old lookup tables and strings are cleared before the new strings
                                // are saved, so no entries from the previous language remain.
                                DatabaseUtils.clearAll(SettingsActivity.this);
                                LanguageHelper.clearAll(SettingsActivity.this);
                                InstallationDataImporter instance = InstallationDataImporter.INSTANCE;
                                SettingsActivity settingsActivity2 = SettingsActivity.this;
                                // "multi_language" is required; without it getJSONObject throws.
                                JSONObject jSONObject = responseJSON.getJSONObject("multi_language");
                                Intrinsics.checkNotNullExpressionValue(jSONObject, "responseJSON.getJSONObject(\"multi_language\")");
                                instance.saveLanguageStrings(settingsActivity2, jSONObject);
                                Intent intent = new Intent(SettingsActivity.this, SplashScreenActivity.class);
                                // New task, clearing the existing back stack
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                // The new task opens before this screen finishes, so the app is
                                // never left without a running activity.
                                SettingsActivity.this.startActivity(intent);
                                SettingsActivity.this.finish();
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
            AssistHelper.companion.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setShowToolbar(true);
        AssistHelper.Companion companion = AssistHelper.companion;
        setTitle(companion.getLocalizedString(this, "ASSIST_SETTINGS"));
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.fragment_settings);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.setConte\u2026layout.fragment_settings)");
        this.layoutBinding = (SettingsLayoutBinding) binding;
        // NewInstanceFactory.create constructs a new instance directly. It is not kept in the
        // activity's ViewModel store, so a recreated activity gets a fresh one.
        ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(RemoteViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider.NewIns\u2026ileViewModel::class.java)");
        this.profileViewModel = (RemoteViewModel) viewModel;
        SettingsLayoutBinding settingsLayoutBinding = this.layoutBinding;
        if (settingsLayoutBinding != null) {
            TextView textView = settingsLayoutBinding.appVersion;
            Intrinsics.checkNotNullExpressionValue(textView, "layoutBinding.appVersion");
            textView.setText(companion.getVersionLabel(this));
            SettingsLayoutBinding settingsLayoutBinding2 = this.layoutBinding;
            if (settingsLayoutBinding2 != null) {
                settingsLayoutBinding2.ivRightArrow.setImageResource(R.drawable.ic_right_arrow_grey);
                // The update-availability row and its divider are shown only for this role. For
                // other roles, their visibility stays as the layout defines it.
                if (companion.isRoleType6(this)) {
                    SettingsLayoutBinding settingsLayoutBinding3 = this.layoutBinding;
                    if (settingsLayoutBinding3 != null) {
                        RelativeLayout relativeLayout = settingsLayoutBinding3.rlUpdateAvailability;
                        Intrinsics.checkNotNullExpressionValue(relativeLayout, "layoutBinding.rlUpdateAvailability");
                        relativeLayout.setVisibility(View.VISIBLE);
                        SettingsLayoutBinding settingsLayoutBinding4 = this.layoutBinding;
                        if (settingsLayoutBinding4 != null) {
                            View view = settingsLayoutBinding4.viewLine;
                            Intrinsics.checkNotNullExpressionValue(view, "layoutBinding.viewLine");
                            view.setVisibility(View.VISIBLE);
                            SettingsLayoutBinding settingsLayoutBinding5 = this.layoutBinding;
                            if (settingsLayoutBinding5 != null) {
                                settingsLayoutBinding5.rlUpdateAvailability.setOnClickListener(new View.OnClickListener() {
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
                // The restart row is set explicitly in both branches, so it is shown exactly when
                // the sync service is enabled.
                if (new AppPreferences(this).isOfflineModeEnabled()) {
                    SettingsLayoutBinding settingsLayoutBinding6 = this.layoutBinding;
                    if (settingsLayoutBinding6 != null) {
                        ViewGroup restartServiceLayout = settingsLayoutBinding6.clRestartService;
                        Intrinsics.checkNotNullExpressionValue(restartServiceLayout, "layoutBinding.clRestartService");
                        restartServiceLayout.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                        throw null;
                    }
                } else {
                    SettingsLayoutBinding settingsLayoutBinding7 = this.layoutBinding;
                    if (settingsLayoutBinding7 != null) {
                        ViewGroup restartServiceLayout2 = settingsLayoutBinding7.clRestartService;
                        Intrinsics.checkNotNullExpressionValue(restartServiceLayout2, "layoutBinding.clRestartService");
                        restartServiceLayout2.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                        throw null;
                    }
                }
                SettingsLayoutBinding settingsLayoutBinding8 = this.layoutBinding;
                if (settingsLayoutBinding8 != null) {
                    TextView textView2 = settingsLayoutBinding8.txtRestartService;
                    Intrinsics.checkNotNullExpressionValue(textView2, "layoutBinding.txtRestartService");
                    textView2.setText(companion.getLocalizedString(this, "ASSIST_RESTART_SYNC_SERVICE"));
                    SettingsLayoutBinding settingsLayoutBinding9 = this.layoutBinding;
                    if (settingsLayoutBinding9 != null) {
                        settingsLayoutBinding9.clRestartService.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                AssistHelper.Companion assistHelper = AssistHelper.companion;
                                // Stopping first means the following call starts from a stopped
                                // service.
                                assistHelper.stopSyncService(SettingsActivity.this);
                                assistHelper.startOrStopSyncService(SettingsActivity.this);
                                AppHelper.Utils appHelper = AppHelper.companion;
                                SettingsActivity settingsActivity = SettingsActivity.this;
                                appHelper.showToast(settingsActivity, assistHelper.getLocalizedString(settingsActivity, "ASSIST_OFFLINE_SYNC_RESTARTED_SUCCESSFULLY"));
                            }
                        });
                        SettingsLayoutBinding settingsLayoutBinding10 = this.layoutBinding;
                        if (settingsLayoutBinding10 != null) {
                            settingsLayoutBinding10.clLanguage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    // Taps are ignored until the profile response supplies
                                    // languages, and also when the server sends an empty array.
                                    if (!SettingsActivity.this.languages.isEmpty()) {
                                        SettingsActivity.this.showLanguageSheet();
                                    }
                                }
                            });
                            // This must come after layoutBinding is assigned, because the response
                            // handler rebinds the views through it.
                            loadProfileSettings();
                            // The powered-by row is set explicitly in both branches, so its
                            // visibility always follows isAllowed.
                            if (companion.isAllowed(this)) {
                                SettingsLayoutBinding settingsLayoutBinding11 = this.layoutBinding;
                                if (settingsLayoutBinding11 != null) {
                                    RelativeLayout relativeLayout2 = settingsLayoutBinding11.rlPoweredBy;
                                    Intrinsics.checkNotNullExpressionValue(relativeLayout2, "layoutBinding.rlPoweredBy");
                                    relativeLayout2.setVisibility(View.VISIBLE);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
                                throw null;
                            }
                            SettingsLayoutBinding settingsLayoutBinding12 = this.layoutBinding;
                            if (settingsLayoutBinding12 != null) {
                                RelativeLayout relativeLayout3 = settingsLayoutBinding12.rlPoweredBy;
                                Intrinsics.checkNotNullExpressionValue(relativeLayout3, "layoutBinding.rlPoweredBy");
                                relativeLayout3.setVisibility(View.GONE);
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
