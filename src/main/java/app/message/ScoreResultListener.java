/*
 * Handles ShareManager's score award responses. For a valid ScoreResponse with a positive gain, it
 * shows a toast with the gain and the new total, then stores the total as the user's score.
 */
package app.message;

import android.content.Context;

import app.core.AppGlobals;
import app.http.callback.ResponseCallback;
import app.http.response.ScoreResponse;
import app.util.AppUtils;

import com.billy.sdclean.R;

class ScoreResultListener implements ResponseCallback {

    final ShareManager owner;

    ScoreResultListener(ShareManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response, boolean isValid, int requestCode, int requestId,
                           int isFinal) {
        // Ids come from ShareManager.requestIds, which is filled when a QQ share completes; any
        // other response is dropped.
        if (!owner.requestIds.contains(requestId)) {
            return;
        }
        if (response instanceof ScoreResponse) {
            ScoreResponse resp = (ScoreResponse) response;
            final Context context = AppGlobals.appContext;
            if (isValid) {
                if (resp.score != null && resp.score.score > 0L) {
                    //分享后提示成功提示
                    final String toastText = context.getResources()
                            .getString(R.string.setting_score_tips, resp.score.score, resp.score.total);
                    AppUtils.showToast(toastText);
                    // Example: a gain of 5 with a total of 120 shows both numbers and sets the
                    // stored score to 120, not 5.
                    LoginController.getInstance().updateScore(resp.score.total);
                }
            }
        }
    }
}
