/*
 * Turns a gender code into an avatar drawable, read from the application context's resources. A
 * code of 0 gives the boy icon, and every other value gives the girl icon.
 */
package com.billy.sdclean.filescan;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.billy.sdclean.R;

import app.core.AppGlobals;

public class GenderIcons {
    public static final Drawable genderIcon(int gender) {
        Context context = AppGlobals.getContext();
        Resources resources = context.getResources();
        return gender == 0 ? resources.getDrawable(R.drawable.personal_icon_boy) : resources.getDrawable(R.drawable.personal_icon_girl);
    }
}
