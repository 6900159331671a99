package com.zenvafen.tictalktutor.common;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitInputFilter implements InputFilter {
    Pattern pattern;
    public DecimalDigitInputFilter(int digitsBeforeZero,int digitsAfterZero){
        // The pattern allows up to digitsBeforeZero digits, then an optional dot with up to
        // digitsAfterZero digits. Empty text or a lone dot also matches. For example, with (5,3)
        // "12345.678" matches and "123456" does not.
        pattern = Pattern.compile("[0-9]{0,"+digitsBeforeZero+"}+((\\.[0-9]{0,"+digitsAfterZero+"})?)||(\\.)?");
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The match is tested on the field content this edit would leave. When it fails, the new
        // input is dropped by returning "".
        Matcher matcher = pattern.matcher(dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length()));
        if(!matcher.matches())
            return "";
        return source;
    }
}
