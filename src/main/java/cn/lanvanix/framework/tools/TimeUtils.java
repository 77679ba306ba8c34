package cn.lanvanix.framework.tools;

import java.util.Calendar;

public class TimeUtils {

    /**
     * Age in whole years today of someone born on the given date (month 1 to 12).
     */
    public static int getAgeByData(long year, long month, long day) {
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - (int) year;
        int thisMonth = now.get(Calendar.MONTH) + 1;
        if (thisMonth < month || (thisMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }
}
