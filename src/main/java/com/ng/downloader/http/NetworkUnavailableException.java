/*
 * Checked exception that connect throws when NetworkMonitor finds no available network; run maps
 * it to error code 100.
 */
package com.ng.downloader.http;

public final class NetworkUnavailableException extends Exception {

	private static final long serialVersionUID = 1L;

}
