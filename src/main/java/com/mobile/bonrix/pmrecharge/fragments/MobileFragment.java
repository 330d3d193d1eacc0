/*
 * Runs the mobile recharge form. The prepaid or postpaid radio choice picks the operator list
 * shown in the spinner. Browse fetches the plans for the chosen operator with GetPlanList, and
 * picking a plan fills the amount. Recharge builds the recharge message, asks for confirmation and
 * only then sends it. Requests use the login credentials kept in AppUtils' static fields, and
 * onClick passes the contact and call-log buttons on to the inherited pickers.
 */
package com.mobile.bonrix.pmrecharge.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mobile.bonrix.pmrecharge.R;
import com.mobile.bonrix.pmrecharge.adapter.CustomAdapter;
import com.mobile.bonrix.pmrecharge.adapter.DthBookPlanListAdapter;
import com.mobile.bonrix.pmrecharge.model.PlanListBean;
import com.mobile.bonrix.pmrecharge.utils.AppUtils;
import com.mobile.bonrix.pmrecharge.utils.Log;
import com.mobile.bonrix.pmrecharge.utils.ServiceHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The "Mobile" tab of the recharge page; it shares the bill page's contact and call-log pickers,
// its sending of a message to the portal (Downloader, answer in the Info dialog) and the fields
// spinnerRechargeOperator and btn_phonebook that its binding assigns
public class MobileFragment extends UtilitybillsFragment {

    private String TAG = "MobileFragment";

    RadioButton radioprepaid;
    RadioButton radiopostpaids;
    RadioGroup rechargegroup;
    TextInputEditText loginMobile;
    TextInputLayout inputEmail;
    TextInputEditText amount;
    TextInputLayout inputAmount;
    TextView tv_browse;
    Button rechargebutton;
    LinearLayout linearMobile;
    Button btn_calllog;

    /**
     * Position 0 of each list is a prompt rather than an operator, which is why an operator counts
     * as chosen only above position 0; each name array pairs with the image array below it by
     * position, with 6 prepaid and 5 postpaid entries.
     */
    private final String[] prepaidOperators = new String[]{
            "SELECT OPERATOR", "Airtel", "Vodafone", "Idea", "BSNL", "Jio"};

    private final Integer[] prepaidOperatorImages = new Integer[]{
            0, R.drawable.airtel, R.drawable.vodafone, R.drawable.idea, R.drawable.bsnl, R.drawable.jio};

    /**
     * These names go into the recharge message and the plan query as they are, so the postpaid
     * ones carry their Postpaid suffix to the portal.
     */
    private final String[] postpaidOperators = new String[]{
            "SELECT OPERATOR", "AirtelPostpaid", "VodafonePostpaid", "IdeaPostpaid", "BSNLPostpaid"};

    private final Integer[] postpaidOperatorImages = new Integer[]{
            0, R.drawable.airtel, R.drawable.vodafone, R.drawable.idea, R.drawable.bsnl};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile, container, false);
        ButterKnife.bind(this, view);

        // The call-log picker fills et_mobile
        et_mobile = loginMobile;

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        // Starts on prepaid with the matching list so the radio buttons and the spinner agree
        // before any click.
        radioprepaid.setChecked(true);
        setOperators(prepaidOperators, prepaidOperatorImages);
        return view;
    }

    private void setOperators(String[] operators, Integer[] images) {
        // A new adapter resets the spinner to position 0, so switching between prepaid and
        // postpaid always brings back the prompt, and the operator must be chosen again.
        spinnerRechargeOperator.setAdapter(new CustomAdapter(getActivity(), R.layout.spinner, operators, images));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radioprepaid:
                setOperators(prepaidOperators, prepaidOperatorImages);
                break;
            case R.id.radiopostpaids:
                setOperators(postpaidOperators, postpaidOperatorImages);
                break;
            case R.id.btn_phonebook:
                FetchFromContact(loginMobile);
                break;
            case R.id.btn_calllog:
                GetCallLogDetails();
                break;
            case R.id.tv_browse:
                // getSelectedItemPosition is 0 on the prompt and -1 when nothing is selected, so
                // <= 0 covers both cases.
                if (spinnerRechargeOperator.getSelectedItemPosition() <= 0) {
                    Toast.makeText(getActivity(), "Please Select Operator", Toast.LENGTH_LONG).show();
                } else {
                    // Asks for the plans of the selected operator using the logged-in number and
                    // PIN, not the number typed in the form.
                    new GetPlanList().execute("http://recharge-portal.example/ReCharge/AndroidApi.asmx/PlanList?MobileNo="
                            + AppUtils.RECHARGE_REQUEST_MOBILENO + "&PinNo=" + AppUtils.RECHARGE_REQUEST_PIN
                            + "&Operator=" + spinnerRechargeOperator.getSelectedItem().toString());
                }
                break;
            case R.id.rechargebutton:
                recharge();
                break;
        }
    }

    private void recharge() {
        String mob = loginMobile.getText().toString().trim();
        String amnt = amount.getText().toString().trim();

        // Checks the operator, the mobile number and the amount in that order, and reports only
        // the first one missing.
        if (spinnerRechargeOperator.getSelectedItemPosition() <= 0) {
            Toast.makeText(getActivity(), "Please Select Operator", Toast.LENGTH_LONG).show();
        } else if (mob.length() == 0) {
            Toast.makeText(getActivity(), "Please Enter mobile number", Toast.LENGTH_LONG).show();
        } else if (amnt.length() == 0) {
            Toast.makeText(getActivity(), "Please Enter amount", Toast.LENGTH_LONG).show();
        } else {
            // For example, operator entry X, mobile 9000000001 and amount 50 give "RC X 9000000001
            // 50 " followed by the stored PIN; the confirm dialog shows this exact text.
            String msg = "RC " + spinnerRechargeOperator.getSelectedItem().toString() + " " + mob + " " + amnt + " " + AppUtils.RECHARGE_REQUEST_PIN;
            // The message is URL encoded so its spaces survive the query; final lets the OK
            // listener read the url.
            final String url = "http://recharge-portal.example/ReCharge/APIs.aspx?Mob=" + AppUtils.RECHARGE_REQUEST_MOBILENO
                    + "&message=" + URLEncoder.encode(msg) + "&source=ANDROID";

            new AlertDialog.Builder(getActivity())
                    .setTitle("Confirm Details")
                    .setMessage(msg)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new Downloader().execute(url);
                            // The fields are cleared only after OK, so CANCEL keeps the input for
                            // correction.
                            loginMobile.setText("");
                            amount.setText("");
                        }
                    })
                    .setNegativeButton("CANCEL", null)
                    .create().show();
        }
    }

    private class GetPlanList extends AsyncTask<String, Void, List<PlanListBean>> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected List<PlanListBean> doInBackground(String... url) {
            // Stays empty on any JSON or IO failure and is never null, so onPostExecute's isEmpty
            // check covers failures and an empty plan list alike; an element that fails to parse
            // stops the loop, but plans already added are kept.
            List<PlanListBean> plans = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONObject(new ServiceHelper().getInfoData(url[0])).getJSONArray("Data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    PlanListBean plan = new PlanListBean();
                    // optString gives "" for a missing Amount or Description instead of throwing.
                    plan.setAmount(jsonArray.getJSONObject(i).optString("Amount"));
                    plan.setDescription(jsonArray.getJSONObject(i).optString("Description"));
                    plans.add(plan);
                }
            } catch (JSONException e) {
                Log.e(TAG, "JSONException " + e);
            } catch (IOException e) {
                Log.e(TAG, "IOException " + e);
            }
            return plans;
        }

        @Override
        protected void onPostExecute(final List<PlanListBean> plans) {
            if (getActivity() == null) return; // the page was left while this ran
            progressDialog.dismiss();
            if (plans.isEmpty()) {
                Toast.makeText(getActivity(), "No Plans Found", Toast.LENGTH_SHORT).show();
                return;
            }
            new AlertDialog.Builder(getActivity())
                    .setTitle("Plans")
                    .setAdapter(new DthBookPlanListAdapter(getActivity(), plans), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the tapped row's position in the same plans list the
                            // adapter shows, so it picks that plan's amount.
                            amount.setText(plans.get(which).getAmount());
                        }
                    })
                    .create().show();
        }
    }
}
