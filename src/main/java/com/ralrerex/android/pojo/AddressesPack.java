package com.ralrerex.android.pojo;

/**
 * Addresses found around the user, handed to IMapView.updateAddresses.
 */
public class AddressesPack {
}
