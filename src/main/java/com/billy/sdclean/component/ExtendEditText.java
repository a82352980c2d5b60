/*
 * FrameLayout wrapper around one EditText created in code, so callers read the search term as a
 * String through getText without touching the inner widget.
 */
package com.billy.sdclean.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 单行输入框 (SearchHeader 的搜索词), getText 返回当前文字.
 */
public class ExtendEditText extends FrameLayout {
    private EditText editText;

    public ExtendEditText(Context context) {
        super(context);
        init();
    }

    public ExtendEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        editText = new EditText(getContext());
        editText.setSingleLine(true);
        editText.setHint("输入文件名");
        // MATCH_PARENT in both directions makes the inner field fill whatever size the wrapper is
        // given.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getText() {
        return editText.getText().toString();
    }
}
