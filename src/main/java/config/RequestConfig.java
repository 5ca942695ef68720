package config;

/**
 * Settings that a request is executed with; a request holds one, or null for the defaults.
 */
public class RequestConfig {
}
