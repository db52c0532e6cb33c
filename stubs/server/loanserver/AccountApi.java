/*
 * Part of the loan server stand-in: accounts: SMS codes, register, log in, passwords, user info.
 */
package loanserver;

class AccountApi {

    static void register(LoanServer server) {
    }
}
