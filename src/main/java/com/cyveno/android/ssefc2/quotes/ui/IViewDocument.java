package com.cyveno.android.ssefc2.quotes.ui;

/**
 * 该接口为ViewDocument数据模型的父类，
 * 各具体不同类型的ViewDocument接口为其子类，
 * 目前还没有默认的方法。
 *
 */
public interface IViewDocument {

}
