/*
 * Presenter call on the profile screen: redraw it from a Tutor.
 */
package com.zenvafen.tictalktutor.view.view;

import com.zenvafen.tictalktutor.model.Tutor;

public interface UserProfileView extends SnackMsgView {
    void updateView(Tutor tutor);
}
