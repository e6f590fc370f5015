/*
 * Holds one product category entry: an id, a type label, an integer image value and a text. All
 * four are set at construction and can be changed afterwards through setters that store their
 * arguments without checks.
 */
package com.galvevik.lcc.dto;

public class ProductCategoryDTO {
    private int productId;
    private String productType;
    private int productTypeImage;
    private String productCategoryTxt;

    /**
     * Arguments come in a different order from the field declarations, with productType before
     * productId. Both ints are positional, so swapping productId and productTypeImage still
     * compiles without error.
     */
    public ProductCategoryDTO(String productType, int productId, int productTypeImage, String productCategoryTxt) {
        this.productId = productId;
        this.productType = productType;
        this.productTypeImage = productTypeImage;
        this.productCategoryTxt = productCategoryTxt;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductTypeImage() {
        return productTypeImage;
    }

    public void setProductTypeImage(int productTypeImage) {
        this.productTypeImage = productTypeImage;
    }

    public String getProductCategoryTxt() {
        return productCategoryTxt;
    }

    public void setProductCategoryTxt(String productCategoryTxt) {
        this.productCategoryTxt = productCategoryTxt;
    }
}
