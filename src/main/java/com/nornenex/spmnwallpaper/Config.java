/*
 * Constant server endpoint and id string shared across the app.
 */
package com.nornenex.spmnwallpaper;

public class Config {
    public static final String SERVER_URL = "http://server.example/app/wallpaper";
    public static final String id = "2";
}
