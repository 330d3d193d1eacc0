/*
 * Runs the login form: login checks the mobile number, PIN and network in that order, then starts
 * GetUserInfo, which asks the portal for the user's details in the background. When the answer's
 * Status is "True", the credentials go into AppUtils' static fields for later requests. The user
 * type, the name and, optionally, the remembered credentials go into the default shared
 * preferences, and the activity then switches to the home page. Forgot PIN sends a FORGOT message
 * through ForgotPin and shows the answer in a dialog. Both tasks share progressDialog, showing it
 * before they start and dismissing it when they finish or when the view is destroyed.
 */
package com.mobile.bonrix.pmrecharge.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mobile.bonrix.pmrecharge.R;
import com.mobile.bonrix.pmrecharge.activity.BaseNavigationActivity;
import com.mobile.bonrix.pmrecharge.utils.AppUtils;
import com.mobile.bonrix.pmrecharge.utils.Log;
import com.mobile.bonrix.pmrecharge.utils.ServiceHelper;
import com.mobile.bonrix.pmrecharge.webservices.Download;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment {

    private String TAG = "LoginFragment";

    ImageView loginImg;
    TextInputEditText loginEmail;
    TextInputLayout inputEmail;
    TextInputEditText loginPassword;
    TextInputLayout inputPassword;
    CheckBox checkboxRemember;
    Button LoginBtn;
    ScrollView scrollView;
    TextView loginForget;
    Button tv_demo;
    ImageButton ib_notification;

    ProgressDialog progressDialog;
    SharedPreferences mPrefs;
    /**
     * Captured when a button is clicked and read later by GetUserInfo.onPostExecute, so the values
     * saved are the ones that were sent, even if the fields change while the request runs.
     */
    private String mobile, pin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        // Not cancelable, so the user cannot dismiss it and press login again while a request is
        // running.
        progressDialog.setCancelable(false);

        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Prefills both fields only when an earlier successful login with the box checked saved
        // the remember flag.
        if (mPrefs.getBoolean("remember", false)) {
            loginEmail.setText(mPrefs.getString("remember_mobile", ""));
            loginPassword.setText(mPrefs.getString("remember_pin", ""));
            checkboxRemember.setChecked(true);
        }
        return view;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Login_btn:
                login();
                break;
            case R.id.login_forget:
                mobile = loginEmail.getText().toString().trim();
                if (mobile.length() == 0) {
                    inputEmail.setError("Please Enter mobile number");
                } else if (!AppUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                } else {
                    inputEmail.setError(null);
                    // Only the mobile number is sent; URL encoding keeps characters such as & or +
                    // in it from breaking the query.
                    new ForgotPin().execute("http://recharge-portal.example/ReCharge/APIs.aspx?Mob=" + URLEncoder.encode(mobile)
                            + "&message=FORGOT&source=ANDROID");
                }
                break;
            case R.id.ib_notification:
                // Shows whatever is saved under "newmsg", or an empty message when nothing is
                // saved.
                showDialog("Notification", mPrefs.getString("newmsg", ""));
                break;
            case R.id.login_tv_demo:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://recharge-portal.example/ReCharge/")));
                break;
        }
    }

    private void login() {
        mobile = loginEmail.getText().toString().trim();
        pin = loginPassword.getText().toString().trim();
        // Clears old errors first so a field the user has fixed does not keep its error; only the
        // first failing check below then sets one.
        inputEmail.setError(null);
        inputPassword.setError(null);

        if (mobile.length() == 0) {
            inputEmail.setError("Please Enter mobile number");
        } else if (pin.length() == 0) {
            inputPassword.setError("Please Enter PIN");
        } else if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
        } else {
            new GetUserInfo().execute("http://recharge-portal.example/ReCharge/AndroidApi.asmx/GetUserInfo?MobileNo="
                    + URLEncoder.encode(mobile) + "&PinNo=" + URLEncoder.encode(pin));
        }
    }

    private void showDialog(String title, String message) {
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create().show();
    }

    private class GetUserInfo extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... url) {
            // An IOException becomes null, which onPostExecute turns into the not-reachable toast.
            try {
                return new ServiceHelper().getInfoData(url[0]);
            } catch (IOException e) {
                Log.e(TAG, "IOException " + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String jsondata) {
            if (getActivity() == null) return; // the page was left while this ran
            progressDialog.dismiss();
            if (jsondata == null) {
                Toast.makeText(getActivity(), "Server not reachable, please try again", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                JSONObject jsonObj = new JSONObject(jsondata);
                // Status is matched ignoring case, so "true" also passes; any other value shows
                // the server's Message, and a missing Status or Message key throws into the
                // JSONException branch.
                if (!jsonObj.getString("Status").equalsIgnoreCase("True")) {
                    Toast.makeText(getActivity(), jsonObj.getString("Message"), Toast.LENGTH_LONG).show();
                    return;
                }
                // Read before the credentials are stored, so a success answer without a Data
                // object leaves the user logged out and shows the invalid-answer toast.
                JSONObject data = jsonObj.getJSONObject("Data");
                AppUtils.RECHARGE_REQUEST_MOBILENO = mobile;
                AppUtils.RECHARGE_REQUEST_PIN = pin;

                SharedPreferences.Editor editor = mPrefs.edit();
                // optString gives "" for a missing key, so absent fields are stored as empty
                // strings instead of failing the login.
                editor.putString("usertype", data.optString("UserType"));
                editor.putString("un_name", data.optString("Name"));
                if (checkboxRemember.isChecked()) {
                    editor.putBoolean("remember", true);
                    editor.putString("remember_mobile", mobile);
                    editor.putString("remember_pin", pin);
                } else {
                    // Unchecking the box forgets all three keys, so the next login form starts
                    // empty.
                    editor.remove("remember").remove("remember_mobile").remove("remember_pin");
                }
                // commit writes synchronously, so the preferences are saved before the page
                // changes.
                editor.commit();

                ((BaseNavigationActivity) getActivity()).openHomePage();
            } catch (JSONException e) {
                Log.e(TAG, "JSONException " + e);
                Toast.makeText(getActivity(), "Invalid answer from server", Toast.LENGTH_LONG).show();
            }
        }
    }

    private class ForgotPin extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... url) {
            return Download.getText(url[0]);
        }

        @Override
        protected void onPostExecute(String res) {
            if (getActivity() == null) return; // the page was left while this ran
            progressDialog.dismiss();
            showDialog("Forgot PIN", res);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses a dialog that a still-running task showed, so it does not outlive this page's
        // view; a late onPostExecute then returns early through its getActivity check once the
        // page is detached.
        progressDialog.dismiss();
        super.onDestroyView();
    }

    /**
     * Runs on every resume through BaseFragment; the login page has no tabs, so both tab bars are
     * hidden.
     */
    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText("Login");
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }
}
