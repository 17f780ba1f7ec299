/*
 * Shows the activity_me layout when created and adds no other behavior to BaseActivity.
 */
package com.tordemex.jiasuqi.ui.activity;

import android.os.Bundle;

import com.tordemex.jiasuqi.R;

public class MeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
    }
}
