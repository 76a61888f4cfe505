/*
 * Callback for delivering the loaded search history list.
 */
package com.velsavex.bussiness.search;

import com.velsavex.bussiness.bean.SearchHistoryBean;

import java.util.List;

public interface ISearchView {
    void onGetHistory(List<SearchHistoryBean> searchHistoryBeans);
}
