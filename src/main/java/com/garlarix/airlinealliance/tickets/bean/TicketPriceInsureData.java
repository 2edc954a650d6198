/*
 * Wraps a list of ConfirmResponse items, storing and returning the list reference exactly as set.
 */
package com.garlarix.airlinealliance.tickets.bean;

import java.io.Serializable;
import java.util.List;

public class TicketPriceInsureData implements Serializable {
    private List<ConfirmResponse> confirmResponse;

    public List<ConfirmResponse> getConfirmResponse() {
        return confirmResponse;
    }

    public void setConfirmResponse(List<ConfirmResponse> confirmResponse) {
        this.confirmResponse = confirmResponse;
    }
}
