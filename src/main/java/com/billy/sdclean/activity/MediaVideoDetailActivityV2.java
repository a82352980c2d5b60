/*
 * Plays one video from a URL in the launching intent with a JZVideoPlayerStandard. An
 * accelerometer listener for automatic fullscreen is registered while the activity is resumed, and
 * all videos are released on pause and destroy. When login state has the ad-media flag, a banner
 * ad is added to a container sized from the screen width. When a news item is passed, a channel
 * view is requested for its id. onCallback receives network responses and ignores them.
 */
package com.billy.sdclean.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.http.protocol.ProtocolManager;
import app.message.LoginController;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.entity.PNewsItemEntity;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * 视频播放界面
 */
public class MediaVideoDetailActivityV2 extends BaseTaskActivity {
    private JZVideoPlayerStandard player;
    private SensorManager sensorManager;
    /**
     * Registered in onResume and unregistered in onPause against the same sensorManager.
     */
    private JZVideoPlayer.JZAutoFullscreenListener sensorListener;
    private String url;
    private String imgUrl;
    FrameLayout bannerContainer;
    private String title;
    private PNewsItemEntity newsItem;
    private UnifiedBannerView bannerView;
    /**
     * Built when the activity is created and shared by every banner view that createBanner makes.
     */
    private UnifiedBannerADListener adListener = new BannerAdListener(this);

    private UnifiedBannerView createBanner() {
        // An earlier banner is removed and destroyed first, so the container holds at most one.
        if (bannerView != null) {
            bannerContainer.removeView(bannerView);
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(this, "YOUR_BANNER_POS_ID", adListener);
        bannerView.setRefresh(60);

        bannerContainer.addView(bannerView, createBannerParams());
        return bannerView;
    }

    private FrameLayout.LayoutParams createBannerParams() {
        Point point = new Point();
        Display display = getWindowManager().getDefaultDisplay();
        display.getSize(point);
        int width = point.x;
        // The banner keeps a 6.4:1 shape. For example, 1080 px wide gives Math.round(168.75) = 169
        // px high.
        int height = Math.round(width / 6.4f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        return params;
    }

    private void initPlayer() {
        player = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        // Needs url and title from readIntent. title has already fallen back to the app name
        // there.
        player.setUp(url
                , 0, title);
        // The thumbnail is set only when an image URL was passed.
        if(!TextUtils.isEmpty(imgUrl)){
            player.thumbImageView.setImageURI(Uri.parse(imgUrl));
        }
        // This call and the two orientation fields below are static, so they apply to every
        // JZVideoPlayer in the process, not only this one.
        JZVideoPlayer.setVideoImageDisplayType(1);
        player.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Created here and used by onResume and onPause, so initPlayer must run in onCreate before
        // the first onResume.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new JZVideoPlayer.JZAutoFullscreenListener();

        // Set before startVideo: fullscreen uses landscape, and the normal view follows the sensor
        // in portrait.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        player.startVideo();
    }

    private void readIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra("key_url");
        title = intent.getStringExtra("key_title");
        imgUrl=intent.getStringExtra("key_img_url");
        if (TextUtils.isEmpty(title)) {
            Resources resource = getResources();
            title = resource.getString(R.string.app_name);
        }
        this.newsItem = (PNewsItemEntity) intent.getSerializableExtra("key_data");
        // Looked up here, so readIntent must run after setContentView.
        bannerContainer = (FrameLayout) findViewById(R.id.banner_container);
        if (LoginController.getInstance().hasAdMediaFlag()) {
            bannerContainer.setVisibility(View.VISIBLE);
            loadBanner();
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        PNewsItemEntity item = newsItem;
        if (item != null) {
            long newsId = item.id;
            ProtocolManager manager = ProtocolManager.getInstance();
            // The response goes to onCallback, which does nothing with it.
            manager.requestChannelView(newsId, getResponseCallback());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player_v2);
        readIntent();
        initPlayer();
    }


    @Override
    protected void onCallback(Object obj, boolean notModified, int code, int type, int position) {
    }

    private void loadBanner() {
        UnifiedBannerView view = createBanner();
        view.loadAD();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any player still running before the banner view is destroyed.
        JZVideoPlayer.releaseAllVideos();
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (bannerView != null) {
            // After a rotation, the banner is resized to the new screen width with the same 6.4:1
            // shape.
            bannerView.setLayoutParams(createBannerParams());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The activity finishes right after backPress(), whatever backPress() returns.
            JZVideoPlayer.backPress();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume. Videos are also released, so playback does not
        // continue in the background.
        sensorManager.unregisterListener(sensorListener);
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The accelerometer feeds the auto-fullscreen listener at the normal sensor delay.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
}
