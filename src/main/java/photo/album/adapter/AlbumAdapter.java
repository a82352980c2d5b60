/*
 * Backs a list of album items with LoanAblumeItem views. It keeps the caller's list itself, so
 * selection flags changed through unselectByUrls or the item views are seen by whoever holds that
 * list; the select listener is passed into every bound view.
 */
package photo.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.core.AppGlobals;
import com.billy.sdclean.callback.ValueCallback;
import com.common.photo.entity.LoanVAblumItemEntity;
import com.common.photo.itemview.LoanAblumeItem;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {
    private List<LoanVAblumItemEntity> items;
    /**
     * Never changed in this class, so every view is bound as checkable.
     */
    private boolean checkable = true;
    private LayoutInflater inflater;
    private ValueCallback selectListener;
    private Context context;

    public AlbumAdapter(List<LoanVAblumItemEntity> list) {
        items = list;
        // Uses the application context rather than an activity, both for inflation and for
        // creating item views.
        inflater = (LayoutInflater) AppGlobals.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = AppGlobals.appContext;
    }

    public void setSelectListener(ValueCallback selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Compares every url against every item, so cost grows with their product; each item's url
     * must be non-null. Matching items are unselected and the views are redrawn once at the end.
     */
    public void unselectByUrls(List<String> urls) {
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            for (int j = 0; j < items.size(); j++) {
                LoanVAblumItemEntity item = items.get(j);
                if (item.url.equals(url)) {
                    item.isSelect = false;
                }
            }
        }
        this.notifyDataSetChanged();
    }

    public int getCount() {
        if (items != null) return items.size();
        return 0;
    }

    public Object getItem(int i) {
        if (items != null) return items.get(i);
        return null;
    }

    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        LoanVAblumItemEntity item = (LoanVAblumItemEntity) getItem(position);
        LoanAblumeItem itemLayout = null;
        if (view == null) {
            itemLayout = new LoanAblumeItem(context);
        } else {
            // A recycled view is assumed to be a LoanAblumeItem from this adapter; any other view
            // type fails the cast.
            itemLayout = (LoanAblumeItem) view;
        }
        itemLayout.setInfo(checkable, position, item, selectListener);
        return itemLayout;
    }
}
