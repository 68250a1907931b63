// Stand-in for the ads SDK's InitializationStatus.
package com.google.android.gms.ads.initialization;

/**
 * Empty here; the SDK's reports adapter statuses.
 */
public class InitializationStatus {
}
