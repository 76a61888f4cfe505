/*
 * Stateless string helpers. They check phone-number and e-mail formats with regular expressions,
 * build random text and mask text with asterisks. They also format numbers to two decimals, map
 * order-status words and numeric error codes to display text or string resources, and turn a
 * dotted version name into a comparable integer. No state is shared; each method works only on its
 * arguments.
 */
package com.velsavex.bussiness.utils;

import com.velsavex.bussiness.R;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 字符串处理工具类
 *
 **/
public class StringUtils {
    /**
     * 验证手机格式
     */
    public static boolean isMobile(String number) {
        // Accepts an optional 0, 86 or 17951 prefix, then 1 and a digit from 3 to 9, then eight
        // more digits. "13812345678" and "8613812345678" match; "12812345678" does not. Null input
        // throws from the matcher.
        String num = "^(0|86|17951)?(13[0-9]|14[0-9]|15[0-9]|16[0-9]|17[0-9]|18[0-9]|19[0-9])[0-9]{8}$";
        Pattern pattern = Pattern.compile(num);
        Matcher matcher = pattern.matcher(number);//matches():字符串是否在给定的正则表达式匹配
        return matcher.matches();
    }

    /**
     * 验证邮箱格式
     */
    public static boolean isEmail(String email) {
        String check = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);
        return matcher.matches();
    }

    public static String getRandomString(int len) {
        String s = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        // Each character is drawn independently from the 62 letters and digits; a len of zero or
        // less gives an empty string.
        Random rand = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(s.charAt(rand.nextInt(s.length())));
        }
        return sb.toString();
    }

    /**
     * 长度为hideLength的星号
     */
    public static String hideString(String str, int hideLength) {
        //前面要隐藏的明文开始角标
        int startIndex = str.length() / 2 - hideLength / 2;

        // startIndex centres the masked run: a length of 11 and a hideLength of 6 give 11/2 - 6/2
        // = 5 - 3 = 2.
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char value = str.charAt(i);
            // Masked characters are replaced one for one by '*', so the result has the same length
            // as str. The masked run begins one position before startIndex, e.g. at index 1 when
            // startIndex is 2.
            if (i >= startIndex - 1 && i < startIndex + hideLength) {
                strBuilder.append("*");

            } else {
                strBuilder.append(value);
            }
        }
        String result = strBuilder.toString();
        return result;
    }

    /**
     * 手机号显示为前三位 + ****** + 后三位
     */
    public static String hideString(String phoneString) {
        // Needs at least three characters or charAt throws. "13812345678" becomes "138******678",
        // and the middle is six stars whatever the input length.
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < 3; i++) {
            stringBuilder.append(phoneString.charAt(i));
        }
        stringBuilder.append("******");
        for (int i = phoneString.length() - 3; i < phoneString.length(); i++) {
            stringBuilder.append(phoneString.charAt(i));
        }

        return stringBuilder.toString();
    }

    /**
     * 转换订单状态码为文字
     */
    public static String getStatus(String paymentStatus) {
        String statusText = "";
        // Switching on a null String throws NullPointerException; any status not listed gives an
        // empty string.
        switch (paymentStatus) {
            case "refunded":
                statusText = "已售后";
                break;
            case "delivered":
                statusText = "已发货";
                break;
            case "refunding":
                statusText = "退款中";
                break;
            case "paid":
                statusText = "待发货";
                break;
            case "finished":
                statusText = "已完成";
                break;
            default:
                break;
        }
        return statusText;
    }

    /**
     * 保留float类型两位小数
     */
    public static String getFormatNum(float value) {
        try {
            // Uses the default locale, so on some devices a comma is printed as the decimal
            // separator; 3.14159f gives "3.14".
            String number = String.format("%.2f", value);
            return number;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 保留string类型两位小数
     */
    public static String getFormatNum(String price) {
        // A non-numeric or null price gives "".
        try {
            // Accepts anything Double.parseDouble does, including surrounding whitespace and
            // exponents, so "1e2" gives "100.00".
            double value = Double.parseDouble(price);
            String number = String.format("%.2f", value);
            return number;
        } catch (Exception e) {
            return "";
        }
    }

    /*
     * 版本号转换为数字
     */
    public static int parseVersionName(String str) {
        int versionCode = 0;
        try {
            // Each of the first three parts takes three digits, so "1.2.3" gives 1002003, "1.2"
            // equals "1.2.0" and "1.10" is above "1.9". Null or non-numeric input leaves 0.
            String[] parts = str.split("\\.");
            int code = 0;
            for (int i = 0; i < 3; i++) {
                code = code * 1000 + (i < parts.length ? Integer.parseInt(parts[i]) : 0);
            }
            versionCode = code;
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * Returns a string resource id, not text; callers resolve it through a Context or Resources.
     * Codes not listed fall back to R.string.error_default.
     */
    public static int getErrorString(int code) {
        switch (code) {
            case 110:
                return R.string.error110;
            case 111:
                return R.string.error111;
            case 126:
                return R.string.error126;
            case 127:
                return R.string.error127;
            case 231:
                return R.string.error231;
            case 232:
                return R.string.error232;
            case 233:
                return R.string.error233;
            case 234:
                return R.string.error234;
            case 235:
                return R.string.error235;
            case 236:
                return R.string.error236;
            case 237:
                return R.string.error237;
            case 228:
                return R.string.error228;
            case 103:
                return R.string.error103;
            case 100601:
                return R.string.error100601;
            case 219:
                return R.string.error219;
            case 129:
                return R.string.error129;
            case 131:
                return R.string.error131;
            case 316:
                return R.string.error316;
            case 124:
                return R.string.error124;
            case 141:
                return R.string.error141;
            case 342:
                return R.string.error342;
            case 133:
                return R.string.error133;
            case 329:
                return R.string.error329;
            case 338:
                return R.string.error338;
            case 340:
                return R.string.error340;
            case 223113:
                return R.string.error223113;
            case 223114:
                return R.string.error223114;
            case 223115:
                return R.string.error223115;
            case 223116:
                return R.string.error223116;
            case 223120:
                return R.string.error223120;
            case 223121:
                return R.string.error223121;
            case 223122:
                return R.string.error223122;
            case 223123:
                return R.string.error223123;
            case 223124:
                return R.string.error223124;
            case 223125:
                return R.string.error223125;
            case 223126:
                return R.string.error223126;
            case 223127:
                return R.string.error223127;
            default:
                return R.string.error_default;
        }
    }
}
