/*
 * Part of the loan server stand-in: invites: info, QR code, invite records, bonus withdrawal and its records.
 * A user's invite link is a page this server serves; a friend who registers there becomes the user's invitee.
 * An invitee's repaid loans earn the user PROFIT_SCALE % of their amount, loans paid out but not yet repaid
 * SECOND_PROFIT_SCALE %.
 */
package loanserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

class InviteApi {

    static final int PROFIT_SCALE = 10;
    static final int SECOND_PROFIT_SCALE = 5;
    /** The least bonus one can withdraw, in cents. */
    static final long MIN_WITHDRAW = 5000;

    /** A user's invitees and withdrawals. */
    static class Invites {
        final List<Invitee> invitees = new ArrayList<>();
        final List<Withdrawal> withdrawals = new ArrayList<>();
    }

    static class Invitee {
        String phone;
        long time;
    }

    static class Withdrawal {
        String order;
        long cents;
        long time;
    }

    static void register(LoanServer server) {
        // Invite codes handed out in links, to the phone of their user.
        Map<String, String> links = new HashMap<>();

        server.route("GET", "invite/info", request -> {
            State.Account user = request.user();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("profitScale", String.valueOf(PROFIT_SCALE));
            info.put("secondProfitScale", String.valueOf(SECOND_PROFIT_SCALE));
            info.put("bonus", yuan(available(request.server.state, user)));
            info.put("totalBonus", yuan(total(request.server.state, user)));
            info.put("minWithdraw", yuan(MIN_WITHDRAW));
            return LoanServer.Reply.ok(info);
        });

        server.route("GET", "invite/qrcode", request -> {
            State.Account user = request.user();
            String code = Model.inviteCode(user);
            links.put(code, user.phone);
            Map<String, Object> qrCode = new LinkedHashMap<>();
            qrCode.put("QRcode", server.baseUrl() + "invite/qr?invite=" + code);
            qrCode.put("inviteUrl", link(server, code));
            return LoanServer.Reply.ok(qrCode);
        });

        server.route("GET", "invite/qr", request -> {
            if (!links.containsKey(request.param("invite"))) {
                return LoanServer.Reply.fail("邀请码无效");
            }
            BitMatrix matrix = new QRCodeWriter().encode(link(server, request.param("invite")), BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new LoanServer.Raw("image/png", png.toByteArray());
        });

        server.route("GET", "invite/join", request -> LoanServer.Raw.html(joinPage(request.param("invite"), "")));

        server.route("POST", "invite/join", request -> {
            State state = request.server.state;
            String invite = request.param("invite");
            String phone = request.param("phone");
            State.Account inviter = links.containsKey(invite) ? state.account(links.get(invite)) : null;
            if (inviter == null) {
                return LoanServer.Raw.html(joinPage(invite, "邀请码无效"));
            }
            if (!phone.matches("1\\d{10}")) {
                return LoanServer.Raw.html(joinPage(invite, "请输入正确的手机号"));
            }
            if (state.account(phone) != null) {
                return LoanServer.Raw.html(joinPage(invite, "该手机号已注册"));
            }
            if (!state.checkSms(phone, request.param("code"))) {
                return LoanServer.Raw.html(joinPage(invite, "验证码错误"));
            }
            state.createAccount(phone, null);
            Invitee invitee = new Invitee();
            invitee.phone = phone;
            invitee.time = System.currentTimeMillis();
            inviter.part(Invites.class).invitees.add(invitee);
            return LoanServer.Raw.html("<html><head><meta charset=\"utf-8\"><title>注册成功</title></head>"
                    + "<body><p>注册成功，请用手机号和验证码登录 App</p></body></html>");
        });

        server.route("GET", "invite/records", request -> {
            State.Account user = request.user();
            List<Invitee> invitees = user.part(Invites.class).invitees;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = invitees.size() - 1; i >= 0; i--) {
                Invitee invitee = invitees.get(i);
                List<Model.Loan> loans = loans(request.server.state, invitee);
                long amount = 0;
                for (Model.Loan loan : loans) {
                    amount += loan.status == 11 || loan.status == 22 || loan.status == 33 ? loan.amount : 0;
                }
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("mobile", invitee.phone.substring(0, 3) + "****" + invitee.phone.substring(7));
                record.put("loanMoney", String.valueOf(amount));
                record.put("bonus", yuan(bonus(loans)));
                record.put("add_time", format("yyyy-MM-dd", invitee.time));
                list.add(record);
            }
            return page(request, list);
        });

        server.route("POST", "invite/withdraw", request -> {
            State.Account user = request.user();
            long cents = available(request.server.state, user);
            if (cents < MIN_WITHDRAW) {
                return LoanServer.Reply.fail("可提现奖金不足" + yuan(MIN_WITHDRAW) + "元");
            }
            List<Withdrawal> withdrawals = user.part(Invites.class).withdrawals;
            Withdrawal withdrawal = new Withdrawal();
            withdrawal.time = System.currentTimeMillis();
            withdrawal.order = "TX" + format("yyyyMMddHHmmss", withdrawal.time)
                    + String.format(Locale.ROOT, "%04d", withdrawals.size() + 1);
            withdrawal.cents = cents;
            withdrawals.add(withdrawal);
            return LoanServer.Reply.ok(null, "提现成功");
        });

        server.route("GET", "invite/withdraws", request -> {
            List<Withdrawal> withdrawals = request.user().part(Invites.class).withdrawals;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = withdrawals.size() - 1; i >= 0; i--) {
                Withdrawal withdrawal = withdrawals.get(i);
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("money", yuan(withdrawal.cents));
                record.put("withdrawOrder", withdrawal.order);
                record.put("add_time", format("yyyy-MM-dd HH:mm", withdrawal.time));
                record.put("withdrawStatus", 2);
                record.put("withdrawStatusMsg", "已完成");
                list.add(record);
            }
            return page(request, list);
        });
    }

    private static String link(LoanServer server, String code) throws Exception {
        return server.baseUrl() + "invite/join?invite=" + URLEncoder.encode(code, "UTF-8");
    }

    private static String joinPage(String invite, String message) {
        return "<html><head><meta charset=\"utf-8\"><title>注册</title></head><body>"
                + "<p>" + message + "</p>"
                + "<form method=\"post\" action=\"/invite/join\">"
                + "<input type=\"hidden\" name=\"invite\" value=\"" + invite.replaceAll("[^0-9A-Za-z]", "") + "\">"
                + "<p><input id=\"phone\" name=\"phone\" placeholder=\"手机号\"></p>"
                + "<p><input name=\"code\" placeholder=\"验证码\">"
                + "<button type=\"button\" onclick=\"fetch('/sms/send',{method:'POST',"
                + "headers:{'Content-Type':'application/x-www-form-urlencoded'},"
                + "body:'phone='+encodeURIComponent(document.getElementById('phone').value)})\">"
                + "获取验证码</button></p>"
                + "<p><button type=\"submit\">注册</button></p>"
                + "</form></body></html>";
    }

    private static List<Model.Loan> loans(State state, Invitee invitee) {
        State.Account account = state.account(invitee.phone);
        return account == null ? new ArrayList<>() : account.part(Model.Loans.class).list;
    }

    /** What one invitee's loans have earned, in cents (amounts are whole yuan). */
    private static long bonus(List<Model.Loan> loans) {
        long cents = 0;
        for (Model.Loan loan : loans) {
            if (loan.status == 22) {
                cents += (long) loan.amount * PROFIT_SCALE;
            } else if (loan.status == 11 || loan.status == 33) {
                cents += (long) loan.amount * SECOND_PROFIT_SCALE;
            }
        }
        return cents;
    }

    private static long total(State state, State.Account user) {
        long cents = 0;
        for (Invitee invitee : user.part(Invites.class).invitees) {
            cents += bonus(loans(state, invitee));
        }
        return cents;
    }

    private static long available(State state, State.Account user) {
        long cents = total(state, user);
        for (Withdrawal withdrawal : user.part(Invites.class).withdrawals) {
            cents -= withdrawal.cents;
        }
        return cents;
    }

    private static LoanServer.Reply page(LoanServer.Request request, List<Map<String, Object>> all) {
        if (all.isEmpty()) {
            return LoanServer.Reply.fail("暂无数据");
        }
        int page = Math.max(request.intParam("page", 1), 1);
        int size = Math.max(request.intParam("size", 8), 1);
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("currentPage", page);
        list.put("maxPage", (all.size() + size - 1) / size);
        list.put("pageSize", size);
        list.put("list", all.subList(Math.min((page - 1) * size, all.size()), Math.min(page * size, all.size())));
        return LoanServer.Reply.ok(list);
    }

    private static String yuan(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(time));
    }
}
