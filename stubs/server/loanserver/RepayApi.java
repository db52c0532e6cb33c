/*
 * Part of the loan server stand-in: repaying a loan.
 */
package loanserver;

class RepayApi {

    static void register(LoanServer server) {
    }
}
