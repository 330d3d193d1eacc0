/*
 * Builds the home screen menu and a scrolling news line, then checks the user's profile details.
 * The user type read from the default shared preferences picks which one of three grids is shown.
 * Each grid gets its own adapter and a click listener that maps grid positions to navigation calls
 * on the host activity. News is fetched over HTTP, stored under the "newmsg" key and shown in a
 * marquee TextView. When the network is available, GetUserDetails fetches user info in the
 * background; on a "True" status it offers a profile shortcut when two of the three ID fields read
 * "null".
 */
package com.mobile.bonrix.pmrecharge.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.bonrix.pmrecharge.R;
import com.mobile.bonrix.pmrecharge.activity.BaseNavigationActivity;
import com.mobile.bonrix.pmrecharge.adapter.DthBookPlanListAdapter;
import com.mobile.bonrix.pmrecharge.model.PlanListBean;
import com.mobile.bonrix.pmrecharge.utils.AppUtils;
import com.mobile.bonrix.pmrecharge.utils.CustomHttpClient;
import com.mobile.bonrix.pmrecharge.utils.ServiceHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every click handler and the toolbar setup cast getActivity() to BaseNavigationActivity, so this
 * fragment only works inside that activity.
 */
public class HomeFragment extends BaseFragment {

    private String TAG = "HomeFragment";

    /**
     * Grid shown for the "user" type, filled by MyAdapter from Images and Name and handled by the
     * first click listener.
     */
    @BindView(R.id.grid_home)
    GridView gridHome;
    /**
     * Grid shown for the "FOS" type, filled by MyAdapter1 from Images1 and Name1.
     */
    @BindView(R.id.grid_home1)
    GridView gridHome1;
    /**
     * Grid shown for every other user type, including an empty one, filled by MyAdapter2 from
     * Images2 and Name2.
     */
    @BindView(R.id.grid_home2)
    GridView gridHome2;
    private Dialog viewDialogrHome;
    /**
     * Marquee line that shows the stored news first and then the fetched news.
     */
    @BindView(R.id.news)
    TextView news;
    private String plan_list_url;
    private List<PlanListBean> planListDTH;
    private DthBookPlanListAdapter adapterPlanList;
    public ListView list_plan;
    /**
     * Set in onCreateView just before GetUserDetails runs, and read by that task, so it must be
     * assigned before execute().
     */
    private String user_details_url;
    /**
     * Written on the background thread and read in onPostExecute; it stays null if the request or
     * JSON parsing fails before "Status" is read.
     */
    private String status;
    FrameLayout frameLayout;
    /**
     * These three are filled with optString, which gives "" for a missing key. The checks in
     * onPostExecute treat only the text "null" as an absent value.
     */
    private String AddharNo;
    private String PanNo;
    private String GSTNo;
    String usertype;

    /**
     * Images and Name are parallel arrays of 16 entries, and index i in each is grid position i in
     * the first click listener. Adding or moving an entry means shifting every later branch in
     * that listener, and Name must be at least as long as Images because getView indexes both.
     */
    int[] Images = new int[]{R.drawable.home, R.drawable.recharge, R.drawable.dish_black, R.drawable.serch, R.drawable.payment, R.drawable.reports, R.drawable.bank, R.drawable.offfers, R.drawable.information, R.drawable.statement, R.drawable.complaint, R.drawable.changepin, R.drawable.about,R.drawable.commission,R.drawable.calenderdate,R.drawable.user};
    String[] Name = new String[]{"Home", "Recharge", "DTH Booking", "Search Number", "Payment", "Report", "Bank", "Offers", "Information", "Statements", "Complaint", "Change Pin", "About Us", "My Commision","DateWise Commission","My Profile"};

    /**
     * Images1 and Name1 hold 11 entries for positions 0 to 10 of the FOS grid listener.
     */
    int[] Images1 = new int[]{R.drawable.home, R.drawable.payment, R.drawable.reports, R.drawable.adduser, R.drawable.bank, R.drawable.statement, R.drawable.changepin, R.drawable.about,R.drawable.commission,R.drawable.calenderdate,R.drawable.user};
    String[] Name1 = new String[]{"Home", "Payment", "Report", "Create Downline User", "Bank", "Statements", "Change Pin", "About Us", "My Commision","DateWise Commission","My Profile"};

    /**
     * Images2 and Name2 hold 17 entries for positions 0 to 16. "Create User" sits at 6, so from
     * "Bank" onward each position is one higher than in the Images/Name menu.
     */
    int[] Images2 = new int[]{R.drawable.home, R.drawable.recharge, R.drawable.dish_black, R.drawable.serch, R.drawable.payment, R.drawable.reports, R.drawable.adduser, R.drawable.bank, R.drawable.offer, R.drawable.information, R.drawable.statement, R.drawable.complaint, R.drawable.changepin, R.drawable.about,R.drawable.commission,R.drawable.calenderdate,R.drawable.user};
    String[] Name2 = new String[]{"Home", "Recharge", "DTH Booking", "Search Mobile", "Payment", "Report", "Create User", "Bank", "Offers", "Information", "Statements", "Complaint", "Change Pin", "About Us","My Commision","DateWise Commission","My Profile"};

    private Dialog dialogBookForm;

    String shareBody = "https://play.google.com/store/apps/details?id=com.rechargexp.mobilerecharge&hl=en";
    String userName2 = "", mobNo = "";

    private String[] menuItemsoperatorHome = new String[0];

    private Integer[] mThumbIdsfinaloperator = {

    };

    /**
     * Parallel to dthBookProviders: each image at index i belongs to provider name i, with each
     * provider listed twice for its SD and HD entries.
     */
    private final Integer[] dthBookProvidersImages = {R.drawable.airteldth, R.drawable.airteldth, R.drawable.dishtv, R.drawable.dishtv, R.drawable.tatasky, R.drawable.tatasky, R.drawable.videocond2h,
            R.drawable.videocond2h};

    private final String[] dthBookProviders = {"AirtelDTH SD", "AirtelDTH HD", "DishTV SD", "DishTV HD", "TataSky SD", "TataSky HD", "VideoconD2H SD", "VideoconD2H HD"};

    private int pYear, pMonth, pDay;
    private String selectedoperatornameHome = "",
            selectedoperatorshortcd = "";
    String amt = "";

    private int pYear1;
    private int pMonth1;
    private int pDay1;
    EditText edtDTHbookDOB;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before any use of news or the grids, since those fields stay null
        // until ButterKnife assigns them.
        ButterKnife.bind(this, view);

        // AppUtils.position is a shared static, so any other code reading it sees 2 for as long as
        // this page's view was the last one created.
        AppUtils.position = 2;

        Log.e(TAG, "position : " + AppUtils.position);

        // Found by id rather than bound. It is the anchor view for the snackbars in
        // GetUserDetails.
        frameLayout = view.findViewById(R.id.frame1);

        SharedPreferences mPrefs = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
         // With no stored type the default "" matches neither check below, so the full menu in
         // gridHome2 is shown.
         usertype = mPrefs.getString("usertype", "");
        Log.e(TAG,"------>usertypehome   "+usertype);
        Log.e(TAG,"------>user type :   ");

        userName2 = mPrefs.getString("un_name", "");

        mobNo = AppUtils.RECHARGE_REQUEST_MOBILENO;
        Log.e(TAG, "HOMESCREEN==>MOBILE NO: " + mobNo);
        Log.e(TAG, "HOMESCREEN==>ut NO: " + mPrefs.getString("", ""));

        // Shows the news saved by the last successful updatenews call, so text appears even if the
        // fetch below fails.
        String newss = mPrefs.getString("newmsg", "");
        // A TextView marquee only scrolls while selected or focused, so setSelected(true) starts
        // it; the repeat limit of -1 keeps it scrolling without end.
        news.setSelected(true);
        news.setSingleLine(true);
        news.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        news.setMarqueeRepeatLimit(-1);
        news.setHorizontallyScrolling(true);
        news.setFocusableInTouchMode(true);
        news.setText(newss + "                             " + newss + "                             " + newss + "                             " + newss);

        // Runs synchronously here, so onCreateView does not return until the HTTP call finishes or
        // fails.
        updatenews();

        // The match ignores case, so "fos" or "Fos" also picks the FOS grid. Only the grid made
        // visible gets an adapter; the two hidden grids stay empty.
        if (usertype.equalsIgnoreCase("FOS")) {
            gridHome.setVisibility(View.GONE);
            gridHome1.setVisibility(View.VISIBLE);
            gridHome2.setVisibility(View.GONE);
            gridHome1.setAdapter(new MyAdapter1(getActivity()));
        } else if (usertype.equalsIgnoreCase("user")) {
            gridHome1.setVisibility(View.GONE);
            gridHome.setVisibility(View.VISIBLE);
            gridHome2.setVisibility(View.GONE);
            gridHome.setAdapter(new MyAdapter(getActivity()));
        } else {
            gridHome.setVisibility(View.GONE);
            gridHome1.setVisibility(View.GONE);
            gridHome2.setVisibility(View.VISIBLE);
            gridHome2.setAdapter(new MyAdapter2(getActivity()));
        }

        // Listeners are attached to all three grids, but only the visible grid has items to click.
        // Example: tapping position 5 shows "Report" from Name and calls openReportsPage.
        gridHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ((BaseNavigationActivity) getActivity()).openHomePage();
                }
                if (position == 1) {
                    ((BaseNavigationActivity) getActivity()).openRechargePage();
                }
                if (position == 2) {
                    ((BaseNavigationActivity) getActivity()).openDthBooking();
                }
                if (position == 3) {
                    ((BaseNavigationActivity) getActivity()).openSearchNumber();
                }
                if (position == 4) {
                    ((BaseNavigationActivity) getActivity()).openPaymentPage();
                }
                if (position == 5) {
                    ((BaseNavigationActivity) getActivity()).openReportsPage();
                }
                if (position == 6) {
                    ((BaseNavigationActivity) getActivity()).openBankPage();
                }
                if (position == 7) {
                    ((BaseNavigationActivity) getActivity()).openOfferPage();
                }
                if (position == 8) {
                    ((BaseNavigationActivity) getActivity()).openInformationPage();
                }
                if (position == 9) {
                    ((BaseNavigationActivity) getActivity()).openStatementPage();
                }
                if (position == 10) {
                    ((BaseNavigationActivity) getActivity()).openComplaintPage();
                }
                if (position == 11) {
                    ((BaseNavigationActivity) getActivity()).openChangepinPage();
                }
                if (position == 12) {
                    ((BaseNavigationActivity) getActivity()).openAboutusPage();
                }
                if (position == 13) {
                    ((BaseNavigationActivity) getActivity()).openMyCommision();
                }
                if (position == 14) {
                    ((BaseNavigationActivity) getActivity()).openMyCommisionDatewise();
                }
                if (position == 15) {
                    ((BaseNavigationActivity) getActivity()).openMyProfile();
                }
            }
        });

        // Same idea for the FOS menu. Position 5 ("Statements") opens openFOSStatementPage rather
        // than the plain statement page, and position 3 opens user creation.
        gridHome1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ((BaseNavigationActivity) getActivity()).openHomePage();
                }
                if (position == 1) {
                    ((BaseNavigationActivity) getActivity()).openPaymentPage();
                }
                if (position == 2) {
                    ((BaseNavigationActivity) getActivity()).openReportsPage();
                }
                if (position == 3) {
                    ((BaseNavigationActivity) getActivity()).openCreatuserPage();
                }
                if (position == 4) {
                    ((BaseNavigationActivity) getActivity()).openBankPage();
                }
                if (position == 5) {
                    ((BaseNavigationActivity) getActivity()).openFOSStatementPage();
                }
                if (position == 6) {
                    ((BaseNavigationActivity) getActivity()).openChangepinPage();
                }
                if (position == 7) {
                    ((BaseNavigationActivity) getActivity()).openAboutusPage();
                }
                if (position == 8) {
                    ((BaseNavigationActivity) getActivity()).openMyCommision();
                }
                if (position == 9) {
                    ((BaseNavigationActivity) getActivity()).openMyCommisionDatewise();
                }
                if (position == 10) {
                    ((BaseNavigationActivity) getActivity()).openMyProfile();
                }
            }
        });

        // Branches follow Name2 order. For example, Bank is position 7 here but 6 in the first
        // grid, because "Create User" is at 6.
        gridHome2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ((BaseNavigationActivity) getActivity()).openHomePage();
                }
                if (position == 1) {
                    ((BaseNavigationActivity) getActivity()).openRechargePage();
                }
                if (position == 2) {
                    ((BaseNavigationActivity) getActivity()).openDthBooking();
                }
                if (position == 3) {
                    ((BaseNavigationActivity) getActivity()).openSearchNumber();
                }
                if (position == 4) {
                    ((BaseNavigationActivity) getActivity()).openPaymentPage();
                }
                if (position == 5) {
                    ((BaseNavigationActivity) getActivity()).openReportsPage();
                }
                if (position == 6) {
                    ((BaseNavigationActivity) getActivity()).openCreatuserPage();
                }
                if (position == 7) {
                    ((BaseNavigationActivity) getActivity()).openBankPage();
                }
                if (position == 8) {
                    ((BaseNavigationActivity) getActivity()).openOfferPage();
                }
                if (position == 9) {
                    ((BaseNavigationActivity) getActivity()).openInformationPage();
                }
                if (position == 10) {
                    ((BaseNavigationActivity) getActivity()).openStatementPage();
                }
                if (position == 11) {
                    ((BaseNavigationActivity) getActivity()).openComplaintPage();
                }
                if (position == 12) {
                    ((BaseNavigationActivity) getActivity()).openChangepinPage();
                }
                if (position == 13) {
                    ((BaseNavigationActivity) getActivity()).openAboutusPage();
                }
                if (position == 14) {
                    ((BaseNavigationActivity) getActivity()).openMyCommision();
                }
                if (position == 15) {
                    ((BaseNavigationActivity) getActivity()).openMyCommisionDatewise();
                }
                if (position == 16) {
                    ((BaseNavigationActivity) getActivity()).openMyProfile();
                }
            }
        });

        // When offline, only the toast is shown and user details are not fetched; updatenews has
        // already tried its own request above by this point.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
        } else {

            // Mobile number and PIN come from AppUtils statics and are joined into the query
            // string as they are, with no URL encoding.
            user_details_url = "http://recharge-portal.example/ReCharge/AndroidApi.asmx/GetUserInfo?MobileNo=" + AppUtils.RECHARGE_REQUEST_MOBILENO + "&PinNo=" + AppUtils.RECHARGE_REQUEST_PIN;

            // doInBackground runs on a worker thread; onPostExecute then runs on the main thread,
            // where it can show the snackbar.
            new GetUserDetails().execute();

        }


        return view;
    }

    /**
     * Sends a GET whose message is "news" plus a space and the PIN, URL-encoded. With PIN 1234 the
     * parameter becomes message=news+1234, because URLEncoder turns the space into "+".
     */
    private void updatenews() {
        String message = "news" + " " + AppUtils.RECHARGE_REQUEST_PIN;
        String URL = "http://recharge-portal.example/ReCharge/APIs.aspx?";
        String parameter = "Mob=<mobile_number>&message=<message>&source=ANDROID";

        // The message is substituted before the mobile number. Both placeholders are literal text
        // with no regex metacharacters, so replaceAll matches them exactly.
        parameter = parameter.replaceAll("<message>", URLEncoder.encode(message));
        parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);

        // The parameters carry the PIN, so only the base URL is logged
        Log.e(TAG, "news url : " + URL);

        String response;
        try {
            response = CustomHttpClient
                    .executeHttpGet(URL + parameter);
        } catch (Exception e1) {
            e1.printStackTrace();
            return; // the stored news stays on show
        }

        // Reached only after a successful request. The raw response replaces "newmsg", and
        // onCreateView shows it the next time the view is created.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("newmsg", response);
        // commit() writes synchronously, so the saved news is on disk before the text is updated.
        editor.commit();
        System.out.println("res=" + response);
        // Replaces the stored text with four copies of the fresh response, spaced more tightly
        // than the initial text.
        news.setText(response + "                    " + response + "                    " + response + "                    " + response);
    }

    /**
     * Sets the toolbar title from the home string resource and hides both tab bars on the host
     * activity.
     */
    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.home));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }

    /**
     * Backs gridHome2. getItem and getItemId both return the position itself, so the click
     * listener works from the position alone.
     */
    public class MyAdapter2 extends BaseAdapter {

        private Context context;

        public MyAdapter2(Context c) {

            context = c;
        }

        @Override
        public int getCount() {

            // The count comes from Images2, so Name2 must have at least as many entries or getView
            // throws on the extra index.
            return Images2.length;
        }

        @Override
        public Object getItem(int i) {

            return i;
        }

        @Override
        public long getItemId(int i) {

            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            View grid;
            LayoutInflater lf = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

            // A recycled cell is reused; otherwise design_grid is inflated with no parent, so
            // layout params from its root element are not applied.
            if (convertView == null) {
                grid = lf.inflate(R.layout.design_grid, null);
            } else {
                grid = convertView;
            }

            // Views are looked up on every call because no view holder is kept; text and image are
            // set each time so recycled cells show the current entry.
            TextView text_grid = grid.findViewById(R.id.text_grid);
            ImageView image_grid = grid.findViewById(R.id.image_grid);

            text_grid.setText(Name2[i]);
            image_grid.setImageResource(Images2[i]);

            return grid;
        }
    }

    /**
     * Backs the FOS grid from Images1 and Name1, built the same way as MyAdapter2.
     */
    public class MyAdapter1 extends BaseAdapter {

        private Context context;

        public MyAdapter1(Context c) {

            context = c;
        }

        @Override
        public int getCount() {

            // Count from Images1 (11), matching the FOS listener's positions 0 to 10.
            return Images1.length;
        }

        @Override
        public Object getItem(int i) {

            return i;
        }

        @Override
        public long getItemId(int i) {

            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            View grid;
            LayoutInflater lf = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

            if (view == null) {
                grid = lf.inflate(R.layout.design_grid, null);
            } else {
                grid = view;
            }

            TextView text_grid = grid.findViewById(R.id.text_grid);
            ImageView image_grid = grid.findViewById(R.id.image_grid);

            text_grid.setText(Name1[i]);
            image_grid.setImageResource(Images1[i]);

            return grid;
        }
    }

    /**
     * Backs the "user" grid from Images and Name, built the same way as the other two adapters.
     */
    public class MyAdapter extends BaseAdapter {

        private Context context;

        public MyAdapter(Context c) {

            context = c;
        }

        @Override
        public int getCount() {

            // Count from Images (16), matching the first listener's positions 0 to 15.
            return Images.length;
        }

        @Override
        public Object getItem(int i) {

            return i;
        }

        @Override
        public long getItemId(int i) {

            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            View grid;
            LayoutInflater lf = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

            if (view == null) {
                grid = lf.inflate(R.layout.design_grid, null);
            } else {
                grid = view;
            }

            TextView text_grid = grid.findViewById(R.id.text_grid);
            ImageView image_grid = grid.findViewById(R.id.image_grid);

            text_grid.setText(Name[i]);
            image_grid.setImageResource(Images[i]);

            return grid;
        }
    }

    /**
     * Fetches the user's profile data off the main thread and stores the results in the fragment's
     * fields, which onPostExecute then reads.
     */
    private class GetUserDetails extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            ServiceHelper serviceHelper = new ServiceHelper();
            try {

                // The URL always contains "&PinNo=", since onCreateView builds it that way, so
                // cutting the logged text at that index never gets -1. An IOException from the
                // fetch skips all parsing and leaves every field unset.
                String jsondata = serviceHelper.getInfoData(user_details_url);
                // The URL ends with the PIN, so it is cut off before logging
                Log.e("user_details_url", user_details_url.substring(0, user_details_url.indexOf("&PinNo=")));
                Log.e("JSON DATA", jsondata);
                // The whole body must be a JSON object; getString throws if "Status" or "Message"
                // is missing, and the catch below handles it.
                JSONObject jsonObj = new JSONObject(jsondata);
                status = jsonObj.getString("Status");
                String message = jsonObj.getString("Message");
                Log.e(TAG, "status : " + status);
                Log.e(TAG, "message : " + message);


                // If "Data" is missing or not an object, this throws after status is already set.
                // The ID fields then keep their old values, null on a first run, and the null
                // checks in onPostExecute stop any snackbar.
                JSONObject object = jsonObj.getJSONObject("Data");
                AddharNo = object.optString("AddharNo");
                PanNo = object.optString("PanNo");
                GSTNo = object.optString("GSTNo");


            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, " JSONException " + e);

            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, " IOException " + e);
            }
            // The result type is Void; everything onPostExecute needs lives in the fragment's
            // fields.
            return null;
        }

        /**
         * Branches are tried in order and the first match wins. Example: AddharNo "null", PanNo
         * "ABCDE", GSTNo "null" fails the first test and matches the second, so the Aadhar/GST
         * message shows. If all three are "null", the first branch wins. A missing key gives "",
         * which never matches.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            // Fields stay null when the request or parsing failed
            if (status != null && status.equalsIgnoreCase("True")
                    && AddharNo != null && PanNo != null && GSTNo != null) {
                if (AddharNo.equalsIgnoreCase("null") && PanNo.equalsIgnoreCase("null")) {
                    // This one uses LENGTH_INDEFINITE, so it stays on screen until dismissed. Its
                    // OK action, like the others, opens the profile page.
                    Snackbar snackbar = Snackbar
                            .make(frameLayout, "Aadhar number or Pan number must be required", Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ((BaseNavigationActivity) getActivity()).openMyProfile();
                                }
                            });
                    snackbar.show();

                }
                else if (AddharNo.equalsIgnoreCase("null") && GSTNo.equalsIgnoreCase("null")) {
                    // Shown for LENGTH_LONG only; it is reached when an Aadhar number and GST
                    // number both read "null" but PAN does not.
                    Snackbar snackbar = Snackbar
                            .make(frameLayout, "Aadhar number or GST number must be required", Snackbar.LENGTH_LONG)
                            .setAction("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ((BaseNavigationActivity) getActivity()).openMyProfile();
                                }
                            });
                    snackbar.show();
                }
                else if (PanNo.equalsIgnoreCase("null") && GSTNo.equalsIgnoreCase("null")) {
                    // Reached when PAN and GST both read "null" and Aadhar does not, since the
                    // earlier branches already took any case with Aadhar "null".
                    Snackbar snackbar = Snackbar
                            .make(frameLayout, "PAN number or GST number must be required", Snackbar.LENGTH_LONG)
                            .setAction("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ((BaseNavigationActivity) getActivity()).openMyProfile();
                                }
                            });
                    snackbar.show();
                }
               else if (PanNo.equalsIgnoreCase("null") && GSTNo.equalsIgnoreCase("null")) {
                    Snackbar snackbar = Snackbar
                            .make(frameLayout, "PAN number or GST number must be required", Snackbar.LENGTH_LONG)
                            .setAction("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ((BaseNavigationActivity) getActivity()).openMyProfile();
                                }
                            });
                    snackbar.show();
                }
            }
        }
    }
}
