/*
 * Abstract base with empty bodies, so subclasses override only the system-message callbacks they
 * need.
 */
package callback;

import com.common.entity.PSysMsgEntity;

import java.util.List;

public abstract class SysMsgCallbackAdapter {
    public void onSysMsgLoaded(List<PSysMsgEntity> list) {}

    public void onUnreadCount(int count) {}
}
