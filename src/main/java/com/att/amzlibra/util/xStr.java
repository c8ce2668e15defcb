/*
 * Null, emptiness, length and size checks, plus integer parsing, phone and password validation and
 * date-string helpers. isEmpty(String) is the shared test behind most of them, and it treats blank
 * text and the literal "null" as empty.
 */
package com.att.amzlibra.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class xStr {

    private static String DATE1MONFORMAT = "yyyy\u5e74MM\u6708";
    private static String DATE2MONFORMAT = "yyyy-MM" ;
    private static String DATETIMEFORMAT = "yyyy-MM-dd HH:mm:ss";

    public static boolean notNull(Object obj) {
        return !isNull(obj);
    }

    /**
     * The text is trimmed first, so "  ", "null" and " null " all count as empty.
     */
    public static boolean isEmpty(String str) {
        return isNull(str)
                || "".equals(str.trim())
                || "null".equals(str.trim());
    }

    public static boolean isNotEmpty(String string) {
        return !isEmpty(string);
    }

    public static boolean isEmpty(List<?> list) {
        return isNull(list)
                || list.size() == 0;
    }

    /**
     * Non-empty text returns its untrimmed length, so "  ab " gives 5.
     */
    public static int lengthOf(String str) {
        return isEmpty(str) ? 0 : str.length();
    }

    public static int sizeOf(List<?> list) {
        return isEmpty(list) ? 0 : list.size();
    }


    public static boolean checkPhone(String str) {
        return isPhoneNo(str);
    }

    /**
     * Eleven digits starting with 13 to 19 pass, so "1abcdefghij" is refused.
     */
    public static boolean isPhoneNo(String str) {
        return !isEmpty(str) && str.startsWith("1") && Pattern.matches(REGEX_MOBILE, str.trim());
    }

    private static final String REGEX_MOBILE = "^(1[3456789][0-9])\\d{8}$";

    /**
     * Eight to twenty word characters (letters, digits, underscore), and the whole string must
     * match.
     */
    private static final String REGEX_PSW = "\\w{8,20}";

    public static boolean valiPsw(String str) {
        return Pattern.matches(REGEX_PSW, str);
    }

    public static int String2Int(String str) {

        // Empty text gives 0. Text such as "12a", or a number outside the int range, throws
        // NumberFormatException.
        return isEmpty(str) ? 0 : Integer.parseInt(str);
    }

    public static String getNowDateStr() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATETIMEFORMAT, Locale.CHINA);
        return sdf.format(new Date());
    }

    /**
     * Empty input becomes the current month formatted as yyyy-MM; any other text is returned
     * unchanged.
     */
    public static String turn2DateMonStr(String datestr) {
        return (isEmpty(datestr)
                ? new SimpleDateFormat(DATE2MONFORMAT, Locale.CHINA)
                .format(new Date()) : datestr);
    }

    public static String convert2MonthStr(String datestr) {
        if (isEmpty(datestr)) return "";
        return datestr;
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static int min20(int rev) {
        // Positive values are decremented and everything else becomes zero: 5 gives 4, while 0 and
        // -3 both give 0.
        return rev<=0?0:(rev-1);
    }
}
