/*
 * Checks the home page after login: which of three grids shows for each account, where grid items
 * lead, the news notice, the KYC reminder, the recharge tabs and the commission list. It also
 * checks a commission load that survives recreation of the activity.
 */
package com.mobile.bonrix.pmrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.bonrix.pmrecharge.fragments.HomeFragment;
import com.mobile.bonrix.pmrecharge.fragments.MobileFragment;
import com.mobile.bonrix.pmrecharge.fragments.MyCommisionFragment;
import com.mobile.bonrix.pmrecharge.fragments.UtilitybillsFragment;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import portal.Portal;

public class HomeTest extends PortalTest {

    /**
     * Each user type gets its own grid view, and asserting visibility catches the home page
     * showing the wrong one.
     */
    private GridView grid(int id) {
        GridView grid = activity.findViewById(id);
        assertEquals(View.VISIBLE, grid.getVisibility());
        return grid;
    }

    /**
     * Builds a fresh item view from the adapter and reads its label, so items off screen can be
     * checked too.
     */
    private String item(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.text_grid)).getText().toString();
    }

    private void tap(GridView grid, int position) {
        // No view is passed and the position doubles as the id, and idle runs the fragment change
        // or toast that the click starts.
        grid.performItemClick(null, position, position);
        idle();
    }

    @Test
    public void userGridOpensRechargeAndCommissionPages() throws Exception {
        loginAs("9876543210", "1234");
        GridView grid = grid(R.id.grid_home);
        assertEquals(16, grid.getCount());
        assertEquals("Home", activity.getTextViewToolBarTitle().getText().toString());

        // The grid label keeps this spelling while the toolbar title of the opened page is spelled
        // differently.
        assertEquals("My Commision", item(grid, 13));
        tap(grid, 13);
        assertTrue(page() instanceof MyCommisionFragment);
        assertEquals("My Commission", activity.getTextViewToolBarTitle().getText().toString());

        activity.openHomePage();
        idle();
        tap(grid(R.id.grid_home), 14);
        // Items without a page in the app answer with a toast naming the item.
        assertEquals("DateWise Commission is not available in this app", ShadowToast.getTextOfLatestToast());
        tap(grid(R.id.grid_home), 1);
        assertTrue(page() instanceof MobileFragment);
    }

    @Test
    public void fosGridHasItsOwnMenu() throws Exception {
        loginAs("9876500001", "1111");
        GridView grid = grid(R.id.grid_home1);
        // Eleven items for the second account's type, against sixteen for the first.
        assertEquals(11, grid.getCount());
        assertEquals("Create Downline User", item(grid, 3));
        tap(grid, 8);
        assertTrue(page() instanceof MyCommisionFragment);
    }

    @Test
    public void otherTypesGridAndAPageThatIsNotInTheApp() throws Exception {
        loginAs("9876500002", "2222");
        GridView grid = grid(R.id.grid_home2);
        assertEquals(17, grid.getCount());
        tap(grid, 2);
        assertEquals("DTH Booking is not available in this app", ShadowToast.getTextOfLatestToast());
        // After such a toast the home page stays in the container.
        assertTrue(page() instanceof HomeFragment);
    }

    @Test
    public void newsTickerShowsAndStoresThePortalsNotice() throws Exception {
        loginAs("9876543210", "1234");
        assertTrue(text(R.id.news).startsWith(Portal.NEWS));
        // Stored under newmsg, the key LoginTest fills by hand for the notification dialog.
        assertEquals(Portal.NEWS, PreferenceManager.getDefaultSharedPreferences(activity).getString("newmsg", ""));
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly, returning the
     * first match or null.
     */
    private TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void kycReminderForAUserWhoLacksAadharAndPan() throws Exception {
        loginAs("9876500002", "2222");
        View decor = activity.getWindow().getDecorView();
        // Polled for, so the reminder may appear some looper passes after loginAs returns.
        waitFor(() -> findText(decor, "Aadhar number or Pan number must be required") != null);
        findText(decor, "OK").performClick();
        // Its OK button leads to My Profile, which this app answers with the not-available toast.
        assertEquals("My Profile is not available in this app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noKycReminderForAUserWhoLacksOneNumber() throws Exception {
        loginAs("9876543210", "1234");
        // The pause and idle give a reminder time to appear, so its absence is meaningful.
        Thread.sleep(500);
        idle();
        assertNull(findText(activity.getWindow().getDecorView(), "OK"));
    }

    @Test
    public void rechargeTabsSwitchPages() throws Exception {
        loginAs("9876543210", "1234");
        activity.openRechargePage();
        idle();
        TabLayout tabs = activity.getTabs();
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("Recharge", activity.getTextViewToolBarTitle().getText().toString());
        assertEquals("Mobile", tabs.getTabAt(0).getText().toString());
        assertEquals("Utility Bills", tabs.getTabAt(1).getText().toString());
        assertTrue(page() instanceof MobileFragment);

        tabs.getTabAt(1).select();
        idle();
        // Both checks matter: the page must be the bills page and must no longer be the mobile
        // one.
        assertTrue(page() instanceof UtilitybillsFragment && !(page() instanceof MobileFragment));
        tabs.getTabAt(0).select();
        idle();
        assertTrue(page() instanceof MobileFragment);
    }

    @Test
    public void commissionListOfTheUsersType() throws Exception {
        loginAs("9876543210", "1234");
        activity.openMyCommision();
        idle();
        ListView list = activity.findViewById(R.id.rv_Debit);
        // Waits until the list has an adapter, which the loaded commission data sets.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getCount());
        View row = list.getAdapter().getView(2, null, list);
        // Third row: the service code and its surcharge, labelled as shown.
        assertEquals("BSNLLANDLINE", ((TextView) row.findViewById(R.id.tv_service)).getText().toString());
        assertEquals("Surcharge: 5", ((TextView) row.findViewById(R.id.tv_surcharge)).getText().toString());
    }

    @Test
    public void emptyCommissionListSaysNoData() throws Exception {
        loginAs("9876500001", "1111");
        activity.openMyCommision();
        waitFor(() -> "No Data Found ..!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commissionPageTurnedWhileItLoads() throws Exception {
        loginAs("9876500001", "1111");
        // Blocks the serial AsyncTask executor so the commission fetch queues behind it.
        CountDownLatch hold = holdAsyncTasks();
        activity.openMyCommision();
        idle();
        // Recreates the activity mid-load, and the no-data toast must still come once the tasks
        // run.
        turnWhileHeld(hold);
        waitFor(() -> "No Data Found ..!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
