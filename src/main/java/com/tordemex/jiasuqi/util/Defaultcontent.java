/*
 * Holds a fixed share text, title and link, plus web addresses for about, service, help, agreement
 * and privacy pages. Most addresses take a "-kz" variant when AppApplication.chn matches a fixed
 * channel name, ignoring case. The choice is made once, when the class is first loaded, so chn
 * must be set before then.
 */
package com.tordemex.jiasuqi.util;

import com.tordemex.jiasuqi.ui.AppApplication;

public class Defaultcontent {
	public static String text = "欢迎使用【、友盟+】社会化组件U-Share，SDK包最小，集成成本最低，助力您的产品开发、运营与推广";
	public static String title = "【友盟+】社会化组件U-Share";
	public static String url = "https://mobile.umeng.com/";

	/**
	 * A null chn falls through to the plain address, since equalsIgnoreCase returns false for
	 * null.
	 */
	public static String aboutUrl = "huawei".equalsIgnoreCase(AppApplication.chn) ? "https://app-site.example/aboutus-kz/":"https://app-site.example/aboutus/";
	public static String customerService = "huawei".equalsIgnoreCase(AppApplication.chn) ? "https://app-site.example/service-kz/":"https://app-site.example/service/";
	/**
	 * Unlike its neighbours, this address does not depend on the channel.
	 */
	public static String customerService_vivo = "https://app-site.example/service-vivo/";

	public static String assistantUrl = "huawei".equalsIgnoreCase(AppApplication.chn) ? "https://app-site.example/help-kz/":"https://app-site.example/help/";
	public static String protocolUrl = "huawei".equalsIgnoreCase(AppApplication.chn) ? "https://app-site.example/service-agreement-kz/":"https://app-site.example/service-agreement/";
	public static String privateUrl = "huawei".equalsIgnoreCase(AppApplication.chn) ? "https://app-site.example/privacy-agreement-android-kz/":"https://app-site.example/privacy-agreement-android/";
	public static String privateUrl_login = "huawei".equalsIgnoreCase(AppApplication.chn) ? "https://app-site.example/privacy_service-kz/":"https://app-site.example/privacy_service/";
	public static String buyProtocolUrl = "huawei".equalsIgnoreCase(AppApplication.chn) ? "https://app-site.example/payment-agreement-kz/":"https://app-site.example/payment-agreement/";
	/**
	 * Points to a different host than the other pages.
	 */
	public static String privateProtocolUrl = "huawei".equalsIgnoreCase(AppApplication.chn) ? "http://partner-site.example/aboutus/linkPage-kz.html":"http://partner-site.example/aboutus/linkPage.html";
}
