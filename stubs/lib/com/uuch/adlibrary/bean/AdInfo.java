/*
 * Stand-in for the uuch ad-dialog library (com.uuch.adlibrary), which no registry serves: one ad
 * of the pop-up.
 */
package com.uuch.adlibrary.bean;

public class AdInfo {
    private String activityImg;

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }
}
