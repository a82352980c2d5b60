/*
 * Exposes two integer resource ids from R.integer; these are ids, not the integer values
 * themselves.
 */
package app.resource;

import com.billy.sdclean.R;

public final class IntegerRes {
	public static final int cancel_button_image_alpha = R.integer.cancel_button_image_alpha;
	public static final int status_bar_notification_info_maxnum = R.integer.status_bar_notification_info_maxnum;
}
