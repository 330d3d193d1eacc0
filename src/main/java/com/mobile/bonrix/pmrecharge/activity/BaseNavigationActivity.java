/*
 * Hosts the app's pages as fragments in one container and picks the first page: the login form
 * when AppUtils.RECHARGE_REQUEST_MOBILENO is empty, otherwise the home page. The public open*
 * methods switch pages; LoginFragment, for one, calls openHomePage after a successful login. Pages
 * reach the toolbar title and the two tab bars through the getters to set them up. Only the home,
 * recharge and commission methods open a fragment; every other open* method shows a short toast
 * instead.
 */
package com.mobile.bonrix.pmrecharge.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.bonrix.pmrecharge.R;
import com.mobile.bonrix.pmrecharge.fragments.HomeFragment;
import com.mobile.bonrix.pmrecharge.fragments.LoginFragment;
import com.mobile.bonrix.pmrecharge.fragments.MobileFragment;
import com.mobile.bonrix.pmrecharge.fragments.MyCommisionFragment;
import com.mobile.bonrix.pmrecharge.fragments.UtilitybillsFragment;
import com.mobile.bonrix.pmrecharge.utils.AppUtils;

public class BaseNavigationActivity extends AppCompatActivity {

    private TextView textViewToolBarTitle;
    private TabLayout tabs;
    private TabLayout tabs1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_navigation);
        textViewToolBarTitle = findViewById(R.id.toolbar_title);
        tabs = findViewById(R.id.tabs);
        tabs1 = findViewById(R.id.tabs1);

        // Only on a fresh start: after recreation the fragment manager restores the page that was
        // showing, and replacing it here would send the user back to login or home.
        if (savedInstanceState == null) {
            if (TextUtils.isEmpty(AppUtils.RECHARGE_REQUEST_MOBILENO)) {
                showPage(new LoginFragment());
            } else {
                openHomePage();
            }
        }
    }

    /**
     * Handed out so each page's setToolbarForFragment can set the title and show or hide the tab
     * bars, as LoginFragment does.
     */
    public TextView getTextViewToolBarTitle() {
        return textViewToolBarTitle;
    }

    public TabLayout getTabs() {
        return tabs;
    }

    public TabLayout getTabs1() {
        return tabs1;
    }

    /**
     * replace drops whatever page is in the container, so only one page shows at a time; nothing
     * goes on the back stack, so Back does not step through earlier pages.
     */
    private void showPage(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    public void openHomePage() {
        showPage(new HomeFragment());
    }

    public void openRechargePage() {
        textViewToolBarTitle.setText("Recharge");
        tabs1.setVisibility(View.GONE);
        // Removing the old listener first keeps repeated calls from stacking listeners that would
        // each open a page on one tap. The listener is added after the tabs, so the automatic
        // selection of the first tab opens nothing, and the final showPage opens the Mobile page
        // itself.
        tabs.clearOnTabSelectedListeners();
        tabs.removeAllTabs();
        tabs.addTab(tabs.newTab().setText("Mobile"));
        tabs.addTab(tabs.newTab().setText("Utility Bills"));
        tabs.setVisibility(View.VISIBLE);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the Mobile tab and any other position the Utility Bills tab;
                // reselecting a tab does nothing, so the page and its input stay.
                showPage(tab.getPosition() == 0 ? new MobileFragment() : UtilitybillsFragment.newInstance("Utility Bills"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showPage(new MobileFragment());
    }

    public void openMyCommision() {
        showPage(new MyCommisionFragment());
    }

    // The pages below are not part of this app
    private void pageNotAvailable(String page) {
        // For example, openBankPage shows "Bank is not available in this app".
        Toast.makeText(this, page + " is not available in this app", Toast.LENGTH_SHORT).show();
    }

    public void openDthBooking() {
        pageNotAvailable("DTH Booking");
    }

    public void openSearchNumber() {
        pageNotAvailable("Search Number");
    }

    public void openPaymentPage() {
        pageNotAvailable("Payment");
    }

    public void openReportsPage() {
        pageNotAvailable("Report");
    }

    public void openBankPage() {
        pageNotAvailable("Bank");
    }

    public void openOfferPage() {
        pageNotAvailable("Offers");
    }

    public void openInformationPage() {
        pageNotAvailable("Information");
    }

    public void openStatementPage() {
        pageNotAvailable("Statements");
    }

    public void openFOSStatementPage() {
        pageNotAvailable("FOS Statements");
    }

    public void openComplaintPage() {
        pageNotAvailable("Complaint");
    }

    public void openChangepinPage() {
        pageNotAvailable("Change Pin");
    }

    public void openAboutusPage() {
        pageNotAvailable("About Us");
    }

    public void openMyCommisionDatewise() {
        pageNotAvailable("DateWise Commission");
    }

    public void openMyProfile() {
        pageNotAvailable("My Profile");
    }

    public void openCreatuserPage() {
        pageNotAvailable("Create User");
    }
}
