package com.lf.sdk;

/** A finished payment, as the listener hears it. */
public class PayResult {
    /**
     * Has no setter, and this class's own code leaves it null.
     */
    private String productID;

    public String getProductID() {
        return productID;
    }
}
