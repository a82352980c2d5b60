/*
 * Shows storage figures and per-category file sizes in the home screen header. After the layout is
 * inflated, callers push data in through two setters. setSDSize fills the internal-storage labels,
 * shows or hides the external-card row, and sets the used-space progress bar. setFileSize fills
 * the seven category labels. The view holds no data of its own; it only formats the values it is
 * given into the text views.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.FileSizeInfo;
import com.billy.sdclean.filescan.FileUtil;
import com.common.entity.VSDCardEntity;

import app.util.LogUtil;
import callback.IRefreshable;

/**
 * @describe 首页头部View
 */
public class HomeHeaderView extends LinearLayout implements IRefreshable {
    /**
     * Tag for the debug line written by setFileSize.
     */
    private final String TAG = HomeHeaderView.class.getSimpleName();

    private TextView txtSDTotal;
    private TextView txtSDUsable;
    private TextView txtBigFile;
    private TextView txtApk;
    private TextView txtImg;
    private TextView txtVedio;
    private TextView txtTxt;
    private TextView txtMusic;
    private TextView txtZip;
    private ProgressBar mProgress;

    /**
     * These three views belong to the external-card row, which setSDSize shows or hides on each
     * call.
     */
    private TextView txtSDTotalExtern;
    private TextView txtSDUsableExtern;
    private LinearLayout mLinearExtern;

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeHeaderView(Context context) {
        super(context);
        init();
    }


    /**
     * Inflates the layout and caches every child view that the setters write to; both constructors
     * run it, so the fields are set before any setter can be called.
     */
    private void init() {

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The third argument attaches the inflated children to this view, so the findViewById
        // lookups below search inside it.
        layoutInflater.inflate(R.layout.home_headerview_layout, this, true);

        txtSDTotal = (TextView) findViewById(R.id.txt_sdcard_size);
        txtSDUsable = (TextView) findViewById(R.id.txt_sdcard_size_useable);
        mProgress = (ProgressBar) findViewById(R.id.pb_progressbar);
        txtBigFile = (TextView) findViewById(R.id.txt_bigfile);
        txtApk = (TextView) findViewById(R.id.txt_apk);
        txtImg = (TextView) findViewById(R.id.txt_img);
        txtVedio = (TextView) findViewById(R.id.txt_vedio);
        txtTxt = (TextView) findViewById(R.id.txt_txt);
        txtMusic = (TextView) findViewById(R.id.txt_music);
        txtZip = (TextView) findViewById(R.id.txt_zip);

        mLinearExtern = (LinearLayout) findViewById(R.id.linear_sdcard_extern);
        txtSDTotalExtern = (TextView) findViewById(R.id.txt_sdcard_size_extern);
        txtSDUsableExtern = (TextView) findViewById(R.id.txt_sdcard_size_useable_extern);

    }

    /**
     * Each call overwrites all storage labels, so the newest entity always replaces what was shown
     * before.
     */
    public void setSDSize(VSDCardEntity sdCardSize) {
        long sizeTotal = sdCardSize.totalSpace;
        long sizeUsable = sdCardSize.usableSpace;

        String resultTotal = getResources().getString(R.string.home_headerview_sd_size_total, FileUtil.formatSize(sizeTotal));
        String resultUsable = getResources().getString(R.string.home_headerview_sd_size_usable, FileUtil.formatSize(sizeUsable));

        // 赋值
        txtSDTotal.setText(resultTotal);
        txtSDUsable.setText(resultUsable);

        // 外置卡
        if (sdCardSize.sdExtern) {
            // The external row is shown only when the entity reports an external card; otherwise
            // it is set to GONE and takes no space.
            mLinearExtern.setVisibility(View.VISIBLE);

            String resultTotalExtern = getResources().getString(R.string.home_headerview_sd_size_total_extern, FileUtil.formatSize(sdCardSize.totalSpaceExtern));
            String resultUsableExtern = getResources().getString(R.string.home_headerview_sd_size_usable_extern, FileUtil.formatSize(sdCardSize.usableSpaceExtern));

            // 赋值
            txtSDTotalExtern.setText(resultTotalExtern);
            txtSDUsableExtern.setText(resultUsableExtern);
        } else {
            mLinearExtern.setVisibility(View.GONE);
        }

        // 设置已用值
        int progress = (int) (((float) (sizeTotal - sizeUsable) / sizeTotal) * 100f);
        // Used space is a truncated percentage. For example, total 200 and usable 50 gives
        // 150/200*100 = 75. A result outside 0 to 100, such as one caused by usable exceeding
        // total, is skipped and the bar keeps its previous value.
        if (progress >= 0 && progress <= 100) {
            mProgress.setProgress(progress);
        }
    }

    /**
     * 设置大文件、Apk、图片、视频、txt、音乐、压缩包的大小
     */
    public void setFileSize(FileSizeInfo fileSize) {
        // The log line records only the big-file and APK sizes, and it runs before the hasSizes
        // check.
        LogUtil.logDebug(TAG, "[setFileSize] sizeBigFile:" + fileSize.bigFileSize + " sizeApk:" + fileSize.apkSize);
        // When hasSizes returns false, nothing is written and every category label keeps its
        // previous text.
        if (fileSize.hasSizes()) {
            long sizeBigFile = fileSize.bigFileSize;
            // Every category follows the same pattern: FileUtil.formatSize turns the byte count
            // into text, and that text is inserted into the category's format string.
            String resultSizeBigFile = getResources().getString(R.string.home_size_bigfile, FileUtil.formatSize(sizeBigFile));
            txtBigFile.setText(resultSizeBigFile);

            long sizeApk = fileSize.apkSize;
            String resultSizeApk = getResources().getString(R.string.home_size_apk, FileUtil.formatSize(sizeApk));
            txtApk.setText(resultSizeApk);

            long sizeImg = fileSize.imgSize;
            String resultSizeImg = getResources().getString(R.string.home_size_img, FileUtil.formatSize(sizeImg));
            txtImg.setText(resultSizeImg);

            long sizeVedio = fileSize.videoSize;
            String resultSizeVedio = getResources().getString(R.string.home_size_vedio, FileUtil.formatSize(sizeVedio));
            txtVedio.setText(resultSizeVedio);

            long sizeTxt = fileSize.txtSize;
            String resultSizeTxt = getResources().getString(R.string.home_size_txt, FileUtil.formatSize(sizeTxt));
            txtTxt.setText(resultSizeTxt);

            long sizeMusic = fileSize.musicSize;
            String resultSizeMusic = getResources().getString(R.string.home_size_music, FileUtil.formatSize(sizeMusic));
            txtMusic.setText(resultSizeMusic);

            long sizeZip = fileSize.zipSize;
            String resultSizeZip = getResources().getString(R.string.home_size_zip, FileUtil.formatSize(sizeZip));
            txtZip.setText(resultSizeZip);
        }

    }

}
