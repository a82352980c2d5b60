/*
 * Small string helpers: split a slash path into name and parent, tag a path as clearable, map
 * gender codes, turn counts into item counts, and pick an error message.
 */
package com.billy.sdclean.filescan;

import android.text.TextUtils;

import com.billy.sdclean.R;
import com.common.http.base.RespBaseEntity;

import app.core.AppGlobals;

public class TextUtil {
	/*
	 * 文件名
	 */
	public static final String fileName(String filePath){
		// For example, "/sdcard/a/b.txt" gives "b.txt", while a path with no slash, or one ending
		// in a slash, gives "".
		if(!TextUtils.isEmpty(filePath)){
			final int index = filePath.lastIndexOf("/");
			if(index >= 0){
				return filePath.substring(index + 1);
			}
		}
		return "";
	}
	/*
	 * 父目录
	 */
	public static final String parentPath(String filePath){
		if(!TextUtils.isEmpty(filePath)){
			final int index = filePath.lastIndexOf("/");
			if(index >= 0){
				// For example, "/sdcard/a" gives "/sdcard", but "/a" gives "" because the slash
				// sits at index 0.
				return filePath.substring(0, index);
			}
		}
		return "";
	}
	/*
	 * 该文件可以清理
	 */
	public static final String markClearable(String filePath){
		StringBuilder rShowPathSB = new StringBuilder();
		rShowPathSB.append(filePath);
		rShowPathSB.append(" (").append("可清理").append(")");
		return rShowPathSB.toString();
	}
	/*
	 * 性别转码
	 */
	public static final int genderToCode(String gender){
		return (gender.equals("男")) ? 0 : 1;
	}
	
	public static final String genderName(int gender){
		return (gender == 0) ? "男" : "女";
	}
	/*
	 * 转换为item的个数
	 */
	public static final int toItemCount(long num){
		// Integer division rounds down, so 45 gives 2, and anything under 20, including zero or a
		// negative number, is raised to 1.
		int rItemCount = (int)(num / 20);
		if(rItemCount <= 0){
			rItemCount = 1;
		}
		return rItemCount;
	}
	/*
	 * 请求失败信息
	 */
	public static final String failureMessage(RespBaseEntity baseEntity, int failureCode){
		final String defaultMsg = AppGlobals.getContext().getResources().getString(R.string.common_request_failure_code, failureCode);
		String rErrorMsg = defaultMsg;
		// A non-empty server desc replaces the formatted default.
		if(baseEntity != null && !TextUtils.isEmpty(baseEntity.desc)){
			rErrorMsg = baseEntity.desc;
		}
		return rErrorMsg;
	}
	public static final boolean isHttpUrl(String url) {
        return (url != null && !TextUtils.isEmpty(url) && url.startsWith("http"));
    }
}
