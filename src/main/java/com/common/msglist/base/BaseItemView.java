/*
 * Base row view for the message lists: each constructor calls initView, and the adapters call
 * setPos, setSize and then setMsg on every bind.
 */
package com.common.msglist.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class BaseItemView<T> extends RelativeLayout {

	protected final String simpleName = getClass().getSimpleName();

	protected int					pos;
	protected int					size;


	public BaseItemView(final Context ctx) {
		super(ctx);
		initView();
	}


	public BaseItemView(final Context ctx, final AttributeSet attrs) {
		super(ctx, attrs);
		initView();
	}


	public BaseItemView(final Context ctx, final AttributeSet attrs, final int defStyle) {
		super(ctx, attrs, defStyle);
		initView();
	}


	/**
	 * Runs inside the superclass constructor, before the subclass constructor body, so fields
	 * assigned here keep their values only if they are declared without an initializer.
	 */
	public abstract void initView();


	public abstract void setMsg(T msg);


	public abstract T getMsg();


	public void setPos(final int pos) {
		this.pos = pos;
	}


	public void setSize(final int size) {
		this.size = size;
	}

}
