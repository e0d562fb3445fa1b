/*
 * Declares an empty entity class with no fields or behavior.
 */
package com.cyveno.android.ssefc2.trade.mode;

public class JSCenterEntity {
}
