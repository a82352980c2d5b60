/*
 * Formats millisecond timestamps in the default time zone and locale, building a new
 * SimpleDateFormat on each call so no formatter is shared between threads; formatDuration turns a
 * duration into whole days.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatUtil {
    public static final String formatTime( long time ) {
        Date date = new Date( time );
        return new SimpleDateFormat( "MM-dd HH:mm:ss" ).format( date );
    }

    public static final String formatDateTime( long time ) {
        Date date = new Date( time );
        return new SimpleDateFormat( "yyyy/MM/dd/HH:mm:ss" ).format(date);
    }

    public static final String formatShortDateTime( long time ) {
        Date date = new Date( time );
        return new SimpleDateFormat( "MM/dd/HH:mm:ss" ).format( date );
    }

    public static final String formatDuration( long duration ) {
        // -100 is a sentinel that returns a fixed label instead of a day count.
        if( duration == -100 )
            return "关闭";
        // Truncates toward zero: 129600000 ms (1.5 days) gives 1, followed by a day suffix.
        int days = (int)(duration / 86400000);
        return days + "天";
    }
}
