/*
 * Runs a three-step sign-in over ApiClient: a request for the client id and secret, then an access
 * token for the typed email and password, then the user's session details. Each step is sent from
 * onSuccess when the step before it answers with status true. The request codes tie each answer to
 * its step, and clientId and clientSecret carry values from the first answer into the later steps.
 * The chosen server is saved before the first request of a login or forgot-password tap, and the
 * spinner starts on the server saved last time. A failed status or a network error stops the chain
 * with a message.
 */
package com.symera.innomaint.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.databinding.LoginBinding;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * Signs the user in on the chosen server: client id and secret, then an access token for the email
 * and password, then the user's session details. The server address, tokens, user and role are
 * stored, and the app goes on as it does from the splash screen. Forgot password sends the email
 * to the server and shows its answer.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback {

    /**
     * Request codes passed to sendRequest and handed back as requestType to onSuccess and onError,
     * which is how each answer is matched to its step.
     */
    private static final int CLIENT_ID_SECRET = 1;
    private static final int ACCESS_TOKEN = 2;
    private static final int LOGIN = 3;
    private static final int FORGOT_PASSWORD = 4;

    private LoginBinding binding;
    private MaterialSpinner serverSpinner;
    private CheckBox rememberMe;
    /**
     * Starts false, so the password begins masked; each tap on the eye icon flips it.
     */
    private boolean passwordShown;
    /**
     * Empty until the first step answers; the token request sends both values, and only the id is
     * saved once the token arrives.
     */
    private String clientId = "";
    private String clientSecret = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        View root = binding.getRoot();
        serverSpinner = root.findViewById(R.id.spinner_ip);
        rememberMe = root.findViewById(R.id.chk_remember_me);

        AppPreferences preferences = new AppPreferences(this);
        List<String> servers = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.server_urls)));
        String storedServer = preferences.getBaseUrl();
        // A saved server that is missing from the bundled list is put first so it can be selected;
        // for a saved c and a list of a, b the list becomes c, a, b and the selection is 0.
        if (!storedServer.isEmpty() && !servers.contains(storedServer)) {
            servers.add(0, storedServer);
        }
        serverSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, servers));
        // With no saved server the first entry is selected; a saved b in the list a, b selects
        // index 1.
        serverSpinner.setSelection(storedServer.isEmpty() ? 0 : servers.indexOf(storedServer));

        showBundledCaptionsBeforeTheLabels(root);
        binding.emailField.setText(preferences.getRememberedEmail());
        // The box starts checked exactly when an email was remembered at the last sign-in.
        rememberMe.setChecked(!preferences.getRememberedEmail().isEmpty());
        binding.passwordVisibilityIcon.setOnClickListener(this);
        root.findViewById(R.id.btn_login).setOnClickListener(this);
        root.findViewById(R.id.forgot_password).setOnClickListener(this);
    }

    /**
     * Before the first sign-in the splash has not loaded the labels, so the captions the label
     * registry gives are their keys: like the splash's title, they fall back to the bundled texts.
     */
    private void showBundledCaptionsBeforeTheLabels(View root) {
        int[][] captions = {{R.id.txt_welcome, R.string.label_welcome},
                {R.id.txt_maintanace_services, R.string.message_maintanance_servicess},
                {R.id.btn_login, R.string.label_login}, {R.id.forgot_password, R.string.label_forgot_password},
                {R.id.edt_email_id, R.string.label_email}, {R.id.edt_password, R.string.label_password}};
        // Each pair holds a view id and the bundled string for it; an EditText gets the string as
        // its hint, and any other TextView gets it as its text.
        for (int[] caption : captions) {
            TextView view = root.findViewById(caption[0]);
            boolean hint = view instanceof EditText;
            // Only captions still showing a key that begins with ASSIST_ are replaced, so labels
            // that are already loaded stay as they are.
            if (String.valueOf(hint ? view.getHint() : view.getText()).startsWith("ASSIST_")) {
                if (hint) {
                    view.setHint(caption[1]);
                } else {
                    view.setText(caption[1]);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.icon_password_visbility) {
            passwordShown = !passwordShown;
            // The input type is rebuilt from the text class plus either the visible or the masked
            // password variation, so each tap switches between the two.
            binding.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | (passwordShown
                    ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        } else if (id == R.id.btn_login) {
            // Both fields must be filled before anything is sent; the check uses the trimmed email
            // and the untrimmed password.
            if (TextUtils.isEmpty(email()) || TextUtils.isEmpty(password())) {
                AppHelper.utils.showToast(this, getString(R.string.message_enter_email_password));
                return;
            }
            // The server is saved before the URL for the first request is built.
            useSelectedServer();
            // Starts the chain; the answer comes back to onSuccess as CLIENT_ID_SECRET.
            ApiClient.helper.sendRequest(this, ApiUrls.getInstance(true, this).getClientIdSecret(), new JSONObject(),
                    true, this, CLIENT_ID_SECRET, "");
        } else if (id == R.id.forgot_password) {
            if (TextUtils.isEmpty(email())) {
                AppHelper.utils.showToast(this, getString(R.string.message_enter_email));
                return;
            }
            useSelectedServer();
            try {
                ApiClient.helper.sendRequest(this, ApiUrls.getInstance(true, this).getForgotPassword(),
                        new JSONObject().put("emailid", email()), true, this, FORGOT_PASSWORD, "");
            } catch (JSONException e) {
                AppHelper.utils.showToast(this, e.getMessage());
            }
        }
    }

    private String email() {
        return binding.emailField.getText() == null ? "" : binding.emailField.getText().toString().trim();
    }

    private String password() {
        // Not trimmed, so spaces at either end are sent as part of the password.
        return binding.passwordField.getText() == null ? "" : binding.passwordField.getText().toString();
    }

    /** The server picked in the spinner is the base of every URL from now on. */
    private void useSelectedServer() {
        new AppPreferences(this).setBaseUrl(String.valueOf(serverSpinner.getSelectedItem()));
    }

    @Override
    public void onSuccess(int requestType, JSONObject json) throws JSONException {
        // optBoolean reads a missing status as false, so such an answer also shows the error and
        // ends the chain here.
        if (!json.optBoolean("status")) {
            AppHelper.utils.showErrorMessage(this, json);
            return;
        }
        // getJSONObject throws when the response object is absent, and the exception leaves
        // onSuccess through its throws clause.
        JSONObject response = json.getJSONObject("response");
        AppPreferences preferences = new AppPreferences(this);
        switch (requestType) {
            case CLIENT_ID_SECRET:
                clientId = response.getString("client_id");
                clientSecret = response.getString("client_secret");
                JSONObject tokenRequest = new JSONObject().put("grant_type", "password")
                        .put("client_id", clientId).put("client_secret", clientSecret)
                        .put("username", email()).put("password", password());
                ApiClient.helper.sendRequest(this, ApiUrls.getInstance(false, this).getAccessToken(), tokenRequest,
                        true, this, ACCESS_TOKEN, "");
                break;
            case ACCESS_TOKEN:
                preferences.setClientId(clientId);
                preferences.saveSession(response.getString("token_type"), response.getString("access_token"),
                        response.getString("refresh_token"));
                // The email is read from the field again at this point, so whatever the field
                // holds now is the value sent.
                JSONObject loginRequest = new JSONObject().put("emailid", email())
                        .put("deviceid", AppHelper.utils.getDeviceId(this)).put("devicetype", "android");
                ApiClient.helper.sendRequest(this, ApiUrls.getInstance(false, this).getLoginUrl(), loginRequest,
                        true, this, LOGIN, "");
                break;
            case LOGIN:
                // getInt and getString throw on a missing key, which ends the login before
                // anything after them is saved; the opt calls give 0 or an empty string instead.
                preferences.saveUser(response.getInt("user_id"), response.getInt("role_type"),
                        response.getInt("login_role"), response.getString("user_name"));
                preferences.saveProfileDetails(response.getString("user_firstname"), response.getString("emailid"),
                        response.getString("contact_no"), response.optString("profile_image"),
                        response.optString("address"), response.getString("user_lastname"));
                preferences.setCompanyName(response.getString("company_name"));
                preferences.setRoleName(response.getString("role_name"));
                preferences.setAssetMode(response.optInt("asset_mode"));
                preferences.setOtpMode(response.optInt("otp_mode"));
                preferences.setCustomerRatingFlag(response.optInt("customer_rating"));
                preferences.setRatingsEnabled(response.optInt("ratings_enabled"));
                // These flags are true only when the value is exactly 1; a missing key gives 0 and
                // so false.
                preferences.setManager(response.optInt("manager") == 1);
                preferences.setSupervisor(response.optInt("supervisor") == 1);
                preferences.setOfflineActionTaskEnabled(response.optInt("offline_action_task") == 1);
                preferences.setValueJson(response.optString("value_json"));
                // Decimal places default to 2 when the server sends none.
                preferences.setCurrency(response.optInt("currency_id"), response.optInt("decimal_places", 2));
                // An unchecked box clears the remembered email, so the next start shows an empty
                // field and an unchecked box.
                preferences.setRememberedEmail(rememberMe.isChecked() ? email() : "");
                Intent intent = new Intent(this, SplashScreenActivity.class);
                // Passes on the notification flag this screen was started with, or 0 when there
                // was none.
                intent.putExtra("is_from_notification", getIntent().getIntExtra("is_from_notification", 0));
                startActivity(intent);
                // Finishing removes the login screen, so going back from the next screen does not
                // return to it.
                finish();
                break;
            case FORGOT_PASSWORD:
                // Only reached when status is true; a false status was already shown as an error
                // above.
                AppHelper.utils.showResponseMessage(this, json);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int requestType, Throwable error) {
        // Every step that fails shows the same message, and no later step is sent.
        AppHelper.utils.showToast(this, getString(R.string.message_server_unreachable));
    }
}
