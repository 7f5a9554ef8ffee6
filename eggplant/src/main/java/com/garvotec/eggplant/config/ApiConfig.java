/*
 * Base address that Api prefixes to every request path, so it must end with a slash.
 */
package com.garvotec.eggplant.config;

public final class ApiConfig {
    /** The eggplant server. */
    public static final String BASE_URL = "https://eggplant.example/";
}
