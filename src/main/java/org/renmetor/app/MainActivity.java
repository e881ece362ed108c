/*
 * Declares the app's activity, taking all behavior unchanged from Capacitor's BridgeActivity.
 */
package org.renmetor.app;

import com.getcapacitor.BridgeActivity;

/**
 * Has an empty body, so it adds and overrides nothing.
 */
public class MainActivity extends BridgeActivity {}
