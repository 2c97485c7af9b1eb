/*
 * One static output format, set up once in the static block, is shared by every call. getSelling
 * and getFirstSpell both walk the string char by char through toPinyin. They differ only in
 * appending the whole syllable or just its first letter.
 */
package com.talvaria.customwidget;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j），用于联系人按字母排序。多音字取第一个读音，非汉字原样保留。
 */
public class CharacterParser {

	private static CharacterParser characterParser;
	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as v, so 绿 gives "lv".
		FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * Synchronized so two threads cannot each create an instance, and the object holds no state of
	 * its own.
	 */
	public static synchronized CharacterParser getInstance() {
		if (characterParser == null) {
			characterParser = new CharacterParser();
		}
		return characterParser;
	}

	/** 单个字的拼音，不是汉字时返回null */
	private static String toPinyin(char c) {
		try {
			String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
			return pinyins == null || pinyins.length == 0 ? null : pinyins[0];
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			return null;
		}
	}

	/** 整句的拼音，例如"张三"得到"zhangsan"，"3a"不变 */
	public String getSelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		// Walks UTF-16 chars, so a character outside the BMP is looked up as two separate chars.
		for (int i = 0; i < chs.length(); i++) {
			String pinyin = toPinyin(chs.charAt(i));
			buffer.append(pinyin == null ? String.valueOf(chs.charAt(i)) : pinyin);
		}
		return buffer.toString();
	}

	/** 每个汉字拼音的首字母，例如"张三"得到"zs"，非汉字原样保留 */
	public static String getFirstSpell(String chs) {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			String pinyin = toPinyin(chs.charAt(i));
			buffer.append(pinyin == null ? chs.charAt(i) : pinyin.charAt(0));
		}
		return buffer.toString();
	}
}
