package cn.lanvanix.framework.tools;

import java.util.regex.Pattern;

public class TextVerify {

    private static final Pattern CHINA_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for a mainland China mobile number: 11 digits starting 13 to 19.
     */
    public static boolean isChinaMobile(String number) {
        return number != null && CHINA_MOBILE.matcher(number).matches();
    }
}
