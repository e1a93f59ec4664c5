/*
 * Keeps one account and its password as fields that LitePal maps to columns. The row is written
 * through the save methods inherited from LitePalSupport, not through anything declared here.
 */
package org.velvelin.melody.lotterytrend.model;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * A registered user, stored by LitePal in table UserModel. account is unique, so saving a second
 * user with a taken account fails.
 */
public class UserModel extends LitePalSupport {
    /**
     * The unique constraint lives on the column, so a duplicate account is caught by the database
     * when saving, not by setAccount.
     */
    @Column(unique = true)
    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
