/*
 * Part of the loan server stand-in: the verification steps: bind info, real name, contacts, bank cards.
 */
package loanserver;

class VerifyApi {

    static void register(LoanServer server) {
    }
}
