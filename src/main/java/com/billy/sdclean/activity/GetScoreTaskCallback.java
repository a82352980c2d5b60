/*
 * Task callback for GetScoreActivity. On start it shows a score of zero. On finish it either sends
 * an addScore request or shows a continue-tomorrow toast, depending on the shared counter
 * ThirdPartyPaths.scoreCount.
 */
package com.billy.sdclean.activity;

import app.core.AppConfig;
import app.core.AppGlobals;
import app.http.protocol.ProtocolManager;
import com.billy.sdclean.R;
import com.billy.sdclean.callback.TaskCallback;
import com.billy.sdclean.paths.ThirdPartyPaths;

class GetScoreTaskCallback implements TaskCallback {
    final GetScoreActivity activity;

    GetScoreTaskCallback(GetScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.updateScore(0L);
    }

    @Override
    public void onFinish() {
        // Counts up to and including 5 send the request, and its id is kept in pendingRequestIds.
        if (ThirdPartyPaths.scoreCount <= 5) {
            int reqId = ProtocolManager.getInstance().addScore(AppConfig.maxSize, 3, activity.getResponseCallback());
            activity.pendingRequestIds.add(reqId);
        } else {
            long now = System.currentTimeMillis();
            // Math.abs keeps the gap positive even if the clock moved back. At 120000 ms or more
            // since AppGlobals.lastTime the counter is reset, but the toast is still shown this
            // time.
            long diff = Math.abs(now - AppGlobals.lastTime);
            if (diff >= 120 * 1000) {
                ThirdPartyPaths.scoreCount = 0;
            }
            String msg = activity.getResources().getString(R.string.get_score_tomorrow_continue);
            activity.showToast(msg);
        }
    }
}
