package com.zenvafen.tictalktutor.view.common.event;

/**
 * Posted on the EventBus to close the app's main screen.
 */
public class ExitAppEvent {
}
