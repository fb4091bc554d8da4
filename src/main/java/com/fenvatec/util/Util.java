package com.fenvatec.util;

import android.content.Context;

import com.alnonor.libirary.utils.SharedPreferenceUtil;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Calendar;

/**
 * Pinyin of names (for sorting cities) and the daily refresh of cached lists.
 */
public class Util {

	/** The pinyin of a name in lower case without tones, e.g. "北京" gives "beijing"; other characters stay. */
	public static String getStringPinYin(String text) {
		if (text == null) {
			return "";
		}
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder pinyin = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
			}
			pinyin.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
		}
		return pinyin.toString();
	}

	/**
	 * Whether today asks for a fresh copy of a cached list: true unless the day of month stored
	 * under key (by GetDatas after a fetch) is today's.
	 */
	public static boolean isToday(Context context, String key) {
		return SharedPreferenceUtil.getSharedIntData(context, key) != Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}
}
