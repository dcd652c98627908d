// Stand-in for the ad SDK's AdRequest: no ad server reads it here, so the test device ids are
// taken and dropped.
package com.google.android.gms.ads;

public class AdRequest {

	/** Error code that every load reports, since this stand-in has no ad server. */
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
