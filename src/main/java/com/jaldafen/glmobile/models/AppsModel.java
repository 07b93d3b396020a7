package com.jaldafen.glmobile.models;

/**
 * One app tile: an icon drawable id, a display name and the store package id, empty when the app
 * has no listing.
 */
public class AppsModel {

    private int appImage;
    private String appName;
    private String aapPackage;

    public AppsModel(int appImage, String appName, String aapPackage) {
        this.appImage = appImage;
        this.appName = appName;
        this.aapPackage = aapPackage;
    }

    public int getAppImage() {
        return appImage;
    }

    public String getAppName() {
        return appName;
    }

    public String getAapPackage() {
        return aapPackage;
    }
}
