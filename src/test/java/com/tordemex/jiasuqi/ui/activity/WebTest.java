/*
 * Opens WebViewActivity through open with url and title extras and drives it through Robolectric's
 * ShadowWebView: loading state, the JavaScript bridge registered as "android", the back and close
 * buttons, a file upload when storage permission is denied, an offline start and a load timeout.
 * setUp starts Host and records consent through Api before each test.
 */
package com.tordemex.jiasuqi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tordemex.jiasuqi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import standin.Api;
import standin.Host;

/** J21: web pages. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
        Api.consented();
    }

    /**
     * Each call builds a new activity; the title may be empty.
     */
    private WebViewActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", title);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void pageBridgeAndClose() throws Exception {
        WebViewActivity activity = open("https://app-site.example/activity/", "新人礼包");
        WebView web = activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://app-site.example/activity/", shadow.getLastLoadedUrl());
        assertEquals("新人礼包", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Before the page finishes, the error overlay is shown holding a loading message.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview_error).getVisibility());
        assertEquals("加载中...", ((TextView) activity.findViewById(R.id.webview_err_msg)).getText().toString());

        // Robolectric does not load pages, so the client's onPageFinished is called directly to
        // end the loading state.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.webview_error).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview_area).getVisibility());

        WebViewActivity.AndroidJs bridge = (WebViewActivity.AndroidJs) shadow.getJavascriptInterface("android");
        // The bridge joins the path to the API host and opens a new web screen with that URL and
        // the given title.
        bridge.androidToPage("/h5/notice.html", "消息通知");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://api.speedapp.example/h5/notice.html", next.getStringExtra("url"));
        assertEquals("消息通知", next.getStringExtra("title"));
        bridge.reloadPage("");
        // The reload is not seen at once, so the test waits for one reload call.
        Host.runUntil(() -> shadow.getReloadInvocations() == 1);

        // On the activity page the back arrow is hidden and iv_back_cha closes the screen; the
        // help page opened with an empty title shows iv_back instead.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_back).getVisibility());
        activity.findViewById(R.id.iv_back_cha).performClick();
        assertTrue(activity.isFinishing());

        WebViewActivity other = open("https://app-site.example/help/", "");
        assertEquals(View.VISIBLE, other.findViewById(R.id.iv_back).getVisibility());
        other.findViewById(R.id.iv_back).performClick();
        assertTrue(other.isFinishing());
        WebViewActivity third = open("https://app-site.example/help/", "使用帮助");
        ((WebViewActivity.AndroidJs) shadowOf((WebView) third.findViewById(R.id.web_view)).getJavascriptInterface("android")).onClose();
        assertTrue(third.isFinishing());
    }

    @Test
    public void uploadWithoutStorageIsAnswered() {
        WebViewActivity activity = open("https://app-site.example/feedback/", "");
        WebView web = activity.findViewById(R.id.web_view);
        List<Uri[]> answers = new ArrayList<>();
        // The callback records what the chooser answers; the params ask to open one image.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        RxPermissions.RequestFragment asking = (RxPermissions.RequestFragment)
                activity.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        // The RxPermissions fragment is handed a denial for storage, as if the user refused.
        asking.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("此功能需要存储权限，请在设置-应用中开启!", Host.toast());
        // A denied request still answers the page's callback, once and with null, as WebView
        // requires every file-chooser callback to be answered.
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity treat the device as offline when it opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        WebViewActivity activity = open("https://app-site.example/help/", "");
        assertEquals("网络不可用，请检查网络设置", ((TextView) activity.findViewById(R.id.webview_err_msg)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.webview_area).getVisibility());
    }

    @Test
    public void timeout() throws Exception {
        WebViewActivity activity = open("https://app-site.example/help/", "");
        // Waits over 30 seconds of wall-clock time with no onPageFinished sent, so the load is
        // reported as failed.
        Thread.sleep(30_500);
        Host.runUntil(() -> ((TextView) activity.findViewById(R.id.webview_err_msg)).getText().toString().equals("页面加载失败，请稍后再试"));
        assertEquals(View.GONE, activity.findViewById(R.id.webview_area).getVisibility());
    }
}
