/*
 * Saves the controller's user info to LoginCache, reading the field when the task runs rather than
 * when it was posted.
 */
package app.message;

import app.storage.LoginCache;

class SyncFaceTask implements Runnable {

    final LoginController controller;

    SyncFaceTask(LoginController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        new LoginCache().saveStartInfo(controller.userInfo);
    }
}
