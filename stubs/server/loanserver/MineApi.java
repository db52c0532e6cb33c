/*
 * Part of the loan server stand-in: messages, help and agreement pages, the bank card shown on the Mine tab, and the update check.
 */
package loanserver;

class MineApi {

    static void register(LoanServer server) {
    }
}
