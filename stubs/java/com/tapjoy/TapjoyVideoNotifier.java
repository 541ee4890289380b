/* Stand-in for the Tapjoy SDK's callback of the same name (see TapjoyConnect). */
package com.tapjoy;

public interface TapjoyVideoNotifier {
	void videoStart();

	void videoError(int statusCode);

	void videoComplete();
}
