/*
 * Plain data holder for a bank card record: cardholder name, ID card number, phone, card number,
 * bank and branch. Each is a String with a getter and setter and no validation.
 */
package com.velsavex.bussiness.bean;

public class BankCard {

    private String real_name;
    private String id_card;
    private String phone;
    private String bank_card_id;
    private String bank;
    private String bank_branch;

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getId_card() {
        return id_card;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setBank_card_id(String bank_card_id) {
        this.bank_card_id = bank_card_id;
    }

    public String getBank_card_id() {
        return bank_card_id;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBank() {
        return bank;
    }

    public void setBank_branch(String bank_branch) {
        this.bank_branch = bank_branch;
    }

    public String getBank_branch() {
        return bank_branch;
    }

    /**
     * Prints every field in full as name='value' pairs, including the ID card and card numbers; a
     * field never set prints as null.
     */
    @Override
    public String toString() {
        return "BankCard{" +
                "real_name='" + real_name + '\'' +
                ", id_card='" + id_card + '\'' +
                ", phone='" + phone + '\'' +
                ", bank_card_id='" + bank_card_id + '\'' +
                ", bank='" + bank + '\'' +
                ", bank_branch='" + bank_branch + '\'' +
                '}';
    }
}
