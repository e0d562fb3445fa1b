/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyveno.android.ssefc2.quotes.model;

public class QuoteMinHelper {
}
