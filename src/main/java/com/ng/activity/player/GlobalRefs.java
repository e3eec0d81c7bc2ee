/*
 * Holds a single static ClarityAdapter reference shared across the process.
 */
package com.ng.activity.player;

public abstract class GlobalRefs {
	public static com.ng.a.sportparade.ClarityAdapter shared;

}
