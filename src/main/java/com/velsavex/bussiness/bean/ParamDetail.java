package com.velsavex.bussiness.bean;

import java.io.Serializable;

/**
 * 规格参数: one entry of GoodDetail's parameter list. Serializable because GoodDetail is. Nothing
 * sets or reads any of its contents yet.
 */
public class ParamDetail implements Serializable {
}
