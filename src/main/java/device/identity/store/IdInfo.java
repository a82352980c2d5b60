/*
 * A plain holder for the four values that every store writes and reads back as JSON under matching
 * key names.
 */
package device.identity.store;

/**
 * 设备ID信息: mid 为服务端给的ID, primaryId / secondaryId 为本机的硬件ID与 ANDROID_ID.
 */
public class IdInfo {
    public String mid;
    public String primaryId;
    public String secondaryId;
    /** 最后更新的时间(毫秒) */
    public long updateTime;
}
