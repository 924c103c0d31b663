package com.renvatro.android.vigicontrol.model;

/**
 * An account (objective) the device can be switched to. Two objectives are equal when id and name
 * are equal; the position is not compared, so a lookup built from id and name finds the listed one.
 */
public class AccountObjective {

    private String accountId;
    private String accountName;
    private String latLng;

    public AccountObjective(String accountId, String accountName, String latLng) {
        this.accountId = accountId;
        this.accountName = accountName;
        this.latLng = latLng;
    }

    public AccountObjective(String accountId, String accountName) {
        this(accountId, accountName, "");
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AccountObjective)) return false;
        AccountObjective other = (AccountObjective) o;
        return equalText(accountId, other.accountId) && equalText(accountName, other.accountName);
    }

    @Override
    public int hashCode() {
        return (accountId == null ? 0 : accountId.hashCode()) * 31 + (accountName == null ? 0 : accountName.hashCode());
    }

    private static boolean equalText(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The spinner shows the account name.
     */
    @Override
    public String toString() {
        return accountName;
    }
}
