/*
 * Plain data holder for product, category, subcategory, brand and order-line values. Screens fill
 * it through setters and read it back through getters. Every field is a String, including prices,
 * discount and quantities, and none are parsed, checked or defaulted, so any field never set stays
 * null. No method depends on another, so calls may come in any order.
 */
package com.team.forsa.model;

public class HomeModel {

    /**
     * Numeric values such as price, discount and both quantities are stored as raw text. Code
     * doing arithmetic must parse them itself and handle null or non-numeric strings.
     */
    private String product, productDetails, catPhoto, productPrice, discount, brandId, orderID, productQuantity,
            categoryName, subCatName, subCatPhoto, singleImage, orderedQuantity;


    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCatPhoto() {
        return catPhoto;
    }

    public void setCatPhoto(String catPhoto) {
        this.catPhoto = catPhoto;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public void setSubCatName(String subCatName) {
        this.subCatName = subCatName;
    }

    public String getSubCatPhoto() {
        return subCatPhoto;
    }

    public void setSubCatPhoto(String subCatPhoto) {
        this.subCatPhoto = subCatPhoto;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(String productDetails) {
        this.productDetails = productDetails;
    }

    /**
     * Returns the price exactly as stored, with no currency handling or discount applied. Any
     * discounted total must be worked out by the caller from getDiscount.
     */
    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    /**
     * Kept separately from orderedQuantity. This class never relates the two, so a caller
     * comparing them must parse both strings itself.
     */
    public String getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getSingleImage() {
        return singleImage;
    }

    public void setSingleImage(String singleImage) {
        this.singleImage = singleImage;
    }

    /**
     * Set and read independently of productQuantity, with no range or consistency checks between
     * them.
     */
    public String getOrderedQuantity() {
        return orderedQuantity;
    }

    public void setOrderedQuantity(String orderedQuantity) {
        this.orderedQuantity = orderedQuantity;
    }
}
