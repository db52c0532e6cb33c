/*
 * Part of the loan server stand-in: accounts: SMS codes, register, log in, passwords, user info and the user agreement page.
 */
package loanserver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

class AccountApi {

    static void register(LoanServer server) {
        State state = server.state;

        server.route("POST", "sms/send", request -> {
            String phone = request.param("phone");
            if (!isPhone(phone)) {
                return LoanServer.Reply.fail("请输入正确的手机号");
            }
            state.sendSms(phone);
            return LoanServer.Reply.ok(null, "1".equals(request.param("voice")) ? "语音验证码已发送" : "验证码已发送");
        });

        // 验证码登录与注册：新手机号开户，已有手机号直接登录
        server.route("POST", "user/register", request -> {
            String phone = request.param("phone");
            String password = request.param("password");
            if (!isPhone(phone)) {
                return LoanServer.Reply.fail("请输入正确的手机号");
            }
            if (!password.isEmpty() && !isPassword(password)) {
                return LoanServer.Reply.fail("登录密码应为6-16位");
            }
            if (!state.checkSms(phone, request.param("code"))) {
                return LoanServer.Reply.fail("验证码错误");
            }
            State.Account account = state.account(phone);
            if (account != null) {
                return LoanServer.Reply.ok(token(state.login(account)), "登录成功");
            }
            account = state.createAccount(phone, password.isEmpty() ? null : password);
            return LoanServer.Reply.ok(token(state.login(account)), "注册成功");
        });

        server.route("POST", "user/login", request -> {
            State.Account account = state.account(request.param("phone"));
            if (account == null) {
                return LoanServer.Reply.fail("该手机号尚未注册");
            }
            if (account.password == null || !account.password.equals(request.param("password"))) {
                return LoanServer.Reply.fail("密码错误");
            }
            return LoanServer.Reply.ok(token(state.login(account)), "登录成功");
        });

        server.route("POST", "user/password/reset", request -> {
            String phone = request.param("phone");
            String password = request.param("password");
            State.Account account = state.account(phone);
            if (account == null) {
                return LoanServer.Reply.fail("该手机号尚未注册");
            }
            if (!isPassword(password)) {
                return LoanServer.Reply.fail("登录密码应为6-16位");
            }
            if (!state.checkSms(phone, request.param("code"))) {
                return LoanServer.Reply.fail("验证码错误");
            }
            account.password = password;
            return LoanServer.Reply.ok(null, "密码已重置，请重新登录");
        });

        server.route("POST", "user/password/modify", request -> {
            State.Account account = request.user();
            String password = request.param("password");
            if (account.password == null || !account.password.equals(request.param("oldPassword"))) {
                return LoanServer.Reply.fail("原密码错误");
            }
            if (!isPassword(password)) {
                return LoanServer.Reply.fail("登录密码应为6-16位");
            }
            account.password = password;
            return LoanServer.Reply.ok(null, "密码修改成功");
        });

        server.route("GET", "user/info", request -> {
            State.Account account = request.user();
            Map<String, Object> info = realName(server, account);
            Model.Card card = account.part(Model.Card.class);
            info.put("cardNo", card.bound() ? card.cardNo : "");
            info.put("quota", String.valueOf(Model.quota(account)));
            info.put("surplusQuota", String.valueOf(Model.surplusQuota(account)));
            info.put("inviteCode", Model.inviteCode(account));
            info.put("letterNum", account.part(Model.Messages.class).list.size());
            return LoanServer.Reply.ok(info);
        });

        server.route("GET", "user/realname", request -> LoanServer.Reply.ok(realName(server, request.user())));

        server.route("GET", "page/pact", request ->
                LoanServer.Reply.ok(Collections.singletonMap("pactUrl", server.baseUrl() + "page/agreement")));

        server.route("GET", "page/agreement", request -> LoanServer.Raw.html("<!DOCTYPE html>"
                + "<html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body>"
                + "<h3>用户协议</h3>"
                + "<p>一、用户须使用本人手机号注册，并妥善保管登录密码和验证码。</p>"
                + "<p>二、用户提交的个人信息须真实、完整，仅用于身份核实和借款审核。</p>"
                + "<p>三、借款金额、期限和费用以借款时页面显示为准，用户应按期还款。</p>"
                + "<p>四、逾期未还的，将按约定收取逾期费用。</p>"
                + "</body></html>"));
    }

    private static Map<String, Object> realName(LoanServer server, State.Account account) {
        Model.Profile profile = account.part(Model.Profile.class);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("name", profile.realName);
        info.put("certNo", profile.idNumber);
        info.put("faceImg", imageUrl(server, profile.frontImg));
        info.put("conImg", imageUrl(server, profile.backImg));
        info.put("holdImg", imageUrl(server, profile.faceImg));
        info.put("mobile", account.phone);
        return info;
    }

    /** A stored file name becomes its URL on this server; a URL stays as it is. */
    private static String imageUrl(LoanServer server, String image) {
        if (image == null || image.isEmpty() || image.startsWith("http")) {
            return image == null ? "" : image;
        }
        return server.baseUrl() + "upload/" + image;
    }

    private static Map<String, String> token(String token) {
        return Collections.singletonMap("token", token);
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static boolean isPassword(String password) {
        return password.length() >= 6 && password.length() <= 16;
    }
}
