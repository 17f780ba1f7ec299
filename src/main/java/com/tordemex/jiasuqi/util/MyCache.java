/*
 * Process-wide static cache of ad views keyed by integer position.
 */
package com.tordemex.jiasuqi.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class MyCache {
    //广告缓存
    public static Map<Integer, View> cacheAd = new HashMap<>();


    public static View getView(int result) {

        if(cacheAd.isEmpty()) return null;

        // Integer division by the cache size picks the key: with 3 cached views, 7 gives key 2,
        // while 9 gives 3, which is not below the size and returns null. A key missing from the
        // map also yields null.
        result = result/cacheAd.size(); //索引计算
        //缓存中存在，则会从缓存的数据中取出一条。
        if (result >= cacheAd.size()) {
            return null;
        }
        View view = cacheAd.get(result);

        //View 重复使用时需要在父组件中移除。

        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public static void addCache(int position, View view) {
        cacheAd.put(position, view);
    }

    public static void  removeView(int position){
        cacheAd.remove(position);
    }

    public static void  removeAll(){
        cacheAd.clear();
    }
}
