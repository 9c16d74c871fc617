/*
 * Declares a public class with only a no-argument constructor that holds no state and does
 * nothing.
 */
package com.rennemex.qms.hba;

public class Browser {
    /**
     * Constructor
     */
    public Browser() {
    }
}
