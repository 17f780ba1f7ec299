/*
 * Shows a RecyclerView list of selectable lines and hands the chosen one back to the caller. The
 * incoming current_line extra tells the adapter the current selection. Tapping an entry ends the
 * screen with RESULT_OK and the picked line in the line extra. The back icon ends it without
 * setting a result, so the caller receives RESULT_CANCELED.
 */
package com.tordemex.jiasuqi.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.adapter.LineAdapter;
import com.tordemex.jiasuqi.entity.LineItem;

import java.util.Arrays;
import java.util.List;

public class LineListActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_line_list);

        // A missing extra falls back to the label of the first list entry, so the adapter never
        // receives null.
        String current_line = getIntent().getStringExtra("current_line");
        if (current_line == null)
            current_line = "推荐线路";
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        RecyclerView rv_line = findViewById(R.id.rv_line);
        rv_line.setLayoutManager(new LinearLayoutManager(this));

        // Arrays.asList returns a fixed-size list, so entries cannot be added or removed through
        // it later.
        List<LineItem> lineItemList = Arrays.asList(
                new LineItem("推荐线路", R.mipmap.flag_ecom),
                new LineItem("中国香港", R.mipmap.flag_hk),
                new LineItem("美国", R.mipmap.flag_us),
                new LineItem("日本", R.mipmap.flag_jp),
                new LineItem("新加坡", R.mipmap.flag_sg),
                new LineItem("英国", R.mipmap.flag_en),
                new LineItem("德国", R.mipmap.flag_de),
                new LineItem("中国大陆", R.mipmap.flag_cn),
                new LineItem("AI专属通道", R.mipmap.flag_ai),
                new LineItem("影音高速通道", R.mipmap.flag_video)
        );

        rv_line.setAdapter(new LineAdapter(
                lineItemList,
                current_line,
                line -> {
                    // setResult has to run before finish for the result to reach the caller.
                    Intent intent = new Intent();
                    intent.putExtra("line", line);
                    setResult(RESULT_OK, intent);
                    finish();
                }));
    }

}
