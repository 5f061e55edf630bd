/*
 * Opens the mobile verification dialog the way the profile does, then checks how Get OTP answers
 * bad input. openFromProfile marks user 1 as unverified, signs in and clicks Verify on the
 * profile. It then runs the main looper and returns the dialog found among the profile's
 * fragments. One test tries an empty number, a short number and a number already in use, and
 * checks that no OTP row reaches the store. The other presses back and checks the fragment is
 * removed.
 */
package com.symera.innomaint.feature.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.feature.profile.activity.ProfileActivity;
import com.symera.innomaint.verification.MobileVerificationDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The verification dialog as the profile's Verify button opens it: the checks before an OTP is sent. */
@RunWith(RobolectricTestRunner.class)
public class MobileVerificationRulesTest extends ServerTestCase {

    /** The dialog as the unverified engineer's profile opens it by Verify. */
    private MobileVerificationDialog openFromProfile() {
        // contact_no_verify is set to 0 on the stored row before sign-in, so the profile loads the
        // user as unverified.
        server.store().find("users", "user_id", "1").addProperty("contact_no_verify", 0);
        signIn("engineer@innomaint.test", "engineer123");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.verifyButton).performClick();
        // The dialog fragment is shown through a fragment transaction, so the main looper is idled
        // before getFragments can list it.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        MobileVerificationDialog dialog = null;
        // If no MobileVerificationDialog is among the fragments the method returns null, and a
        // caller's requireView or requireDialog then throws.
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MobileVerificationDialog) {
                dialog = (MobileVerificationDialog) fragment;
            }
        }
        return dialog;
    }

    @Test
    public void anEmptyNumberIsCaughtAndAShortNumberOrANumberOfAnotherAccountIsRefused() {
        View dialog = openFromProfile().requireView();
        ((EditText) dialog.findViewById(R.id.mobNoEditText)).setText("");
        dialog.findViewById(R.id.getOtpButton).performClick();
        // The empty-number message is asserted right after the click with no wait, while the next
        // two messages arrive later and are waited for.
        assertEquals(AssistHelper.Companion.getLocalizedString(app, "ASSIST_ENTER_MOBILE_NUMBER"), latestToast());

        // the profile's rule: 10 to 15 digits
        ((EditText) dialog.findViewById(R.id.mobNoEditText)).setText("15550999");
        dialog.findViewById(R.id.getOtpButton).performClick();
        // This number has 8 digits, below the 10 to 15 the rule allows, so it is refused before an
        // OTP is sent.
        waitFor(() -> "Enter a valid mobile number".equals(latestToast()));

        ((EditText) dialog.findViewById(R.id.mobNoEditText)).setText("4415550122");
        dialog.findViewById(R.id.getOtpButton).performClick();
        // This number has 10 digits and passes the length rule, but is refused because another
        // account holds it.
        waitFor(() -> "This mobile number is used by another account".equals(latestToast()));
        // None of the three attempts may leave an OTP row in the store.
        assertEquals(0, server.store().list("mobile_otps").size());
    }

    @Test
    public void backClosesTheDialogAndRemovesItsFragment() {
        MobileVerificationDialog dialog = openFromProfile();
        dialog.requireDialog().onBackPressed();
        // Idling lets the dismissal's fragment removal run before isAdded is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
