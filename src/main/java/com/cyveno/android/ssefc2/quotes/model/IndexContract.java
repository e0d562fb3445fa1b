package com.cyveno.android.ssefc2.quotes.model;

/**
 * 指数
 */
public class IndexContract extends Contract {
}
