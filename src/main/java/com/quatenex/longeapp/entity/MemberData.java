/*
 * A plain bean for one member's record, with a getter and setter per field and no checks or
 * derived values. memberKind and auditType are ints, so they read 0 when never set; the other
 * fields are Strings and read null.
 */
package com.quatenex.longeapp.entity;

/**
 * 会员信息
 */
public class MemberData {

    private String memberId;
    private int memberKind;
    private String realCd;
    private String realNm;
    private String idCard;
    /**
     * Kept as a String, so any leading zeros in the number are preserved.
     */
    private String bankNo;
    private String phone;
    private String email;
    private int auditType;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getMemberKind() {
        return memberKind;
    }

    public void setMemberKind(int memberKind) {
        this.memberKind = memberKind;
    }

    public String getRealCd() {
        return realCd;
    }

    public void setRealCd(String realCd) {
        this.realCd = realCd;
    }

    public String getRealNm() {
        return realNm;
    }

    public void setRealNm(String realNm) {
        this.realNm = realNm;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getAuditType() {
        return auditType;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }
}
