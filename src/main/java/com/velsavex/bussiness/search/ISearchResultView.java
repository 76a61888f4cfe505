/*
 * Callbacks a search result screen receives: a server total plus one page of orders, extension
 * people or communities.
 */
package com.velsavex.bussiness.search;

import com.velsavex.bussiness.bean.Community;
import com.velsavex.bussiness.bean.ExtendsPeople;
import com.velsavex.bussiness.bean.Order;

import java.util.List;

public interface ISearchResultView {
    void onGetOrderList(int total, List<Order> orderList);
    void onGetExtendsPeopleList(int total, List<ExtendsPeople> extendsPeopleList);
    void onGetCommunityList(int total,List<Community> communityList);
}
