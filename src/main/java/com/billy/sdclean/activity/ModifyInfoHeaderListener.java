/*
 * Handles the header buttons of the profile edit screen. Back finishes the activity. The right
 * button checks the nickname, shows a request tip, then calls updateUser with the nickname, the
 * logged-in face URL and a gender code, and records the returned sequence number in the activity's
 * pendingRequestIds.
 */
package com.billy.sdclean.activity;

import android.text.TextUtils;

import app.http.protocol.ProtocolManager;
import app.message.LoginController;
import com.billy.sdclean.R;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.filescan.TextUtil;

class ModifyInfoHeaderListener extends MyHeader.HeaderListener {

    final ModifyMyInfoActivity activity;

    ModifyInfoHeaderListener(ModifyMyInfoActivity modifyMyInfoActivity) {
        super();
        activity = modifyMyInfoActivity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        String nick = activity.nicknameItem.getEditContents();
        // A null or empty nickname only shows a toast, and no request is sent.
        if (TextUtils.isEmpty(nick)) {
            String tips = activity.getResources().getString(
                    R.string.modify_myinfo_inputnick);
            activity.showToast(tips);
        } else {
            String tips = activity.getResources().getString(R.string.common_req);
            activity.showTip(tips);

            // The gender row's text is turned into an int by TextUtil.genderToCode before sending.
            int gender = TextUtil.genderToCode(activity.genderItem
                    .getEditContents());

            String face = LoginController.getInstance().getFaceUrl();

            int seq = ProtocolManager.getInstance().updateUser(nick, face,
                    gender, activity.getResponseCallback());

            activity.pendingRequestIds.add(seq);
        }
    }
}
