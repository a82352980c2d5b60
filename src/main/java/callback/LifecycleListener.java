/*
 * Callback pair fired when a view or screen becomes shown or hidden.
 */
package callback;

/**
 * 生命周期接口
 */
public interface LifecycleListener {
    void onShow();

    void onHide();
}
