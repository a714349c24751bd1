package com.daltara.barbalance;

/**
 * One bottle, from the bundled database or the user's. For a user's bottle image holds Base64
 * image bytes, for a bundled one a file name inside the assets.
 */
public class BottleInfo {
    long id;
    String name;
    String bcode;
    int bottleweight;
    int bruttoweight;
    int density;
    String image;
    boolean isUserCreate;

    public BottleInfo(long id, String name, String bcode, int bottleweight, int bruttoweight,
                      int density, String image, boolean isUserCreate) {
        this.id = id;
        this.name = name;
        this.bcode = bcode;
        this.bottleweight = bottleweight;
        this.bruttoweight = bruttoweight;
        this.density = density;
        this.image = image;
        this.isUserCreate = isUserCreate;
    }
}
