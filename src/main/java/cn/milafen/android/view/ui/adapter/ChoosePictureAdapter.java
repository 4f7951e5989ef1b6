/*
 * Lists ImageBean entries as thumbnail rows loaded from each bean's path and reports a tapped bean
 * to the itemClick callback set by the caller. Taps that FastClickUtils flags as too quick are
 * dropped.
 */
package cn.milafen.android.view.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.milafen.android.R;
import cn.milafen.android.model.entity.bean.ImageBean;
import cn.milafen.android.util.FastClickUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class ChoosePictureAdapter extends RecyclerView.Adapter<ChoosePictureAdapter.ImageHolder>{
    private List<ImageBean> mlist;
    private Context context;
    /**
     * Must be set with setItemClick before an item is tapped, since the click handler calls it
     * without checking for null.
     */
    private itemClick itemClick;
    public ChoosePictureAdapter(List<ImageBean> list, Context context){
        mlist = list;
        this.context = context;
    }

    public void setItemClick(itemClick itemClick){
        this.itemClick = itemClick;
    }


    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_picture,parent,false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        if(holder instanceof ImageHolder ){
            holder.setData(mlist,position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is read from mlist when the tap happens, using the position
                    // captured when this row was bound.
                    if (!FastClickUtils.isFastClick()) {
                        itemClick.onClick(mlist.get(position));
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and the click handler never runs for it.
        return mlist==null?0:mlist.size();
    }


    class ImageHolder extends RecyclerView.ViewHolder{
        private ImageView img;

        public ImageHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img_file);
        }
        /**
         * Glide loads the path into this row's img view, replacing whatever a recycled holder
         * showed.
         */
        private void setData(List<ImageBean> list,int position){
            Glide.with(context).load(list.get(position).getPath()).into(img);
        }
    }

    public interface itemClick{
        void onClick(ImageBean imageBean);
    }
}
