// Binding of layout activity_member, in the form the data binding compiler generates;
// androidx.databinding.DataBindingUtil finds it by the layout's name.
package cn.milafen.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.milafen.android.R;

/**
 * Holds every view of the member screen, looked up once by id in the constructor, with no data
 * bound. Callers fill the texts and attach listeners themselves, and a missing id leaves its field
 * null.
 */
public class ActivityMemberBinding extends ViewDataBinding {
    public final Button btnBuy;
    /**
     * The rows come in two sets of three: one set named by months (one, six, twelve) and one named
     * by times (one, two, three). TextViews with matching names are declared below.
     */
    public final LinearLayout linerOneMonthPrice;
    public final LinearLayout linerOneTimesRecharge;
    public final LinearLayout linerSixMonthPrice;
    public final LinearLayout linerThreeTimesRecharge;
    public final LinearLayout linerTwelveMonthPrice;
    public final LinearLayout linerTwoTimesRecharge;
    public final RelativeLayout rlBack;
    /**
     * Fields are declared in alphabetical order, so the TextViews for one option are spread apart;
     * search by the number word to find them.
     */
    public final TextView tvEffectiveTime;
    public final TextView tvMoney;
    public final TextView tvOneDescribe;
    public final TextView tvOneMonth;
    public final TextView tvOnePrice;
    public final TextView tvOneTimesDes;
    public final TextView tvOneTimesPrice;
    public final TextView tvQq;
    public final TextView tvSixDescribe;
    public final TextView tvSixMonth;
    public final TextView tvSixPrice;
    public final TextView tvThreeTimesDes;
    public final TextView tvThreeTimesPrice;
    public final TextView tvTwelveDescribe;
    public final TextView tvTwelveMonth;
    public final TextView tvTwelvePrice;
    public final TextView tvTwoTimesDes;
    public final TextView tvTwoTimesPrice;

    /**
     * Each lookup searches the whole view tree under root, so each id must be unique in the layout
     * for the intended view to be found; with duplicates, findViewById returns the first match.
     */
    public ActivityMemberBinding(View root) {
        super(root);
        btnBuy = root.findViewById(R.id.btn_buy);
        // This id is spelled liner_One_month_price with a capital O, unlike its siblings. Resource
        // ids are case-sensitive, so renaming it in the layout must keep this exact spelling.
        linerOneMonthPrice = root.findViewById(R.id.liner_One_month_price);
        linerOneTimesRecharge = root.findViewById(R.id.liner_one_times_recharge);
        linerSixMonthPrice = root.findViewById(R.id.liner_six_month_price);
        linerThreeTimesRecharge = root.findViewById(R.id.liner_three_times_recharge);
        linerTwelveMonthPrice = root.findViewById(R.id.liner_twelve_month_price);
        linerTwoTimesRecharge = root.findViewById(R.id.liner_two_times_recharge);
        rlBack = root.findViewById(R.id.rl_back);
        tvEffectiveTime = root.findViewById(R.id.tv_effective_time);
        tvMoney = root.findViewById(R.id.tv_money);
        tvOneDescribe = root.findViewById(R.id.tv_one_describe);
        tvOneMonth = root.findViewById(R.id.tv_one_month);
        tvOnePrice = root.findViewById(R.id.tv_one_price);
        tvOneTimesDes = root.findViewById(R.id.tv_one_times_des);
        tvOneTimesPrice = root.findViewById(R.id.tv_one_times_price);
        tvQq = root.findViewById(R.id.tv_qq);
        tvSixDescribe = root.findViewById(R.id.tv_six_describe);
        tvSixMonth = root.findViewById(R.id.tv_six_month);
        tvSixPrice = root.findViewById(R.id.tv_six_price);
        tvThreeTimesDes = root.findViewById(R.id.tv_three_times_des);
        tvThreeTimesPrice = root.findViewById(R.id.tv_three_times_price);
        tvTwelveDescribe = root.findViewById(R.id.tv_twelve_describe);
        tvTwelveMonth = root.findViewById(R.id.tv_twelve_month);
        tvTwelvePrice = root.findViewById(R.id.tv_twelve_price);
        tvTwoTimesDes = root.findViewById(R.id.tv_two_times_des);
        tvTwoTimesPrice = root.findViewById(R.id.tv_two_times_price);
    }
}
