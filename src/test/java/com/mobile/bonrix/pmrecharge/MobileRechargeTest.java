/*
 * Checks the mobile recharge page: a recharge the portal records and lists, a refusal for low
 * balance and the order of field validation. It also covers plan browsing, the prepaid and
 * postpaid operator lists and picking a number from the call log.
 */
package com.mobile.bonrix.pmrecharge;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MobileRechargeTest extends PortalTest {

    /**
     * Operator spinner of the page opened by openMobile, which select reads.
     */
    private Spinner operators;

    private void openMobile(String mobile, String pin) throws Exception {
        loginAs(mobile, pin);
        activity.openRechargePage();
        idle();
        operators = activity.findViewById(R.id.spinner_recharge_operator);
    }

    /**
     * Selects the entry whose text equals the operator and idles so the selection listener runs; a
     * missing name leaves the selection as it was.
     */
    private void select(String operator) {
        for (int i = 0; i < operators.getCount(); i++) {
            if (operators.getItemAtPosition(i).equals(operator)) {
                operators.setSelection(i);
            }
        }
        idle();
    }

    @Test
    public void rechargeIsRecordedByThePortal() throws Exception {
        openMobile("9876543210", "1234");
        select("Airtel");
        type(R.id.login_mobile, "9812345678");
        type(R.id.amount, "199");
        // The confirmation shows a code, the operator, the number, the amount and the PIN, in that
        // order.
        confirm(R.id.rechargebutton, "RC Airtel 9812345678 199 1234", "Success. Airtel 9812345678 Rs.199");
        // Both fields are cleared after a successful recharge.
        assertEquals("", text(R.id.login_mobile));
        assertEquals("", text(R.id.amount));

        activity.getTabs().getTabAt(1).select();
        idle();
        RecyclerView transactions = activity.findViewById(R.id.rv_Debit);
        waitFor(() -> transactions.getAdapter() != null);
        // One row: the recharge just made.
        assertEquals(1, transactions.getAdapter().getItemCount());
    }

    @Test
    public void portalRefusesARechargeBeyondTheBalance() throws Exception {
        openMobile("9876500002", "2222");
        select("Jio");
        type(R.id.login_mobile, "9812345678");
        type(R.id.amount, "239");
        // This account's balance does not cover the amount, and the portal's failure is shown in
        // the Info dialog.
        confirm(R.id.rechargebutton, "RC Jio 9812345678 239 2222", "Failure: Insufficient balance");
    }

    @Test
    public void missingOperatorNumberOrAmountIsSaid() throws Exception {
        openMobile("9876543210", "1234");
        // Checks run in order: operator, then number, then amount, and browsing plans also needs
        // an operator first.
        click(R.id.rechargebutton);
        assertEquals("Please Select Operator", ShadowToast.getTextOfLatestToast());
        click(R.id.tv_browse);
        assertEquals("Please Select Operator", ShadowToast.getTextOfLatestToast());
        select("Vodafone");
        click(R.id.rechargebutton);
        assertEquals("Please Enter mobile number", ShadowToast.getTextOfLatestToast());
        type(R.id.login_mobile, "9812345678");
        click(R.id.rechargebutton);
        assertEquals("Please Enter amount", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browsedPlanFillsTheAmount() throws Exception {
        openMobile("9876543210", "1234");
        select("Airtel");
        click(R.id.tv_browse);
        // Plans load asynchronously and arrive as an AlertDialog list.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView plans = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, plans.getCount());
        TextView description = (TextView) plans.getAdapter().getView(1, null, plans).findViewById(R.id.tv_description);
        assertEquals("2.5 GB/day, unlimited calls, 56 days", description.getText().toString());
        // Picking the second plan writes its price, 399, to the amount field.
        plans.performItemClick(null, 1, 1);
        assertEquals("399", text(R.id.amount));
    }

    @Test
    public void postpaidFillsItsOwnOperators() throws Exception {
        openMobile("9876543210", "1234");
        // Six prepaid entries including the SELECT OPERATOR placeholder at index 0, while postpaid
        // has five.
        assertEquals(6, operators.getCount());
        click(R.id.radiopostpaids);
        assertEquals(5, operators.getCount());
        assertEquals("SELECT OPERATOR", operators.getItemAtPosition(0));
        assertEquals("AirtelPostpaid", operators.getItemAtPosition(1));
        click(R.id.radioprepaid);
        // Switching back refills the prepaid list.
        assertEquals("Jio", operators.getItemAtPosition(5));
    }

    @Test
    public void callLogPickFillsTheMobileField() throws Exception {
        // Registered before the page opens so the call-log query finds the provider.
        PhoneProvider.register();
        openMobile("9876543210", "1234");
        click(R.id.btn_calllog);
        ListView calls = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ListView01);
        // Second call: the leading 0 of an eleven-digit number is dropped, leaving ten digits.
        calls.getAdapter().getView(1, null, calls).performClick();
        assertEquals("2025551234", text(R.id.login_mobile));
    }
}
