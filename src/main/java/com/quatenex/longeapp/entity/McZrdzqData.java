/*
 * Carries one list row as plain fields with paired getters and setters and no logic between them.
 * Status is kept twice, as the int transferStatus and the text transferStatusNm, and the caller
 * must keep the two in step. The counts quantity, nowStock and buyMemberCnt are ints that default
 * to 0, and amounts are held only as ready-made strings.
 */
package com.quatenex.longeapp.entity;

/**
 * 转让债权列表处理类
 */
public class McZrdzqData {

    private String transferAppliId;
     private String productNm;
     /**
      * Not checked against any set of codes; any int is accepted, and an unset value reads as 0.
      */
     private int transferStatus;
    /**
     * Text only, with no numeric amount kept beside it, so sums or comparisons must parse it
     * first.
     */
    private String amountF;
    private String transferStatusNm;
    private String dealAmountF;//转让信息钟的交易金额
    private int quantity;//份数
    private int nowStock; //当前存量
    private int buyMemberCnt; //投资人数

    public String getTransferAppliId() {
        return transferAppliId;
    }

    public void setTransferAppliId(String transferAppliId) {
        this.transferAppliId = transferAppliId;
    }

    public String getProductNm() {
        return productNm;
    }

    public void setProductNm(String productNm) {
        this.productNm = productNm;
    }

    public int getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(int transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getAmountF() {
        return amountF;
    }

    public void setAmountF(String amountF) {
        this.amountF = amountF;
    }

    public String getTransferStatusNm() {
        return transferStatusNm;
    }

    public void setTransferStatusNm(String transferStatusNm) {
        this.transferStatusNm = transferStatusNm;
    }

    public String getDealAmountF() {
        return dealAmountF;
    }

    public void setDealAmountF(String dealAmountF) {
        this.dealAmountF = dealAmountF;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getNowStock() {
        return nowStock;
    }

    public void setNowStock(int nowStock) {
        this.nowStock = nowStock;
    }

    public int getBuyMemberCnt() {
        return buyMemberCnt;
    }

    public void setBuyMemberCnt(int buyMemberCnt) {
        this.buyMemberCnt = buyMemberCnt;
    }
}
