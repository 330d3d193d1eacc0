/*
 * Shows the user's commission and surcharge for each service in a list. onCreateView inflates the
 * layout, finds the ListView and the swipe-refresh container, and builds a non-cancelable progress
 * dialog. When the network is available it starts a GetCommisionList task, and a swipe does the
 * same. The task fetches JSON from a URL built from the stored mobile number and PIN, and turns
 * each Data entry into a CommissionModel. On the UI thread it then either shows a "No Data Found"
 * toast or puts a fresh adapter on the list; the dialog and commissionArrayList are shared by the
 * fragment and every task run.
 */
package com.mobile.bonrix.pmrecharge.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.mobile.bonrix.pmrecharge.R;
import com.mobile.bonrix.pmrecharge.activity.BaseNavigationActivity;
import com.mobile.bonrix.pmrecharge.adapter.MyCommisionAdapter;
import com.mobile.bonrix.pmrecharge.model.CommissionModel;
import com.mobile.bonrix.pmrecharge.utils.AppUtils;
import com.mobile.bonrix.pmrecharge.utils.ServiceHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCommisionFragment extends BaseFragment {

    String TAG = "DebitlistFragment";
    MyCommisionAdapter commissionAdapter;
    ListView mListView;
    /**
     * Replaced with a new list at the start of every fetch on the background thread, then read by
     * onPostExecute and handed to the adapter.
     */
    List<CommissionModel> commissionArrayList;
    ProgressDialog progressDialog;
    CommissionModel commissionModel;
    private String commission_url;
    /**
     * Scratch fields overwritten for each JSON entry; only the values passed to each
     * CommissionModel matter afterwards.
     */
    String servicename, commision, surcharge;
    /**
     * Holds the Status of the last fetch; this class only logs it.
     */
    String status;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @BindView(R.id.pager)
    ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycommision, container, false);

        // Stores 15 in the shared AppUtils.position; nothing in this class reads it back.
        AppUtils.position = 15;

        initComponent(view);
        // The dialog must exist before the task starts below, because onPreExecute shows it.
        // Because it is non-cancelable, it closes only from onPostExecute or onDestroyView.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);
        // The URL embeds the mobile number and PIN held in AppUtils, so both must be set before
        // this page opens.
        commission_url = "http://service.example/ReCharge/AndroidApi.asmx/CommissionList?MobileNo=" +AppUtils.RECHARGE_REQUEST_MOBILENO+"&PinNo="+AppUtils.RECHARGE_REQUEST_PIN;

        // Without a connection only a toast appears and the list stays empty; nothing retries
        // until the user swipes.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
        } else {
            new GetCommisionList().execute();
        }
        return view;
    }

    private void initComponent(View v) {
        commissionArrayList = new ArrayList<>();
        mListView = v.findViewById(R.id.rv_Debit);
        swiperefresh(v);
    }

    private void swiperefresh(View v) {
        // SwipeRefreshLayout
        mSwipeRefreshLayout = v.findViewById(R.id.mSwipeRefreshLayout);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 100 ms the refresh spinner is stopped and only then is the task started,
                // so the progress dialog takes over as the loading indicator instead of both
                // showing.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (!AppUtils.isNetworkAvailable(getActivity())) {
                            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                        } else {
                            new GetCommisionList().execute();
                        }
                    }
                }, 100);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark);
    }


    /**
     * Runs one fetch: onPreExecute shows the dialog on the UI thread, doInBackground downloads and
     * parses off it, and onPostExecute fills the list.
     */
    private class GetCommisionList extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            ServiceHelper serviceHelper = new ServiceHelper();
            // Each run starts a new list, so results from an earlier fetch never mix with this
            // one. A failed fetch leaves it empty or holding only the entries parsed before the
            // error.
            commissionArrayList = new ArrayList<>();
            try {
                String jsondata = serviceHelper.getInfoData(commission_url);
                Log.d("JSON DATA", jsondata);
                Log.e("JSON DATA", jsondata);
                JSONObject jsonObj = new JSONObject(jsondata);

                // getString and getJSONArray throw JSONException if Status, Message or Data is
                // missing, which skips the loop and leaves the list empty. The entry fields use
                // optString, so a missing ServiceName, Commission or SurCharge becomes an empty
                // string instead of failing.
                status = jsonObj.getString("Status");
                String message = jsonObj.getString("Message");

                Log.e(TAG, "status : " + status);
                Log.e(TAG, "message : " + message);

                JSONArray jsonArray = jsonObj.getJSONArray("Data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                    servicename = jsonObject1.optString("ServiceName");
                    commision = jsonObject1.optString("Commission");
                    surcharge = jsonObject1.optString("SurCharge");


                    commissionModel = new CommissionModel();

                    commissionModel.setServiceName(servicename);
                    commissionModel.setCommission(commision);
                    commissionModel.setSurCharge(surcharge);

                    commissionArrayList.add(commissionModel);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (getActivity() == null) return; // the page was left while this ran
            progressDialog.dismiss();
            // An empty list covers both a response with no Data entries and a parse or network
            // failure, so the same toast appears for a failed fetch.
            if (commissionArrayList.size() <= 0) {
                Toast.makeText(getActivity(), "No Data Found ..!", Toast.LENGTH_LONG).show();
            } else {
                progressDialog.dismiss();
                // A new adapter is built on each run instead of updating the old one, so every
                // successful refresh swaps in the latest list.
                commissionAdapter = new MyCommisionAdapter(getActivity(), commissionArrayList);
                mListView.setAdapter(commissionAdapter);
                commissionAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing here closes a dialog left open by a task that is still running, because
        // onPostExecute returns early once the fragment is detached and would not dismiss it.
        progressDialog.dismiss();
        super.onDestroyView();
    }

    /**
     * Casts the host to BaseNavigationActivity, so any other host activity fails here; it sets the
     * toolbar title to the commission string and hides both tab bars.
     */
    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.commission));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }
}
