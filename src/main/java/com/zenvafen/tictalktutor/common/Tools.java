/*
 * Reads colour channels from a hex string and checks whether a phone number is a valid mobile
 * number for a calling code. Each colour method takes two hex digits from an "RRGGBB" string with
 * no leading '#'.
 */
package com.zenvafen.tictalktutor.common;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class Tools {
    public static int getColorR(String strColor){
        int ret;
        // Example: "FF8000" gives R 255, G 128 and B 0. A string shorter than six characters
        // throws StringIndexOutOfBoundsException, and a non-hex digit throws
        // NumberFormatException.
        String strRtemp = "" + strColor.charAt(0) + strColor.charAt(1);
        ret = Integer.parseInt(strRtemp, 16);
        return ret;
    }

    public static int getColorB(String strColor){
        int ret;
        String strBtemp = "" + strColor.charAt(4) + strColor.charAt(5);
        ret = Integer.parseInt(strBtemp, 16);
        return ret;
    }

    public static int getColorG(String strColor){
        int ret;
        String strGtemp = "" + strColor.charAt(2) + strColor.charAt(3);
        ret = Integer.parseInt(strGtemp, 16);
        return ret;
    }

    public static boolean isPhoneNumValid(String phone, String countryNumber) {
        // countryNumber is a numeric calling code such as "86"; a non-numeric value makes parseInt
        // throw NumberFormatException before the try block.
        boolean isValid = false;

        // Use the library's helper methods to validate the number for us
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        //get country ISO using Country Code No
        String countryIso = phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(countryNumber));

        Phonenumber.PhoneNumber phNumber = null;
        PhoneNumberUtil.PhoneNumberType phType = null;

        try {
            phNumber = phoneUtil.parse(phone, countryIso);
            isValid = phoneUtil.isValidNumber(phNumber);
            phType = phoneUtil.getNumberType(phNumber);


        } catch (NumberParseException e) {
            // A parse failure leaves isValid false and phType null, so the check below returns
            // false.
            e.printStackTrace();
        }


        //if number is valid...
        if (isValid &&
                (PhoneNumberUtil.PhoneNumberType.MOBILE == phType || PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE == phType)) {
            // Only MOBILE or FIXED_LINE_OR_MOBILE numbers get here, so a valid fixed-line-only
            // number returns false.
            return true;
        }

        return false;
    }
}
