/*
 * Keeps one device-ID record in three stores, a file store, a provider store and a preferences
 * store, and reads or writes them as a group. getDeviceInfo returns the first record whose mid
 * passes IdUtils.isValidId, trying keys 1, 2 and 4 in that order. updateInfo starts from that
 * record, sets the new mid, fills missing primary and secondary IDs, stamps the time and writes
 * the result to every store. The manager is a process-wide singleton.
 */
package device.identity.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DeviceIdManager {
    private Map<Integer, AbstractIdStore> providers = null;

    private int count = 0;

    private Context appContext = null;

    private static DeviceIdManager instance;

    /**
     * Only the context from the first getInstance call is used; later calls return the same object
     * whatever context they pass.
     */
    private DeviceIdManager(Context context) {
        appContext = context.getApplicationContext();
        providers = new HashMap<Integer, AbstractIdStore>(3);
        providers.put(1, new IdFileStore(context));
        providers.put(2, new IdProviderStore(context));
        providers.put(4, new PrefsStore(context));
    }

    public static synchronized DeviceIdManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdManager(context);
        }
        return instance;
    }

    private IdInfo getFirstValid(List<Integer> priority) {
        if (priority != null && priority.size() >= 0) {
            for (Integer item : priority) {
                AbstractIdStore provider = providers.get(item);
                if (provider != null) {
                    IdInfo info = provider.getIdInfo();
                    if (info != null && IdUtils.isValidId(info.mid)) {
                        return info;
                    }
                }
            }
        }
        // When no store holds a valid mid an empty IdInfo is returned rather than null, so
        // updateInfo can fill it in.
        return new IdInfo();
    }

    /**
     * 返回设备ID信息.
     *
     * @return IdInfo.
     */
    public final IdInfo getDeviceInfo() {
        List<Integer> priority = new ArrayList<Integer>(Arrays.asList(new Integer[] { 1, 2, 4 }));
        return getFirstValid(priority);
    }

    /**
     * 用给定的值更新到所有数据源.
     * @param mid MD值.
     */
    public final void updateInfo(final String mid) {
        IdInfo info = getDeviceInfo();
        info.mid = mid;

        // Valid existing IDs are kept; only invalid ones are regenerated from the application
        // context.
        if (!IdUtils.isValid(info.primaryId)) {
            info.primaryId = IdUtils.getPrimaryId(appContext);
        }

        if (!IdUtils.isValid(info.secondaryId)) {
            info.secondaryId = IdUtils.getSecondaryId(appContext);
        }

        info.updateTime = System.currentTimeMillis();
        // Every store receives the same IdInfo; the write order follows HashMap iteration, not the
        // 1, 2, 4 read priority.
        for (Map.Entry<Integer, AbstractIdStore> entry : providers.entrySet()) {
            AbstractIdStore provider = entry.getValue();
            provider.store(info);
        }
    }
}
