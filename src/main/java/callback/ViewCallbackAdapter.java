/*
 * Abstract base whose callbacks all have empty bodies, letting subclasses override only the
 * progress or view events they need.
 */
package callback;

import android.view.View;

public abstract class ViewCallbackAdapter {
    public void onProgress(int progress) {}

    public void onEnd() {}

    public void onStart() {}

    public void onReady() {}

    public void onViewAttached(View view) {}
}
