/*
 * Serializable product detail model holding names, prices, pictures, specifications, SKUs,
 * purchase limits, sale dates and enterprise prices, mostly as plain fields with accessors. Six
 * getters, for the price, highest, underline and the three enterprise prices, parse the stored
 * decimal String and round it to two places half up, returning the raw String when it does not
 * parse. setShare_price maps empty or "null" input to "0.00". isLimit is derived from limitType.
 */
package com.velsavex.bussiness.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class GoodDetail implements Serializable {
    /**
     * A fixed serial version, so instances passed or saved in serialized form match the class
     * while its fields stay unchanged.
     */
    private static final long serialVersionUID = 1L;
    private long goodID;
    private String goodName;
    /**
     * Stored exactly as set; reads go through getPrice, which rounds it to two places.
     */
    private String price;
    /**
     * Unlike price, returned by getLowestPrice exactly as stored, without rounding.
     */
    private String lowestPrice;
    private String underlinePrice;
    private String highestPrice;
    /**
     * Both picture arrays are stored and returned as the same array reference, so changing an
     * element of the returned array changes this object.
     */
    private GoodPic[] topPicUrl;
    private GoodPic[] detailPicUrl;
    private String introduction;
    private String smallPicUrl;
    /**
     * Separate from pre_sale, as preSaleDate is from pre_sale_date; each has its own accessors,
     * and setting one never updates the other.
     */
    private boolean preSale;
    private String preSaleDate;
    private Specification[] specifications;
    /**
     * Each GoodSku here carries the category-names JSON that the SKU list row parses for its two
     * spec lines.
     */
    private GoodSku[] sku;
    private boolean buy;
    /**
     * Capital-S field name, reached only through getSkuID and setSkuID.
     */
    private long SkuID;
    private int shelves;
    private int sellModel;
    private int stocks;
    //装箱时间
    private String arrival_time;
    /**
     * Drives isLimit: any non-empty value marks the product as limited, while null or "" does not.
     */
    private String limitType;
    /**
     * Stored as given; nothing in this class compares it with hasBuyCount or limitType.
     */
    private int limitNum;
    private int  hasBuyCount;
    //日期(自定义)
    private String dateType;
    //规格参数
    private List<ParamDetail> paramDetails;
    private  String param;
    //物流区域 (快递公司)
    private String wareQD;
    /**
     * The three enterprise prices are rounded on read in the same way as the normal prices.
     */
    private String lowestEnterprisePrice;
    private String enterprisePrice;
    private String highestEnterprisePrice;
    //商品是否可以收藏
    private boolean favorite;
    //申购开始时间
    private String purchaseStartTime;
    //申购结束时间
    private String purchaseEndTime;
    //运费，freight
    private String freight;
    //商品编码
    private String product_code;
    //分享赚：share_price,null 的时候请换成0.00
    private  String share_price;
    /**
     * Returned as stored, with no rounding and no null replacement, unlike share_price.
     */
    private String cost;

    private ProductRule[] productRules;
    private boolean isLimit = false;

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    //供应商ID
    private String supplier_id;
    //权重
    private String weight;

    //分类Id
    private int category_id;
    //分类名称
    private String category_name;

    //现在直接售卖
    private boolean sell_now;
    //现在售卖日期
    private String sell_date_str;

    /**
     * Kept apart from sell_date_str; neither value is derived from the other.
     */
    private String sell_date;
    //商品类型
    private String productType;

    private boolean isOpen;

    private boolean pre_sale;
    private String pre_sale_date;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public boolean isSell_now() {
        return sell_now;
    }

    public void setSell_now(boolean sell_now) {
        this.sell_now = sell_now;
    }

    public String getSell_date_str() {
        return sell_date_str;
    }

    public void setSell_date_str(String sell_date_str) {
        this.sell_date_str = sell_date_str;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getPurchaseStartTime() {
        return purchaseStartTime;
    }

    public void setPurchaseStartTime(String purchaseStartTime) {
        this.purchaseStartTime = purchaseStartTime;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getShare_price() {
        return share_price;
    }

    public void setShare_price(String share_price) {
        // TextUtils.isEmpty covers both null and "", and the literal text "null" is caught too, so
        // all three store "0.00"; any other input, such as "3.5", is stored unchanged.
        if(TextUtils.isEmpty(share_price) || "null".equals(share_price) ){
            this.share_price = "0.00";
        }else {
            this.share_price = share_price;
        }

    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getModus() {
        return modus;
    }

    public void setModus(int modus) {
        this.modus = modus;
    }

    private int modus;//0:单规格;1:多规格

    public boolean isPre_sale() {
        return pre_sale;
    }

    public void setPre_sale(boolean pre_sale) {
        this.pre_sale = pre_sale;
    }

    public String getPre_sale_date() {
        return pre_sale_date;
    }

    public void setPre_sale_date(String pre_sale_date) {
        this.pre_sale_date = pre_sale_date;
    }

    public String getSell_date() {
        return sell_date;
    }

    public void setSell_date(String sell_date) {
        this.sell_date = sell_date;
    }

    public void setLimit(boolean limit) {
        isLimit = limit;
    }

    public String getPurchaseEndTime() {
        return purchaseEndTime;
    }

    public void setPurchaseEndTime(String purchaseEndTime) {
        this.purchaseEndTime = purchaseEndTime;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {

        isOpen = open;
    }

    public List<ParamDetail> getParamDetails() {
        return paramDetails;
    }

    public void setParamDetails(List<ParamDetail> paramDetails) {
        this.paramDetails = paramDetails;
    }

    public String getWareQD() {
        return wareQD;
    }

    public void setWareQD(String wareQD) {
        this.wareQD = wareQD;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public int getShelves() {
        return shelves;
    }

    public void setShelves(int shelves) {
        this.shelves = shelves;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public long getGoodID() {
        return goodID;
    }

    public void setGoodID(long goodID) {
        this.goodID = goodID;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getPrice() {
        try{
            // Rounds half up to two places, so "12.345" becomes "12.35" and "8" becomes "8.00"; a
            // null or non-numeric price makes BigDecimal throw, and the stored value, possibly
            // null, is returned unchanged.
            return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }catch (Exception e){
            return price;
        }
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    /**
     * The one price getter that does no rounding; it returns the raw String.
     */
    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public boolean isPreSale() {
        return preSale;
    }

    public void setPreSale(boolean preSale) {
        this.preSale = preSale;
    }

    public String getPreSaleDate() {
        return preSaleDate;
    }

    public void setPreSaleDate(String preSaleDate) {
        this.preSaleDate = preSaleDate;
    }

    public GoodPic[] getTopPicUrl() {
        return topPicUrl;
    }

    public void setTopPicUrl(GoodPic[] topPicUrl) {
        this.topPicUrl = topPicUrl;
    }

    public GoodPic[] getDetailPicUrl() {
        return detailPicUrl;
    }

    public void setDetailPicUrl(GoodPic[] detailPicUrl) {
        this.detailPicUrl = detailPicUrl;
    }

    public Specification[] getSpecifications() {
        return specifications;
    }

    public void setSpecifications(Specification[] specifications) {
        this.specifications = specifications;
    }

    public GoodSku[] getSku() {
        return sku;
    }

    public void setSku(GoodSku[] sku) {
        this.sku = sku;
    }

    /**
     * Same rounding and fallback as getPrice, so "99.995" becomes "100.00" and "abc" comes back as
     * "abc".
     */
    public String getHighestPrice() {
        try{
            return new BigDecimal(highestPrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }catch (Exception e){
            return highestPrice;
        }
    }

    public void setHighestPrice(String highestPrice) {
        this.highestPrice = highestPrice;
    }

    /**
     * Same rounding and fallback; a null underlinePrice yields null rather than "0.00".
     */
    public String getUnderlinePrice() {
        try{
            return new BigDecimal(underlinePrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }catch (Exception e){
            return underlinePrice;
        }
    }

    public void setUnderlinePrice(String underlinePrice) {
        this.underlinePrice = underlinePrice;
    }

    public long getSkuID() {
        return SkuID;
    }

    public void setSkuID(long skuID) {
        SkuID = skuID;
    }

    public int getSellModel() {
        return sellModel;
    }

    public void setSellModel(int sellModel) {
        this.sellModel = sellModel;
    }

    public int getStocks() {
        return stocks;
    }

    public void setStocks(int stocks) {
        this.stocks = stocks;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    /**
     * Computed from limitType instead of a stored flag: true only for a non-null, non-empty
     * limitType, so null or "" gives false and any other string gives true.
     */
    public boolean isLimit() {
        return limitType != null && !limitType.isEmpty();
    }

    public int getHasBuyCount() {
        return hasBuyCount;
    }

    public void setHasBuyCount(int hasBuyCount) {
        this.hasBuyCount = hasBuyCount;
    }

    /**
     * Rounded like getPrice, so "7.1" becomes "7.10"; text that does not parse is returned as
     * stored.
     */
    public String getEnterprisePrice() {
        try{
            return new BigDecimal(enterprisePrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }catch (Exception e){
            return enterprisePrice;
        }
    }

    public void setEnterprisePrice(String enterprisePrice) {
        this.enterprisePrice = enterprisePrice;
    }

    /**
     * Same two-place, half-up rounding with raw fallback as the other enterprise prices.
     */
    public String getLowestEnterprisePrice() {
        try{
            return new BigDecimal(lowestEnterprisePrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }catch (Exception e){
            return lowestEnterprisePrice;
        }

    }

    public void setLowestEnterprisePrice(String lowestEnterprisePrice) {
        this.lowestEnterprisePrice = lowestEnterprisePrice;
    }

    /**
     * Same pattern: "20.004" becomes "20.00", and a null value stays null.
     */
    public String getHighestEnterprisePrice() {
        try{
            return new BigDecimal(highestEnterprisePrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }catch (Exception e){
            return highestEnterprisePrice;
        }
    }

    public void setHighestEnterprisePrice(String highestEnterprisePrice) {
        this.highestEnterprisePrice = highestEnterprisePrice;
    }

    public ProductRule[] getProductRules() {
        return productRules;
    }


    /**
     * Stores the caller's array reference; getProductRules returns that same array.
     */
    public void setProductRules(ProductRule[] productRules) {
        this.productRules = productRules;
    }
}
