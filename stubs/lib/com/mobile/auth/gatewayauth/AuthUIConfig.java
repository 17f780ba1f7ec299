/*
 * Stand-in for the carrier one-key login SDK: the look of the auth page. The page of this stand-in
 * uses the button, background, number and privacy settings; the others only place things.
 */
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    final String logBtnText;
    final String logBtnBackgroundPath;
    final String pageBackgroundPath;
    final String privacyEnd;
    final int numberColor;
    final int numberSizeDp;
    final String appPrivacyTwoName;

    private AuthUIConfig(Builder builder) {
        logBtnText = builder.logBtnText;
        logBtnBackgroundPath = builder.logBtnBackgroundPath;
        pageBackgroundPath = builder.pageBackgroundPath;
        privacyEnd = builder.privacyEnd;
        numberColor = builder.numberColor;
        numberSizeDp = builder.numberSizeDp;
        appPrivacyTwoName = builder.appPrivacyTwoName;
    }

    public static class Builder {
        private String logBtnText = "本机号码一键登录";
        private String logBtnBackgroundPath;
        private String pageBackgroundPath;
        private String privacyEnd;
        private int numberColor = 0xFF000000;
        private int numberSizeDp = 20;
        private String appPrivacyTwoName;

        /**
         * The url is dropped in this stub, so the second privacy name carries no link; the real
         * page links the name to that url.
         */
        public Builder setAppPrivacyTwo(String name, String url) {
            appPrivacyTwoName = name;
            return this;
        }

        public Builder setLogBtnText(String logBtnText) {
            this.logBtnText = logBtnText;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String logBtnBackgroundPath) {
            this.logBtnBackgroundPath = logBtnBackgroundPath;
            return this;
        }

        public Builder setPageBackgroundPath(String pageBackgroundPath) {
            this.pageBackgroundPath = pageBackgroundPath;
            return this;
        }

        public Builder setPrivacyEnd(String privacyEnd) {
            this.privacyEnd = privacyEnd;
            return this;
        }

        public Builder setNumberColor(int numberColor) {
            this.numberColor = numberColor;
            return this;
        }

        public Builder setNumberSizeDp(int numberSizeDp) {
            this.numberSizeDp = numberSizeDp;
            return this;
        }

        /**
         * From here to setCheckedImgPath the setters store nothing in this stub; the real page
         * applies each of them: colours, hidden parts, status bar, offsets, gravity, animations,
         * vendor privacy text and images.
         */
        public Builder setAppPrivacyColor(int a, int b) {
            return this;
        }

        public Builder setNavHidden(boolean v) {
            return this;
        }

        public Builder setLogoHidden(boolean v) {
            return this;
        }

        public Builder setSloganHidden(boolean v) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean v) {
            return this;
        }

        public Builder setPrivacyState(boolean v) {
            return this;
        }

        public Builder setCheckboxHidden(boolean v) {
            return this;
        }

        public Builder setLightColor(boolean v) {
            return this;
        }

        public Builder setStatusBarColor(int v) {
            return this;
        }

        public Builder setStatusBarUIFlag(int v) {
            return this;
        }

        public Builder setWebNavTextSizeDp(int v) {
            return this;
        }

        public Builder setLogBtnHeight(int v) {
            return this;
        }

        public Builder setNumFieldOffsetY(int v) {
            return this;
        }

        public Builder setNumberFieldOffsetX(int v) {
            return this;
        }

        public Builder setNumberLayoutGravity(int v) {
            return this;
        }

        public Builder setLogBtnOffsetY(int v) {
            return this;
        }

        public Builder setPrivacyOffsetY(int v) {
            return this;
        }

        public Builder setProtocolLayoutGravity(int v) {
            return this;
        }

        public Builder setAuthPageActIn(String in, String out) {
            return this;
        }

        public Builder setAuthPageActOut(String in, String out) {
            return this;
        }

        public Builder setVendorPrivacyPrefix(String v) {
            return this;
        }

        public Builder setVendorPrivacySuffix(String v) {
            return this;
        }

        public Builder setLogoImgPath(String v) {
            return this;
        }

        public Builder setUncheckedImgPath(String v) {
            return this;
        }

        public Builder setCheckedImgPath(String v) {
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
