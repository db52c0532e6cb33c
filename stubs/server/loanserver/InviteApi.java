/*
 * Part of the loan server stand-in: invites: info, QR code, invite records, bonus withdrawal and its records.
 */
package loanserver;

class InviteApi {

    static void register(LoanServer server) {
    }
}
