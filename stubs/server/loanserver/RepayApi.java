/*
 * Part of the loan server stand-in: repaying a loan: the repayment overview, payment type, and repaying by bank card with an SMS code.
 */
package loanserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

class RepayApi {

    /** A repayment by card whose SMS code was sent and waits for it. */
    static class Pending {
        long loanId;
        String cardNo;
        String businessNo;
    }

    static void register(LoanServer server) {
        server.route("GET", "repay/info", request -> {
            Model.Loan loan = request.user().part(Model.Loans.class).current();
            if (loan == null) {
                return LoanServer.Reply.fail("暂无待还借款");
            }
            long deadline = loan.applyTime + TimeUnit.DAYS.toMillis(loan.days);
            long late = System.currentTimeMillis() - deadline;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", loan.id);
            info.put("loanMoney", money(loan.amount));
            info.put("loanDuration", String.valueOf(loan.days));
            info.put("loanTime", date(loan.applyTime));
            info.put("deadline", date(deadline));
            info.put("needMoney", money(needMoney(loan)));
            info.put("repayMoney", money(0));
            info.put("expireDays", String.valueOf(late > 0 ? TimeUnit.MILLISECONDS.toDays(late) + 1 : 0));
            return LoanServer.Reply.ok(info);
        });
        server.route("GET", "repay/type", request -> {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("payment", "online");
            type.put("alipay", request.server.baseUrl() + "repay/qr?type=alipay");
            type.put("wechat", request.server.baseUrl() + "repay/qr?type=wechat");
            return LoanServer.Reply.ok(type);
        });
        server.route("GET", "repay/qr", request -> {
            BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor("wechat".equals(request.param("type")) ? new Color(0x1AAD19) : new Color(0x1677FF));
            graphics.fillRect(0, 0, 200, 200);
            graphics.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new LoanServer.Raw("image/png", out.toByteArray());
        });
        server.route("POST", "repay/apply", request -> {
            State.Account account = request.user();
            Model.Loan loan = repayable(account, request.param("loanId"));
            if (loan == null) {
                return LoanServer.Reply.fail("没有待还的借款");
            }
            Model.Card card = account.part(Model.Card.class);
            if (!card.bound() || !card.cardNo.equals(request.param("bankId"))) {
                return LoanServer.Reply.fail("请使用已绑定的银行卡还款");
            }
            Pending pending = account.part(Pending.class);
            pending.loanId = loan.id;
            pending.cardNo = card.cardNo;
            pending.businessNo = "R" + System.currentTimeMillis();
            request.server.state.sendSms(card.phone);
            Map<String, Object> number = new LinkedHashMap<>();
            number.put("business_no", pending.businessNo);
            number.put("is_verify", 1);
            return LoanServer.Reply.ok(number, "验证码已发送");
        });
        server.route("POST", "repay/confirm", request -> {
            State.Account account = request.user();
            Pending pending = account.part(Pending.class);
            Model.Loan loan = repayable(account, String.valueOf(pending.loanId));
            if (loan == null || !request.param("bankId").equals(pending.cardNo)) {
                return LoanServer.Reply.fail("请先获取验证码");
            }
            if (!request.server.state.checkSms(account.part(Model.Card.class).phone, request.param("code"))) {
                return LoanServer.Reply.fail("验证码错误");
            }
            loan.status = 22;
            loan.repaidTime = System.currentTimeMillis();
            pending.loanId = 0;
            account.part(Model.Messages.class).list.add(new String[]{
                    "您的借款已还清，还款金额" + money(needMoney(loan)) + "元", time(loan.repaidTime)});
            return LoanServer.Reply.ok(null, "还款成功");
        });
    }

    /** The user's loan of that id when it is being repaid, else null. */
    private static Model.Loan repayable(State.Account account, String id) {
        for (Model.Loan loan : account.part(Model.Loans.class).list) {
            if (String.valueOf(loan.id).equals(id) && (loan.status == 11 || loan.status == 33)) {
                return loan;
            }
        }
        return null;
    }

    /** What is to be repaid: the amount borrowed (its fee was kept back when it was paid out). */
    private static double needMoney(Model.Loan loan) {
        return loan.amount;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
