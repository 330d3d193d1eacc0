/*
 * Drives one launch of the app under Robolectric and writes the visible screen to standard output.
 * It walks the view tree from the content root and prints one tagged line per field, label, button
 * or list item.
 */
package com.mobile.bonrix.pmrecharge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.bonrix.pmrecharge.fragments.LoginFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/*
 * Starts the app under Robolectric, its host here, against the stand-in portal, and prints what the
 * screen shows. With -Dlogin=MOBILE/PIN it logs in first, and with -Dopen=METHOD it then calls that
 * open... method of BaseNavigationActivity. Not part of the test run:
 * mvn test -Dtest=AppLauncher [-Dlogin=9876543210/1234 [-Dopen=openRechargePage]]
 */
public class AppLauncher extends PortalTest {

    @Test
    public void launch() throws Exception {
        start();
        String login = System.getProperty("login");
        if (login != null) {
            // The property is split at the slash, with the mobile number first and the PIN second.
            submitLogin(login.split("/")[0], login.split("/")[1]);
            // Ends on leaving the login page or on any toast, so a refused login stops the wait
            // too instead of running out the waitFor limit.
            waitFor(() -> !(page() instanceof LoginFragment) || ShadowToast.getTextOfLatestToast() != null);
        }
        if (System.getProperty("open") != null) {
            // getMethod finds only public methods without parameters by this name.
            activity.getClass().getMethod(System.getProperty("open")).invoke(activity);
        }
        // Gives AsyncTasks started by the last step time to post their results before the main
        // looper is drained.
        Thread.sleep(500);
        idle();
        print(activity.findViewById(android.R.id.content));
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            System.out.println("[field] " + ((EditText) view).getHint() + ": " + ((EditText) view).getText());
        } else if (view instanceof TextView && (((TextView) view).getText().length() > 0 || view.isClickable())) {
            System.out.println((view.isClickable() ? "[button] " : "") + ((TextView) view).getText());
        } else if (view.isClickable() && view.getContentDescription() != null) {
            System.out.println("[button] " + view.getContentDescription());
        }
        // List-like views are printed through their adapter, with a fresh view per item, and each
        // item's first line follows its [item] tag on the same line.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                System.out.print("[item] ");
                print(list.getAdapter().getView(i, null, list));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
