// Stand-in for the DYOU host framework, which loads this channel's plugins; not this project's code.
package com.fentato.sdk;

/**
 * Base of a channel's user plugin; DYOUSDK passes the game's user calls to it.
 */
public abstract class DYOUUserAdapter {

    public abstract boolean isSupportMethod(String method);

    public void login() {
    }

    public void switchLogin() {
    }

    public void logout() {
    }

    public void submitExtraData(UserExtraData extraData) {
    }
}
