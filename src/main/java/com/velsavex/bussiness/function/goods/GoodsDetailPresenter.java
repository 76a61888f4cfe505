/*
 * Turns one product's detail reply into a GoodDetail for the screen that holds an
 * IGoodDetailsView. getGoodsDetail sends the id to the detail endpoint through EasyHttpUtils, and
 * the callback parses the body. It reads the flat fields first, then the picture, specification,
 * SKU and rule arrays, building a typed array for each. The finished object, or null with a
 * message, goes back through getGoodDetailResult. The presenter keeps only the view it was built
 * with, so a reply that arrives after that screen has closed is still delivered to the same view
 * object.
 */
package com.velsavex.bussiness.function.goods;

import android.util.Log;

import com.velsavex.bussiness.Constant;
import com.velsavex.bussiness.bean.Classification;
import com.velsavex.bussiness.bean.GoodDetail;
import com.velsavex.bussiness.bean.GoodPic;
import com.velsavex.bussiness.bean.GoodSku;
import com.velsavex.bussiness.bean.ProductRule;
import com.velsavex.bussiness.bean.Specification;
import com.velsavex.bussiness.utils.EasyHttpUtils;
import com.velsavex.bussiness.utils.FaceLog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsDetailPresenter {
    /**
     * Receives every result. It is set once in the constructor and never replaced.
     */
    IGoodDetailsView goodDetailsView;

    public GoodsDetailPresenter(IGoodDetailsView goodDetailsView) {
        this.goodDetailsView = goodDetailsView;
    }

    /**
     * Requests one product's detail by id and reports success to the view only after the whole
     * response has parsed. Any exception while parsing is printed and reported as a failure.
     */
    public void getGoodsDetail(int id) {
        // The id is sent as its decimal string under the key "id". For id 42, the request carries
        // id=42.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        EasyHttpUtils.getWithXVersion(Constant.GET_GOODDETAIL, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw body is logged before parsing, so a malformed reply can still be seen in
                // logcat.
                Log.d("TAG", "getGoodsDetail -> " + response.body());
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                    // getString throws if "status" is missing. That is caught below and reported as
                    // a failure. Any value other than "ok" goes to the failure branch.
                    if (jsonObject.getString("status").equals("ok")) {
                        GoodDetail mGoodDetail = new GoodDetail();
                        // From here on, the opt* reads never throw. A missing key gives 0, false
                        // or an empty string, so an absent field becomes a default value rather
                        // than a failure.
                        mGoodDetail.setGoodID(jsonObject.optLong("id"));
                        mGoodDetail.setGoodName(jsonObject.optString("name"));
                        mGoodDetail.setIntroduction(jsonObject.optString("introduction"));
                        mGoodDetail.setCategory_name(jsonObject.optString("category_name"));
                        mGoodDetail.setCategory_id(jsonObject.optInt("category_id"));
                        // Prices and weights are read as strings, so they keep the server's own
                        // formatting, while ids and counts are read as numbers.
                        mGoodDetail.setPrice(jsonObject.optString("price"));
                        mGoodDetail.setShare_price(jsonObject.optString("share_price"));
                        mGoodDetail.setCost(jsonObject.optString("cost"));
                        mGoodDetail.setWeight(jsonObject.optString("weight"));

                        // The same "modus" key is read again below for setSellModel, so both
                        // fields hold the same value.
                        mGoodDetail.setModus(jsonObject.optInt("modus"));
                        mGoodDetail.setPreSale(jsonObject.optBoolean("pre_sale"));
                        mGoodDetail.setPreSaleDate(jsonObject.optString("pre_sale_date"));

                        mGoodDetail.setSell_now(jsonObject.optBoolean("sell_now"));
                        mGoodDetail.setSell_date(jsonObject.optString("sell_date"));
                        mGoodDetail.setSell_date_str(jsonObject.optString("sell_date_str"));

                        mGoodDetail.setLowestPrice(jsonObject.optString("lowest_price"));
                        mGoodDetail.setSmallPicUrl(jsonObject.optString("small_pic"));
                        mGoodDetail.setProduct_code(jsonObject.optString("product_code"));
                        mGoodDetail.setSupplier_id(jsonObject.optString("supplier_id"));
                        mGoodDetail.setFreight(jsonObject.optString("freight"));
                        mGoodDetail.setHighestPrice(jsonObject.optString("highest_price"));
                        // This key is the camel-case underlinePrice, unlike the snake_case keys
                        // around it.
                        mGoodDetail.setUnderlinePrice(jsonObject.optString("underlinePrice"));
                        mGoodDetail.setSkuID(jsonObject.optLong("sku_id"));

                        mGoodDetail.setSellModel(jsonObject.optInt("modus"));
                        mGoodDetail.setStocks(jsonObject.optInt("stocks"));

                        mGoodDetail.setLimitType(jsonObject.optString("limit_type"));
                        // limit_num defaults to -1 instead of 0, so a missing key can be told
                        // apart from an explicit limit of zero.
                        mGoodDetail.setLimitNum(jsonObject.optInt("limit_num", -1));
                        mGoodDetail.setDateType(jsonObject.optString("date_type"));
                        // The server key already_buy_num feeds setHasBuyCount.
                        mGoodDetail.setHasBuyCount(jsonObject.optInt("already_buy_num"));
                        mGoodDetail.setProductType(jsonObject.optString("product_type"));
                        mGoodDetail.setBuy(jsonObject.optBoolean("buy"));
                        mGoodDetail.setOpen(jsonObject.optBoolean("is_open"));
                        mGoodDetail.setEnterprisePrice(jsonObject.optString("enterprise_price"));
                        mGoodDetail.setLowestEnterprisePrice(jsonObject.optString("lowest_enterprise_price"));
                        mGoodDetail.setHighestEnterprisePrice(jsonObject.optString("highest_enterprise_price"));
                        mGoodDetail.setFavorite(jsonObject.optBoolean("favorite"));
                        // The purchase start and end times are copied only when is_open is true.
                        // Otherwise setPurchaseStartTime and setPurchaseEndTime are not called at
                        // all.
                        if (jsonObject.optBoolean("is_open")) {
                            mGoodDetail.setPurchaseStartTime(jsonObject.optString("purchase_start_time"));
                            mGoodDetail.setPurchaseEndTime(jsonObject.optString("purchase_end_time"));
                        }

                        // A missing or empty pics array leaves setTopPicUrl uncalled rather than
                        // setting an empty array. The other arrays below follow the same rule.
                        JSONArray picsArray = jsonObject.optJSONArray("pics");
                        if (picsArray != null && picsArray.length() > 0) {
                            GoodPic[] topPics = new GoodPic[picsArray.length()];
                            for (int i = 0; i < picsArray.length(); i++) {
                                // getJSONObject throws if an element is not an object. That aborts
                                // the whole parse and sends it to the catch as a failure.
                                JSONObject object = picsArray.getJSONObject(i);
                                GoodPic topItem = new GoodPic();
                                topItem.setPicID(object.optLong("id"));
                                topItem.setPicUrl(object.optString("url"));
                                // Array order follows the JSON order, index for index.
                                topPics[i] = topItem;
                            }
                            mGoodDetail.setTopPicUrl(topPics);
                        }

                        // Detail pictures are parsed exactly like the top pictures, but from
                        // "detail_pics", and go to setDetailPicUrl.
                        JSONArray detailPicArray = jsonObject.optJSONArray("detail_pics");
                        if (detailPicArray != null && detailPicArray.length() > 0) {
                            GoodPic[] detailPics = new GoodPic[detailPicArray.length()];
                            for (int i = 0; i < detailPicArray.length(); i++) {
                                JSONObject object = detailPicArray.getJSONObject(i);
                                GoodPic detailItem = new GoodPic();
                                detailItem.setPicID(object.optLong("id"));
                                detailItem.setPicUrl(object.optString("url"));
                                detailPics[i] = detailItem;
                            }
                            mGoodDetail.setDetailPicUrl(detailPics);
                        }

                        // Each specification nests its classifications. A specification whose
                        // classification array is missing or empty is kept, with no
                        // classifications set.
                        JSONArray specificationArray = jsonObject.optJSONArray("specifications");
                        if (specificationArray != null && specificationArray.length() > 0) {
                            Specification[] specifications = new Specification[specificationArray.length()];
                            for (int i = 0; i < specificationArray.length(); i++) {
                                JSONObject object = specificationArray.getJSONObject(i);
                                Specification specificationItem = new Specification();
                                specificationItem.setSpecificationID(object.optInt("id"));
                                specificationItem.setSpecificationName(object.optString("name"));
                                JSONArray classificationArray = object.optJSONArray("classifications");
                                if (classificationArray != null && classificationArray.length() > 0) {
                                    Classification[] classifications = new Classification[classificationArray.length()];
                                    for (int j = 0; j < classificationArray.length(); j++) {
                                        Classification classificationItem = new Classification();
                                        JSONObject classificationObject = classificationArray.getJSONObject(j);
                                        classificationItem.setClassificationID(classificationObject.optInt("id"));
                                        // Each classification records its parent specification's
                                        // id, read again from the outer object, so it can be
                                        // matched back to its specification on its own.
                                        classificationItem.setSpecificationID(object.optInt("id"));
                                        classificationItem.setClassificationName(classificationObject.optString("name"));
                                        classificationItem.setPicUrl(classificationObject.optString("pic_url"));
                                        classifications[j] = classificationItem;
                                    }
                                    specificationItem.setClassifications(classifications);
                                }
                                specifications[i] = specificationItem;
                            }
                            mGoodDetail.setSpecifications(specifications);
                        }

                        //sku
                        JSONArray skuArray = jsonObject.optJSONArray("skus");
                        if (skuArray != null && skuArray.length() > 0) {
                            // Each entry produces one GoodSku, in server order.
                            GoodSku[] skuItems = new GoodSku[skuArray.length()];
                            for (int i = 0; i < skuArray.length(); i++) {
                                JSONObject skuObject = skuArray.getJSONObject(i);
                                GoodSku skuItem = new GoodSku();

                                // The SKU's id, price, stock and share price use opt* reads and
                                // fall back to defaults when absent.
                                skuItem.setSkuID(skuObject.optLong("id"));
                                skuItem.setPrice(skuObject.optString("price"));
                                skuItem.setStock(skuObject.optInt("stocks"));
                                skuItem.setShare_price(skuObject.optString("share_price"));
                                // Unlike the opt* reads, getJSONObject throws if "category_ids" or
                                // "category_names" is missing or not an object. One bad SKU aborts
                                // the whole detail, which is reported as a failure. Both are kept
                                // as their JSON text.
                                skuItem.setCategoryIds(skuObject.getJSONObject("category_ids").toString());
                                skuItem.setCategoryNames(skuObject.getJSONObject("category_names").toString());
                                skuItems[i] = skuItem;
                            }
                            mGoodDetail.setSku(skuItems);
                        }

                        JSONArray ruleArray = jsonObject.optJSONArray("product_rules");
                        if (ruleArray != null && ruleArray.length() > 0) {
                            // The raw rules array is logged through FaceLog before it is parsed.
                            FaceLog.d("TAG", "ruleArray:" + ruleArray.toString());
                            ProductRule[] productRules = new ProductRule[ruleArray.length()];
                            for (int i = 0; i < ruleArray.length(); i++) {
                                JSONObject ruleObj = ruleArray.getJSONObject(i);
                                ProductRule rule = new ProductRule();
                                rule.setRuleName(ruleObj.optString("rule_name"));
                                rule.setRuleContent(ruleObj.optString("rule_content"));
                                productRules[i] = rule;
                            }

                            mGoodDetail.setProductRules(productRules);
                        }

                        // On success, the message is an empty string.
                        goodDetailsView.getGoodDetailResult(mGoodDetail, true, "");

                    } else {
                        // The failure callback passes a null detail. getString throws if "message"
                        // is absent, and the catch then reports the failure.
                        goodDetailsView.getGoodDetailResult(null, false, jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Every parse failure ends here with a fixed failure text. The exception
                    // itself goes only to the stack trace.
                    goodDetailsView.getGoodDetailResult(null, false, "获取失败");
                }
            }
        });
    }
}
