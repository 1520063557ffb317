/*
 * Stand-in for the device-identifier SDK's id holder (not served): what a supported device reports.
 */
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();
}
