/*
 * Part of the loan server stand-in: invites: info, QR code, records, bonus and withdrawals.
 */
package loanserver;

class InviteApi {

    static void register(LoanServer server) {
    }
}
