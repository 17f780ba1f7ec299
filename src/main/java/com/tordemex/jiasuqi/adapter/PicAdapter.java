/*
 * Feeds a ViewPager with banner pages built from a list of AdvInfo, loading each banner URL into a
 * SimpleDraweeView through Fresco. With more than one banner, the pager reports a near-endless
 * count and each position wraps onto the list by modulo, so swiping loops. With exactly one
 * banner, there is a single page. Tapping a page hands the wrapped list index to the supplied
 * Handler as the message's what value. setList swaps the data and tells the pager to refresh.
 */
package com.tordemex.jiasuqi.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.entity.AdvInfo;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<AdvInfo> list = new ArrayList<>();
    /**
     * Receives the banner index of each tapped page.
     */
    private Handler handler;

    public PicAdapter(Context context, List<AdvInfo> list, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<AdvInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One banner gives one page, so nothing loops. Any other list size reports
        // Integer.MAX_VALUE pages, and instantiateItem folds each position back onto the list.
        if (list != null && list.size() == 1)
            return 1;
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.pics_item, null);
        final SimpleDraweeView ivAdvImg = view.findViewById(R.id.image);
        int location;
        // Positions wrap onto the list. With 3 banners, position 7 gives 7 % 3 = 1. Position 0
        // maps to index 0 either way.
        if (position == 0) {
            location = position;
        } else {
            location = position % list.size();
        }
        final int index = location;
        String url = list.get(index).getBannerUrl();

        BaseControllerListener listener = new BaseControllerListener<ImageInfo>(){
            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                // Only a decoded image makes the view visible; a null ImageInfo leaves the
                // visibility as it was.
                if (imageInfo == null) {
                    return;
                }
                ivAdvImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // On a load error the bundled adv_img picture is shown in place of the banner.
                ivAdvImg.setVisibility(View.VISIBLE);
                ivAdvImg.setImageResource(R.mipmap.adv_img);
            }
        };
        Uri uri = Uri.parse(url);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(uri)
                .build();
        ivAdvImg.setController(controller);
        ivAdvImg.bringToFront();
        ivAdvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dispatchMessage calls handleMessage at once on this thread instead of queuing
                // the message. The receiver gets the list index, not the pager position.
                Message msg = new Message();
                msg.what = index;
                handler.dispatchMessage(msg);
            }
        });
        // The inflated view is itself the page key: isViewFromObject compares it by identity, and
        // destroyItem removes it.
        container.addView(view);
        return view;
    }
}
