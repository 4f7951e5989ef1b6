/*
 * Shows material images with a checkbox each and keeps a parallel list of selection flags, one per
 * item at the same index, all starting as selected. Ticking a box or tapping its image updates the
 * flag and tells the OnCheckedAllListener whether every item is now selected. Callers read the
 * flags through getBooleanList, append with addData, and drop the selected items with deletingData
 * or clear everything with deleteAllData.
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

public class PictureRecycleViewAdapter extends RecyclerView.Adapter<PictureRecycleViewAdapter.PictureViewHolder>{
    private List<MaterialEntity> mList;
    /**
     * Must stay the same length as mList; each method that adds or removes items changes both
     * lists together.
     */
    private List<Boolean> booleanList;
    private Context mContext;

    private OnCheckedAllListener onCheckedAllListener;

    public PictureRecycleViewAdapter(List<MaterialEntity> list, Context context, OnCheckedAllListener onCheckedAllListener){
        // The caller's list is kept, not copied, so additions and deletions here change it too.
        mList = list;
        mContext = context;
        this.onCheckedAllListener = onCheckedAllListener;
        booleanList = new ArrayList<>();
        for(int i=0;i<mList.size();++i){
            booleanList.add(true);
        }
    }

    /**
     * Returns the live flag list, so index i tells whether item i of mList is selected.
     */
    public List<Boolean> getBooleanList() {
        return booleanList;
    }

    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.picture_recycle_item,parent,false);
        return new PictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PictureViewHolder holder, int position) {

        if (holder instanceof PictureViewHolder && getItemCount() == mList.size()) {
            holder.setData(mList, position);
            // Detach the listener of a recycled holder so it doesn't write to its old position
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(booleanList.get(position));
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    booleanList.set(position, isChecked);
                    onCheckedAllListener.isCheckedAll(isCheckedAll());
                }
            });
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping the flag and then calling setChecked fires the checkbox listener
                    // above, which writes the same value back and runs the select-all check.
                    Boolean isCheck = booleanList.get(position);
                    booleanList.set(position, !isCheck);
                    holder.checkBox.setChecked(booleanList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class PictureViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        private CheckBox checkBox;


        public PictureViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.picture);
            checkBox = view.findViewById(R.id.picture_checkbox);

        }

        public void setData(List<MaterialEntity> list, int position) {
             Glide.with(mContext).load(list.get(position).getSrc()).into(imageView);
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
     * Only rewrites the flags and does not refresh the list; selectAll and unSelectAll add the
     * refresh.
     */
    public void initCheck(boolean isCheck) {
        for(int i=0;i<mList.size();++i) {
            booleanList.set(i, isCheck);
        }
    }

    /**
     * Stops at the first unticked item; an empty list counts as all checked.
     */
    private boolean isCheckedAll(){
        boolean isCheckedAll = true;
        for(int i=0;i<mList.size();++i){
            if (!booleanList.get(i)) {
                isCheckedAll = false;
                break;
            }
        }
        return isCheckedAll;
    }

    public void deleteAllData() {
        mList.clear();
        booleanList.clear();
        notifyDataSetChanged();
    }

    public void deletingData() {
        for (int i = 0; i < mList.size(); ++i) {
            // Removing index i shifts the next item into i, so i is stepped back to test it again.
            // For flags [true, false, true] the loop removes item 0, keeps the false one, then
            // removes the last, leaving one item.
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

    public interface OnCheckedAllListener{
        void isCheckedAll(boolean isCheckedAll);
    }
}
