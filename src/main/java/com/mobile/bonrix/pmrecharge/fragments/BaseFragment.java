package com.mobile.bonrix.pmrecharge.fragments;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    // Sets the activity's toolbar title and tab bars for this page
    public abstract void setToolbarForFragment();

    @Override
    public void onResume() {
        super.onResume();
        setToolbarForFragment();
    }
}
