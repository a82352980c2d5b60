/*
 * Persists the controller's user info after a score change; like SyncFaceTask, it reads userInfo
 * at run time.
 */
package app.message;

import app.storage.LoginCache;

class SyncScoreTask implements Runnable {

    final LoginController controller;

    SyncScoreTask(LoginController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        new LoginCache().saveStartInfo(controller.userInfo);
    }
}
