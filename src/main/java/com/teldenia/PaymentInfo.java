/*
 * Plain mutable holder of payment details passed to providers' payment events.
 */
package com.teldenia;

public class PaymentInfo {
	
	public String name;
	
	public String appKey;
	
	public boolean enabled;
	
	public int code;
}
