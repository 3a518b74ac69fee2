/*
 * Minimal class whose test method always returns 1.
 */
package com.belrarel.client;

public class testbean {
	
	public int test() {
		return 1;
	}
}
