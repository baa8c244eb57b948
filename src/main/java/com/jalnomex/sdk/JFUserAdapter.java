/*
 * Default IUser in which every void method does nothing, showAccountCenter and isSupportMethod
 * return false and get65Uid returns null. A user plugin subclass overrides only the calls its
 * channel handles.
 */
package com.jalnomex.sdk;

/**
 * IUser with every method doing nothing, so a user plugin overrides only what it handles.
 */
public abstract class JFUserAdapter implements IUser {

    @Override
    public void login() {
    }

    @Override
    public void logout() {
    }

    @Override
    public void exit() {
    }

    @Override
    public void submitExtraData(UserExtraData data) {
    }

    @Override
    public boolean showAccountCenter() {
        // False tells the caller that no account center was shown.
        return false;
    }

    @Override
    public void showSdkFloatWindow() {
    }

    @Override
    public void hideSdkFloatWindow() {
    }

    @Override
    public void switchLogin() {
    }

    @Override
    public void postGiftCode(String giftCode) {
    }

    @Override
    public void queryAntiAddiction() {
    }

    @Override
    public void realNameRegister() {
    }

    @Override
    public void createRole(UserExtraData userExtraData) {
    }

    @Override
    public void enterGame(UserExtraData userExtraData) {
    }

    @Override
    public void loginCustom(String customStr) {
    }

    @Override
    public String get65Uid() {
        return null;
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Until a subclass overrides this, a caller that checks support treats every method as
        // unsupported.
        return false;
    }
}
