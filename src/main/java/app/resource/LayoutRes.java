/*
 * Collects fifteen layout resource ids from R.layout under the same names, covering notification
 * action, media and template layouts, so they can be referenced from one final class.
 */
package app.resource;

import com.billy.sdclean.R;

public final class LayoutRes {
	/**
	 * The fields hold layout ids, not inflated views; pass them to an inflater or a RemoteViews
	 * constructor to obtain a layout.
	 */
	public static final int notification_action = R.layout.notification_action;
	public static final int notification_action_tombstone = R.layout.notification_action_tombstone;
	public static final int notification_media_action = R.layout.notification_media_action;
	public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;
	/**
	 * The four big_media entries differ only by suffix; each maps to its own R.layout id, so
	 * picking the wrong one inflates a different layout without any compile error.
	 */
	public static final int notification_template_big_media = R.layout.notification_template_big_media;
	public static final int notification_template_big_media_custom = R.layout.notification_template_big_media_custom;
	public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;
	public static final int notification_template_big_media_narrow_custom = R.layout.notification_template_big_media_narrow_custom;
	public static final int notification_template_custom_big = R.layout.notification_template_custom_big;
	public static final int notification_template_icon_group = R.layout.notification_template_icon_group;
	public static final int notification_template_lines_media = R.layout.notification_template_lines_media;
	public static final int notification_template_media = R.layout.notification_template_media;
	public static final int notification_template_media_custom = R.layout.notification_template_media_custom;
	public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
	public static final int notification_template_part_time = R.layout.notification_template_part_time;
}
