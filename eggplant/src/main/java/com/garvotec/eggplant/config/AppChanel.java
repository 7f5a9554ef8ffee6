/*
 * App channel constants, each carrying a string value; EGGPLANT's value is "1".
 */
package com.garvotec.eggplant.config;

public enum AppChanel {
    EGGPLANT("1");

    private final String value;

    AppChanel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
