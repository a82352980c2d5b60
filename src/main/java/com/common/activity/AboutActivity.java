/*
 * Runs the About screen: it shows the version and the total cleaned size, checks for upgrades, and
 * forwards rate and save-pay-code clicks to helper listeners that call back into its
 * package-private members. Server replies reach onCallback and are handled only when their
 * sequence id was recorded in requestIds. Background results arrive as messages in onMessage. The
 * upgrade dialog is kept in one field, so a new one replaces the old and onDestroy can close it.
 */
package com.common.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.filescan.FileUtil;
import com.billy.sdclean.filescan.TextUtil;
import com.common.activity.dialog.UpgradeDialog;
import com.common.download.PDownloadPkgEntity;
import com.common.entity.PUpgradeEntity;

import app.core.AppGlobals;
import app.http.protocol.ProtocolManager;
import app.http.response.ScoreResponse;
import app.http.response.UpgradeResponse;
import app.message.LoginController;
import app.util.LogUtil;
import app.util.PackageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 关于：版本和检查更新、累计清理大小、去市场评分、保存微信收款码。
 */
public class AboutActivity extends BaseTaskActivity {

  /**
   * 已去市场评过分，之后评分不再加积分（HomeActivity 也读写它）
   */
  public static boolean marketRated;

  /**
   * 本页发出的请求，onCallback 只处理其中的回复
   */
  List<Integer> requestIds = new ArrayList<Integer>();

  /**
   * 正在下载的升级包
   */
  PDownloadPkgEntity pkgEntity;

  /**
   * One shared instance is posted on every pay-code click.
   */
  final Runnable saveWeChatPayRunnable = new SaveWeChatPayRunnable(this);

  private TextView totalView;
  private UpgradeDialog upgradeDialog;

  final void checkUpgrade() {
    // The tip is shown before the request so that the reply path in onCallback can close it with
    // dismissLoadingDialog.
    showTip(getResources().getString(R.string.about_check_version));
    int reqId = ProtocolManager.getInstance().requestUpgrade(getResponseCallback());
    // -1: nothing was sent, so no reply will close the tip
    if (reqId == -1) {
      dismissLoadingDialog();
      return;
    }
    // Recording the id lets onCallback accept the upgrade reply; this class never removes ids, so
    // the list grows by one per check.
    requestIds.add(reqId);
  }

  /**
   * 在后台线程调用：把图片存成 jpg
   */
  final void saveBitmap(String path, Bitmap bitmap) {
    File file = new File(path);
    // Missing parent directories are created first so the stream can open under a new path.
    file.getParentFile().mkdirs();
    FileOutputStream out = null;
    try {
      out = new FileOutputStream(file);
      // Quality 100 is the highest JPEG quality; errors are only logged, so the caller gets no
      // failure signal.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    } catch (Exception e) {
      LogUtil.logException(tag, e);
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (Exception e) {
          LogUtil.logException(tag, e);
        }
      }
    }
  }

  /**
   * The field is set to null after dismissing, so a second call from onDestroy or
   * showUpgradeDialog does nothing.
   */
  final void dismissUpgradeDialog() {
    if (upgradeDialog != null) {
      upgradeDialog.dismiss();
      upgradeDialog = null;
    }
  }

  private void showUpgradeDialog(PUpgradeEntity entity) {
    // Any open dialog is closed first, so repeated checks never stack dialogs.
    dismissUpgradeDialog();
    upgradeDialog = new UpgradeDialog(this, R.style.MyDialogBg);
    upgradeDialog.setListener(new UpgradeDownloadCallback(this, entity));
    upgradeDialog.show();
    upgradeDialog.setUpgrade(entity);
  }

  private void initViews() {
    MyHeader header = (MyHeader) findViewById(R.id.header);
    header.updateType(MyHeader.TYPE_ABOUT);
    header.setTitle(getResources().getString(R.string.home_myinfo_about));
    header.setBtnListener(new AboutHeaderListener(this));

    TextView versionView = (TextView) findViewById(R.id.txt_version);
    versionView.setText(getResources().getString(R.string.about_version,
        PackageUtil.getVersionName(this)));
    versionView.setOnClickListener(new AboutCheckVersionClickListener(this));

    totalView = (TextView) findViewById(R.id.txt_clean_total);
    findViewById(R.id.txt_upgrade).setOnClickListener(new AboutUpgradeClickListener(this));
    findViewById(R.id.txt_rate).setOnClickListener(new AboutRateClickListener(this));
    findViewById(R.id.txt_wechat_pay).setOnClickListener(new AboutWeChatPayClickListener(this));
  }

  @Override
  protected void onMessage(Message msg) {
    super.onMessage(msg);
    // Message 16 must carry a Long in obj, or the unboxing cast throws.
    if (msg.what == 16) {
      long total = (Long) msg.obj;
      totalView.setText(getResources().getString(R.string.about_clean_total,
          FileUtil.formatSize(total)));
    } else if (msg.what == 19) {
      showToast(getResources().getString(R.string.about_wechat_pay_saved, msg.obj));
    }
  }

  @Override
  protected void onCallback(Object rspObj, boolean success, int code,
      int seqId, int isFinal) {
    if (!requestIds.contains(seqId)) {
      return;
    }
    // Dispatch is by reply type: an upgrade reply always closes the checking tip, and a score
    // reply stays silent unless points were actually added.
    if (rspObj instanceof UpgradeResponse) {
      // 关掉检查时的提示
      dismissLoadingDialog();
      UpgradeResponse response = (UpgradeResponse) rspObj;
      if (success && response.upgrade != null) {
        // An upgrade is offered only when needupgrade is set and info is present, because
        // setUpgrade reads info.vername and info.contents.
        if (response.upgrade.needupgrade && response.upgrade.info != null) {
          showUpgradeDialog(response.upgrade);
        } else {
          showToast(getResources().getString(R.string.about_upgrade_latest));
        }
      } else {
        showToast(TextUtil.failureMessage(response, code));
      }
    } else if (rspObj instanceof ScoreResponse) {
      ScoreResponse response = (ScoreResponse) rspObj;
      // Only a positive gain updates the stored total and shows a toast; zero or a failure shows
      // nothing.
      if (success && response.score != null && response.score.score > 0) {
        LoginController.getInstance().updateScore(response.score.total);
        showToast(getResources().getString(R.string.setting_score_tips,
            response.score.score, response.score.total));
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about_layout);
    initViews();
    // The cleaned size is computed in a posted task, not inline in onCreate.
    AppGlobals.postTask(new CacheSizeRunnable(this));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    dismissUpgradeDialog();
  }

}
