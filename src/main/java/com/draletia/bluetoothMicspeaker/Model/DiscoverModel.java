package com.draletia.bluetoothMicspeaker.Model;

/**
 * Name and address of a found or bonded device, as a list row shows them.
 */
public class DiscoverModel {
    private String name;
    private String address;

    public DiscoverModel(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
