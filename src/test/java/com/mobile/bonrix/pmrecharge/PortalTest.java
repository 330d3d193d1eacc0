package com.mobile.bonrix.pmrecharge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.bonrix.pmrecharge.activity.BaseNavigationActivity;
import com.mobile.bonrix.pmrecharge.fragments.HomeFragment;
import com.mobile.bonrix.pmrecharge.utils.AppUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import portal.Portal;

// Starts the stand-in portal for each test and drives the app as its user would
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTest {

    protected Portal portal;
    protected BaseNavigationActivity activity;
    protected ActivityController<BaseNavigationActivity> controller;

    @Before
    public void startPortal() throws Exception {
        portal = Portal.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(portal.port()));
        AppUtils.RECHARGE_REQUEST_MOBILENO = "";
        AppUtils.RECHARGE_REQUEST_PIN = "";
    }

    @After
    public void stopPortal() {
        idle(); // ButterKnife's click listeners enable clicks again from the main looper
        portal.stop();
    }

    protected BaseNavigationActivity start() {
        controller = Robolectric.buildActivity(BaseNavigationActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected void submitLogin(String mobile, String pin) {
        type(R.id.login_Email, mobile);
        type(R.id.login_Password, pin);
        click(R.id.Login_btn);
    }

    protected void loginAs(String mobile, String pin) throws Exception {
        start();
        submitLogin(mobile, pin);
        waitFor(() -> page() instanceof HomeFragment);
    }

    protected Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    // A click, as ButterKnife lets one through: one per pass of the main looper
    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    // Keeps the app's AsyncTasks waiting until the latch is counted down
    protected static CountDownLatch holdAsyncTasks() {
        CountDownLatch hold = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        return hold;
    }

    // Turns the device while the held AsyncTasks wait, then lets them finish; the progress dialog goes with the old page
    protected void turnWhileHeld(CountDownLatch hold) {
        Dialog loading = ShadowDialog.getLatestDialog();
        activity = controller.recreate().get();
        hold.countDown();
        assertFalse(loading.isShowing());
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Lets the main looper run until the condition holds, the app's AsyncTasks working meanwhile
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.call());
    }

    // Clicks the button, checks the "Confirm Details" message, confirms and returns the Info dialog with the answer
    protected Dialog confirm(int button, String message, String answer) throws Exception {
        click(button);
        ((AlertDialog) waitForDialog(message)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return waitForDialog(answer);
    }

    protected static String dialogText(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    // Waits for a dialog whose message holds the text, and returns it
    protected static Dialog waitForDialog(String text) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && dialogText(ShadowDialog.getLatestDialog()).contains(text));
        return ShadowDialog.getLatestDialog();
    }
}
