/*
 * Result holder that groups one ValidationEvent with its Contract and its SdkCounter.
 */
package eu.zensarel.ticketingandroidlibrary.events;

import eu.zensarel.ticketingandroidlibrary.contract.Contract;
import eu.zensarel.ticketingandroidlibrary.counter.SdkCounter;

public final class ContractEntry {
    public ValidationEvent session;
    public Contract preferences;
    public SdkCounter repository;

    public final ValidationEvent getSession() {
        return this.session;
    }
}
