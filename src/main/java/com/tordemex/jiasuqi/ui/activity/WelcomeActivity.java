/*
 * Shows the launch images passed in the "imgs" string array extra as pages of a ViewPager built in
 * code, with WelcomeAdapter supplying the pages.
 */
package com.tordemex.jiasuqi.ui.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.tordemex.jiasuqi.adapter.WelcomeAdapter;

/**
 * 欢迎页：逐页展示启动图，点击最后一页进入首页
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        setContentView(pager);
        pager.setAdapter(new WelcomeAdapter(this, getIntent().getStringArrayExtra("imgs")));
    }
}
