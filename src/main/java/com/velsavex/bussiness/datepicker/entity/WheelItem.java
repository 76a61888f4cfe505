package com.velsavex.bussiness.datepicker.entity;

import java.io.Serializable;

/**
 * 描述：item要求必须实现的接口
 */
public interface WheelItem extends Serializable {
    /**
     * 获取item展示的文字
     * @return item展示的文字
     */
    String getName();
}
