/* Stand-in for the JZVideo player widget (not served): the standard player, JZVideoPlayer with the title from setUp shown at the top. */
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class JZVideoPlayerStandard extends JZVideoPlayer {

    private TextView titleView;

    public JZVideoPlayerStandard(Context context) {
        super(context);
        initTitle(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTitle(context);
    }

    private void initTitle(Context context) {
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    public void setUp(String url, int screen, String title) {
        super.setUp(url, screen, title);
        titleView.setText(title);
    }
}
