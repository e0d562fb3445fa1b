/*
 * Mutable holder for one customer's identity and contact details, all stored as plain strings
 * through paired getters and setters. No field is checked or normalized, so phone numbers,
 * postcodes and addresses are returned exactly as set, including empty or null values. A new
 * instance has every field null, and no field depends on another, so updating clientId leaves
 * clientName and the contact fields unchanged. Nothing is synchronized, so an instance shared
 * between threads needs outside locking.
 */
package com.cyveno.android.ssefc2.trade.mode;

/**
 * 用户信息
 */
public class FutureTradeClient {
	
    private String clientName;          //客户名称
    private String clientId;            //客户编号
    private String lawperson;           //法人
    private String contactor;           //联系人
    private String addr;                //地址
    private String postcode;            //邮政编码
    /**
     * Telephone, mobile and fax are separate strings with no format rule, so callers that dial or
     * compare numbers must strip spaces or separators themselves.
     */
    private String telephone;           //联系电话
    private String mobilePhone;         //手机
    private String faxNo;               //传真

    /**
     * Getters return the stored reference directly, with no default substituted for null.
     */
    public String getAddr() {
        return addr;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public String getContactor() {
        return contactor;
    }

    public String getFaxNo() {
        return faxNo;
    }

    public String getLawperson() {
        return lawperson;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public void setFaxNo(String faxNo) {
        this.faxNo = faxNo;
    }

    public void setLawperson(String lawperson) {
        this.lawperson = lawperson;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
