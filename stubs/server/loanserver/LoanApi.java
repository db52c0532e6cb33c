/*
 * Part of the loan server stand-in: the loan offer, fees, purposes, the borrow agreement, applying for a loan, and the update check.
 */
package loanserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import loanserver.LoanServer.Raw;
import loanserver.LoanServer.Reply;

/**
 * The offer: 500 to 3000 yuan in 100-yuan steps, for one of the terms in {@link #DAYS}. The fee is
 * 0.3 % of the amount a day ({@link #DAILY_RATE}), kept back at payout, so the user receives the
 * amount less the fee. A loan is approved and paid out as soon as it is applied for.
 *
 * The update check offers the version in the system property "loan.update.version" (default 1,
 * the app's own versionCode, so no update shows), with "loan.update.name" and
 * "loan.update.changelog".
 */
class LoanApi {

    static final int MIN_AMOUNT = 500;
    static final int MAX_AMOUNT = 3000;
    static final int[] DAYS = {7, 14, 21, 30};
    static final double DAILY_RATE = 0.003;
    static final String[] USAGES = {"日常消费", "装修", "旅游", "教育", "医疗", "其他"};
    static final String POLICY = "一、借款人应按约定的期限足额还款。\n"
            + "二、服务费按借款金额每日0.3%计算，放款时一次扣除。\n"
            + "三、逾期未还的，平台将通过短信和电话提醒还款。\n"
            + "四、借款人提交的资料应真实有效。";

    private static final AtomicLong NEXT_ID = new AtomicLong(1000);

    static void register(LoanServer server) {
        server.route("GET", "loan/info", LoanApi::info);
        server.route("GET", "loan/fee", LoanApi::fee);
        server.route("GET", "loan/usages", request -> Reply.ok(usages()));
        server.route("GET", "loan/policy", request -> Reply.ok(POLICY));
        server.route("POST", "loan/apply", LoanApi::apply);
        server.route("GET", "update/latest", LoanApi::latest);
    }

    private static Object info(LoanServer.Request request) {
        State.Account account = request.userOrNull();
        Map<String, Object> info = new LinkedHashMap<>();
        int bindCount = 0;
        int loanNum = 0;
        boolean unpaid = false;
        if (account != null) {
            bindCount = account.part(Model.Verification.class).bindCount();
            Model.Loans loans = account.part(Model.Loans.class);
            unpaid = loans.current() != null;
            for (Model.Loan loan : loans.list) {
                if (loan.status != 0 && loan.status != 3) {
                    loanNum++;
                }
            }
        }
        boolean canBorrow = account != null && bindCount == 4 && !unpaid;
        info.put("canBorrow", canBorrow);
        info.put("desc", unpaid ? "您有借款未还清" : "立即借款");
        info.put("minMoney", String.valueOf(MIN_AMOUNT));
        info.put("maxMoney", String.valueOf(MAX_AMOUNT));
        info.put("minDay", String.valueOf(DAYS[0]));
        info.put("maxDay", String.valueOf(DAYS[DAYS.length - 1]));
        info.put("days", DAYS);
        info.put("credit", String.valueOf(account == null ? 0 : Model.surplusQuota(account)));
        info.put("loanNum", loanNum);
        info.put("bindCount", bindCount);
        return Reply.ok(info);
    }

    private static Object fee(LoanServer.Request request) {
        int amount = request.intParam("amount", 0);
        int days = request.intParam("days", 0);
        if (!offered(amount, days)) {
            return Reply.fail("借款金额或期限不在可选范围内");
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("fee", money(fee(amount, days)));
        detail.put("actualAmount", money(amount - fee(amount, days)));
        return Reply.ok(detail);
    }

    private static Object apply(LoanServer.Request request) {
        State.Account account = request.user();
        int amount = request.intParam("amount", 0);
        int days = request.intParam("days", 0);
        Model.Loans loans = account.part(Model.Loans.class);
        if (!offered(amount, days)) {
            return Reply.fail("借款金额或期限不在可选范围内");
        }
        if (loans.current() != null) {
            return Reply.fail("您有借款未还清，还清后才能再借");
        }
        if (amount > Model.surplusQuota(account)) {
            return Reply.fail("可用额度不足");
        }
        Model.Loan loan = new Model.Loan();
        loan.id = NEXT_ID.incrementAndGet();
        loan.amount = amount;
        loan.days = days;
        loan.fee = money(fee(amount, days));
        loan.actualAmount = money(amount - fee(amount, days));
        loan.status = 11;
        loan.applyTime = System.currentTimeMillis();
        loans.list.add(loan);
        return Reply.ok(null, "借款成功，已放款到您的银行卡");
    }

    private static Object latest(LoanServer.Request request) {
        String version = System.getProperty("loan.update.version", "1");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("version", version);
        info.put("versionShort", System.getProperty("loan.update.name", "1.0"));
        info.put("changelog", System.getProperty("loan.update.changelog", ""));
        info.put("install_url", request.server.baseUrl() + "update/cashloan-" + version + ".apk");
        return Raw.json(info);
    }

    static boolean offered(int amount, int days) {
        return amount >= MIN_AMOUNT && amount <= MAX_AMOUNT && (amount - MIN_AMOUNT) % 100 == 0
                && Arrays.stream(DAYS).anyMatch(d -> d == days);
    }

    static double fee(int amount, int days) {
        return Math.round(amount * days * DAILY_RATE * 100) / 100.0;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static List<Map<String, String>> usages() {
        List<Map<String, String>> list = new ArrayList<>();
        for (String usage : USAGES) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("name", usage);
            list.add(item);
        }
        return list;
    }
}
