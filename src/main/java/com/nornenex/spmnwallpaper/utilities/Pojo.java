/*
 * Holds one image URL, set at construction and then only read.
 */
package com.nornenex.spmnwallpaper.utilities;

public class Pojo {
    private String imageurl;

    public Pojo(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getImageurl() {
        return imageurl;
    }
}
