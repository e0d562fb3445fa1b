/*
 * Holds a trading agent's code and the length of that code, both kept as strings and set through
 * the constructor or the setters; nothing checks that the length matches the code.
 */
package com.cyveno.android.ssefc2.quotes.model;

public class FutureTradeIdentCode {
    //交易代理商编码
    private String ident_code;
    //交易代理商代码长度
    private String ident_len;

    public FutureTradeIdentCode(){}

    public FutureTradeIdentCode(String ident_code,String ident_len){
        this.ident_code=ident_code;
        this.ident_len=ident_len;
    }

    public String getIdent_code() {
        return ident_code;
    }

    public String getIdent_len() {
        return ident_len;
    }

    public void setIdent_code(String ident_code) {
        this.ident_code = ident_code;
    }

    public void setIdent_len(String ident_len) {
        this.ident_len = ident_len;
    }
}
