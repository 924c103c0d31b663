package com.renvatro.android.vigicontrol.model;

/**
 * An image of the account to download: its name, the local file it is saved to, its URL and its
 * kind (0 the single background image, 1 an image picked for the screen density).
 */
public class SPImage {

    private String name;
    private String localPath;
    private String url;
    private int type;

    public SPImage(String name, String localPath, String url, int type) {
        this.name = name;
        this.localPath = localPath;
        this.url = url;
        this.type = type;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getUrl() {
        return url;
    }
}
