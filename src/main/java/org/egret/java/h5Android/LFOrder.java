/*
 * Holds an order string and its extension string as a mutable pair, set by the constructor and
 * changeable through setters.
 */
package org.egret.java.h5Android;

public class LFOrder {

    private String order;
    private String extension;

    /**
     * Stores both arguments unchanged, with no checks, so null values are accepted.
     */
    public LFOrder(String _order, String _extension){
        this.order = _order;
        this.extension = _extension;
    }

    public String getExtension() {
        return extension;
    }

    public String getOrder() {

        return order;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
