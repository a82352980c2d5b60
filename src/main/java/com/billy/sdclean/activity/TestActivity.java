/*
 * A debug screen whose onCreate binds each test button to its own click listener holding this
 * activity. It also has storage probes: a mounted-state check, a reader of dev_mount entries in
 * /etc/vold.fstab, a writability test that creates and deletes a timestamped directory, and a
 * parser of the mount command's output. It tracks two dialogs, privacy and share; each is closed
 * before a new one is shown and set to null when dismissed.
 */
package com.billy.sdclean.activity;

import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;

import app.share.ShareDialog;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.dialog.FileMoreDialog;
import com.billy.sdclean.activity.dialog.PrivacyDialog;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.callback.ValueCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TestActivity extends BaseTaskActivity {

    final String tag2;
    FileMoreDialog optionDialog;
    /**
     * Starts empty in the constructor; onCallback only queries it.
     */
    List<Integer> pendingRequests;
    private PrivacyDialog privacyDialog;

    public TestActivity() {
        tag2 = TestActivity.class.getSimpleName();

        pendingRequests = new ArrayList<Integer>();
    }

    public static boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED returns true, so a read-only mount returns false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    private ArrayList<String> findVolumePaths() {
        ArrayList<String> volumePaths = new ArrayList<String>();
        File fstab = new File("/etc/vold.fstab");
        StringBuilder builder = new StringBuilder();
        try {
            // If the file cannot be opened, the exception is printed, the builder stays empty and
            // an empty list is returned.
            BufferedReader reader = new BufferedReader(new FileReader(fstab));

            String line = null;
            try {
                while ((line = reader.readLine()) != null) {
                    // Lines are appended with no separator between them, and the text is then
                    // split on single spaces.
                    builder.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String[] volumes = builder.toString().split(" ");
        for (int i = 0; i < volumes.length; i++) {
            // For each token containing dev_mount, the token two places later is taken as a path
            // and kept only if it exists. For example, the tokens dev_mount, sdcard, /mnt/sdcard
            // yield /mnt/sdcard.
            if (volumes[i].contains("dev_mount")) {
                File file = new File(volumes[i + 2]);
                if (file.exists()) {
                    volumePaths.add(volumes[i + 2]);
                }
            }
        }
        return volumePaths;
    }

    public String createTestDir() {
        ArrayList<String> volumePaths = findVolumePaths();
        String sdCardPath = null;
        // The loop does not stop early, so the result comes from the last writable volume: its
        // path if mkdirs succeeded there, otherwise null. With no writable volumes it is also
        // null.
        for (String volumePath : volumePaths) {
            File storageDir = new File(volumePath);
            if (storageDir.isDirectory() && storageDir.canWrite()) {
                sdCardPath = storageDir.getAbsolutePath();
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "ddMMyyyy_HHmmss");
                Date date = new Date();
                String dateStamp = dateFormat.format(date);
                File testDir = new File(sdCardPath, "test_" + dateStamp);
                // A successful mkdirs is undone at once; the directory exists only to prove the
                // volume is writable.
                if (testDir.mkdirs()) {
                    testDir.delete();
                } else {
                    sdCardPath = null;
                }
            }
        }
        if (sdCardPath != null) {
            return new File(sdCardPath).getAbsolutePath();
        }
        return null;
    }

    /**
     * Keeps the path of each mount line containing extSdCard when that path is a directory. For
     * example, a line of the form "/dev/block/x /storage/extSdCard vfat rw" yields
     * /storage/extSdCard. Any exception returns whatever was collected so far, possibly nothing.
     */
    public List getExternalMounts() {
        final List out = new ArrayList();
        try {
            final InputStream is = Runtime.getRuntime().exec("mount")
                    .getInputStream();
            final InputStreamReader isr = new InputStreamReader(is);
            final BufferedReader reader = new BufferedReader(isr);
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("extSdCard")) {
                    // second column of a mount line is the mount point
                    String path = line.split(" ")[1];
                    if (new File(path).isDirectory())
                        out.add(path);
                }
            }
            isr.close();
        } catch (final Exception e) {
        }
        return out;
    }

    /**
     * Every id below must exist in the layout set in onCreate, since findViewById results are used
     * without null checks.
     */
    private void bindButtons() {
        ((Button) findViewById(R.id.btn_start))
                .setOnClickListener(new TestStartClickListener(this));
        ((Button) findViewById(R.id.filescane))
                .setOnClickListener(new TestPathClickListener(this));
        ((Button) findViewById(R.id.http))
                .setOnClickListener(new CountClickListener(this));
        ((Button) findViewById(R.id.btn_share))
                .setOnClickListener(new TestShareClickListener(this));
        ((Button) findViewById(R.id.btn_lottery))
                .setOnClickListener(new TestLotteryClickListener(this));
        ((Button) findViewById(R.id.btn_sdcard_inner))
                .setOnClickListener(new SdCardInfoClickListener(this));
        ((Button) findViewById(R.id.btn_sdcard_outter))
                .setOnClickListener(new PathLogClickListener(this));
        ((Button) findViewById(R.id.btn_sdcard_picgallery))
                .setOnClickListener(new TestAlbumClickListener(this));
        ((Button) findViewById(R.id.btn_cammera))
                .setOnClickListener(new ListLogClickListener(this));
        ((Button) findViewById(R.id.btn_user_guide))
                .setOnClickListener(new TestGuideClickListener(this));
        ((Button) findViewById(R.id.btn_more))
                .setOnClickListener(new TestMoreSettingClickListener(this));
        ((Button) findViewById(R.id.btn_input))
                .setOnClickListener(new TestInputClickListener(this));
        ((Button) findViewById(R.id.btn_getscore))
                .setOnClickListener(new TestGetScoreClickListener(this));
        ((Button) findViewById(R.id.btn_dog))
                .setOnClickListener(new TestDogClickListener(this));
        ((Button) findViewById(R.id.btn_sysmsg))
                .setOnClickListener(new TestSysMsgClickListener(this));
        ((Button) findViewById(R.id.btn_score_his))
                .setOnClickListener(new TestScoreHisClickListener(this));
        ((Button) findViewById(R.id.btn_contactway))
                .setOnClickListener(new TestContactWayClickListener(this));
        ((Button) findViewById(R.id.btn_moreapp))
                .setOnClickListener(new TestMoreAppClickListener(this));
        ((Button) findViewById(R.id.btn_libpath))
                .setOnClickListener(new LoadLibsClickListener(this));
        ((Button) findViewById(R.id.btn_dialog))
                .setOnClickListener(new TestPrivacyClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_layout);

        // Must follow setContentView, because bindButtons looks up views in that layout.
        bindButtons();
    }

    final void showPrivacyDialog() {
        // Any previous privacy dialog is closed first, so only one is tracked.
        dismissPrivacyDialog();
        privacyDialog = new PrivacyDialog(this, R.style.MyDialogBg);
        privacyDialog.show();
        // 同意、不同意都关闭对话框（3 是协议链接）
        privacyDialog.setListener(new ValueCallback() {
            @Override
            public void onValue(Object data, int mode) {
                if (mode != 3) {
                    dismissPrivacyDialog();
                }
            }
        });
    }

    private void dismissPrivacyDialog() {
        if (privacyDialog != null) {
            privacyDialog.dismiss();
            privacyDialog = null;
        }
    }

    /**
     * The share dialog currently shown, or null.
     */
    private ShareDialog dialog;

    /**
     * dismissScoreDialog is overridden below to close the share dialog. Any call to it,
     * including from the base class, closes this dialog.
     */
    final void showDialog() {
        dismissScoreDialog();

        dialog = new ShareDialog(this, R.style.MyDialogBg);
        dialog.show();
        // TestShareListener is attached after show and receives this activity.
        dialog.setListener(new TestShareListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Goes through the override below, closing any open share dialog.
        dismissScoreDialog();
    }

    @Override
    protected void dismissScoreDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onCallback(Object respRaw, boolean isSucc, int reqType,
            int seq, int code) {
        pendingRequests.contains(seq);
    }
}
