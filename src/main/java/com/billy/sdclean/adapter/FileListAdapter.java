/*
 * ListView adapter over a list of FileScanItem. getView inflates the row layout only for new rows
 * and caches its child views in a ViewHolder stored as the row's tag. bindView then fills name,
 * path, time, icon and check box from the item. The selected and unselected check drawables are
 * loaded once in the constructor and shared by all rows. removeItem drops an item, refreshes the
 * list and passes the item on to FileController.
 */
package com.billy.sdclean.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AppGlobals;
import app.util.TimeFormatUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.file.FileController;
import com.billy.sdclean.filescan.FileUtil;
import com.common.pic.PicListViewManager;
import com.common.pic.PicUtils;

import java.util.List;

public class FileListAdapter extends BaseAdapter {

    /**
     * Public and replaceable through setItems; getCount and getItem treat null as an empty list.
     */
    public List<FileScanItem> items = null;

    private LayoutInflater inflater;

    private Drawable selectedIcon;
    private Drawable unselectedIcon;


    public FileListAdapter(List<FileScanItem> items) {
        this.items = items;

        Context context = AppGlobals.getContext();
        inflater = LayoutInflater.from(context);

        selectedIcon = context.getResources().getDrawable(R.drawable.write_icon_selected);
        unselectedIcon = context.getResources().getDrawable(R.drawable.write_icon_select);

    }

    public List<FileScanItem> getItems() {

        return items;
    }

    /**
     * Removal uses the list's equals match. The refresh and the FileController.addFileAsync call
     * happen whether or not the item was found.
     */
    public void removeItem(FileScanItem item) {
        List<FileScanItem> items = getItems();
        if (items != null && item != null) {
            items.remove(item);
        }

        notifyDataSetChanged();
        FileController.getInstance().addFileAsync(item);
    }

    /**
     * The path view is written only when the item has a path, so a recycled row keeps its old path
     * text for an item whose path is empty.
     */
    public final void bindView(FileScanItem item, ViewHolder holder, boolean showCheck) {
        String path = item.filePath;
        if (!TextUtils.isEmpty(path)) {
            holder.pathView.setText(path);
        }

        String name = item.name;
        if (!TextUtils.isEmpty(name)) {
            holder.nameView.setText(name);
        } else {
            // Without a name the last path segment is shown: for "/sdcard/a/b.txt" the text after
            // the final slash is "b.txt". Two spaces and the formatted size are then added for
            // non-directories with a positive length. A path ending in a slash leaves nothing,
            // shown as ".." unless a size was added.
            name = path.substring(path.lastIndexOf("/") + 1);
            // no size suffix for file type 4
            if (item.fileLen > 0 && item.fileType != FileScanItem.TYPE_DIR) {
                String sizeText = "  " + FileUtil.formatSize(item.fileLen);
                name = name + sizeText;
            }
            if (!TextUtils.isEmpty(name)) {
                holder.nameView.setText(name);
            } else {
                holder.nameView.setText("..");
            }
        }

        // A time of zero or less hides the time view instead of showing an empty date.
        if (item.time > 0) {
            holder.timeView.setVisibility(View.VISIBLE);
            String showDate = TimeFormatUtil.formatDateTime(item.time);
            holder.timeView.setText(showDate);
        } else {
            holder.timeView.setVisibility(View.GONE);
        }

        ImageView file_icon = holder.icon;
        // Cleared first so a recycled row does not keep the previous item's bitmap while a
        // thumbnail loads or a type icon is set.
        file_icon.setImageBitmap(null);
        // file type 2 loads a thumbnail, others use a type icon
        if (item.fileType == FileScanItem.TYPE_IMG) {
            file_icon.setBackgroundDrawable(null);
            PicListViewManager.getInstance().loadImageAsync(file_icon, item.filePath);
        } else {
            file_icon.setBackgroundDrawable(PicUtils.getFileIcon(item));
        }

        if (showCheck) {
            holder.checkView.setVisibility(View.VISIBLE);

            ImageView selectImgView = holder.checkView;
            if (item.isSelect) {
                selectImgView.setBackgroundDrawable(selectedIcon);
            } else {
                selectImgView.setBackgroundDrawable(unselectedIcon);
            }
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
    }

    public void setItems(List<FileScanItem> entities) {
        this.items = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileScanItem item = items.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fileitem_v2, null);
            ImageView icon = (ImageView) convertView.findViewById(R.id.img_file);
            TextView name = (TextView) convertView.findViewById(R.id.txt_file_name);
            TextView time = (TextView) convertView.findViewById(R.id.txt_file_time);
            TextView path = (TextView) convertView.findViewById(R.id.txt_file_path);
            ImageView checkView = (ImageView) convertView.findViewById(R.id.img_select);
            viewHolder = new ViewHolder();
            viewHolder.icon = icon;
            viewHolder.nameView = name;
            viewHolder.timeView = time;
            viewHolder.pathView = path;
            viewHolder.checkView = checkView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Rows built through getView always show the check box.
        bindView(item, viewHolder, true);

        return convertView;
    }

    public static class ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public TextView timeView;
        public TextView pathView;
        public ImageView checkView;
    }
}
