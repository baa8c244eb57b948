/*
 * Process-wide mutable currency settings; code defaults to CNY, exchange rate to 0.
 */
package com.jf.sdk.service;

public class CurrencyConfig {

    public static String currencyCode = "CNY";

    public static String label;

    public static float exchangeRate;

}
