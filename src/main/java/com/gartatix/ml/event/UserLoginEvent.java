package com.gartatix.ml.event;

/** Posted (sticky) when a logged-in user enters the main screen. */
public class UserLoginEvent {
}
