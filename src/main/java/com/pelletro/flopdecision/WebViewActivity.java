/*
 * Shows a web page whose address and heading come from the "url" and "title" intent extras. A
 * loading dialog is shown before loading and hidden when a page finishes; links open inside the
 * same WebView.
 */
package com.pelletro.flopdecision;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends AppCompatActivity {
    WebView mWebView;
    TitleBarView mIdTitleBar;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        String title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        // Must run before the title is set, since mIdTitleBar stays null until initView has found
        // it.
        initView();

        mIdTitleBar.setTitle(title);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // Back closes the whole activity; it does not step back through the WebView's
                // history.
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
        LoadingDialog.show(WebViewActivity.this, LoadingDialog.DialogType.CENTER, true, "加载中");
        WebSettings webSettings = mWebView.getSettings();
        // 设置WebView支持JavaScript
        webSettings.setJavaScriptEnabled(true);

        // 设置WebViewClient以处理页面加载事件
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, including followed links, while the dialog is
                // shown only once in onCreate.
                LoadingDialog.hidden();
            }

        });
        // 加载网页URL
        mWebView.loadUrl(mUrl);
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mWebView = (WebView) findViewById(R.id.webView);
    }
}
