/*
 * Keeps one IdInfo as JSON text in a place that a subclass supplies through isSupported,
 * writeValue and readValue. The final methods getIdInfo and store wrap those three with the JSON
 * conversion, and both check isSupported first. A place that is unavailable therefore reads as
 * null and silently drops writes. Each subclass decides only where the text lives.
 */
package device.identity.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备ID的一个存储位置. IdInfo 以 JSON 文本读写, 具体位置由子类实现.
 */
abstract class AbstractIdStore {
    protected Context context;

    protected AbstractIdStore(Context context) {
        // Keeps the application context, so a store built from an activity does not hold on to
        // that activity.
        this.context = context.getApplicationContext();
    }

    protected abstract boolean isSupported();

    protected abstract void writeValue(String value);

    protected abstract String readValue();

    /**
     * 读出保存的 IdInfo; 不支持、没有保存过或内容无法解析时返回 null.
     */
    public final IdInfo getIdInfo() {
        if (!isSupported()) {
            return null;
        }
        String value = readValue();
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(value);
            IdInfo info = new IdInfo();
            // optString with a null default turns a missing key into null rather than an empty
            // string; a missing updateTime becomes 0.
            info.mid = json.optString("mid", null);
            info.primaryId = json.optString("primaryId", null);
            info.secondaryId = json.optString("secondaryId", null);
            info.updateTime = json.optLong("updateTime", 0);
            return info;
        } catch (JSONException e) {
            // Text that is not valid JSON is logged and treated like no saved value.
            Log.w("MID", "bad id info: " + value);
            return null;
        }
    }

    public final void store(IdInfo info) {
        if (!isSupported()) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null field is written as
            // absent and reads back as null.
            json.put("mid", info.mid);
            json.put("primaryId", info.primaryId);
            json.put("secondaryId", info.secondaryId);
            json.put("updateTime", info.updateTime);
            writeValue(json.toString());
        } catch (JSONException e) {
            Log.w("MID", "store id info failed", e);
        }
    }
}
