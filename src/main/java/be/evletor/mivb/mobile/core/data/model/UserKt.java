/*
 * Converts a User into the UserRequest sent to the API, or returns null when the birth date, its
 * formatted text, or the first or last name is missing. Missing language and gender fall back to
 * defaults, while the email is passed through as it is, even when null.
 */
package be.evletor.mivb.mobile.core.data.model;

import api.UserRequest;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2;

import format.DateFormats;

import java.time.LocalDate;
import java.time.LocalDateTime;

public final class UserKt {
    public static final UserRequest toRequest(User $this$toRequest) {
        W_2.D($this$toRequest, "<this>");
        LocalDate birthDate = $this$toRequest.getBirthDate();
        if (birthDate != null) {
            LocalDateTime localDateTime = birthDate.atStartOfDay();
            if (localDateTime != null) {
                // The birth date is taken at midnight and formatted with DATE_TIME_FORMATTER, so
                // only its date part carries information.
                String birthDateString = DateFormats.DATE_TIME_FORMATTER.format(localDateTime);
                Gender gender = null;
                Language language = null;
                if (birthDateString != null && $this$toRequest.getFirstName() != null && $this$toRequest.getLastName() != null) {
                    String firstName = $this$toRequest.getFirstName();
                    String lastName = $this$toRequest.getLastName();
                    String email = $this$toRequest.getEmail();
                    Language language2 = $this$toRequest.getLanguage();
                    if (language2 != null) {
                        language = language2;
                    }
                    // Example: a User with no language and no gender produces msgLang "FR" and gen
                    // "MR"; otherwise the enum constant's name is sent.
                    String msgLang = language != null ? language.name() : "FR";
                    Gender gender2 = $this$toRequest.getGender();
                    if (gender2 != null) {
                        gender = gender2;
                    }
                    String gen = gender != null ? gender.name() : "MR";
                    return new UserRequest(firstName, lastName, email, birthDateString, msgLang, gen);
                }
                return null;
            }
            return null;
        }
        return null;
    }
}
