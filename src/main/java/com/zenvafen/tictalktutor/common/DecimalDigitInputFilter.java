package com.zenvafen.tictalktutor.common;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitInputFilter implements InputFilter {
    Pattern pattern;
    public DecimalDigitInputFilter(int digitsBeforeZero,int digitsAfterZero){
        // The pattern allows up to digitsBeforeZero-1 digits, then an optional dot with up to
        // digitsAfterZero-1 digits. Empty text or a lone dot also matches. For example, with (5,3)
        // "1234.56" matches and "12345" does not.
        pattern = Pattern.compile("[0-9]{0,"+(digitsBeforeZero-1)+"}+((\\.[0-9]{0,"+(digitsAfterZero-1)+"})?)||(\\.)?");
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The match is tested on dest, the field content before this edit. When it fails, the new
        // input is dropped by returning "".
        Matcher matcher = pattern.matcher(dest);
        if(!matcher.matches())
            return "";
        return source;
    }
}
