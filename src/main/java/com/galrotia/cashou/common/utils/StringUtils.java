package com.galrotia.cashou.common.utils;

import java.text.DecimalFormat;

public class StringUtils {
    /**
     * 手机号码中间部分 隐藏 7位或以上的数字号码中间四位
     * @param phone
     * @return
     */
    public static String hidePhoneNumber(String phone) {
        String res = "";
        // For shorter numbers the masked span ends at the last character, e.g. "123456" becomes
        // "123****". At length 4 or less the span is empty and the input is returned unchanged.
        if(phone.length() < 7) {
            res = hidePart(4, phone.length() - 3, phone);
        }else{
            res = hidePart(4, 4, phone);
        }
        return res;
    }

    /**
     * 身份证号中间部分 隐藏 7位或以上的数字号码从4位开始替换
     * @param id
     * @return
     */
    public static String hideIDNumber(String id) {
        String res = "";
        if(id.length() < 7) {
            res = hidePart(4, id.length() - 3, id);
        }else{
            // 保留后4位
            res = hidePart(4, id.length() - 4, id, "****");
        }
        return res;
    }

    /***
     * @param batch 隐藏几个数字后再做隐藏
     * @param hidenlength 隐藏长度
     * @param res 原字符串
     * 将 res 隐藏后的第 batch 位数字开始替换为 "****"
     * @return
     */
    public static String hidePart(int batch, int hidenlength, String res) {
        // Converts a length into an inclusive end, e.g. batch 4, length 4 gives end 7.
        return hidePart(batch, batch + hidenlength - 1, res, "****");
    }

    /**
     * 如果为-1 则用'-'代替
     * @param num
     * @return
     */
    public static String replaceZeroWithLine(int num, String text) {
        // Only -1 maps to "-". Zero and every other value return text.
        if (num == -1) return "-";
        else return text;
    }

    /**
     * 将 res 隐藏后的第 batch 位数字开始到第 hideEnd 位数字 替换为 replacement
     * @param batch
     * @param hidenEnd
     * @param res
     * @param replacement
     * @return
     */
    public static String hidePart(int batch, int hidenEnd, String res, String replacement) {
        // Positions are 1-based and inclusive. The first batch-1 characters are kept, and batch
        // stays at least 1. For example, "13812345678" with batch 4 and end 7 gives "138****5678".
        if(res.length() < 1
                || res.length() < hidenEnd) return res;
        if(batch >= hidenEnd) return res;
        String head = res.substring(0, batch-1);
        String tail = res.substring(hidenEnd, res.length());
        res = head.concat(replacement).concat(tail);
        return res;
    }
    /**
     * 判断字符串(输入的内容)是否为空
     * @param strkey
     * @return
     */
    public static boolean isEmpty(CharSequence strkey) {
        return strkey == null || strkey.length() == 0;
    }


    /**
     * 将float 保留一位小数
     * @param a
     * @return
     */
    public static String floatToStringEndWithOne(float a){
        // DecimalFormat rounds half-even, so 2.25f gives "2.2". The decimal separator follows the
        // default locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        //format 返回的是字符串
        return decimalFormat.format(a);
    }

    /**
     * 将double 保留一位小数
     * @param a
     * @return
     */
    public static String doubleToStringEndWithOne(double a){
        DecimalFormat df = new DecimalFormat("0.0");
        //format 返回的是字符串
        return df.format(a);
    }

}
