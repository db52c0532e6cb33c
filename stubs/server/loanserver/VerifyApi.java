/*
 * Part of the loan server stand-in: the verification hub and steps: bind info, real name, emergency contacts, bank list and binding a card.
 */
package loanserver;

class VerifyApi {

    static void register(LoanServer server) {
    }
}
