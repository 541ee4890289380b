/* Stand-in for the Tapjoy SDK's callback of the same name (see TapjoyConnect). */
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
	void getSpendPointsResponse(String currencyName, int pointTotal);

	void getSpendPointsResponseFailed(String error);
}
