/*
 * Builds a sort key from text by swapping each Chinese character for its first lowercase, toneless
 * pinyin reading through pinyin4j and copying every other character unchanged.
 */
package com.billy.sdclean.filescan;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinConverter {
	/*
	 * 拼音(排序用): 汉字换成不带声调的拼音(多音字取第一个读音), 其他字符照原样保留。
	 * "微信" 得 "weixin", "QQ邮箱" 得 "QQyouxiang"。
	 */
	public static final String toPinyin(String text) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as v, so syllables such as lü come out as plain letters that sort with
		// the rest.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		StringBuilder sb = new StringBuilder();
		// Works one char at a time, so text must not be null; an empty string gives an empty
		// result.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String[] pinyins = null;
			try {
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// 上面的格式组合有效, 不会到这里
			}
			// pinyin4j has no reading for letters, digits or punctuation, so those chars fall
			// through to the plain append.
			if (pinyins != null && pinyins.length > 0) {
				sb.append(pinyins[0]);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
