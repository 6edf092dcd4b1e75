/*
 * Builds every endpoint by appending a fixed path to one private base address, so changing that
 * base moves all endpoints together.
 */
package com.team.forsa.model;

public class URLs {
    private static final String baseUrl = "http://shop.example/app/activities";
    public static final String categories = baseUrl + "/categories";
    public static final String brands = baseUrl + "/brands";
    public static final String addToProduct = baseUrl + "/products/orderedProducts";

}
