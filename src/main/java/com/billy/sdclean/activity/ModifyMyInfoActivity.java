/*
 * Lets the user change the avatar and shows the nickname and gender stored in LoginController.
 * showPickerDialog opens a dialog whose ModifyInfoDialogCallback gets the chosen mode. Picture
 * results come back in onActivityResult: an album pick (requestAlbum), a camera shot
 * (requestCameraImage) or a file (requestFile) is turned into a content uri by fileToMediaUri and
 * passed to cropImage. The crop returns with requestCrop, and that file goes to FileUploader,
 * whose progress reaches storageListener, registered in onCreate. onCallback takes RspStartInfo
 * replies whose ids are in pendingRequestIds, and tempImagePath is carried across recreation
 * through the saved-state bundle.
 */
package com.billy.sdclean.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import app.message.LoginController;
import app.util.AppUtils;
import app.util.LogUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.activity.dialog.GenderDialog;
import com.billy.sdclean.component.InputItemView;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.component.MyInfoHeaderView;
import com.billy.sdclean.file.FileUploader;
import com.billy.sdclean.filescan.FileUtil;
import com.billy.sdclean.filescan.IntentUtil;
import com.billy.sdclean.filescan.TextUtil;
import com.billy.sdclean.http.rsp.RspStartInfo;
import com.billy.sdclean.callback.UploadCallback;
import com.common.pic.PicUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 处理头像和昵称修改
 */
public class ModifyMyInfoActivity extends BaseTaskActivity{
    /** 裁剪后图片的uri*/
    private Uri cropUri;
    /** 从相册选择的图片*/
    private Uri pickedUri;

    /** 拍照图片临时保存的地址*/
    String tempImagePath;

    /**
     * Mode values handed to showPickerDialog and on to ModifyInfoDialogCallback; only choiceAvatar
     * is tested in this class, where it changes the dialog's binding.
     */
    final int choiceGender = 1;
    final int choiceAvatar = 2;
    private final int choiceDelete = 3;

    /** 选择相册*/
    private final int requestAlbum = 100;
    /**
     * A RESULT_OK with this code falls into an empty case in onActivityResult, so nothing happens.
     */
    private final int requestIgnored = 200;
    /** 裁剪图片*/
    private final int requestCrop = 300;
    /** 拍照*/
    final int requestCameraImage = 400;
    /**
     * Handled the same way as a camera result: the path is resolved with tempImagePath, then
     * cropped.
     */
    final int requestFile = 500;
    private final int requestExtra = 600;

    /** 关闭加载框*/
    final int msgLoadInfo = 16;
    /** 刷新用户信息*/
    final int msgRefreshInfo = 17;

    /** 头像*/
    private MyInfoHeaderView headerView;
    /** 昵称*/
    InputItemView nicknameItem;
    /** 性别*/
    InputItemView genderItem;
    /** 请求列表*/
    List<Integer> pendingRequestIds = new ArrayList<>();

    /** 头像选择对话框*/
    private GenderDialog avatarDialog;

    /**
     * Bundle key under which onSaveInstanceState stores tempImagePath and onCreate reads it back.
     */
    private String savedPathKey = "key_path";

    /**
     * Checked with hasPermissions in onRequestPermissionsResult before the camera is started.
     */
    String [] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    /** 根据文件获取媒体库中的uri，不在媒体库中时用本应用FileProvider的uri*/
    public static Uri fileToMediaUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        ContentResolver cr = context.getContentResolver();
        // Looks for a media-store image row whose DATA column equals the absolute path; only the
        // _ID column is fetched.
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.ImageColumns._ID },
                MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed on both the match and no-match paths before returning.
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, ""+id);
        }
        if (cursor != null) {
            cursor.close();
        }

        // With no matching row, a file on disk is offered through the app's FileProvider (the media
        // store refuses rows inserted with a DATA path). Otherwise null is returned.
        if (file.exists()) {
            // The authority is the package name plus ".provider", so it must match the
            // FileProvider declared for this app, or getUriForFile throws.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        }

        return null;
    }

    //选择照片状态
    void showPickerDialog(int mode) {
        // Any dialog still open is dismissed first, so avatarDialog only ever holds the current
        // one.
        dismissDialog();
        avatarDialog = new GenderDialog(this, R.style.MyDialogBg);
        avatarDialog.show();

        if (mode == choiceAvatar) {
            // Only the avatar mode changes the dialog, by binding it to 1. The listener below gets
            // the mode either way.
            avatarDialog.bindGender(1);
        }

        avatarDialog.setListener(new ModifyInfoDialogCallback(this, mode));
    }

    //生成Uri
    private Uri createTempImageUri(String suffix) {
        // The temp file is named after the user id plus ".jpg" in the root of external storage, so
        // every call reuses the same file.
        String name = LoginController.getInstance().getUid();
        String tempImgName = name+".jpg";
        File pictureFileDir = new File(Environment.getExternalStorageDirectory(), tempImgName);

        // An existing file is deleted and recreated empty; the requestCrop branch relies on this,
        // since it treats a zero length as "the crop app did not write the file".
        try {
            if (pictureFileDir.exists()) {
                pictureFileDir.delete();
            }
            pictureFileDir.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return Uri.fromFile(pictureFileDir);
    }

    /**
     * Also called from onDestroy, so the dialog does not outlive the activity.
     */
    final void dismissDialog() {
        if (avatarDialog != null) {
            avatarDialog.dismiss();
            avatarDialog = null;
        }
    }

    private void initViews() {
        MyHeader header = (MyHeader)findViewById(R.id.header);
        header.updateType(MyHeader.TYPE_RIGHTTXT);

        header.setBtnListener(new ModifyInfoHeaderListener(this));
        header.setTitle(      getResources().getString(R.string.modify_myinfo_title));
        header.setRightTxt(   getResources().getString(R.string.common_save));

        headerView = (MyInfoHeaderView)findViewById(R.id.headerview);
        headerView.updateType(MyInfoHeaderView.TYPE_MODIFY_MYINFO);
        // Avatar taps go to ModifyInfoAvatarListener, which is where the picker flow starts.
        headerView.setListener(new ModifyInfoAvatarListener(this));

        nicknameItem = (InputItemView)findViewById(R.id.item_nickname);
        nicknameItem.setTitle(     getResources().getString(R.string.modify_myinfo_nickname));
        nicknameItem.hideKeyBoard();

        genderItem = (InputItemView)findViewById(R.id.item_gender);
        genderItem.setTitle(getResources().getString(R.string.modify_myinfo_gender));
        genderItem.hideKeyBoard();
        // Gender is not typed in; taps go to ModifyInfoGenderListener and the text is set from
        // LoginController's gender value.
        genderItem.setIEditable(false);
        genderItem.setIListener(new ModifyInfoGenderListener(this));
    }

    private void refreshUserInfo() {
        String faceUrl = LoginController.getInstance().getFaceUrl();
        // An empty face URL leaves the current avatar image as it is, while an empty nickname
        // clears the field below.
        if(!TextUtils.isEmpty(faceUrl)) {
            headerView.updateFaceUrl(faceUrl);
        }

        String nickname = LoginController.getInstance().getNickname();

        if(!TextUtils.isEmpty(nickname)) {
            nicknameItem.setEditContents(nickname);
        }
        else {
            nicknameItem.setEditContents("");
        }

        int mode = LoginController.getInstance().getGender();
        // The stored gender code is shown as the name TextUtil.genderName gives for it.
        String gender = TextUtil.genderName(mode);
        genderItem.setEditContents(gender);
    }


    public void cropImage(Uri uri) {
        // cropUri points at the freshly emptied temp file, so after the crop its length tells
        // whether output was written.
        cropUri = createTempImageUri("_crop");

        LogUtil.logDebug("KAI", "startPhotoZoom->url:" + uri);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");//可裁剪
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        // The 1:1 ratio and the 160 by 160 output size below make the avatar a square.
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 160);
        intent.putExtra("outputY", 160);

        // Asks the crop app to also return the bitmap in the "data" extra; onActivityResult writes
        // it to the file when the file stays empty.
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, requestCrop);
    }


    @Override
    protected void onMessage(Message msg) {
        // msgLoadInfo only closes the loading dialog; msgRefreshInfo reloads all three views from
        // LoginController.
        if (msg.what == msgLoadInfo) {
            dismissLoadingDialog();
        }
        else if (msg.what == msgRefreshInfo) {
            refreshUserInfo();
        }
    }

    @Override
    protected void onCallback(Object data, boolean isSuccess, int errCode, int reqId, int protect) {
        // Replies are handled only for ids this activity recorded and only when they carry
        // RspStartInfo.
        if (pendingRequestIds.contains(reqId) && data instanceof RspStartInfo) {
            dismissLoadingDialog();
            RspStartInfo rsp = (RspStartInfo) data;
            if (isSuccess && rsp.startInfo != null) {
                // On success the new info is stored before the screen finishes with RESULT_OK, so
                // the caller's refresh on that result reads the updated values.
                LoginController.getInstance().saveUserInfo(rsp.startInfo);

                showToast(getResources().getString(R.string.common_modify_succ));
                setResult(RESULT_OK);
                finish();
            }
            else {
                String tips = getResources().getString(R.string.common_request_failure);
                // The server's desc is shown when present; otherwise the generic failure text.
                showToast(TextUtils.isEmpty(rsp.desc)? tips : rsp.desc);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        boolean isSucc = resultCode == RESULT_OK;
        LogUtil.logDebug(tag, "[onActivityResult]:"+isSucc);

        // Every non-OK result is ignored except a failed crop, which gets a toast below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestAlbum: {
                    // The picked image is taken from PicUtils.getLatestFilePath, not from the
                    // returned intent; an empty path ends handling with no crop.
                    String path = PicUtils.getLatestFilePath();

                    if (TextUtils.isEmpty(path)) {
                        return;
                    }

                    Uri albumUri = fileToMediaUri(this, new File(path));
                    // The picked uri is kept in pickedUri before the crop starts.
                    pickedUri = albumUri;
                    cropImage(albumUri);
                }
                break;

                case requestCrop: {
                    if (cropUri != null) {
                        // The crop result is read from the file behind cropUri, which is made
                        // empty before the crop; a crop app that only returns the bitmap in the
                        // data has it written there. Upload starts only if that file has content,
                        // and progress reaches storageListener.
                        String path = cropUri.getPath();

                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            // The bitmap extra is read only when the result intent exists.
                            Bitmap bitmap = data != null ? (Bitmap) data.getParcelableExtra("data") : null;
                            if (file.length() == 0 && bitmap != null) {
                                try (FileOutputStream out = new FileOutputStream(file)) {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (file.length() > 0) {
                                showMessage(getResources().getString(R.string.home_myinfo_modify_face_upload), true);
                                String uid = LoginController.getInstance().getUid();
                                FileUploader.getInstance().startUpload(file, uid);
                            }

                            // Returns whether or not an upload started; an empty crop file just
                            // ends handling with no message.
                            return;
                        }
                    }
                }
                break;


                //照相机程序返回的,再次调用图片剪辑程序去修剪图片
                case requestCameraImage: {
                    // AppUtils.resolvePhotoResult gets the photo path from the result and
                    // tempImagePath; an empty name means there is nothing to crop.
                    String path = AppUtils.resolvePhotoResult(this, data, tempImagePath).name;
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }

                    Uri baseUri = fileToMediaUri(this, new File(path));
                    cropImage(baseUri);
                }
                break;

                case requestFile: {
                    String path = AppUtils.resolvePhotoResult(this, data, tempImagePath).name;
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }

                    Uri baseUri = fileToMediaUri(this, new File(path));
                    cropImage(baseUri);

                }
                break;

                case requestIgnored: {
                }
                break;

            }
        }
        else if (requestCode == requestCrop) {
            // Only a cancelled or failed crop is reported; other cancelled requests end silently.
            showToast( getResources().getString(R.string.modify_myinfo_crop_error) );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_myinfo_activity_layout);

        // Restores the camera output path so a photo result that arrives after the activity was
        // recreated can still be found.
        if (savedInstanceState != null) {
            tempImagePath = savedInstanceState.getString(savedPathKey);
        }

        initViews();

        // storageListener is a field initializer, so it is already set when onCreate registers it
        // with the uploader.
        FileUploader.getInstance().setListener(storageListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        dismissDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case requestCameraImage: {
                // On a camera grant a new image path is made and the capture starts; its result
                // returns as requestCameraImage in onActivityResult.
                if (hasPermissions(cameraPermissions)) {
                    tempImagePath = FileUtil.createImagePath();
                    IntentUtil.captureImage(this, requestCameraImage, tempImagePath);
                }
                else {
                    showToast(getResources().getString(R.string.modify_myinfo_cammer_permission_tips));
                }
            }
            break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The views are reloaded on every resume, so changes made on other screens show up here.
        refreshUserInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty path is saved; otherwise onCreate leaves tempImagePath null after
        // recreation.
        if (!TextUtils.isEmpty(tempImagePath)){
            outState.putString(savedPathKey, tempImagePath);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // Both input items hide the soft keyboard whenever the window regains focus.
            nicknameItem.hideKeyBoard();
            genderItem.hideKeyBoard();
        }
    }

    /**
     * Handles upload progress and results for the avatar upload started in the requestCrop branch.
     */
    private UploadCallback storageListener = new ModifyInfoUploadListener(this);
}
