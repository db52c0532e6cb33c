/*
 * Part of the loan server stand-in: messages, the help page, borrow records and progress, and the bound bank card shown and unbound.
 */
package loanserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import loanserver.LoanServer.Raw;
import loanserver.LoanServer.Reply;

/**
 * Lists come newest first, in pages of the size asked for. A message is {content, sendTime}. The
 * card's colour and logo are those given when it was bound.
 */
class MineApi {

    static final String HELP_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>帮助中心</title></head><body>"
            + "<h3>如何借款？</h3><p>完成个人信息、紧急联系人、银行卡和手机运营商四项认证后，选择金额和期限即可申请。</p>"
            + "<h3>多久到账？</h3><p>审核通过后立即放款到您绑定的银行卡。</p>"
            + "<h3>如何还款？</h3><p>在还款页选择银行卡，输入短信验证码即可还款。</p>"
            + "<h3>逾期会怎样？</h3><p>逾期后将影响您的信用，请按时还款。</p>"
            + "</body></html>";

    static void register(LoanServer server) {
        server.route("GET", "message/list", MineApi::messages);
        server.route("GET", "page/help", request -> Reply.ok(Collections.singletonMap("helpUrl", request.server.baseUrl() + "page/help.html")));
        server.route("GET", "page/help.html", request -> Raw.html(HELP_PAGE));
        server.route("GET", "loan/records", MineApi::records);
        server.route("GET", "loan/progress", MineApi::progress);
        server.route("GET", "bank/info", MineApi::bankInfo);
        server.route("POST", "bank/unbind", MineApi::unbind);
    }

    private static Object messages(LoanServer.Request request) {
        List<String[]> all = new ArrayList<>(request.user().part(Model.Messages.class).list);
        Collections.reverse(all);
        List<Map<String, Object>> items = new ArrayList<>();
        for (String[] message : all) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("content", message[0]);
            item.put("sendTime", message[1]);
            items.add(item);
        }
        return Reply.ok(page(request, items));
    }

    private static Object records(LoanServer.Request request) {
        List<Model.Loan> loans = new ArrayList<>(request.user().part(Model.Loans.class).list);
        Collections.reverse(loans);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Model.Loan loan : loans) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", loan.id);
            item.put("loanMoney", String.valueOf(loan.amount));
            item.put("loanDuration", String.valueOf(loan.days));
            item.put("loanTime", time("yyyy-MM-dd", loan.applyTime));
            item.put("status", loan.status);
            items.add(item);
        }
        return Reply.ok(page(request, items));
    }

    /** The steps the loan has gone through, the latest first. */
    private static Object progress(LoanServer.Request request) {
        long id = request.intParam("id", 0);
        Model.Loan loan = null;
        for (Model.Loan each : request.user().part(Model.Loans.class).list) {
            if (each.id == id) {
                loan = each;
            }
        }
        if (loan == null) {
            return Reply.fail("借款记录不存在");
        }
        List<Map<String, String>> schedules = new ArrayList<>();
        schedules.add(step("提交申请", loan.applyTime));
        if (loan.status == 3) {
            schedules.add(step("审核未通过", loan.applyTime));
        } else if (loan.status != 0) {
            // loans are approved and paid out when applied for
            schedules.add(step("审核通过", loan.applyTime));
            schedules.add(step("放款成功", loan.applyTime));
            if (loan.status == 33) {
                schedules.add(step("已逾期", loan.applyTime + loan.days * 86400000L));
            } else if (loan.status == 22) {
                schedules.add(step("还款成功", loan.repaidTime));
            }
        }
        Collections.reverse(schedules);
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("amount", loan.amount + ".00元");
        list.put("schedules", schedules);
        return Reply.ok(list);
    }

    private static Object bankInfo(LoanServer.Request request) {
        Model.Card card = request.user().part(Model.Card.class);
        if (!card.bound()) {
            return Reply.fail("您还未绑定银行卡");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("mobile", card.phone.substring(0, 3) + "****" + card.phone.substring(card.phone.length() - 4));
        info.put("cardNo", "**** **** **** " + card.cardNo.substring(card.cardNo.length() - 4));
        info.put("bankLogo", card.logoUrl);
        info.put("bankName", card.bankName);
        info.put("bankColor", card.color);
        return Reply.ok(info);
    }

    private static Object unbind(LoanServer.Request request) {
        State.Account account = request.user();
        Model.Card card = account.part(Model.Card.class);
        if (!card.bound()) {
            return Reply.fail("您还未绑定银行卡");
        }
        if (account.part(Model.Loans.class).current() != null) {
            return Reply.fail("您有借款未还清，不能解绑银行卡");
        }
        card.bankCode = card.bankName = card.cardNo = card.phone = card.color = card.logoUrl = null;
        card.pendingId = card.pendingCode = null;
        account.part(Model.Verification.class).bank = 0;
        return Reply.ok(null, "解绑成功");
    }

    private static Map<String, Object> page(LoanServer.Request request, List<?> items) {
        int size = Math.max(1, request.intParam("size", 10));
        int page = Math.max(1, request.intParam("page", 1));
        int from = Math.min(items.size(), (page - 1) * size);
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("currentPage", page);
        list.put("maxPage", Math.max(1, (items.size() + size - 1) / size));
        list.put("pageSize", size);
        list.put("list", items.subList(from, Math.min(items.size(), from + size)));
        return list;
    }

    private static Map<String, String> step(String content, long time) {
        Map<String, String> step = new LinkedHashMap<>();
        step.put("content", content);
        step.put("time", time("yyyy-MM-dd HH:mm", time));
        return step;
    }

    private static String time(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
