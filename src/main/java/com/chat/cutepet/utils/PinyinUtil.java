/*
 * Turns Chinese text into lower-case, toneless pinyin through pinyin4j, one character at a time,
 * to produce full spellings, initials and index letters. Characters that pinyin4j has no reading
 * for pass through unchanged, so mixed text like "a猫" keeps its letters.
 */
package com.chat.cutepet.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 *<p>类描述：汉字转拼音 (pinyin4j) </P>
 */
public class PinyinUtil {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        // This format is shared by every call: lower case, no tone marks, and ü written as v, so 绿
        // spells "lv".
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static boolean isChinese(String text) {
        for (char c : text.toCharArray()) {
            // Returns true as soon as any one character falls in the CJK Unified Ideographs range,
            // so "abc猫" counts as Chinese.
            if (c >= '\u4e00' && c <= '\u9fa5') {
                return true;
            }
        }
        return false;
    }

    /** The pinyin of a Chinese character, or the character itself. */
    private static String spell(char c) {
        try {
            String[] spells = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            // For a character with several readings, only the first reading pinyin4j lists is
            // used.
            return spells == null || spells.length == 0 ? String.valueOf(c) : spells[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return String.valueOf(c);
        }
    }

    /** The first letter of each character's pinyin: "小猫" gives "xm". */
    public static String getFirstSpell(String text) {
        StringBuilder spell = new StringBuilder();
        for (char c : text.toCharArray()) {
            spell.append(spell(c).charAt(0));
        }
        // Lower-casing also covers characters passed through as-is, so "A猫" gives "am".
        return spell.toString().toLowerCase();
    }

    /** The whole pinyin: "小猫" gives "xiaomao". */
    public static String getFullSpell(String text) {
        StringBuilder spell = new StringBuilder();
        for (char c : text.toCharArray()) {
            spell.append(spell(c));
        }
        return spell.toString().toLowerCase();
    }

    /** The upper-case initial of the name, or "#" when it starts with no letter. */
    public static String getPinYinFristHeadChar(String text) {
        // text must be non-empty. A name starting with "猫" gives "M", one starting with "z" gives
        // "Z", and one starting with a digit or symbol gives "#".
        char first = Character.toUpperCase(spell(text.charAt(0)).charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
