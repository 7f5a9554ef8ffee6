/*
 * Fields are filled by Gson from the login or logout answer and from SPUtil's stored JSON; only
 * the nickname can be changed afterwards.
 */
package com.garvotec.eggplant.model.entity;

public class UserEntity {

    private long id;
    private String account;
    private String nickname;

    public long getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
