/*
 * Adapter for scan results held as TypedMsg entries, each cast to FileScanItem. createItemView
 * picks a row view by file type and hands it the current listener. The remove methods edit the
 * list from getItems and refresh it; removeItem and removeItems also pass the removed items to
 * FileController. Selection is a per-item isSelect flag, set in bulk by setAllSelected and read
 * back by getSelectedItems, which drops protected paths. selectMode is static, so setSelectMode on
 * one adapter changes isSelectMode for every instance.
 */
package com.billy.sdclean.adapter;

import app.core.AppGlobals;
import app.message.LoginController;

import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.file.FileController;
import com.billy.sdclean.callback.ValueCallback;
import com.billy.sdclean.msglist.EmptyDirItemView;
import com.billy.sdclean.msglist.FileApkItemView;
import com.billy.sdclean.msglist.LargeFileItemView;
import com.billy.sdclean.msglist.NormalFileItemView;
import com.common.msglist.base.BaseItemView;
import com.common.msglist.base.TypedMsg;
import com.common.msglist.base.TypedMsgListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FileScanAdapter extends TypedMsgListAdapter {

    private boolean allSelected;

    public static boolean selectMode = false;

    private ValueCallback listener;


    public FileScanAdapter(List<TypedMsg> items) {
        super(items, 1);
    }

    @Override
    protected BaseItemView<TypedMsg> createItemView(TypedMsg msg) {
        BaseItemView itemView = null;
        // The checks run in order. An image or other media file whose subType marks it as large
        // still gets a NormalFileItemView; only items that miss the APK and media checks reach the
        // large-file check, and anything unmatched falls back to NormalFileItemView. A listener
        // set after a view is built is not attached to it.
        FileScanItem item = (FileScanItem) msg;

        // pick the item view by file type code
        if (item.fileType == FileScanItem.TYPE_APK) {
            itemView = new FileApkItemView(AppGlobals.getContext());
            if (listener != null) {
                ((FileApkItemView) itemView).setIItemListener(listener);
            }
        } else if (item.fileType == FileScanItem.TYPE_VEDIO || item.fileType == FileScanItem.TYPE_MUSIC
                || item.fileType == FileScanItem.TYPE_ZIP || item.fileType == FileScanItem.TYPE_IMG) {
            itemView = new NormalFileItemView(AppGlobals.getContext());
            if (listener != null) {
                ((NormalFileItemView) itemView).setIItemListener(listener);
            }
        } else if (item.fileType == FileScanItem.TYPE_FILE_LARGE || item.subType == FileScanItem.TYPE_FILE_LARGE) {
            itemView = new LargeFileItemView(AppGlobals.getContext());
            if (listener != null) {
                ((LargeFileItemView) itemView).setIItemListener(listener);
            }
        } else if (item.fileType == FileScanItem.TYPE_EMPTY_DIR || item.fileType == FileScanItem.TYPE_DIR) {
            itemView = new EmptyDirItemView(AppGlobals.getContext());
            if (listener != null) {
                ((EmptyDirItemView) itemView).setIListener(listener);
            }
        } else {
            itemView = new NormalFileItemView(AppGlobals.getContext());
            if (listener != null) {
                ((NormalFileItemView) itemView).setIItemListener(listener);
            }
        }

        return itemView;
    }

    /**
     * Matches by identity and removes only the first match. The refresh and
     * FileController.addFileAsync run even when the item is not in the list.
     */
    public void removeItem(FileScanItem item) {
        List<TypedMsg> itemList = getItems();
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i++) {
                FileScanItem scanItem = (FileScanItem) itemList.get(i);
                if (scanItem == item) {
                    itemList.remove(scanItem);
                    break;
                }
            }
        }
        this.notifyDataSetChanged();
        FileController.getInstance().addFileAsync(item);
    }

    public void setItemListener(ValueCallback listener) {
        this.listener = listener;
    }

    /**
     * Matches by substring, not equality: the path "/a/b" also matches "/a/bc/x". Only the first
     * match is removed, the list refreshes only when something was removed, and nothing is sent to
     * FileController.
     */
    public void removeItemByPath(String path) {
        List<TypedMsg> itemList = getItems();
        FileScanItem removeItem = null;
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i++) {
                FileScanItem scanItem = (FileScanItem) itemList.get(i);
                if (scanItem != null && scanItem.filePath.contains(path)) {
                    removeItem = scanItem;
                    break;
                }
            }
        }

        if (removeItem != null) {
            itemList.remove(removeItem);
            this.notifyDataSetChanged();
        }
    }

    public void setSelectMode(boolean b) {
        selectMode = b;
    }

    /**
     * Only flips isSelect on each non-null item. There is no notifyDataSetChanged here, so the
     * caller must refresh the list to show the change.
     */
    public void setAllSelected(boolean b) {
        allSelected = b;

        List<TypedMsg> itemList = getItems();
        if (itemList != null) {
            if (allSelected) {
                if (itemList != null) {
                    for (FileScanItem item : (List<FileScanItem>) (List) itemList) {
                        if (item != null) {
                            item.isSelect = true;//选中
                        }
                    }
                }
            } else {
                if (itemList != null) {
                    for (FileScanItem item : (List<FileScanItem>) (List) itemList) {
                        if (item != null) {
                            item.isSelect = false;
                        }
                    }
                }
            }
        }
    }

    public void removeItems(List<FileScanItem> delFileList) {
        List<TypedMsg> itemList = getItems();

        // The whole of delFileList goes to FileController before the list is edited, including
        // entries that are not in it.
        FileController.getInstance().addFilesAsync(delFileList);
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i++) {
                FileScanItem fileScanItem = (FileScanItem) itemList.get(i);
                for (int j = 0; j < delFileList.size(); j++) {
                    FileScanItem fItem = delFileList.get(j);
                    if (fileScanItem == fItem) {
                        itemList.remove(fileScanItem);
                        // Stepping back one keeps the loop on the same index after the removal
                        // shifts later items down. With items [A, B, C] and delFileList [A, B], A
                        // is removed at index 0, B moves to 0 and is removed next, leaving [C].
                        i--;
                        break;
                    }
                }
            }
        }
        this.notifyDataSetChanged();
    }

    public void clearItems() {
        List<TypedMsg> itemList = getItems();

        if (itemList != null) {
            itemList.clear();
        }

        this.notifyDataSetChanged();
    }

    public boolean isSelectMode() {

        return selectMode;
    }

    public boolean isAllSelected() {

        return allSelected;
    }

    /**
     * Builds a new list on each call, so the result is never null and is empty when nothing
     * qualifies. Items whose path LoginController reports as protected are left out even when
     * selected.
     */
    public List<FileScanItem> getSelectedItems() {
        List<FileScanItem> selectedItems = null;

        synchronized (this) {
            selectedItems = new ArrayList<FileScanItem>();
            List<TypedMsg> itemList = getItems();
            if (itemList != null) {
                for (TypedMsg msg : itemList) {
                    FileScanItem item = (FileScanItem) msg;
                    if (item != null && item.isSelect && !LoginController.getInstance().isPathProtected(item.filePath)) {
                        selectedItems.add(item);
                    }
                }
            }
        }

        return selectedItems;
    }
}
