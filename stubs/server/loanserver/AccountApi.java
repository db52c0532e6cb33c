/*
 * Part of the loan server stand-in: accounts: SMS codes, register, log in, passwords, user info and the user agreement page.
 */
package loanserver;

class AccountApi {

    static void register(LoanServer server) {
    }
}
