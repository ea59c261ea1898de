/*
 * Shows an about screen with the app's version and three actions: emailing feedback, rating the
 * app in the store, and sharing the app's store link. ButterKnife binds the version text and the
 * click handlers in onCreateView. onActivityCreated then fills in the version, which onFeedback
 * also puts in the mail subject. The screen requests portrait orientation while resumed and
 * full-sensor rotation when paused.
 */
package com.jallera.myvideostatus.ui.fragments.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kj.mahashivratri.video.status.R;

public class AboutApp extends Fragment {

    @BindView(R.id.txtVerName)
    TextView txtVerName;
    /**
     * Filled in by updateVersionName in onActivityCreated and read by onFeedback for the subject
     * line.
     */
    private String versionName;

    private void updateVersionName() {
        try {
            // Reads the package info of this app's own package; a NameNotFoundException is only
            // logged and leaves the text unchanged.
            versionName = getActivity()
                    .getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;
            txtVerName.setText("v" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_about_app,null);
        // Must run before updateVersionName, which writes to the bound txtVerName.
        ButterKnife.bind(this,root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateVersionName();
    }


    @OnClick(R.id.btnFeedback)
    public void onFeedback(View view) {
        // Builds a debug block for the mail body: the kernel version property with the incremental
        // build, the API level, the device name, and the model with the product.
        String device = "Debug-infos:";
        device += "\n OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")";
        device += "\n OS API Level: " + Build.VERSION.SDK_INT;
        device += "\n Device: " + Build.DEVICE;
        device += "\n Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";


        // A plain-text ACTION_SEND shown through a chooser, so the user picks the app; when no app
        // can handle it, a toast is shown instead.
        Intent sendMail = new Intent(Intent.ACTION_SEND);
        sendMail.setType("text/plain");
        sendMail.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
        sendMail.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp video status "+versionName + " - Feedback");
        sendMail.putExtra(Intent.EXTRA_TEXT, "Your feedback here \n\n\n" + device);

        try {
            startActivity(Intent.createChooser(sendMail, "Send mail..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnRateUS)
    public void onRateUsClick(View view) {


        final String appPackageName = getActivity().getPackageName();
        // Tries the market: scheme first; NO_HISTORY keeps the store out of the back stack, and
        // the other two flags open it as a separate task and document. When nothing handles
        // market:, it falls back to the store's web page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @OnClick(R.id.btnShare)
    public void onShareClick(View view) {

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");

        // The shared text is the store page for this package's id.
        String app_url = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();

        share.putExtra(Intent.EXTRA_SUBJECT, "WhatsApp video status - The First Great Video Status App ");
        share.putExtra(Intent.EXTRA_TEXT, app_url);

        startActivity(Intent.createChooser(share, "Share With"));
    }


    @Override
    public void onResume() {
        // Locks portrait while shown; onPause() restores full-sensor rotation, so the two must stay
        // paired.
        super.onResume();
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
