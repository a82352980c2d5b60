/*
 * Saves the start info captured at construction to LoginCache. Unlike SyncScoreTask, it ignores
 * any later change to the controller's userInfo.
 */
package app.message;

import app.storage.LoginCache;

import com.common.entity.PStartInfoEntity;

class UploadStartInfoTask implements Runnable {

    final LoginController controller;
    final PStartInfoEntity info;

    UploadStartInfoTask(LoginController controller, PStartInfoEntity info) {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public void run() {
        new LoginCache().saveStartInfo(info);
    }
}
