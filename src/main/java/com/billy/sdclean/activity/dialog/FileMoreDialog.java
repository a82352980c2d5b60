/*
 * Shows details of one scanned file and offers rename, copy and move actions for it. The caller
 * shows the dialog so onCreate finds the views, then calls bindItem to fill icon, name, path and
 * time. The bound item is kept and handed back with the chosen action code. The close icon
 * dismisses directly, while the action buttons leave dismissing to the listener.
 */
package com.billy.sdclean.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.entity.FileScanItem;
import com.common.pic.PicListViewManager;
import com.common.pic.PicUtils;
import app.util.DeviceInfoUtil;
import app.util.TimeFormatUtil;

/**
 * 文件列表上 更多按钮
 */
public class FileMoreDialog extends Dialog implements View.OnClickListener {
    private ImageView closeView;
    private ImageView iconView;
    private TextView titleView;
    private TextView pathView;
    private TextView timeView;
    private Button renameButton;
    private Button copyButton;
    private Button moveButton;

    /**
     * Set only by bindItem and passed unchanged as the callback value; it is null if nothing was
     * bound.
     */
    private FileScanItem item;
    private ValueCallback listener;

    public FileMoreDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    private void initWindow() {
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Writes into views found in onCreate, so it must run after the dialog has been created, and
     * item must be non-null.
     */
    public void bindItem(FileScanItem item) {
        this.item = item;
        Drawable icon = null;
        // type 2 files are always loaded as images
        if (this.item.fileType != 2) {
            icon = PicUtils.getFileIcon(item);
            if (icon != null)
                iconView.setImageDrawable(icon);
        }
        // Reached for type 2 files and for any other file whose type icon came back null. The
        // image loader then fills iconView from filePath.
        if (icon == null) {
            String picPath = item.filePath;
            PicListViewManager.getInstance().loadFileImage(iconView,picPath);
        }
        // Labels are fixed literals put in front of the raw values, and the time is formatted by
        // TimeFormatUtil.
        String name = "名称:" + item.name;
        titleView.setText(name);
        String path = "路径:" + item.filePath;
        pathView.setText(path);
        String time = "时间:" + TimeFormatUtil.formatDateTime(item.time);
        timeView.setText(time);
    }


    public void setListener(ValueCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Close is checked before the listener, so it works even when no listener is set.
        if (v == closeView) {
            dismiss();
        } else if (listener != null) {
            // Rename is 1, copy 2 and move 3. Any other view returns early, so -1 is never
            // delivered.
            int opData = -1;
            if (renameButton == v)
                opData = 1;
            else if (copyButton == v)
                opData = 2;
            else if (moveButton == v)
                opData = 3;
            else
                return;
            listener.onValue(item, opData);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View llRoot = inflater.inflate(R.layout.dialog_more_layout, null);

        closeView = (ImageView) llRoot.findViewById(R.id.img_close);
        closeView.setOnClickListener(this);
        iconView = (ImageView) llRoot.findViewById(R.id.img_icon);
        titleView = (TextView) llRoot.findViewById(R.id.txt_title);
        pathView = (TextView) llRoot.findViewById(R.id.txt_path);
        timeView = (TextView) llRoot.findViewById(R.id.txt_time);
        renameButton = (Button) llRoot.findViewById(R.id.btn_rename);
        renameButton.setOnClickListener(this);
        copyButton = (Button) llRoot.findViewById(R.id.btn_copy);
        copyButton.setOnClickListener(this);
        moveButton = (Button) llRoot.findViewById(R.id.btn_move);
        moveButton.setOnClickListener(this);

        // Screen width minus five truncated margins, for example 1080 - 5*30 = 930 px, with
        // wrap-content height.
        int dialogWidth = DeviceInfoUtil.screenWidth - (int) this.getContext().getResources().getDimension(R.dimen.dialog_exist_margin_lr) * 5;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(llRoot, lp);

    }
}
