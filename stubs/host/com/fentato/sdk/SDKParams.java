// Stand-in for the DYOU host framework, which loads this channel's plugins; not this project's code.
package com.fentato.sdk;

/**
 * The host's parameters for a channel, made by DYOUSDK.init. This channel's plugins read none of
 * them.
 */
public class SDKParams {
}
