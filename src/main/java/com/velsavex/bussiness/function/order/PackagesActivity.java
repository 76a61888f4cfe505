/*
 * Lists the packages passed in the launching Intent's "packages" extra in a vertical RecyclerView;
 * the back icon closes the screen.
 */
package com.velsavex.bussiness.function.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsavex.bussiness.R;
import com.velsavex.bussiness.adapter.PackageAdapter;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.bean.Package;

import java.util.List;

public class PackagesActivity extends BaseActivity {
    @BindView(R.id.rc_packages)
    RecyclerView rc_packages;
    private List<Package> packageList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The unchecked cast depends on the sender putting a serializable List of Package under
        // this key; the list is read once here and handed straight to the adapter, so later
        // changes to the extra are not seen.
        packageList= (List<Package>) getIntent().getSerializableExtra("packages");
        PackageAdapter adapter=new PackageAdapter(R.layout.item_package,packageList);
        rc_packages.setLayoutManager(new LinearLayoutManager(this));
        rc_packages.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back})
    public void onViewClick(View view) {
        if(view.getId()==R.id.iv_back)
            finish();
    }
}
