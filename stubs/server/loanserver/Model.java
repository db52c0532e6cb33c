/*
 * Part of the loan server stand-in: the per-user records that several API areas share. Each is a
 * part of the account (account.part(Model.Loans.class) and so on).
 */
package loanserver;

import java.util.ArrayList;
import java.util.List;

public class Model {

    /** Real-name details and the ID photos. */
    public static class Profile {
        public String realName = "";
        public String idNumber = "";
        public String address = "";
        public String validity = "";
        public String frontImg = "";
        public String backImg = "";
        public String faceImg = "";
    }

    /** Each verification step's state: 0 not submitted, 1 submitted. */
    public static class Verification {
        public int personal, contact, bank, mno, job, social, alipay, jd, extra;
        public int checkState;
        public String checkMsg = "请完善资料后提交审核";
        public boolean blacklisted;

        /** How many of the four required steps are done. */
        public int bindCount() {
            return personal + contact + bank + mno;
        }
    }

    /** The bound bank card, if any, and a binding that waits for its SMS code. */
    public static class Card {
        public String bankCode, bankName, cardNo, phone, color, logoUrl;
        public String pendingId;
        public String pendingCode;

        public boolean bound() {
            return cardNo != null;
        }

        /** The bank and card number of the binding that waits for its SMS code. */
        public String pendingBankCode, pendingCardNo;
    }

    public static class Loan {
        public long id;
        public int amount;
        public int days;
        public String fee;
        public String actualAmount;
        public String usage;
        /** 0 under review, 11 repaying, 22 repaid, 33 overdue, 3 refused. */
        public int status;
        public long applyTime;
        public long repaidTime;
    }

    public static class Loans {
        public final List<Loan> list = new ArrayList<>();

        /** The newest loan not yet repaid, or null. */
        public Loan current() {
            for (int i = list.size() - 1; i >= 0; i--) {
                Loan loan = list.get(i);
                if (loan.status == 0 || loan.status == 11 || loan.status == 33) {
                    return loan;
                }
            }
            return null;
        }
    }

    /** The user's credit limit: given once the four required steps are done. */
    public static int quota(State.Account account) {
        return account.part(Verification.class).bindCount() == 4 ? 5000 : 0;
    }

    /** What is left of the limit beside the loans not yet repaid. */
    public static int surplusQuota(State.Account account) {
        int left = quota(account);
        for (Loan loan : account.part(Loans.class).list) {
            if (loan.status == 0 || loan.status == 11 || loan.status == 33) {
                left -= loan.amount;
            }
        }
        return Math.max(left, 0);
    }

    /** The user's invite code, made from the phone number. */
    public static String inviteCode(State.Account account) {
        return Integer.toString(Math.abs(account.phone.hashCode()) % 1000000 + 100000, 36).toUpperCase();
    }

    public static class Messages {
        public final List<String[]> list = new ArrayList<>();
    }
}
