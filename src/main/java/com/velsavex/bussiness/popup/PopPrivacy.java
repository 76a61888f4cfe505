/*
 * Consent dialog that saves the user's choice under the "has_agree" preference key. Disagreeing
 * stores false and ends the process. Agreeing stores true, closes the window and asks the host
 * activity for permissions. The two policy links only tell the caller's listener which one was
 * tapped.
 */
package com.velsavex.bussiness.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsavex.bussiness.R;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.utils.DensityUtils;
import com.velsavex.bussiness.utils.SpUtil;

public class PopPrivacy extends PopupWindow {

    public PopPrivacy(Context context, OnClickLawListener listener){
        View view=LayoutInflater.from(context).inflate(R.layout.pop_privacy,null);
        TextView no=view.findViewById(R.id.tv_disagree);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtil.putBoolean(context,"has_agree",false);
                // Exits right after saving, so nothing more runs in this process.
                System.exit(0);
            }
        });

        TextView ok=view.findViewById(R.id.tv_agree);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtil.putBoolean(context,"has_agree",true);
                PopPrivacy.this.dismiss();
                // The cast needs a BaseActivity context. Any exception, including a failed cast,
                // is caught and ignored, which leaves only the saved flag and the closed window.
                try{
                    ((BaseActivity)context).requestPermissions();
                }catch (Exception e){

                }
            }
        });
        TextView privacy2=view.findViewById(R.id.tv_privacy2);
        privacy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 stands for tv_privacy2 and type 1 for tv_privacy3.
                listener.onClickLaw(0);
            }
        });
        TextView privacy3=view.findViewById(R.id.tv_privacy3);
        privacy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickLaw(1);
            }
        });
        setContentView(view);
        // Fixed 680 by 880 size in the DensityUtils design unit, not matched to the screen.
        setHeight((int) DensityUtils.applyDimension(DensityUtils.COMPLEX_UNIT_DESIGN ,880, context ));
        setWidth((int)DensityUtils.applyDimension(DensityUtils.COMPLEX_UNIT_DESIGN ,680, context));
        setFocusable(true);
        // Touches outside the window are not set to close the dialog.
        setOutsideTouchable(false);
    }
    public interface OnClickLawListener{
        void onClickLaw(int type);
    }
}
