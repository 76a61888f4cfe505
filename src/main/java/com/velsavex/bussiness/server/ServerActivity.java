/*
 * Shows one of two fixed web pages in a WebView, chosen by the intent's "type" extra, with a back
 * button that closes the screen.
 */
package com.velsavex.bussiness.server;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsavex.bussiness.R;
import com.velsavex.bussiness.base.BaseActivity;

public class ServerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.velsavex_web)
    WebView velsavexWeb;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    protected void initData() {
        // A missing extra reads as 0. Any value other than 1 loads the second page and leaves the
        // title text as the layout sets it.
        type = getIntent().getIntExtra("type",0);
        if (type==1){
            // Only type 1 replaces the title, with a fixed string.
            tv_Title.setText("隐私条款");
            velsavexWeb.loadUrl("https://www.vendor.example/law.html");
        }else{
            velsavexWeb.loadUrl("https://www.vendor.example/clause.html");
        }

    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            // The id check guards against views other than btn_back, even though only btn_back is
            // wired to this method.
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server;
    }
}
