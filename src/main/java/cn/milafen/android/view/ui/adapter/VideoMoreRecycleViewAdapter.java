/*
 * Shows video cover images with a checkbox each and keeps a parallel list of selection flags at
 * matching indexes, every item starting selected. Checkbox changes write straight into the flags,
 * which callers read through getBooleanList. addData, deletingData and deleteAllData change the
 * items and flags together, and deletingData removes every selected item.
 */
package cn.milafen.android.view.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.milafen.android.R;
import cn.milafen.android.model.entity.MaterialEntity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class VideoMoreRecycleViewAdapter extends RecyclerView.Adapter<VideoMoreRecycleViewAdapter.VideoViewHolder> {
    private List<MaterialEntity> mList;

    /**
     * Holds one flag per entry in mList, at the same index; it is filled in the constructor and
     * kept in step by every method that adds or removes items.
     */
    private List<Boolean> booleanList = new ArrayList<>();
    private Context mContext;
    public VideoMoreRecycleViewAdapter(List<MaterialEntity> list, Context context){
        // The caller's list is kept, not copied, so changes made here reach it as well.
        mList = list;
        mContext = context;
        for(int i=0;i<mList.size();++i){
            booleanList.add(true);
        }
    }

    public List<Boolean> getBooleanList() {
        return booleanList;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_recycle_item,parent,false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {

        if (holder instanceof VideoViewHolder && getItemCount() == mList.size()) {

            holder.setData(mList, position);
            // The new listener is attached before setChecked below, so whenever the recycled box
            // showed another state, that call fires this listener and writes this row's flag back
            // unchanged.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    booleanList.set(position, isChecked);
                }
            });
            holder.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            holder.checkBox.setChecked(booleanList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        private CheckBox checkBox;
        private ImageView play;


        public VideoViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_video);
            checkBox = view.findViewById(R.id.cb_video);
            play = view.findViewById(R.id.iv_play);
        }

        public void setData(List<MaterialEntity> list, int position) {
             // Each row shows the entity's cover image rather than its src.
             Glide.with(mContext).load(list.get(position).getCover()).into(imageView);
        }
    }

    public void addData(List<MaterialEntity> list) {
        mList.addAll(list);
        for (int i = 0; i < list.size(); ++i) {
            booleanList.add(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Rewrites flags only, without refreshing; selectAll and unSelectAll follow it with
     * notifyDataSetChanged.
     */
    public void initCheck(boolean isCheck) {
        for(int i=0;i<mList.size();++i) {
            booleanList.set(i, isCheck);
        }
    }

    public void deleteAllData() {
        mList.clear();
        booleanList.clear();
        notifyDataSetChanged();
    }

    public void deletingData() {
        // Stepping i back after a removal rechecks the item that slid into index i; flags [true,
        // true, false] remove both leading items and keep the third.
        for (int i = 0; i < mList.size(); ++i) {
            if (booleanList.get(i) != null &&
                    booleanList.get(i)) {
                mList.remove(i);
                booleanList.remove(i);
                --i;
            }
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        initCheck(true);
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        initCheck(false);
        notifyDataSetChanged();
    }
}
