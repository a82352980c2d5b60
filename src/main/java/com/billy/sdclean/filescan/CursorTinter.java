/*
 * Points an EditText's cursor at a fixed drawable resource by setting TextView's private
 * mCursorDrawableRes field through reflection. It runs only on API 12 and up, and any reflection
 * failure is logged and then ignored.
 */
package com.billy.sdclean.filescan;

import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import com.billy.sdclean.R;

import app.util.DeviceInfoUtil;
import app.util.LogUtil;

import java.lang.reflect.Field;

public class CursorTinter {
    public static final void setCursorColor(EditText editText, int color) {
        if (DeviceInfoUtil.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            try {
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(editText, R.drawable.rectangle_blue_line_color);
            } catch (Exception e) {
                LogUtil.logException("ReflectUtils", e);
            }
        }
    }
}
