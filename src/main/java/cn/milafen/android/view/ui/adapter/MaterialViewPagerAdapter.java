/*
 * Pages a list of fragments under four fixed tab titles, rebuilding every page whenever the list
 * changes.
 */
package cn.milafen.android.view.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MaterialViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mList;

    public MaterialViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mList = list;
        notifyDataSetChanged();
    }

    private String[] titles = { "高清单图", "高清多图", "视频下载", "复制文案" };

    /**
     * Copies into the list given to the constructor; passing that same list would clear it before
     * the copy.
     */
    public void UpdateList(List<Fragment> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and recreate each page on notifyDataSetChanged, so
        // UpdateList takes effect on pages already shown.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 to 3 have a title; a fifth fragment would throw here.
        return titles[position];
    }

}
