/*
 * Receives a parsed product detail, or null, false and a failure message.
 */
package com.velsavex.bussiness.function.goods;

import com.velsavex.bussiness.bean.GoodDetail;

public interface IGoodDetailsView {
    void getGoodDetailResult(GoodDetail goodDetail, boolean status, String message);
}
