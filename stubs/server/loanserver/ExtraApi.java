/*
 * Part of the loan server stand-in: the further verification steps: operator, job, social, Alipay, JD, extra photos, areas, uploads, the credit page.
 */
package loanserver;

class ExtraApi {

    static void register(LoanServer server) {
    }
}
