package com.lf.sdk;

/** The result of the SDK's init, as the listener hears it. */
public class InitResult {
}
