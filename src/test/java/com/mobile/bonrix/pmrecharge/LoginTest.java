/*
 * Checks the login page: its initial look, a successful login that fills the session and shows the
 * user type's grid, and a refused PIN. It also covers empty-field errors, remember-me across
 * restarts, a forgotten PIN, the stored news and the demo link.
 */
package com.mobile.bonrix.pmrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;

import com.mobile.bonrix.pmrecharge.fragments.LoginFragment;
import com.mobile.bonrix.pmrecharge.utils.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends PortalTest {

    @Test
    public void startShowsTheLoginPage() {
        start();
        assertTrue(page() instanceof LoginFragment);
        assertEquals("Login", activity.getTextViewToolBarTitle().getText().toString());
        // No tabs on the login page; they appear with the recharge page.
        assertEquals(View.GONE, activity.getTabs().getVisibility());
        assertEquals("Mobile Number", ((TextInputLayout) activity.findViewById(R.id.input_email)).getHint().toString());
        assertEquals("Login", text(R.id.Login_btn));
    }

    @Test
    public void loginKeepsTheSessionAndOpensTheHomePageOfTheUsersType() throws Exception {
        loginAs("9876500001", "1111");
        assertEquals("9876500001", AppUtils.RECHARGE_REQUEST_MOBILENO);
        assertEquals("1111", AppUtils.RECHARGE_REQUEST_PIN);
        // The account's display name is stored in default preferences under un_name.
        assertEquals("Suresh Patil", PreferenceManager.getDefaultSharedPreferences(activity).getString("un_name", ""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.grid_home1).getVisibility());
        // This account's type shows grid_home1 while the first type's grid_home stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.grid_home).getVisibility());
    }

    @Test
    public void refusedPinIsSaidAndThePageStays() throws Exception {
        start();
        submitLogin("9876543210", "9999");
        waitFor(() -> "Invalid PIN".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page() instanceof LoginFragment);
        // A refused login leaves the session statics as they were reset before the test.
        assertEquals("", AppUtils.RECHARGE_REQUEST_MOBILENO);
    }

    @Test
    public void emptyFieldIsSaidOnItsLayoutAndNothingIsSent() {
        start();
        submitLogin("", "1234");
        // Errors go on the TextInputLayout wrapping each field, not in a toast.
        assertEquals("Please Enter mobile number", ((TextInputLayout) activity.findViewById(R.id.input_email)).getError());
        submitLogin("9876543210", "");
        assertEquals("Please Enter PIN", ((TextInputLayout) activity.findViewById(R.id.input_password)).getError());
        // No dialog was ever shown, which the test takes to mean nothing was sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rememberMeFillsTheNextStartAndUntickedForgets() throws Exception {
        start();
        click(R.id.checkbox_remember);
        submitLogin("9876543210", "1234");
        // Waits for the login to finish, seen as the session static being filled.
        waitFor(() -> !AppUtils.RECHARGE_REQUEST_MOBILENO.isEmpty());

        // Cleared by hand, as the @Before method does, before the activity is built again.
        AppUtils.RECHARGE_REQUEST_MOBILENO = "";
        start();
        assertEquals("9876543210", text(R.id.login_Email));
        assertEquals("1234", text(R.id.login_Password));
        CheckBox remember = activity.findViewById(R.id.checkbox_remember);
        // A ticked box on the previous login fills both fields and ticks the box again on the next
        // start.
        assertTrue(remember.isChecked());

        click(R.id.checkbox_remember);
        // Unticks the box and logs in with the prefilled values, so the next start should find
        // nothing kept.
        click(R.id.Login_btn);
        waitFor(() -> !(page() instanceof LoginFragment));
        AppUtils.RECHARGE_REQUEST_MOBILENO = "";
        start();
        assertEquals("", text(R.id.login_Email));
        assertFalse(((CheckBox) activity.findViewById(R.id.checkbox_remember)).isChecked());
    }

    @Test
    public void forgotPinShowsThePortalsAnswerOrAsksForTheNumber() throws Exception {
        start();
        click(R.id.login_forget);
        // Without a number, forgot PIN sets the field error.
        assertEquals("Please Enter mobile number", ((TextInputLayout) activity.findViewById(R.id.input_email)).getError());

        type(R.id.login_Email, "9876543210");
        click(R.id.login_forget);
        // The portal's answer, naming the number, is shown as a dialog message.
        waitForDialog("Your PIN has been sent by SMS to your registered mobile number 9876543210");
    }

    @Test
    public void notificationShowsTheStoredNews() throws Exception {
        start();
        // commit writes synchronously, so the value is there when the button is clicked.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("newmsg", "Holiday on Monday").commit();
        click(R.id.ib_notification);
        waitForDialog("Holiday on Monday");
    }

    @Test
    public void demoOpensThePortalsPage() {
        start();
        click(R.id.login_tv_demo);
        // The demo link starts an ACTION_VIEW intent for the portal's web page rather than a
        // screen of its own.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://recharge-portal.example/ReCharge/", intent.getDataString());
    }
}
