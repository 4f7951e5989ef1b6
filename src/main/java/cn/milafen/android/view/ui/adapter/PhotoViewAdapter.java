/*
 * Shows each MaterialEntity's src image as a rounded, center-cropped ViewPager page, creating a
 * fresh view per page and removing it when the pager discards that page.
 */
package cn.milafen.android.view.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.milafen.android.model.entity.MaterialEntity;
import cn.milafen.android.view.widget.RoundImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class PhotoViewAdapter extends PagerAdapter {

    private Context context;
    private List<MaterialEntity> imageUrls;
    public PhotoViewAdapter(List<MaterialEntity> list, Context context){
        imageUrls = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String url = imageUrls.get(position).getSrc();
        ImageView view = new RoundImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(url)
                .into(view);
        container.addView(view);
        // The view itself is the page key, which isViewFromObject checks by identity and
        // destroyItem removes from the container.
        return view;
    }

    @Override
    public int getCount() {
        // A null list yields no pages, so instantiateItem is never asked for one.
        return imageUrls!=null?imageUrls.size():0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as gone, so notifyDataSetChanged rebuilds all visible pages from
        // the current list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }
}
