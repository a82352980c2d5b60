/*
 * Album picker screen. onCreate reads the size limit from the intent, wires the header, button
 * area and grid listeners, then starts LoadImagesTask on the thread pool, whose msgLoaded message
 * builds the adapter. Taps update the shared selectedItems list, AreaListener returns that list
 * under "key_public", and onActivityResult prunes it against a returned URL list.
 */
package com.common.photo.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.GridView;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseActivity;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.component.MyHeader;
import com.common.photo.component.LoanAblumButtonArea;
import com.common.photo.entity.LoanVAblumItemEntity;
import photo.album.adapter.AlbumAdapter;
import thread.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;

public class LoanPhotoAlblumActivity extends BaseActivity {

    /**
     * What code of the loaded-album message, which LoadImagesTask sends.
     */
    final int msgLoaded = 256;
    /**
     * Upper bound on selected items, read from "key_size" with a default of 9 and enforced by
     * ItemClickListener.
     */
    int maxSize;
    /**
     * Shared selection state: ItemClickListener adds and removes entries, finishWithResult returns
     * it, and onActivityResult drops entries whose URLs were not returned.
     */
    ArrayList<LoanVAblumItemEntity> selectedItems = new ArrayList<>();
    private final int requestCode = 512;
    private MyHeader header;
    private GridView gridView;
    private ArrayList<String> selectedUrls;
    private LoanAblumButtonArea buttonArea;
    private ValueCallback areaListener = new AreaListener(this);
    private ValueCallback itemListener = new ItemClickListener(this);
    private Runnable loadTask = new LoadImagesTask(this);
    AlbumAdapter adapter;

    /**
     * Sets the result without finishing; AreaListener calls finish right after.
     */
    final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("key_public", selectedItems);
        setResult(RESULT_OK, intent);
    }

    private void loadAlbum() {
        ThreadPoolManager.getInstance().execute(loadTask);
    }

    private void initGrid() {
        Intent intent = getIntent();
        maxSize = intent.getIntExtra("key_size", 9);
        // 获取之前选中的项
        selectedUrls = intent.getStringArrayListExtra("key_public");
        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setOnScrollListener(new ScrollListener(this));
    }

    private void initHeader() {
        header = (MyHeader) findViewById(R.id.header);
        String title = getResources().getString(R.string.alblum);
        header.setTitle(title);
        header.updateType(2);
        header.setBtnListener(new HeaderBackListener(this));
        buttonArea = (LoanAblumButtonArea) findViewById(R.id.btn_area);
        buttonArea.setIAblumBtnListener(areaListener);
    }

    /**
     * Buttons are disabled while nothing is selected, and the button text receives the selected
     * count.
     */
    final void updateButtons() {
        int size = selectedItems.size();
        boolean enabled = true;
        if (size <= 0) {
            enabled = false;
        }
        buttonArea.setBtnEnable(enabled);
        buttonArea.setButtonTxt(size);
    }

    @Override
    protected void onMessage(Message msg) {
        int what = msg.what;
        if (what == msgLoaded) {
            // The adapter is created here, once the background load delivers its list.
            List<LoanVAblumItemEntity> list = (List<LoanVAblumItemEntity>) msg.obj;
            adapter = new AlbumAdapter(list);
            adapter.setSelectListener(itemListener);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Called from LoadImagesTask on a pool thread; returns each image's file path in date-modified
     * order, or an empty array when the query yields no cursor.
     */
    protected String[] queryImagePaths() {
        String id = MediaStore.Images.Media._ID;
        String path = MediaStore.Images.Media.DATA;
        String[] projection = {id, path};
        ContentResolver cr = getContentResolver();
        //uri
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        //排序条件
        String order = MediaStore.Images.Media.DATE_MODIFIED;
        Cursor cursor = cr.query(uri, projection, null, null, order);

        if (cursor != null) {
            int count = cursor.getCount();
            String[] paths = new String[count];
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                paths[i] = cursor.getString(cursor.getColumnIndex(path));
            }
            cursor.close();
            return paths;
        } else {
            return new String[0];
        }
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        if (request != requestCode) {
            return;
        }
        if (result != RESULT_OK) {
            return;
        }
        ArrayList<String> newSelects = data.getStringArrayListExtra("key_public");
        if (newSelects == null) {
            return;
        }
        // A returned list with the same count as selectedItems is treated as unchanged and
        // skipped.
        int newSize = newSelects.size();
        if (newSize == selectedItems.size()) {
            return;
        }
        List<String> droppedUrls = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            LoanVAblumItemEntity entity = selectedItems.get(i);
            String url = entity.url;
            if (!newSelects.contains(url)) {
                droppedUrls.add(url);
                // Removing shifts later entries down, so i-- rechecks the same index: with a, b, c
                // selected and a, c returned, b is dropped and c is then examined at index 1.
                selectedItems.remove(entity);
                i--;
            }
        }
        // Clears the selection flag of dropped items in the adapter, then refreshes the button
        // state.
        adapter.unselectByUrls(droppedUrls);
        updateButtons();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initHeader must run before any updateButtons call because it assigns buttonArea, and
        // initGrid assigns gridView before loadAlbum's result is attached to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_ablum_activity);
        initGrid();
        initHeader();
        loadAlbum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
