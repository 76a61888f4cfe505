package com.velsavex.bussiness.bean;

import java.io.Serializable;

/**
 * One rule of a product: its name and content.
 */
public class ProductRule implements Serializable {
    private String ruleName;
    private String ruleContent;

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setRuleContent(String ruleContent) {
        this.ruleContent = ruleContent;
    }
}
