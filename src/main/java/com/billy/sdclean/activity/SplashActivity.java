/*
 * Runs the launch screen. It checks five runtime permissions and requests any that are denied, and
 * it decides on a splash ad only once none are missing or all have been granted. When
 * LoginController reports the ad flag, a SplashAD fetches into splashContainer with this activity
 * as its listener; otherwise the flow goes straight to jumpToMain. Ad callbacks switch between the
 * placeholder holder and the ad layout, and they call jumpToMain when the ad is dismissed or
 * fails. A msgFinish message opens the main tab and closes this screen. If permissions are
 * refused, a confirm dialog that cannot be canceled is shown instead.
 */
package com.billy.sdclean.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.AppGlobals;
import app.message.LoginController;
import app.util.AppUtils;
import app.util.LogUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.dialog.ConfirmDialog;
import com.billy.sdclean.activity.dialog.PrivacyDialog;
import com.billy.sdclean.activity.base.BaseActivity;
import com.billy.sdclean.filescan.FirstRunPrefs;
import com.billy.sdclean.filescan.IntentUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SplashActivity extends BaseActivity implements SplashADListener {

    private ViewGroup   splashContainer;
    private TextView skipView;
    private View splashHolder;
    private View bottomLayout;
    private ConfirmDialog permissionDialog;
    private PrivacyDialog exitDialog;
    private TextView bottomTipsView;
    private TextView bottomTextView;

    /**
     * Read from the launching intent's key_public extra and passed on when the main tab opens.
     */
    private boolean isPublic;

    final String TAG = SplashActivity.class.getSimpleName();

    final int msgFinish    = 0x10;

    public boolean isStarted = false;

    /**
     * All of these must be granted before the splash ad loads. The list is checked in onCreate and
     * again when the permission request returns.
     */
    String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    final int requestCodePermissions = 0x01;

    private void showSplashAd(Activity activity, ViewGroup adContainer, View skipContainer, String appId, String posId, SplashADListener adListener, int fetchDelay) {
        // The ad is preloaded and then fetched into adContainer. Its callbacks arrive on
        // adListener, which is this activity.
        this.splashAd = new SplashAD(activity, posId, adListener, fetchDelay);
        this.splashAd.preLoad();
        this.splashAd.fetchAndShowIn(adContainer);
    }

    private void requestMissingPermissions(List<String> permissions){
        requestPermissions(permissions, requestCodePermissions);
    }

    private void jumpToMain(boolean useDelayed, boolean hasPermission){
        AppGlobals.postMainDelayed(new SplashDelayTask(this, useDelayed, hasPermission), 0L);
    }

    private void loadSplashAd(boolean hasPermission){
        // Without the ad flag no SplashAD is created, so no ad callback runs and jumpToMain is
        // called directly with useDelayed true.
        boolean hasAd = LoginController.getInstance().hasAdScoreFlag();
        if(hasAd) {
            this.showSplashAd(this, this.splashContainer, this.skipView, "YOUR_APP_ID", "YOUR_POS_ID", this, 0);
        } else {
            this.jumpToMain(true, hasPermission);
        }
    }

    final void checkShortcut(){
        boolean isHaveShortCut = AppUtils.hasShortcut(this);
        boolean isFirst = FirstRunPrefs.isFirstRun(this);
        if (LogUtil.isDebugEnabled()){
            LogUtil.logDebug(TAG, "[checkShortCut] isHaveShortCut: isFirstRun:" + isFirst);
        }
        // create the home screen shortcut once, on first run
        if (!isHaveShortCut && isFirst){
            // An existing shortcut is removed before the new one is added. The first-run mark is
            // written only on this path, so a run that finds a shortcut already present leaves the
            // first-run flag set.
            AppUtils.removeShortcut(this);
            AppUtils.addShortcut(this);
            FirstRunPrefs.markNotFirstRun(this);
        }
    }

    private void dismissPermissionDialog(){
        if (permissionDialog != null){
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    private void dismissExitDialog(){
        if (exitDialog != null){
            exitDialog.dismiss();
            exitDialog = null;
        }
    }

    private void readIntentExtras(){
        isPublic = getIntent().getBooleanExtra("key_public", false);
    }

    private void initViews(){
        this.bottomLayout = findViewById(R.id.linear_bottom);
        this.splashContainer = (ViewGroup) this.findViewById(R.id.splash_container);
        this.skipView = (TextView) this.findViewById(R.id.skip_view);
        this.skipView.setVisibility(View.GONE);
        this.splashHolder = this.findViewById(R.id.splash_holder);
        this.splashHolder.setVisibility(View.VISIBLE);
        this.bottomTipsView = (TextView) findViewById(R.id.splash_txt_bottom_tips);
        this.bottomTextView = (TextView) findViewById(R.id.linear_bottom_txtview);
    }

    /**
     * Back and outside touches cannot cancel this dialog, so it can only be answered through
     * PermissionDialogListener.
     */
    private void showExitDialog(){
        dismissPermissionDialog();
        permissionDialog = new ConfirmDialog(this, R.style.MyDialogBg);
        permissionDialog.show();
        permissionDialog.setCancelable(false);
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setMode(8);
        permissionDialog.setListener(new PermissionDialogListener(this));
    }

    final void finishLaunch(){
        AppGlobals.postTask(new SplashCacheTask(this));
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        if (msg.what == msgFinish){
            // isPublic carries the intent extra through to the main tab. finish then removes the
            // splash screen.
            IntentUtil.openMainTab(this, isPublic);
            this.finish();
        }
    }

    @Override
    public void onADClicked() {
        LogUtil.logDebug(this.TAG, "[onADClicked]");
    }

    @Override
    public void onADDismissed() {
        // Passes false for both flags, whereas onNoAD passes true for useDelayed.
        this.jumpToMain(false, false);
        LogUtil.logDebug(this.TAG, "[onADDismissed]");
    }

    @Override
    public void onADExposure() {
        LogUtil.logDebug(this.TAG, "[onADExposure]");
    }

    @Override
    public void onADLoaded(long loadAd) {
        LogUtil.logDebug(this.TAG, "[onADLoaded]");
    }

    boolean adPresented = false;

    @Override
    public void onADPresent() {
        this.splashHolder.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.VISIBLE);
        // Recorded so that a later onNoAD leaves the ad layout in place.
        adPresented = true;
        LogUtil.logDebug(this.TAG, "[onADPresent]");
    }

    @Override
    public void onADTick(long tickTime) {
        LogUtil.logDebug(this.TAG, "[onADTick]");
        // Rounds milliseconds to whole seconds, so 4600 shows 5 and 4400 shows 4, and writes the
        // result into the skip label.
        int totalTime = Math.round((float)tickTime / 1000.0F);
        this.skipView.setText(String.format("点击跳过 %d", totalTime));
    }

    private SplashAD splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_layout);
        readIntentExtras();
        initViews();
        // If any permission is denied, it is requested first and the ad waits for
        // onRequestPermissionsResult. Otherwise the ad loads at once with hasPermission false.
        List<String> permissionList = this.findDeniedPermissions(permissions);
        if (permissionList.size() > 0){
            requestMissingPermissions(permissionList);
        }else{
            loadSplashAd(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are closed so neither one outlives the activity.
        dismissPermissionDialog();
        dismissExitDialog();
    }

    // the back key is ignored while the splash is showing
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK?true:super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNoAD(AdError adError) {
        if (!adPresented){
            splashHolder.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }
        this.jumpToMain(true, false);
        LogUtil.logDebug(this.TAG, "[onNoAD] err:" + adError.getErrorMsg());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the call in onResume, so the analytics agent sees each pause and resume of
        // this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == requestCodePermissions){
            // Checks the whole field list, not the grantResults array. A partial grant therefore
            // still leads to the confirm dialog.
            boolean isGranted = hasPermissions(this.permissions);
            if(isGranted) {
                this.loadSplashAd(true);
            } else {
                this.showExitDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
