/*
 * Base for fragments that keeps the host activity and one lazily created loading view, shared by
 * the show and dismiss methods. A subclass supplies its layout id and does its setup in init.
 * Because init runs after injection, injected views can already be used there.
 */
package com.torlarel.torlarel.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlarel.torlarel.widget.LoadingView;

import net.tsz.afinal.FinalActivity;

/**
 * Base of the fragments: inflates getLayoutID(), fills the @ViewInject fields from it, then calls
 * init().
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    private LoadingView loadingView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored on attach so that showLoadingDialog can build a LoadingView even before the view
        // exists.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutID(), container, false);
        // This must run before init, or the injected fields would still be null when init uses
        // them.
        FinalActivity.initInjectedView(this, view);
        init();
        return view;
    }

    protected abstract int getLayoutID();

    protected abstract void init();

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String text) {
        // The loading view is created on first use and reused by every later call.
        if (loadingView == null) {
            loadingView = new LoadingView(mActivity);
        }
        loadingView.show(text);
    }

    public void dismissLoadingDialog() {
        // Does nothing if no loading view was ever created or if it is already hidden.
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }
}
