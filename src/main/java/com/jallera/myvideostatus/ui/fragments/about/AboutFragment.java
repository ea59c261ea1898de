/*
 * Shows a developer profile screen with links to social profiles, plus a menu button that opens
 * the activity's navigation drawer. Each link handler shows a toast and then starts a VIEW intent.
 * The Instagram, Twitter and Facebook handlers first aim at the installed app and fall back to a
 * web address. ButterKnife binds the image views and handlers in onCreateView, and the screen
 * requests portrait orientation while resumed.
 */
package com.jallera.myvideostatus.ui.fragments.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kj.mahashivratri.video.status.R;

public class AboutFragment extends Fragment {


    private DrawerLayout drawerLayout;

    @BindView(R.id.aboutCover)
    ImageView aboutCover;
    @BindView(R.id.imgDev)
    ImageView imgDev;

    public AboutFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_about, null);
        // Looked up on the activity, outside root; onMenuClicked relies on it.
        drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.facebook)
    public void onFBClick(View view) {
        Toast.makeText(getActivity(), "Redirecting...", Toast.LENGTH_SHORT).show();
        // facebookIntent chooses between the app URI and the web URI before the activity starts.
        startActivity(facebookIntent(getActivity()));

    }

    @OnClick(R.id.linkedin)
    public void onLinekedinaClick(View view) {
        Toast.makeText(getActivity(), "Redirecting...", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/in/example-user/")));

    }

    @OnClick(R.id.instagram)
    public void onInstaClick(View view) {
        Toast.makeText(getActivity(), "Redirecting...", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_user"));
        // setPackage limits the intent to the Instagram app; when that app is missing, the catch
        // reopens the same address without a package, for any handler such as a browser.
        intent.setPackage("com.instagram.android");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_user")));
        }
    }

    @OnClick(R.id.gplus)
    public void onGPliusClick(View view) {
        Toast.makeText(getActivity(), "Redirecting...", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/+ExampleDev")));

    }

    @OnClick(R.id.twitter)
    public void onTwitterClick(View view) {
        Toast.makeText(getActivity(), "Redirecting...", Toast.LENGTH_SHORT).show();
        try {
            // The twitter: scheme needs an app that handles it; without one, startActivity throws
            // and the web profile opens instead.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("twitter://user?screen_name=exampleuser")));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/#!/exampleuser")));
        }
    }

    // opens the profile in the Facebook app if it is installed, else in the browser
    public static Intent facebookIntent(Context context) {
        Intent intent;
        try {
            // Used only as an installed check: getPackageInfo throws NameNotFoundException when
            // the package is absent, and the catch then picks the web address.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/example.profile"));
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.profile"));
        }
        return intent;
    }

    @OnClick(R.id.menu)
    public void onMenuClicked(View view) {
        // Uses the activity's drawer found in onCreateView, opening the left drawer with
        // animation.
        drawerLayout.openDrawer(Gravity.LEFT, true);
    }

    @Override
    public void onResume() {
        // Portrait while shown; onPause() restores full-sensor rotation, so keep the two paired.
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
