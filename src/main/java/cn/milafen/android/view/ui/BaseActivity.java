/*
 * Base class for the app's activities. In onCreate it first lets the subclass inject its
 * dependencies from the application-wide AppComponent. It then sets up the system bars with
 * ImmersionBar and adds the activity to the ActivityUtils singleton, and onDestroy passes the
 * activity to finishActivity. onResume and onPause forward to MobclickAgent analytics, and
 * getResources reapplies AutoSizeCompat's density conversion on each call. A press outside the
 * focused EditText hides the soft keyboard, and isFastDoubleClick offers a click debounce whose
 * state is static and so shared by all activities.
 */
package cn.milafen.android.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import cn.milafen.android.application.AppApplication;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.util.ActivityUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import me.jessyan.autosize.AutoSizeCompat;

public abstract class BaseActivity extends FragmentActivity {

    private static final String TAG = "BaseActivity";
    /**
     * Each activity adds itself here in onCreate and hands itself to finishActivity in onDestroy,
     * so both calls always happen in pairs for every subclass.
     */
    private ActivityUtils activityUtils = ActivityUtils.getInstance();

    /**
     * Static, so all BaseActivity instances share it; a zero value means no click has been
     * accepted yet.
     */
    private static long lastClickTime; //上次点击的时间
    private static int lastButtonId = -1; //获取点击button的id
    private static long DIFF = 1000; //快速点击的间隔时间

    /**
     * Subclasses build their Dagger component and inject their fields here. It runs inside
     * BaseActivity.onCreate, so injected fields are ready once super.onCreate returns in the
     * subclass.
     */
    protected abstract void setupActivityComponent(AppComponent appComponent);

    private ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes right after super.onCreate and before any subclass layout or binding
        // code that reads injected fields.
        setupActivityComponent(AppApplication.get(this).getAppComponent());

        //状态栏透明，底部导航栏#ffffff
        immersionBar = ImmersionBar.with(this).fullScreen(false).navigationBarColor("#ffffff");
        immersionBar.init();

        // The activity is added only after injection and bar setup have succeeded.
        activityUtils.addActivity(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityUtils.finishActivity(this);
    }

    @Override
    public Resources getResources() {
        // The conversion is applied before the resources are returned, so every caller of
        // getResources sees the adjusted density.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    /**
     * 判断同一按钮两次点击的间隔，如果小于diff，则认为是多次无效点击
     */
    public boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: id 42 clicked at t=1000 then at t=1500 with diff 1000 gives timeD 500, so it is
        // rejected. The time is not updated, so the window still runs from 1000 and a click at
        // 2100 is accepted. A different id is always accepted and becomes the new reference.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press checks the keyboard; the focused view is read before the event is
        // dispatched.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its window rectangle.
     * Example: an EditText at (20,100) sized 300x50 spans 20..320 by 100..150; a touch at
     * (200,120) keeps the keyboard and one at (200,160) hides it. The comparisons are strict, so a
     * touch exactly on the border counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
