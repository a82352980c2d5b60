/* Stand-in for the JZVideo player widget (not served): a small player showing a thumbnail (thumbImageView) over an android.widget.VideoView that plays the URL given to setUp; FULLSCREEN_ORIENTATION/NORMAL_ORIENTATION are the fullscreen/normal orientations, JZAutoFullscreenListener turns fullscreen on and off from the accelerometer, backPress() leaves fullscreen on Back, releaseAllVideos() releases the playing video. */
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

public class JZVideoPlayer extends FrameLayout implements View.OnClickListener {

    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    private static int videoImageDisplayType;
    private static JZVideoPlayer current;

    public ImageView thumbImageView;

    private VideoView videoView;
    private ImageView startView;
    private String url;
    private boolean started;
    private boolean fullscreen;
    private final List<View> hiddenViews = new ArrayList<>();
    private final List<View> resizedViews = new ArrayList<>();
    private final List<int[]> savedSizes = new ArrayList<>();

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        // Plays through a plain VideoView in this stub, unlike JZVideoPlayer, which plays through
        // its own media interface drawn on a TextureView.
        videoView = new VideoView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if (videoImageDisplayType == 1) {
                    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        };
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView = new ImageView(context);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startView = new ImageView(context);
        startView.setImageResource(android.R.drawable.ic_media_play);
        addView(startView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showCover();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                started = false;
                showCover();
                Toast.makeText(getContext(), "视频无法播放", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        setOnClickListener(this);
    }

    public void setUp(String url, int screen, String title) {
        // Only the url is kept here; screen and title are ignored in this stub, unlike
        // JZVideoPlayer, where screen sets the normal or fullscreen layout.
        if (started) {
            release();
        }
        this.url = url;
    }

    public static void setVideoImageDisplayType(int type) {
        videoImageDisplayType = type;
    }

    public void startVideo() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (current != null && current != this) {
            current.release();
        }
        current = this;
        if (!started) {
            videoView.setVideoURI(Uri.parse(url));
            started = true;
        }
        videoView.start();
        thumbImageView.setVisibility(GONE);
        startView.setVisibility(GONE);
    }

    public static boolean backPress() {
        if (current != null && current.fullscreen) {
            current.exitFullscreen();
            return true;
        }
        return false;
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (started && videoView.isPlaying()) {
            videoView.pause();
            startView.setVisibility(VISIBLE);
        } else {
            startVideo();
        }
    }

    private void showCover() {
        thumbImageView.setVisibility(VISIBLE);
        startView.setVisibility(VISIBLE);
    }

    private void release() {
        if (fullscreen) {
            exitFullscreen();
        }
        videoView.stopPlayback();
        started = false;
        showCover();
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void enterFullscreen() {
        Activity activity = findActivity();
        if (fullscreen || activity == null) {
            return;
        }
        fullscreen = true;
        activity.setRequestedOrientation(FULLSCREEN_ORIENTATION);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View content = activity.findViewById(android.R.id.content);
        View child = this;
        while (child != content && child.getParent() instanceof ViewGroup) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp != null) {
                resizedViews.add(child);
                savedSizes.add(new int[]{lp.width, lp.height});
                lp.width = LayoutParams.MATCH_PARENT;
                lp.height = LayoutParams.MATCH_PARENT;
                child.setLayoutParams(lp);
            }
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View sibling = parent.getChildAt(i);
                if (sibling != child && sibling.getVisibility() == VISIBLE) {
                    sibling.setVisibility(GONE);
                    hiddenViews.add(sibling);
                }
            }
            child = parent;
        }
    }

    private void exitFullscreen() {
        Activity activity = findActivity();
        if (!fullscreen || activity == null) {
            return;
        }
        fullscreen = false;
        for (View view : hiddenViews) {
            view.setVisibility(VISIBLE);
        }
        hiddenViews.clear();
        for (int i = 0; i < resizedViews.size(); i++) {
            View view = resizedViews.get(i);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = savedSizes.get(i)[0];
            lp.height = savedSizes.get(i)[1];
            view.setLayoutParams(lp);
        }
        resizedViews.clear();
        savedSizes.clear();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(NORMAL_ORIENTATION);
    }

    public static class JZAutoFullscreenListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            JZVideoPlayer player = current;
            if (player == null || event.values.length < 2) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            if (!player.fullscreen && player.videoView.isPlaying() && Math.abs(x) > 9) {
                player.enterFullscreen();
            } else if (player.fullscreen && Math.abs(y) > 9) {
                player.exitFullscreen();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
