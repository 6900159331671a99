/*
 * Presenter calls on the profile form: a loading state, its end, the result code, and filling in
 * the introduction text, the flag image and the country id.
 */
package com.zenvafen.tictalktutor.view.view;

public interface CompleteInfoView extends SnackMsgView {
    void showLoading(String title, String content);

    void showContent();

    void setResult(int resultCode);

    void setTextIntroduction(String introduction);

    void updateFlagView(String countryFlagUrl);

    void updataCountryIdValue(int countryId);
}
