package com.jalnomex.sdk.impl;

import com.jalnomex.sdk.JFUserAdapter;

/**
 * The user plugin JFUser falls back to when no plugin loads. No channel is behind it, so every
 * call does nothing and no method is supported.
 */
public class SimpleDefaultUser extends JFUserAdapter {
}
