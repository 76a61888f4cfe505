/*
 * Serializable holder for one product classification option: its id, name, picture URL, owning
 * specification id, price as a String, a list of related classification ids and a flag saying
 * whether it can be bought.
 */
package com.velsavex.bussiness.bean;

import java.io.Serializable;
import java.util.List;

public class Classification implements Serializable {
        /**
         * A fixed serial version, so serialized instances still match this class while its fields
         * stay the same.
         */
        private static final long serialVersionUID = 1L;
        private int classificationID;
        private String classificationName;
        private String picUrl;
        private  int specificationID;
        /**
         * Defaults to true, so an option counts as purchasable until setCanSell(false) is called.
         */
        private boolean canSell = true; //是否商品可购买
        /**
         * Stored and returned as the raw String, with no rounding or parsing.
         */
        private String price;
        /**
         * The setter stores the caller's list reference and the getter hands back that same list,
         * so edits on either side are seen by the other.
         */
        private List<Integer> classificationIDs;

        public List<Integer> getClassificationIDs() {
                return classificationIDs;
        }

        public void setClassificationIDs(List<Integer> classificationIDs) {
                this.classificationIDs = classificationIDs;
        }

        public String getPrice() {
                return price;
        }

        public void setPrice(String price) {
                this.price = price;
        }

        public int getClassificationID() {
                return classificationID;
        }

        public void setClassificationID(int classificationID) {
                this.classificationID = classificationID;
        }

        public String getClassificationName() {
                return classificationName;
        }

        public void setClassificationName(String classificationName) {
                this.classificationName = classificationName;
        }

        public String getPicUrl() {
                return picUrl;
        }

        public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
        }

        public int getSpecificationID() {
                return specificationID;
        }

        public void setSpecificationID(int specificationID) {
                this.specificationID = specificationID;
        }

        public boolean isCanSell() {
                return canSell;
        }

        public void setCanSell(boolean canSell) {
                this.canSell = canSell;
        }
}
