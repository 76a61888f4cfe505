/*
 * Holds one product specification: an id, a name and an array of classifications, all write-only
 * through setters.
 */
package com.velsavex.bussiness.bean;

import java.io.Serializable;

/**
 * One specification of a product with its classifications.
 */
public class Specification implements Serializable {
    private int specificationID;
    private String specificationName;
    /**
     * The array is stored as given, not copied. Writing this object as Serializable also writes
     * each Classification, so that type must be serializable.
     */
    private Classification[] classifications;

    public void setSpecificationID(int specificationID) {
        this.specificationID = specificationID;
    }

    public void setSpecificationName(String specificationName) {
        this.specificationName = specificationName;
    }

    public void setClassifications(Classification[] classifications) {
        this.classifications = classifications;
    }
}
