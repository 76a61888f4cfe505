/*
 * Edits and submits the user's bank card. onCreate reads the "isAuth" extra and then fires two
 * independent GET requests. One fills the six EditTexts with the saved card; the other loads bank
 * names into bankList for the picker opened by tapping the bank-name field. Save reads all six
 * fields, rejects empty ones and any phone that StringUtils.isMobile refuses, then POSTs them
 * under the same keys the info request returns. The two GETs write different state, so either may
 * finish first.
 */
package com.velsavex.bussiness.function.property;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.R;
import com.velsavex.bussiness.base.BaseActivity;
import com.velsavex.bussiness.bean.BankCard;
import com.velsavex.bussiness.popup.ChooseStringPopup;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.velsavex.bussiness.utils.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PropertyBankCardActivity extends BaseActivity {

    @BindView(R.id.et_bank_card_name)
    EditText et_bank_card_name;
    @BindView(R.id.et_bank_card_idcard)
    EditText et_bank_card_idcard;
    @BindView(R.id.et_bank_card_bank_name)
    EditText et_bank_card_bank_name;
    @BindView(R.id.et_bank_card_bank_address)
    EditText et_bank_card_bank_address;
    @BindView(R.id.et_bank_card_no)
    EditText et_bank_card_no;
    @BindView(R.id.et_bank_card_phone)
    EditText et_bank_card_phone;

    /**
     * Copied from the launching intent; false when the extra is absent.
     */
    private boolean isAuth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        getBankCardInfo();
        getBankList();
    }

    private void initData() {
        // Same key that PropertyActivity uses when it starts this screen.
        isAuth = getIntent().getBooleanExtra("isAuth", false);
    }

    @OnClick({R.id.iv_back, R.id.tv_bank_card_save, R.id.et_bank_card_bank_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_bank_card_bank_name:
                // Opens the picker with whatever bankList holds at that moment, which is empty
                // until the list request has returned.
                showBankList();
                break;
            case R.id.tv_bank_card_save:
                beginToAuthBankCard();
                break;
        }
    }

    private void beginToAuthBankCard() {
        String realName = et_bank_card_name.getText().toString();
        String idCard = et_bank_card_idcard.getText().toString();
        String phone = et_bank_card_phone.getText().toString();
        String bank = et_bank_card_bank_name.getText().toString();
        String bankCardId = et_bank_card_no.getText().toString();
        String bankBranch = et_bank_card_bank_address.getText().toString();

        // TextUtils.isEmpty is true only for null or "", so a field holding just spaces passes
        // this check.
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(phone) ||
                TextUtils.isEmpty(bank) || TextUtils.isEmpty(bankCardId) || TextUtils.isEmpty(bankBranch)) {
            ToastUtils.show("请完善信息");
            return;
        }

        // Checked only after the emptiness test, so an empty phone gets the incomplete-info toast
        // rather than this one.
        if(!StringUtils.isMobile(phone)){
            ToastUtils.show("电话号码不正确");
            return;
        }

        // Card number comes before bank name here, which matches authBankCardInfo's parameter
        // order rather than the order of the fields above.
        authBankCardInfo(realName,idCard,phone,bankCardId,bank,bankBranch);
    }


    /**
     * Filled by getBankList and read by showBankList; the picker gets this same list instance.
     */
    List<String> bankList = new ArrayList<>();

    private void getBankCardInfo() {
        EasyHttpUtils.getWithXVersion(Constant.GET_BANK_CARD_INFO, null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject rootObject = new JSONObject(response.body());
                    String message = rootObject.optString("message");
                    if ("ok".equals(message)) {
                        JSONObject data = rootObject.optJSONObject("data");


                        // Missing keys become "" through optString.
                        BankCard bankCard = new BankCard();
                        bankCard.setReal_name(data.optString("real_name"));
                        bankCard.setId_card(data.optString("id_card"));
                        bankCard.setPhone(data.optString("phone"));
                        bankCard.setBank_card_id(data.optString("bank_card_id"));
                        bankCard.setBank(data.optString("bank"));
                        bankCard.setBank_branch(data.optString("bank_branch"));

                        // A JSON null for "bank" comes back from optString as the text "null".
                        // This check then skips filling the form, so it stays empty for a user
                        // with no saved card.
                        if (bankCard.getBank()!=null && !bankCard.getBank().contains("null")){
                            setBankCardInfo(bankCard);
                        }

                    } else {
                        ToastUtils.show(message);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    private void getBankList() {
        EasyHttpUtils.getWithXVersion(Constant.GET_BANK_LIST, null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("TAG", "getBankCardInfo -> " + response.body());
                try {
                    JSONObject rootObject = new JSONObject(response.body());
                    String message = rootObject.optString("message");
                    if ("ok".equals(message)) {
                        // Cleared before refilling so repeated loads don't duplicate bank names.
                        bankList.clear();
                        JSONArray banks = rootObject.optJSONArray("banks");
                        if(banks!=null && banks.length()>0){
                            for (int i = 0; i < banks.length() ; i++) {
                                JSONObject bank = banks.getJSONObject(i);
                                // Only "bank_name" is kept; an entry without it adds "" as an
                                // option.
                                bankList.add(bank.optString("bank_name"));
                            }
                        }
                    } else {
                        ToastUtils.show(message);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    private void setBankCardInfo(BankCard bankCard) {
        et_bank_card_name.setText(bankCard.getReal_name());
        // The bank-name field is filled too, so a user with a saved card does not need the picker.
        et_bank_card_bank_name.setText(bankCard.getBank());
        et_bank_card_bank_address.setText(bankCard.getBank_branch());
        et_bank_card_no.setText(bankCard.getBank_card_id());
        et_bank_card_idcard.setText(bankCard.getId_card());
        et_bank_card_phone.setText(bankCard.getPhone());
    }

    private void authBankCardInfo(String realName, String idCard, String phone,
                                  String bankCardId, String bank, String bankBranch) {
        // Keys match those read in getBankCardInfo, so a saved card loads back into the same
        // fields.
        Map<String,Object> params = new HashMap<>();
        params.put("real_name",realName);
        params.put("id_card",idCard);
        params.put("phone",phone);
        params.put("bank_card_id",bankCardId);
        params.put("bank",bank);
        params.put("bank_branch",bankBranch);


        EasyHttpUtils.post(Constant.POST_BANK_CARD, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("TAG", "getBankCardInfo -> " + response.body());
                try {
                    JSONObject rootObject = new JSONObject(response.body());
                    String message = rootObject.optString("message");
                    if ("ok".equals(message)) {
                        // Success only shows a toast. The screen stays open, and
                        // PropertyActivity's status label is not changed from here.
                        ToastUtils.show("保存成功");
                    } else {
                        ToastUtils.show(message);
                    }
                } catch (Exception e) {
                    // Reached when the body cannot be parsed; a readable reply that is not "ok"
                    // shows the server message instead.
                    ToastUtils.show("保存失败");
                }
            }
        });
    }

    private void showBankList(){
        // The popup gets bankList itself, and the tapped position indexes that same list to fill
        // the bank-name field.
        new XPopup.Builder(this).asCustom(new ChooseStringPopup(this, bankList, new ChooseStringPopup.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                et_bank_card_bank_name.setText(bankList.get(position));
            }

            @Override
            public void onDismiss() {

            }
        })).show();
    }
}
