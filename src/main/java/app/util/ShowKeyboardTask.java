package app.util;

import android.content.Context;
import android.widget.EditText;

import java.util.TimerTask;

/**
 * Runs on the Timer's background thread, not on the main thread.
 */
final class ShowKeyboardTask
        extends TimerTask {
    final Context context;
    final EditText editText;

    ShowKeyboardTask(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    public void run() {
        KeyboardUtil.showKeyboard(context, editText);
    }
}
