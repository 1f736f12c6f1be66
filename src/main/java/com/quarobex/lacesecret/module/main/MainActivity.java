/*
 * Hosts the app's main screen, a non-swipeable pager of fragments driven by one of two bottom tab
 * bars. On the first resume the presenter fetches index data with isLoad true, which stores server
 * settings and then calls showView. showView reads the stored edition and fast-input flags to
 * choose either the four-page layout with tabView_a or the three-page layout with tabView, then
 * links tab taps and page changes to each other. Later resumes refresh the settings without
 * rebuilding the pages. The first showView also starts the notification service and registers its
 * receiver, and onDestroy undoes both.
 */
package com.quarobex.lacesecret.module.main;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.customer.service.CustomerService;
import com.quarobex.lacesecret.module.customized.fragment.CustomizedListFragment;
import com.quarobex.lacesecret.module.home.HomeFragment;
import com.quarobex.lacesecret.module.login.LoginActivity;
import com.quarobex.lacesecret.module.personal.PersonalFragment;
import com.quarobex.lacesecret.module.transaction.use.list.TransactionFragment;
import com.quarobex.lacesecret.mvp.MvpActivity;
import com.quarobex.lacesecret.push.MsgReceiver;
import com.quarobex.lacesecret.utils.QuavivioUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.MainTabView;
import com.quarobex.lacesecret.widget.MainTabView_a;
import com.quavivio.library.adapter.MyFragmentPageAdapter;
import com.quavivio.library.app.AppManager;
import com.quavivio.library.utils.PixelUtil;
import com.quavivio.library.widget.NoScrollViewPager;

public class MainActivity extends MvpActivity<MainView, MainPresenter> implements MainView {
    @BindView(R.id.vpMain)
    NoScrollViewPager vpMain;
    @BindView(R.id.tabView)
    MainTabView tabView;
    @BindView(R.id.tabView_a)
    MainTabView_a tabView_a;

    HomeFragment homeFragment;
    TransactionFragment transactionFragment;
    CustomizedListFragment customizedListFragment;
    PersonalFragment personalFragment;
    /**
     * isFromLogin suppresses the boot request in initData; isFromNotice asks onResume to switch to
     * the transaction page.
     */
    boolean isFromLogin;
    boolean isFromNotice;

    @Override
    protected void initVariable() {
        // Both flags default to false when the launching intent lacks the extra.
        isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        isFromNotice = getIntent().getBooleanExtra("isFromNotice", false);
    }

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // The boot request is sent only when the launch was not marked as coming from login; the
        // base address comes from SPUtil.
        if (!isFromLogin)
            requestServer(SPUtil.getInstance().getHttp() + "app.example/boot");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runtime permissions start at API 23, the first level above LOLLIPOP_MR1 (22); request
        // code 200 is matched again in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 200);
        PixelUtil.Dp2Px(this, 1.0f);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * False until the first onResume; it separates the initial load, which builds the pages, from
     * later refreshes.
     */
    boolean isLoad = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume passes true so the presenter calls showView after storing settings;
        // later resumes pass false, which only refreshes stored settings, and also reload the
        // notice list.
        if (!isLoad) {
            isLoad = true;
            presenter.getIndexData(true);
        } else {
            presenter.getIndexData(false);
            QuavivioUtils.getNoticeList(mInstance);
        }
        // The extra is read and then cleared, so a later resume with the same intent does not
        // switch tabs a second time.
        isFromNotice = getIntent().getBooleanExtra("isFromNotice", false);
        getIntent().putExtra("isFromNotice", false);
        // adapter stays null until showView has run, so on the first resume, before the fragments
        // exist, the tab switch is skipped.
        if (isFromNotice && null != adapter) {
            transactionFragment.init();
            // Index 1 is the transaction page in both layouts; whichever tab bar is visible gets
            // the selection.
            if (tabView_a.getVisibility() == View.VISIBLE) tabView_a.setSelectedTab(1, true);
            else tabView.setSelectedTab(1, true);
            isFromNotice = false;
        }
    }


    @Override
    public void showView() {
        // msgReceiver is assigned inside startHandleData, so the service and receiver are set up
        // only on the first call.
        if (null == msgReceiver) startHandleData();//开启消息通知服务
        // Both stored values must equal "1" for the four-page layout; MainPresenter.getIndexData
        // writes them just before it calls showView.
        if ("1".equals(SPUtil.getInstance().getEdition()) && "1".equals(SPUtil.getInstance().getFastInput())) {
            tabView_a.setVisibility(View.VISIBLE);
            tabView.setVisibility(View.GONE);
            homeFragment = new HomeFragment();
            transactionFragment = new TransactionFragment();
            customizedListFragment = new CustomizedListFragment();
            personalFragment = new PersonalFragment();
            adapter = new MyFragmentPageAdapter(getSupportFragmentManager());
            adapter.addFragment(homeFragment);
            adapter.addFragment(transactionFragment);
            adapter.addFragment(customizedListFragment);
            adapter.addFragment(personalFragment);
            vpMain.setAdapter(adapter);
            // A limit of 4 with four pages keeps every fragment alive, so switching tabs does not
            // recreate them.
            vpMain.setOffscreenPageLimit(4);
            tabView_a.setOnTabSelectListener(new MainTabView_a.OnTabSelectListener() {
                @Override
                public void onSelect(int position) {
                    // While logged out, a tap does not change the page; it finishes every activity
                    // tracked by AppManager and opens LoginActivity in a new task.
                    if (!SPUtil.getInstance().getLogin()) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent();
                        intent.setClass(MainActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        vpMain.setCurrentItem(position, true);
                    }
                }
            });
            vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Keeps the tab bar in step with the pager; the transaction page (1) and the
                    // personal page (3) are re-initialised each time they are selected.
                    if (position == 1) transactionFragment.init();
                    if (position == 3) personalFragment.init();
                    tabView_a.setSelectedTab(position, false);
                }
            });
        } else {
            tabView.setVisibility(View.VISIBLE);
            tabView_a.setVisibility(View.GONE);
            homeFragment = new HomeFragment();
            transactionFragment = new TransactionFragment();
            personalFragment = new PersonalFragment();
            adapter = new MyFragmentPageAdapter(getSupportFragmentManager());
            adapter.addFragment(homeFragment);
            adapter.addFragment(transactionFragment);
            adapter.addFragment(personalFragment);
            vpMain.setAdapter(adapter);
            // A limit of 3 covers all three pages of this layout.
            vpMain.setOffscreenPageLimit(3);
            tabView.setOnTabSelectListener(new MainTabView.OnTabSelectListener() {
                @Override
                public void onSelect(int position) {
                    if (!SPUtil.getInstance().getLogin()) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent();
                        intent.setClass(MainActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        vpMain.setCurrentItem(position, true);
                    }
                }
            });
            vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (position == 1) transactionFragment.init();
                    // In the three-page layout the personal page sits at index 2, not 3.
                    if (position == 2) personalFragment.init();
                    tabView.setSelectedTab(position, false);
                }
            });
        }
    }

    MyFragmentPageAdapter adapter;

    /**
     * isExit makes onDestroy end the process; exitTime is when the last exit hint was shown.
     */
    boolean isExit = false;
    long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: with exitTime 0, a press at time t shows the toast and records t; a second
            // press at t+1500 ms falls within 2000 ms and finishes, but one at t+2500 ms shows the
            // toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(mInstance, R.string.again_exit, Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                isExit = true;
                finish();
            }
            // The back key is consumed in both branches, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }


    @Override
    protected void onDestroy() {
        // The service is stopped and the receiver released first; System.exit then kills the
        // process only when isExit was set by a double back press or the permission dialog's exit
        // button.
        stopHandleData();//销毁消息通知服务
        super.onDestroy();
        if (isExit) System.exit(0);
    }

    /**
     * Broadcast action shared with NewsService, which sends notice lists with it, and with the
     * filter registered for MsgReceiver.
     */
    public static String SERVICE_RECEIVER = "com.quavivio.cc.receiver";
    private MsgReceiver msgReceiver;

    /**
     * 开启消息通知服务
     */
    private void startHandleData() {
        //启动服务
        Intent intent = new Intent(mInstance, CustomerService.class);
        // The service is started first, then MsgReceiver is registered for SERVICE_RECEIVER
        // broadcasts.
        startService(intent);

        // 注册Receiver来获得消息
        msgReceiver = new MsgReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(SERVICE_RECEIVER);
        registerReceiver(msgReceiver, filter);

        // Clears notifications already posted through MsgReceiver's static manager; skipped while
        // that manager is null.
        if (null != MsgReceiver.mNotificationManager)
            MsgReceiver.mNotificationManager.cancelAll(); //取消显示消息通知
        QuavivioUtils.getNoticeList(mInstance);
    }

    /**
     * 销毁消息通知服务
     */
    private void stopHandleData() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; it is caught and logged so onDestroy still completes.
        try {
            Intent intent = new Intent(mInstance, CustomerService.class);
            stopService(intent);
            if (null != msgReceiver) unregisterReceiver(msgReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including the isFromNotice check in onResume, see
        // this new intent.
        setIntent(intent);
        initPage();
    }

    private void initPage() {
        // EXTRA_NOTIFY_TYPE 1 or 2 selects that page index; 0, the default, or any other value
        // leaves the page unchanged. Index 2 is the customized list in the four-page layout and
        // the personal page in the three-page one.
        int pageIndex = getIntent().getIntExtra("EXTRA_NOTIFY_TYPE", 0);
        switch (pageIndex) {
            case 1:
                vpMain.setCurrentItem(1);
                break;
            case 2:
                vpMain.setCurrentItem(2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 200) {
            // An empty result array, which the platform reports when a request is interrupted, is
            // ignored.
            if (grantResults.length < 1) return;
            // Only the first entry, storage, decides the outcome; the camera result is not
            // checked.
            boolean hasPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (hasPermission) mInstance.checkCallingPermission(Manifest.permission.CALL_PHONE);
            else {
                new AlertView("提示", "未获取到存储权限将无法使用蕾丝秘", "退出", new String[]{"设置权限"},
                        null, mInstance, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // The dialog cannot be cancelled, so its buttons are the only way out: the
                        // cancel button finishes with isExit set, and the first extra button opens
                        // app settings.
                        if (position == AlertView.CANCELPOSITION) {
                            isExit = true;
                            finish();
                        } else if (position == 0) {
                            Intent intent = getAppDetailSettingIntent();
                            startActivity(intent);
                        }
                    }
                }).setCancelable(false).show();
            }
        }

    }

    /**
     * 跳转至设置
     */
    private Intent getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Above API 26 the standard app-details settings action is used with a package URI; at 26
        // and below the settings app's InstalledAppDetails screen is addressed directly, with the
        // package name as an extra.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return localIntent;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }
}
