/*
 * Holds one goods item: an id, a display name, its spot contract and a list of brand-and-level
 * entries, all null until set.
 */
package com.cyveno.android.ssefc2.quotes.model;

import java.util.List;

public class Goods {
    private String id;
    private String name;
    private SpotContract spotContract;

    private List<BrandAndLevel> bLList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SpotContract getSpotContract() {
        return spotContract;
    }

    public List<BrandAndLevel> getbLList() {
        return bLList;
    }

    /**
     * Writes the same field as setSpotContract, so the two setters are interchangeable.
     */
    public void setContract(SpotContract Contract) {
        this.spotContract = Contract;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpotContract(SpotContract spotContract) {
        this.spotContract = spotContract;
    }

    public void setbLList(List<BrandAndLevel> bLList) {
        this.bLList = bLList;
    }

    /**
     * String conversion yields the name alone, which is null until setName runs.
     */
    @Override
    public String toString() {
        return name;
    }
}
