/*
 * Four callbacks, one for each display state: empty, loading, error and success.
 */
package callback;

/**
 * 用于控制界面上状态变化的回调接口
 */
public interface StatusCallback {
    void onEmpty();

    void onLoading();

    void onError();

    void onSuccess();
}
