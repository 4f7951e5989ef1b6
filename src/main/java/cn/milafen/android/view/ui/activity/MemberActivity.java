/*
 * Membership purchase screen offering six packages, three month-based memberships and three
 * download-count packs, and showing the price and resulting validity of the selected one. onCreate
 * asks MemberViewModel for the product list and, when online, for the user's VIP info.
 * initProductData and initUserTime take the fetched data, fill the labels and store the user's
 * level and expiry. Tapping a package updates position, which indexes the product list, highlights
 * the tile and recomputes the validity text; the buy button creates an order for that position. On
 * each resume a stored order id in Config triggers an order check after 500 ms.
 */
package cn.milafen.android.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.milafen.android.R;
import cn.milafen.android.config.Config;
import cn.milafen.android.databinding.ActivityMemberBinding;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.di.member.DaggerMemberComponent;
import cn.milafen.android.di.member.MemberModule;
import cn.milafen.android.model.entity.ProductEntity;
import cn.milafen.android.util.DateUtils;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.BaseActivity;
import cn.milafen.android.viewmodel.MemberViewModel;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class MemberActivity extends BaseActivity implements View.OnClickListener {
    private ActivityMemberBinding binding;
    @Inject
    MemberViewModel memberViewModel;
    MyHandler myHandler;
    /**
     * Selected package index into the product list: 0, 1, 2 for one, six and twelve months, 3, 4,
     * 5 for the download packs. It starts at 2, matching the twelve-month text and price 128 set
     * in initView.
     */
    private int position = 2;  //表示位置
    /**
     * User level from initUserTime: 0 regular, 1 member, 2 permanent; stays 0 until that runs.
     */
    private int vips = 0;
    /**
     * Current expiry date string; renewals for members add months to it rather than to today.
     */
    private String vipTimes = "";

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the member component from the app component and a MemberModule bound to this
        // activity, then injects memberViewModel, which onCreate and initView read.
        DaggerMemberComponent.builder()
                .appComponent(appComponent)
                .memberModule(new MemberModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member);
        myHandler = new MyHandler(this);
        memberViewModel.getProductList();
        // VIP info is only requested when a network is connected; otherwise a network-error toast
        // shows.
        if (NetworkUtils.isConnected()) {
            memberViewModel.getProductList();
            memberViewModel.getVipInfo();
        } else {
            MToast.showImageErrorToast(this, "当前网络异常，请检查网络");
        }
        initView();
        setListener();
    }

    public void initView() {
        // Placeholder for the default twelve-month package: 12 months counted from today, price
        // 128.
        binding.tvEffectiveTime.setText("购买12个月会员，有效期至 " + DateUtils.addAfterDate(DateUtils.getCurrentDate(), 12));
        binding.tvMoney.setText("128");
        binding.tvQq.setText("客服QQ:" + memberViewModel.getServiceQQ());
    }


    private void setListener() {
        binding.rlBack.setOnClickListener(this);
        binding.linerOneTimesRecharge.setOnClickListener(this);
        binding.linerTwoTimesRecharge.setOnClickListener(this);
        binding.linerThreeTimesRecharge.setOnClickListener(this);
        binding.linerOneMonthPrice.setOnClickListener(this);
        binding.linerSixMonthPrice.setOnClickListener(this);
        binding.linerTwelveMonthPrice.setOnClickListener(this);
        binding.btnBuy.setOnClickListener(this);
        binding.tvQq.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs 500 ms after every resume; when Config.ORDER_ID holds a value, the order is checked
        // for the package at the current position.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isEmpty(Config.ORDER_ID)) {
                    if (NetworkUtils.isConnected()) {
                        memberViewModel.checkOrder(position);
                    } else {
                        MToast.showImageErrorToast(MemberActivity.this, "当前网络异常，请检查网络");
                    }
                }
            }
        }, 500);

    }

    /**
     * 设置会员套餐的名称,天数,价格
     */
    public void initProductData(List<ProductEntity> productEntityList) {
        // Expects at least six products in package order: index 0 one month, 1 six months, 2
        // twelve months, 3 to 5 download packs; fewer throws IndexOutOfBoundsException.
        binding.tvOneMonth.setText(productEntityList.get(0).getAddMonth()+"个月");
        binding.tvOnePrice.setText("¥" + productEntityList.get(0).getPrice());
        binding.tvOneDescribe.setText("无优惠");

        binding.tvSixMonth.setText(productEntityList.get(1).getAddMonth()+"个月");
        binding.tvSixPrice.setText("¥" + productEntityList.get(1).getPrice());
        binding.tvSixDescribe.setText("每月低至15元");

        binding.tvTwelveMonth.setText(productEntityList.get(2).getAddMonth()+"个月");
        binding.tvTwelvePrice.setText("¥" + productEntityList.get(2).getPrice());
        // The per-month figure divides the twelve-month price by its month count, parsed from the
        // addMonth string, which must be numeric or NumberFormatException is thrown; e.g. 120 over
        // "12" shows a monthly 10.
        binding.tvTwelveDescribe.setText("每月低至"+(productEntityList.get(2).getPrice())/(Integer.parseInt(productEntityList.get(2).getAddMonth()))+"元");

        // For the download packs addMonth holds a count, shown with a times suffix; the last pack
        // is labelled unlimited instead.
        binding.tvOneTimesPrice.setText("¥" + productEntityList.get(3).getPrice());
        binding.tvOneTimesDes.setText(productEntityList.get(3).getAddMonth() + "次");

        binding.tvTwoTimesPrice.setText("¥" + productEntityList.get(4).getPrice());
        binding.tvTwoTimesDes.setText(productEntityList.get(4).getAddMonth() + "次");

        binding.tvThreeTimesPrice.setText("¥" + productEntityList.get(5).getPrice());
        binding.tvThreeTimesDes.setText("永久无限次");
    }


    /**
     * 初始化用户的会员时间,用来显示与用户开通相关的信息，例如：购买月会员，有效期至*****
     *
     * @param userVips 会员状况0:普通用户，1:会员， 2:永久会员
     * @param expireTime 会员时间
     */
    public void initUserTime(int userVips, String expireTime, int leftTimes) {
        // Stores level and expiry so later package taps can recompute the text, then refreshes it
        // for the current selection.
        vips = userVips;
        vipTimes = expireTime;
        setTVEffectiveTime(position, userVips);
    }

    /**
     * 根据用的选择，来显示购买之后的有效期
     */
    private void setTVEffectiveTime(int position, int vips) {
        /*
         设置选中项的价格
         */
        if (memberViewModel.getProductEntityList() != null && memberViewModel.getProductEntityList().size() != 0) {
            // Shows the selected product's price, so a loaded list must have an entry at position;
            // with no products loaded the previous amount stays.
            binding.tvMoney.setText("" + memberViewModel.getProductEntityList().get(position).getPrice());
        }
        /*
         根据用户选中的套餐，来计算不同的有效期
         */
        switch (position) {
            // Month packages: regular users count from today, members extend from their stored
            // expiry, permanent members get a fixed message, and any other level leaves the text
            // unchanged. E.g. position 1, level 1: six months are added to vipTimes.
            case 0:
                if (vips == 0) {
                    binding.tvEffectiveTime.setText("购买1个月会员，有效期至:" + DateUtils.addAfterDate(DateUtils.getCurrentDate(), 1));
                } else if (vips == 1) {
                    binding.tvEffectiveTime.setText("续费1个月会员，有效期至:" + DateUtils.addAfterDate(vipTimes, 1));
                } else if (vips == 2) {
                    binding.tvEffectiveTime.setText("您已经是永久会员");
                }
                break;
            case 1:
                if (vips == 0) {
                    binding.tvEffectiveTime.setText("购买6个月会员，有效期至: " + DateUtils.addAfterDate(DateUtils.getCurrentDate(), 6));
                } else if (vips == 1) {
                    binding.tvEffectiveTime.setText("续费6个月会员，有效期至: " + DateUtils.addAfterDate(vipTimes, 6));
                } else if (vips == 2) {
                    binding.tvEffectiveTime.setText("您已经是永久会员");
                }
                break;
            case 2:
                if (vips == 0) {
                    binding.tvEffectiveTime.setText("购买12个月会员，有效期至: " + DateUtils.addAfterDate(DateUtils.getCurrentDate(), 12));
                } else if (vips == 1) {
                    binding.tvEffectiveTime.setText("续费12个月会员，有效期至: " + DateUtils.addAfterDate(vipTimes, 12));
                } else if (vips == 2) {
                    binding.tvEffectiveTime.setText("您已经是永久会员");
                }
                break;
            // Download packs carry no date: every level except permanent gets the pack's
            // description.
            case 3:
                if (vips == 2) {
                    binding.tvEffectiveTime.setText("您已经是永久会员");
                } else {
                    binding.tvEffectiveTime.setText("购买下载次数10次，无时间限制");
                }
                break;
            case 4:
                if (vips == 2) {
                    binding.tvEffectiveTime.setText("您已经是永久会员");
                } else {
                    binding.tvEffectiveTime.setText("购买下载次数100次，无时间限制");
                }
                break;
            case 5:
                if (vips == 2) {
                    binding.tvEffectiveTime.setText("您已经是永久会员");
                } else {
                    binding.tvEffectiveTime.setText("购买下载次数永久无限次");
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Each package tile sets position first, because setTVEffectiveTime and the later buy
            // and order checks read it.
            case R.id.liner_one_times_recharge:
                position = 3;
                selectProduct(R.id.liner_one_times_recharge);
                setTVEffectiveTime(position, vips);
                break;
            case R.id.liner_two_times_recharge:
                position = 4;
                selectProduct(R.id.liner_two_times_recharge);
                setTVEffectiveTime(position, vips);
                break;
            case R.id.liner_three_times_recharge:
                position = 5;
                selectProduct(R.id.liner_three_times_recharge);
                setTVEffectiveTime(position, vips);
                break;
            case R.id.liner_One_month_price:
                position = 0;
                selectProduct(R.id.liner_One_month_price);
                setTVEffectiveTime(position, vips);
                break;
            case R.id.liner_six_month_price:
                position = 1;
                selectProduct(R.id.liner_six_month_price);
                setTVEffectiveTime(position, vips);
                break;
            case R.id.liner_twelve_month_price:
                position = 2;
                selectProduct(R.id.liner_twelve_month_price);
                setTVEffectiveTime(position, vips);
                break;
            case R.id.btn_buy:
                // Orders the package last selected, the twelve-month one if none was tapped.
                memberViewModel.createOrder(position);
                break;
            case R.id.tv_qq:
                memberViewModel.openQQ();
                break;
        }
    }

    /**
     * 跳转到购买成功界面
     */
    public void startPlaySuccessActivity(String time) {
        Intent intent = new Intent(this, PlaySuccessActivity.class);
        // Hands the given time string to the success screen under the "time" key.
        intent.putExtra("time", time);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels any showing toast when the activity leaves the foreground.
        MToast.cancelToast();
    }

    private void selectProduct(int selectid) {
        // Gives the tapped tile the selected background and resets the other five, so exactly one
        // is highlighted; an id not among them resets all six.
        binding.linerOneTimesRecharge.setBackgroundResource(selectid == R.id.liner_one_times_recharge ? R.drawable.shape_member_product_package_selector_bg : R.drawable.shape_member_product_package_bg);
        binding.linerTwoTimesRecharge.setBackgroundResource(selectid == R.id.liner_two_times_recharge ? R.drawable.shape_member_product_package_selector_bg : R.drawable.shape_member_product_package_bg);
        binding.linerThreeTimesRecharge.setBackgroundResource(selectid == R.id.liner_three_times_recharge ? R.drawable.shape_member_product_package_selector_bg : R.drawable.shape_member_product_package_bg);
        binding.linerOneMonthPrice.setBackgroundResource(selectid == R.id.liner_One_month_price ? R.drawable.shape_member_product_package_selector_bg : R.drawable.shape_member_product_package_bg);
        binding.linerSixMonthPrice.setBackgroundResource(selectid == R.id.liner_six_month_price ? R.drawable.shape_member_product_package_selector_bg : R.drawable.shape_member_product_package_bg);
        binding.linerTwelveMonthPrice.setBackgroundResource(selectid == R.id.liner_twelve_month_price ? R.drawable.shape_member_product_package_selector_bg : R.drawable.shape_member_product_package_bg);
    }


    /**
     * Static and holding the activity only through a WeakReference, so the handler itself does not
     * keep the activity alive.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<MemberActivity> memberActivityWeakReference;

        public MyHandler(MemberActivity memberActivity) {
            memberActivityWeakReference = new WeakReference<MemberActivity>(memberActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            MemberActivity memberActivity = memberActivityWeakReference.get();
            super.handleMessage(msg);
            if (memberActivity != null) {
                switch (msg.what) {

                }
            }
        }
    }
}
