/*
 * Backs a ListView with a held list of messages plus an optional trailing footer row. getCount and
 * getItemViewType decide whether the last position is the footer, and getView builds or rebinds a
 * BaseItemView for item rows. The footer slot gets one lazily created bottom view, or the empty
 * view, reused on every bind. Listeners stored here are read by FooterClickListener when the
 * footer is tapped.
 */
package com.common.msglist.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import callback.LifecycleListener;
import callback.ViewCallbackAdapter;
import app.core.AppGlobals;

import com.common.msglist.MsgPageBottomView;
import com.common.msglist.MsgPageEmptyView;

import java.util.List;

/**
 * 较通用的消息列表
 * 
 * @param <T>
 */
public abstract class MsgListAdapter<T> extends BaseAdapter {

    private final String tag = "BaseListAdapter";
    private int emptyMode;

    private final int footerType = 0;
    private final int itemType = 1;

    private List<T> items;

    /**
     * Any value other than 11 reserves one extra footer position; 11 shows the items only.
     */
    private int pageState = 10;

    /**
     * Package-visible so FooterClickListener can read its state; stays null until getBottomView
     * first runs.
     */
    MsgPageBottomView bottomView;
    private MsgPageEmptyView emptyView;

    ViewCallbackAdapter stateListener;

    LifecycleListener loadListener;


    public MsgListAdapter(final List<T> items) {
        super();
        this.emptyMode = 0;

        this.items = items;
    }


    public void setLoadListener(final LifecycleListener loadListener) {
        this.loadListener = loadListener;
    }


    public void setStateListener(final ViewCallbackAdapter stateListener) {
        this.stateListener = stateListener;
    }


    /**
     * 设置分页状态
     * 
     * @param state
     *            为11时列表不附加底部View
     */
    public void setPageState(final int state) {
        this.pageState = state;
    }


    /**
     * Keeps the given list itself, not a copy, so later add and remove calls change the caller's
     * list.
     */
    public void setItems(final List<T> items) {
        this.items = items;
        notifyDataSetChanged();

        if (null != loadListener) {
            loadListener.onShow();
        }
    }


    /**
     * With no list held, the passed list is adopted as it is; otherwise its elements are appended,
     * which needs a non-null itemList.
     */
    public void addItems(final List<T> itemList) {
        if (null == items) {
            this.items = itemList;
        } else {
            this.items.addAll(itemList);
        }
        notifyDataSetChanged();
    }


    public void addItem(final T item) {
        if (null != items) {
            items.add(item);
            notifyDataSetChanged();
        }
    }


    /**
     * Does nothing while no list is held; List.remove drops only the first equal element.
     */
    public void removeItem(final T item) {
        if (null != items) {
            items.remove(item);
            notifyDataSetChanged();
        }
    }


    public List<T> getItems() {
        return items;
    }

    /**
     * Reads the held list rather than the adapter rows, so the footer is never returned; gives
     * null for a missing or empty list.
     */
    public T getLastItem() {
		List<T> items = getItems();
    	if (null != items && items.size() > 0) {
    		return items.get(items.size() - 1);
    	}
    	
    	return null;
    }


    @Override
    public int getCount() {
        // Example: 5 items with pageState 10 give 6 rows, the sixth being the footer; a null list
        // gives 0 rows whatever the state.
        int itemSize = 0;
        if (null != items) {
            // 状态为11时不附加底部View
            itemSize = ( pageState == 11 ) ? items.size() : items.size() + 1;
        }

        return itemSize;
    }


    @Override
    public Object getItem(final int position) {
        // Footer positions fall past the list end and so yield null.
        if (position < 0 || null == items || items.size() <= 0 || position >= items.size()) {
            return null;
        }

        return items.get(position);
    }


    @Override
    public long getItemId(final int position) {
        return position;
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    public int getItemViewType(final int position) {
        if (pageState == 11) {
            return itemType;
        }

        // With an empty list and a footer, getCount is 1, so position 0 is the footer.
        if (position == getCount() - 1) {
            return footerType;
        }

        return itemType;
    }


    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = null;
        if (getItemViewType(position) == itemType) {
            final T item = (T)getItem(position);

            BaseItemView<T> itemView;
            // ListView hands back a convertView only from the same view type, so the cast to
            // BaseItemView holds for item rows.
            if (convertView == null) {
                itemView = createItemView(item);
                view = itemView;
            } else {
                itemView = (BaseItemView<T>)convertView;
                view = itemView;
            }

            itemView.setPos(position);
            // The size counts the footer row too, for example 6 for 5 items unless pageState is
            // 11.
            itemView.setSize(getCount());

            itemView.setMsg(item);

        } else {
            // emptyMode 1 puts the empty view in the footer slot instead of the bottom view.
            if (1 == emptyMode) {
                view = getEmptyView();
            } else {
                view = getBottomView();
            }
        }

        return view;
    }


    /**
     * 自定义Item列表项View
     * 
     * @param item
     */
    protected abstract BaseItemView<T> createItemView(T item);


    protected MsgPageEmptyView getEmptyView() {
        if (null == emptyView) {
            emptyView = new MsgPageEmptyView(AppGlobals.getContext());
        }

        return emptyView;
    }


    /**
     * 获取底部View
     */
    protected MsgPageBottomView getBottomView() {
        // Created once with the app-wide context and reused on every bind, so its click listener
        // is attached only once.
        if (null == bottomView) {
            bottomView = new MsgPageBottomView(AppGlobals.appContext);
            bottomView.setListener(new FooterClickListener(this));
        }

        return bottomView;
    }


    /**
     * 设置底部列表状态<br/>
     * 状态不为1时通知loadListener<br/>
     * 
     * @param state
     *            底部View的状态值
     */
    public void setBottomState(final int state) {
        // Until the footer view exists the state is not stored anywhere; only the listener is
        // told.
        if (null != bottomView) {
            bottomView.updateState(state);
        }

        // Every state except STATE_LOADING triggers onShow.
        if (state != MsgPageBottomView.STATE_LOADING) {
            if (null != loadListener) {
                loadListener.onShow();
            }
        }
    }


    public int getBottomState() {
        // -1 means the footer view has not been created yet.
        int state = -1;
        if (null != bottomView) {
            state = bottomView.getState();
        }

        return state;
    }
}
