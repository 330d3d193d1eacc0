/*
 * Checks the utility bills tab: a landline payment the portal records and lists, the extra
 * electricity fields, the validation order and a balance refusal. It also covers the contact and
 * call-log pickers, the form toggle, and payments and listings that survive recreation of the
 * activity while their tasks are held.
 */
package com.mobile.bonrix.pmrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UtilityBillsTest extends PortalTest {

    private void openUtilityBills(String mobile, String pin) throws Exception {
        loginAs(mobile, pin);
        activity.openRechargePage();
        idle();
        // The second tab holds the utility bills page.
        activity.getTabs().getTabAt(1).select();
        idle();
    }

    /**
     * Selects by index, as the tests use it: 1 is a landline operator and 2 an electricity board
     * with extra fields.
     */
    private void selectOperator(int position) {
        ((Spinner) activity.findViewById(R.id.spinner_recharge_operator)).setSelection(position);
        idle();
    }

    private void fill(String mobile, String account, String amount) {
        type(R.id.login_mobile, mobile);
        // An empty string clears a field, which the validation tests rely on.
        type(R.id.login_cus_service_number, account);
        type(R.id.amount, amount);
    }

    private RecyclerView transactions() throws Exception {
        // The fab shows the transaction list, and the wait needs at least one row, so an empty
        // list fails here.
        click(R.id.fab);
        RecyclerView list = activity.findViewById(R.id.rv_Debit);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private String row(RecyclerView list, int position, int id) {
        // Creates and binds a fresh holder for the row, so rows not laid out on screen can be
        // read.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void landlinePaymentIsRecordedAndListed() throws Exception {
        openUtilityBills("9876543210", "1234");
        // Opening the tab with no payments yet toasts Data Not Found.
        waitFor(() -> "Data Not Found".equals(ShadowToast.getTextOfLatestToast()));

        selectOperator(1);
        fill("02025551234", "ACC77", "150");
        // The landline confirmation lists the code, operator, number, amount and PIN, and then the
        // account number.
        confirm(R.id.btn_rechargebutton, "LL BSNLLANDLINE 02025551234 150 1234 ACC77", "Success. BSNLLANDLINE 02025551234 Rs.150");
        assertEquals("", text(R.id.login_mobile));
        assertEquals("", text(R.id.amount));

        RecyclerView list = transactions();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("BSNLLANDLINE", row(list, 0, R.id.tv_service));
        assertEquals("Success", row(list, 0, R.id.tv_status));
    }

    @Test
    public void electricityBillNeedsCycleAndUnit() throws Exception {
        openUtilityBills("9876543210", "1234");
        selectOperator(2);
        // Index 2 reveals the cycle field, while index 1 keeps it gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.input_cus_cycle).getVisibility());
        fill("9876543210", "170012345678", "200");
        click(R.id.btn_rechargebutton);
        // The cycle is checked before the billing unit, each with its own toast.
        assertEquals("Invalid Cycle.", ShadowToast.getTextOfLatestToast());
        type(R.id.login_cus_cycle, "04");
        click(R.id.btn_rechargebutton);
        assertEquals("Invalid Billing Unit.", ShadowToast.getTextOfLatestToast());

        type(R.id.login_billing_unit, "4637");
        // Here the cycle and billing unit follow the PIN in the confirmation.
        confirm(R.id.btn_rechargebutton, "BP MSEDCLimited 170012345678 200 1234 04 4637", "Success. MSEDCLimited 170012345678 Rs.200");
    }

    @Test
    public void paymentChecksTypeThenFieldsInOrder() throws Exception {
        openUtilityBills("9876543210", "1234");
        click(R.id.btn_rechargebutton);
        // Order of checks: recharge type, number, account, amount.
        assertEquals("Please Select Recharge Type", ShadowToast.getTextOfLatestToast());
        selectOperator(1);
        assertEquals(View.GONE, activity.findViewById(R.id.input_cus_cycle).getVisibility());
        click(R.id.btn_rechargebutton);
        assertEquals("Please Enter mobile number", ShadowToast.getTextOfLatestToast());
        fill("02025551234", "", "");
        click(R.id.btn_rechargebutton);
        assertEquals("Please Enter account number", ShadowToast.getTextOfLatestToast());
        fill("02025551234", "ACC77", "");
        click(R.id.btn_rechargebutton);
        assertEquals("Please Enter amount", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void portalRefusesAPaymentBeyondTheBalance() throws Exception {
        openUtilityBills("9876500002", "2222");
        selectOperator(1);
        fill("02025551234", "ACC77", "100");
        // Only the start of the confirmation is checked here.
        confirm(R.id.btn_rechargebutton, "LL BSNLLANDLINE", "Failure: Insufficient balance");
        // The dialog says Failure: reason while the list row shows Failure (reason).
        assertEquals("Failure (Insufficient balance)", row(transactions(), 0, R.id.tv_status));
    }

    @Test
    public void contactsAreFilteredAndPickedIntoTheMobileField() throws Exception {
        PhoneProvider.register();
        openUtilityBills("9876543210", "1234");
        click(R.id.btn_phonebook);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView contacts = dialog.findViewById(R.id.ListView01);
        // All three contacts are listed before filtering.
        assertEquals(3, contacts.getCount());

        ((EditText) dialog.findViewById(R.id.EditText01)).setText("Ram");
        // Filtering is polled for, since typing does not update the list at once.
        waitFor(() -> contacts.getCount() == 1);
        contacts.performItemClick(contacts.getAdapter().getView(0, null, contacts), 0, 0);
        // The +91 prefix, space and dash are stripped, leaving ten digits.
        assertEquals("9812345678", text(R.id.login_mobile));
        // Picking a contact also closes the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void callLogIsListedAndPickedIntoTheMobileField() throws Exception {
        PhoneProvider.register();
        openUtilityBills("9876543210", "1234");
        click(R.id.btn_calllog);
        ListView calls = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ListView01);
        View row = calls.getAdapter().getView(0, null, calls);
        // The type column shows the call type by name.
        assertEquals("OUTGOING", ((TextView) row.findViewById(R.id.texttype)).getText().toString());
        row.performClick();
        // The +91 prefix is stripped from the outgoing call's number.
        assertEquals("9898012345", text(R.id.login_mobile));
    }

    @Test
    public void upButtonHidesAndShowsTheForm() throws Exception {
        openUtilityBills("9876543210", "1234");
        click(R.id.fab_up);
        // fab_up toggles the form between gone and visible.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_mobile).getVisibility());
        click(R.id.fab_up);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_mobile).getVisibility());
    }

    @Test
    public void pageTurnedWhileItListsOrPays() throws Exception {
        loginAs("9876543210", "1234");
        // Held while the tab's transaction list loads, and after recreation the empty-list toast
        // must still appear.
        CountDownLatch hold = holdAsyncTasks();
        activity.openRechargePage();
        idle();
        activity.getTabs().getTabAt(1).select();
        idle();
        turnWhileHeld(hold);
        waitFor(() -> "Data Not Found".equals(ShadowToast.getTextOfLatestToast()));

        selectOperator(1);
        fill("02025551234", "ACC77", "150");
        click(R.id.btn_rechargebutton);
        AlertDialog details = (AlertDialog) waitForDialog("LL BSNLLANDLINE");
        // A new hold, as the first was counted down, and the payment's task waits behind it.
        hold = holdAsyncTasks();
        details.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        turnWhileHeld(hold);
        // A Success row shows the payment went through despite the recreation.
        assertEquals("Success", row(transactions(), 0, R.id.tv_status));
    }
}
