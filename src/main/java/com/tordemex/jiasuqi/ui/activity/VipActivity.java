/*
 * Membership screen that only sets its layout on top of the base activity.
 */
package com.tordemex.jiasuqi.ui.activity;

import android.os.Bundle;

import com.tordemex.jiasuqi.R;

public class VipActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
    }


}
