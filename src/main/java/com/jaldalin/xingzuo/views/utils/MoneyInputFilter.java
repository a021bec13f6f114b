/*
 * Accepts an edit only if the whole text it would produce still matches MONEY; otherwise it
 * returns the replaced range, so the text stays unchanged.
 */
package com.jaldalin.xingzuo.views.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入：只能是数字，最多一个小数点，小数点后最多两位，不能以小数点开头
 */
public class MoneyInputFilter implements InputFilter {
    private static final Pattern MONEY = Pattern.compile("^(\\d+(\\.\\d{0,2})?)?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Deletions are checked too: removing the 1 from 1.5 would leave .5, so that delete is
        // refused.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (MONEY.matcher(result).matches()) {
            return null;
        }
        // 不接受这次修改：保留原有文字
        return dest.subSequence(dstart, dend);
    }
}
