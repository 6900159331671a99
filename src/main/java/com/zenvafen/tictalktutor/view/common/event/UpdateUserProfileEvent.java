package com.zenvafen.tictalktutor.view.common.event;

/**
 * Posted on the EventBus when the tutor's profile changed (login, profile saved), so screens
 * reload it.
 */
public class UpdateUserProfileEvent {
}
