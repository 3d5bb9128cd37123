package com.teltator.organization.net;

/**
 * Posted on EventBus when the login state changes: type "1" opens the main screen, any other
 * type goes back to login (BaseActivity.onMessageEvent).
 */
public class LoginStatusEvent {
    /**
     * Text, so compare with "1" by equals.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
