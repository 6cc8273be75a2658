// Stand-in for the robotmedia in-app billing library (not the real library): the response codes
// that its callers read.
package net.robotmedia.billing;

public class BillingRequest {
	public enum ResponseCode {
		RESULT_OK, RESULT_USER_CANCELED
	}
}
