package com.tordemex.jiasuqi.entity;

/**
 * One banner: its image, where a tap goes ("redirectMemberPage" for the VIP page) and whether
 * that needs a login.
 */
public class AdvInfo {
    private String bannerUrl;
    private String redirectUrl;
    private String title;
    private boolean needLogin;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }
}
