/*
 * Feeds a ViewPager one center-cropped ImageView per drawable resource id in an int array. Each
 * page is built and added on demand, then removed when the pager drops it. setData swaps the
 * array.
 */
package com.quarobex.lacesecret.module.start;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SplashAdapter extends PagerAdapter {


    private int[] mList;
    private Context mContext;

    public SplashAdapter(Context context, int[] list) {
        this.mContext = context;
        this.mList = list;

    }

    public void setData(int[] list) {
        mList = list;
    }

    public int[] getData() {
        return mList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        container.addView(imageView);

        // position indexes the array directly, so it must stay below getCount().
        imageView.setImageResource(mList[position]);
        return imageView;
    }

    @Override
    public int getCount() {
        // A null array yields zero pages instead of a failure.
        return mList == null ? 0 : mList.length;
    }

    // 释放资源，回收资源
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
