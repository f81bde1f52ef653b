// Replacement for TalkingData's virtual currency events: calls are recorded through TalkingDataGA.
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency {
	/**
	 * The real SDK reports the charge to TalkingData's service; this stub sends nothing, and the
	 * amounts appear only as doubles in a log line, so 6 prints as 6.0.
	 */
	public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {
		TalkingDataGA.record("onChargeRequest " + orderId + " " + iapId + " " + currencyAmount + " " + currencyType
				+ " " + virtualCurrencyAmount + " " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		TalkingDataGA.record("onChargeSuccess " + orderId);
	}

	public static void onReward(double amount, String reason) {
		TalkingDataGA.record("onReward " + amount + " " + reason);
	}
}
