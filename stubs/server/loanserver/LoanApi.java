/*
 * Part of the loan server stand-in: the loan offer, fees, purposes, the borrow agreement, applying for a loan, and the update check.
 */
package loanserver;

class LoanApi {

    static void register(LoanServer server) {
    }
}
