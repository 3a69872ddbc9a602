/*
 * Carries the serial number and provider for the wallet-to-ticket-detail navigation action,
 * turning them into a Bundle and comparing instances by value. Both values live in one HashMap
 * keyed by their argument names. The constructor fills the map, getArguments copies it to a
 * Bundle, and equals, hashCode and toString read it back through the getters.
 */
package app.galvinor.callbacks;

import android.os.Bundle;
import be.evletor.mivb.mobile.R;
import java.util.HashMap;

public final class GalvinorWalletToTicketDetailArgs implements androidx.navigation.NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * serialNumber must be non-null, or an IllegalArgumentException is thrown. provider may be
         * null and is then stored as a null value under its key.
         */
        public GalvinorWalletToTicketDetailArgs(String serialNumber, String provider) {
            if (serialNumber == null) {
                throw new IllegalArgumentException("Argument \"serialNumber\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("serialNumber", serialNumber);
            this.arguments.put("provider", provider);
        }

        /**
         * Builds a fresh Bundle on each call. The constructor always puts both keys, so both
         * strings are written, with provider possibly null.
         */
        @Override
        public final Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("serialNumber")) {
                bundle.putString("serialNumber", (String) this.arguments.get("serialNumber"));
            }
            if (this.arguments.containsKey("provider")) {
                bundle.putString("provider", (String) this.arguments.get("provider"));
            }
            return bundle;
        }

        /**
         * The same action id feeds hashCode, so two instances with equal arguments also hash
         * alike.
         */
        @Override
        public final int getActionId() {
            return R.id.action_galvinorWalletFragment_to_ticketDetailFragment;
        }

        public final String getProvider() {
            return (String) this.arguments.get("provider");
        }

        public final String getSerialNumber() {
            return (String) this.arguments.get("serialNumber");
        }

        /**
         * Objects of any other class never match.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            GalvinorWalletToTicketDetailArgs other = (GalvinorWalletToTicketDetailArgs) obj;
            // Key presence is checked before the value, so an absent key and a key mapped to null
            // count as different.
            if (this.arguments.containsKey("serialNumber") != other.arguments.containsKey("serialNumber")) {
                return false;
            }
            if (getSerialNumber() == null ? other.getSerialNumber() != null : !getSerialNumber().equals(other.getSerialNumber())) {
                return false;
            }
            if (this.arguments.containsKey("provider") != other.arguments.containsKey("provider")) {
                return false;
            }
            // Provider values match when both are null or equals holds, so null against null gives
            // true and null against "x" gives false.
            if (getProvider() == null ? other.getProvider() == null : getProvider().equals(other.getProvider())) {
                return true;
            }
            return false;
        }

        /**
         * With both values null the result is 29791 plus the action id, computed in int arithmetic
         * that wraps on overflow.
         */
        @Override
        public final int hashCode() {
            // Null values contribute 0. The serial hash plus 31, times 31, plus the provider hash,
            // times 31, plus the action id.
            return (((getSerialNumber() != null ? getSerialNumber().hashCode() : 0) + 31) * 31 + (getProvider() != null ? getProvider().hashCode() : 0)) * 31 + R.id.action_galvinorWalletFragment_to_ticketDetailFragment;
        }

        /**
         * Null arguments appear as the text null.
         */
        @Override
        public final String toString() {
            return "ActionGalvinorWalletFragmentToTicketDetailFragment(actionId=2131296328){serialNumber=" + getSerialNumber() + ", provider=" + getProvider() + "}";
        }
    }
