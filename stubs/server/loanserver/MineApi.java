/*
 * Part of the loan server stand-in: messages, the help page, borrow records and progress, and the bound bank card shown and unbound.
 */
package loanserver;

class MineApi {

    static void register(LoanServer server) {
    }
}
