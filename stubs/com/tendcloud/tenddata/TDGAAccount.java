// Replacement for TalkingData's account: calls are recorded through TalkingDataGA.
package com.tendcloud.tenddata;

public class TDGAAccount {
	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	/**
	 * The real SDK registers the account with TalkingData's service; this stub sends nothing and
	 * only logs the call.
	 */
	public static TDGAAccount setAccount(String accountId) {
		TalkingDataGA.record("setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	public void setAccountName(String name) {
		TalkingDataGA.record("setAccountName " + accountId + " " + name);
	}
}
