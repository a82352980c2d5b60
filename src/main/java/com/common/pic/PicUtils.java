/*
 * Static helpers for file-type icons, the newest entry in the camera folder, and image URLs passed
 * in an Intent. getFileIcon maps a scanned item's type code to a drawable. getLatestFilePath lists
 * and sorts one folder. getExtraUrls and hasExtraUrls both read the serializable extra under
 * key_public, and getExtraUrls unpacks it into plain URL strings.
 */
package com.common.pic;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import app.core.AppGlobals;
import app.util.SdCardUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.comparators.FileModifiedDescComparator;
import com.billy.sdclean.entity.FileScanItem;
import com.common.photo.entity.LoanVAblumItemEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class PicUtils {

    public static final Drawable getFileIcon(FileScanItem item) {
        Drawable result = null;
        Context context = AppGlobals.getContext();
        // A null item, or a type code with no case below, yields null.
        if (item != null) {
            switch (item.fileType) {
                // These three types share the generic icon.
                case FileScanItem.TYPE_UNKNOWN:
                case FileScanItem.TYPE_BINARY:
                case FileScanItem.TYPE_FILE_LARGE:
                    result = context.getResources().getDrawable(R.drawable.icon_other);
                    break;
                case FileScanItem.TYPE_IMG:
                    result = context.getResources().getDrawable(R.drawable.icon_image);
                    break;
                case FileScanItem.TYPE_TXT:
                    result = context.getResources().getDrawable(R.drawable.icon_txt);
                    break;
                case FileScanItem.TYPE_MUSIC:
                    result = context.getResources().getDrawable(R.drawable.icon_musin);
                    break;
                case FileScanItem.TYPE_VEDIO:
                    result = context.getResources().getDrawable(R.drawable.filesystem_grid_icon_movie);
                    break;
                case FileScanItem.TYPE_ZIP:
                    result = context.getResources().getDrawable(R.drawable.filesystem_grid_icon_zip);
                    break;
                case FileScanItem.TYPE_RECENT_FILE:
                    result = context.getResources().getDrawable(R.drawable.filesystem_icon_recent);
                    break;
                case FileScanItem.TYPE_PDF:
                    result = context.getResources().getDrawable(R.drawable.icon_pdf);
                    break;
                case FileScanItem.TYPE_XLS:
                    result = context.getResources().getDrawable(R.drawable.icon_xls);
                    break;
                case FileScanItem.TYPE_DOC:
                    result = context.getResources().getDrawable(R.drawable.icon_doc);
                    break;
                case FileScanItem.TYPE_PPT:
                    result = context.getResources().getDrawable(R.drawable.icon_ppt);
                    break;
            }
        }
        return result;
    }

    /**
     * Returns "" when the camera folder is missing, cannot be listed or is empty. Otherwise it
     * returns the newest entry, and directories count as entries too.
     */
    public static final String getLatestFilePath() {
        String result = "";
        String cameraFile = SdCardUtil.getCameraCachePath();
        File folder = new File(cameraFile);
        ArrayList<File> filesList = new ArrayList<File>();
        if (folder.exists()) {
            File[] files = folder.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read, which
            // leaves the list empty.
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    filesList.add(file);
                }
            }
            Collections.sort(filesList, new FileModifiedDescComparator());
        }
        if (filesList.size() > 0) {
            result = filesList.get(0).getAbsolutePath();
        }
        return result;
    }
    
    public static final ArrayList<String> getExtraUrls(Context context, Intent intent) {
        ArrayList<String> result = new ArrayList<String>();
        if (intent != null) {
            // If present, the extra must be an ArrayList; any other Serializable type fails this
            // cast.
            ArrayList<?> list = (ArrayList<?>) intent.getSerializableExtra("key_public");
            ArrayList<LoanVAblumItemEntity> finalList = null;
            if (list != null && list.size() > 0) {
                // Only the first element decides how the list is read, so every element must be of
                // that type; a mixed list fails on a later cast.
                Object object = list.get(0);
                if (object instanceof String) {
                    // Plain strings are wrapped as unselected entities, which the loop below
                    // unwraps again, so a list holding a then b comes out as a then b.
                    finalList = new ArrayList<LoanVAblumItemEntity>();
                    for (int i = 0; i < list.size(); i++) {
                        LoanVAblumItemEntity entity = new LoanVAblumItemEntity();
                        entity.isSelect = false;
                        entity.url = (String) list.get(i);
                        finalList.add(entity);
                    }
                } else if (object instanceof LoanVAblumItemEntity) {
                    // The list is used as it is, not copied, through an unchecked cast.
                    finalList = (ArrayList<LoanVAblumItemEntity>) list;
                }
            }
            // An empty list or an unrecognised element type leaves finalList null and the result
            // empty.
            if (finalList != null) {
                for (int i = 0; i < finalList.size(); i++) {
                    result.add(finalList.get(i).url);
                }
            }
        }
        return result;
    }
    
    public static final boolean hasExtraUrls(Context context, Intent intent) {
        boolean result;
        // True whenever the extra exists, even if it is an empty list, so this can be true while
        // getExtraUrls returns an empty list.
        if (intent != null && intent.getSerializableExtra("key_public") != null) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
