/*
 * Lists pictures from the injected ChoosePictureViewModel in a three-column pull-to-refresh
 * XRecyclerView. The list is loaded in onCreate and loaded again in onRestart and after a pull
 * refresh. Tapping a picture with a network connection passes it, with the position extra from the
 * starting intent, to the view model's imageHandle; without one it shows an error toast. The
 * public methods show and dismiss a progress dialog and open PicturePreviewActivity with the old
 * and new image paths, for callers that hold this activity.
 */
package cn.milafen.android.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.milafen.android.R;
import cn.milafen.android.databinding.ActivityChoosePictureBinding;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.di.choose.ChoosePictureModule;
import cn.milafen.android.di.choose.DaggerChoosePictureComponent;
import cn.milafen.android.model.entity.bean.ImageBean;
import cn.milafen.android.util.MToast;
import cn.milafen.android.util.PxUtils;
import cn.milafen.android.view.ui.BaseActivity;
import cn.milafen.android.view.ui.adapter.ChoosePictureAdapter;
import cn.milafen.android.view.ui.dialog.DialogGetMaterial;
import cn.milafen.android.view.ui.recycleview.GridSpacingItemDecoration;
import cn.milafen.android.viewmodel.ChoosePictureViewModel;

import com.blankj.utilcode.util.NetworkUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 选择图片界面
 */
public class ChoosePictureActivity extends BaseActivity implements View.OnClickListener {

    ActivityChoosePictureBinding binding ;

    @Inject ChoosePictureViewModel choosePictureViewModel;

    ChoosePictureAdapter choosePictureAdapter;

    private DialogGetMaterial dialogGetMaterial;

    /**
     * The list handed to the adapter in initView; it is cleared and replaced with freshly loaded
     * pictures on restart and on refresh.
     */
    private List<ImageBean> mlist =new ArrayList<>();

    /**
     * Read once from the starting intent and passed unchanged to every imageHandle call.
     */
    private int position = 0;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerChoosePictureComponent.builder().appComponent(appComponent).choosePictureModule(new ChoosePictureModule(this)).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding= DataBindingUtil.setContentView(this,R.layout.activity_choose_picture);

        // Falls back to 0 when the caller supplies no position extra.
        position = getIntent().getIntExtra("position",0);

        // Loaded before initView, because the adapter is constructed from this list.
        mlist = choosePictureViewModel.getPictures();

        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // onRestart runs when the activity returns from being stopped, so the pictures are
        // reloaded and the adapter is told to redraw.
        mlist.clear();
        mlist = choosePictureViewModel.getPictures();

        choosePictureAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化图像展示的view！
     */
    public void initView(){

        // Three columns; this must match the span count given to GridSpacingItemDecoration below
        // so the spacing lines up.
        binding.pictureView.setLayoutManager(new GridLayoutManager(this,3));
        binding.pictureView.setPullRefreshEnabled(true);
        // Only pull-to-refresh is enabled; loading more at the bottom is turned off.
        binding.pictureView.setLoadingMoreEnabled(false);

        choosePictureAdapter = new ChoosePictureAdapter(mlist,this);

        binding.pictureView.setAdapter(choosePictureAdapter);
        // The 2dp gap is converted to pixels for the current screen density.
        binding.pictureView.addItemDecoration(new GridSpacingItemDecoration(3,PxUtils.dip2px(this, 2f)));
        binding.pictureView.setRefreshProgressStyle(3);

        setListener();
    }

    /**
     * 设置消息监听器
     * 返回键、item点击事件、刷新、
     */
    private void setListener(){

        binding.rlBack.setOnClickListener(this);

        choosePictureAdapter.setItemClick(
                new ChoosePictureAdapter.itemClick() {
                    @Override
                    public void onClick(ImageBean originBean) {
                        // The network check happens on every tap, so nothing reaches the view
                        // model while offline.
                        if (NetworkUtils.isConnected()) {
                            choosePictureViewModel.imageHandle(originBean,position);
                        } else {
                            MToast.showImageErrorToast(ChoosePictureActivity.this,"当前网络异常，请检查网络");
                        }

                    }
                });

        binding.pictureView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The reload waits 1500 ms, then refreshComplete hides the pull-to-refresh
                // indicator.
                binding.pictureView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mlist.clear();
                        mlist = choosePictureViewModel.getPictures();

                        choosePictureAdapter.notifyDataSetChanged();
                        binding.pictureView.refreshComplete();
                    }
                }, 1500);
            }

            @Override
            public void onLoadMore() {
                //暂不需要加载更多
                binding.pictureView.refreshComplete();
            }
        });


    }

    /**
     * Requires showDialogGetMaterial to have run first; until then dialogGetMaterial is null.
     */
    public void dismissDialogGetMaterial(){
        dialogGetMaterial.dismiss();
    }

    public  void showDialogGetMaterial(){
        // A new dialog is created on each call and replaces the reference, so
        // dismissDialogGetMaterial closes only the latest one.
        dialogGetMaterial = new DialogGetMaterial.Builder(this).setContent("图片处理中.....").create();
        dialogGetMaterial.show();
    }

    /**
     * Opens the preview with both paths passed as the "oldPath" and "newPath" extras.
     */
    public void startPicturePreViewActivity(String oldPath,String newPath){

        Intent intent  = new Intent(ChoosePictureActivity.this,PicturePreviewActivity.class);
        intent.putExtra("oldPath",oldPath);
        intent.putExtra("newPath",newPath);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.rl_back:
            {
                finish();
                break;
            }
            default:
                break;
        }
    }
}
