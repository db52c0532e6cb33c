/*
 * Part of the loan server stand-in: repaying a loan: the repayment overview, payment type, and repaying by bank card with an SMS code.
 */
package loanserver;

class RepayApi {

    static void register(LoanServer server) {
    }
}
