/*
 * Shows or hides the soft keyboard for an EditText through InputMethodManager; the delayed variant
 * hands the show call to ShowKeyboardTask on a Timer. Showing catches and prints exceptions, while
 * hiding lets them propagate.
 */
package app.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;

public class KeyboardUtil {
    public static void hideKeyboard(Context context, EditText editText) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboardDelayed(Context context, EditText editText) {
        try {
            // Waits 500 ms before showing, on a new Timer that is created for every call and
            // cancelled by its task.
            Timer timer = new Timer();
            timer.schedule(new ShowKeyboardTask(context, editText, timer), 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showKeyboard(Context context, EditText editText) {
        try {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
