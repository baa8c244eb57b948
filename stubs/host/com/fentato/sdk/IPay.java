// Stand-in for the DYOU host framework, which loads this channel's plugins; not this project's code.
package com.fentato.sdk;

/**
 * A channel's pay plugin; DYOUSDK passes the game's pay calls to it.
 */
public interface IPay {

    boolean isSupportMethod(String method);

    void pay(PayParams data);
}
