/*
 * Base for fragments. It inflates the subclass layout once into a cached root view and binds
 * ButterKnife views to that root on each onCreateView. It also sets an immersive status bar with
 * dark icons through ImmersionBar, and releases the binding in onDestroy.
 */
package com.velsavex.bussiness.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;

public abstract class BaseFragment extends SimpleImmersionFragment {
    /**
     * Kept across view recreation: inflaterView only inflates while this is null, so a rebuilt
     * view returns the same tree as before.
     */
    public View mRootView;
    private Unbinder unbinder;
    private ProgressDialog mProgressDialog;
    protected abstract int getLayoutId();
    @Override
    public boolean immersionBarEnabled() {
        return super.immersionBarEnabled();
    }
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(false)
                .init();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflaterView(inflater, container);
        unbinder= ButterKnife.bind( this,mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    private void inflaterView(LayoutInflater inflater, ViewGroup container) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment that is destroyed before onCreateView ever bound its
        // views.
        if(unbinder != null)
            unbinder.unbind();
    }
}
