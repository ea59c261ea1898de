package com.d.a.a;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.d.a.a.a.b_2;
import com.d.a.a.a.d;

/**
 * Stand-in for the update-checker library. Each start counts a launch; on every n-th launch it
 * asks the store stand-in for the newest version and, when that differs from the installed one,
 * shows a dialog with the configured texts. "Update" opens the store page, "later" closes the
 * dialog and "not interested" stops all later checks.
 */
public class a_2 {

    private static final String PREFS = "update_checker";
    private final Context context;
    private int showEvery = 1;
    private String title = "", content = "", updateButton = "", laterButton = "", disableButton = "";

    public a_2(Context context) {
        this.context = context;
    }

    /** How the update is shown; only a dialog is offered. */
    public a_2 a(b_2 display) {
        return this;
    }

    /** Where the newest version is looked up; only the store is offered. */
    public a_2 a(d source) {
        return this;
    }

    /** Checks on every n-th launch. */
    public a_2 a(int showEvery) {
        this.showEvery = showEvery;
        return this;
    }

    /** Dialog title when an update is available. */
    public a_2 a(String text) {
        title = text;
        return this;
    }

    /** Dialog text when an update is available. */
    public a_2 b(String text) {
        content = text;
        return this;
    }

    /** Title when no update is available; the dialog is shown only for an update. */
    public a_2 c(String text) {
        return this;
    }

    /** Text when no update is available; the dialog is shown only for an update. */
    public a_2 d(String text) {
        return this;
    }

    /** Label of the update button. */
    public a_2 e(String text) {
        updateButton = text;
        return this;
    }

    /** Label of the later button. */
    public a_2 f(String text) {
        laterButton = text;
        return this;
    }

    /** Label of the not-interested button. */
    public a_2 g(String text) {
        disableButton = text;
        return this;
    }

    /** Counts this launch and checks for an update when it is due. */
    public void a() {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean("disabled", false)) return;
        int launches = prefs.getInt("launches", 0) + 1;
        prefs.edit().putInt("launches", launches).apply();
        if (launches % showEvery != 0) return;
        if (Store.latestVersion(context).equals(Store.installedVersion(context))) return;

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(updateButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            dialog.dismiss();
                        }
                    }
                })
                .setNegativeButton(laterButton, null)
                .setNeutralButton(disableButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("disabled", true).apply();
                    }
                })
                .show();
    }
}
