/*
 * Part of the backend stand-in (see BackendServer): what the requests change, kept in memory.
 * SMS codes issued per phone, login tokens, and each account's verification and deposit states and open cases.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class State {
    /** The last SMS code sent to each phone: what the phone's inbox shows. */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, Account> accounts = new HashMap<>();
    /** Login token (the JSESSIONID cookie) to account. */
    public final Map<String, Account> sessions = new HashMap<>();
    /** Where each car stands now (carId to stationId), from data.json at the start. */
    public final Map<String, String> carStation = new HashMap<>();

    /** Each account's current order (userId to the order's fields, as currentOrder answers them). */
    public final Map<String, Map<String, Object>> orders = new HashMap<>();

    public static class Account {
        public String userId;
        public String phone;
        /** "0" none, "1" accepted: ID card, driving licence. */
        public String idStatus = "0";
        public String driverStatus = "0";
        public int faceState = 0;
        public String idCardPic;
        public String idCardPic2;
        public String dlPic;
        public String dlPic2;
        public String driveType;
        public String effective;
        public String bizToken;
        /** Deposit paid so far; "1" when the Zhima credit waives it. */
        public String depositPaid = "0.00";
        public String zmStatus = "0";
        /** Open cases the operator recorded against the account (from outside the app), oldest first. */
        public final List<Case> openCases = new ArrayList<>();
    }

    /** A violation ("0"), accident ("1") or other ("2") case that blocks new orders until it is settled. */
    public static class Case {
        public final String id;
        public final String inputType;

        public Case(String id, String inputType) {
            this.id = id;
            this.inputType = inputType;
        }
    }

    /** The code the stand-in last sent to this phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }
}
