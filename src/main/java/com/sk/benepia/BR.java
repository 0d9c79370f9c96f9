package com.sk.benepia;

/**
 * Data binding variable ids, as the bindings' setVariable and notifyPropertyChanged use them.
 */
public class BR {
    public static final int _all = 0;

    public static final int discountItem = 1;

    public static final int bottomList = 2;

    public static final int clickHandler = 3;

    public static final int position = 5;
}
