/*
 * Runs the utility bill payment screen. The user picks a provider from the spinner and fills in
 * the form, optionally taking the mobile number from the contacts list or the call log. Pressing
 * proceed builds a space-separated command message and asks for confirmation; OK sends it to a web
 * endpoint through Downloader and shows the reply. Separately, GetTransactionList fetches the
 * latest transactions as JSON when the view is created, when the refresh button is pressed and on
 * swipe, and shows them in the RecyclerView. Both tasks share one progress dialog, and the
 * transaction task clears and refills the same list instance on each run.
 */
package com.mobile.bonrix.pmrecharge.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mobile.bonrix.pmrecharge.R;
import com.mobile.bonrix.pmrecharge.Rechargexp;
import com.mobile.bonrix.pmrecharge.adapter.CustomAdapter;
import com.mobile.bonrix.pmrecharge.adapter.TransactionAdapter;
import com.mobile.bonrix.pmrecharge.model.CallLogBean;
import com.mobile.bonrix.pmrecharge.model.ContactBean;
import com.mobile.bonrix.pmrecharge.model.TranscationModel;
import com.mobile.bonrix.pmrecharge.utils.AppUtils;
import com.mobile.bonrix.pmrecharge.webservices.Download;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the three form buttons registered in addComponent share
 * one onClick, which tells them apart by reference.
 */
public class UtilitybillsFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerView;

    private String TAG = "UtilitybillsFragment";

    private String msg;

    View view;

    Spinner spinnerRechargeOperator;

    LinearLayout linear_mobile;

    private ArrayAdapter<String> adapterc;

    /**
     * listc and nameListc are filled side by side from the same contact rows; each nameListc entry
     * is "name\nphone", and the pick handler later splits it at the newline.
     */
    private List<ContactBean> listc = new ArrayList<ContactBean>();
    private List<String> nameListc = new ArrayList<String>();
    /**
     * Scratch values for the contact pick: cnumberc holds the text from the newline onward, and
     * fetchednumberc holds its digits-only, at most 10-digit form.
     */
    private String cnumberc = "";
    private String fetchednumberc = "";

    /**
     * Form values read and trimmed when proceed is pressed; they are kept as fields because the
     * message and URL are built from them after validation.
     */
    private String amnt;
    private String mob;
    private String account;
    private String Cycle;
    private String BillingUnit;

    EditText et_cus_accno;
    EditText et_amount;
    EditText et_mobile;
    EditText et_cusname;
    EditText et_cus_bill_cycle;
    EditText et_cus_billing_unit;
    Button btn_proceedRecharge;
    Button btn_phonebook;
    Button btn_callLog;
    private ArrayList<TranscationModel> transctionListArrayList;
    private TranscationModel transcationModel;
    TransactionAdapter transactionAdapter;

    FloatingActionButton fab_refresh;
    FloatingActionButton fab_up;

    ProgressDialog progressDialog;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Index 0 is a placeholder that onClick rejects (position <= 0). The other labels are compared
     * case-insensitively in the selection listener and in onClick to choose which inputs to show
     * and which message format to send, so renaming an entry changes that behaviour.
     */
    private final String[] utilityProviderArray = new String[]{
            "SELECT OPERATOR", "BSNLLANDLINE","MSEDCLimited"};

    /**
     * Matches utilityProviderArray by index, so both arrays must keep the same length and order;
     * the placeholder gets 0.
     */
    private final Integer[] utilityProviderArrayImages = new Integer[]{
            0, R.drawable.bsnl,R.drawable.msed};

    List<CallLogBean> listcalllog;
    CallLogBean callLogBean;
    CustomCallLogAdapter customCallLogAdapter;
    Dialog CallLogDialog;


    /**
     * Built in onClick before the confirmation dialog opens and read later by the dialog's OK
     * handler, so it always carries the most recently confirmed message.
     */
    String Utility_Url;
    /**
     * Holds the "Status" value from the last transaction-list response.
     */
    String status;
    String transaction_list_url;

    Rechargexp rechargexp;

    String showconfirmstr;

    /**
     * Creates the fragment with the given text stored in its arguments under the key "msg".
     */
    public static UtilitybillsFragment newInstance(String text) {

        UtilitybillsFragment f = new UtilitybillsFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_utilitybills,
                container, false);
        ButterKnife.bind(this,view);

        // Built once per view creation from the AppUtils mobile number and PIN, and it asks for a
        // page of five; later changes to those AppUtils values are not picked up until the view is
        // recreated.
        transaction_list_url = "http://billpay.example/ReCharge/AndroidApi.asmx/LastTransaction?MobileNo="+ AppUtils.RECHARGE_REQUEST_MOBILENO +"&PinNo="+AppUtils.RECHARGE_REQUEST_PIN+"&PageSize=5";
        Log.e(TAG,AppUtils.RECHARGE_REQUEST_MOBILENO);

        // Requires the app's Application class to be Rechargexp; any other class would throw a
        // ClassCastException here.
        rechargexp = (Rechargexp) getActivity().getApplication();

        // One dialog is shared by GetTransactionList and Downloader. It cannot be cancelled, so it
        // stays up until a task's onPostExecute or onDestroyView dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        // Must run before the spinner adapter, addComponent and the selection listener are set up,
        // because those use the view fields it assigns.
        initComponents();

        CustomAdapter adapter = new CustomAdapter(getActivity(), R.layout.spinner,
                utilityProviderArray, utilityProviderArrayImages);
        spinnerRechargeOperator.setAdapter(adapter);

        addComponent();

        if(!AppUtils.isNetworkAvailable(getActivity()))
        {
            Toast.makeText(getActivity(),"Internet Connection Not Available",Toast.LENGTH_SHORT).show();
        }
        else {
            new GetTransactionList().execute();
        }

        // Only MSEDCLimited needs the bill cycle and billing unit, so their input layouts are
        // shown only for that provider and hidden for BSNLLANDLINE and the placeholder.
        spinnerRechargeOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String operator = spinnerRechargeOperator.getSelectedItem().toString();

                if(operator.equalsIgnoreCase("BSNLLANDLINE"))
                {
                    ti_cycle.setVisibility(View.GONE);
                    ti_unit.setVisibility(View.GONE);
                }
                else if(operator.equalsIgnoreCase("MSEDCLimited"))
                {
                    ti_cycle.setVisibility(View.VISIBLE);
                    ti_unit.setVisibility(View.VISIBLE);
                }
                else {
                    ti_cycle.setVisibility(View.GONE);
                    ti_unit.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

    /**
     * Wrappers around the cycle and billing-unit fields; they are assigned in initComponents and
     * toggled by the spinner listener.
     */
    TextInputLayout ti_cycle;

    TextInputLayout ti_unit;

    /**
     * Looks up every view the fragment uses and wires the refresh button, the button that
     * collapses the form and the swipe-to-refresh gesture.
     */
    private void initComponents()
    {
        et_mobile = view.findViewById(R.id.login_mobile);
        et_cus_accno=view.findViewById(R.id.login_cus_service_number);
        et_cus_bill_cycle=view.findViewById(R.id.login_cus_cycle);
        et_cus_billing_unit=view.findViewById(R.id.login_billing_unit);
        et_amount=view.findViewById(R.id.amount);
        et_cusname=view.findViewById(R.id.login_cus_name);

        linear_mobile = view.findViewById(R.id.linear_mobile);
        spinnerRechargeOperator = view.findViewById(R.id.spinner_recharge_operator);
        fab_up = view.findViewById(R.id.fab_up);

        ti_cycle = view.findViewById(R.id.input_cus_cycle);
        ti_unit = view.findViewById(R.id.input_billing_unit);
        btn_proceedRecharge=view.findViewById(R.id.btn_rechargebutton);
        btn_phonebook=view.findViewById(R.id.btn_phonebook);
        btn_callLog=view.findViewById(R.id.btn_calllog);


        // Created once here; each GetTransactionList run clears and refills this same instance
        // instead of replacing it.
        transctionListArrayList = new ArrayList<>();
        recyclerView = view.findViewById(R.id.rv_Debit);
        fab_refresh = view.findViewById(R.id.fab);
        fab_refresh.setImageResource(R.drawable.refresh);

        fab_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!AppUtils.isNetworkAvailable(getActivity()))
                {
                    Toast.makeText(getActivity(),"Internet Connection Not Available",Toast.LENGTH_SHORT).show();
                }
                else {
                    new GetTransactionList().execute();
                }

            }
        });

        fab_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isShown() is also false when an ancestor is hidden, and in that case this branch
                // makes the form visible.
                if(linear_mobile.isShown())
                {
                    linear_mobile.setVisibility(View.GONE);
                }
                else linear_mobile.setVisibility(View.VISIBLE);

            }
        });

        swiperefresh(view);
    }

    /**
     * Sets up pull-to-refresh so that a swipe starts the same network check and transaction fetch
     * as the refresh button.
     */
    private void swiperefresh(View v) {
        mSwipeRefreshLayout = v.findViewById(R.id.mSwipeRefreshLayout);

        mSwipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {

                        // Refresh items
                        mSwipeRefreshLayout.postDelayed(new Runnable() {
                            @Override public void run() {

                                // The swipe spinner is stopped right away because the progress
                                // dialog shown by GetTransactionList takes over as the busy
                                // indicator.
                                mSwipeRefreshLayout.setRefreshing(false);

                                if(!AppUtils.isNetworkAvailable(getActivity()))
                                {
                                    Toast.makeText(getActivity(),"Internet Connection Not Available",Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    new GetTransactionList().execute();
                                }
                            }
                        }, 100);

                    }
                });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark);

    }

    /**
     * Fetches recent transactions. onPreExecute runs on the UI thread and shows the dialog and
     * clears the list, doInBackground does the HTTP GET, and onPostExecute parses the JSON and
     * binds it to the RecyclerView.
     */
    private class GetTransactionList extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            // The list is cleared before the fetch, so a failed request leaves it empty and
            // onPostExecute shows "Data Not Found".
            transctionListArrayList.clear();

        }

        @Override
        protected String doInBackground(Void... params) {

            // These two need to be declared outside the try/catch
            // so that they can be closed in the finally block.
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;

            try {

                URL url = new URL(transaction_list_url);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                // Read the input stream into a String
                InputStream inputStream = urlConnection.getInputStream();
                StringBuilder buffer = new StringBuilder();
                if (inputStream == null) {
                    // Nothing to do.
                    return null;
                }
                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = reader.readLine()) != null) {
                    // Since it's JSON, adding a newline isn't necessary (it won't affect parsing)
                    // But it does make debugging a *lot* easier if you print out the completed
                    // buffer for debugging.
                    buffer.append(line + "\n");
                }

                if (buffer.length() == 0) {
                    // Stream was empty.  No point in parsing.
                    return null;
                }
                return buffer.toString();

            } catch (IOException e) {
                com.mobile.bonrix.pmrecharge.utils.Log.e(TAG,"Credit List Error :  " + e);
            } finally {
                // Runs on success, on early returns and on failure alike, so the connection is
                // released on every path.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (final IOException e) {
                        com.mobile.bonrix.pmrecharge.utils.Log.e(TAG,"Error closing stream " + e);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            if (getActivity() == null) return; // the page was left while this ran

            com.mobile.bonrix.pmrecharge.utils.Log.e(TAG,"response : " + res);

            // A failed request yields no response; the list then stays empty
            if (res != null) {
                try {
                    // Expects an object with "Status", "Message" and a "Data" array. getString and
                    // getJSONArray throw if a key is missing; the catch below then keeps whatever
                    // items were already added, which is none if "Data" itself is missing.
                    JSONObject jsonObj = new JSONObject(res);

                    status = jsonObj.getString("Status");
                    String message = jsonObj.getString("Message");

                    com.mobile.bonrix.pmrecharge.utils.Log.e(TAG,"status : " + status);
                    com.mobile.bonrix.pmrecharge.utils.Log.e(TAG,"message : " + message);

                    JSONArray jsonArray = jsonObj.getJSONArray("Data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        // optString returns "" for a missing field, so a record with absent fields
                        // is still added with empty values.
                        String RechargeId = jsonObject1.optString("RechargeId");
                        String ServiceName = jsonObject1.optString("ServiceName");
                        String MobileNo = jsonObject1.optString("MobileNo");
                        String Amount = jsonObject1.optString("Amount");
                        String Status = jsonObject1.optString("Status");
                        String Circle = jsonObject1.optString("Circle");
                        String IPAddress = jsonObject1.optString("IPAddress");
                        String OperatorId = jsonObject1.optString("OperatorId");
                        String Surcharge = jsonObject1.optString("Surcharge");
                        String CreatedDate = jsonObject1.optString("CreatedDate");
                        String PersonalSurcharge = jsonObject1.optString("PersonalSurcharge");
                        String Incentive = jsonObject1.optString("Incentive");
                        String Source = jsonObject1.optString("Source");
                        String Reason = jsonObject1.optString("Reason");
                        String RechargeType = jsonObject1.optString("RechargeType");
                        String GateWayName = jsonObject1.optString("GateWayName");
                        String OpeningBal = jsonObject1.optString("OpeningBal");
                        String ClosingBal = jsonObject1.optString("ClosingBal");
                        String Commission = jsonObject1.optString("Commission");
                        String sStatus = jsonObject1.optString("sStatus");

                        transcationModel = new TranscationModel();
                        // A 1-based row number: the third element (i = 2) gets "3".
                        transcationModel.setI(String.valueOf(i+1));

                        transcationModel.setRechargeId(RechargeId);
                        transcationModel.setServiceName(ServiceName);
                        transcationModel.setMobileNo(MobileNo);
                        transcationModel.setAmount(Amount);
                        transcationModel.setStatus(Status);
                        transcationModel.setIPAddress(IPAddress);
                        transcationModel.setOperatorId(OperatorId);
                        transcationModel.setSurcharge(Surcharge);
                        transcationModel.setPersonalSurcharge(PersonalSurcharge);
                        transcationModel.setIncentive(Incentive);
                        transcationModel.setCreatedDate(CreatedDate);
                        transcationModel.setCircle(Circle);
                        transcationModel.setSource(Source);
                        transcationModel.setReason(Reason);
                        transcationModel.setRechargeType(RechargeType);
                        transcationModel.setGateWayName(GateWayName);
                        transcationModel.setOpeningBal(OpeningBal);
                        transcationModel.setClosingBal(ClosingBal);
                        transcationModel.setCommission(Commission);
                        transcationModel.setsStatus(sStatus);

                        transctionListArrayList.add(transcationModel);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Both branches dismiss the shared dialog; an empty list shows a toast and leaves the
            // RecyclerView's current adapter in place.
            if(transctionListArrayList.size() <=0)
            {
                progressDialog.dismiss();
                Toast.makeText(getActivity(),"Data Not Found",Toast.LENGTH_SHORT).show();
            }
            else{
                progressDialog.dismiss();
                // A new adapter is made on every successful fetch and handed the same list
                // instance.
                transactionAdapter =new TransactionAdapter(transctionListArrayList, getActivity());
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                recyclerView.setAdapter(transactionAdapter);
                recyclerView.scrollToPosition(transctionListArrayList.size());

            }
        }
    }
    /**
     * Dismisses the dialog so it does not outlive the view; the tasks' onPostExecute methods also
     * check getActivity() before touching the UI.
     */
    @Override
    public void onDestroyView() {
        progressDialog.dismiss();
        super.onDestroyView();
    }

    private void addComponent()
    {
        btn_proceedRecharge.setOnClickListener(this);
        btn_phonebook.setOnClickListener(this);
        btn_callLog.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The three checks are independent ifs that compare the clicked view by reference against
        // the buttons bound in initComponents.
        if(v==btn_callLog){
            GetCallLogDetails();
        }

        if(v==btn_phonebook){
            FetchFromContact(et_mobile);
        }

        if(v==btn_proceedRecharge)
        {
            // Values are trimmed at both ends, but spaces inside them are kept and end up in the
            // space-separated message.
            mob = et_mobile.getText().toString().trim();
            amnt = et_amount.getText().toString().trim();
            account=et_cus_accno.getText().toString().trim();
            Cycle=et_cus_bill_cycle.getText().toString().trim();
            BillingUnit=et_cus_billing_unit.getText().toString().trim();

            // Position 0 is the "SELECT OPERATOR" placeholder, so any position <= 0 means no
            // provider has been chosen.
            int sId = spinnerRechargeOperator.getSelectedItemPosition();
            if (sId <= 0) {
                Toast.makeText(getActivity(), "Please Select Recharge Type", Toast.LENGTH_LONG).show();
            }
            else {

                // Checks run in a fixed order (mobile, account, amount) and only the first empty
                // field is reported. The mobile number is required for every provider, even though
                // the MSEDCLimited message below does not include it.
                if (mob.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter mobile number", Toast.LENGTH_LONG).show();
                } else if (account.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter account number", Toast.LENGTH_LONG).show();
                } else if (amnt.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter amount", Toast.LENGTH_LONG).show();
                }
                else {
                    String operator = spinnerRechargeOperator.getSelectedItem().toString();

                    // BSNLLANDLINE format: "LL", operator, mobile, amount, PIN, account. For
                    // example, mobile 9876543210, amount 500 and account 123 give "LL BSNLLANDLINE
                    // 9876543210 500 <pin> 123".
                    if(operator.equalsIgnoreCase("BSNLLANDLINE")){
                        msg = "LL " + operator + " "+mob+" "+amnt+" "+AppUtils.RECHARGE_REQUEST_PIN+" "+account;
                    }
                    else if(operator.equalsIgnoreCase("MSEDCLimited")){

                        // Cycle and billing unit are checked only for MSEDCLimited; returning here
                        // keeps everything the user typed.
                        if(Cycle.length()<=0)
                        {
                            Toast.makeText(getActivity(), "Invalid Cycle.", Toast.LENGTH_LONG).show();
                            return;

                        }
                        else if(BillingUnit.length()<=0)
                        {
                            Toast.makeText(getActivity(), "Invalid Billing Unit.", Toast.LENGTH_LONG).show();
                            return;

                        }

                        // MSEDCLimited format: "BP", operator, account, amount, PIN, cycle,
                        // billing unit. For example, account 123, amount 500, cycle 05 and unit
                        // 4633 give "BP MSEDCLimited 123 500 <pin> 05 4633".
                        msg = "BP " + operator + " "+account+" "+amnt+" "+AppUtils.RECHARGE_REQUEST_PIN+" "+Cycle+" "+BillingUnit;
                    }
                    else msg = "LL " + operator + " "+mob+" "+amnt+" "+AppUtils.RECHARGE_REQUEST_PIN+" "+account;

                    // The single-argument URLEncoder.encode uses the platform default charset and
                    // turns spaces into '+', so "LL BSNLLANDLINE ..." is sent as
                    // "LL+BSNLLANDLINE+...".
                    Utility_Url = "http://billpay.example/ReCharge/APIs.aspx?Mob="+ AppUtils.RECHARGE_REQUEST_MOBILENO +"&message="+ URLEncoder.encode(msg)+"&source=ANDROID";

                    AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());

                    builder.setTitle("Confirm Details");

                    // The dialog shows the message exactly as it will be sent, PIN included.
                    builder.setMessage(msg)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // The request is started and the text fields are cleared at
                                    // once, before the reply arrives; the spinner keeps its
                                    // selected provider.
                                    new Downloader().execute(Utility_Url);

                                    et_cus_accno.setText("");
                                    et_amount.setText("");
                                    et_cusname.setText("");
                                    et_cus_bill_cycle.setText("");
                                    et_mobile.setText("");
                                    et_cus_billing_unit.setText("");

                                }
                            })
                            .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

                    builder.create().show();
                }
            }

        }
    }

    /**
     * Opens a full-screen dialog listing every phone row in the contacts provider; a contact with
     * two numbers appears twice. Typing filters the list, and picking a row writes its digits into
     * edt. The picked number reaches the caller only through edt, and onClick ignores the returned
     * string.
     */
    public String FetchFromContact(final EditText edt)
    {
        final Dialog dialog=new Dialog(getActivity());
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contacttView = inflater.inflate(R.layout.contactsearch, null);
        dialog.setContentView(contacttView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        dialog.show();

        ListView lst = contacttView.findViewById(R.id.ListView01);


        // Cleared on each opening so that repeated openings do not pile up duplicate rows.
        listc.clear();
        nameListc.clear();

        // A null projection and null selection return every column of every phone row. The query
        // needs the READ_CONTACTS permission; without it the resolver throws a SecurityException.
        Cursor c = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        while (c.moveToNext()) {
            String name = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String phone = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

            ContactBean obj = new ContactBean();
            obj.setName(name);
            obj.setPhoneNo(phone);
            listc.add(obj);
            nameListc.add(name + "\n" + phone);

        }
        c.close();

        adapterc=new ArrayAdapter<String>(getActivity(), R.layout.contactrow, nameListc);
        lst.setAdapter(adapterc);

        lst.setTextFilterEnabled(true);



        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {

                // Reads the clicked row's own text, so the right number is taken even after
                // filtering reorders or hides rows. For example, "Home\n+91 98765-43210" becomes
                // "+91 98765-43210" after cutting and trimming, "919876543210" after digit
                // stripping, and "9876543210" after the last-10 cut.
                cnumberc= ((TextView) arg1).getText().toString();
                cnumberc=cnumberc.substring(cnumberc.indexOf("\n"));
                fetchednumberc=cnumberc;
                fetchednumberc=fetchednumberc.trim();
                fetchednumberc=SplRemoverInt(fetchednumberc);
                dialog.dismiss();

                if(fetchednumberc.length()>10){ fetchednumberc=fetchednumberc.substring(fetchednumberc.length()-10);  }

				edt.setText(fetchednumberc,TextView.BufferType.EDITABLE);
                fetchednumberc="";
            }
        });
        EditText inputSearch = contacttView.findViewById(R.id.EditText01);

        // Only onTextChanged is used; each keystroke re-filters the adapter.
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // When user changed the Text
                adapterc.getFilter().filter(cs);

            }
        });

        if (listc != null && listc.size() != 0) {

            Collections.sort(listc, new Comparator<ContactBean>() {
                @Override
                public int compare(ContactBean contactVO,
                                   ContactBean contactVO2) {
                    return contactVO.getName().compareTo(contactVO2.getName());
                }
            });

        }

        return cnumberc;
    }
    /**
     * Reads every call-log row into a CallLogBean and shows the list in a full-screen dialog;
     * tapping a row fills et_mobile. The query needs the READ_CALL_LOG permission.
     */
    void GetCallLogDetails() {

        listcalllog=new ArrayList<CallLogBean>();
        nameListc=new ArrayList<String>();

        CallLogDialog=new Dialog(getActivity());
        CallLogDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        CallLogDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contacttView = inflater.inflate(R.layout.contacts_call_log, null);
        CallLogDialog.setContentView(contacttView);
        CallLogDialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        CallLogDialog.show();

        ListView lst = contacttView.findViewById(R.id.ListView01);

        StringBuffer sb = new StringBuffer();
        Cursor managedCursor = getActivity().getContentResolver().query( CallLog.Calls.CONTENT_URI,null, null,null,null);
        // Column indices are looked up once before the loop and reused for every row.
        int number = managedCursor.getColumnIndex( CallLog.Calls.NUMBER );
        int type = managedCursor.getColumnIndex( CallLog.Calls.TYPE );
        int date = managedCursor.getColumnIndex( CallLog.Calls.DATE);
        int duration = managedCursor.getColumnIndex( CallLog.Calls.DURATION);
        sb.append( "Call Details :");
        while ( managedCursor.moveToNext() ) {
            String phNumber = managedCursor.getString( number );
            String callType = managedCursor.getString( type );
            String callDate = managedCursor.getString( date );
            // DATE holds epoch milliseconds; the resulting Date is later turned into text with
            // Date.toString, which uses the device's default time zone.
            Date callDayTime = new Date(Long.valueOf(callDate));
            managedCursor.getString( duration );
            String dir = null;
            // Only outgoing, incoming and missed calls are mapped; any other call type leaves dir
            // null, and that row then shows an empty type.
            int dircode = Integer.parseInt( callType );
            switch( dircode ) {
                case CallLog.Calls.OUTGOING_TYPE:
                    dir = "OUTGOING";
                    break;

                case CallLog.Calls.INCOMING_TYPE:
                    dir = "INCOMING";
                    break;

                case CallLog.Calls.MISSED_TYPE:
                    dir = "MISSED";
                    break;
            }

            callLogBean=new CallLogBean();

            callLogBean.setPhoneNo(phNumber);
            callLogBean.setDate(String.valueOf(callDayTime));
            callLogBean.setCalltype(dir);
            // The name field also receives the date text; the adapter displays only number, type
            // and date.
            callLogBean.setName(String.valueOf(callDayTime));

            listcalllog.add(callLogBean);


            Log.e(TAG,"phNumber : " + phNumber);
            Log.e(TAG,"phNumber : " + phNumber);
            Log.e(TAG,"callType : " + callType);
            Log.e(TAG,"callDayTime : " + callDayTime);

        }

        managedCursor.close();

        customCallLogAdapter =new CustomCallLogAdapter(getActivity(), listcalllog);
        lst.setAdapter(customCallLogAdapter);

    }

    /**
     * A non-static inner class, so that a row tap can write to the fragment's et_mobile and
     * dismiss CallLogDialog.
     */
    public class CustomCallLogAdapter extends BaseAdapter

    {
        private List<CallLogBean> calls;
        LayoutInflater inflater;
        Context context;
        LinearLayout linearLayout;
        public CustomCallLogAdapter(Context context,List<CallLogBean> calls){
            this.context=context;
            this.calls=calls;

        }

        TextView tv_number;
        TextView tv_type;
        TextView tv_date;
        TextView tv_name;

        @Override
        public int getCount()
        {
            return calls.size();
        }

        @Override
        public Object getItem(int position)
        {
            // getItem and getItemId both return the position; the adapter's own code reads beans
            // straight from calls.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is never reused; the tv_ fields
            // are overwritten each time, so they only point at the most recently built row.
            View v = LayoutInflater.from(context).inflate(R.layout.calllogrow, parent, false);

            tv_number= v.findViewById(R.id.textphone);
            tv_type= v.findViewById(R.id.texttype);
            tv_date= v.findViewById(R.id.textdate);
            linearLayout = v.findViewById(R.id.LinearLayout01);

            String number=calls.get(position).getPhoneNo();
            Log.e("Adapter number",number);

            tv_number.setText(calls.get(position).getPhoneNo());
            tv_type.setText(calls.get(position).getCalltype());
            tv_date.setText(calls.get(position).getDate());
            linearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Keeps the last 10 characters without stripping non-digits: "+919876543210"
                    // (13 characters) becomes "9876543210", but "98765-4321" is kept as is.
                    String mob=calls.get(position).getPhoneNo();

                    if(mob.length()>10){
                        mob=mob.substring(mob.length()-10);
                    }

                    et_mobile.setText(mob);
                    CallLogDialog.dismiss();
                }


            });



            return v;
        }

    }
    /**
     * Drops every character that is not a digit, so "+91 (98) 765" becomes "9198765" and an
     * all-symbol string becomes "". A null argument would throw.
     */
    public String SplRemoverInt(String paramString)
    {
        return paramString.replaceAll("[^\\d]", "");
    }


    /**
     * Sends the confirmed request on a background thread and shows the reply text in an "Info"
     * dialog, where both buttons simply dismiss it.
     */
    class Downloader extends AsyncTask<String,Void,String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... p) {
            // p[0] is the Utility_Url passed in by the confirmation dialog's OK handler.
            return Download.getText(p[0]);
        }

        @Override
        protected void onPostExecute(String res) {
            if (getActivity() == null) return; // the page was left while this ran

            // Dismisses the shared dialog that onPreExecute showed.
            progressDialog.dismiss();

            System.out.println("------>recharge" + res);

            AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());

            builder.setTitle("Info");

            builder.setMessage(res)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.dismiss();

                        }
                    })
                    .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            builder.create().show();

        }
    }

}
