/*
 * Callbacks through which HomePresenter delivers dashboard figures to a screen.
 */
package com.velsavex.bussiness.home;

public interface IHomeView {
    void getOrderData(int orderWait,int orderCompleted);
    void getBaseData(String money,int order);


}
