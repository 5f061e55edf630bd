/*
 * Covers the profile screen, password change and logout against the server's store. profile()
 * signs in as the engineer and returns a profile whose fields have loaded. The tests edit, save or
 * trigger actions, then read user 1's stored row, the local AppPreferences and the visible labels.
 * Device-side refusals are asserted right after the click. Refusals and results that come from the
 * server are waited for with waitFor.
 */
package com.symera.innomaint.feature.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.profile.activity.ChangePasswordActivity;
import com.symera.innomaint.feature.profile.activity.ProfileActivity;
import com.symera.innomaint.homepage.LoginActivity;
import com.symera.innomaint.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile screen, its password change and logout. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ServerTestCase {

    /**
     * Waits until the login name field has text, which shows the server's details have been filled
     * in before any test reads or edits them.
     */
    private ProfileActivity profile() {
        signIn("engineer@innomaint.test", "engineer123");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> !text(profile, R.id.edt_user_login_name).isEmpty());
        return profile;
    }

    private static String text(android.app.Activity activity, int id) {
        // The cast throws if the id is not a TextView, and a missing id throws a
        // NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    @Test
    public void profileShowsTheServersDetailsAndSavesTheEdits() {
        ProfileActivity profile = profile();
        assertEquals("Sam", text(profile, R.id.edt_first_name));
        assertEquals("12 Harbour Road", text(profile, R.id.edt_address));
        type(profile, R.id.edt_first_name, "Samuel");
        // A different 10-digit number, which passes the length rule that rejects the 5-digit one
        // below.
        type(profile, R.id.edt_phone, "1555011199");
        profile.findViewById(R.id.fab_save).performClick();
        waitFor(() -> "Profile updated".equals(latestToast()));
        JsonObject engineer = server.store().find("users", "user_id", "1");
        assertEquals("Samuel", engineer.get("user_firstname").getAsString());
        assertEquals("1555011199", engineer.get("contact_no").getAsString());
        // Changing the number resets contact_no_verify to 0 on the server, and the button then
        // reads the localized Verify label.
        assertEquals(0, engineer.get("contact_no_verify").getAsInt());
        assertEquals("Samuel", new AppPreferences(app).getFirstName());
        assertEquals(label("ASSIST_VERIFY"), text(profile, R.id.verifyButton));
    }

    @Test
    public void profileRefusesAnInvalidLoginNameAnEmptyNameAndAShortNumber() {
        ProfileActivity profile = profile();
        // A value with spaces and no at-sign is refused before the other checks run.
        type(profile, R.id.edt_user_login_name, "sam at innomaint");
        profile.findViewById(R.id.fab_save).performClick();
        assertEquals(label("ASSIST_PLEASE_ENTER_THE_VALID_USER_LOGIN_NAME"), latestToast());

        type(profile, R.id.edt_user_login_name, "sam@innomaint.test");
        // A single space counts as empty, so the name check works on trimmed text.
        type(profile, R.id.edt_first_name, " ");
        profile.findViewById(R.id.fab_save).performClick();
        assertEquals(label("ASSIST_PLEASE_FILL_ALL_THE_FIELDS"), latestToast());

        type(profile, R.id.edt_first_name, "Sam");
        // Five digits, below the length rule, so this is refused on the device.
        type(profile, R.id.edt_phone, "15550");
        profile.findViewById(R.id.fab_save).performClick();
        assertEquals(label("ASSIST_PLEASE_ENTER_A_VALID_MOBILE_NUMBER"), latestToast());
        // After all three refusals the stored number is still the seeded one, so none of them
        // reached the server's update.
        assertEquals("4415550111", server.store().find("users", "user_id", "1").get("contact_no").getAsString());
    }

    @Test
    public void logoutTellsTheServerClearsTheSessionAndOpensLogin() {
        ProfileActivity profile = profile();
        // The token is read before logout, because logout empties it, as checked at the end.
        String token = new AppPreferences(app).getAccessToken();
        ((Toolbar) profile.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.menu_logout, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each poll consumes the next started intent, so any intents started earlier are dropped
        // until one for LoginActivity appears.
        waitFor(() -> {
            Intent next = shadowOf(profile).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The old token, given in its Bearer header form, no longer resolves to a user in the
        // store.
        assertNull(server.store().userForToken("Bearer " + token));
        // The local token is cleared to an empty string, not to null.
        assertEquals("", new AppPreferences(app).getAccessToken());
    }

    @Test
    public void changePasswordStoresTheNewPasswordAndOpensLogin() {
        signIn("engineer@innomaint.test", "engineer123");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(screen, R.id.edt_current_password, "engineer123");
        type(screen, R.id.edt_new_password, "Engineer456");
        type(screen, R.id.edt_confirm_password, "Engineer456");
        screen.findViewById(R.id.btn_update).performClick();
        // peek leaves the intent queued so that get can read it on the next line.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Engineer456", server.store().find("users", "user_id", "1").get("password").getAsString());
    }

    @Test
    public void changePasswordRefusesAMismatchAndAWrongCurrentPassword() {
        signIn("engineer@innomaint.test", "engineer123");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // With every field empty, the current password is the first check.
        screen.findViewById(R.id.btn_update).performClick();
        assertEquals(label("ASSIST_PLEASE_ENTER_THE_CURRENT_PASSWORD"), latestToast());

        type(screen, R.id.edt_current_password, "engineer123");
        type(screen, R.id.edt_new_password, "Engineer456");
        type(screen, R.id.edt_confirm_password, "Engineer457");
        screen.findViewById(R.id.btn_update).performClick();
        // The mismatch is caught on the device, so the toast is asserted at once and nothing
        // reaches the server.
        assertEquals(label("ASSIST_PASSWORD_MISMATCHPLEASE_TRY_AGAIN"), latestToast());

        type(screen, R.id.edt_current_password, "wrong123");
        // The confirmation is set back to match the new password, so only the wrong current
        // password is left for the server to refuse.
        type(screen, R.id.edt_confirm_password, "Engineer456");
        screen.findViewById(R.id.btn_update).performClick();
        waitFor(() -> "The current password is wrong".equals(latestToast()));
        // The refused change starts no activity, and the stored password keeps its old value.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("engineer123", server.store().find("users", "user_id", "1").get("password").getAsString());
    }
}
