/*
 * TimerTask used by KeyboardUtil.showKeyboardDelayed: after the delay it shows the keyboard, then
 * cancels the Timer it was given, so that Timer's thread ends after this single run.
 */
package app.util;

import android.content.Context;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

final class ShowKeyboardTask
        extends TimerTask {
    final Context context;
    final EditText editText;
    final Timer timer;

    ShowKeyboardTask(Context context, EditText editText, Timer timer) {
        this.context = context;
        this.editText = editText;
        this.timer = timer;
    }

    /**
     * Runs on the Timer's own background thread, not on the UI thread.
     */
    public void run() {
        KeyboardUtil.showKeyboard(context, editText);
        timer.cancel();
    }
}
