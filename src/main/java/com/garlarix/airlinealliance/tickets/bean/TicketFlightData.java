/*
 * Wraps a list of flight results together with two cache key strings; it only stores and returns
 * them, keeping the list by reference.
 */
package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;
import java.util.List;

public class TicketFlightData implements Serializable{
    private List<PtbFlightInfoBean> flightItems;
    /**
     * Both keys are declared in one statement; each has its own getter and setter.
     */
    private String cacheKey,muCacheKey;

    public String getMuCacheKey() {
        return muCacheKey;
    }

    public void setMuCacheKey(String muCacheKey) {
        this.muCacheKey = muCacheKey;
    }

    public List<PtbFlightInfoBean> getFlightItems() {
        return flightItems;
    }

    public void setFlightItems(List<PtbFlightInfoBean> flightItems) {
        this.flightItems = flightItems;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
