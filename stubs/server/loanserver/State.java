/*
 * Part of the loan server stand-in: the accounts, their tokens, the SMS codes it "sent" and the
 * files uploaded to it. Each API area keeps its own per-user state as a part of the account.
 */
package loanserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class State {

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public static class Account {
        public final String phone;
        public String password;
        public String token;
        private final Map<Class<?>, Object> parts = new HashMap<>();

        Account(String phone) {
            this.phone = phone;
        }

        /** This account's state of one API area, made on first use. */
        @SuppressWarnings("unchecked")
        public <T> T part(Class<T> type) {
            return (T) parts.computeIfAbsent(type, t -> {
                try {
                    return t.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    /** Forgets every account, code and file. */
    public void clear() {
        accounts.clear();
        smsCodes.clear();
        files.clear();
    }

    public Account account(String phone) {
        return accounts.get(phone);
    }

    public Account createAccount(String phone, String password) {
        Account account = new Account(phone);
        account.password = password;
        accounts.put(phone, account);
        return account;
    }

    /** Gives the account a new token, which replaces the old one. */
    public String login(Account account) {
        account.token = UUID.randomUUID().toString().replace("-", "");
        return account.token;
    }

    public Account byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Account account : accounts.values()) {
            if (token.equals(account.token)) {
                return account;
            }
        }
        return null;
    }

    /** "Sends" a new 6-digit code to the phone: it is logged instead. */
    public String sendSms(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[sms] " + phone + " code " + code);
        return code;
    }

    public String lastSms(String phone) {
        return smsCodes.get(phone);
    }

    /** Whether the code is the one last sent to the phone; a matching code is used up. */
    public boolean checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    public String storeFile(byte[] content, String name) {
        String stored = UUID.randomUUID().toString().replace("-", "") + "-" + name;
        files.put(stored, content);
        return stored;
    }

    public byte[] file(String name) {
        return files.get(name);
    }
}
