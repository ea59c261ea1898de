/*
 * Shows a settings screen with a notification switch bound from the layout, and asks for portrait
 * orientation while it is resumed, handing orientation back to the sensor on pause.
 */
package com.jallera.myvideostatus.ui.fragments.settings;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kj.mahashivratri.video.status.R;

public class SettingsFragment extends Fragment {


    @BindView(R.id.switchNotif)
    SwitchCompat switchNotif;


    public SettingsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_settings, null);


        ButterKnife.bind(this, v);



        return v;
    }

    /**
     * Portrait is requested only while the fragment is resumed; onPause reverses it.
     */
    @Override
    public void onResume() {
        super.onResume();
        // getActivity() can be null when the fragment is detached, so the orientation call is
        // skipped then.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

    }

}
