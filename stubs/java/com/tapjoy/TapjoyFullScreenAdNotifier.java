/* Stand-in for the Tapjoy SDK's callback of the same name (see TapjoyConnect). */
package com.tapjoy;

public interface TapjoyFullScreenAdNotifier {
	void getFullScreenAdResponse();

	void getFullScreenAdResponseFailed(int error);
}
