/*
 * Shows a web page inside the activity, keeping a loading or error panel in front of it until the
 * page finishes or a 30-second check reports a timeout. onCreate wires the views and reads title,
 * url and extra from the intent. It picks a back or close button by title, applies the WebView
 * settings and installs two clients. The first hands payment, intent and .apk links to other apps.
 * The second drives the progress bar and file uploads. An upload runs from onShowFileChooser
 * through a storage permission request to a system chooser, and the pending callback in
 * mUploadCallBackAboveL is answered by onActivityResult or clearUploadMessage. Page script reaches
 * AndroidJs through the name "android" to open another page, reload or close.
 */
package com.tordemex.jiasuqi.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.biz.api.ServiceApi;
import com.tordemex.jiasuqi.ui.view.GifAnimationDrawable;
import com.tordemex.jiasuqi.util.NetworkHelper;
import com.tordemex.jiasuqi.util.ToastUtil;
import com.tordemex.jiasuqi.util.Util;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import net.angrycode.web.BridgeWebChromeClient;
import net.angrycode.web.BridgeWebView;
import net.angrycode.web.BridgeWebViewClient;

/**
 * @description: H5活动页面
 */

public class WebViewActivity extends BaseActivity {


  ProgressBar mProgressBar;
  BridgeWebView mWebView;
  View webviewErrorView;
  View webviewAreaView;
  ImageView errorImg;
  TextView errMsg;
  TextView tvTitle;
  ImageView backImg;
  /**
   * Set in onShowFileChooser and answered with the picked Uri or null; clearUploadMessage nulls it
   * after answering, so a later result for the same request is ignored.
   */
  ValueCallback<Uri[]> mUploadCallBackAboveL;
  int REQUEST_CODE_FILE_CHOOSER = 1001;
  private String title;
  private Timer timer;
  /**
   * Milliseconds to wait before the load check: 30000 is 30 seconds.
   */
  private long timeout = 30000;
  /**
   * Set by timeout(); while true, onPageFinished leaves the error panel up instead of revealing
   * the page.
   */
  private boolean loadErr = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_webview);
    mWebView = findViewById(R.id.web_view);
    mProgressBar = findViewById(R.id.progress);
    webviewErrorView = findViewById(R.id.webview_error);
    webviewAreaView = findViewById(R.id.webview_area);
    errorImg = findViewById(R.id.webview_err_img);
    errMsg = findViewById(R.id.webview_err_msg);
    tvTitle = findViewById(R.id.tv_title);
    backImg = findViewById(R.id.iv_back);

    // 获取网络是否连通
    if (!NetworkHelper.isNetworkConnected(this)) {
      networkErr();
      return;
    }


    // Title defaults to empty; an "extra" of 1 makes the back button also open HomeActivity after
    // finishing.
    title = getIntent().getExtras().getString("title", "");
    final int flag = getIntent().getExtras().getInt("extra");

    RxView.clicks(backImg).subscribe(new Consumer<Object>() {
      @Override
      public void accept(Object o) throws Exception {
        // For this title, back goes through onBackPressed so web history is walked before leaving.
        if (title.equals("协议及隐私")) {
          onBackPressed();
        } else {
          finish();
          if (flag == 1) {
            actionTo(HomeActivity.class, false);
          }
        }
      }
    });

    // Puts the loading panel up before any page work starts.
    loading();
    String url = getIntent().getExtras().getString("url");

    if (!Util.isBlank(title)) {
      tvTitle.setText(title);
    }

    // 消息通知 and 会员服务 get the close icon, the other three listed titles keep the back arrow, any
    // other non-blank title gets the close icon, and a blank title keeps the back arrow.
    if (!Util.isBlank(title) && (title.equals("会员服务") || title.equals("消息通知") || title.equals("使用帮助") || title.equals("关于我们") || title.equals("协议及隐私"))) {
      if (title.equals("消息通知") || title.equals("会员服务"))
        close();
    } else if (!Util.isBlank(title)) {
      close();
    }

    settings();

    mWebView.setWebViewClient(new BridgeWebViewClient() {


      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading these schemes itself; the link goes to
        // startActivityByUrl instead.
        if (url.startsWith("alipays://")) {
          // 支付宝跳转
          startActivityByUrl(url);
          return true;
        } else if (url.startsWith("weixin://")) {
          // 微信跳转
          startActivityByUrl(url);
          return true;
        } else if (url.startsWith("intent://") && url.toLowerCase().contains("scheme") && url.toLowerCase().contains("package")) {
          // 通用的Intent跳转
          startActivityByUrl(url);
          return true;
        } else {

          // 判断是否是APK
          if (url.contains(".apk")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            return true;
          }

          return super.shouldOverrideUrlLoading(view, url);
        }
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Once timeout() has fired, loadErr stays true, so the error panel remains even if the
        // page finishes late.
        if (!loadErr) {
          webviewErrorView.setVisibility(View.GONE);
          webviewAreaView.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(title);
        // Cancelling here stops the pending timeout check when the page finishes within the limit.
        timer.cancel();
        timer.purge();
      }
    });


    mWebView.setWebChromeClient(new BridgeWebChromeClient() {

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        mProgressBar.setProgress(newProgress);
        // The bar hides once progress reaches 100 and shows again for any lower value.
        mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);

        if (newProgress >= 100) {
          errorImg.setVisibility(View.GONE);
        }
      }


      // For Lollipop 5.0+ Devices
      @Override
      public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
        mUploadCallBackAboveL = uploadMsg;

        String acceptType = null;

        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        for (String t : acceptTypes) {
          Log.e("WebViewActivity", "acceptTypes: " + t);
        }
        // Only the first accept type is used; an empty list falls back to IMAGE.
        if (acceptTypes.length > 0) {
          acceptType = acceptTypes[0];
        }else {
          acceptType = IMAGE;
        }


        showFileChooser(acceptType);
        // Returning true takes charge of the callback, which is answered later in onActivityResult
        // or clearUploadMessage.
        return true;
      }

    });


    mWebView.loadUrl(url);//传入URL


    timing(timeout);


    // 注入js对象桥接
    mWebView.addJavascriptInterface(new AndroidJs(), "android");

  }


  /**
   * MIME types for the picker; XLS holds two types in one string, separated by a space.
   */
  public static final String
      PDF = "application/pdf",
      DOC = "application/msword",
      PPT = "application/vnd.ms-powerpoint",
      IMAGE = "image/*",
      VIDEO = "video/*",
      APPLICATION = "application/*",
      XLS = "application/vnd.ms-excel application/x-excel",
      XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
      DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
      PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";


  private void showFileChooser(String acceptType) {

    Log.e("WebViewActivity", "acceptType: " + acceptType);


    final String finalType = TextUtils.isEmpty(acceptType.trim()) ? "*/*" : acceptType;


    RxPermissions rxPermissions = new RxPermissions(this);
    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(new Consumer<Boolean>() {
          @Override
          public void accept(Boolean granted) throws Exception {
            if (granted) {
              String type = finalType;

              Intent i = new Intent(Intent.ACTION_GET_CONTENT);
              i.addCategory(Intent.CATEGORY_DEFAULT);
              if (type.equals("*/*")) {
                String[] extraMIMEs = {
                    APPLICATION,
                    DOCX,
                    IMAGE,
                    VIDEO,
                    PDF,
                    PPT
                };
                i.putExtra(Intent.EXTRA_MIME_TYPES, extraMIMEs);
              }
              i.setType(type);
              Intent chooserIntent = Intent.createChooser(i, "文件选择");
              startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);


            } else {
              ToastUtil.getInstance().showToast("此功能需要存储权限，请在设置-应用中开启!");
              // Answering with null on denial lets the page's file input be used again.
              clearUploadMessage();
            }
          }
        });


  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
      // No pending upload means there is nothing to answer.
      if (null == mUploadCallBackAboveL) {
        return;
      }
      if (resultCode == RESULT_OK && data != null) {
        Uri uri = data.getData();
        if (uri == null) {
          clearUploadMessage();
          return;
        }
        // Only data.getData() is passed, as a one-element array.
        mUploadCallBackAboveL.onReceiveValue(new Uri[]{uri});

      } else {
        clearUploadMessage();
      }
    }
  }


  /**
   * Answering with null cancels the upload; clearing the field keeps the callback from being
   * answered twice.
   */
  private void clearUploadMessage() {
    if (null != mUploadCallBackAboveL) {
      mUploadCallBackAboveL.onReceiveValue(null);
      mUploadCallBackAboveL = null;
    }

  }

  /**
   * Swaps the back arrow for the close icon; its click checks the title currently shown, not the
   * title field.
   */
  private void close() {
    backImg.setVisibility(View.GONE);
    this.findViewById(R.id.iv_back_cha).setVisibility(View.VISIBLE);
    this.findViewById(R.id.iv_back_cha).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (tvTitle.getText().toString().equals("协议及隐私")) {
          onBackPressed();
        } else {
          finish();
        }
      }
    });
  }


  @Override
  public void onBackPressed() {
    // Walks web history first, leaving the activity only when there is no earlier page.
    if (mWebView.canGoBack()) {
      mWebView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // The toolbar home item finishes, and the event is still passed on to super.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * @description: WebView设置
   */

  private void settings() {
    WebSettings settings = mWebView.getSettings();
    // JavaScript is required for the page to reach the "android" bridge object.
    settings.setJavaScriptEnabled(true);


    settings.setJavaScriptCanOpenWindowsAutomatically(true);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    // 启用或禁用在WebView中访问文件数据。 注意，此操作不会影响 assets 和 resources 资源的访问。
    settings.setAllowFileAccess(false);

    // 是否使用WebView内置的缩放机制
    settings.setBuiltInZoomControls(false);

    // 触摸缩放
    settings.setSupportZoom(false);

    // 是否显示缩放控件
    settings.setDisplayZoomControls(false);

    // 启用或禁用WebView编辑文本内容框（包括text字段和textarea）自动保存表单数据功能。
    settings.setSaveFormData(false);

    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);


    // 不使用缓存
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

    // 设置使用的文本编码名称 UTF-8、GBK、GB2312
    settings.setDefaultTextEncodingName("UTF-8");


    // 设置渲染优先级
    settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

    // 支持viewport标签定义的宽度
    settings.setUseWideViewPort(true);

    // 设置WebView是否以“预览”模式加载页面,即缩小内容以适应屏幕宽度。
    settings.setLoadWithOverviewMode(true);

    // 启用HTML5 DOM本地存储
    settings.setDomStorageEnabled(true);

  }


  /**
   * 通过URL启动外部应用（支付宝、微信等）
   */
  private void startActivityByUrl(String url) {
    try {
      Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
      intent.addCategory("android.intent.category.BROWSABLE");
      intent.setComponent(null);
      intent.setSelector(null);
      startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  // 加载超时检查：页面未加载完成则显示超时错误
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {

      if (mWebView.getProgress() < 100) {
        timeout();
      }

    }
  };


  /**
   * Resets loadErr so a fresh load can reveal the page; if the raw gif cannot be opened or
   * decoded, the image is left as it was.
   */
  private void loading() {
    loadErr = false;
    webviewErrorView.setVisibility(View.VISIBLE);
    webviewAreaView.setVisibility(View.GONE);
    try {
      InputStream gif = getResources().openRawResource(R.raw.loading);
      GifAnimationDrawable drawable = new GifAnimationDrawable(gif);
      drawable.setOneShot(false);
      errorImg.setImageDrawable(drawable);
      drawable.setVisible(true, true);
      drawable.start();
    } catch (Exception e) {

    }

    errMsg.setText(R.string.webview_loading);
  }

  private void networkErr() {
    errorImg.setImageResource(R.drawable.network_err);
    errMsg.setText(R.string.tv_error_net);
  }

  private void timeout() {
    loadErr = true;
    errorImg.setImageResource(R.drawable.server_err);
    errMsg.setText(R.string.webview_err_msg);

    webviewErrorView.setVisibility(View.VISIBLE);
    webviewAreaView.setVisibility(View.GONE);
  }

  /**
   * The TimerTask runs on the timer's own thread, so it only posts to mHandler; cancelling inside
   * the task means the check fires once, after ms milliseconds.
   */
  private void timing(final long ms) {
    timer = new Timer();
    TimerTask task = new TimerTask() {
      @Override
      public void run() {
        // 发送消息到handler
        mHandler.sendEmptyMessage(1);
        timer.cancel();
        timer.purge();
      }

    };
    timer.schedule(task, ms, 1);
  }

  /**
   * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
   */
  public int dip2px(int dpValue) {
    final float scale = this.getResources().getDisplayMetrics().density;
    // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
    return (int) (dpValue * scale + 0.5);
  }

  /**
   * Bridge methods are called off the main thread, so reload requests are posted here to run the
   * reload on the main thread.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      mWebView.reload();
    }
  };

  public class AndroidJs {


    @JavascriptInterface   //仍然必不可少
    public void androidToPage(String url, String title) {
      Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);

      if (url.startsWith("http")) {
        intent.putExtra("url", url);
      } else {
        intent.putExtra("url", ServiceApi.getInstance().getBaseUrl() + url);
      }
      intent.putExtra("title", title);
      startActivity(intent);
    }


    @JavascriptInterface   //仍然必不可少
    public void reloadPage(String title) {
      // Posts to handler rather than reloading directly, because this call arrives off the main
      // thread.
      handler.sendEmptyMessage(1);
    }


    @JavascriptInterface   //仍然必不可少
    public void onClose() {
      finish();
    }
  }


}
