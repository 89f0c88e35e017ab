/*
 * Pages through a list of image sources in a ViewPager, building a zoomable PhotoView for each
 * page. Each page is loaded with Glide using the shared placeholder and error images. Taps and
 * long presses are reported through onCallBack, and replacing the list through setData rebuilds
 * every page.
 */
package com.chat.cutepet.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.chat.cutepet.utils.ImageLoaderUtil;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> data;
    private onCallBack callBack;

    public MyPagerAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    public void setCallBack(onCallBack callBack) {
        this.callBack = callBack;
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // data must be non-null; an empty list gives no pages.
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView view = new PhotoView(context);
        Glide.with(context)
                .load(data.get(position)).placeholder(ImageLoaderUtil.placeholderImg).error(ImageLoaderUtil.errorImg).centerInside().into(view);
        container.addView(view);
        // A tap reports no position, while the long press below reports the page position and
        // returns true to consume the event.
        view.setOnClickListener(v -> {
            if (callBack!=null){
                callBack.onItemClick();
            }
        });
        view.setOnLongClickListener(v -> {
            if (callBack!=null){
                callBack.onItemLongClick(position);
            }
            return true;
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the PhotoView returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as changed, so notifyDataSetChanged from setData
        // destroys and re-creates all pages rather than keeping old images.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view, because instantiateItem returns the view it
        // added.
        return view == object;
    }

    public interface onCallBack{
        void onItemLongClick(int position);
        void onItemClick();
    }
}
