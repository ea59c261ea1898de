package android.support.design.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Bridge kept under the short name the share sheet extends: a BottomSheetDialogFragment whose
 * callbacks call the short-named methods, and short names for the calls the sheet makes.
 */
public class d extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        a(dialog, style);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void b(Bundle savedInstanceState) {
    }

    public void d(Bundle savedInstanceState) {
    }

    public void a(View view, Bundle savedInstanceState) {
    }

    /** setupDialog */
    public void a(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
    }

    public final FragmentActivity l() {
        return getActivity();
    }

    public final Bundle i() {
        return getArguments();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public final Context k() {
        return getContext();
    }

    public final Resources m() {
        return getResources();
    }
}
